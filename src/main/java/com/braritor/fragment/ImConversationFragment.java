/*
 * Shows the count of unread system messages, with an entry to the system message screen. Each
 * onResume asks the server for the count, tagged with LeftMessageCountEvent's class name. The
 * result arrives as that event on the main thread, where onEvent updates the badge and, only on
 * success, stores the count in the user session.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.UserSession;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.slidemenuframe.R;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表：系统消息入口，未读消息数（getLeftMessageCount，每次回到此页重新请求）
 */
public class ImConversationFragment extends BaseEventFragment {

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

    @Override
    public void onResume() {
        super.onResume();
        getRestMethod().getLeftMessageCount(getActivity(), LeftMessageCountEvent.class.getName());
    }

    /** 未读数：没有未读时不显示 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeftMessageCountEvent event) {
        // An error above 0 counts as 0 unread. Otherwise the value text is parsed as a decimal
        // int, so "3" shows the badge with 3.
        int count = event.getError() > 0 ? 0 : Integer.parseInt(event.getVal());
        im_system_message_count.setText(String.valueOf(count));
        im_system_message_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // A failed request hides the badge but leaves the stored session count unchanged.
        if (event.getError() == 0) {
            UserSession.setMessageCount(count);
        }
    }

    public void onSystemMessageClick(View view) {
        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
    }

    /**
     * Result of getLeftMessageCount.
     */
    public static class LeftMessageCountEvent extends RestEvent {
    }
}
