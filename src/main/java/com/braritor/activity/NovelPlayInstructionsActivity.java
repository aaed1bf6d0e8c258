package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.bean.Refund;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.List;

/**
 * Edits the refund notes of a guide service or novel play. They come in through extra_data as a
 * refund list (EXTRA_INSTRUCTIONS_TYPE 0, JSON) or as text (type 1); they are edited as text and
 * go back as text (type 1).
 */
public class NovelPlayInstructionsActivity extends BaseActivity {
    public static final String EXTRA_INSTRUCTIONS_TYPE = "extra_instructions_type";
    /** The same extra, under the name the pick-up service screen uses. */
    public static final String EXTRA_REFUND_TYPE = EXTRA_INSTRUCTIONS_TYPE;
    EditText tvContent;
    TextView tvPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_edit_text);
        setTitle(getIntent().getStringExtra("title"));
        tvContent = (EditText) findViewById(R.id.tv_title_content);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        tvContent.setHint("请输入退改说明");
        String data = getIntent().getStringExtra("extra_data");
        if (data != null && getIntent().getIntExtra(EXTRA_INSTRUCTIONS_TYPE, 0) == 0) {
            List<Refund> refunds = JsonUtils.parseArray(data, Refund.class);
            StringBuilder text = new StringBuilder();
            for (int i = 0; refunds != null && i < refunds.size(); i++) {
                text.append("● 提前").append(refunds.get(i).getDay()).append("天可退")
                        .append(refunds.get(i).getPercentage()).append("%\n");
            }
            data = text.toString().trim();
        }
        tvContent.setText(data == null ? "" : data);
        tvContent.setSelection(tvContent.getText().length());
    }

    @Override
    public void onHomeAsUpClick() {
        Intent intent = new Intent();
        intent.putExtra("extra_data", tvContent.getText().toString().trim());
        intent.putExtra(EXTRA_INSTRUCTIONS_TYPE, 1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
