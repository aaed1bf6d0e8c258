/*
 * Shows the signed-in user's phone number and opens the third-party account binding screen on tap.
 * The layout is inflated in onCreateView, and onActivityCreated then fills it through getView(),
 * which relies on that view already existing.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.UserSession;
import com.braritor.activity.BindAccountActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.UserProfile;
import com.braritor.slidemenuframe.R;

/**
 * 账户与安全：显示登录手机号，进入第三方账号绑定。
 */
public class AccountAndSecurityFragment extends BaseEventFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_and_security, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("账户与安全");
        // With no stored profile, the phone field is set to an empty string instead of being read
        // through a null profile.
        UserProfile profile = UserSession.getCurrentUserDetail(getActivity());
        TextView phone = (TextView) getView().findViewById(R.id.account_phone);
        phone.setText(profile == null ? "" : profile.getUserDetail().getPhoneNum());
        // Each tap starts a new BindAccountActivity on top of the current activity.
        getView().findViewById(R.id.account_third_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BindAccountActivity.class));
            }
        });
    }
}
