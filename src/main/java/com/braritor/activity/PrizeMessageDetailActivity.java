/*
 * Shows one prize message passed in as JSON and adapts its actions to the message type.
 * showMessage parses the extra into PrizeMessageData, fills title, time and content, then toggles
 * the code image, the two prize buttons and the friend button by type. Only type 1 parses the
 * additional JSON into PrizeCodeInfo. That sets awardId and either draws a 2D code for item type
 * "1" or reveals the get-prize button for item type "2". The click handlers carry awardId and the
 * PrizeCodeInfo fields into the game and IM screens.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_bean.PrizeMessageData;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.PrizeCodeInfo;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

public class PrizeMessageDetailActivity extends BaseActivity {
    public static final String EXTRA_PRIZE_MESSAGE_DATA = "extra_prizemessagedata";

    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_send_time)
    TextView msgSendTime;
    @BindView(R.id.tv_message_detail)
    TextView   tvMessageDetail;
    @BindView(R.id.iv_DCodeView)
    ImageView  ivDCodeView;
    @BindView(R.id.tv_message_code)
    TextView   tvMessageCode;
    @BindView(R.id.btn_get_prize)
    TextView   btnGetPrize;
    @BindView(R.id.btn_go_prize)
    TextView   btnGoPrize;
    @BindView(R.id.my_friend)
    TextView   myFriend;
    @BindView(R.id.lv_GoPrize)
    LinearLayout lvGoPrize;


    /**
     * Both are set only on the type 1 path with parseable additional data. Otherwise prizeCodeInfo
     * stays null and the get-prize and friend handlers skip the order screen.
     */
    private PrizeCodeInfo prizeCodeInfo;
    private String awardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setTitle(R.string.activity_messagelist_mymessage);
        showMessage();
    }

    private void showMessage() {
        // Any exception while parsing or filling views is printed and stops the remaining setup,
        // leaving later views as the layout defines them.
        try {

            String messageData = getIntent().getStringExtra(EXTRA_PRIZE_MESSAGE_DATA);
            PrizeMessageData messageInfo = JsonUtils.parseObject(messageData, PrizeMessageData.class);
            LogUtil.d("messageInfo: "+JsonUtils.toJSONString(messageInfo));
            msgTitle.setText(messageInfo.getTitle());
            msgSendTime.setText(messageInfo.getCreateTime());
            tvMessageDetail.setText(messageInfo.getContent());
            // Types 10 and 11 hide both prize buttons and differ only in the friend button. Type 2
            // and any unlisted type hide only the code image and keep the layout defaults for the
            // buttons.
            switch (messageInfo.getType()) {
                case 10:
                    btnGoPrize.setVisibility(View.GONE);
                    btnGetPrize.setVisibility(View.GONE);
                    myFriend.setVisibility(View.GONE);
                    break;
                case 2:
                    ivDCodeView.setVisibility(View.GONE);
                    break;
                case 1:
                    ivDCodeView.setVisibility(View.VISIBLE);
                    Log.d("debug",messageInfo.getAdditional());
                    prizeCodeInfo = JsonUtils.parseObject(messageInfo.getAdditional(), PrizeCodeInfo.class);
                    if (null != prizeCodeInfo) {
                        awardId = prizeCodeInfo.getAid();
                        // Item type is compared as a string. "1" draws the code and prints it as
                        // text, "2" hides the image and shows the get-prize button, and anything
                        // else, including null, only hides the image.
                        if ("1".equals(prizeCodeInfo.getPrizeItemType()))
                        {
                            int codeViewSize = getResources().getDimensionPixelOffset(R.dimen.dcodeViewSize);
                            try {
                                // The side length comes from the dcodeViewSize dimension in
                                // pixels. An encoding failure is caught here, so the code text
                                // below is still set.
                                Bitmap b = BitmapUtils.Create2DCode(prizeCodeInfo.getCode(), codeViewSize);
                                ivDCodeView.setImageBitmap(b);
                            } catch (com.google.zxing.WriterException e) {
                                e.printStackTrace();
                            }
                            tvMessageCode.setText("兑奖码：" + prizeCodeInfo.getCode());
                        }
                        else if ("2".equals(prizeCodeInfo.getPrizeItemType())) {
                            ivDCodeView.setVisibility(View.GONE);
                            btnGetPrize.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            LogUtil.d(prizeCodeInfo.getPrizeItemType());
                            ivDCodeView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 11:
                    btnGoPrize.setVisibility(View.GONE);
                    btnGetPrize.setVisibility(View.GONE);
                    myFriend.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivDCodeView.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btn_go_prize)
    public void onClickAwardList(View view) {
        Intent intent = new Intent(PrizeMessageDetailActivity.this, GameInfoActivity.class);
        intent.putExtra("extra_id", awardId);
        intent.putExtra("extra_type", "2");
        startActivity(intent);
    }

    @OnClick(R.id.btn_get_prize)
    public void onClickAward(View view) {
        if (null != prizeCodeInfo) {
            Intent intent = new Intent(PrizeMessageDetailActivity.this, GameOrderActivity.class);
            intent.putExtra("extra_id", awardId + "");
            intent.putExtra("extra_accid", UserSession.getCurrentAccountId());
            intent.putExtra("extra_prizeitem_id", prizeCodeInfo.getPrizeItemId());
            intent.putExtra("extra_prizetype", prizeCodeInfo.getPrizeType());
            startActivity(intent);
        }
    }

    @OnClick(R.id.my_friend)
    public void onClickFriend(View view) {
        // The IM center is always opened. When prize data is present, the order screen is started
        // right after it with the same extras as onClickAward.
        Intent intent = new Intent(this, ImCenterActivity.class);
        startActivity(intent);

        if (null != prizeCodeInfo) {
            Intent intent1 = new Intent(PrizeMessageDetailActivity.this, GameOrderActivity.class);
            intent1.putExtra("extra_id", awardId + "");
            intent1.putExtra("extra_accid", UserSession.getCurrentAccountId());
            intent1.putExtra("extra_prizeitem_id", prizeCodeInfo.getPrizeItemId());
            intent1.putExtra("extra_prizetype", prizeCodeInfo.getPrizeType());
            startActivity(intent1);
        }
    }

    @Override
    public void onHomeAsUpClick() {
        // RESULT_OK tells the caller the message was viewed.
        setResult(RESULT_OK);
        super.onHomeAsUpClick();
    }
}
