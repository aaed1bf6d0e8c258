/*
 * Runs the first-launch guide: four paged screens with a circle indicator, plus buttons to open
 * the login screen, log in through WeChat, or skip. The skip button and a completed login both end
 * in finishGuidance, which records the current version and posts GuidanceFinishEvent for the host.
 * WeChat login is chained: the ShareManager callback passes the third-party ids to
 * phoneThirdLogin, a success binds the returned User and then fetches the zone through myZone, and
 * loginCallback posts the LoginResponse that this fragment's own subscriber turns into
 * finishGuidance.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.activity.BindPhoneActivity;
import com.braritor.activity.UserActivity;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.event.GuidanceFinishEvent;
import com.braritor.manager.ShareManager;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.net.event.login.ThirdLoginUserEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.TabViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuidanceFragment extends BaseEventFragment {
    @BindView(R.id.guidance_pager)
    TabViewPager mPager;
    @BindView(R.id.guidance_indicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.guidance_bottom)
    LinearLayout guidanceBottom;
    /**
     * Page fragments in pager order; indexes match ViewPager positions, so items.get(position) is
     * the page being shown.
     */
    private final List<GuidanceItemFragment> items = new ArrayList<>();
    private Animation fadeInAnimation;
    private CustomFragmentPagerAdapter pagerAdapter;
    private ShareManager thirdLoginManager;

    public static GuidanceFragment newInstance() {
        return new GuidanceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guidance, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        thirdLoginManager = new ShareManager(getActivity());
        thirdLoginManager.setThirdLoginListener(new ShareManager.ThirdLoginListener() {

            @Override
            public void onThirdLoginSuccess(ThirdLoginInfo info) {
                // Only a non-null success result starts the server login; the failure callback
                // does nothing.
                if (null != info) {
                    loginWithThirdParty(info);
                }
            }

            @Override
            public void onThirdLoginFail(int loginChannel) {
            }
        });

        // Every page is created with the same two zero arguments; only the layout differs.
        items.add(GuidanceItemFragment.newInstance(R.layout.item_guidance_01, 0, 0));
        items.add(GuidanceItemFragment.newInstance(R.layout.item_guidance_02, 0, 0));
        items.add(GuidanceItemFragment.newInstance(R.layout.item_guidance_03, 0, 0));
        items.add(GuidanceItemFragment.newInstance(R.layout.item_guidance_04, 0, 0));
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportActivity().getSupportFragmentManager());
        pagerAdapter.setData(items);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mPager);
        // Page changes are observed through the indicator, which was attached to the pager on the
        // line above.
        mIndicator.setOnPageChangeListener(pageChangeListener);
        // Logged-in users still see the pages but not the bottom buttons; INVISIBLE keeps the
        // space reserved.
        guidanceBottom.setVisibility(UserSession.isLogin() ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.guidance_read)
    public void clickLogin(View v) {
        MobclickAgent.onEvent(getActivity(), "W1");
        startActivity(new Intent(getActivity(), UserActivity.class));
    }

    @OnClick(R.id.guidance_third_login)
    public void clickWxLogin(View v) {
        MobclickAgent.onEvent(getActivity(), "W5");
        UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
        // Login starts only if WeChat is installed; otherwise a short toast is shown and nothing
        // else happens.
        if (umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            thirdLoginManager.loginWEIXIN();
        } else {
            Toast.makeText(getActivity(), getString(R.string.prompt_not_install_weixin), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.guidance_login)
    public void clickRead(View v) {
        MobclickAgent.onEvent(getActivity(), "W6");
        finishGuidance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is animated on every resume, because ViewPager does not call
        // onPageSelected for the page shown initially.
        items.get(0).startAnimation();
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            items.get(position).startAnimation();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResponse userLoginEvent) {
        // Also reached from loginCallback, which posts the LoginResponse itself after a successful
        // zone fetch.
        finishGuidance();
    }

    private OnRestCompletedListener<LoginResponse> loginCallback = new OnRestCompletedListener<LoginResponse>() {
        @Override
        public void onCompleted(LoginResponse loginEvent) {
            requestDone();
            // A positive error code shows the server message; a success still needs a profile with
            // a user detail, or a fixed failure toast is shown.
            if (loginEvent.getError() > 0) {
                showToast(loginEvent.getMessage());
            } else {
                UserProfile profile = loginEvent.getZone();
                if (profile == null || profile.getUserDetail() == null) {
                    showToast("登录失败，请联系客服");
                } else {
                    // With ThreadMode.MAIN and a post made on the main thread, EventBus delivers
                    // at once, so finishGuidance runs before UserSession.bindUser stores the
                    // profile.
                    EventBus.getDefault().post(loginEvent);
                    UserSession.bindUser(getActivity(), profile);
                }
            }
        }
    };

    private void loginWithThirdParty(final ThirdLoginInfo info) {
        getRestMethod().phoneThirdLogin(info.getId(), info.getOpenId(), info.getUnionid(), new OnRestCompletedListener<ThirdLoginUserEvent>() {
            @Override
            public void onCompleted(ThirdLoginUserEvent thirdLoginUserEvent) {
                requestDone();
                // Zero or a negative error code is success: the returned User is bound first, then
                // the full zone is requested and its reply handled by loginCallback.
                if (thirdLoginUserEvent.getError() <= 0) {
                    User user = thirdLoginUserEvent.getUser();
                    UserSession.bindUser(getActivity(), user);
                    getRestMethod().myZone(loginCallback);
                } else {
                    if (thirdLoginUserEvent.getError() == 200025) {//该第三方登陆未绑定手机号
                        // info is serialized to JSON under extra_data so the bind-phone screen
                        // receives the same third-party ids.
                        startActivity(new Intent(getActivity(), BindPhoneActivity.class).putExtra(
                                "extra_data", JsonUtils.toJSONString(info)));
                    } else if (thirdLoginUserEvent.getError() == 200011) {
                        showToast(thirdLoginUserEvent.getMessage());
                        LogUtil.d(thirdLoginUserEvent.getMessage());
                    } else {//请求错误
                        LogUtil.e("" + thirdLoginUserEvent.getError());
                    }
                }
            }
        });
    }

    private void finishGuidance() {
        // Shared exit for the skip button and for a completed login; no screen is closed here, the
        // posted event is the only signal.
        ARoadTourismAppLike.getInstance().setCurrentVersion();
        EventBus.getDefault().post(new GuidanceFinishEvent());
    }
}
