/*
 * Three independent requests start in onCreate. The good-comment rate and the tags fill their
 * views when they return. The comments go through loadComments, which runs again for each tag tap.
 * All three use commodityId, but only the rate and tag requests also send pageType. Failures of
 * the rate and tag requests are silent; only comment failures show a toast.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.adapter.CommentTagAdapter;
import com.braritor.adapter.RecommentListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.CommentItem;
import com.braritor.bean.CommentTags;
import com.braritor.bean.TopComment;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

import java.text.NumberFormat;
import java.util.List;

/**
 * All comments of a product (RecommendView's 查看全部评论: "extra_id" the product, "title" its
 * name, "extra_data" its page type): the good-comment rate (getTopComment), the comment tags
 * (getCommendTags), and the comments (getCommentsByTag), all or those of the tag tapped.
 */
public class RecommentListActivity extends BaseActivity {
    /**
     * Size of the single page that loadComments asks for; no further pages are requested.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Set once in onCreate from "extra_id" before any request uses it.
     */
    private String commodityId;
    private RecommentListAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomment_list);
        setContentViewStyle(1);
        setTitle(getIntent().getStringExtra("title"));
        commodityId = getIntent().getStringExtra("extra_id");
        // Defaults to 0 when the extra is missing.
        int pageType = getIntent().getIntExtra("extra_data", 0);

        commentAdapter = new RecommentListAdapter(this);
        ((ListView) findViewById(R.id.data_list)).setAdapter(commentAdapter);
        // Declared final so the click listener and the tag callback can both reach it.
        final CommentTagAdapter tagAdapter = new CommentTagAdapter(this);
        GridView tags = (GridView) findViewById(R.id.tag_grid_view);
        tags.setAdapter(tagAdapter);
        tags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped tag's name is what loadComments sends as its tagId.
                loadComments(tagAdapter.getItem(position).getName());
            }
        });

        final TextView percent = (TextView) findViewById(R.id.good_percent);
        getRestMethod().getTopComment(commodityId, pageType, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // An error reply or a null parse leaves the rate text unchanged. The point is
                // formatted as a fraction, so 0.95 shows as 95% in the device locale's percent
                // style.
                TopComment top = response.getError() > 0 ? null : JsonUtils.parseObject(response.getVal(), TopComment.class);
                if (top != null) {
                    percent.setText("好评率 " + NumberFormat.getPercentInstance().format(top.getGoodCommentPoint()));
                }
            }
        });
        getRestMethod().getCommendTags(commodityId, pageType, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // As with the rate, a failure keeps the tag grid as it was.
                List<CommentTags> found = response.getError() > 0 ? null : JsonUtils.parseArray(response.getVal(), CommentTags.class);
                if (found != null) {
                    tagAdapter.setData(found);
                }
            }
        });
        // An empty tag id asks for the comments of every tag.
        loadComments("");
    }

    /** The first page of the comments of a tag ("" for all), in place of those shown. */
    private void loadComments(String tagId) {
        obtainRestMethodWithProgress().getCommentsByTag(commodityId, tagId, PAGE_SIZE, 0, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Runs on both outcomes to end the progress started by
                // obtainRestMethodWithProgress.
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                List<CommentItem> items = JsonUtils.parseArray(response.getVal(), CommentItem.class);
                // Cleared first, so a null parse leaves an empty list rather than the previous
                // tag's comments.
                commentAdapter.clearData();
                if (items != null) {
                    commentAdapter.setData(items);
                }
            }
        });
    }
}
