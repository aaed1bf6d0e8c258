/*
 * Hub screen for an item's details, holding one PlayDetail that is parsed from the JSON in
 * extra_data or created empty. Each of three rows opens an editor for one part and passes it the
 * current value and the title: the description with its pictures (mark, piclists and the local
 * paths), the goback text and the carefull text. Each editor's OK result is written back into
 * playDetail and shown as a short preview. Pressing up returns the whole PlayDetail as JSON, but
 * only if some part is filled.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseActivity;
import com.braritor.bean.PlayDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

public class NovelPlayEditDetailActivity extends BaseActivity {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_set_out)
    TextView tvSetOut;
    @BindView(R.id.tv_matters_needing_attention)
    TextView tvMattersNeedingAttention;
    /**
     * Request codes that tell onActivityResult which editor answered.
     */
    final int REQUEST_DESCRIPTION = 1;
    final int REQUEST_SET_OUT = 2;
    final int REQUEST_ATTENTION = 3;
    PlayDetail playDetail;
    /**
     * Same key the description screen uses when it returns server addresses.
     */
    public static final String EXTRA_SERVER_URLS = "extra_urs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_novel_play_edit_detail);
        ButterKnife.bind(this);
        String data = getIntent().getStringExtra("extra_data");
        if (!TextUtils.isEmpty(data)) {
            playDetail = JsonUtils.parseObject(data, PlayDetail.class);
            // This only fills in the truncated description preview.
            showDescription(playDetail.mark);
            showSetOut(playDetail.goback);
            setAttentionText(playDetail.carefull);
        } else {
            playDetail = new PlayDetail();
        }
    }


    @OnClick({R.id.lv_desc, R.id.lv_set_out, R.id.lv_matters_needing_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_desc:
                Intent intent = new Intent(NovelPlayEditDetailActivity.this, NovelPlayDescriptionActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(playDetail.mark)) {
                    intent.putExtra("extra_data", playDetail.mark);
                }
                // Local paths are forwarded so the description screen can show the pictures chosen
                // earlier.
                if (playDetail != null && playDetail.getLocalUrl() != null) {
                    intent.putStringArrayListExtra(NovelPlayDescriptionActivity.EXTRA_LOCAL_URL, playDetail.getLocalUrl());
                }
                startActivityForResult(intent, REQUEST_DESCRIPTION);
                break;
            case R.id.lv_set_out:
                Intent intent2 = new Intent(NovelPlayEditDetailActivity.this, NovelPlayEditSetOutActivity.class);
                intent2.putExtra("title", getIntent().getStringExtra("title"));
                if (playDetail != null && !TextUtils.isEmpty(playDetail.goback)) {
                    intent2.putExtra("extra_data", playDetail.goback);
                }
                startActivityForResult(intent2, REQUEST_SET_OUT);
                break;
            case R.id.lv_matters_needing_attention:
                Intent intent3 = new Intent(NovelPlayEditDetailActivity.this, NovelPlayEditNeedAttentionActivity.class);
                intent3.putExtra("title", getIntent().getStringExtra("title"));
                if (playDetail != null && !TextUtils.isEmpty(playDetail.carefull)) {
                    intent3.putExtra("extra_data", playDetail.carefull);
                }
                startActivityForResult(intent3, REQUEST_ATTENTION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are applied; data is read without a null check, so a result intent is
        // assumed to come with OK.
        if (resultCode == RESULT_OK) {
            String result;
            switch (requestCode) {
                case REQUEST_DESCRIPTION:
                    result = data.getStringExtra("extra_data");
                    playDetail.mark = TextUtils.isEmpty(result) ? "" : result;
                    // piclists becomes null when the description screen returned no server
                    // addresses.
                    playDetail.piclists = data.getStringArrayListExtra(EXTRA_SERVER_URLS);
                    playDetail.setLocalUrl(data.getStringArrayListExtra(NovelPlayDescriptionActivity.EXTRA_LOCAL_URL));
                    showDescription(result);
                    break;
                case REQUEST_SET_OUT:
                    result = data.getStringExtra("extra_data");
                    showSetOut(result);
                    playDetail.goback = result;
                    break;
                case REQUEST_ATTENTION:
                    result = data.getStringExtra("extra_data");
                    setAttentionText(result);
                    playDetail.carefull = result;
                    break;
            }
        }
    }

    private void showDescription(String result) {
        if (!TextUtils.isEmpty(result)) {
            // Previews drop carriage returns, newlines and bullet markers, then cut to 12
            // characters plus "...", so "● ab\n● cd" previews as "abcd". Unlike the other two
            // previews, an empty value leaves the old text in place.
            result = result.replaceAll("\r|\n|● ", "");
            if (result.length() > 12) {
                result = result.substring(0, 12) + "...";
            }
            tvDesc.setText(result);
        }
    }

    private void showSetOut(String result) {
        // An empty value clears the preview.
        if (TextUtils.isEmpty(result)) {
            tvSetOut.setText(null);
            return;
        }
        result = result.replaceAll("\r|\n|● ", "");
        if (result.length() > 12) {
            result = result.substring(0, 12) + "...";
        }
        tvSetOut.setText(result);
    }

    private void setAttentionText(String result) {
        if (TextUtils.isEmpty(result)) {
            tvMattersNeedingAttention.setText(null);
            return;
        }
        result = result.replaceAll("\r|\n|● ", "");
        if (result.length() > 12) {
            result = result.substring(0, 12) + "...";
        }
        tvMattersNeedingAttention.setText(result);
    }

    @Override
    public void onHomeAsUpClick() {
        // A non-null piclists counts as filled even when empty; when nothing is filled, no result
        // is set and the caller gets the default canceled result.
        if (!TextUtils.isEmpty(playDetail.mark) || playDetail.piclists != null || !TextUtils.isEmpty(playDetail.goback) || !TextUtils.isEmpty(playDetail.carefull)) {
            Intent intent = new Intent();
            intent.putExtra("extra_data", JsonUtils.toJSONString(playDetail));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
