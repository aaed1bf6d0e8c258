package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * Edits the 行程介绍 text of a guide service or novel play: it comes in and goes back through
 * extra_data; leaving by the back arrow returns the text (at most 400 characters).
 */
public class TourItineraryActivity extends BaseActivity {
    private static final int MAX_LENGTH = 400;
    EditText tvContent;
    TextView tvPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_edit_text);
        setTitle(getIntent().getStringExtra("title"));
        tvContent = (EditText) findViewById(R.id.tv_title_content);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        tvContent.setHint("请输入行程介绍");
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                tvPrompt.setText("(您可以输入" + (MAX_LENGTH - s.length()) + "个字)");
            }
        });
        String str = getIntent().getStringExtra("extra_data");
        tvContent.setText(str == null ? "" : str);
        tvContent.setSelection(tvContent.getText().length());
    }

    @Override
    public void onHomeAsUpClick() {
        Intent intent = new Intent();
        intent.putExtra("extra_data", tvContent.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
