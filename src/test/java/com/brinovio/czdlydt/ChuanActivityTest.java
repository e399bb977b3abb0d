/*
 * Checks ChuanActivity. Closing dong sets zdl and vr1 and sends the charge off from 130. The
 * slider sets rbz and rzong, leaving the screen stops its timer, and fanhui finishes the screen.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChuanActivityTest extends ScreenTestBase {

    @Test
    public void closingTheSwitchDrivesTheCircuitAndTheSliderSetsR2() throws Exception {
        ChuanActivity screen = Robolectric.setupActivity(ChuanActivity.class);
        click(screen, R.id.dong);
        // vr1 / zdl = 5.0 / 0.1 = 50, which matches rzong 70 = 50 + rbz 20 after the slide below.
        assertEquals(0.1, screen.zdl, 1e-9);
        assertEquals(5.0, screen.vr1, 1e-9);
        assertTrue("the charge leaves the battery", runUntil(() -> screen.x != 130));

        // Both values are read right after the listener call, so the listener itself must update
        // them.
        slide(screen, 40);
        assertEquals(20, screen.rbz);
        assertEquals(70, screen.rzong);
        // Opening the switch again stops the timer before the test ends.
        click(screen, R.id.dong);
    }

    @Test
    public void leavingTheScreenStopsItsTimer() throws Exception {
        assertLeavingStopsTheTimer(ChuanActivity.class, R.id.dong);
    }

    @Test
    public void fanhuiClosesTheScreen() {
        ChuanActivity screen = Robolectric.setupActivity(ChuanActivity.class);
        click(screen, R.id.fanhui);
        assertTrue(screen.isFinishing());
    }
}
