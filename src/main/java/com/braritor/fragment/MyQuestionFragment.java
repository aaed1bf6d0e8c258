/*
 * Lists the questions returned by the REST call myQuestion in a pull-to-refresh list, and shows an
 * empty-state view when none come back. onCreateView inflates the layout and binds the views.
 * onActivityCreated sets the empty text, wires the refresh gesture and starts the first load. Each
 * load ends in a callback that stops the spinner and then either installs a new adapter or shows
 * the empty view.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.adapter.MyQuestionAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.master.model.MasterQuestion;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

public class MyQuestionFragment extends BaseFragment {

    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.empty_view)
    View lvNoData;

    MyQuestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_question, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvNoData.setText("暂未创建题目");
        // This adapter is not attached to the list. The one built when data arrives replaces it.
        adapter = new MyQuestionAdapter(getActivity());
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQuestions();
            }
        });
        loadQuestions();
    }

    private void loadQuestions() {
        getRestMethod().myQuestion(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // On every response, error or not, the empty view is hidden and the spinner is
                // stopped before the result is checked.
                requestDone();
                lvNoData.setVisibility(View.GONE);
                mPtrFrame.setRefreshing(false);
                // An error code above zero is logged and shown as a toast for 3000 ms. The method
                // does not return there, so val is still parsed and can still fill the list.
                if (response.getError() > 0) {
                    LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                    ToastManager.getInstance().show("" + response.getMessage(), 3000L);
                }
                List<MasterQuestion> data = JsonUtils.parseArray(response.getVal(), MasterQuestion.class);
                if (data != null && data.size() > 0) {
                    // A fresh adapter holds each result, so a refresh replaces the items already
                    // shown instead of adding to them.
                    adapter = new MyQuestionAdapter(getActivity());
                    adapter.addData(data);
                    dataList.setAdapter(adapter);
                } else {
                    lvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
