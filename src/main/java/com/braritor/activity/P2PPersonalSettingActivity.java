/*
 * A chat settings screen for one other user. onCreate reads the app user id and the IM account id
 * from the intent, hooks the block-messages switch, requests the user detail over REST, and reads
 * the current black-list state from the NIM FriendService. The detail callback fills the profile
 * views. The follow button's label also serves as the follow state sent with the next follow
 * request. AttentionEvent and RemarkUpdateEvent, delivered on the main thread, update the button
 * and the remark. Toggling the switch adds the IM account to the black list or removes it, and
 * turns the switch back when the device is offline or the call fails.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.yilule_bean.ImUserDetailInfo;
import com.netease.nim.uikit.yilule_bean.UserDetail;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.net.RestClient;
import com.braritor.net.event.RemarkUpdateEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.util.ViewStateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class P2PPersonalSettingActivity extends BaseActivity {
	/**
	 * The app-side user id, used for the REST calls and passed to the screens opened from here.
	 */
	private String userId;
	/**
	 * The IM account id; every FriendService call uses this rather than userId.
	 */
	private String yxId;
	@BindView(R.id.im_avatar)
	CircleImageView imAvatar;
	@BindView(R.id.im_real_name)
	ImageView imRealName;
	@BindView(R.id.im_user_name)
	TextView imUserName;
	@BindView(R.id.im_sex)
	TextView imSex;
	@BindView(R.id.im_star)
	ImageView imStar;
	@BindView(R.id.im_authentication)
	ImageView imAuthentication;
	@BindView(R.id.im_townee)
	ImageView imTownee;
	@BindView(R.id.im_remark_text)
	TextView imRemarkText;
	@BindView(R.id.im_new_notify)
	SwitchButton imNewNotify;
	@BindView(R.id.im_attention_btn)
	TextView imAttentionBtn;
	@BindView(R.id.im_remark)
	RelativeLayout imRemark;
	private static final String yxIdKey = "yxId";

	/**
	 * 获取用户详情所需数据
	 */
	public static void startP2PPersonalSettingActivity(Context context, String userId, String ownerMark) {
		// ownerMark is stored under yxIdKey and read back into yxId, so callers must pass the IM
		// account id there.
		Intent intent = new Intent(context, P2PPersonalSettingActivity.class);
		intent.putExtra("extra_id", userId);
		intent.putExtra(yxIdKey, ownerMark);
		context.startActivity(intent);
	}


	/**
	 * An error code above zero shows the server message for 3000 ms. A response that parses to
	 * null leaves every view as laid out.
	 */
	private OnRestCompletedListener userDetailCallback = new OnRestCompletedListener<RestResponse>() {
		@Override
		public void onCompleted(RestResponse rest) {
			requestDone();
			if (rest.getError() > 0) {
				ToastManager.getInstance().show(rest.getMessage(), 3000L);
			} else {
				ImUserDetailInfo info = JsonUtils.parseObject(rest.getVal(), ImUserDetailInfo.class);
				if (info != null) {
					showUserDetail(info);
				}
			}
		}
	};

	private void showUserDetail(ImUserDetailInfo info) {
		UserDetail userDetail = info.getUserDetail();
		ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(userDetail.getUserPhoto()), imAvatar, ImageLoadManager.getHeadOptions());
		imUserName.setText(userDetail.getUserName());
		imRealName.setVisibility(userDetail.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
		imAuthentication.setVisibility(userDetail.isHeadValidate() ? View.VISIBLE : View.GONE);
		ViewStateHelper.setSex(imSex, userDetail.getUserSex(), userDetail.getUserAgeLevel());
		ViewStateHelper.setStar(imStar, userDetail.getUserSex(), userDetail.isTourStar());
		imTownee.setVisibility(userDetail.isTownee() ? View.VISIBLE : View.GONE);
		imRemarkText.setText(userDetail.getRemark());
		// zan is the follow state. It decides the remark row's visibility and the follow button's
		// label and colours, which onEvent(AttentionEvent) later sets again with the same choices.
		boolean zan = info.isZan();
		/**
		 * 显示备注按钮
		 */
		imRemark.setVisibility(zan ? View.VISIBLE : View.GONE);
		/**
		 * 更新关注按钮的背景和颜色
		 */
		imAttentionBtn.setText(zan ? "取消关注" : "加关注");
		// When following, the button has a white background and blue text; otherwise it has a blue
		// background and white text.
		imAttentionBtn.setBackgroundResource(zan ? R.drawable.bg_im_personal_setting_attention_white : R.drawable.bg_im_personal_setting_attention_blue);
		imAttentionBtn.setTextColor(zan ? Color.parseColor("#ff00a8ff") : Color.parseColor("#ffffffff"));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p2p_personal_setting);
		ButterKnife.bind(this);
		setTitle("聊天设置");
		userId = getIntent().getStringExtra("extra_id");
		yxId = getIntent().getStringExtra(yxIdKey);
		// The switch listener is set before showBlackListState moves the switch to the stored
		// state.
		setupBlackListSwitch();
		requestUserDetail();
		showBlackListState();
	}


	private void setupBlackListSwitch() {
		imNewNotify.setOnChangedListener(blackListListener);
	}


	private void showBlackListState() {
		FriendService friendService = NIMClient.getService(FriendService.class);
		// This reads local SDK state and returns at once, unlike the REST detail request started
		// just before.
		boolean inBlack = friendService.isInBlackList(yxId);
		imNewNotify.setCheck(inBlack);
	}


	/**
	 * 获取个人信息
	 */
	private void requestUserDetail() {
		obtainRestMethodWithProgress().iMGetUserDetail(userId, userDetailCallback);
	}

	@OnClick({R.id.im_personal_info, R.id.im_attention_btn, R.id.im_remark})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.im_personal_info:
				TrystZoneActivity.startTrystZoneActivity(this, userId);
				break;
			case R.id.im_remark:
				ImUpdateNickNameActivity.startImUpdateNickNameActivity(this, imRemarkText.getText().toString(), 0, userId, null);
				break;
			case R.id.im_attention_btn:
				// The visible label is the follow state: "取消关注" means the user is followed, so 0
				// is sent; any other label sends 1. The reply comes back as an AttentionEvent.
				String ip = imAttentionBtn.getText().toString();
				RestClient.getRestMethod().tourDatingAttention(this, AttentionEvent.class.getName(), userId, ip.equals("取消关注") ? 0 : 1, userId);
				// The progress shown here is hidden in onEvent(AttentionEvent), whether the
				// request succeeded or failed.
				showProgress(true);
				break;

		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AttentionEvent event) {
		showProgress(false);
		// On an error the button keeps its old label, so the next click sends the same request
		// again.
		if (event.getError() <= 0) {
			// The "type" param carries the 0 or 1 sent from onClick. For example, 1 gives the
			// "取消关注" label, a white background and a visible remark row.
			int type = Integer.parseInt(event.getParamByName("type"));
			imAttentionBtn.setText(type == 1 ? "取消关注" : "加关注");
			imAttentionBtn.setBackgroundResource(type == 1 ? R.drawable.bg_im_personal_setting_attention_white : R.drawable.bg_im_personal_setting_attention_blue);
			imAttentionBtn.setTextColor(type == 1 ? Color.parseColor("#ff00a8ff") : Color.parseColor("#ffffffff"));
			imRemark.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onReceiveMessage() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RemarkUpdateEvent event) {
		if (event.getError() <= 0) {
			String remarkName = event.getParamByName("remark");
			imRemarkText.setText(remarkName);
			// The new remark is also handed to P2PMessageActivity, along with updating this
			// screen's text.
			P2PMessageActivity.uptateRemark(remarkName);

		}
	}

	/**
	 * checkState is the switch's new position. Each failure path sets it back to !checkState so
	 * the switch matches the black list again.
	 */
	private SwitchButton.OnChangedListener blackListListener = new SwitchButton.OnChangedListener() {
		@Override
		public void OnChanged(View v, final boolean checkState) {
			// 判断是否有网络
			if (!NetworkUtil.isNetAvailable(P2PPersonalSettingActivity.this)) {
				Toast.makeText(P2PPersonalSettingActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
				// When offline, no SDK call is made and the switch goes straight back to its
				// previous position.
				imNewNotify.setCheck(!checkState);
				return;
			}


			if (checkState) {
				// 将指定用户加入黑名单
				NIMClient.getService(FriendService.class).addToBlackList(yxId).setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						Toast.makeText(P2PPersonalSettingActivity.this, "屏蔽消息成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailed(int code) {
						// Code 408 is shown as the no-network message; any other code is shown as
						// a number.
						if (code == 408) {
							Toast.makeText(P2PPersonalSettingActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(P2PPersonalSettingActivity.this, "on failed：" + code, Toast.LENGTH_SHORT).show();
						}
						imNewNotify.setCheck(!checkState);
					}

					@Override
					public void onException(Throwable exception) {

					}
				});
			} else {
				// 将指定用户从黑名单中移除
				NIMClient.getService(FriendService.class).removeFromBlackList(yxId).setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						Toast.makeText(P2PPersonalSettingActivity.this, "取消屏蔽消息成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailed(int code) {
						// The same handling as for adding, but here the switch goes back to
						// checked.
						if (code == 408) {
							Toast.makeText(P2PPersonalSettingActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(P2PPersonalSettingActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
						}
						imNewNotify.setCheck(!checkState);
					}

					@Override
					public void onException(Throwable exception) {

					}
				});
			}
		}
	};
}
