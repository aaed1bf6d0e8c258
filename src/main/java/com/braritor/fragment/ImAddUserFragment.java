/*
 * Entry screen for adding contacts, with three buttons: open the nearby-users screen, open the
 * address-book screen after a contacts permission check, or share an invitation through WeChat.
 * Each click logs an analytics event first. Permission results are forwarded to MPermission, which
 * calls the methods annotated with the same request code, 987.
 */
package com.braritor.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.braritor.activity.AddContactActivity;
import com.braritor.activity.ImAddNearbyActivity;
import com.braritor.base.BaseFragment;
import com.braritor.manager.ShareManager;
import com.braritor.slidemenuframe.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加附近的人/通讯录好友/邀请好友
 */
public class ImAddUserFragment extends BaseFragment {
    private static final int CONTACT_PERMISSION_REQUEST_CODE = 1;

    /**
     * 添加附近的人
     */
    @OnClick(R.id.user_nearby)
    public void onNearbyClick(View view) {
        MobclickAgent.onEvent(getActivity(), "AF4");
        startActivity(new Intent(getActivity(), ImAddNearbyActivity.class));
    }

    /**
     * 通讯录好友
     */
    @OnClick(R.id.user_contact)
    public void onContactClick(View view) {
        MobclickAgent.onEvent(getActivity(), "AF5");
        // The contacts screen opens only when needPermission returns true. Otherwise the outcome
        // comes back through onRequestPermissionsResult and the annotated callbacks.
        if (MPermission.needPermission(this, 987,
                Manifest.permission.READ_CONTACTS)) {
            startActivity(new Intent(getActivity(), AddContactActivity.class));
        }
    }

    /**
     * 微信好友
     */
    @OnClick(R.id.user_wechat)
    public void onWechatClick(View view) {
        MobclickAgent.onEvent(getActivity(), "AF6");
        // The share text, image, title and target link are filled in before calling shareWX.
        ShareManager shareManager = new ShareManager(getActivity());
        String txt = "最好玩的旅游软件！一起来玩吧~";
        String tar = "http://dwz.cn/10nVGB";
        String title = "悠然出行";
        String img = "http://www.app.example/pic/pointImg/logo.png";
        shareManager.setShareContent(txt);
        shareManager.setShareImageUrl(img);
        shareManager.setShareTitle(title);
        shareManager.setTargetUrl(tar);
        shareManager.shareWX();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This forwarding is needed so that the @OnMPermissionGranted and @OnMPermissionDenied
        // methods for code 987 get called.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(987)
    public void onBasicPermissionSuccess() {
        // This only shows a toast and does not open the contacts screen.
        showToast("已授予相应权限");
    }

    @OnMPermissionDenied(987)
    public void onBasicPermissionFailed() {
        showToast("必要的权限没有允许，操作无法进行");
    }
}
