/*
 * Builds the about screen in code instead of a layout: a single TextView appended to the shared
 * content container under the title.
 */
package com.braritor.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        setTitle("关于我们");
        // 关于我们: the app's name and its version, as the settings page reads it
        TextView about = new TextView(this);
        // getPackageInfo throws NameNotFoundException if the package cannot be found; the
        // exception is ignored and the text stays empty.
        try {
            about.setText(getString(R.string.app_name) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        ((ViewGroup) findViewById(R.id.content)).addView(about);
    }
}
