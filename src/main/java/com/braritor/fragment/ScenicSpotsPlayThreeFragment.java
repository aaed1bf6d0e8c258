/*
 * Collects the last step of adding a must-play item for a scenic spot: the user's content, name
 * and phone number. A tap on the commit menu item runs commit(), which checks the input, reads the
 * spot's ID, title and chosen coordinates from the hosting ScenicSpotsPlayActivity, and sends them
 * with the device location through errorCorrection. The submitted flag blocks repeat requests
 * until onEvent receives the ErrorCorrectionEvent reply. That handler either clears the flag so
 * the user can retry, or thanks the user and closes the activity.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.braritor.AppConfig;
import com.braritor.activity.ScenicSpotsPlayActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.LocationManager;
import com.braritor.net.api.event.ErrorCorrectionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.EditTextWatcher;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景点结束填写基本信息
 */

public class ScenicSpotsPlayThreeFragment extends BaseEventFragment {

    @BindView(R.id.edit_new_problem)
    EditText editNewProblem;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    /**
     * Set after a request is sent and cleared only by an error reply, so a second commit tap never
     * sends a duplicate.
     */
    private boolean submitted = false;
    /**
     * 数据
     */
    ScenicSpotsPlayActivity activity;
    private final int totalSteps = 2;

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scenic_spots_play_three, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * activity创建后执行
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity ac = getActivity();
        // Any other host leaves activity null, and commit() reads it without a check, so this
        // fragment must run inside ScenicSpotsPlayActivity.
        if (ac instanceof ScenicSpotsPlayActivity) {
            activity = (ScenicSpotsPlayActivity) ac;
        }

        setTitle("添加必玩3/3");
        setHasOptionsMenu(true);

        tvContentTitle.setText("添加内容");
        editNewProblem.setHint("具体行为指导，如：登黄鹤楼顶看武汉三镇。");
        etName.addTextChangedListener(new EditTextWatcher(etName));
    }

    /**
     * 创建右上角菜单按钮
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.commit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * 右上角事件监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The commit item is always consumed, even when a request is already in flight and nothing
        // happens.
        switch (item.getItemId()) {
            case R.id.commit:
                if (!submitted) {
                    commit();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * 提交
     */
    public void commit() {
        String name = etName.getText().toString().trim();
        String phoneNum = etPhoneNumber.getText().toString().trim();
        String text = editNewProblem.getText().toString().trim();
        // Checks run in this order and stop at the first failure: content, content length, name,
        // phone. Each value is trimmed first, so "abc  " counts as 3 characters and is rejected by
        // the 5-character rule.
        if (TextUtils.isEmpty(text)) {
            ToastManager.getInstance().show("请填写内容", 2000);
            return;
        }

        if (text.length() < 5) {
            ToastManager.getInstance().show("内容最少需要5个字", 2000);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastManager.getInstance().show("请填写您的姓名", 2000);
            return;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            ToastManager.getInstance().show("请输入您的手机号", 2000);
            return;
        }

        // The coordinates come from the previous step, where the map centre was stored on the
        // activity with setLat and setLng.
        String poiName = activity.getScenicTitle();
        String model = DeviceUtil.getModelPhone();
        double current_latitude = activity.getLat();
        double current_longitude = activity.getLng();
        String poiId = activity.getScenicId();
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        // With no location fix, the AppConfig defaults are sent as the device position instead.
        double actual_latitude = location == null ? AppConfig.DEFAULT_LATITUDE : location.getLatitude();
        double actual_longitude = location == null ? AppConfig.DEFAULT_LONGITUDE : location.getLongitude();
        // Only both coordinates being zero counts as "not chosen". For example, (0, 114.3) is
        // kept, while (0, 0) is replaced by the device position.
        if (current_latitude == 0 & current_longitude == 0) {
            current_latitude = actual_latitude;
            current_longitude = actual_longitude;
        }
        // The event class name is passed with the request, and onEvent below handles
        // ErrorCorrectionEvent. The arguments are positional, so their order must match
        // errorCorrection's parameters.
        getRestMethod().errorCorrection(activity, ErrorCorrectionEvent.class.getName(),
                poiId, poiName, null, null, current_latitude, current_longitude, text, null,
                name, phoneNum, actual_latitude, actual_longitude, 2, model, null, null);
        submitted = true;
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCorrectionEvent event) {
        // A positive error code shows the server message and re-enables commit. Any other code
        // counts as success and finishes the host activity.
        if (event.getError() > 0) {
            submitted = false;
            showToast(event.getMessage());
        } else {
            ToastManager.getInstance().show("感谢您的提供，我们将尽快处理", 2000);
            getActivity().finish();
        }
    }


    /**
     * 是否显示Fragment
     *
     * @param hidden true：隐藏，false:显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The steps share one title bar, so the step title is put back each time this fragment
        // becomes visible again.
        if (!hidden) {
            setTitle("添加必玩3/3");
        }
    }
}
