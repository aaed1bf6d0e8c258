/*
 * Lets the user pick one kind of play and up to three play tags under it, from two grids backed by
 * PlayTagGridAdapter. Kinds come from getNovelPlayTag(1, "0"). Picking a kind clears the tag
 * choice and loads that kind's tags with getNovelPlayTag(2, kindId). Tags passed in through
 * extra_data first preselect the kind, then preselect the tags once that kind's tags arrive. The
 * back arrow returns the choice as Tags JSON only when both a kind and a tag are chosen, and it
 * finishes the activity either way.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.braritor.adapter.PlayTagGridAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.PlayTag;
import com.braritor.bean.Tags;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the tags of a guide service or novel play: one kind of play (getNovelPlayTag type 1), then
 * up to three play tags of that kind (type 2). The tags come in and go back as Tags JSON in
 * extra_data; nothing goes back until a kind and a play tag are picked.
 */
public class NovelPlayEditLabelActivity extends BaseActivity {
    /**
     * Upper limit on chosen play tags, passed to tagAdapter.clickItem on every tag click.
     */
    private static final int MAX_TAGS = 3;
    private PlayTagGridAdapter kindAdapter;
    private PlayTagGridAdapter tagAdapter;
    /**
     * Incoming tags are used only for preselection and are null-checked before use.
     */
    private Tags tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_edit_label);
        setContentViewStyle(1);
        setTitle(getIntent().getStringExtra("title"));
        tags = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), Tags.class);
        kindAdapter = new PlayTagGridAdapter(this);
        tagAdapter = new PlayTagGridAdapter(this);
        // Only the tag grid allows several choices; onHomeAsUpClick reads just the first chosen
        // kind.
        tagAdapter.setMultiEnabled(true);
        GridView kindGrid = (GridView) findViewById(R.id.grid_kind);
        GridView tagGrid = (GridView) findViewById(R.id.grid_tag);
        kindGrid.setAdapter(kindAdapter);
        tagGrid.setAdapter(tagAdapter);
        kindGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                kindAdapter.clickItem(position);
                // Clearing first means tags chosen under the previous kind never carry over to the
                // new one.
                tagAdapter.chooseClear();
                // No preselection is passed here, so the new kind's tags arrive with none chosen.
                loadTags(kindAdapter.getItem(position).Id, null);
            }
        });
        tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.clickItem(position, MAX_TAGS);
            }
        });
        obtainRestMethodWithProgress().getNovelPlayTag(1, "0", new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                // On a server error the kind grid stays empty and nothing is preselected.
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                kindAdapter.setData(JsonUtils.parseArray(response.getVal(), PlayTag.class));
                if (tags != null && tags.leitag != null) {
                    kindAdapter.setSelectedItem(Collections.singletonList(tags.leitag));
                    // Tag preselection goes through this second request, because tags can only be
                    // marked once the kind's tag list has loaded.
                    loadTags(tags.leitag.Id, tags.playtag);
                }
            }
        });
    }

    /**
     * Replaces the tag grid's data with the tags of kindId, then marks selected as chosen.
     */
    private void loadTags(String kindId, final List<PlayTag> selected) {
        obtainRestMethodWithProgress().getNovelPlayTag(2, kindId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                tagAdapter.setData(JsonUtils.parseArray(response.getVal(), PlayTag.class));
                tagAdapter.setSelectedItem(selected);
            }
        });
    }

    @Override
    public void onHomeAsUpClick() {
        List<PlayTag> kinds = kindAdapter.getResult();
        List<PlayTag> playTags = tagAdapter.getResult();
        // Without both a kind and a tag, no result is set, and the caller receives RESULT_CANCELED
        // with no data.
        if (kinds != null && !kinds.isEmpty() && playTags != null && !playTags.isEmpty()) {
            Tags result = new Tags();
            result.leitag = kinds.get(0);
            result.playtag = new ArrayList<>(playTags);
            setResult(RESULT_OK, new Intent().putExtra("extra_data", JsonUtils.toJSONString(result)));
        }
        finish();
    }
}
