/*
 * Shows the level-cleared reward dialog and, through a share dialog, lets the user share the win,
 * which may be required before the prize can be claimed. The constructor inflates the layout,
 * binds the views and calls bindContent. bindContent reads the master info and the completion
 * prize from the scene's data manager, fills in the title, the image and the message, and sets up
 * the share target. A successful share writes a per-user, per-activity flag to the default
 * SharedPreferences and, for share-required prizes, switches the dialog to the redeem state and
 * sends the prize notification. The close and see-score buttons send that notification if a
 * required share never happened, then hand control back to the scene.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.GameOrderActivity;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.UserSession;
import com.braritor.bean.Integration;
import com.braritor.dialog.ShareDialog;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.RestClient;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.PrizeItem;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe :通关奖励
 */
public class MasterWinnerWithShareDialog extends Dialog {

    @BindView(R.id.iv_stars)
    ImageView ivStars;
    @BindView(R.id.iv_congratulation)
    ImageView ivCongratulation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_integration_coin)
    ImageView ivIntegrationCoin;
    @BindView(R.id.tv_integration)
    TextView tvIntegration;
    @BindView(R.id.rl_prize)
    View vPrizeContainer;
    @BindView(R.id.tv_text_content)
    TextView tvContent;
    @BindView(R.id.iv_share)
    LinearLayout btnShare;
    @BindView(R.id.iv_winning)
    Button btnWinning;
    @BindView(R.id.tv_share)
    TextView tvShare;
    Context context;

    /**
     * Message templates in which the literal word "prize" is swapped for the prize title with
     * String.replace. The first is used once sharing is done or not needed, the second while a
     * required share is pending, and the third for prize types 3 and 4.
     */
    private final String messageRedeemLater = "恭喜您！你获得了prize,请在我的消息页面查看中奖通知及领奖方法。（请在次日工作时间结束前兑换，过期无效）";
    private final String messageShareToClaim = "恭喜您！你获得了prize，分享后即可领取";
    private final String messagePrizeWon = "恭喜您！你获得了prize";

    ShareDialog shareDialog;

    /**
     * Must run after ButterKnife.bind, because it touches bound views. If either baseInfo or
     * prizeItem is null, the share dialog is created but left unconfigured and no view is filled
     * in.
     */
    private void bindContent() {
        shareDialog = new ShareDialog(context);
        BaseInfo baseInfo = dataManager.getMasterInfo().baseInfo;
        final PrizeItem prizeItem = dataManager.getCompleteInfo().prizeItem;
        if (baseInfo != null && prizeItem != null) {
            // This rewrites the shareText field itself, which its initializer has already set
            // before the constructor body runs. A second call would find no "title" or "prize"
            // placeholders left to replace.
            shareText = shareText.replace("title", baseInfo.getTitle());
            shareText = shareText.replace("prize", prizeItem.Title);
            shareDialog.setShareTitle(shareTitle);
            shareDialog.setShareImageUrl(prizeItem.Cover);
            String format = "http://www.startrip.example/webpage/activity/redirect.htm?aid=%1$d&type=%2$d";
            // Fills the two %d slots of the format with the activity id and the fixed value 2, so
            // activity id 15 yields aid=15&type=2.
            final String url = String.format(format, dataManager.getActivityId(), 2);
            shareDialog.setTargetUrl(url);
            shareDialog.setShareContent(shareText);
            shareDialog.setSharDialogListener(new ShareDialog.DialogListener() {

                @Override
                public void onDialogDismiss() {

                }

                @Override
                public void shareSuccess() {
                    // Setting the flag first makes getShared return true from now on, so the close
                    // and see-score handlers will not send the prize message a second time.
                    markShared();
                    LogUtil.d("分享成功了");

                    // Re-reads the data manager instead of using the outer locals, so it sees the
                    // IsShare reset that bindContent applies to types 3 and 4.
                    BaseInfo baseInfo = dataManager.getMasterInfo().baseInfo;
                    PrizeItem prizeItem = dataManager.getCompleteInfo().prizeItem;
                    if (baseInfo == null || prizeItem == null) {
                        return;
                    }

                    // Puts the dialog into the same redeem state as the already-shared branch
                    // below, including sending the prize notification.
                    if (prizeItem.IsShare && prizeItem.PrizeType != 3) {
                        LogUtil.d("强制分享了");
                        btnWinning.setVisibility(View.VISIBLE);
                        tvShare.setText("分享");
                        btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
                        tvShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_ffaf22));
                        String content = messageRedeemLater;
                        content = content.replace("prize", prizeItem.Title);
                        tvContent.setText(content);

                        sendPrizeMessage(prizeItem.PrizeItemId);
                    }
                    shareDialog.dismiss();

                }

                @Override
                public void shareFail() {
                }
            });

            // The prize block appears 1000 ms after the dialog is built, while the stars and
            // congratulation animations play. Both drawables must be AnimationDrawable instances,
            // or the casts throw ClassCastException.
            ivCongratulation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vPrizeContainer.setVisibility(View.VISIBLE);
                }
            }, 1000);
            ((AnimationDrawable) ivStars.getDrawable()).start();
            ((AnimationDrawable) ivCongratulation.getDrawable()).start();

            if (baseInfo != null && prizeItem != null) {
                tvTitle.setText(baseInfo.getTitle());
                if (!TextUtils.isEmpty(prizeItem.Cover)) {
                    ImageLoadManager.displayImage(prizeItem.Cover, ivGoods, ImageLoadManager.getOptions());
                }

                // clickIvWining reads the prize back from this tag to decide which screen to open.
                btnWinning.setTag(prizeItem);
                String content;
                LogUtil.d("item.PrizeType:" + prizeItem.PrizeType);
                if (3== prizeItem.PrizeType || 4 == prizeItem.PrizeType) {
                    //乐币
                    dataManager.getCompleteInfo().prizeItem.IsShare = false;
                    content = messagePrizeWon.replace("prize", prizeItem.Title);
                    btnWinning.setVisibility(View.GONE);
                    tvShare.setText("分享");
                    btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
                    tvShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_ffaf22));

                    tvIntegration.setVisibility(View.VISIBLE);
                    ivIntegrationCoin.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string passes the value as text.
                    tvIntegration.setText(prizeItem.JiFen + "");

                    ivGoods.setVisibility(View.INVISIBLE);

                    // Posts the remaining balance (LeftJifen) and an operation label on the
                    // default EventBus, for any subscriber to pick up.
                    IntegrationEvent event = new IntegrationEvent();
                    Integration integration = new Integration();
                    integration.setBonusPoints(prizeItem.LeftJifen);
                    integration.setOperation("获得" + prizeItem.JiFen + "乐币");
                    event.setIntegration(integration);
                    EventBus.getDefault().post(event);

                } else {
                    LogUtil.d("item.IsShare "+ ":" + prizeItem.IsShare + "!getShared(): " + !getShared());
                    // Share-pending state: the redeem button is hidden and the text invites a
                    // share. The notification waits until the share succeeds or the dialog is
                    // closed.
                    if (prizeItem.IsShare && !getShared()) {
                        btnWinning.setVisibility(View.GONE);
                        tvShare.setText("分享领奖");
                        btnShare.setBackgroundResource(R.drawable.btn_game_help);
                        tvShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_754e03));
                        content = messageShareToClaim.replace("prize", prizeItem.Title);
                    } else {
                        btnWinning.setVisibility(View.VISIBLE);
                        tvShare.setText("分享");
                        btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
                        tvShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_ffaf22));
                        content = messageRedeemLater;
                        content = content.replace("prize", prizeItem.Title);
                        // No share is required, or one was already done, so the notification is
                        // sent as soon as the dialog is built.
                        sendPrizeMessage(prizeItem.PrizeItemId);//加入奖品中奖消息

                    }
                }

                tvContent.setText(content);
            }
        }
    }

    /**
     * The key joins the UUID, the account id and the activity id, so the flag is scoped per device
     * user and per activity. commit() writes synchronously.
     */
    private void markShared() {
        String shareKey = UserSession.getUUID() + UserSession.getCurrentAccountId() + dataManager.getActivityId() + "";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(shareKey, true).commit();
    }

    /**
     * Builds the same key as markShared and returns false when no share has been recorded.
     */
    public boolean getShared() {
        String shareKey = UserSession.getUUID() + UserSession.getCurrentAccountId() + dataManager.getActivityId() + "";
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(shareKey, false);
    }


    MasterScence masterScene;
    MasterDataManager dataManager;



    /**
     * setContentView has to come before ButterKnife.bind so the views exist. dataManager has to be
     * set before bindContent, which reads from it.
     */
    public MasterWinnerWithShareDialog(Context context, MasterScence scene) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.master_winner_with_share);
        ButterKnife.bind(this);
        this.context = context;
        masterScene = scene;
        dataManager = masterScene.getDataManager();
        bindContent();
    }

    @OnClick(R.id.iv_share)
    public void clickShare(View v) {
        shareDialog.show();
    }

    /**
     * If a required share never happened, the prize message is still sent on close. The animated
     * image views are released before dismissing, and the scene is then told rest(false).
     */
    @OnClick(R.id.iv_close)
    public void clickClose(View v) {
        if (dataManager.getCompleteInfo().prizeItem != null && dataManager.getCompleteInfo().prizeItem.IsShare && !getShared()) {
            sendPrizeMessage(dataManager.getCompleteInfo().prizeItem.PrizeItemId);
        }
        BitmapUtils.releaseImageView(ivStars);
        BitmapUtils.releaseImageView(ivCongratulation);
        dismiss();
        masterScene.rest(false);
    }

    /**
     * Applies the same unshared-prize rule as close, then passes the completion result to the
     * scene.
     */
    @OnClick(R.id.rl_see_score)
    public void onClick(View v) {
        if (dataManager.getCompleteInfo().prizeItem != null && dataManager.getCompleteInfo().prizeItem.IsShare && !getShared()) {
            sendPrizeMessage(dataManager.getCompleteInfo().prizeItem.PrizeItemId);
        }
        dismiss();
        masterScene.completeteQuetion(dataManager.getCompleteInfo().result);
    }

    /**
     * The tag is set in bindContent. Type 2 opens the order screen with the activity id as a
     * string, the account id, the prize item id and "1"; any other type opens the system message
     * screen. A null tag does nothing.
     */
    @OnClick(R.id.iv_winning)
    public void clickIvWining(View v) {
        PrizeItem item = (PrizeItem) v.getTag();
        if (item != null) {
            if (item.PrizeType == 2) {
                LogUtil.d("acitivityid: " + dataManager.getActivityId());
                Intent intent = new Intent(context, GameOrderActivity.class);
                intent.putExtra("extra_id", dataManager.getActivityId() + "");
                intent.putExtra("extra_accid", UserSession.getCurrentAccountId());
                intent.putExtra("extra_prizeitem_id", item.PrizeItemId);
                intent.putExtra("extra_prizetype", "1");
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(context, SystemMessageActivity.class));
            }
        }
    }

    /**
     * The call is not awaited. A response error above 0 is only logged, with no retry and no
     * change to the UI.
     */
    private void sendPrizeMessage(String prizeItemId) {
        RestClient.getRestMethod().sendLotteryMessage(dataManager.getActivityId(), prizeItemId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                if (restResponse.getError() > 0) {
                    String message = restResponse.getMessage();
                    LogUtil.e(message);
                }
            }
        });
    }


    /**
     * "title" and "prize" are placeholders that bindContent replaces.
     */
    String shareText = "【星途】我在title中获得大奖——prize,小伙伴们也快来参与吧。";
    String shareTitle = "星途出行";
}
