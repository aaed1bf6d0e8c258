/*
 * Collects the applicant's identity details, uploads one ID photo and submits the registration
 * through the REST helper. The host AboApplyActivity supplies the aboriginal data, the city id and
 * any user filled in earlier; that earlier user fills the form and locks it. A picked photo
 * arrives as an ImageRequest event, is shown through the image loader, and is then uploaded from
 * its disk-cache copy. Upload progress, success and error events update the progress overlay and
 * uploadedUrlMap. nextStep validates the form and needs a finished upload, jumpToNext sends no new
 * identity data, and the AboriginalRegisterEvent reply either shows the error or opens the success
 * screen and finishes the activity.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.wheel.WheelView;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AboApplyActivity;
import com.braritor.activity.AboApplySuccessActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.event.ImageRequest;
import com.braritor.event.AboriginalRegisterEvent;
import com.braritor.event.AboApplyFinishedEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AboriginApplyInfo;
import com.braritor.bean.CardPhotosBean;
import com.braritor.bean.UserBean;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboApplyIdInfoFragment extends BaseEventFragment {

    @BindView(R.id.abo_image)
    ImageView aboImage;
    @BindView(R.id.abo_progress)
    VerticalProgressBar aboProgress;
    @BindView(R.id.abo_image_delete)
    ImageView aboImageDelete;
    @BindView(R.id.wheel_id_type)
    WheelView wheelIdType;
    @BindView(R.id.tv_id_content)
    TextView tvIdContent;
    @BindView(R.id.wheel_title)
    TextView wheelTitle;
    @BindView(R.id.real_name_name)
    EditText realNameName;
    @BindView(R.id.real_name_number)
    EditText realNameNumber;
    @BindView(R.id.service_car_panel)
    FrameLayout serviceCarPanel;
    @BindView(R.id.rl_id_type)
    RelativeLayout rlIdType;

    /**
     * Labels shown in the type wheel: index 0 is the ID-card label and index 1 is the
     * other-document label.
     */
    List<String> idTypeItems;
    WheelTextAdapter idTypeAdapter;
    /**
     * Host activity, source of the aboriginal data, the city id and any earlier user info.
     */
    AboApplyActivity aboriginActivity;

    /**
     * Image list from the latest ImageRequest; only index 0 is shown, uploaded and submitted.
     */
    private ArrayList<String> uploadedImages;
    /**
     * Upload state per local path. No key means the upload has not started or has failed, a null
     * value means an upload is running, and a non-null value is the server URL of a finished
     * upload.
     */
    HashMap<String, String> uploadedUrlMap = new HashMap<>();
    /**
     * 已显示图片在磁盘缓存中的 uri，用于重新上传
     */
    private String currentImageUri;
    /**
     * Result of the ID-number check; null or empty means the number passed or was not checked.
     */
    private String idCardError;
    /**
     * 已填写过个人信息，资料不可修改
     */
    private boolean userInfoFilled=false;
    /**
     * true 表示提交了证件信息，false 表示跳过
     */
    private boolean registerWithIdInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abo_apply_id_info, container, false);
        // Binding here, before onActivityCreated, matters because setOnClickListener makes views
        // clickable again. fillUserInfo's setClickable(false) calls run later and therefore stick.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity instanceof AboApplyActivity)
            aboriginActivity = (AboApplyActivity) activity;
        initIdTypeWheel();
        //填写过自己的信息，填充资料，资料不可修改
        if(aboriginActivity.getUser_2()!=null)
            fillUserInfo(aboriginActivity.getUser_2());
    }

    private void fillUserInfo(UserBean user) {
        // Marks the form as prefilled, so nextStep sends this user unchanged instead of reading
        // and validating the fields.
        userInfoFilled = true;
        realNameName.setText(user.getFullName());
        realNameNumber.setText(user.getCardNumber());
        // Only card type 1 maps to the ID-card label; every other value shows the other-document
        // label, matching nextStep's 1/2 encoding.
        tvIdContent.setText(user.getCardType() == 1 ? "身份证" : "其他身份证件");
        // Reads index 0 of the stored card photos, so that list must not be empty here.
        ImageLoadManager.displayImage(user.getCardPhotos().get(0).getURL(), aboImage, ImageLoadManager.getOptions());
        // Disabling the inputs and making the type row and the photo unclickable keeps the
        // prefilled data from being edited.
        realNameName.setEnabled(false);
        realNameNumber.setEnabled(false);
        rlIdType.setClickable(false);
        aboImage.setClickable(false);
    }

    private void initIdTypeWheel(){
        idTypeItems = new ArrayList<>();
        wheelTitle.setText("证件类型");
        idTypeAdapter = new WheelTextAdapter(getActivity(), 17);
        idTypeItems.add("身份证");
        idTypeItems.add("其他身份证件");
        idTypeAdapter.setData(idTypeItems);
        wheelIdType.setViewAdapter(idTypeAdapter);
    }

    @OnClick(R.id.rl_id_type)
    public void onClick() {
        serviceCarPanel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.id_type_confirm)
    public void appointmentClick(View view) {
        // The wheel's current index is read straight into idTypeItems, so the wheel adapter and
        // this list must keep the same order.
        String content = idTypeItems.get(wheelIdType.getCurrentItem());
        tvIdContent.setText(content);
        serviceCarPanel.setVisibility(View.GONE);
    }

    @OnClick(R.id.abo_image)
    public void picClick(View view){
        // The picker opens only when the permission call returns true; 987 is the request code
        // passed to it.
        if(MPermission.requestCameraAndStoragePermission(this, 987))
            MultiImageActivity.startMultiImageActivity(getActivity(), null,Integer.valueOf(1));
    }

    @OnClick(R.id.abo_image_delete)
    public void picDeleteClick(View view){
        // The delete button doubles as a retry button. Its tag holds the local path of a failed
        // upload, set by the UploadErrorEvent handler, and an empty tag means a plain delete.
        String uri = (String) aboImageDelete.getTag();
        if(TextUtils.isEmpty(uri)) {
            // Delete hides the button, clears the picture, drops the first image and resets the
            // overlay. uploadedUrlMap keeps its entry, so picking the same file again later shows
            // it without a new upload.
            aboImageDelete.setVisibility(View.GONE);
            aboImage.setImageDrawable(null);
            uploadedImages.remove(0);
            aboProgress.setProgress(0);
        }else {
            // Retry reads the file from the image loader's disk cache by the failed image's display
            // uri, not from the original local path.
            new OssUploader(getActivity()).asyncPutObjectFromLocalFile(uri, ImageLoader.getInstance().getDiskCache().get(AppConfig.FILE_URL_PREFIX + uri).getPath());
            // Putting null marks the retry as running, and clearing the tag turns the button back
            // into a delete button.
            aboImageDelete.setSelected(false);
            uploadedUrlMap.put(uri, null);
            aboImageDelete.setTag(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest e){
        // Picks are ignored while the fragment is not visible, as are the upload and register
        // events below except the register reply.
        if(!isVisible())
            return;
        ArrayList<String> images = e.getImages();
        //选择了新的图片
        if(uploadedImages == null || uploadedImages.size() == 0 || !images.get(0).equals(uploadedImages.get(0))){
            uploadedImages = images;
            showFirstImage();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent e){
        if(!isVisible())
            return;
        // The server URL is stored for any local path, even one no longer shown, so a later pick
        // of that file can reuse it.
        uploadedUrlMap.put(e.getLocal(), e.getServer());
        // Progress 0 clears the overlay, meaning the upload is done.
        if(!uploadedImages.isEmpty() && uploadedImages.get(0).equals(e.getLocal()))
            aboProgress.setProgress(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent e){
        if(isVisible()&&uploadedImages != null&&uploadedImages.size()!=0) {
            // The overlay shows the remaining work: a 30 percent event sets it to 70, and 100
            // percent clears it.
            if (uploadedImages.get(0).equals(e.getLocal()))
                aboProgress.setProgress(100-e.getPercent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadErrorEvent e){
        if(!isVisible() || uploadedImages.isEmpty())
           return;
        String local = uploadedImages.get(0);
        if(local.equals(e.getLocal())){
            // A failed upload fills the overlay again and removes the map entry, so the photo no
            // longer counts as uploading. It also arms the delete button as a retry for this path.
            aboProgress.setProgress(100);
            uploadedUrlMap.remove(local);
            aboImageDelete.setTag(e.getLocal());
            aboImageDelete.setSelected(true);
        }
    }


    private void showFirstImage(){
        if(uploadedImages == null || uploadedImages.size() == 0)
            return;
        final String localImage = uploadedImages.get(0);
        // An image already in the map is only displayed. A null value means it is still uploading
        // (overlay 100); a URL means it is done (overlay 0).
        if(uploadedUrlMap.containsKey(localImage)){
            //已开始上传，直接显示图片
            aboProgress.setProgress(uploadedUrlMap.get(localImage)==null?100:0);
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + localImage, aboImage, ImageLoadManager.getOptions());
        }else {
            // A new image starts with a full overlay and is uploaded only after the loader has
            // cached it, because the upload reads the file from the loader's disk cache by the
            // loaded uri.
            aboProgress.setProgress(100);
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + localImage, aboImage, ImageLoadManager.getOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                            currentImageUri = uri;
                            //未上传服务器，显示图片后上传服务器
                            uploadedUrlMap.put(localImage, null);
                            new OssUploader(getActivity()).asyncPutObjectFromLocalFile(localImage, ImageLoader.getInstance().getDiskCache().get(uri).getPath());
                        }
                    });
        }
        aboImageDelete.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_next_step)
    public void nextStep(View view){
        UserBean user ;
        // A prefilled user skips every check and is sent exactly as the activity holds it.
        if(!userInfoFilled) {
            String idType = tvIdContent.getText().toString().trim();
            String name = realNameName.getText().toString().trim();
            String idNumber = realNameNumber.getText().toString().trim();

            idCardError = null;
            // Only ID-card numbers go through DeviceUtil.IDCardValidate, and a non-empty result is
            // shown as the error text. Numbers of other document types are not checked.
            if(!TextUtils.isEmpty(idNumber)&&"身份证".equals(idType))
                idCardError = DeviceUtil.IDCardValidate(idNumber);

            // Checks stop at the first failure, in this order: name present, name at least 2
            // characters, number present, number valid, photo chosen, photo upload finished.
            if (TextUtils.isEmpty(name)) {
                showToast("请填写姓名");
                return;
            }else if(name.length()<2) {
                showToast("姓名最少需要2个字");
                return;
            }
            if (TextUtils.isEmpty(idNumber)) {
                showToast("请填写证件号");
                return;
            }else if(!TextUtils.isEmpty(idCardError)){
                showToast(idCardError);
                return;
            }if(uploadedImages == null || uploadedImages.size() == 0) {
                Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                return;
            }else if(!uploadedUrlMap.containsKey(uploadedImages.get(0))||uploadedUrlMap.get(uploadedImages.get(0))==null) {
                Toast.makeText(getActivity(), "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            String cardPhotosUrl = uploadedUrlMap.get(uploadedImages.get(0));
            user = new UserBean();
            // Any type other than the ID-card label is sent as 2.
            int cardType = 1;
            if(!"身份证".equals(idType))
                cardType = 2;
            user.setCardType(cardType);
            user.setCardNumber(idNumber);
            user.setFullName(name);
            CardPhotosBean cardPhotosBean = new CardPhotosBean();
            cardPhotosBean.setURL(cardPhotosUrl);
            ArrayList<CardPhotosBean> list = new ArrayList<>();
            list.add(cardPhotosBean);
            user.setCardPhotos(list);
        }else
            user = aboriginActivity.getUser_2();
        AboriginApplyInfo info = buildApplyInfo();
        info.setUser(user);
        String s = JsonUtils.toJSONString(info);
        // Set before the request so the AboriginalRegisterEvent handler can tell the success
        // screen which path was taken.
        registerWithIdInfo = true;
        getRestMethod().aboriginalRegister(getActivity(), AboriginalRegisterEvent.class.getName(),s);
    }
    @OnClick(R.id.tv_jump_to_next)
    public void jumpToNext(View view){
        // This path still registers, sending the base data plus any previously filled user.
        AboriginApplyInfo info = buildApplyInfo();
        //第一次选填了个人信息的情况
        if(aboriginActivity.getUser_2()!=null)
            info.setUser(aboriginActivity.getUser_2());
        String s = JsonUtils.toJSONString(info);
        registerWithIdInfo = false;
        getRestMethod().aboriginalRegister(getActivity(), AboriginalRegisterEvent.class.getName(),s);
    }

    //生成基本信息
    private AboriginApplyInfo buildApplyInfo(){
        // The aboriginal data and the city id come from the host activity; the account id comes
        // from the current session.
        AboriginApplyInfo info = new AboriginApplyInfo();
        info.setAboriginal(aboriginActivity.getAboriginal());
        info.setAccountId(UserSession.getCurrentAccountId());
        info.setLocationId(aboriginActivity.getCityId());
        return info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboriginalRegisterEvent bean){
        // An error code above zero shows the server message and leaves the form open for another
        // try.
        if(bean.getError()>0)
            showToast(bean.getMessage());
        else {
            Intent intent = new Intent(getActivity(), AboApplySuccessActivity.class);
            // type is 1 after nextStep and 2 after jumpToNext.
            intent.putExtra("type",registerWithIdInfo?1:2);
            startActivity(intent);
            // Other EventBus subscribers are told that the application is done, and then the host
            // activity finishes.
            EventBus.getDefault().post(new AboApplyFinishedEvent());
            getActivity().finish();
        }
    }
}
