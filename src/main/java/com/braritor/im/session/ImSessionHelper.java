/*
 * Configures and opens the NIM UIKit chat screens for the app. init registers the custom
 * attachment parser, the message view holders, the avatar click handler, the forward filter and
 * the SMS alert hook, so it needs to run before any chat screen is opened. Each start method first
 * checks UserSession.isLoginIm; when that fails, no screen opens and either checkImLogin or a
 * toast handles it instead. Session customizations live in static fields, are built lazily on
 * first use and are then shared by every later caller. sendImMessage builds a custom message,
 * shows it in the open message list and then sends it.
 */
package com.braritor.im.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.session.module.MsgForwardFilter;
import com.netease.nim.uikit.yilule_bean.ImShareInfo;
import com.netease.nim.uikit.yilule_util.AccountFormat;
import com.netease.nim.uikit.yilule_util.SendGoodsInfoClickListener;
import com.netease.nim.uikit.yilule_util.SessionSmsAlertListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.braritor.UserSession;
import com.braritor.activity.GroupInfoActivity;
import com.braritor.activity.P2PPersonalSettingActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.activity.UserActivity;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.im.helper.ImLoginState;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.util.JsonUtils;

import java.util.ArrayList;

public class ImSessionHelper {

    /**
     * Static customizations are created on first use by their getters and reused for every later
     * session of the same kind, so any state set on them is process-wide.
     */
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;
    private static SessionCustomization teamCreateCustomization;
    //商品
    private static SessionCustomization goodsP2pCustomization;

    //短信提醒请求的回调，结果不做处理
    private static OnRestCompletedListener restCompletedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            if (response.getError() > 0) {
            }
        }
    };

    /**
     * 初始化聊天模块
     */
    public static void init() {
        //注册自定义的附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Runs after the attachment parser is registered; each helper hands process-wide handlers
        // to NimUIKit, so calling init again registers the same handlers again.
        registerAttachmentViewHolders();
        registerSessionListener();
        registerMsgForwardFilter();
        registerSmsAlertListener();
    }

    /**
     * 执行打开P2P聊天界面
     *
     * @param context        上下文
     * @param tourGuideId    好友Id
     * @param myName 好友昵称
     */
    public static void startP2PSession(Context context, String tourGuideId, String myName) {
        // Passes a null IMMessage to the four-argument overload, which uses the plain P2P
        // customization with no goods info.
        startP2PSession(context, tourGuideId, myName, null);
    }



    /**
     * 执行打开一个到导游的已有的或新建私聊
     *
     * @param context     上下文
     * @param tourGuideId 导游Id
     * @param myName      导游名称
     */
    public static void startP2PSession(Context context, String tourGuideId, String myName, boolean isAboriginal, boolean showActionBarOptions, String dest) {
        // Passes null share info and a null goods click listener, so getGoodsCustomization sets
        // goodsInfo to null and clears whatever an earlier goods chat left on the shared
        // customization.
        startP2PSession(context, tourGuideId, myName, null, isAboriginal, showActionBarOptions, dest, null);
    }

    /**
     * 商品相关属性
     */
    public static void startP2PSession(Context context, String tourGuideId, String myName, ImShareInfo imShareInfo, boolean isAboriginal, boolean showActionBarOptions, String dest, SendGoodsInfoClickListener sendGoodsInfoClickListener) {
        // Without an IM login no chat opens; checkImLogin shows a dialog or a toast and may start
        // a login, and the caller has to open the chat again afterwards.
        if (!UserSession.isLoginIm()) {
            checkImLogin(context);
            return;
        }

        // The chat id is the AccountFormat form of tourGuideId, while the raw id is passed
        // alongside it; share info is serialized to JSON before it is stored on the customization.
        NimUIKit.startP2PChatting(context, AccountFormat.format(tourGuideId), tourGuideId, myName, SessionTypeEnum.P2P, getGoodsCustomization(imShareInfo == null ? null : JsonUtils.toJSONString(imShareInfo), isAboriginal, dest), null, showActionBarOptions, sendGoodsInfoClickListener);
    }

    public static void startP2PSession(Context context, String tourGuideId, String myName, IMMessage msg) {
        if (!UserSession.isLoginIm()) {
            checkImLogin(context);
            return;
        }
        // Reuses the cached P2P customization; msg may be null, as the three-argument overload
        // passes it.
        NimUIKit.startChatting(context, AccountFormat.format(tourGuideId), tourGuideId, myName, SessionTypeEnum.P2P, getP2pCustomization(), msg);
    }

    /**
     * 执行打开群聊
     *
     * @param context    上下文
     * @param teamId     群id
     * @param myTeamName 群名称
     */
    public static void startTeamSession(Context context, String teamId, String myTeamName) {
        startTeamSession(context, teamId, myTeamName, null);
    }

    public static void startTeamSession(Context context, String teamId, String myTeamName, IMMessage msg) {
        if (!UserSession.isLoginIm()) {
            checkImLogin(context);
            return;
        }

        // Team ids go to NimUIKit unchanged, unlike P2P ids, which pass through AccountFormat.
        NimUIKit.startChatting(context, teamId, myTeamName, null, SessionTypeEnum.Team, getTeamCustomization(), msg);
    }

    //检查IM的登录状态
    private static void checkImLogin(final Context context) {
        // 获取到IM的LoginStatus
        final boolean isLogin = ImLoginState.getLoginStatus();
        // The app's own login flag is compared with the SDK status to tell a kicked-out session
        // apart from one that is still connecting.
        StatusCode code = NIMClient.getStatus();
        // If the app recorded a login but isLoginIm is false, the session is treated as kicked out
        // by another device.
        if (isLogin) {
            showKickedOutDialog(context);
        } else if (code.shouldReLogin() || code.wontAutoLogin()) {
            Toast.makeText(context ,"聊天功能正在加载中...",Toast.LENGTH_SHORT).show();
            UserSession.loginIm(context);
        } else {
            // In any other status only the loading toast appears and no login call is made.
            Toast.makeText(context ,"聊天功能正在加载中...",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 账号在其他设备登录，弹出本对话框
     */
    private static void showKickedOutDialog(final Context context) {
        // The dialog needs an Activity context; with any other Context nothing is shown.
        if (context instanceof Activity){
            CommonAlertDialog dialog = new CommonAlertDialog(context);
            dialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
                @Override
                public void OK() {
                    UserSession.loginIm(context);
                }

                @Override
                public void cancel() {
                    // Cancel logs the whole app session out and sends the user to UserActivity.
                    UserSession.appLoginOut(context);
                    context.startActivity(new Intent(context, UserActivity.class));
                }
            });
            // Back press cannot dismiss the dialog, so the user must choose between logging in
            // again and logging out.
            dialog.setCancelable(false);
            dialog.init("您的账号在其他设备登录，您可以重新上线，为了保证账号安全，您也可以在退出登录后找回密码！", "重新上线", "退出登录");
        }
    }

    /**
     * Unlike the other start methods, a missing IM login only shows a network toast and never
     * tries to log in again; no team name is passed on.
     */
    public static void startTeamSession(Context context, String teamId, String myTeamName, Class<? extends Activity> backToClass, IMMessage msg) {
        if (!UserSession.isLoginIm()) {
            Toast.makeText(context, "聊天功能异常，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        NimUIKit.startChatting(context, teamId, SessionTypeEnum.Team, getTeamCustomization(), backToClass, msg);
    }


    static public void sendImMessage(CustomAttachment attachment, String userId, SessionTypeEnum sessionType) {
        CustomMessageConfig config = new CustomMessageConfig();
        // The target id goes through AccountFormat for every session type, including Team, and the
        // message uses a default CustomMessageConfig.
        IMMessage message = MessageBuilder.createCustomMessage(AccountFormat.format(userId), sessionType, null, attachment, config);
        // Marking the attachment as transferred up front keeps the list from treating the custom
        // attachment as still loading.
        message.setAttachStatus(AttachStatusEnum.transferred);
        // The message is added to the open list before sending, so it shows at once whatever the
        // send result.
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
        // Under the SDK's sendMessage contract, false sends it as a new message rather than a
        // resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }


    /**
     * *************  自定义消息UI ****************
     */

    /**
     * 带商品信息的私聊
     */
    private static SessionCustomization getGoodsCustomization(String goodsInfo, boolean isAboriginal, String dest) {
        // One shared instance serves every goods chat; each call overwrites goodsInfo,
        // isAboriginal and Name, so the latest call's values win for all holders.
        if (goodsP2pCustomization == null) {
            goodsP2pCustomization = createP2pCustomization();
        }
        goodsP2pCustomization.goodsInfo = goodsInfo;
        goodsP2pCustomization.isAboriginal = isAboriginal;
        // The Name field receives the dest argument.
        goodsP2pCustomization.Name = dest;
        return goodsP2pCustomization;
    }

    /**
     * 私聊
     */
    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = createP2pCustomization();
        }

        return p2pCustomization;
    }


    /**
     * Builds a fresh instance each time it is called, so the goods customization and the plain P2P
     * one never share fields.
     */
    private static SessionCustomization createP2pCustomization() {
        SessionCustomization customization = new SessionCustomization() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // Only forwards to the base class; it adds no handling of its own.
                super.onActivityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public MsgAttachment createStickerAttachment(String category, String item) {
                return new StickerAttachment(category, item);
            }
        };
        // 定制私聊界面的操作按钮
        ArrayList<SessionCustomization.P2POptionsButton> list = new ArrayList<>();
        // The one action-bar button opens the personal settings screen, passing tourId first and
        // then the p2p account.
        SessionCustomization.P2POptionsButton button = new SessionCustomization.P2POptionsButton() {
            @Override
            public void onClick(Context context, View view, String p2p, String tourId) {
                P2PPersonalSettingActivity.startP2PPersonalSettingActivity(context, tourId, p2p);
            }
        };
        button.iconId = R.drawable.ic_chat_setting;
        list.add(button);
        customization.p2pButtons = list;
        return customization;
    }


    /**
     * 建群后进入群聊
     */
    private static SessionCustomization getTeamCreateCustomization() {
        if (teamCreateCustomization == null) {
            teamCreateCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Request code 4 with RESULT_OK is the result this customization reacts to;
                    // any other request code or result is ignored.
                    if (requestCode == 4 && resultCode == android.app.Activity.RESULT_OK) {
                        String results = data.getStringExtra("RESULT_EXTRA_REASON");
                        // For example, reason RESULT_EXTRA_REASON_CREATE with a non-empty team id
                        // opens that team's chat with a null name and finishes the current screen;
                        // an empty id does nothing.
                        if (results != null && results.equals("RESULT_EXTRA_REASON_CREATE")) {
                            String tid = data.getStringExtra("RESULET_EXTRA_DATA");
                            if (!TextUtils.isEmpty(tid)) {
                                ImSessionHelper.startTeamSession(activity, tid, null);
                                activity.finish();
                            }
                        }
                    }
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }
            };
        }
        return teamCreateCustomization;
    }

    private static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // The same request code 4 check as the team-create customization, but here a
                    // dismissed or quit team closes the chat screen.
                    if (requestCode == 4 && resultCode == android.app.Activity.RESULT_OK) {
                        String results = data.getStringExtra("RESULT_EXTRA_REASON");
                        if (results != null && (results.equals("RESULT_EXTRA_REASON_DISMISS") || results.equals("RESULT_EXTRA_REASON_QUIT"))) {
                            activity.finish();
                        }
                    }
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }
            };
            // 定制群聊界面的操作按钮
            ArrayList<SessionCustomization.OptionsButton> list = new ArrayList<>();
            SessionCustomization.OptionsButton button = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String team) {
                    // Group info opens only when the team is in TeamDataCache and isMyTeam is
                    // true; a missing or left team shows the invalid-team tip instead.
                    Team t = TeamDataCache.getInstance().getTeamById(team);
                    if (t != null && t.isMyTeam()) {
                        Intent intent = new Intent();
                        intent.setClass(context, GroupInfoActivity.class);
                        intent.putExtra("extra_id", team);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, com.braritor.slidemenuframe.R.string.team_invalid_tip, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            button.iconId = com.braritor.slidemenuframe.R.drawable.ic_team_chat_setting;
            list.add(button);
            teamCustomization.buttons = list;
            // Stickers are switched on only for team chats; the P2P customizations built here do
            // not set withSticker.
            teamCustomization.withSticker = true;
        }

        return teamCustomization;
    }


    /**
     * *************  消息频道操作  ****************
     */

    /**
     * 注册各类附件对应的消息 ViewHolder
     */
    private static void registerAttachmentViewHolders() {
        // 注册默认消息界面
        NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, CustomMsgViewHolder.class);
        // Each attachment class is mapped to the view holder that draws it, so the parser's output
        // and these registrations must match class for class.
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, StickerMsgViewHolder.class);
        NimUIKit.registerTipMsgViewHolder(TipMsgViewHolder.class);
        // 注册自定义消息界面
        NimUIKit.registerMsgItemViewHolder(TrystAttachment.class, TrystMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GoodsAttachment.class, GoodsMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ShareAttachment.class, ShareMsgViewHolder.class);
    }

    /**
     * 设置会话界面的一些事件
     */
    private static void registerSessionListener() {
        // Tapping an avatar opens the TrystZone page of the message sender; long presses have an
        // empty handler and do nothing.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 即当会话界面点击头像时，跳转到该头像人信息界面。
                TrystZoneActivity.startTrystZoneActivity(context, message.getFromAccount());
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        });
    }

    /**
     * 设置转发过滤器
     */
    private static void registerMsgForwardFilter() {
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // An incoming message whose attachment is still downloading or has failed cannot
                // be forwarded.
                if (message.getDirect() == MsgDirectionEnum.In && (message.getAttachStatus() == AttachStatusEnum.transferring || message.getAttachStatus() == AttachStatusEnum.fail)) {
                    return true;
                } else if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    return true;
                } else if (message.getAttachment() instanceof TrystAttachment) {
                    return true;
                }

                // Messages that match none of the checks, such as plain incoming text with no
                // attachment, may be forwarded.
                return false;
            }
        });
    }

    /**
     * 设置发送消息时的短信提醒
     */
    private static void registerSmsAlertListener() {
        NimUIKit.setSessionSmsAlertListener(new SessionSmsAlertListener() {
            @Override
            public void onSendMessage(Context context, IMMessage message, int type) {
                // Reports the sender, the session id and the type to the server;
                // restCompletedListener receives the response but acts on nothing.
                RestClient.getRestMethod().sendTourImSMS(message.getFromAccount(), message.getSessionId(), type, restCompletedListener);
            }
        });
    }

}
