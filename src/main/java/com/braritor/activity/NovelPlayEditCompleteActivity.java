/*
 * Confirmation screen shown after saving an item: it derives the item type from the title extra,
 * shows the saved title from extra_data, and offers a dial link plus a button that closes the
 * screen.
 */
package com.braritor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

public class NovelPlayEditCompleteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_return_list)
    Button btnReturn;
    @BindView(R.id.tv_typeName)
    TextView tvTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_novel_play_complete);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("extra_data");
        String type = getIntent().getStringExtra("title");
        // Strips a leading 编辑 or 新建 from the title to get the type name, so "编辑X" gives "X". A
        // title with neither prefix is used as it is, and a missing title throws here.
        if (type.startsWith("编辑")) {
            type = type.replace("编辑", "");
        } else if (type.startsWith("新建")) {
            type = type.replace("新建", "");
        }
        tvTypeName.setText("恭喜您！成功创建" + type + ":");
        tvTitle.setText(title);
        // Underlined through HTML so the number looks like a link.
        tvPhone.setText(Html.fromHtml("<u>4000-555-010</u>"));
        btnReturn.setText("返回我的" + type);
    }

    @OnClick({R.id.tv_phone, R.id.btn_return_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000555010"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_return_list:
                finish();
                break;
        }
    }


}
