/*
 * Tests BianxingActivity. Unpaid, its switch dong is refused and nothing changes. Once bought,
 * closing dong moves the three charges, and leaving the screen stops its timer.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BianxingActivityTest extends ScreenTestBase {

    @Test
    public void unpaidTheSwitchStaysOpen() throws Exception {
        BianxingActivity screen = Robolectric.setupActivity(BianxingActivity.class);
        assertRefused(screen, R.id.dong);
        // After 50 ms of posted work, kaiguan and pinlv still hold 1, so the refused clicks
        // started no timer.
        run(50);
        assertEquals(1, screen.kaiguan);
        assertEquals(1, screen.pinlv);
    }

    @Test
    public void boughtTheThreeChargesLeaveTheBattery() throws Exception {
        buy();
        BianxingActivity screen = Robolectric.setupActivity(BianxingActivity.class);
        click(screen, R.id.dong);
        // The screen must move all three of x, x2 and x3 below 130 within 5 s. The second click
        // opens the switch again before the test ends.
        assertTrue(runUntil(() -> screen.x < 130 && screen.x2 < 130 && screen.x3 < 130));
        click(screen, R.id.dong);
    }

    @Test
    public void leavingTheScreenStopsItsTimer() throws Exception {
        buy();
        assertLeavingStopsTheTimer(BianxingActivity.class, R.id.dong);
    }
}
