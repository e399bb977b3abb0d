/*
 * Shows the activity_main layout and opens one circuit screen per button. Each public handler
 * ignores its View argument and starts its own Activity with an explicit Intent that carries no
 * extras.
 */
package com.brinovio.czdlydt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The launcher: one button for each circuit screen. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void chuan(View v) {
        // The launcher is never finished here, so it stays below the opened screen on the back
        // stack.
        startActivity(new Intent(this, ChuanActivity.class));
    }

    public void binglian(View v) {
        startActivity(new Intent(this, BinglianActivity.class));
    }

    public void hun(View v) {
        startActivity(new Intent(this, HunActivity.class));
    }

    public void jia(View v) {
        startActivity(new Intent(this, JiaActivity.class));
    }

    public void bianxing(View v) {
        startActivity(new Intent(this, BianxingActivity.class));
    }
}
