/*
 * Edits the list of what a price includes: a multi-select grid of tags fetched from the server,
 * plus a free-text area kept as bullet lines. Both parts are seeded from the launching intent.
 * onCreate reads the earlier tags and text, wires the grid and the editor, and then starts the tag
 * request; the callback fills the grid and re-applies the earlier selection. Leaving through the
 * home button splits the text into lines, drops empty bullets and returns the rest, with the tags
 * as JSON, under RESULT_OK.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.PlayTagGridAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.PlayTag;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;

import java.util.List;

public class NovelPlayPriceIncludeActivity extends BaseActivity {

    /**
     * Intent key for the tag list as a JSON array; the result is put under the same literal value.
     */
    public static final String EXTRA_TAGS = "extra_tags";
    @BindView(R.id.edit_play_grid)
    GridView editPlayGrid;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_title_content)
    EditText tvTitleContent;

    private PlayTagGridAdapter adapter;
    /**
     * Earlier choice parsed from EXTRA_TAGS; stays null when the extra is missing or empty, and
     * then no selection is applied.
     */
    List<PlayTag> selectedTags;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_novel_play_price_include);
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra(EXTRA_TAGS);
        LogUtil.d("json: " + json);
        if (!TextUtils.isEmpty(json)){
            selectedTags = JsonUtils.parseArray(json, PlayTag.class);
        }
        adapter = new PlayTagGridAdapter(NovelPlayPriceIncludeActivity.this);
        adapter.setMultiEnabled(true);
        editPlayGrid.setAdapter(adapter);
        editPlayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.clickItem(position);
            }
        });
        // Earlier choices are applied inside the request callback, only after the fetched tags
        // have been set.
        loadTags();
        tvTitleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 400 minus the full length, bullets and newlines included, so the lone
                // starting bullet shows 398.
                tvPrompt.setText("(您可以输入" + (400 - s.length()) + "个字)");
            }
        });

        // Enter starts a new bullet line; delete is swallowed once only the first bullet is left
        tvTitleContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-down only. The bullet is appended at the end whatever the cursor
                // position, and returning true keeps the editor from adding its own line break.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                        KeyEvent.ACTION_DOWN) {
                    tvTitleContent.setText(tvTitleContent.getText() + "\n● ");
                    tvTitleContent.setSelection(tvTitleContent.getText().length());
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() ==
                        KeyEvent.ACTION_DOWN && tvTitleContent.getText().length() <=2) {
                    // 2 is the length of "● ".
                    return true;
                }
                return false;
            }
        });
        tvTitleContent.setText("● ");

        String str = getIntent().getStringExtra("extra_data");
        // A literal "null" counts as absent, which leaves the single starting bullet.
        if (!TextUtils.isEmpty(str)&&!str.equals("null")){
            tvTitleContent.setText(str);
        }
        tvTitleContent.setSelection(tvTitleContent.getText().length());

    }

    private void loadTags() {
        obtainRestMethodWithProgress().getNovelPlayTag(4, "0", new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse result) {
                requestDone();
                // A positive error code is shown for 3000 ms and the grid is not filled.
                if (result.getError() > 0) {
                    LogUtil.d("code: " + result.getError() + " msg: " + result.getMessage());
                    ToastManager.getInstance().show("" + result.getMessage(), 3000L);
                } else {
                    List<PlayTag> tags = JsonUtils.parseArray(result.getVal(), PlayTag.class);
                    adapter.setData(tags);
                    if (selectedTags != null) {
                        adapter.setSelectedItem(selectedTags);
                    }

                }

            }
        });
    }
    @Override
    public void onHomeAsUpClick(){
        Intent intent = new Intent();
        if(tvTitleContent.getText().length()>2){
            String str = tvTitleContent.getText().toString();
            // Example: "● a\n● \n● b" splits into three lines and the middle one is dropped.
            // lastData becomes "● a\n● b\n", and the substring below cuts the trailing newline.
            String[] fees = str.split("[\n]");
            String lastData = "";
            // Lines that end in an empty bullet are dropped
            for (String fee : fees) {
                if(!fee.endsWith("● ")){
                    lastData += fee+"\n";
                }
            }
            if(!TextUtils.isEmpty(lastData)){
                intent.putExtra("extra_data",lastData.substring(0,lastData.length()-1));
            }
        }

        // Tags go back only when adapter.getResult() is non-empty; RESULT_OK is set even when
        // neither extra was put.
        if(adapter.getResult()!=null&&adapter.getResult().size()>0){
            intent.putExtra("extra_tags", JsonUtils.toJSONString(adapter.getResult()));
        }

        setResult(RESULT_OK,intent);
        finish();
    }
}
