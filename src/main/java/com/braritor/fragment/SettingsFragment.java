/*
 * Settings screen. It shows the app cache size, chat storage size and app version, and handles
 * taps that open other screens, clear caches, check for updates, rate the app or log out. Most
 * taps first record an analytics event with MobclickAgent. Cache sizes are read only once storage
 * permission is available: either straight from onActivityCreated, or later from the
 * permission-granted callback, linked through request code 987. The logout row's visibility
 * follows login state at creation time and then through LoginEvent.StateChanged events.
 * VersionUpdateEvent events are passed on to the UpdateManager created in onActivityCreated.
 */
package com.braritor.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.UserSession;
import com.braritor.activity.AboutActivity;
import com.braritor.activity.OfflineMapListActivity;
import com.braritor.activity.PushActivity;
import com.braritor.activity.ServerActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.event.LoginEvent;
import com.braritor.event.VersionUpdateEvent;
import com.braritor.manager.CacheManager;
import com.braritor.manager.ShareManager;
import com.braritor.manager.UpdateManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.AudioRouteManager;
import com.braritor.util.PreferenceUtils;
import com.braritor.views.MySlipSwitch;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseEventFragment {
    /**
     * Kept from onAttach because onActivityCreated uses it to build the ShareManager.
     */
    Context context;
    private UpdateManager updateManager;
    private ShareManager loginManager;

    @BindView(R.id.setting_ear_mode)
    MySlipSwitch setting_ear_mode;
    @BindView(R.id.setting_cache_size)
    TextView setting_cache_size;//缓存大小
    @BindView(R.id.setting_im_cache_size)
    TextView settingImCacheSize;//聊天记录大小
    @BindView(R.id.setting_push)
    TextView setting_push;//消息推送
    @BindView(R.id.setting_version)
    TextView setting_version;//版本号
    @BindView(R.id.setting_commont)
    TextView setting_commont;
    @BindView(R.id.setting_server)
    LinearLayout settingServer;
    @BindView(R.id.setting_logout)
    View setting_logout;//退出

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.setting_zhanghuyuanquan)
    public void onAccountAndSecurityClick(View view) {
        MobclickAgent.onEvent(getActivity(), "SU1");
        // When no user is logged in, the tap only records the analytics event.
        if (UserSession.isLogin(getActivity())) {
            toNewFragment(new AccountAndSecurityFragment());
        }
    }

    @OnClick(2131691089)
    public void onClearImCacheClick() {
        CommonAlertDialog dialog = new CommonAlertDialog(getActivity());
        dialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
            @Override
            public void OK() {
                // Clears the chat SDK's storage folder and its message database. The label is then
                // set to zero directly, not recomputed.
                CacheManager.clearCacheFolder(new File(NIMClient.getSdkStorageDirPath()), System.currentTimeMillis());
                NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                settingImCacheSize.setText("0.00kb");
                ToastMessage("聊天记录清除成功");
            }

            @Override
            public void cancel() {

            }
        });
        dialog.init("是否清除所有聊天内容？", "确定", "取消");
    }

    @OnClick(R.id.setting_qingchuhuancun)
    public void onClearCacheClick(View view) {
        // Clears three places: the app cache directory, the image loader's disk cache, and that
        // disk cache's directory. The label is then set to zero without measuring again.
        CacheManager.clearCacheFolder(getActivity().getCacheDir(), System.currentTimeMillis());
        ImageLoader.getInstance().clearDiskCache();
        CacheManager.clearCacheFolder(ImageLoader.getInstance().getDiskCache().getDirectory(), System.currentTimeMillis());
        setting_cache_size.setText("0.00kb");
        ToastMessage("缓存清除成功");
    }
    @OnClick(R.id.setting_guanyuwomen)
    public void onAboutUsClick(View view) {
        MobclickAgent.onEvent(getActivity(),"SU6");
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }
    @OnClick(R.id.setting_jiancebanben)
    public void onCheckVersionClick(View view) {
        MobclickAgent.onEvent(getActivity(),"SU5");
        updateManager.checkUpdate(getActivity(), true,2);
    }

    @OnClick(R.id.setting_tuichuzhanghu)
    public void onLogoutClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("亲，是否确定退出账户？")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Logs out of ShareManager first, then clears the app session. It hides
                        // the logout row and closes the host activity.
                        loginManager.logOut();
                        UserSession.appLoginOut(getActivity());
                        setting_logout.setVisibility(View.GONE);
                        getActivity().finish();
                    }
                })
                .setNegativeButton("否", null);
        builder.create();
        builder.show();
    }

    /**
     * 登录状态变化后更新退出按钮的显示
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent.StateChanged event) {
        // Keeps the logout row in step with login changes made elsewhere while this screen is
        // open.
        setting_logout.setVisibility(UserSession.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(R.string.setting);

        updateManager = new UpdateManager();
        loginManager = new ShareManager(context);
        try {
            // If the package lookup fails, the version label keeps whatever text the layout gave
            // it.
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            setting_version.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }

        // The same code 987 is matched by the annotated granted and denied methods below. This
        // lets the sizes be filled in later if permission is granted after this call.
        if (MPermission.requestStoragePermission(this, 987)) {
            refreshCacheSizes();
        }

        setting_ear_mode.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        // The ear mode switch defaults to on when the preference was never saved. Each toggle
        // saves the preference and applies it to AudioRouteManager.
        setting_ear_mode.updateSwitchState(PreferenceUtils.getBoolean(getActivity(), "pref_key_ear_mode", true));
        setting_ear_mode.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                PreferenceUtils.putBoolean(getActivity(), "pref_key_ear_mode", isSwitchOn);
                AudioRouteManager.getInstance(getActivity()).setOpen(isSwitchOn);
            }
        });

        if (UserSession.isLogin()) {
            setting_logout.setVisibility(View.VISIBLE);
        } else {
            setting_logout.setVisibility(View.GONE);
        }

        settingServer.setVisibility(!"release".equals("release") ? View.VISIBLE : View.GONE);
    }

    private void refreshCacheSizes() {
        String cacheSize = CacheManager.sumcache(getActivity());
        setting_cache_size.setText(cacheSize);
        settingImCacheSize.setText(CacheManager.sumImCache(getActivity()));
    }

    public void ToastMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VersionUpdateEvent event) {
        // The null check skips events that arrive before onActivityCreated has created the
        // UpdateManager.
        if (updateManager != null) {
            updateManager.onEvent(event);
        }
    }

    /**
     * 消息推送
     */
    @OnClick(R.id.setting_push)
    public void pushOnClick(View view) {
        MobclickAgent.onEvent(getActivity(),"SU2");
        startActivity(new Intent(getActivity(), PushActivity.class));
    }
    @OnClick(R.id.setting_commont)
    public void commontOnClick(View view) {
        MobclickAgent.onEvent(getActivity(),"SU4");
        // Opens the app's store listing through a market URI. On devices with no app to handle it,
        // the ActivityNotFoundException is caught and the tap does nothing.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //ignore
        }
    }
    /**
     * 吐槽
     */
    @OnClick(R.id.setting_feedback)
    public void feedbackOnClick(View view) {
        MobclickAgent.onEvent(getActivity(),"SU3");
    }
    @OnClick(R.id.setting_download)
    public void onDownloadClick(View view) {
        MobclickAgent.onEvent(getActivity(),"MH8");
        startActivity(new Intent(getActivity(), OfflineMapListActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results to MPermission, which calls the method annotated for the matching request
        // code and outcome.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(987)
    public void onBasicPermissionSuccess() {
        refreshCacheSizes();
    }

    @OnMPermissionDenied(987)
    public void onBasicPermissionFailed() {
        // When permission is denied, the cache size labels are left unfilled.
        Toast.makeText(getActivity(), "必要的权限没有允许，可能无法获得更好的旅游体验", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.setting_server)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ServerActivity.class));
    }
}
