/*
 * Checks HunActivity. Unpaid, dong is refused. Once bought, the switch and the slider must give
 * fixed meter readings, compared as text formatted by the screen's nf. Closing the switch again
 * must reuse the slider's resistance and not an initial one.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HunActivityTest extends ScreenTestBase {

    @Test
    public void unpaidTheSwitchStaysOpen() throws Exception {
        HunActivity screen = Robolectric.setupActivity(HunActivity.class);
        assertRefused(screen, R.id.dong);
        run(50);
        assertEquals(1, screen.kaiguan);
        assertEquals(1, screen.pinlv);
    }

    @Test
    public void boughtTheSwitchAndTheSliderDriveTheMeters() throws Exception {
        buy();
        HunActivity screen = Robolectric.setupActivity(HunActivity.class);
        click(screen, R.id.dong);
        // 66.67 / 1.33 and 85.71 / 1.71 both come to about 50, so dianya stays 50 times
        // totalCurrent.
        assertEquals("1.33", screen.nf.format(screen.totalCurrent));
        assertEquals("66.67", screen.nf.format(screen.dianya));

        // Progress 20 gives rheostatResistance 10. The branches 0.29 and 1.43 add up to the total
        // 1.71 before rounding (about 0.286 + 1.429 = 1.714).
        slide(screen, 20);
        assertEquals(10, screen.rheostatResistance);
        assertEquals("1.71", screen.nf.format(screen.totalCurrent));
        assertEquals("85.71", screen.nf.format(screen.dianya));
        assertEquals("0.29", screen.nf.format(screen.branch2Current));
        assertEquals("1.43", screen.nf.format(screen.branch3Current));
        click(screen, R.id.dong);

        // Opening and then closing dong recomputes the readings. They must equal the slid values
        // and not fall back to the first reading of 1.33.
        click(screen, R.id.dong);
        assertEquals("the switch reads the slider's R3", "1.71", screen.nf.format(screen.totalCurrent));
        assertEquals("85.71", screen.nf.format(screen.dianya));
        click(screen, R.id.dong);
    }
}
