/*
 * Tells whether the guide version from an integer resource is newer than the version last saved in
 * private SharedPreferences. Both values are loaded once in the constructor and cached in fields.
 * setCurrentVersion saves the guide version and updates the cached copy, so isNewVersion then
 * returns false for this instance.
 */
package com.braritor.support.version;

import android.content.Context;
import android.content.SharedPreferences;

import com.braritor.slidemenuframe.R;

public class VersionStore {

    private final String tableName ;

    private final String codeKey ;

    private int savedVersion ;

    private int guideVersion ;

    public VersionStore(Context context) {
        tableName = context.getString(R.string.table_version) ;
        codeKey = context.getString(R.string.item_code) ;
        loadVersions(context) ;
    }

    private void loadVersions(Context context) {
        savedVersion = getSavedVersion(context) ;
        guideVersion = context.getResources().getInteger(R.integer.guide_version);
        if (guideVersion > savedVersion) {

        }
    }

    public boolean isNewVersion() {
        return guideVersion > savedVersion ;
    }

    public void setCurrentVersion(Context context) {
        saveVersion(context, guideVersion);
        savedVersion = guideVersion ;
    }

    /**
     * Returns 0 when nothing has been saved, so any positive guide version counts as new on first
     * run.
     */
    private int getSavedVersion(Context context) {
        return context.getSharedPreferences(tableName, Context.MODE_PRIVATE)
                .getInt(codeKey, 0) ;
    }

    private void saveVersion(Context context, int version) {
        SharedPreferences sp = context.getSharedPreferences(tableName, Context.MODE_PRIVATE) ;
        SharedPreferences.Editor editor = sp.edit() ;
        editor.putInt(codeKey, version);
        // apply writes in the background. isNewVersion does not wait for it, because it reads the
        // cached savedVersion, which setCurrentVersion updates itself.
        editor.apply() ;
    }

}
