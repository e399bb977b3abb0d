/*
 * Drives BinglianActivity into a blow-up and back. Closing dong starts the current and the timer.
 * Sliding to 4 sets baozha and paints red. The timer then halts. Opening dong clears baozha,
 * resets the slider to 100 and repaints.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BinglianActivityTest extends ScreenTestBase {

    @Test
    public void aFewOhmsBlowTheCircuitAndOpeningTheSwitchResetsIt() throws Exception {
        BinglianActivity screen = Robolectric.setupActivity(BinglianActivity.class);
        // openFd throws when boom.mp3 is not packaged in assets, so the test fails at this line
        // before the circuit is touched.
        assertNotNull(screen.getAssets().openFd("boom.mp3"));
        click(screen, R.id.dong);
        assertEquals("0.4", screen.nf.format(screen.totalCurrent));
        assertTrue("the timer runs", runUntil(() -> screen.pinlv > 20));

        SeekBar seekBar = slide(screen, 4);
        assertEquals(1, screen.baozha);
        assertEquals(Color.rgb(255, 0, 0), drawing(screen).getPixel(215, 245));
        // Waits 50 ms so that any tick already queued can run, then samples pinlv. The same count
        // 100 ms later shows that the blow-up stopped the timer.
        run(50);
        int ticks = screen.pinlv;
        run(100);
        assertEquals("the timer stopped", ticks, screen.pinlv);

        click(screen, R.id.dong);
        assertEquals(0, screen.baozha);
        assertEquals(100, seekBar.getProgress());
        // Pixel 215,245 is pure red while blown and near-white after the reset.
        assertEquals(Color.rgb(254, 254, 254), drawing(screen).getPixel(215, 245));
    }

    @Test
    public void leavingTheScreenStopsItsTimer() throws Exception {
        assertLeavingStopsTheTimer(BinglianActivity.class, R.id.dong);
    }
}
