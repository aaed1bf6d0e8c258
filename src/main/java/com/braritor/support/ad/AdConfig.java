/*
 * Lazily created singleton that stores one advertisement record in a private SharedPreferences
 * file: an id, a target url, a picture url and a validity window. The file name and every key come
 * from string resources read once in the constructor. setPicData writes all the fields in one
 * commit. The getters return null until something has been saved, and isInTerm checks the stored
 * window against the current clock.
 */
package com.braritor.support.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.braritor.slidemenuframe.R;

public class AdConfig {

    /**
     * Built on the first getInstance call; the Context given then supplies the resource strings
     * for every later caller.
     */
    private static AdConfig instance = null;

    private final String tableName;

    private final String adIdKey;

    private final String adUrlKey;

    private final String picUrlKey;

    private final String termStartKey;

    private final String termEndKey;

    private AdConfig(Context context) {
        tableName = context.getString(R.string.table_ad);
        adIdKey = context.getString(R.string.item_ad_id);
        adUrlKey = context.getString(R.string.item_ad_url);
        picUrlKey = context.getString(R.string.item_pic_url);
        termStartKey = context.getString(R.string.item_pic_term_start);
        termEndKey = context.getString(R.string.item_pic_term_end);
    }

    /**
     * Not synchronized; after the first call the context argument is ignored and the existing
     * instance is returned.
     */
    public static AdConfig getInstance(Context context) {
        if (null == instance) {
            instance = new AdConfig(context);
        }
        return instance;
    }

    public String getPicUrl(Context context) {
        return context.getSharedPreferences(tableName, Context.MODE_PRIVATE)
                .getString(picUrlKey, null);
    }

    public String getAdUrl(Context context) {
        return context.getSharedPreferences(tableName, Context.MODE_PRIVATE)
                .getString(adUrlKey, null);
    }

    public String getAdId(Context context) {
        return context.getSharedPreferences(tableName, Context.MODE_PRIVATE)
                .getString(adIdKey, null);
    }

    public void setPicData(Context context, String adId, String picUrl, String adUrl,
                           long termBegin, long termEnd) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tableName, Context.MODE_PRIVATE).edit();
        editor.putString(picUrlKey, picUrl);
        editor.putString(adIdKey, adId);
        editor.putString(adUrlKey, adUrl);
        long startTerm = termBegin;
        editor.putLong(termStartKey, startTerm);
        long endTerm = termEnd;
        editor.putLong(termEndKey, endTerm);
        // commit writes synchronously on the calling thread, so reads made after this method
        // returns see all the new values together.
        editor.commit();
    }

    /**
     * True only when a start time was stored (greater than 0), start is at or before now and end
     * is at or after now, with both ends inclusive. Example: start 1000, end 5000 and now 3000
     * gives true. With nothing stored, start reads 0 and the result is false.
     */
    public boolean isInTerm(Context context) {
        long currentTime = System.currentTimeMillis();
        long start = context.getSharedPreferences(tableName, Context.MODE_PRIVATE).getLong(termStartKey, 0);
        if (start > 0 && start <= currentTime &&
                context.getSharedPreferences(tableName, Context.MODE_PRIVATE).getLong(termEndKey, 0) >= currentTime)
            return true;

        return false;
    }


}
