/*
 * Starts the app the way a launcher does and saves a PNG of its first window. It resolves the
 * package's launch Intent, runs that Activity through setup, draws the decor view into an
 * ARGB_8888 bitmap, writes target/start.png and prints the file's absolute path.
 */
package com.brinovio.czdlydt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=Start): opens the app's launcher as a phone does
 * and writes a picture of its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Start does not extend ScreenTestBase, so it creates the database folder itself.
        new File(ChuanActivity.DATABASE_PATH).mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brinovio.czdlydt");
        // The class is read from the resolved launch Intent, so a change of launcher Activity
        // needs no edit here. getLaunchIntentForPackage returns null when the package declares no
        // launcher, and this line then throws.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        View window = screen.getWindow().getDecorView();
        // setup() has laid out the window. A width or height of 0 would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect. try-with-resources closes the
            // stream even when compress throws.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png);
    }
}
