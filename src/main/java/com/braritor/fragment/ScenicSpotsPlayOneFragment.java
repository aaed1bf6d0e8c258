/*
 * Runs the name step of adding a play: the view is inflated and bound, the host activity is
 * captured once it exists, and the menu's next-step item checks the typed name before handing it
 * to the host and asking it to show the second step. The step title is set on creation and again
 * each time the fragment is shown, so it comes back after the fragment was hidden.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.ScenicSpotsPlayActivity;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;

/**
 * 添加必玩第一步：填写名称，交给宿主后进入第二步（地图选点）。
 */
public class ScenicSpotsPlayOneFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_title_content)
    EditText etTitleContent;

    /**
     * Host captured in onActivityCreated; read only by the next-step handler.
     */
    ScenicSpotsPlayActivity activity;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scenic_spots_add_one, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * activity stays null when the host is not ScenicSpotsPlayActivity, and the next-step handler
     * would then fail on it.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity1 = getActivity();
        if (activity1 instanceof ScenicSpotsPlayActivity) {
            activity = (ScenicSpotsPlayActivity) activity1;
        }
        setTitle("添加必玩1/3");
        setHasOptionsMenu(true);
        tvTitle.setText("必玩名称");
        etTitleContent.setHint("请填写必玩名称");
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.next_step:
                // Trimmed first, so only spaces count as empty; for "  a " the trimmed "a" has
                // length 1 and gets the two-character warning.
                String title = etTitleContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写必玩名称");
                } else if (title.length() < 2) {
                    showToast("必玩名称至少需要2个字");
                } else {
                    // The name is handed over before the host moves on to
                    // ScenicSpotsPlayTwoFragment.
                    activity.setScenicTitle(title);
                    activity.nextContent(ScenicSpotsPlayTwoFragment.class);
                }
                // Every branch of the next step consumes the click, valid or not.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden ) {
            setTitle("添加必玩1/3");
        }
    }
}
