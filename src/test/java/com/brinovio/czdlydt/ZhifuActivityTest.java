/*
 * Follows a purchase from HunActivity's goumai button into ZhifuActivity, with PaymentStandIn
 * answering unpaid or paid. Unpaid, ZhifuActivity stays open with RESULT_CANCELED, row 1 stays
 * weikai and the switch is still refused. Paid, the result goes back to HunActivity, its switch
 * closes, row 1 becomes kaisheng and a JiaActivity built afterwards is unlocked. PaymentStandIn
 * keeps its answer in a static field, so unpaidAgain resets it after every test and the tests do
 * not depend on their order.
 */
package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ZhifuActivityTest extends ScreenTestBase {

    @After
    public void unpaidAgain() {
        PaymentStandIn.answerPaidInTest(false);
    }

    @Test
    public void unpaidNothingUnlocks() {
        HunActivity hun = Robolectric.setupActivity(HunActivity.class);
        ZhifuActivity zhifu = openPurchase(hun);
        click(zhifu, R.id.zhifu);
        assertFalse(zhifu.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(zhifu).getResultCode());
        assertEquals("weikai", state());

        click(hun, R.id.dong);
        assertEquals("正式版打开开关", ShadowToast.getTextOfLatestToast());
        assertEquals(1, hun.kaiguan);
    }

    @Test
    public void paidTheCallerAndLaterScreensUnlock() throws Exception {
        PaymentStandIn.answerPaidInTest(true);
        HunActivity hun = Robolectric.setupActivity(HunActivity.class);
        ZhifuActivity zhifu = openPurchase(hun);
        click(zhifu, R.id.zhifu);
        assertTrue(zhifu.isFinishing());
        ShadowActivity result = shadowOf(zhifu);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // receiveResult passes ZhifuActivity's result code and Intent to HunActivity the way
        // onActivityResult would receive them.
        shadowOf(hun).receiveResult(zhifu.getIntent(), result.getResultCode(), result.getResultIntent());

        click(hun, R.id.dong);
        // The refused switch held 1 and the unlocked one holds 2. The second click opens it again
        // so its timer stops.
        assertEquals(2, hun.kaiguan);
        click(hun, R.id.dong);
        assertEquals("kaisheng", state());
        // A screen created after the purchase reports zhifu 1, so the unlock reaches later screens
        // and not only the caller.
        assertEquals(1, Robolectric.setupActivity(JiaActivity.class).zhifu);
    }

    /** Clicks 购买 and opens the screen it asks for, as the system would. */
    static ZhifuActivity openPurchase(Activity caller) {
        // Asserts request code 1, then builds ZhifuActivity from the exact Intent the caller sent,
        // as the system would.
        click(caller, R.id.goumai);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        return Robolectric.buildActivity(ZhifuActivity.class, started.intent).setup().get();
    }

    /** Row 1's purchase state. */
    static String state() {
        // A separate helper on the same DB_NAME sees what ZhifuActivity or buy wrote. Column index
        // 2 is zhifu, after id and mycode. The cursor closes before the finally block closes the
        // helper.
        MyOpenHelper openHelper = new MyOpenHelper(RuntimeEnvironment.getApplication(), ChuanActivity.DB_NAME, null, 1);
        SQLiteDatabase db = openHelper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery("select * from gaokao where id=1", null)) {
            cursor.moveToFirst();
            return cursor.getString(2);
        } finally {
            openHelper.close();
        }
    }
}
