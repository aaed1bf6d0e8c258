/*
 * Fills in and drives the winner dialog of the treasure game. init reads the base info and lottery
 * result from the data manager and picks one of three layouts by prize type and share state; it
 * stores the lottery on the claim button as its tag for clickWinning. The share button opens a
 * SharePopWindow whose callbacks come back to shareSuccess. shareSuccess records the share in
 * default SharedPreferences under a key of phone id, account id and activity id, which isShared
 * reads back. Prize notices go to the server through sendPrizeNotice, from init or shareSuccess,
 * and clickClose releases the animated images before dismissing the dialog.
 */
package com.braritor.game.treasure.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.GameOrderActivity;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.bean.Integration;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.http.Response;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.upload.event.RestResult;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.SharePopWindow;

import de.greenrobot.event.EventBus;

/**
 * Implements the share window listener so the pop-up reports share success, failure and dismissal
 * back to this holder.
 */
public class GameWinnerWithShareViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> implements SharePopWindow.SharePopWindowListener {
    @BindView(R.id.iv_stars)
    ImageView ivStars;
    @BindView(R.id.iv_congratulation)
    ImageView ivCongratulation;
    @BindView(R.id.rl_prize)
    View vPrizeContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text_content)
    TextView tvContent;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_share)
    Button btnShare;
    @BindView(R.id.iv_winning)
    Button btnWinning;
    @BindView(R.id.tv_integration)
    TextView tvIntegration;
    @BindView(R.id.iv_integration_coin)
    ImageView ivIntegrationCoin;
    //默认分享标题和分享内容，分享时拼上title和prize
    String shareTitle = "畅游旅游";
    /**
     * The literal words title and prize in this text are placeholders that showShareDialog
     * replaces with the activity title and the prize title.
     */
    String shareText = "我在title中获得大奖——prize,小伙伴们也快来参与吧。";
    SharePopWindow sharePopWindow;
    /**
     * Each of these three templates holds the placeholder prize, which init or shareSuccess
     * replaces with the lottery title; prizeWinMessage is the text shown once a prize can be
     * claimed.
     */
    private static final String prizeWinMessage = "恭喜您！你获得了——prize,请在我的消息页面查看中奖通知及领奖方法。（请在次日工作时间结束前兑换，过期无效）";
    private static final String shareToClaimMessage = "恭喜您！你获得——prize，分享后即可领取";
    private static final String integrationWinMessage = "恭喜您！你获得了-—prize";
    /**
     * Set in init only when the lottery cover is non-empty, so showShareDialog passes null as the
     * share image when there was no cover.
     */
    private String coverUrl;

    public GameWinnerWithShareViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
    }

    @Override
    public void init() {
        // Created before the early return below, so the field is set even when base info or
        // lottery is missing.
        sharePopWindow = new SharePopWindow(host.getGame().getActivity());
        sharePopWindow.setSharePopWindowListener(this);
        // Shows the prize panel one second after init, so the star and congratulation animations
        // started below play alone first.
        ivCongratulation.postDelayed(new Runnable() {
            @Override
            public void run() {
                vPrizeContainer.setVisibility(View.VISIBLE);
            }
        }, 1000);
        ((AnimationDrawable) ivStars.getDrawable()).start();
        ((AnimationDrawable) ivCongratulation.getDrawable()).start();
        BaseInfo baseInfo = data.getBaseInfo();
        Response.Lottery lottery = data.getLottery();
        // Without base info or a lottery, the dialog keeps only the animations and the texts and
        // buttons from its layout.
        if (baseInfo == null || lottery == null) {
            return;
        }
        tvTitle.setText(baseInfo.getTitle());
        LogUtil.d("获奖信息: " + new Gson().toJson(lottery));
        String msg = "";
        if (!TextUtils.isEmpty(lottery.getCover())) {
            ImageLoader.displayImage(lottery.getCover(), ivGoods, ImageLoader.getOptions());
            coverUrl = lottery.getCover();
        }
        // Prize types 3 and 4 are points prizes: the claim button is hidden, the points count
        // shows next to a coin, the goods image is hidden, and an IntegrationEvent is posted to
        // subscribers on the default EventBus.
        if (3 == lottery.getPrizeType() || 4 == lottery.getPrizeType()) {
            msg = integrationWinMessage;
            msg = msg.replace("prize", lottery.getTitle());
            btnWinning.setVisibility(View.GONE);
            btnShare.setText("分享");
            btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
            btnShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_ffaf22));
            tvIntegration.setVisibility(View.VISIBLE);
            ivIntegrationCoin.setVisibility(View.VISIBLE);
            tvIntegration.setText(lottery.getJiFen() + "");
            ivGoods.setVisibility(View.INVISIBLE);
            IntegrationEvent event = new IntegrationEvent();
            Integration integration = new Integration();
            // getLeftJifen is posted as the balance while getJiFen is the amount won; for example,
            // winning 50 with 200 left posts 200, with an operation text naming 50.
            integration.setBonusPoints(lottery.getLeftJifen());
            integration.setOperation("获得" + lottery.getJiFen() + "乐币");
            event.setIntegration(integration);
            // 通知积分改变
            EventBus.getDefault().post(event);
            msg = integrationWinMessage.replace("prize", lottery.getTitle());
        } else if (lottery.isShare() && !isShared()) {
            btnWinning.setVisibility(View.GONE);
            btnShare.setText("分享领奖");
            btnShare.setBackgroundResource(R.drawable.btn_game_help);
            btnShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_754e03));
            msg = shareToClaimMessage;
            msg = msg.replace("prize", lottery.getTitle());
        } else {
            btnWinning.setVisibility(View.VISIBLE);
            btnShare.setText("分享");
            btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
            btnShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_ffaf22));
            sendPrizeNotice(lottery.getPrizeItemId());
            msg = prizeWinMessage;
            msg = msg.replace("prize", lottery.getTitle());
        }
        // clickWinning reads the lottery back from this tag rather than from the data manager.
        btnWinning.setTag(lottery);
        tvContent.setText(msg);
    }

    @OnClick(R.id.iv_share)
    public void clickShare(View v) {
        showShareDialog();
    }

    /**
     * Fills the share window with the templated text, the cover image and a redirect link built
     * from the activity id, then shows it over the activity's decor view.
     */
    private void showShareDialog() {
        BaseInfo baseInfo = data.getBaseInfo();
        Response.Lottery lottery = data.getLottery();
        if (baseInfo == null || lottery == null) {
            return;
        }
        shareText = shareText.replace("title", baseInfo.getTitle());
        shareText = shareText.replace("prize", lottery.getTitle());
        sharePopWindow.setShareTitle(shareTitle);
        sharePopWindow.setShareImageUrl(coverUrl);
        sharePopWindow.setCircleTitle("【畅游】" + shareText);
        // %1$d takes the activity id and %2$d the fixed type 2; for example, activity 15 gives
        // aid=15&type=2.
        String targetUrl = String.format("http://www.travelapp.example/webpage/activity/redirect.htm?aid=%1$d&type=%2$d",
                data.getActivityID(), 2);
        sharePopWindow.setTargetUrl(targetUrl);
        sharePopWindow.setShareContent("【畅游】" + shareText);
        sharePopWindow.setShareSinaContent("【畅游】"+shareText);
        sharePopWindow.showAtLocation(host.getGame().getActivity().getWindow().getDecorView());
    }

    @Override
    public void onPopWindowDismiss() {
    }

    @Override
    public void shareSuccess() {
        markShared();
        LogUtil.d("分享成功了");
        BaseInfo baseInfo = data.getBaseInfo();
        Response.Lottery lottery = data.getLottery();
        if (baseInfo == null || lottery == null) {
            return;
        }
        // This unlocks the claim button for share-required prizes. Points prizes (types 3 and 4)
        // are excluded, since they need no claim.
        if (lottery.isShare() && lottery.getPrizeType() != 3 && lottery.getPrizeType() != 4) {
            LogUtil.d("强制分享了");
            btnWinning.setVisibility(View.VISIBLE);
            btnShare.setText("分享");
            btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
            btnShare.setTextColor(btnShare.getContext().getResources().getColor(R.color.color_ffaf22));
            String msg = prizeWinMessage;
            msg = msg.replace("prize", lottery.getTitle());
            tvContent.setText(msg);
            // This sends the notice that init deferred; a share-required prize that was already
            // shared when init ran got its notice there and gets another one here on each later
            // successful share.
            sendPrizeNotice(lottery.getPrizeItemId());
        }
        sharePopWindow.dismiss();
    }

    /*以 phoneId+用户id+活动id 为键，记录用户已经分享过*/
    private void markShared() {
        String phoneId = host.getGame().getPhoneID();
        String accId = host.getGame().getAccID();
        // The activity id comes from the scene's data manager, not from data, and the three parts
        // are joined with no separator; isShared must build the key the same way to find it.
        String activityID = host.getScene().getDataManager().getActivityID() + "";
        String hasSharedKey = phoneId + accId + activityID;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(host.getGame().getActivity());
        // commit writes the preference synchronously on the calling thread, unlike apply.
        preferences.edit().putBoolean(hasSharedKey, true).commit();
    }

    /*以 phoneId+用户id+活动id 为键，判断用户是否已经分享过*/
    private boolean isShared() {
        String phoneId = host.getGame().getPhoneID();
        String accId = host.getGame().getAccID();
        String activityID = host.getScene().getDataManager().getActivityID() + "";
        String hasSharedKey = phoneId + accId + activityID;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(host.getGame().getActivity());
        // Defaults to false, so a new phone, account or activity treats every share-required prize
        // as not yet shared.
        return preferences.getBoolean(hasSharedKey, false);
    }

    private void sendPrizeNotice(String prize) {
        // Asks the server to send the win message for this activity and prize item; a positive
        // error code is only logged, and nothing on screen changes either way.
        int id = data.getActivityID();
        RestClient.getRestMethod().sendLotteryMessage(id, prize, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult restResult) {
                if (restResult.getError() > 0) {
                    LogUtil.d(restResult.getMessage());
                }
            }
        });
    }

    @Override
    public void shareFail() {
    }

    @OnClick(R.id.iv_winning)
    public void clickWinning(View v) {
        Activity activity = host.getGame().getActivity();
        Response.Lottery lottery = (Response.Lottery) v.getTag();
        LogUtil.d("中奖类型:" + lottery.getPrizeType());
        if (lottery.getPrizeType() == 2) {
            Intent i = new Intent(activity, GameOrderActivity.class);
            i.putExtra("extra_id", data.getActivityID() + "");
            i.putExtra("extra_accid", host.getGame().getAccID() + "");
            i.putExtra("extra_prizeitem_id", lottery.getPrizeItemId() + "");
            i.putExtra("extra_prizetype", "1");
            activity.startActivity(i);
        } else {
            Intent i = new Intent(activity, SystemMessageActivity.class);
            activity.startActivity(i);
        }
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View v) {
        BitmapUtils.releaseImageView(ivStars);
        BitmapUtils.releaseImageView(ivCongratulation);
        host.dismissDialog(TreasureLayer2.DIALOG_WINNER);
    }
}
