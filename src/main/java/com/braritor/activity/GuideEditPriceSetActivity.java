/*
 * Holds one GuidePrice being edited. The amount is typed into etPrice, while the included and
 * excluded parts are edited in separate screens. Their results are merged into price in
 * onActivityResult and redrawn by show(). The typed amount is copied back only when leaving by Up,
 * which returns the whole price as JSON.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.bean.GuidePrice;
import com.braritor.bean.PlayTag;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.List;

/**
 * Sets the price of a guide service and what it includes (items and text, in
 * NovelPlayPriceIncludeActivity) and leaves out (NovelPlayPriceNoIncludeActivity). The price comes in
 * and goes back as GuidePrice JSON in extra_data.
 */
public class GuideEditPriceSetActivity extends BaseActivity {
    /**
     * These request codes tell onActivityResult whether the included or the excluded part came
     * back.
     */
    private static final int REQUEST_INCLUDE = 1;
    private static final int REQUEST_NO_INCLUDE = 2;
    private GuidePrice price;
    private EditText etPrice;
    private TextView tvInclude;
    private TextView tvNoInclude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_price_set);
        setContentViewStyle(1);
        setTitle(getIntent().getStringExtra("title"));
        etPrice = (EditText) findViewById(R.id.et_price);
        tvInclude = (TextView) findViewById(R.id.tv_include);
        tvNoInclude = (TextView) findViewById(R.id.tv_no_include);
        // A null parse starts from an empty GuidePrice, so the field reads below do not meet null.
        price = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), GuidePrice.class);
        if (price == null) {
            price = new GuidePrice();
        }
        etPrice.setText(price.price);
        show();
        findViewById(R.id.lv_price_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideEditPriceSetActivity.this, NovelPlayPriceIncludeActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("extra_data", price.feemark);
                if (price.feetags != null) {
                    // Tags are sent only when present, while the text is sent even when null.
                    intent.putExtra(NovelPlayPriceIncludeActivity.EXTRA_TAGS, JsonUtils.toJSONString(price.feetags));
                }
                startActivityForResult(intent, REQUEST_INCLUDE);
            }
        });
        findViewById(R.id.lv_price_no_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideEditPriceSetActivity.this, NovelPlayPriceNoIncludeActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("extra_data", price.feeexclusivemark);
                startActivityForResult(intent, REQUEST_NO_INCLUDE);
            }
        });
    }

    private void show() {
        StringBuilder include = new StringBuilder();
        // Tag names are joined with spaces and the free text follows on a new line. For example,
        // tags Meals and Tickets with the text Hotel give "Meals Tickets", then a newline, then
        // "Hotel". With no tags, the text stands alone without a leading newline.
        if (price.feetags != null) {
            for (PlayTag tag : price.feetags) {
                include.append(include.length() == 0 ? "" : " ").append(tag.Name);
            }
        }
        if (!TextUtils.isEmpty(price.feemark)) {
            include.append(include.length() == 0 ? "" : "\n").append(price.feemark);
        }
        tvInclude.setText(include.toString());
        tvNoInclude.setText(price.feeexclusivemark);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_INCLUDE) {
            String tags = data.getStringExtra(NovelPlayPriceIncludeActivity.EXTRA_TAGS);
            // An empty or missing tags extra keeps the previous tags, but the text is always
            // overwritten, with null if that extra is missing.
            if (!TextUtils.isEmpty(tags)) {
                List<PlayTag> list = JsonUtils.parseArray(tags, PlayTag.class);
                price.feetags = list;
            }
            price.feemark = data.getStringExtra("extra_data");
        } else if (requestCode == REQUEST_NO_INCLUDE) {
            price.feeexclusivemark = data.getStringExtra("extra_data");
        }
        show();
    }

    @Override
    public void onHomeAsUpClick() {
        // The typed amount reaches price only here, trimmed of surrounding spaces.
        price.price = etPrice.getText().toString().trim();
        setResult(RESULT_OK, new Intent().putExtra("extra_data", JsonUtils.toJSONString(price)));
        finish();
    }
}
