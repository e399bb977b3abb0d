/*
 * Clicks MainActivity's five buttons in turn and checks that each one starts the matching circuit
 * screen.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void eachButtonOpensItsCircuitScreen() {
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.chuan, R.id.binglian, R.id.hun, R.id.jia, R.id.bianxing};
        Class<?>[] screens = {ChuanActivity.class, BinglianActivity.class, HunActivity.class,
                JiaActivity.class, BianxingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the Intent it returns, so each pass sees only what
            // its own click started. buttons and screens must stay in the same order.
            click(screen, buttons[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
