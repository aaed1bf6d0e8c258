/*
 * Shows the signed-in user's nickname, head picture and bonus points on the personal centre page,
 * and sends taps on its rows to other screens. refreshUserInfo fills the three display views once
 * the activity exists, again on each action_update_user broadcast, and after a successful login;
 * bonus point and head change events update single parts. Tapping a row that needs an account
 * while logged out opens LoginActivity for a result with loginRequestCode, and onActivityResult
 * then refreshes. The views must be bound before any of these refresh paths run.
 */
package com.braritor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismApp;
import com.braritor.activity.CouponActivity;
import com.braritor.activity.FeedbackActivity;
import com.braritor.activity.IntegralMallActivity;
import com.braritor.activity.IntegrationActivity;
import com.braritor.activity.LoginActivity;
import com.braritor.activity.MyCommentActivity;
import com.braritor.activity.MyKeyActivity;
import com.braritor.activity.MyOfflineMapActivity;
import com.braritor.activity.MyPayActivity;
import com.braritor.activity.PersonalInfoActivity;
import com.braritor.activity.PrizeMessageListActivity;
import com.braritor.activity.SettingActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.User;
import com.braritor.event.BonusPointsEvent;
import com.braritor.event.HeadChangedEvent;
import com.braritor.manager.ImageOptions;
import com.braritor.manager.UserManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.AppLog;
import com.umeng.analytics.MobclickAgent;

public class MyInfoFragment extends BaseEventFragment {

    //用于获取登录结果
    public static final int loginRequestCode = 201;

    private final String tag = "MyInfoFragment";

    /**
     * Left package-private so MyInfoFragment$$ViewBinder, in the same package, can assign these
     * fields directly; they stay null until onCreateView binds the layout.
     */
    @BindView(R.id.tv_integration)
    TextView tv_integration;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_my_info_center, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run at this point, so the bound views exist when
        // refreshUserInfo below and any later broadcast touch them.
        IntentFilter intentFilter = new IntentFilter("action_update_user");
        getActivity().registerReceiver(userUpdateReceiver, intentFilter);
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onActivityCreated; Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered, so
        // this relies on onActivityCreated having run.
        getActivity().unregisterReceiver(userUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing; onPause ends it with the same page name, so the two
        // strings must stay equal.
        MobclickAgent.onPageStart("MyInfoFragment");
    }

    private BroadcastReceiver userUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered without a handler, so onReceive runs on the main thread
            // and may touch the views directly.
            refreshUserInfo();
        }
    };

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Logged in: the nickname is cut to its first 8 characters, so a 12-character name keeps
        // characters 0 to 7 and a 5-character name is shown whole; the head picture comes from the
        // user record and the points from the app.
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            String nickname = user.getNickName();
            String pic = user.getNewUserPhoto();

            String nickName;
            //用户名称长度限制
            if (nickname.length() > 8) {
                nickName = nickname.substring(0, 8);
            } else {
                nickName = nickname;
            }
            tvNickname.setText(nickName);
            loadHeadImage(pic);

            AppLog.d("积分： " + getApp().getBonusPoints());
            showBonusPoints(getApp().getBonusPoints());

        } else {
            // Logged out: placeholder text and the default head are shown, and passing 0 hides the
            // points view.
            tvNickname.setText(R.string.my_info_nickname_prompt);
            ivHead.setImageResource(R.drawable.head_default);
            showBonusPoints(0);
        }
    }

    @OnClick(R.id.ll_user_info)
    public void clickUserInfo(View v) {
        // Six rows (user info, message, mall, integration, comment, coupon) check login first; the
        // other five open their screen whether or not the user is logged in.
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
        } else {
            // The login result comes back through onActivityResult with this request code.
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
        }
    }

    @OnClick(R.id.ll_order)
    public void clickOrder(View v) {
        startActivity(new Intent(getActivity(), MyPayActivity.class));
    }

    @OnClick(R.id.ll_offline_map)
    public void clickOfflineMap(View v) {
        startActivity(new Intent(getActivity(), MyOfflineMapActivity.class));
    }

    @OnClick(R.id.ll_key)
    public void clickKey(View v) {
        startActivity(new Intent(getActivity(), MyKeyActivity.class));
    }

    @OnClick(R.id.ll_message)
    public void clickMessage(View v) {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), PrizeMessageListActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
        }
    }

    @OnClick(R.id.ll_mall)
    public void clickMall(View v) {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), IntegralMallActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
        }
    }

    @OnClick(R.id.ll_integration)
    public void clickIntegration(View v) {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), IntegrationActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
        }
    }

    @OnClick(R.id.ll_comment)
    public void clickComment(View v) {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), MyCommentActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
        }
    }

    @OnClick(R.id.ll_feedback)
    public void clickFeedback(View v) {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.ll_settings)
    public void clickSettings(View v) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.ll_coupon)
    public void clickCoupon(View v) {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), CouponActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyInfoFragment");
    }

    /**
     * 显示用户积分
     */
    private void showBonusPoints(int analogBonusPoints) {
        // Zero and negative totals hide the view entirely rather than showing a count.
        if (analogBonusPoints <= 0) {
            tv_integration.setVisibility(View.GONE);
        } else {
            tv_integration.setVisibility(View.VISIBLE);
            String points = getString(R.string.my_info_point, analogBonusPoints);

            SpannableString ss = new SpannableString(points);
            // Colours the text from character index 5 to the end with an opaque ARGB colour, so
            // the formatted string must be at least 5 characters long; for a 9-character string
            // the span covers indexes 5 to 8. EXCLUSIVE_EXCLUSIVE keeps text inserted later at
            // either edge uncoloured.
            ss.setSpan(new ForegroundColorSpan(0xffffe74c), 5, points.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_integration.setText(ss);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login started from this fragment that ends with RESULT_OK refreshes; a cancelled
        // login leaves the logged-out view as it was.
        if (requestCode == loginRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                //登录成功
                refreshUserInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当数据刷新时，更新显示的数据
     */
    public void onEvent(BonusPointsEvent event) {
        if (UserManager.getInstance().isLogin()) {
            showBonusPoints((getApp()).getBonusPoints());
        } else {
            showBonusPoints(0);
        }
    }

    public void onEvent(HeadChangedEvent event) {
        if (UserManager.getInstance().isLogin()) {
            // Uses the picture carried by the event rather than the user record; the event is
            // ignored when logged out so the default head stays.
            loadHeadImage(event.getmPic());
        }
    }

    private void loadHeadImage(String pic) {
        if (TextUtils.isEmpty(pic)) {
            ivHead.setImageResource(R.drawable.head_default);
        } else {
            // The dp_70 dimension converted to whole pixels; the same value is passed to
            // getImageServer as both width and height.
            int size = getResources().getDimensionPixelOffset(R.dimen.dp_70);
            pic = ARoadTourismApp.getInstance().getImageServer(pic, size, size, 0);
            // displayImage loads asynchronously, so the view keeps its previous image until the
            // download finishes.
            ImageLoader.getInstance().displayImage(pic, ivHead, ImageOptions.getHeadOptions());
        }
    }
}
