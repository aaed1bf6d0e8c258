/*
 * This is the vehicle-verification step of a multi-step application form. It collects the driver's
 * name, licence number, car model and seat count, plus two photos: a licence photo in slot 0 and a
 * car photo in slot 1. Once a slot's photo has displayed, its disk-cached file is uploaded with
 * OssUploader. EventBus events then report progress, success and error, and these update the
 * slot's bar and the uploadedPaths map, which holds null while an upload is pending. nextStep
 * sends the registration JSON only after both slots have server paths, merging in data held by the
 * host AboriginApplyActivity, and the AboriginalRegisterEvent reply either shows an error or moves
 * on to step four.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AboriginApplyActivity;
import com.braritor.activity.AboriginApplyFourActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AboriginApplyInfo;
import com.braritor.bean.AboriginalBean;
import com.braritor.bean.CarBean;
import com.braritor.bean.CardPhotosBean;
import com.braritor.bean.UserBean;
import com.braritor.event.AboriginApplyFinishEvent;
import com.braritor.event.AboriginalRegisterEvent;
import com.braritor.event.ImageRequest;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.views.ListPopWindow;
import com.braritor.widget.VerticalProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class AboriginApplyThreeFragment extends BaseEventFragment {
    @BindView(R.id.et_car_type)
    EditText etCarType;
    @BindView(R.id.real_drive_name)
    EditText realDriveName;
    @BindView(R.id.real_drive_number)
    EditText realDriveNumber;
    @BindView(R.id.tv_option_seat)
    TextView tvOptionSeat;
    @BindView(R.id.rl_aborigin_seat_count)
    RelativeLayout rlAboriginSeatCount;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_jump_to_next)
    TextView tvJumpToNext;
    @BindView(R.id.image_0)
    ImageView image0;
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_delete_0)
    ImageView imageDelete0;
    @BindView(R.id.image_delete_1)
    ImageView imageDelete1;
    @BindView(R.id.image_panel_0)
    FrameLayout imagePanel0;
    @BindView(R.id.image_panel_1)
    FrameLayout imagePanel1;
    @BindView(R.id.progress_0)
    VerticalProgressBar progress0;
    @BindView(R.id.progress_1)
    VerticalProgressBar progress1;

    /**
     * Host activity that stores the values from the other steps. It is set only when the host is
     * an AboriginApplyActivity, and fillAboriginal, initNameAndCode, nextStep and onHiddenChanged
     * all read it.
     */
    private AboriginApplyActivity aboriginApplyActivity;
    // 座位数选项
    private List<String> seatOptions;
    private ListPopWindow seatPopWindow;
    /**
     * Position in seatOptions of the last chosen seat count. It is passed back to the popup so
     * that entry is highlighted.
     */
    private int seatIndex = 0;
    /**
     * Result of DeviceUtil.IDCardValidate, where an empty value means the number passed. It is
     * recomputed only when a number was entered.
     */
    private String idCardError;
    private AboriginalBean aboriginal;
    private AboriginApplyInfo applyInfo;
    private UserBean user;
    private CardPhotosBean cardPhotos;
    private CarBean car;
    private AddScenicPopWindow scenicPopWindow;
    /**
     * Photo picked for slot 0 (licence) and slot 1 (car). Only element 0 is used, and each list is
     * replaced whole by onEvent(ImageRequest).
     */
    private ArrayList<String> photoList0;
    private ArrayList<String> photoList1;
    /**
     * Per-slot view arrays, indexed 0 and 1 in the order of the id tables below. They are filled
     * by bindImageViews.
     */
    private View[] panelViews;
    private ImageView[] imageViews;
    private ProgressBar[] progressBars;

    private ArrayList<String> carPhotos;
    /**
     * Handles taps on a slot's delete icon. Here rightSideDeleted is true for slot 0 and false for
     * slot 1, and it picks photoList0 or photoList1.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int deleteIndex = 0;
            switch (v.getId()) {
                case R.id.image_delete_0:
                    rightSideDeleted = true;
                    deleteIndex = 0;
                    break;
                case R.id.image_delete_1:
                    rightSideDeleted = false;
                    deleteIndex = 1;
            }
            // A tag on the delete icon is set only by onEvent(UploadErrorEvent), so in that state
            // the tap retries the upload instead of deleting the photo.
            if (v.getTag() != null) {
                String path = (String) v.getTag();
                if (path.equals((rightSideDeleted ? photoList0 : photoList1).get(0))) {
                    imageViews[deleteIndex].setTag(null);
                    deleteViews[deleteIndex].setImageResource(R.drawable.ic_tryst_delete_image);
                    // The retry reads the disk-cache file that was loaded for this slot's path.
                    new OssUploader(getActivity()).asyncPutObjectFromLocalFile(path,
                            ImageLoader.getInstance().getDiskCache().get(AppConfig.FILE_URL_PREFIX + path).getPath());
                }
                // A null value marks the path as pending. nextStep then refuses to submit until
                // UploadSuccessEvent stores the server path, and refreshImages, seeing the key,
                // will not start a second upload.
                uploadedPaths.put(path, null);
                v.setTag(null);
            } else {
                // With no failed upload, the slot's only photo is removed. refreshImages then
                // hides the icon, clears the image and zeroes the bar.
                if (v.getId() == deleteIds[deleteIndex]) {
                    (rightSideDeleted ? photoList0 : photoList1).remove(0);
                }
                refreshImages();
            }
        }
    };
    private boolean rightSideDeleted = false;
    private int[] panelIds = {R.id.image_panel_0, R.id.image_panel_1};
    private int[] progressIds = {R.id.progress_0, R.id.progress_1};
    private ImageView[] deleteViews;
    private int[] imageIds = {R.id.image_0, R.id.image_1};
    private int[] deleteIds = {R.id.image_delete_0, R.id.image_delete_1};
    private HashMap<String, String> uploadedPaths = new HashMap<>();
    private String currentImageUri;
    /**
     * An untagged image opens the picker for its slot after camera and storage permission is
     * granted. The slot's old photo is removed first, so the slot holds at most one photo. A
     * tagged image (failed upload) has its error state cleared and, if it is still the slot's
     * photo, its upload started again.
     */
    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = 0;
            switch (v.getId()) {
                case R.id.image_0:
                    leftSideSelected = true;
                    index = 0;
                    break;
                case R.id.image_1:
                    leftSideSelected = false;
                    index = 1;
            }
            if (v.getTag() == null) {
                // 987 is the request code. The picker opens only when this call returns true.
                if (MPermission.requestCameraAndStoragePermission(AboriginApplyThreeFragment.this, 987)) {
                    // The old photo is dropped before picking, so the picker starts empty and the
                    // slot never holds more than one photo.
                    if ((leftSideSelected ? photoList0 : photoList1) != null && (leftSideSelected ? photoList0 : photoList1).size() != 0) {
                        (leftSideSelected ? photoList0 : photoList1).remove(0);
                    }
                    // The limit of 1 caps the selection. The result returns as an ImageRequest
                    // event, and leftSideSelected decides which slot receives it.
                    MultiImageActivity.startMultiImageActivity(getActivity(), leftSideSelected ? photoList0 : photoList1,
                            1);
                }
            } else {
                String path = (String) v.getTag();
                if (path.equals((leftSideSelected ? photoList0 : photoList1).get(0))) {
                    deleteViews[index].setImageResource(R.drawable.ic_tryst_delete_image);
                    deleteViews[index].setTag(null);
                    new OssUploader(getActivity()).asyncPutObjectFromLocalFile(path,
                            ImageLoader.getInstance().getDiskCache().get(AppConfig.FILE_URL_PREFIX + path).getPath());
                }
                uploadedPaths.put(path, null);
                v.setTag(null);
            }
        }
    };
    /**
     * Set by the last image tap, true for slot 0. onEvent(ImageRequest) reads it, so the picker
     * result goes to the slot that was tapped.
     */
    private boolean leftSideSelected = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aborigin_apply_three, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity act = getActivity();
        if (act instanceof AboriginApplyActivity) {
            aboriginApplyActivity = (AboriginApplyActivity) act;
        }
        setTitle("车辆验证");
        setHasOptionsMenu(true);

        bindImageViews(); // 绑定车辆添加图片控件

        initSeatOptions(); // 初始化座位数选项

        initNameAndCode();
    }

    /**
     * Labels run from 5座 to 12座. nextStep takes the seat number from the label's length: "12座" has
     * 3 characters and yields "12", while "5座" yields "5".
     */
    private void initSeatOptions() {
        seatOptions = new ArrayList<>();
        seatOptions.add("5座");
        seatOptions.add("6座");
        seatOptions.add("7座");
        seatOptions.add("8座");
        seatOptions.add("9座");
        seatOptions.add("10座");
        seatOptions.add("11座");
        seatOptions.add("12座");
    }

    /**
     * 下一步
     */
    @OnClick(R.id.tv_next_step)
    public void nextStep(View view) {
        String name = realDriveName.getText().toString().trim();
        String code = realDriveNumber.getText().toString().trim();
        String carNumber = etCarType.getText().toString().trim();

        if (!TextUtils.isEmpty(code))
            idCardError = DeviceUtil.IDCardValidate(code);

        if (TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
        } else if (name.length() < 2) {
            showToast("姓名最少需要2个字");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请填写驾驶证号");
        } else if (!TextUtils.isEmpty(idCardError)) {
            showToast(idCardError);
        } else if (TextUtils.isEmpty(carNumber)) {
            showToast("请填写车辆型号");
        } else if (photoList0 == null || photoList0.size() == 0) {
            showToast("请上传驾驶证照片");
        } else if (photoList1 == null || photoList1.size() == 0) {
            showToast("请上传车辆照片");
        } else if (uploadedPaths.containsKey(photoList0.get(0)) && uploadedPaths.get(photoList0.get(0)) != null &&
                uploadedPaths.containsKey(photoList1.get(0)) && uploadedPaths.get(photoList1.get(0)) != null) {
            String idCardPic = uploadedPaths.get(photoList0.get(0));
            String drivingCode = uploadedPaths.get(photoList1.get(0));
            ensureCarAndUser();
            fillAboriginal();

            // The card photo URL comes from the host's stored value, not from either photo
            // uploaded on this screen.
            cardPhotos.setURL(aboriginApplyActivity.getIdCardPic());
            user.setCardNumber(code);
            user.setFullName(name);
            ArrayList<CardPhotosBean> list = new ArrayList<>();
            list.add(cardPhotos);
            user.setCardPhotos(list);


            car.setCarName(carNumber);

            // The seat label has 3 characters only for 10座 to 12座, so the first two characters are
            // kept; shorter labels keep the first character only.
            if (tvOptionSeat.getText().toString().trim().length() == 3) {
                car.setCarSeatNumber(tvOptionSeat.getText().toString().substring(0, 2));
            } else {
                car.setCarSeatNumber(tvOptionSeat.getText().toString().substring(0, 1));
            }
            car.setDriverPhoto(idCardPic);
            car.setDrivingCode(code);
            car.setDriverName(name);
            // The list is reused across taps and cleared first, so repeated submits still send
            // exactly one car photo.
            if (carPhotos == null) {
                carPhotos = new ArrayList<>();
            }
            carPhotos.clear();
            carPhotos.add(drivingCode);
            car.setCarPhoto(carPhotos);

            applyInfo.setUser(user);
            applyInfo.setCar(car);
            String json = JsonUtils.toJSONString(applyInfo);
            // The class name passed here tags the request, and the reply is delivered as the
            // AboriginalRegisterEvent handled below.
            getRestMethod().aboriginalRegister(getSupportActivity(), AboriginalRegisterEvent.class.getName(), json);
        } else {
            Toast.makeText(getActivity(), "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboriginalRegisterEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            startActivity(new Intent(getActivity(), AboriginApplyFourActivity.class));
            EventBus.getDefault().post(new AboriginApplyFinishEvent());
            getActivity().finish();
        }
    }

    /**
     * 填充属于aborigin的字段
     */
    private void fillAboriginal() {
        applyInfo.setLocationId(aboriginApplyActivity.getCityId());
        applyInfo.setAccountId(UserSession.getCurrentAccountId());
        aboriginal.setOccupation(aboriginApplyActivity.getTvJobContent());
        aboriginal.setPhoneAreaCode(aboriginApplyActivity.getPhoneAreaCode());
        aboriginal.setMobliePhone(aboriginApplyActivity.getPhone());
        aboriginal.setQQ(aboriginApplyActivity.getQq());
        aboriginal.setIntroduce(aboriginApplyActivity.getPersonalProfile());
        aboriginal.setSpecialties(aboriginApplyActivity.getSpecialties());
        applyInfo.setAboriginal(aboriginal);
    }

    /**
     * 确保CarBean和UserBean不为空
     */
    private void ensureCarAndUser() {
        ensureAboriginalInfo();
        if (car == null)
            car = new CarBean();
        if (user == null)
            user = new UserBean();
        if (cardPhotos == null) {
            cardPhotos = new CardPhotosBean();
        }
    }

    /**
     * 确保aboriginal和aboriginalInfo不为空
     */
    private void ensureAboriginalInfo() {
        if (aboriginal == null)
            aboriginal = new AboriginalBean();
        if (applyInfo == null)
            applyInfo = new AboriginApplyInfo();
    }

    /**
     * 跳过
     */
    @OnClick(R.id.tv_jump_to_next)
    public void jumpToNext(View view) {
        ensureAboriginalInfo();
        fillAboriginal();
        String json = JsonUtils.toJSONString(applyInfo);
        getRestMethod().aboriginalRegister(getSupportActivity(), AboriginalRegisterEvent.class.getName(), json);
    }

    /**
     * 车座位数
     */
    @OnClick(R.id.rl_aborigin_seat_count)
    public void chooseSeatCount(View view) {
        if (seatPopWindow == null) {
            seatPopWindow = new ListPopWindow(getActivity(), seatOptions);
        }
        seatPopWindow.setClickPosition(seatIndex);
        seatPopWindow.showAtLocation(rlAboriginSeatCount);
        seatPopWindow.setPopWindowItemClickListener(new ListPopWindow.ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvOptionSeat.setText(seatOptions.get(i));
                seatIndex = i;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle("车辆验证");
            initNameAndCode();
        } else {
            aboriginApplyActivity.setName(realDriveName.getText().toString().trim());
            aboriginApplyActivity.setIdCardNumber(realDriveNumber.getText().toString().trim());
        }
    }

    /**
     * 初始化名字和身份证号内容
     */
    public void initNameAndCode() {
        realDriveName.setText(aboriginApplyActivity.getName());
        realDriveNumber.setText(aboriginApplyActivity.getIdCardNumber());
        if (!TextUtils.isEmpty(aboriginApplyActivity.getName())) {
            realDriveName.setSelection(aboriginApplyActivity.getName().length());
        }
    }

    /**
     * 绑定图片
     */
    private void bindImageViews() {
        View rootView = getView();
        panelViews = new View[imageIds.length];
        imageViews = new ImageView[imageIds.length];
        deleteViews = new ImageView[imageIds.length];
        progressBars = new ProgressBar[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            panelViews[i] = rootView.findViewById(panelIds[i]);
            imageViews[i] = (ImageView) rootView.findViewById(imageIds[i]);
            progressBars[i] = (ProgressBar) rootView.findViewById(progressIds[i]);
            deleteViews[i] = (ImageView) rootView.findViewById(deleteIds[i]);

            imageViews[i].setOnClickListener(imageClickListener);
            deleteViews[i].setOnClickListener(deleteClickListener);
            progressBars[i].setProgress(0);
        }
        refreshImages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        if (isVisible()) {
            if (leftSideSelected)
                photoList0 = request.getImages();
            else
                photoList1 = request.getImages();
            refreshImages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // Records the server path even while hidden or when the local path no longer matches a
        // slot photo. Only the progress bar depends on a match.
        uploadedPaths.put(event.getLocal(), event.getServer());
        // The bar shows the part not yet uploaded, so 0 means the upload is done.
        if (isVisible()) {
            String url0 = photoList0 == null || photoList0.size() == 0 ? "" : photoList0.get(0);
            String url1 = photoList1 == null || photoList1.size() == 0 ? "" : photoList1.get(0);
            String url = event.getLocal();
            if (url.equals(url0))
                progressBars[0].setProgress(0);
            else if (url.equals(url1))
                progressBars[1].setProgress(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        if (isVisible()) {
            String url0 = photoList0 == null || photoList0.size() == 0 ? "" : photoList0.get(0);
            String url1 = photoList1 == null || photoList1.size() == 0 ? "" : photoList1.get(0);
            String url = event.getLocal();
            // 进度条显示尚未上传的部分
            if (url.equals(url0))
                progressBars[0].setProgress(100 - event.getPercent());
            else if (url.equals(url1))
                progressBars[1].setProgress(100 - event.getPercent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        if (isVisible()) {
            String url0 = photoList0 == null || photoList0.size() == 0 ? "" : photoList0.get(0);
            String url1 = photoList1 == null || photoList1.size() == 0 ? "" : photoList1.get(0);
            String url = event.getLocal();
            int index = 0;
            if (url.equals(url0))
                index = 0;
            else if (url.equals(url1))
                index = 1;

            progressBars[index].setProgress(100);
            imageViews[index].setTag(event.getLocal());
            deleteViews[index].setTag(event.getLocal());
            deleteViews[index].setImageResource(R.drawable.ic_tryst_upload_error);
            // Removing the entry, rather than setting it to null, lets a later refreshImages find
            // no key and start the upload again.
            uploadedPaths.remove(index == 0 ? url0 : url1);
        }
    }

    /**
     * Redraws both slots. An empty slot is cleared with its bar at 0. A path already in
     * uploadedPaths, pending or done, is only displayed with its bar at 0. A new path gets a full
     * bar and is uploaded from its disk-cache file once it has displayed.
     */
    private void refreshImages() {
        int[] imageCount = {photoList0 == null ? 0 : photoList0.size(), photoList1 == null ? 0 : photoList1.size()};
        for (int i = 0; i < imageCount.length; i++) {
            deleteViews[i].setVisibility(imageCount[i] == 0 ? View.GONE : View.VISIBLE);
            if (imageCount[i] == 0) {
                progressBars[i].setProgress(0);
                ImageLoadManager.displayImage(null, imageViews[i], ImageLoadManager.getOptions());
            } else {
                final String key = i == 0 ? photoList0.get(0) : photoList1.get(0);
                if (uploadedPaths.containsKey(key)) {
                    progressBars[i].setProgress(0);
                    ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + key, imageViews[i], ImageLoadManager.getOptions());
                } else {
                    progressBars[i].setProgress(100);
                    ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + key, imageViews[i],
                            ImageLoadManager.getOptions(), new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    currentImageUri = imageUri;
                                    // The path is marked pending before the upload starts, so a
                                    // redraw during the upload does not start another one.
                                    uploadedPaths.put(key, null);

                                    new OssUploader(getActivity()).asyncPutObjectFromLocalFile(key,
                                            ImageLoader.getInstance().getDiskCache().get(imageUri).getPath());
                                }
                            });
                }
            }
            // The icon follows the tag: a tagged delete icon, from a failed upload, keeps the
            // error image after a redraw.
            deleteViews[i].setImageResource(deleteViews[i].getTag() == null ? R.drawable.ic_tryst_delete_image : R.drawable.ic_tryst_upload_error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
