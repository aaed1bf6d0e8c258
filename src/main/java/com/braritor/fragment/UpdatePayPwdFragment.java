/*
 * Collects the old, new and confirmed pay passwords and checks them when commit is pressed,
 * showing a toast for the first problem found.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseEventFragment;
import com.braritor.slidemenuframe.R;

/**
 * 修改支付密码的碎片
 */

public class UpdatePayPwdFragment extends BaseEventFragment {

    @BindView(R.id.pwd_old)
    EditText pwdOld;
    @BindView(R.id.pwd_new)
    EditText pwdNew;
    @BindView(R.id.pwd_confirm_new)
    EditText pwdConfirmNew;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_update_pay_pwd,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick(R.id.commit)
    public void onClick() {
        //获取输入
        String oldPwd=pwdOld.getText().toString().trim();
        String newPwd=pwdNew.getText().toString().trim();
        String confirmPwd=pwdConfirmNew.getText().toString().trim();
        // Input is trimmed, so spaces alone count as empty. Checks run in order and only the first
        // failure is shown: old 123, new 123 and confirm 456 reports the same-password message,
        // not the mismatch.
        if (TextUtils.isEmpty(oldPwd)){
            showToast("请输入原支付密码");
        }else if (TextUtils.isEmpty(newPwd)){
            showToast("请输入新支付密码");
        }else if (TextUtils.isEmpty(confirmPwd)){
            showToast("请输入确认支付密码");
        }else if (newPwd.equals(oldPwd)){
            showToast("新支付密码与原支付密码相同");
        }else if (!newPwd.equals(confirmPwd)){
            showToast("新支付密码与确认支付密码不一致");
        }
    }
}
