/*
 * An image button that, when tapped, records firstLoad as false in the "Check_info" preferences
 * and then leaves the current screen for MainActivity. Each constructor opens those preferences
 * and registers the button as its own click listener, so inflating it from a layout is enough to
 * wire it up.
 */
package com.braritor.slidemenuframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.braritor.activity.MainActivity;

public class IntoImageButton extends ImageButton implements View.OnClickListener{
    private SharedPreferences sp;

    public IntoImageButton(Context context) {
        super(context);
        sp = context.getSharedPreferences("Check_info", Context.MODE_PRIVATE);
        setOnClickListener(this);
    }

    public IntoImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        sp = context.getSharedPreferences("Check_info", Context.MODE_PRIVATE);
        setOnClickListener(this);
    }

    public IntoImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sp = context.getSharedPreferences("Check_info", Context.MODE_PRIVATE);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before the next activity
                // starts.
                sp.edit().putBoolean("firstLoad", false).commit();
                Intent it = new Intent();
                it.setClass(getContext(), MainActivity.class);
                // The host context must be an Activity, because it is cast and finished right
                // after MainActivity starts.
                getContext().startActivity(it);
                ((Activity)getContext()).finish();
    }
}
