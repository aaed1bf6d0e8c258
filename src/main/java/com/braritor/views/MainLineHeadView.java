/*
 * A header view holds a CustomViewPager of LineGroup pages backed by one MainLinePagerAdapter.
 * initView inflates the layout into this view, binds the holder and sets a page-click handler.
 * That handler opens LineGroupDetailActivity for the clicked group's Id. setData hides the pager
 * when there are no groups, or else loads them into the adapter and shows it.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.LineGroupDetailActivity;
import com.braritor.adapter.MainLinePagerAdapter;
import com.braritor.bean.LineGroup;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class MainLineHeadView extends LinearLayout{

    TopViewHolder viewHolder;
    View rootView;
    private Context context;
    MainLinePagerAdapter adapter;
    public MainLineHeadView(Context context) {
        super(context);
        initView(context);
    }

    public MainLineHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainLineHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MainLineHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        viewHolder = new TopViewHolder();
        // The adapter is created once here and reused by every setData call and by the click
        // handler.
        adapter = new MainLinePagerAdapter(context);
        rootView = LayoutInflater.from(this.context).inflate(R.layout.line_list_headview, this,true);
        ButterKnife.bind(viewHolder, rootView);
        viewHolder.viewpager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // The clicked page index is looked up in the same adapter, so it matches the
                // groups last given to setData.
                LineGroup lineGroup = adapter.getItem(i);
                Intent intent = new Intent(MainLineHeadView.this.context, LineGroupDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", lineGroup.Id);
                intent.putExtras(bundle);
                MainLineHeadView.this.context.startActivity(intent);
            }
        });
    }

    public void setData(List<LineGroup> groupList) {
        // A null or empty list hides the pager and leaves the adapter's earlier data in place.
        if (groupList == null || groupList.size() == 0) {
            viewHolder.viewpager.setVisibility(GONE);
        } else {
            adapter.setData(groupList);
            viewHolder.viewpager.setVisibility(VISIBLE);
            // The adapter is set again after each setData so the pager picks up the new list;
            // pages are spaced 10 pixels apart.
            viewHolder.viewpager.setAdapter(adapter);
            viewHolder.viewpager.setPageMargin(10);
        }
    }


    class TopViewHolder {
        @BindView(R.id.viewpager) CustomViewPager viewpager;

    }
}
