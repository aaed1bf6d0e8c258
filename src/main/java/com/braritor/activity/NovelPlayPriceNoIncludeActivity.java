/*
 * Edits the free-text list of what a price excludes, kept as bullet lines and seeded from the
 * "extra_data" intent extra. The editor shows how many of 400 characters remain, turns Enter into
 * a new bullet and keeps the first bullet from being deleted. The home button splits the text by
 * line, drops lines that end in an empty bullet and returns the rest with RESULT_OK. With only the
 * starting bullet, it returns an empty string instead.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;

public class NovelPlayPriceNoIncludeActivity extends BaseActivity {

    @BindView(R.id.tv_title_content)
    EditText tvContent;

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_price_no_include);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 400 minus the full length, bullets and newlines included.
                tvPrompt.setText("(您可以输入" + (400 - s.length()) + "个字)");
            }
        });

        // Enter starts a new bullet line; delete is swallowed once only the first bullet is left
        tvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                        KeyEvent.ACTION_DOWN) {
                    // Key-down only. The bullet goes to the end of the text regardless of the
                    // cursor, and true stops the editor from inserting its own newline.
                    tvContent.setText(tvContent.getText() + "\n● ");
                    tvContent.setSelection(tvContent.getText().length());
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() ==
                        KeyEvent.ACTION_DOWN && tvContent.getText().length() <=2) {
                    // 2 is the length of "● ".
                    return true;
                }
                return false;
            }
        });

        tvContent.setText("● ");
        String str = getIntent().getStringExtra("extra_data");
        // Passed-in text replaces the starting bullet; in either case the cursor is then moved to
        // the end.
        if(!TextUtils.isEmpty(str)){
            tvContent.setText(str);
        }
        tvContent.setSelection(tvContent.getText().length());
    }

    @Override
    public void onHomeAsUpClick(){
        Intent intent = new Intent();
        if(tvContent.getText().length()>2){
            LogUtil.d(""+tvContent.getText().toString());
            String str = tvContent.getText().toString();
            String[] fees = str.split("[\n]");
            String lastData = "";
            // Lines that end in an empty bullet are dropped
            for (String fee : fees) {
                if(!fee.endsWith("● ")){
                    lastData += fee+"\n";
                    LogUtil.d("lastData : "+lastData);
                }
            }
            if(!TextUtils.isEmpty(lastData)){
                lastData = lastData.substring(0,lastData.length()-1);
                LogUtil.d("lastData : "+lastData);
                intent.putExtra("extra_data",""+lastData);
                setResult(RESULT_OK,intent);
            }

        }else {
            // An empty extra makes the caller store an empty note and hide its exclusions row.
            intent.putExtra("extra_data","");
            setResult(RESULT_OK,intent);
        }



        finish();
    }
}
