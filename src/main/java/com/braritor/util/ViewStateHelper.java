/*
 * Shows or hides profile views and sets their text and enabled and selected state from a sex code
 * of 1 or 2.
 */
package com.braritor.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewStateHelper {

    public static void setSex(TextView textView, int sex, String birth) {
        if (TextUtils.isEmpty(birth)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(birth);
            // Code 1 gives disabled and unselected, 2 enabled and selected, any other code enabled
            // and unselected.
            textView.setEnabled(sex == 1 ? false : true);
            textView.setSelected(sex == 2 ? true : false);
        }
    }

    public static void setStar(View view, int sex, boolean isResponsible) {
        view.setVisibility(isResponsible ? View.VISIBLE : View.GONE);
        if (isResponsible) {
            // Here code 1 enables the view; while hidden its enabled state is left as it was.
            view.setEnabled(sex == 1 ? true : false);
        }
    }

    public static void setSex(TextView textView, int sex) {
        switch (sex) {
            case 1:
                textView.setVisibility(View.VISIBLE);
                textView.setText("男");
                break;
            case 2:
                textView.setVisibility(View.VISIBLE);
                textView.setText("女");
                break;
            // Codes other than 1 and 2 hide the view and return before enabled or selected is
            // touched.
            default:
                textView.setVisibility(View.GONE);
                return;
        }
        textView.setEnabled(sex == 1 ? false : true);
        textView.setSelected(sex == 2 ? true : false);
    }


}
