/*
 * Collects a driver's car details for the application: licence number, car model, a seat count
 * picked from a wheel, and one licence photo and one car photo. Picked images arrive as
 * ImageRequest events; each is displayed, then uploaded from the image loader's disk cache through
 * OssUploader. Upload success, progress and error events, routed by request code, update
 * uploadedMap and the two vertical progress bars. commit checks every field, requires both photos
 * to have server paths, and sends an AboriginApplyInfo as JSON. The AboriginalRegisterEvent reply
 * either shows the error or opens the success page.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.wheel.WheelView;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.event.ImageRequest;
import com.braritor.event.AboriginalRegisterEvent;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboriginApplyInfo;
import com.braritor.bean.CarBean;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.OssUploader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboApplyCarInfoActivity extends BaseActivity {
    /**
     * Each code both opens the image picker and tags the upload events, so results reach the
     * matching photo, bar and delete button.
     */
    private static final int CARD_REQUEST_CODE = 10;
    private static final int CAR_REQUEST_CODE = 20;

    @BindView(R.id.abo_drive_number)
    EditText aboDriveNumber;
    @BindView(R.id.abo_car_type)
    EditText aboCarType;
    @BindView(R.id.abo_seat_count)
    TextView aboSeatCount;
    @BindView(R.id.abo_card)
    ImageView aboCard;
    @BindView(R.id.abo_card_delete)
    ImageView aboCardDelete;
    @BindView(R.id.abo_car)
    ImageView aboCar;
    @BindView(R.id.abo_car_delete)
    ImageView aboCarDelete;
    @BindView(R.id.abo_card_progress)
    VerticalProgressBar aboCardProgress;
    @BindView(R.id.abo_car_progress)
    VerticalProgressBar aboCarProgress;
    @BindView(R.id.service_car_panel)
    FrameLayout serviceCarPanel;
    @BindView(R.id.wheel_title)
    TextView wheelTitle;
    @BindView(R.id.wheel_id_type)
    WheelView wheelIdType;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Local image key to server path. A missing key means not started or failed, since errors
     * remove it; a null value means the upload is running; a non-null value means it is done.
     */
    private HashMap<String, String> uploadedMap = new HashMap<>();
    private List<String> cardImages; // 驾驶证照片
    private List<String> carImages; // 车辆照片
    /**
     * The URI the image loader displayed, kept so a retry can find the same file in the disk
     * cache.
     */
    private String cardImageUri;
    private String carImageUri;

    List<String> seatOptions;
    WheelTextAdapter seatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abo_apply_car_info);
        ButterKnife.bind(this);
        setTitle("土著帮申请");
        initSeatWheel();


    }


    private void initSeatWheel() {
        wheelTitle.setText("车座数");
        seatOptions = new ArrayList<>();
        seatAdapter = new WheelTextAdapter(this, 17);

        seatOptions.add("5座");
        seatOptions.add("6座");
        seatOptions.add("7座");
        seatOptions.add("8座");
        seatOptions.add("9座");
        seatOptions.add("10座");
        seatOptions.add("11座");
        seatOptions.add("12座");

        // The wheel index matches the index in seatOptions, which confirmClick relies on to read
        // back the chosen label.
        seatAdapter.setData(seatOptions);
        wheelIdType.setViewAdapter(seatAdapter);
    }

    @OnClick(R.id.commit)
    public void commit(View v) {
        String driverNo = aboDriveNumber.getText().toString().trim();
        String carTypeNo = aboCarType.getText().toString().trim();
        String seatCount = aboSeatCount.getText().toString().trim();

        if (TextUtils.isEmpty(driverNo)) {
            showToast("请填写驾驶证号");
            return;
        }

        if (TextUtils.isEmpty(carTypeNo)) {
            showToast("请填写车辆型号");
            return;
        }

        if (TextUtils.isEmpty(seatCount)) {
            showToast("请选择车座数");
            return;
        }

        if (cardImages == null || cardImages.size() == 0) {
            showToast("请上传驾驶证照片");
            return;
        }

        if (carImages == null || carImages.size() == 0) {
            showToast("请上传车辆照片");
            return;
        }

        // Both first images must have a non-null server path. A key that is missing after an error
        // also lands here, so a failed upload shows the same wait message until it is retried.
        if (!uploadedMap.containsKey(cardImages.get(0)) || uploadedMap.get(cardImages.get(0)) == null  || !uploadedMap.containsKey(carImages.get(0)) || uploadedMap.get(carImages.get(0)) == null) {
            Toast.makeText(this, "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }


        String driverPhoto = uploadedMap.get(cardImages.get(0));
        String carPhoto = uploadedMap.get(carImages.get(0));

        CarBean car = new CarBean();
        car.setCarName(carTypeNo);
        // Drops the one-character suffix: "10座" has length 3 and gives "10", "5座" gives "5". An
        // empty seat field is refused earlier in this method.
        String seat = seatCount.length() == 3 ? seatCount.substring(0, 2) : seatCount.substring(0, 1);
        car.setCarSeatNumber(seat);
        car.setDriverPhoto(driverPhoto);
        car.setDrivingCode(driverNo);
        List<String> imageList = new ArrayList<>();
        imageList.add(carPhoto);
        car.setCarPhoto(imageList);

        AboriginApplyInfo applyInfo = new AboriginApplyInfo();
        applyInfo.setCar(car);
        // Gives "" when no user is stored.
        applyInfo.setAccountId(UserSession.getCurrentAccountId());

        String aboCarJson = JsonUtils.toJSONString(applyInfo);

        // The reply arrives as the AboriginalRegisterEvent named here and is handled by onEvent
        // below, which calls requestDone to close the progress shown by this call.
        obtainRestMethodWithProgress().aboriginalRegister(
                this,
                AboriginalRegisterEvent.class.getName(),
                aboCarJson
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboriginalRegisterEvent event) {
        requestDone();
        // An error above 0 is a failure. Otherwise the success page is opened with type 2 and this
        // screen closes, so back does not return to the filled form.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            Intent intent = new Intent(AboApplyCarInfoActivity.this, AboApplySuccessActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.abo_seat_count)
    public void seatCountClick(View v) {
        serviceCarPanel.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.confirm)
    public void confirmClick(View v) {
        // Reads the label at the wheel's current index, for example index 5 gives "10座", which
        // commit later cuts down to "10".
        String text = seatOptions.get(wheelIdType.getCurrentItem());
        aboSeatCount.setText(text);
        serviceCarPanel.setVisibility(View.GONE);
    }

    @OnClick(R.id.abo_card)
    public void cardClick(View v) {
        // The picker opens only when the permission check returns true; one image is allowed.
        if (MPermission.requestCameraAndStoragePermission(this, 987)) {
            MultiImageActivity.startMultiImageActivity(AboApplyCarInfoActivity.this, null, 1, CARD_REQUEST_CODE);
            aboCarDelete.setSelected(false);
        }
    }

    @OnClick(R.id.abo_car)
    public void carClick(View v) {
        if (MPermission.requestCameraAndStoragePermission(this, 987)) {
            MultiImageActivity.startMultiImageActivity(AboApplyCarInfoActivity.this, null, 1, CAR_REQUEST_CODE);
            aboCardDelete.setSelected(false);
        }
    }

    @OnClick(R.id.abo_card_delete)
    public void cardDeleteClick(View v) {
        // The tag holds a local key only after an upload error, as set in the error handler. An
        // empty tag makes this a delete, and a set tag makes it a retry.
        String key = (String) v.getTag();
        if (TextUtils.isEmpty(key)) {
            v.setVisibility(View.GONE);
            // The button is shown only after showCardImage, so cardImages has a first element
            // here. Its uploadedMap entry is kept, so picking the same image again skips the
            // upload.
            cardImages.remove(0);

            aboCardProgress.setProgress(0);
            aboCard.setImageResource(R.drawable.ic_car_authentication);
        } else {  // 重传
            // Retries from the cached copy of the displayed image. The key is marked as uploading,
            // and the tag is cleared so the next tap deletes instead.
            File file = ImageLoader.getInstance().getDiskCache().get(cardImageUri);
            OssUploader uploader = new OssUploader(this);
            uploader.asyncPutObjectFromLocalFile(key, file.getPath());
            aboCardDelete.setSelected(false);
            uploadedMap.put(key, null);
            aboCardDelete.setTag(null);
        }
    }

    @OnClick(R.id.abo_car_delete)
    public void carDeleteClick(View v) {
        String key = (String) v.getTag();
        if (TextUtils.isEmpty(key)) {
            v.setVisibility(View.GONE);
            carImages.remove(0);

            aboCarProgress.setProgress(0);
            aboCar.setImageResource(R.drawable.ic_upload_real_name);
        } else {
            File file = ImageLoader.getInstance().getDiskCache().get(carImageUri);
            OssUploader uploader = new OssUploader(this);
            uploader.asyncPutObjectFromLocalFile(key, file.getPath());
            aboCarDelete.setSelected(false);
            uploadedMap.put(key, null);
            aboCarDelete.setTag(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest event) {
        ArrayList<String> list = event.getImages();
        if (event.getRequestCode() == CARD_REQUEST_CODE) {
            // Only a different first image replaces the list, so re-picking the same photo does
            // not restart its upload. The event list must hold at least one image.
            if (cardImages == null || cardImages.size() == 0 || !list.get(0).equals(cardImages.get(0))) {
                cardImages = list;
                showCardImage();
            }
        } else if (event.getRequestCode() == CAR_REQUEST_CODE) {
            if (carImages == null || carImages.size() == 0 || !list.get(0).equals(carImages.get(0))) {
                carImages = list;
                showCarImage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // Storing the server path is what lets commit accept the photo.
        uploadedMap.put(event.getLocal(), event.getServer());
        int code = event.getRequestCode();
        if (code == CARD_REQUEST_CODE) {
            aboCardProgress.setProgress(0);
        } else if (code == CAR_REQUEST_CODE) {
            aboCarProgress.setProgress(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        int code = event.getRequestCode();
        if (code == CARD_REQUEST_CODE) {
            // The bar shows what is left to upload: 30 percent done sets it to 70, and 0 means
            // finished.
            aboCardProgress.setProgress(100 - event.getPercent());
        } else if (code == CAR_REQUEST_CODE) {
            aboCarProgress.setProgress(100 - event.getPercent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadErrorEvent event) {
        int code = event.getRequestCode();
        String key = event.getLocal();
        if (code == CARD_REQUEST_CODE) {
            // A full bar marks the photo as not uploaded. Selecting the delete button and tagging
            // it with the key switches it into retry mode. Removing the key makes commit refuse
            // until a retry succeeds.
            aboCardProgress.setProgress(100);
            aboCardDelete.setSelected(true);
            aboCardDelete.setTag(key);
        } else if (code == CAR_REQUEST_CODE) {
            aboCarProgress.setProgress(100);
            aboCarDelete.setSelected(true);
            aboCarDelete.setTag(key);
        }
        uploadedMap.remove(key);
    }

    private void showCarImage() {
        if (carImages == null || carImages.size() == 0) return;
        final String key = carImages.get(0);
        // A key seen before is not uploaded again; the bar shows 0 when it has a server path and
        // 100 while it is still uploading.
        if (uploadedMap.containsKey(key)) {
            aboCarProgress.setProgress(uploadedMap.get(key) != null ? 0 : 100);
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + key, aboCar, ImageLoadManager.getOptions());
        } else {
            aboCarProgress.setProgress(100);
            // The upload starts only after loading completes, because the file is read from the
            // image loader's disk cache. The key is put with null first so commit treats it as
            // uploading.
            ImageLoadManager.displayImage(
                    AppConfig.FILE_URL_PREFIX + key,
                    aboCar,
                    ImageLoadManager.getOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            carImageUri = imageUri;
                            uploadedMap.put(key, null);

                            OssUploader nUploader = new OssUploader(AboApplyCarInfoActivity.this);
                            nUploader.asyncPutObjectFromLocalFile(
                                    key,
                                    ImageLoader.getInstance().getDiskCache().get(imageUri).getPath(),
                                    CAR_REQUEST_CODE
                            );

                        }
            });
        }
        // The delete button appears once an image is shown, which the delete handlers rely on.
        aboCarDelete.setVisibility(View.VISIBLE);
    }

    private void showCardImage() {
        if(cardImages == null || cardImages.size() == 0) return;

        // Only the first image is used, since the picker was opened for one image.
        final String key = cardImages.get(0);


        if (uploadedMap.containsKey(key)) {
            aboCardProgress.setProgress(uploadedMap.get(key) != null ? 0 : 100);
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + key, aboCard, ImageLoadManager.getOptions());
        } else {
            // Full bar until the first progress event arrives from the upload started in the
            // listener below.
            aboCardProgress.setProgress(100);

            ImageLoadManager.displayImage(
                    AppConfig.FILE_URL_PREFIX + key,
                    aboCard,
                    ImageLoadManager.getOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            cardImageUri = imageUri;
                            uploadedMap.put(key, null);

                            OssUploader uploader = new OssUploader(AboApplyCarInfoActivity.this);
                            uploader.asyncPutObjectFromLocalFile(
                                    key,
                                    ImageLoader.getInstance().getDiskCache().get(imageUri).getPath(),
                                    CARD_REQUEST_CODE
                            );
                        }
                    });
        }
        aboCardDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Up navigation leads here: it opens AborigineCenterActivity and finishes this screen.
     */
    public void toAboriginZone() {
        Intent intent = new Intent(this, AborigineCenterActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onHomeAsUpClick() {
        super.onHomeAsUpClick();

        toAboriginZone();
    }
}
