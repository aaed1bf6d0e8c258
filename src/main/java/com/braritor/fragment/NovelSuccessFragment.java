/*
 * Inflates the publish-success layout and binds its name and price text views through ButterKnife;
 * the fragment has no logic of its own.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;

/**
 * 新奇玩法发布成功：名称和价格
 */
public class NovelSuccessFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_success, container, false);
        // Binding must follow inflation, because it looks up R.id.name and R.id.price inside the
        // returned view.
        ButterKnife.bind(this, view);
        return view;
    }
}
