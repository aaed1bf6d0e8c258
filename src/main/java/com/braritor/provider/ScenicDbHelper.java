/*
 * Creates and resets the SQLite schema for scenic-area data: spots, lines, regions, auxiliary
 * points, recommendations and toilets. Every table carries a scenic_id and a data text column.
 * onCreate builds all six tables. onUpgrade drops them and calls onCreate again, so a version
 * increase discards every stored row.
 */
package com.braritor.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScenicDbHelper extends SQLiteOpenHelper {

    /**
     * The version passed here is what SQLiteOpenHelper compares to decide whether onUpgrade runs.
     */
    public ScenicDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Every statement uses if not exists, so onUpgrade can reuse this method after its drops. name
     * is required in all six tables. Every table except line also requires latitude and longitude,
     * while line instead requires a line_id and carries an _index.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // In spot, hot and played default to 0 when an insert omits them. level has no default, so
        // every insert must supply it.
        String sql = "create table if not exists spot(_id integer primary key autoincrement not null," +
                " spot_id text , name text not null, latitude double not null, longitude double not null," +
                " hot integer not null default 0 , hot_value integer, level integer not null," +
                " played integer not null default 0 , scenic_id text , pic_url text , data text);";
        db.execSQL(sql);
        sql = "create table if not exists line(_id integer primary key autoincrement not null," +
                " spot_id text , name text not null, _index integer, line_id text not null," +
                " scenic_id text , data text);";
        db.execSQL(sql);
        sql = "create table if not exists region(_id integer primary key autoincrement not null," +
                " region_id text , name text not null, latitude double not null, longitude double not null," +
                " scenic_id text , data text);";
        db.execSQL(sql);
        sql = "create table if not exists auxiliary(_id integer primary key autoincrement not null," +
                " auxiliary_id text, name text not null, latitude double not null, longitude double not null," +
                " type integer, pic_url text, scenic_id text , data text);";
        db.execSQL(sql);
        sql = "create table if not exists recommend(_id integer primary key autoincrement not null," +
                " recommend_id text , name text not null, latitude double not null, longitude double not null," +
                " _index integer, spot_id text , scenic_id text , exper integer , data text);";
        db.execSQL(sql);
        sql = "create table if not exists toilet(_id integer primary key autoincrement not null," +
                " toilet_id text, name text not null, latitude double not null, longitude double not null," +
                " type integer, pic_url text, scenic_id text , data text);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When newVersion is not above oldVersion, nothing changes. The drop order does not
        // matter, since no table references another.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS spot");
            db.execSQL("DROP TABLE IF EXISTS line");
            db.execSQL("DROP TABLE IF EXISTS region");
            db.execSQL("DROP TABLE IF EXISTS auxiliary");
            db.execSQL("DROP TABLE IF EXISTS recommend");
            db.execSQL("DROP TABLE IF EXISTS toilet");
            onCreate(db);
        }
    }


}
