package com.brinovio.czdlydt;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database. Table gaokao keeps the purchase state in row 1, column 2
 * ("kaisheng" once bought).
 */
public class MyOpenHelper extends SQLiteOpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table gaokao(id integer primary key, mycode text, zhifu text)");
        db.execSQL("insert into gaokao(id, mycode, zhifu) values(?, ?, ?)", new Object[]{1, "", "weikai"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
