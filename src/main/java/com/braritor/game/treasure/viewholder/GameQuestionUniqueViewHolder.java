/*
 * Drives the treasure game's single-answer question dialog. init fills the title, progress and
 * goods strip from the data manager, and for type 4 questions it plays the NPC audio and shows the
 * prompt. An answer comes from the text box through the commit button or from a scan result event,
 * and both paths go through submitAnswer. submitAnswer checks the answer with the server and, on
 * success, closes the dialog and reports the win to the layer. The EventBus registration taken in
 * init is released in clickClose.
 */
package com.braritor.game.treasure.viewholder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.model.ScanEvents;
import com.braritor.upload.event.RestResult;
import com.braritor.net.RestClient;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.Goods;
import com.braritor.game.bean.Question;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.game.widgets.GViewPager;
import com.braritor.game.widgets.GamePauseDialog.GamePauseDialogBuilder;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Booty游戏中问答类
 */

public class GameQuestionUniqueViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {

  /**
   * Goods slots visible at once; shorter lists are padded up to this size, and the arrows appear
   * only above it.
   */
  private final int maxGoodsCount = 4;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_prompt)
  TextView tvPrompt;
  @BindView(R.id.lv_my_goods)
  GViewPager lvGoodsList;
  @BindView(R.id.tv_answer)
  EditText edtTxtAnswer;
  @BindView(R.id.pb_progress)
  ProgressBar pbProgress;
  @BindView(R.id.tv_progress_text)
  TextView tvProgress;
  @BindView(R.id.iv_arrow_left)
  View vArrowLeft;
  @BindView(R.id.iv_arrow_right)
  View vArrowRight;


  public GameQuestionUniqueViewHolder(TreasureLayer2 layer,
      TreasureDataManager manager, View view) {
    super(layer, manager, view);
  }

  @Override
  public void init() {

    // Without base info nothing is filled in and the holder is not registered for scan events.
    BaseInfo baseInfo = data.getBaseInfo();

    if (baseInfo != null) {
      setProgress(data.getProgressInt(), data.getTotal());
      tvTitle.setText(baseInfo.getTitle());
      Question question = data.getCurrentNpc().getQuestion();
      // Only type 4 questions play audio and set the prompt; other types leave the prompt text as
      // it was.
      if (4 == question.getType()) {
        host.playNPCAudio(question.getFilePath());
        tvPrompt.setText(question.getTitle());
      }
      showGoodsList(data.getGoodsBoxList());
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Turns a step count into a percentage with integer division, so 3 of 8 gives 300 / 8 = 37.
   * total must not be zero, or the division throws.
   */
  public void setProgress(int current, int total) {
    pbProgress.setProgress(current * 100 / total);
    tvProgress.setText("进度:" + current + "/" + total);
  }

  /**
   * Empty answers only show a toast. Otherwise the answer is sent with the activity id, the
   * current NPC's order, the fixed code "B" and the question id. A server error is only logged and
   * leaves the dialog open, while success closes it and then tells the layer the question was won.
   */
  private void submitAnswer(String answer) {
    if (TextUtils.isEmpty(answer)) {
      Toast.makeText(host.getGame().getActivity(), "请输入答案", Toast.LENGTH_SHORT).show();
    } else {
      BootyNPC coordinate = data.getCurrentNpc();
      Question question = coordinate.getQuestion();
      RestClient.getRestMethod()
          .checkAnswer(data.getActivityID(), coordinate.getOrder(), "B", question.getId(), answer,
              new OnRestCompletedListener<RestResult>() {
                @Override
                public void onCompleted(RestResult result) {
                  if(result.getError()>0){
                    LogUtil.d(result.getMessage());
                  }else {
                    clickClose(null);
                    host.ineedwinQuestion();
                  }
                }
              });
    }
  }

  /**
   * 显示物品列表
   *
   * @param goodslist 物品列表，不足的位置用空物品补齐
   */
  private void showGoodsList(ArrayList<Goods> goodslist) {
    // The list passed in is padded and reversed in place.
    if (goodslist == null) {
      goodslist = new ArrayList<>();
    }

    // Empty goods are inserted at the front and the list is then reversed, so the padding ends up
    // after the real goods: [A, B] becomes [E, E, A, B] and then [B, A, E, E].
    if (goodslist.size() < maxGoodsCount) {
      int margin = maxGoodsCount - goodslist.size();
      for (int i = 0; i < margin; i++) {
        goodslist.add(0, new Goods());
      }
    }

    if (goodslist.size() > maxGoodsCount) {
      vArrowLeft.setVisibility(View.VISIBLE);
      vArrowRight.setVisibility(View.VISIBLE);
    } else {
      vArrowLeft.setVisibility(View.INVISIBLE);
      vArrowRight.setVisibility(View.INVISIBLE);
    }

    Collections.reverse(goodslist);

    // Slot width is the strip image width minus both arrows, split four ways: a 400 px strip with
    // 40 px arrows gives (400 - 80) / 4 = 80 px per slot.
    final int LIST_VIEW_WIDTH =
        BitmapUtils.getBitmapWidth(host.getGame().getActivity(), R.drawable.my_goods);
    final int ARROW_WIDTH =
        BitmapUtils.getBitmapWidth(host.getGame().getActivity(), R.drawable.game_arrow_right);
    int ITEM_WIDTH = (LIST_VIEW_WIDTH - (ARROW_WIDTH * 2)) / maxGoodsCount;
    // The second argument is size - 4, which is 0 for any padded list and 2 for six goods.
    lvGoodsList.setData(
        new GoodsPagerAdapter(host.getGame().getActivity(), goodslist), goodslist.size() - 4,
        ITEM_WIDTH);
  }

  @OnClick(R.id.btn_scan_answer)
  public void clickScan(View view) {
    Activity activity = host.getGame().getActivity();
    Intent intent = new Intent(activity, CaptureActivity.class);
    intent.putExtra("extra_sacn_type", "scan_game_question_unique");
    activity.startActivityForResult(intent, MapDetailActivity.REQUEST_SCAN);
  }

  @OnClick(R.id.iv_question_commit)
  public void clickComit(View view) {
    // The emptiness check runs on the untrimmed text, so whitespace-only input passes it. That
    // input is then trimmed to empty and gets the "请输入答案" toast from submitAnswer.
    if (!TextUtils.isEmpty(edtTxtAnswer.getText().toString())) {
      submitAnswer(edtTxtAnswer.getText().toString().trim());
    } else {
      Toast.makeText(host.getGame().getActivity(), "不对不对", Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.iv_close)
  public void clickClose(View view) {
    // Unregistering first stops later scan events from submitting answers while the dialog is
    // closing.
    EventBus.getDefault().unregister(this);
    host.getScene().getDataManager().setBootyGoodsBoxIsOld();
    host.dismissDialog(TreasureLayer2.DIALOG_QUESTION_UNIQUE);
  }


  /**
   * 二维码扫描结果。
   */
  @SuppressWarnings("unused")
  public void onEvent(ScanEvents.ScanResultEvent event) {
    // Scanned text is shown in the answer box and submitted as it is, without the trim that typed
    // answers get.
    LogUtil.d("scanAnswer=" + event.text);
    edtTxtAnswer.setText(event.text);
    submitAnswer(event.text);
  }

  @OnClick(R.id.rl_progress_container)
  public void clickProgressContainer(View view) {
    // Confirming asks the server to stop the booty game. This dialog is closed and the game
    // stopped only on success, and a server error is just logged.
    new GamePauseDialogBuilder(view.getContext()).setPositiveButton("", new
        DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            int activityID=data.getActivityID();
              RestClient.getRestMethod()
                  .stopBootyGame(activityID,
                          new OnRestCompletedListener<RestResult>() {
                  @Override
                  public void onCompleted(RestResult result) {
                    if(result.getError()>0){
                      LogUtil.d(result.getMessage());
                    }else {
                      clickClose(null);
                      host.stopGame();
                    }
                  }
                });            }
        }).setNegativeButton("", null).create().show();
  }

  @OnClick(R.id.rl_title)
  public void clickTitle(View view) {
    host.startDetailInfo();
  }

}
