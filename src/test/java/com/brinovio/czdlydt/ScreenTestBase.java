package com.brinovio.czdlydt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Lays out the app's folder as a device has it and starts every test without danci.db. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void freshDatabase() {
        new File(ChuanActivity.DATABASE_PATH).mkdirs();
        SQLiteDatabase.deleteDatabase(new File(ChuanActivity.DB_NAME));
    }

    /** Marks row 1 bought, as a finished purchase leaves it. */
    static void buy() {
        MyOpenHelper openHelper = new MyOpenHelper(RuntimeEnvironment.getApplication(), ChuanActivity.DB_NAME, null, 1);
        openHelper.getWritableDatabase().execSQL("update gaokao set zhifu=? where id=?", new Object[]{"kaisheng", 1});
        openHelper.close();
    }

    /** An unpaid gated switch: the 1st click shows the toast, the 2nd none. */
    static void assertRefused(Activity screen, int id) {
        click(screen, id);
        assertEquals("正式版打开开关", ShadowToast.getTextOfLatestToast());
        click(screen, id);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Closes the screen's switch, then leaves the screen: its Timer must post nothing more. */
    static void assertLeavingStopsTheTimer(Class<? extends Activity> type, int id) throws InterruptedException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        click(controller.get(), id);
        run(20);
        controller.pause().stop().destroy();
        run(20);
        Thread.sleep(20);
        assertTrue("the timer still posts", shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Moves the screen's slider to progress as a user's drag does. */
    static SeekBar slide(Activity screen, int progress) {
        SeekBar seekBar = screen.findViewById(R.id.seekbar);
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
        return seekBar;
    }

    /** The circuit drawing that the screen shows in baiban. */
    static Bitmap drawing(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.baiban)).getDrawable()).getBitmap();
    }

    /** Lets the switch's Timer post for about ms milliseconds, running what it posts. */
    static void run(long ms) throws InterruptedException {
        runUntil(() -> false, ms);
    }

    /** Lets the switch's Timer run until done holds, for 5 s at most; true when it held. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        return runUntil(done, 5000);
    }

    private static boolean runUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
