/*
 * Shows an attraction's text detail as a header above its comment list. onCreate builds the header
 * and the empty comment list, then requests the detail; onEvent fills the header fields, rebuilds
 * the numbered child rows and sets the comments. Tapping a child opens another instance of this
 * activity for that child's id.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braritor.adapter.NewDetialCommentAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AttractionTextDetail;
import com.braritor.bean.AttractionTextDetial;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景点简介: the text detail of an attraction ("extra_id", int) from getDetailsbyId, its child
 * attractions (each opens its own text detail) and its comments (NewDetialCommentAdapter).
 */
public class AttractionTextDetailActivity extends BaseActivity {

    /**
     * The inflated header; every text, the picture and the child rows are looked up inside it
     * rather than in the activity's content view.
     */
    private View headView;
    private NewDetialCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        setContentViewStyle(1);
        setTitle("景点简介");
        ListView listView = (ListView) findViewById(R.id.data_list);
        // Inflated with the list as parent but not attached, so it gets list layout params, and
        // added as a header before setAdapter, the order that older Android versions require.
        headView = LayoutInflater.from(this).inflate(R.layout.headview_attraction_text_detail, listView, false);
        listView.addHeaderView(headView);
        commentAdapter = new NewDetialCommentAdapter(this);
        listView.setAdapter(commentAdapter);
        obtainRestMethodWithProgress().getDetailsbyId(this, AttractionPageEvents.TextDetailEvent.class.getName(),
                getIntent().getIntExtra("extra_id", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.TextDetailEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        JSONObject json = JSON.parseObject(event.getVal());
        // the answer may carry the detail one level down, under Data
        if (json.getJSONObject("Data") != null) {
            json = json.getJSONObject("Data");
        }
        // Whichever object remains, top level or Data, is mapped to AttractionTextDetial and also
        // supplies the comments below.
        AttractionTextDetial detail = json.toJavaObject(AttractionTextDetial.class);
        setTitle(detail.name);
        setText(R.id.tv_name, detail.name);
        setText(R.id.tv_types, detail.types);
        setText(R.id.tv_address, detail.address);
        setText(R.id.tv_open_time, detail.openTime);
        setText(R.id.tv_hot_season, detail.hotSeason);
        setText(R.id.tv_tickets_price, detail.ticketsPrice);
        setText(R.id.tv_price_remark, detail.priceRemark);
        setText(R.id.tv_detail, detail.detail);
        // With no picture, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(detail.pic)) {
            ImageLoadManager.displayImage(detail.pic, (ImageView) headView.findViewById(R.id.iv_pic), ImageLoadManager.getOptions());
        }
        LinearLayout childLayout = (LinearLayout) headView.findViewById(R.id.child_layout);
        // Cleared first so a later answer replaces the child rows instead of adding to them.
        childLayout.removeAllViews();
        if (detail.childs != null) {
            for (final AttractionTextDetial.Child child : detail.childs) {
                // Each row shows a 1-based number read from the layout's child count before the
                // row is added: the third child sees 2 rows and shows 3.
                View item = LayoutInflater.from(this).inflate(R.layout.attrchild_item, childLayout, false);
                ((TextView) item.findViewById(R.id.text)).setText(String.valueOf(childLayout.getChildCount() + 1));
                ((TextView) item.findViewById(R.id.name)).setText(child.name);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child's screen is a new instance of this same activity, stacked on
                        // top, so children can be followed level after level.
                        startActivity(new Intent(AttractionTextDetailActivity.this, AttractionTextDetailActivity.class)
                                .putExtra("extra_id", child.id));
                    }
                });
                childLayout.addView(item);
            }
        }
        // Comments come from the comments string of the same json object, parsed as
        // AttractionTextDetail.Comment items.
        commentAdapter.setData(JsonUtils.parseArray(json.getString("comments"), AttractionTextDetail.Comment.class));
    }

    private void setText(int id, String text) {
        ((TextView) headView.findViewById(id)).setText(text);
    }
}
