/*
 * Shows a ChooseQuestionFragment built from the question id and serialized question passed as
 * intent extras, placing it in the content container of activity_content.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.ChooseQuestionFragment;
import com.braritor.slidemenuframe.R;

public class ChooseQuestonActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        FragmentManager fm = getSupportFragmentManager();
        // getStringExtra returns null when an extra is absent, and such a null is handed on to the
        // fragment unchanged.
        String id=getIntent().getStringExtra("extra_id");
        String data=getIntent().getStringExtra("extra_data");
        ChooseQuestionFragment fragment =  ChooseQuestionFragment.newInstance(id,data);
        // Adds the fragment only on first creation; after recreation the restored fragment is reused.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
