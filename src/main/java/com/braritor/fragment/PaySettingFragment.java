/*
 * Shows the payment-settings screen and sends its two buttons to new fragments. The layout is
 * inflated and bound with ButterKnife, the title is set once the host activity exists, and each
 * click pushes either the password-change fragment or the forgot-password verification fragment
 * through the base class's toNewFragment.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseEventFragment;
import com.braritor.slidemenuframe.R;

public class PaySettingFragment extends BaseEventFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_pay_setting,container,false);
        // Binding must happen before the view is returned so the generated binding can attach the
        // click listeners that call onClick.
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("支付设置");
    }

    @OnClick({R.id.update_pwd, R.id.forget_pwd})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick are routed here, so any other id falls through the
        // switch and nothing happens.
        switch (view.getId()) {
            case R.id.update_pwd:
                toNewFragment(new UpdatePayPwdFragment());
                break;
            case R.id.forget_pwd:
               toNewFragment(new ForgetPwdVerifyFragment());

                break;
        }
    }
}
