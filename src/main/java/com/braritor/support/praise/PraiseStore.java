/*
 * Keeps per-identifier praise flags in two private SharedPreferences files. The main file is
 * cleared once per calendar day. A companion file named with an _old suffix is never cleared here.
 * The daily check runs in the constructor, so each new PraiseStore resets stale flags before any
 * read or write.
 */
package com.braritor.support.praise;

import android.content.Context;
import android.content.SharedPreferences;

import com.braritor.slidemenuframe.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PraiseStore {

    private final String tableName;

    private final String oldTableName;

    private final String dateKey;

    public PraiseStore(Context context) {
        tableName = context.getString(R.string.table_praise);
        oldTableName = tableName + "_old";
        dateKey = context.getString(R.string.item_date);
        resetOnNewDay(context);
    }

    /**
     * Formats today as an eight-digit yyyyMMdd number, which grows with each later day, and
     * compares it with the stored number. A stored 0 (nothing saved yet) or any earlier day
     * triggers the reset. The clear and the new date are separate commits, and the date key
     * survives only because it is written after the clear.
     */
    private void resetOnNewDay(Context context) {
        Calendar nowCalendar = GregorianCalendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = format.format(nowCalendar.getTime());
        int dateNumber = Integer.parseInt(date);
        SharedPreferences sp = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        if (dateNumber > sp.getInt(dateKey, 0)) {
            sp.edit().clear().commit();
            sp.edit().putInt(dateKey, dateNumber).commit();
        }
    }

    /**
     * Identifiers never set, or cleared by the daily reset, read as false.
     */
    public boolean isPraised(Context context, String identifier) {
        return context.getSharedPreferences(tableName, Context.MODE_PRIVATE)
                .getBoolean(identifier, false);
    }

    public void setPraised(Context context, String identifier) {
        setPraised(context, identifier, true);
    }

    /**
     * Commits synchronously, so a later isPraised call on any instance sees the flag at once.
     */
    public void setPraised(Context context, String identifier, boolean flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tableName,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(identifier, flag);
        editor.commit();
    }

    public void setOldPraised(Context context, String identifier) {
        setOldPraised(context, identifier, true);
    }

    /**
     * Writes to the _old file, which the daily reset does not touch, so these flags persist across
     * days.
     */
    public void setOldPraised(Context context, String identifier, boolean flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(oldTableName,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(identifier, flag);
        editor.commit();
    }

    public boolean isOldPraised(Context context, String identifier) {
        return context.getSharedPreferences(oldTableName, Context.MODE_PRIVATE)
                .getBoolean(identifier, false);
    }
}
