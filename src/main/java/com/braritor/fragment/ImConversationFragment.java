package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.SystemMessageActivity;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;

/**
 * 会话列表：系统消息入口
 */
public class ImConversationFragment extends BaseFragment {

    @BindView(R.id.im_system_message_count)
    TextView im_system_message_count;
    @BindView(R.id.im_system_message)
    View im_system_message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_conversation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onSystemMessageClick(View view) {
        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
    }
}
