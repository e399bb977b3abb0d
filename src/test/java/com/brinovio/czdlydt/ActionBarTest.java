/*
 * Checks that on each of the five circuit screens the drawing view baiban starts no higher than
 * the bottom of the action bar, so the bar cannot cover the circuit.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActionBarTest extends ScreenTestBase {

    @Test
    public void eachCircuitScreenDrawsBelowTheActionBar() {
        Class<?>[] screens = {ChuanActivity.class, BinglianActivity.class, HunActivity.class,
                JiaActivity.class, BianxingActivity.class};
        for (Class<?> type : screens) {
            Activity screen = Robolectric.setupActivity(type.asSubclass(Activity.class));
            int[] where = new int[2];
            // where[1] is baiban's top edge in window pixels; with a bar 56 high, a top at 56
            // passes and a top at 40 fails, and a bar of height 0 always fails.
            screen.findViewById(R.id.baiban).getLocationInWindow(where);
            int bar = screen.getActionBar().getHeight();
            assertTrue(type.getSimpleName() + ": baiban at " + where[1] + ", bar " + bar,
                    bar > 0 && where[1] >= bar);
        }
    }
}
