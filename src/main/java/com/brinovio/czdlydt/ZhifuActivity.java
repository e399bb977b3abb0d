package com.brinovio.czdlydt;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * The purchase screen: asks the payment service and, once paid, marks row 1 of gaokao
 * "kaisheng" and hands zhifu=ok back to the screen that opened it.
 */
public class ZhifuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu);
    }

    public void zhifu(View v) {
        if (!PaymentStandIn.pay()) {
            Toast.makeText(this, "支付未成功", Toast.LENGTH_SHORT).show();
            return;
        }
        MyOpenHelper openHelper = new MyOpenHelper(this, ChuanActivity.DB_NAME, null, 1);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.execSQL("update gaokao set zhifu=? where id=?", new Object[]{"kaisheng", 1});
        db.close();
        openHelper.close();
        Intent intent = new Intent();
        intent.putExtra("zhifu", "ok");
        setResult(RESULT_OK, intent);
        finish();
    }
}
