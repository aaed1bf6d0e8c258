/*
 * Last step of adding a scenic spot: the user writes an introduction and a contact name and phone,
 * and these are sent along with what the host activity gathered in earlier steps. The commit menu
 * item calls commit(), which validates the fields, sends one error-correction request and sets a
 * flag that blocks resubmits. The result comes back as an ErrorCorrectionEvent on the main thread,
 * which either clears the flag for a retry or closes the activity.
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
import com.braritor.activity.AddScenicSpotsActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.LocationManager;
import com.braritor.net.api.event.ErrorCorrectionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加景点第4步：景点说明与联系人，提交（与添加必玩的最后一步相同的报错接口）
 */
public class AddScenicSpotsFourFragment extends BaseEventFragment {

    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.edit_new_problem)
    EditText editNewProblem;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    /** 已提交、等待结果时不再重复提交 */
    private boolean submitted = false;
    /**
     * Host activity that supplies the spot title, the coordinates picked on the map and the photo.
     * It stays null if the host is any other activity.
     */
    AddScenicSpotsActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses a layout shared with another flow. The title and hint are replaced in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_scenic_spots_play_three, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity ac = getActivity();
        if (ac instanceof AddScenicSpotsActivity) {
            activity = (AddScenicSpotsActivity) ac;
        }
        setTitle("添加景点4/4");
        // Needed for onCreateOptionsMenu to be called, so the commit item appears.
        setHasOptionsMenu(true);
        tvContentTitle.setText("景点介绍");
        editNewProblem.setHint("介绍一下这个景点，如：江边的百年老码头。");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.commit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.commit) {
            // A tap while a request is pending is swallowed but still reported as handled.
            if (!submitted) {
                commit();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void commit() {
        String text = editNewProblem.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phoneNum = etPhoneNumber.getText().toString().trim();
        // Checks run in this order and stop at the first empty field, so only one toast shows.
        // Whitespace-only input counts as empty after trim.
        if (TextUtils.isEmpty(text)) {
            ToastManager.getInstance().show("请填写内容", 2000);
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
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        // When there is no location fix, the AppConfig defaults are sent as the user's own
        // position. This is separate from the spot position picked on the map.
        double actualLatitude = location == null ? AppConfig.DEFAULT_LATITUDE : location.getLatitude();
        double actualLongitude = location == null ? AppConfig.DEFAULT_LONGITUDE : location.getLongitude();
        // 新景点没有 locationId；名称、地图上选的位置和照片随报错一起提交
        getRestMethod().errorCorrection(activity, ErrorCorrectionEvent.class.getName(),
                null, activity.getScenicTitle(), null, null, activity.getScenicLat(), activity.getScenicLng(), text,
                activity.getPic(), name, phoneNum, actualLatitude, actualLongitude, 1, DeviceUtil.getModelPhone(), null, null);
        // Set only after the request is issued, so input that fails validation leaves the item
        // usable.
        submitted = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCorrectionEvent event) {
        // An error code above zero clears the flag so commit can be tapped again. Otherwise the
        // whole host activity finishes.
        if (event.getError() > 0) {
            submitted = false;
            showToast(event.getMessage());
        } else {
            ToastManager.getInstance().show("感谢您的提供，我们将尽快处理", 2000);
            getActivity().finish();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the step title when this fragment is shown again after being hidden.
        if (!hidden) {
            setTitle("添加景点4/4");
        }
    }
}
