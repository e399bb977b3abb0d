/*
 * Checks JiaActivity's switches kai1 to kai4. Unpaid, kai1 is refused. Once bought, closing kai2,
 * kai3 and kai4 leaves the lamp dark, and closing kai1 then lights it. Leaving the screen stops
 * the timer. rays counts lamp-coloured pixels.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JiaActivityTest extends ScreenTestBase {

    @Test
    public void unpaidK1StaysOpen() throws Exception {
        JiaActivity screen = Robolectric.setupActivity(JiaActivity.class);
        assertRefused(screen, R.id.kai1);
        run(50);
        assertEquals(1, screen.kaiguan1);
        assertEquals(1, screen.pinlv);
    }

    @Test
    public void boughtK2K3K4ThenK1LightTheLamp() throws Exception {
        buy();
        JiaActivity screen = Robolectric.setupActivity(JiaActivity.class);
        click(screen, R.id.kai2);
        click(screen, R.id.kai3);
        click(screen, R.id.kai4);
        // While kai1 is still open, not a single lamp-coloured pixel may appear.
        assertEquals(0, rays(screen));
        click(screen, R.id.kai1);
        // The result is polled, since the rays may appear only after timer ticks. The last click
        // opens kai1 again so the timer stops.
        assertTrue("the lamp lights", runUntil(() -> rays(screen) > 0));
        click(screen, R.id.kai1);
    }

    @Test
    public void leavingTheScreenStopsItsTimer() throws Exception {
        buy();
        assertLeavingStopsTheTimer(JiaActivity.class, R.id.kai1);
    }

    /** Pixels in the lamp's light colour 255,193,37 below the lamp. */
    static int rays(JiaActivity screen) {
        // Scans the 90 by 62 box from x 55 to 144 and y 200 to 261, counting only exact matches of
        // the colour. Blended pixels do not count, and a dark lamp gives 0.
        Bitmap drawing = drawing(screen);
        int n = 0;
        for (int x = 55; x < 145; x++) {
            for (int y = 200; y < 262; y++) {
                if (drawing.getPixel(x, y) == Color.rgb(255, 193, 37)) {
                    n++;
                }
            }
        }
        return n;
    }
}
