/*
 * Settings screen for linking Sina Weibo, WeChat and QQ accounts to the signed-in user. On
 * activity creation it paints each platform row from the third-party account stored in UserSession
 * and creates a ShareManager whose login success triggers a bind request; clicking an enabled row
 * starts that platform's login. The bind response arrives as a BindThirdAccountResponse event on
 * the main thread, which on success stores the returned user and repaints the rows through the
 * same loadBindState.
 */
package com.braritor.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.bean.User;
import com.braritor.net.response.BindThirdAccountResponse;
import com.braritor.manager.ShareManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindAccountFragment extends BaseEventFragment {

    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_qq)
    ImageView ivQQ;
    @BindView(R.id.tv_sina_bind)
    TextView txSinaBind;
    @BindView(R.id.tv_wx_bind)
    TextView txWxBind;
    @BindView(R.id.tv_qq_bind)
    TextView txQQBind;

    @BindView(R.id.lv_wx)
    RelativeLayout lvWx;
    @BindView(R.id.lv_sina)
    RelativeLayout lvSina;
    @BindView(R.id.lv_qq)
    RelativeLayout lvQq;


    /**
     * Refreshed from UserSession on each loadBindState call.
     */
    User currentUser;

    /**
     * Each row click logs an analytics event and starts that platform's login; the outcome comes
     * back through the listener set in onActivityCreated.
     */
    @OnClick(R.id.lv_sina)
    public void clickLvSina(View view) {
        MobclickAgent.onEvent(getActivity(), "SinaLogin");
        thirdLoginManager.loginSina();
    }

    @OnClick(R.id.lv_wx)
    public void clickLvWx(View view) {
        MobclickAgent.onEvent(getActivity(), "WXLogin");   //统计登录中微信登录
        thirdLoginManager.loginWEIXIN();
    }

    @OnClick(R.id.lv_qq)
    public void clickLvQQ(View view) {
        MobclickAgent.onEvent(getActivity(), "QQLogin");   //统计登录中qq登录
        thirdLoginManager.loginQQ();
    }

    /**
     * Created in onActivityCreated, so the click handlers depend on that having run first.
     */
    ShareManager thirdLoginManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.bind_account));
        // Runs after ButterKnife.bind in onCreateView, since it writes to the bound views.
        loadBindState();
        thirdLoginManager = new ShareManager(getActivity());
        thirdLoginManager.setThirdLoginListener(new ShareManager.ThirdLoginListener() {
            @Override
            public void onThirdLoginSuccess(ThirdLoginInfo info) {
                LogUtil.d(info.getId());
                LogUtil.d(info.getOpenId());
                // The platform id, openId and unionid are sent together with the response class
                // name; the reply is expected as a BindThirdAccountResponse, which onEvent
                // handles.
                getRestMethod().bindPhoneThirdAccount(getActivity(), BindThirdAccountResponse.class.getName(),
                        info.getId(), info.getOpenId(), info.getUnionid());
            }

            @Override
            public void onThirdLoginFail(int errCode) {
                // A failed login only logs the code; the rows and the session stay as they were.
                LogUtil.e("onThirdLoginFail: " + errCode);
            }

        });
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; an id of 0 removes the right drawable, as used for already-bound rows.
     */
    public void setCompoundDrawablesRight(TextView textView, @DrawableRes int id) {

        if (id != 0) {
            Drawable drawableRight = getResources().getDrawable(id);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * With no third-party account record the method returns early and the rows keep their layout
     * defaults.
     */
    private void loadBindState() {
        currentUser = UserSession.getCurrentUser(getActivity());
        if (currentUser.getThirdAccount() == null) {
            return;
        }
        // Each platform follows the same pattern: a bound account shows the bound icon, gray text,
        // no arrow and a disabled row so it cannot be bound again; an unbound one shows the
        // unbound icon, highlighted text, a right arrow and an enabled row.
        if (currentUser.getThirdAccount().isWeiBo()) {
            ivSina.setImageResource(R.drawable.iv_bind_sina);
            txSinaBind.setText(getString(R.string.binded));
            txSinaBind.setTextColor(getResources().getColor(R.color.register_gray));
            setCompoundDrawablesRight(txSinaBind, 0);
            lvSina.setEnabled(false);
        } else {
            ivSina.setImageResource(R.drawable.iv_unbind_sina);
            txSinaBind.setText(getString(R.string.bind_promptly));
            txSinaBind.setTextColor(getResources().getColor(R.color.binded_text));
            setCompoundDrawablesRight(txSinaBind, R.drawable.arrow_right);
            lvSina.setEnabled(true);
        }


        if (currentUser.getThirdAccount().isWeiXin()) {
            ivWx.setImageResource(R.drawable.iv_bind_wx);
            txWxBind.setText(getString(R.string.binded));
            txWxBind.setTextColor(getResources().getColor(R.color.register_gray));
            setCompoundDrawablesRight(txWxBind, 0);
            lvWx.setEnabled(false);
        } else {
            ivWx.setImageResource(R.drawable.iv_unbind_wx);
            txWxBind.setText(getString(R.string.bind_promptly));
            txWxBind.setTextColor(getResources().getColor(R.color.binded_text));
            setCompoundDrawablesRight(txWxBind, R.drawable.arrow_right);
            lvWx.setEnabled(true);

        }

        if (currentUser.getThirdAccount().isQQ()) {
            ivQQ.setImageResource(R.drawable.iv_bind_qq);
            txQQBind.setText(getString(R.string.binded));
            txQQBind.setTextColor(getResources().getColor(R.color.register_gray));
            setCompoundDrawablesRight(txQQBind, 0);
            lvQq.setEnabled(false);
        } else {
            ivQQ.setImageResource(R.drawable.iv_unbind_qq);
            txQQBind.setText(getString(R.string.bind_promptly));
            txQQBind.setTextColor(getResources().getColor(R.color.binded_text));
            setCompoundDrawablesRight(txQQBind, R.drawable.arrow_right);
            lvQq.setEnabled(true);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindThirdAccountResponse event) {
        // An error code above zero shows the server message for 3000 ms; zero or below counts as
        // success.
        if (event.getError() > 0) {
            ToastManager.getInstance().show(event.getMessage() + "", 3000L);
        } else {
            // On success the returned JSON user replaces the session user, and loadBindState
            // re-reads it to repaint all three rows.
            User user = JsonUtils.parseObject(event.getVal(), User.class);
            UserSession.bindUser(getActivity(), user);
            loadBindState();
        }
    }

}
