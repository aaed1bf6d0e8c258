/*
 * Connects the five views of the stop editor layout to fields of GuideEditDetailMarkActivity, and
 * clears them again in unbind. The constructor requires each id to be present with the expected
 * type, and unbind throws if it is called twice.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.LinearGridView;
import com.braritor.widget.VerticalEditText;

public class GuideEditDetailMarkActivity_ViewBinding implements Unbinder {
    private GuideEditDetailMarkActivity target;

    @UiThread
    public GuideEditDetailMarkActivity_ViewBinding(GuideEditDetailMarkActivity target) {
        // Searches from the window's decor view, so this form is only valid after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideEditDetailMarkActivity_ViewBinding(GuideEditDetailMarkActivity target, View source) {
        this.target = target;

        // The edit_content id is bound to tvContent as a VerticalEditText; the lookup throws if
        // the view is missing or has a different type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'tvContent'", VerticalEditText.class);
        target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", LinearGridView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before the views, so a second call fails the null check.
        GuideEditDetailMarkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.imageGrid = null;
        target.tvPrompt = null;
        target.editTitle = null;
        target.tvDesc = null;
    }
}
