/*
 * Inflates the friend list header, which has a red point for unread messages. The point changes
 * only inside initRedPoint, so callers call it again whenever UserSession's count may have
 * changed.
 */
package com.braritor.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braritor.UserSession;
import com.braritor.slidemenuframe.R;

/**
 * 好友列表的表头：新消息入口，有未读消息时显示红点
 */
public class FriendListHeadView extends LinearLayout {
    private View redPoint;

    public FriendListHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_friend_list_head, this, true);
        redPoint = findViewById(R.id.friend_head_red_point);
    }

    public void initRedPoint() {
        // A count of zero or less hides the point and removes it from the layout.
        redPoint.setVisibility(UserSession.getMessageCount() > 0 ? VISIBLE : GONE);
    }
}
