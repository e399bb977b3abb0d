/*
 * Checks that XiuActivity opens with empty userId and pass fields. Clicking save stores what was
 * typed and finishes the screen, and a new instance shows the stored text.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class XiuActivityTest extends ScreenTestBase {

    @Test
    public void savedValuesComeBackWhenTheScreenReopens() {
        XiuActivity screen = Robolectric.setupActivity(XiuActivity.class);
        EditText userId = screen.findViewById(R.id.userId);
        EditText pass = screen.findViewById(R.id.pass);
        assertEquals("", userId.getText().toString());
        assertEquals("", pass.getText().toString());

        userId.setText("小明");
        pass.setText("mima123");
        click(screen, R.id.save);
        assertTrue(screen.isFinishing());

        // The values come back in a second instance, so save must store them beyond the first
        // Activity's fields.
        XiuActivity again = Robolectric.setupActivity(XiuActivity.class);
        assertEquals("小明", ((EditText) again.findViewById(R.id.userId)).getText().toString());
        assertEquals("mima123", ((EditText) again.findViewById(R.id.pass)).getText().toString());
    }
}
