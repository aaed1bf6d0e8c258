/*
 * Shows the race game's winner dialog and lets the player claim or share the prize. init runs once
 * after binding. It starts the two animations, reveals the prize area after a second, and picks
 * one of three layouts from the lottery PrizeItem: a points prize, a share-to-claim prize, or a
 * prize that can be claimed now, which also sends the winner message. A successful share stores a
 * flag in default SharedPreferences, which getShared reads back. For a share-required prize, that
 * success also switches to the claim layout.
 */
package com.braritor.game.race.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.GameOrderActivity;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.bean.Integration;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.PrizeItem;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.upload.event.RestResult;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.SharePopWindow;

import de.greenrobot.event.EventBus;

public class GameWinnerWithShareViewHolder extends GameViewholder<RaceLayer, RaceData> {

  /**
   * Each template's literal "prize" is replaced with PrizeItem.Title, so a title "Cup" turns every
   * "prize" into "Cup". The simple template is for points prizes, the long one for when claiming
   * is open, and the share one for when sharing must come first.
   */
  private static final String WIN_MESSAGE_SIMPLE = "恭喜您！你获得了prize";
  private static final String WIN_MESSAGE_LONG = "恭喜您！你获得了prize,请在我的消息页面查看中奖通知及领奖方法。（请在次日工作时间结束前兑换，过期无效）";
  private static final String WIN_MESSAGE_SHARE = "恭喜您！你获得了prize，分享后即可领取";

  /**
   * Holds "title" and "prize" placeholders that showShareDialog fills from the activity title and
   * prize title, writing the result back into this field.
   */
  String shareText = "我在title中获得大奖——prize,小伙伴们也快来参与吧。";
  String shareTitle = "畅行旅游";

  @BindView(R.id.iv_stars) ImageView ivStars;
  @BindView(R.id.iv_congratulation) ImageView ivCongratulation;
  @BindView(R.id.rl_prize) View vPrizeContainer;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_text_content) TextView tvContent;
  @BindView(R.id.iv_goods) ImageView ivGoods;
  @BindView(R.id.iv_share) Button btnShare;
  @BindView(R.id.iv_winning) Button btnWinning;
  @BindView(R.id.tv_integration) TextView tvIntegration;
  @BindView(R.id.iv_integration_coin) ImageView ivIntegrationCoin;
  /**
   * The same objects the base constructor receives, kept here with their concrete RaceLayer and
   * RaceData types.
   */
  private RaceLayer raceLayer;
  private RaceData raceData;
  /**
   * Created in init; showShareDialog uses it without a null check, so init must run before any
   * share click.
   */
  private SharePopWindow sharePopWindow;

  public GameWinnerWithShareViewHolder(RaceLayer host, RaceData data, View root) {
    super(host, data, root);
    raceData = data;
    raceLayer = host;
  }

  @OnClick(R.id.iv_share) public void clickShare(View view) {
    //分享
    showShareDialog();
  }


  /**
   * Releases the bitmaps of the two animated images, then asks the layer to dismiss the dialog by
   * its DIALOG_WINNER id.
   */
  @OnClick(R.id.iv_close) public void clickClose(View view) {
    //回收资源。
    BitmapUtils.releaseImageView(ivStars);
    BitmapUtils.releaseImageView(ivCongratulation);
    raceLayer.dismissDialog(RaceLayer.DIALOG_WINNER);
  }

  /**
   * 领奖逻辑，实物奖品提交订单，其他奖品到消息中心查看。
   *
   * @param view 点击的view
   */
  @OnClick(R.id.iv_winning) public void clickIvWining(View view) {
    //PrizeType==2 的领奖必须是用户自己填写，然后才能领取。
    PrizeItem prizeItem = (PrizeItem) view.getTag();
    // The tag is the PrizeItem set in init; it stays null when RaceData had no base info or
    // lottery, and then a click does nothing.
    if (prizeItem != null) {
      // Type 2 opens the order form with the activity ID as a string, the account ID and the prize
      // item ID; the prize type extra is always the constant "1", not the item's type.
      if (prizeItem.PrizeType == 2) {
        LogUtil.d("acitivityid: " + raceData.getActivityID());
        Intent intent = new Intent(raceLayer.getActivity(), GameOrderActivity.class);
        intent.putExtra("extra_id", raceData.getActivityID() + "");
        intent.putExtra("extra_accid", raceLayer.getGame().getAccID());
        intent.putExtra("extra_prizeitem_id", prizeItem.PrizeItemId);
        intent.putExtra("extra_prizetype", "1");
        raceLayer.getActivity().startActivity(intent);
      } else {
        //其他类型的领奖，只需要到信息中心查看。
        String accID = raceLayer.getGame().getAccID();
        // Any other type just opens the system message screen, with no extras.
        Activity activity = raceLayer.getActivity();
        activity.startActivity(new Intent(activity, SystemMessageActivity.class));
      }
    }
  }

  /**
   * Must run after the views are bound, because it touches them all; both image drawables must be
   * AnimationDrawable, or the casts below throw ClassCastException.
   */
  @Override public void init() {
    sharePopWindow = new SharePopWindow(host.getGame().getActivity());
    sharePopWindow.setSharePopWindowListener(new SharePopWindow.SharePopWindowListener() {
      // Records the shared flag first, so getShared is true from now on. Then, for a
      // share-required prize other than type 3, it applies the same claim layout, long message and
      // winner message as init's claim branch.
      @Override public void shareSuccess() {
        //可以知道用户分享成功了.
        markShared();

        LogUtil.d("分享成功了");
        BaseInfo baseInfo = raceData.getBaseInfo();
        PrizeItem prizeItem = raceData.getLottery();
        if (baseInfo != null && prizeItem != null) {
          //强制分享的奖品，分享成功后显示领奖按钮。
          if (prizeItem.IsShare && prizeItem.PrizeType != 3) {
            LogUtil.d("强制分享了");

            btnWinning.setVisibility(View.VISIBLE);
            btnShare.setText("分享");
            btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
            btnShare.setTextColor(
                btnShare.getContext().getResources().getColor(R.color.color_ffaf22));
            String textMsg = WIN_MESSAGE_LONG.replace("prize", prizeItem.Title);
            tvContent.setText(textMsg);
            //调用发送消息的接口，私信到信息中心。

            sendWinnerMessage(prizeItem.PrizeItemId);
          }

          // The popup is closed only when both base info and prize are present; otherwise it stays
          // open.
          sharePopWindow.dismiss();
        }
      }

      // A failed share changes nothing, so a share-required prize keeps its share-to-claim layout.
      @Override public void shareFail() {

      }

      @Override public void onPopWindowDismiss() {
      }
    });

    //延迟显示奖品区域。
    ivCongratulation.postDelayed(new Runnable() {
      @Override public void run() {
        // Runs 1000 ms after init, on the UI thread through the view's handler, so the prize area
        // appears after the animations have started.
        vPrizeContainer.setVisibility(View.VISIBLE);
      }
    }, 1000);

    ((AnimationDrawable) ivStars.getDrawable()).start();
    ((AnimationDrawable) ivCongratulation.getDrawable()).start();

    //活动的信息
    BaseInfo baseInfo = raceData.getBaseInfo();
    PrizeItem prizeItem = raceData.getLottery();

    // With either value missing, the title, text and buttons keep their layout defaults and no
    // message is sent.
    if (baseInfo != null && prizeItem != null) {

      //标题
      tvTitle.setText(baseInfo.getTitle());
      //奖品logo
      if (!TextUtils.isEmpty(prizeItem.Cover)) {
        ImageLoader.displayImage(prizeItem.Cover, ivGoods, ImageLoader.getOptions());
      }
      //领奖按钮。
      btnWinning.setTag(prizeItem);

      String textMsg;

      LogUtil.d("item.PrizeType:" + prizeItem.PrizeType);
      // Types 3 and 4 take the points path: the share flag is cleared so sharing never gates them,
      // the claim button is hidden, and the point count replaces the goods image.
      if (3 == prizeItem.PrizeType || 4 == prizeItem.PrizeType) {
        //积分类型的直接领奖，并且普通分享。
        raceData.getLottery().IsShare = false;

        textMsg = WIN_MESSAGE_SIMPLE.replace("prize", prizeItem.Title);
        btnWinning.setVisibility(View.GONE);
        btnShare.setText("分享");
        btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
        btnShare.setTextColor(
            btnShare.getContext().getResources().getColor(R.color.color_ffaf22));

        tvIntegration.setVisibility(View.VISIBLE);
        ivIntegrationCoin.setVisibility(View.VISIBLE);
        tvIntegration.setText(prizeItem.JiFen + "");
        ivGoods.setVisibility(View.INVISIBLE);
        //提示积分变化。
        IntegrationEvent integrationEvent = new IntegrationEvent();
        // Posts the new balance (LeftJifen) and an operation label with the gained amount on the
        // default EventBus for any subscriber; for example, JiFen 50 yields a label containing 50.
        Integration integration = new Integration();
        integration.setBonusPoints(prizeItem.LeftJifen);
        integration.setOperation("获得" + prizeItem.JiFen + "乐币");
        integrationEvent.setIntegration(integration);
        EventBus.getDefault().post(integrationEvent);
      } else {
        // 如果需要要强制分享，并且目前没有分享过。
        LogUtil.d("item.IsShare :" + prizeItem.IsShare + "!getShared(): " + !getShared());
        // Share-required and not yet shared: only the relabelled share button is offered and no
        // message is sent yet; shareSuccess performs the claim step later.
        if (prizeItem.IsShare && !getShared()) {
          //分享领奖
          btnWinning.setVisibility(View.GONE);
          btnShare.setText("分享领奖");
          btnShare.setBackgroundResource(R.drawable.btn_game_help);
          btnShare.setTextColor(
              btnShare.getContext().getResources().getColor(R.color.color_754e03));

          textMsg = WIN_MESSAGE_SHARE.replace("prize", prizeItem.Title);
        } else {
          //领奖
          btnWinning.setVisibility(View.VISIBLE);
          btnShare.setText("分享");
          btnShare.setBackgroundResource(R.drawable.btn_game_cancel);
          btnShare.setTextColor(
              btnShare.getContext().getResources().getColor(R.color.color_ffaf22));

          textMsg = WIN_MESSAGE_LONG.replace("prize", prizeItem.Title);
          //调用发送消息的接口，私信到信息中心。
          sendWinnerMessage(prizeItem.PrizeItemId);
        }
      }

      //描述
      tvContent.setText(textMsg);
    }
  }

  //发送消息。
  private void sendWinnerMessage(String prizeItemId) {
    // Sends the activity ID and prize item ID; a result with a positive error code is only logged,
    // with no retry or UI change.
    RestClient.getRestMethod()
        .sendLotteryMessage(raceData.getActivityID(), prizeItemId,
            new OnRestCompletedListener<RestResult>() {
              @Override public void onCompleted(RestResult result) {
                if (result.getError() > 0) {
                  LogUtil.e(result.getMessage());
                }
              }
            });
  }

  /**
   * The key is the plain concatenation of phone ID, account ID and activity ID, so "p1", "a2" and
   * 37 give "p1a237". getShared must build it the same way. commit writes synchronously, so the
   * flag can be read back at once.
   */
  private void markShared() {
    String phoneID = raceLayer.getGame().getPhoneID();
    String accID = raceLayer.getGame().getAccID();
    String activityID = raceData.getActivityID() + "";
    String sharePrefix = phoneID + accID + activityID;

    PreferenceManager.getDefaultSharedPreferences(raceLayer.getActivity())
        .edit()
        .putBoolean(sharePrefix, true)
        .commit();
  }

  private void showShareDialog() {
    BaseInfo baseInfo = raceData.getBaseInfo();
    PrizeItem prizeItem = raceData.getLottery();

    // Nothing is shown when base info or prize is missing.
    if (baseInfo != null && prizeItem != null) {
      shareText = shareText.replace("title", baseInfo.getTitle());
      shareText = shareText.replace("prize", prizeItem.Title);

      //分享
      sharePopWindow.setShareTitle(shareTitle);
      sharePopWindow.setShareImageUrl(prizeItem.Cover);
      sharePopWindow.setCircleTitle("【畅行】" + shareText);
      // The link carries the activity ID as %1$d and a fixed type 2; %d needs an integral activity
      // ID, or String.format throws IllegalFormatConversionException.
      String link = String.format(
          "http://www.travel-share.example/webpage/activity/redirect.htm?aid=%1$d&type=%2$d",
          raceData.getActivityID(), 2);
      sharePopWindow.setTargetUrl(link);
      sharePopWindow.setShareContent("【畅行】" + shareText);
      sharePopWindow.setShareSinaContent("【畅行】" + shareText);
      // Anchored on the game activity's decor view, which covers the whole window.
      sharePopWindow.showAtLocation(raceLayer.getGame().getActivity().getWindow().getDecorView());
    }
  }

  /**
   * Reads the flag markShared writes, using the same key, and returns false when no share has been
   * recorded for this phone, account and activity.
   */
  public boolean getShared() {
    String phoneID = raceLayer.getGame().getPhoneID();
    String accID = raceLayer.getGame().getAccID();
    String activityID = raceData.getActivityID() + "";
    String sharePrefix = phoneID + accID + activityID;

    return PreferenceManager.getDefaultSharedPreferences(raceLayer.getActivity())
        .getBoolean(sharePrefix, false);
  }
}
