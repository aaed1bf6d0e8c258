// Stand-in for the NetEase NIM UIKit, which can't be had: the chat screen of a user or a group. It
// shows the peer's or team's name (the caller's, else the IM server's) and the messages of the session
// that the NIM stand-in keeps, each under its sender's name, the user's own on the right; it sends what
// is typed as a text message through MsgService (telling the app's SMS alert listener, as the
// UIKit does). The action-bar buttons of the customization are shown as plain buttons; a team
// chat opened makes the team known to the team cache.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Unlike the UIKit chat screen, it forwards no activity results to the customization's
 * onActivityResult and ignores the sticker flag. Its only input is a text box and a send button.
 */
public class P2PMessageActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_TYPE = "type";
    private static P2PMessageActivity current;
    private static SessionCustomization pendingCustomization;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private TextView titleView;
    private LinearLayout messageList;
    private final NIMClient.MessageObserver observer = new NIMClient.MessageObserver() {
        @Override
        public void onMessage(IMMessage message) {
            if (sessionId.equals(message.getSessionId())) {
                addMessage(message);
            }
        }
    };

    public static void start(Context context, String sessionId, String userId, String name,
                             SessionTypeEnum sessionType, SessionCustomization customization,
                             Class<? extends Activity> backToClass) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, sessionType);
        // The customization is held in a static field, while the UIKit puts it in the intent. A
        // later start before onCreate therefore replaces it, and a recreated screen reads whatever
        // was set last.
        pendingCustomization = customization;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The peer's remark changed: the open chat shows it as its title.
     */
    public static void uptateRemark(String remark) {
        if (current != null && !TextUtils.isEmpty(remark)) {
            current.titleView.setText(remark);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        final String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        final SessionCustomization customization = pendingCustomization;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        titleView.setText(TextUtils.isEmpty(name) ? NIMClient.nameOf(sessionId) : name);
        root.addView(titleView);
        if (customization != null && customization.p2pButtons != null) {
            for (final SessionCustomization.P2POptionsButton button : customization.p2pButtons) {
                Button view = new Button(this);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button.onClick(P2PMessageActivity.this, v, sessionId, userId);
                    }
                });
                root.addView(view);
            }
        }
        if (customization != null && customization.buttons != null) {
            for (final SessionCustomization.OptionsButton button : customization.buttons) {
                // No icon is set because iconId is never read here, while the UIKit draws it as
                // the action-bar button.
                Button view = new Button(this);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button.onClick(P2PMessageActivity.this, v, sessionId);
                    }
                });
                root.addView(view);
            }
        }
        if (sessionType == SessionTypeEnum.Team) {
            TeamDataCache.getInstance().addTeam(sessionId);
        }
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        root.addView(messageList);
        final EditText input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
                NIMClient.getService(MsgService.class).sendMessage(message, false);
                if (NimUIKit.getSessionSmsAlertListener() != null) {
                    NimUIKit.getSessionSmsAlertListener().onSendMessage(P2PMessageActivity.this, message, 1);
                }
                input.setText("");
            }
        });
        root.addView(send);
        setContentView(root);
        for (IMMessage message : NIMClient.messagesOf(sessionId)) {
            addMessage(message);
        }
        NIMClient.observeMessages(observer, true);
        current = this;
    }

    @Override
    protected void onDestroy() {
        NIMClient.observeMessages(observer, false);
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void addMessage(IMMessage message) {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.VERTICAL);
        line.setGravity(message.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
        TextView sender = new TextView(this);
        sender.setText(NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount()).getName());
        line.addView(sender, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageList.addView(line);
        Class<?> holder = message.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        if (holder != null) {
            try {
                line.addView(((MsgViewHolderBase) holder.newInstance()).getView(this, message),
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return;
            } catch (ReflectiveOperationException e) {
                // drawn as plain text below
            }
        }
        TextView view = new TextView(this);
        view.setText(message.getContent() != null ? message.getContent()
                : message.getAttachment() != null ? message.getAttachment().toJson(false) : "");
        line.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getMessageCount() {
        return messageList.getChildCount();
    }
}
