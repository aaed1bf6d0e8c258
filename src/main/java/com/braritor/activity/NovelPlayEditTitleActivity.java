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
 * Edits the 标题 text of a guide service or novel play: it comes in and goes back through
 * extra_data; leaving by the back arrow returns the text (at most 30 characters).
 */
public class NovelPlayEditTitleActivity extends BaseActivity {
    private final String hint;
    private final int maxLength;
    EditText tvContent;
    TextView tvPrompt;

    public NovelPlayEditTitleActivity() {
        this("请输入标题", 30);
    }

    /** The other text editors (亮点, 注意事项...) differ from this one only in hint and length. */
    protected NovelPlayEditTitleActivity(String hint, int maxLength) {
        this.hint = hint;
        this.maxLength = maxLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_edit_text);
        setTitle(getIntent().getStringExtra("title"));
        tvContent = (EditText) findViewById(R.id.tv_title_content);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        tvContent.setHint(hint);
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                }
                tvPrompt.setText("(您可以输入" + (maxLength - s.length()) + "个字)");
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
