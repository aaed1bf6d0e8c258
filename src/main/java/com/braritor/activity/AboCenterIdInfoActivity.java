/*
 * Loads the current user's aboriginal-helper profile from the server and fills an edit form with
 * it. The user can change the occupation, the specialties, the introduction and the personal
 * photos, then save. fillForm sets the fields and then calls setupImageGrid and setupOptionGrids;
 * the option lists come from a cached preference or from a request answered by
 * onEvent(ResultEvent). Each photo is uploaded through OssUploader once the image loader has
 * loaded it. The upload events pass through uploadHandler into imageAdapter and uploadedUrls.
 * nextStep checks the form, serializes an AboriginApplyInfo and sends it, and
 * onEvent(AboriginalRegisterEvent) closes the screen when the save succeeds.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.adapter.AboImageAdapter;
import com.braritor.adapter.SelectGridAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboriginApplyInfo;
import com.braritor.bean.AboriginalBean;
import com.braritor.bean.Specialties;
import com.braritor.bean.UserBean;
import com.braritor.data.model.DownloadTask;
import com.braritor.data.UserProfile;
import com.braritor.event.AboriginalInfoUpdatedEvent;
import com.braritor.event.AboriginalRegisterEvent;
import com.braritor.event.ImageRequest;
import com.braritor.net.OssUploader;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.response.ResultEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.braritor.widget.LinearGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 土著帮信息编辑页面
 *
 */
public class AboCenterIdInfoActivity extends BaseActivity {


    /**
     * Maps a local image path to its server URL. A key mapped to null is an upload that has
     * started but not finished, and a missing key is one that has not been started. uploadImage
     * uses containsKey so a path is not uploaded twice, and nextStep needs a non-null value for
     * each selected image before it saves.
     */
    private HashMap<String, String> uploadedUrls;
    /**
     * These are the message codes that the upload event handlers put on uploadHandler and that
     * uploadCallback switches on.
     */
    private final static int UPLOAD_PROGRESS_MESSAGE = 1;
    private final static int UPLOAD_SUCCESS_MESSAGE = 2;
    private final static int UPLOAD_ERROR_MESSAGE = 3;


    @BindView(R.id.btn_next_step) Button btnNextStep;

    @BindView(R.id.et_personal_profile) EditText etPersonalProfile;
    @BindView(R.id.tv_option_job) TextView tvOptionJob;
    @BindView(R.id.tv_option_features)
    TextView tvOptionFeatures;
    @BindView(R.id.tv_option_service)
    TextView tvOptionService;
    @BindView(R.id.edit_specialty_grid)
    GridView editSpecialtyGrid;
    @BindView(R.id.edit_occupation_grid)
    GridView editOccupationGrid;
    @BindView(R.id.occupation_confirm_panel)
    FrameLayout occupationConfirmPanel;

    @BindView(R.id.occupation_confirm)
    TextView occupationConfirm;
    @BindView(R.id.specialty_panel)
    FrameLayout specialtyPanel;
    @BindView(R.id.specialty_confirm_panel)
    FrameLayout specialtyConfirmPanel;
    @BindView(R.id.specialty_confirm)
    TextView specialtyConfirm;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    /**
     * Local paths returned by the last ImageRequest event, or null before the first pick. They are
     * passed back to MultiImageActivity as the current selection, and nextStep checks them for
     * unfinished uploads.
     */
    private ArrayList<String> selectedImages;
    @BindView(R.id.real_name_name)
    EditText realNameName;
    @BindView(R.id.real_name_number)
    EditText realNameNumber;

    /**
     * Taken from the loaded profile and written back unchanged on save, since nothing on this
     * screen sets it.
     */
    private String headPhoto;
    /**
     * Comma-joined specialty names such as "a,b". They are used to preselect items in
     * specialtyAdapter and are shown with the commas turned into spaces.
     */
    private String specialtyText;
    private String occupation;

    /**
     * The specialty list that nextStep sends and checks for emptiness. It is rebuilt each time a
     * non-empty specialty choice is confirmed.
     */
    private List<Specialties> specialties;

    @BindView(R.id.image_grid) LinearGridView imageGrid;
    @BindView(R.id.tv_place_content) TextView tvPlaceContent;
    @BindView(R.id.tv_prompt) TextView tvPrompt;
    @BindView(R.id.tv_job_content) TextView tvJobContent;
    @BindView(R.id.et_aborigin_features) TextView etAboriginFeatures;
    @BindView(R.id.ll_aborigin_apply_outer) LinearLayout llAboriginApplyOuter;
    @BindView(R.id.rl_aborigin_place) RelativeLayout rlAboriginPlace;
    @BindView(R.id.rl_aborigin_job) RelativeLayout rlAboriginJob;
    @BindView(R.id.rl_avatar) RelativeLayout rlAvatar;
    @BindView(R.id.rl_id_type) RelativeLayout rlIdType;
    @BindView(R.id.rl_option_features) RelativeLayout rlOptionFeatures;
    @BindView(R.id.occupation_panel)
    FrameLayout occupationPanel;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    private List<String> personalPhotos;
    @BindView(R.id.tv_id_content)
    TextView tvIdContent;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    private Handler uploadHandler;
    /**
     * Raw JSON of the loaded profile. nextStep compares its own serialized JSON with this text and
     * skips the request when the two strings are equal.
     */
    private String savedJson;

    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag holds the DownloadTask of the photo cell that was tapped.
            DownloadTask task = (DownloadTask)v.getTag();
            if (imageAdapter.removeItem(task.getLocal())) {
                uploadedUrls.remove(task.getLocal());
                uploadImage(task.getLocal());
            } else {
                // When the adapter does not remove the item, the path is only dropped from
                // selectedImages. The next picker launch and the upload check in nextStep then no
                // longer count it.
                if (selectedImages != null && selectedImages.contains(task.getLocal())) {
                    selectedImages.remove(task.getLocal());
                }
            }
        }
    };

    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null tag marks the add cell, which opens the picker. A cell with a DownloadTask
            // tag is a retry of that photo's upload.
            if (v.getTag() == null) {
                // The picker opens only when the permission helper returns true; otherwise the
                // click ends here.
                if (!MPermission.requestCameraAndStoragePermission(AboCenterIdInfoActivity.this, 987)) {
                    return;
                }
                int currentSize = selectedImages == null ? 0 : selectedImages.size();
                // The picker limit is the current selection count plus the free slots out of 9.
                // For example, with 2 selected images and getItemCount() of 4, needs is 5 and the
                // limit is 7.
                int needs = 9 - imageAdapter.getItemCount();
                MultiImageActivity.startMultiImageActivity(AboCenterIdInfoActivity.this, selectedImages, currentSize + needs);
            } else {
                DownloadTask task = (DownloadTask) v.getTag();
                // Only a task with progress 0 and no server URL is retried. The key is removed
                // first so that the containsKey check in uploadImage lets the upload start again.
                if (task.getProgress() > 0 || !TextUtils.isEmpty(task.getServer())) {
                    return;
                }
                uploadedUrls.remove(task.getLocal());
                uploadImage(task.getLocal());
            }
        }
    };
    private SelectGridAdapter occupationAdapter;
    private SelectGridAdapter specialtyAdapter;
    private AboriginalBean aboriginal;
    private AboriginApplyInfo applyInfo;
    private int locationId;
    private AboImageAdapter imageAdapter;

    /**
     * 用于文件上传的Handler的回调
     */
    private Handler.Callback uploadCallback = new Handler.Callback() {

        // Runs on the looper of the thread that built uploadHandler in onCreate. Progress and
        // error only update the adapter. Success also stores the server URL, which is what lets
        // nextStep see the upload as finished. Returning true marks each message as handled.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_PROGRESS_MESSAGE:
                    UploadProgressEvent uploadProgressEvent = (UploadProgressEvent) msg.obj;
                    imageAdapter.updateProgress(uploadProgressEvent.getLocal(), uploadProgressEvent.getPercent());
                    break;
                case UPLOAD_SUCCESS_MESSAGE:
                    UploadSuccessEvent successEvent = (UploadSuccessEvent) msg.obj;
                    uploadedUrls.put(successEvent.getLocal(), successEvent.getServer());
                    imageAdapter.updateSuccess(successEvent.getLocal(), successEvent.getServer());
                    break;
                case UPLOAD_ERROR_MESSAGE:
                    UploadErrorEvent uploadErrorEvent = (UploadErrorEvent) msg.obj;
                    imageAdapter.updateError(uploadErrorEvent.getLocal());
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abo_center_id_info);
        ButterKnife.bind(this);
        setTitle("土著帮身份信息");

        uploadedUrls = new HashMap<>();
        // The handler must exist before any upload starts, because every upload event is posted
        // through it.
        uploadHandler = new Handler(uploadCallback);
        // Clickability is turned off after ButterKnife.bind has attached the click handler to this
        // row, and its compound drawables are cleared on the next line.
        rlAboriginPlace.setClickable(false);

        tvPlaceContent.setCompoundDrawables(null,null, null, null);
        loadPersonalInfo();
    }

    private void loadPersonalInfo() {
        // The form is filled and savedJson is stored only when the response has no error and
        // parses to a non-null AboriginApplyInfo. An error value above 0 only shows the server
        // message.
        obtainRestMethodWithProgress().aboriginalPersonalInfo(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                requestDone();
                if (restResponse.getError() > 0) {
                    showToast(restResponse.getMessage());
                } else {
                    applyInfo = JsonUtils.parseObject(restResponse.getVal(), AboriginApplyInfo.class);
                    if (applyInfo != null) {
                        savedJson = restResponse.getVal();
                        fillForm(applyInfo);
                    }
                }
            }
        });
    }

    private void fillForm(AboriginApplyInfo info) {
        // Integer.parseInt throws if the location id is null or not a number.
        locationId = Integer.parseInt(info.getLocationId());
        tvPlaceContent.setText(info.getLocation());

        // This local variable hides the field of the same name, so the aboriginal field is still
        // null when nextStep first runs. The image grid, and with it imageAdapter, is built only
        // when the profile has this part.
        AboriginalBean aboriginal = info.getAboriginal();
        if (aboriginal != null) {
            ImageLoadManager.displayImage(aboriginal.getHeadPhoto(), ivAvatar, ImageLoadManager.getHeadOptions());
            headPhoto = aboriginal.getHeadPhoto();
            occupation = aboriginal.getOccupation();
            tvJobContent.setText(occupation);
            specialties = aboriginal.getSpecialties();
            specialtyText = joinSpecialtyNames(specialties);
            etAboriginFeatures.setText(specialtyText == null ? "" : specialtyText.replace(",", " "));
            etPersonalProfile.setText(aboriginal.getIntroduce());
            personalPhotos = aboriginal.getPersonalPhoto();
            setupImageGrid(this.personalPhotos);
        }
        // occupation and specialtyText are set before this call, so applySystemProperty can
        // preselect them whether the options come from the cache or from the later response.
        setupOptionGrids();
        if (info.getUser() != null) {
            UserBean user = info.getUser();
            realNameName.setText(user.getFullName());
            realNameNumber.setText(user.getCardNumber());
            // Card type 1 is shown as an ID card and 2 as a passport. Any other value leaves the
            // label as it is in the layout.
            if (user.getCardType() == 1) {
                tvIdContent.setText("身份证");
            } else if (user.getCardType() == 2) {
                tvIdContent.setText("护照");
            }

        }
    }

    /**
     * Returns null for a null or empty list; otherwise the names are joined with commas and no
     * trailing comma. For example, names a, b and c give "a,b,c".
     */
    private String joinSpecialtyNames(List<Specialties> specialtyList) {
        String result = null;
        if (specialtyList != null && specialtyList.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < specialtyList.size(); i++) {
                if (i != specialtyList.size() - 1) {
                    builder.append(specialtyList.get(i).getName() + ",");
                } else {
                    builder.append(specialtyList.get(i).getName());
                }
            }
            result = builder.toString();
        }
        return result;
    }


    private void setupOptionGrids() {
        specialtyAdapter = new SelectGridAdapter(this);
        specialtyAdapter.setItemBackground(R.drawable.bg_abo_grid_selector);
        editSpecialtyGrid.setAdapter(specialtyAdapter);
        // Only the specialty grid is set to multi-select; the occupation grid below reports single
        // clicks through clickItem(position).
        specialtyAdapter.setMultiEnabled(true);
        editSpecialtyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                specialtyAdapter.clickItem(position, 4);
            }
        });

        occupationAdapter = new SelectGridAdapter(this);
        occupationAdapter.setItemBackground(R.drawable.bg_abo_grid_selector);
        editOccupationGrid.setAdapter(occupationAdapter);
        editOccupationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                occupationAdapter.clickItem(position);
            }
        });
        // Cached option lists from preferences are used when present. Otherwise a request is sent,
        // and its response comes back as a ResultEvent.
        String systemProperty = PreferenceUtils.getString(this, "SYSTEM_PROPERTY");
        if (TextUtils.isEmpty(systemProperty)) {
            obtainRestMethodWithProgress().getSystemProperty(this, ResultEvent.class.getName());
        }  else {
            UserProfile property = JsonUtils.parseObject(systemProperty, UserProfile.class);
            applySystemProperty(property);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent event) {
        requestDone();
        if (event.getError() > 0) {
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            UserProfile property = JsonUtils.parseObject(event.getVal(), UserProfile.class);
            applySystemProperty(property);
        }
    }

    /**
     * The hobbies fill the specialty grid and the positions fill the occupation grid. After that,
     * the current occupation and specialty text are marked as selected when they are not empty.
     */
    private void applySystemProperty(UserProfile property) {
        specialtyAdapter.setData(property.getHobbies());
        occupationAdapter.setData(property.getPosition());

        if (!TextUtils.isEmpty(occupation)) {
            occupationAdapter.setSelectedItem(occupation);
        }
        if (!TextUtils.isEmpty(specialtyText)) {
            specialtyAdapter.setSelectedItem(specialtyText);
        }
    }
    // 服务地点跳转
    @OnClick(R.id.rl_aborigin_place)
    public void placenClick(View view) {
        Intent intent = new Intent(AboCenterIdInfoActivity.this, CityActivity.class);
        intent.putExtra("default_city_request", tvPlaceContent.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.tv_option_service)
    public void onChangeOccupationClick(View view) {
        occupationPanel.setVisibility(View.VISIBLE);
        btnNextStep.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_option_features)
    public void onChangeSpecialtyClick(View view) {
        specialtyPanel.setVisibility(View.VISIBLE);
        btnNextStep.setVisibility(View.GONE);
    }

    @OnClick(R.id.occupation_cancel)
    public void onOccupationCancelClick(View view) {
        occupationPanel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.specialty_cancel)
    public void onSpecialtyCancelClick(View view) {
        specialtyPanel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.occupation_confirm)
    public void onOccupationConfirmClick(View view) {
        // The field takes the result even when it is empty, but the label changes only for a
        // non-empty result. nextStep reads the label, so an empty confirm keeps the old
        // occupation.
        occupation = occupationAdapter.getResult();
        if (!TextUtils.isEmpty(occupation)) {
            tvJobContent.setText(occupation);
        }
        occupationPanel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.specialty_confirm)
    public void onSpecialtyConfirmClick(View view) {
        // An empty result clears specialtyText but leaves specialties and its label unchanged. A
        // result such as "a,,b" shows "a  b" and rebuilds the list as a and b, because empty
        // pieces are skipped.
        specialtyText = specialtyAdapter.getResult();
        specialtyPanel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(specialtyText)) {
            etAboriginFeatures.setText(specialtyText.replace(",", " "));
            String[] array = specialtyText.split(",");
            if (specialties == null) {
                specialties = new ArrayList<>();
            }
            specialties.clear();
            for (String item: array) {
                if (!TextUtils.isEmpty(item)) {
                    specialties.add(new Specialties(item));
                }
            }
        }
    }

    private void setupImageGrid(List<String> images) {
        // Each image is uploaded once the image loader has finished loading it. The containsKey
        // check in uploadImage stops repeat uploads when a cell loads again.
        imageAdapter = new AboImageAdapter(this, images, addClickListener, deleteClickListener, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                uploadImage(imageUri);
            }
        });
        imageAdapter.isHaveCover(true);
        imageGrid.setAdapter(imageAdapter);
    }

    // 将图片从磁盘缓存上传到服务器，并记录为上传中
    private void uploadImage(String url) {
        String local;
        String source;
        if (url.startsWith(AppConfig.FILE_URL_PREFIX)) {
            local = url.replace(AppConfig.FILE_URL_PREFIX, "");
            source = url;
        } else {
            source = AppConfig.FILE_URL_PREFIX + url;
            local = url;
        }
        if (!uploadedUrls.containsKey(local)) {
            new OssUploader(this).asyncPutObjectFromLocalFile(local, ImageLoader.getInstance().getDiskCache().get(source).getPath());
            imageAdapter.updateProgress(local, 0);
            uploadedUrls.put(local, null);
        }
    }

    /**
     * Collects the server URL of each adapter task in grid order; a task still uploading adds its
     * null URL. Returns null when the adapter has no data.
     */
    private ArrayList<String> getUploadedPhotoUrls() {
        ArrayList<String> returnList = null;
        if (imageAdapter.getData() != null && imageAdapter.getData().size() > 0) {
            returnList = new ArrayList<>();
            for (DownloadTask task: imageAdapter.getData()) {
                returnList.add(task.getServer());
            }
        }
        return returnList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest event) {
        // Compares the new selection with the old one. For example, old [a, b] and new [b, c] give
        // newImages [c], while deletedUrl keeps {a}. The adapter gets the added paths, the removed
        // paths and the current upload map.
        HashSet<String> deletedUrl = new HashSet<>();
        if (selectedImages != null) {
            for (String url: selectedImages) {
                deletedUrl.add(url);
            }
        }
        selectedImages = event.getImages();
        ArrayList<String> newImages = new ArrayList<>();
        if (deletedUrl.size() == 0) {
            newImages.addAll(selectedImages);
        } else {
            for (String url: selectedImages) {
                if (!deletedUrl.remove(url)) {
                    newImages.add(url);
                }
            }
        }
        imageAdapter.setData(newImages, deletedUrl, uploadedUrls);
    }

    /**
     * 文件上传完成的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        Message message = new Message();
        message.what = UPLOAD_SUCCESS_MESSAGE;
        message.obj = event;
        uploadHandler.sendMessage(message);
    }

    /**
     * 文件上传进度的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        Message message = new Message();
        message.what = UPLOAD_PROGRESS_MESSAGE;
        message.obj = event;
        uploadHandler.sendMessage(message);
    }

    /**
     * 文件上传失败的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        Message message = new Message();
        message.what = UPLOAD_ERROR_MESSAGE;
        message.obj = event;
        uploadHandler.sendMessage(message);
    }

    /**
     * 城市选择后的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectedEvent event) {
        tvPlaceContent.setText(event.getCity().getCity());
        locationId = event.getCity().getId();
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_next_step)
    public void nextStep(View view) {

        final String job = tvJobContent.getText().toString();

        final String place = tvPlaceContent.getText().toString();

        String personalProfile = etPersonalProfile.getText().toString().trim();

        final ArrayList<String> returnList = getUploadedPhotoUrls();

        if ("请选择服务地".equals(place)) {
            showToast("请选择服务地");
            return;
        }
        if ("请选择职业".equals(job)) {
            showToast("请选择职业");
            return;
        }
        if (specialties == null || specialties.size() == 0) {
            showToast("请选择特长");
         return;
        }
        if (TextUtils.isEmpty(personalProfile)) {
            showToast("请填写个人介绍");
            return;
        }
        if (personalProfile.length() < 20 || personalProfile.length() > 400) {
            showToast("个人介绍字数限制20-400个");
            return;
        }

        if (returnList == null || returnList.size() == 0) {
            Toast.makeText(AboCenterIdInfoActivity.this, "请上传照片", Toast.LENGTH_SHORT).show();
            return;
        }

        // 去判断所有图片是否都上传完毕
        if (selectedImages != null && selectedImages.size() != 0) {
            for (String item: selectedImages) {
                if (!uploadedUrls.containsKey(item) || uploadedUrls.get(item) == null ) {
                    Toast.makeText(AboCenterIdInfoActivity.this, "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (aboriginal == null) {
            aboriginal = new AboriginalBean();
        }

        aboriginal.setSpecialties(specialties);
        aboriginal.setOccupation(job);
        aboriginal.setIntroduce(personalProfile);
        // The photo list is read again from the adapter rather than reused from returnList.
        aboriginal.setPersonalPhoto(getUploadedPhotoUrls());
        // The contact fields are always sent as empty strings.
        aboriginal.setWexin("");
        aboriginal.setQQ("");
        aboriginal.setMobliePhone("");
        aboriginal.setPhoneAreaCode("");
        aboriginal.setHeadPhoto(headPhoto);

        AboriginApplyInfo info = new AboriginApplyInfo();
        info.setAboriginal(aboriginal);
        info.setAccountId(UserSession.getCurrentAccountId());
        info.setLocationId(locationId + "");

        // The user and location text are copied from the loaded profile. Without one, the request
        // carries only the account id and locationId.
        if (applyInfo != null) {
            info.setUser(applyInfo.getUser());
            info.setLocation(applyInfo.getLocation());
        }

        String json = JsonUtils.toJSONString(info);

        // Identical JSON means nothing has changed, so no request is sent. Any difference in field
        // order or formatting from the server's text makes them unequal.
        if (json.equals(savedJson)) {
            showToast("数据未改变，无需保存");
            return;
        }

        // The result of this request arrives as an AboriginalRegisterEvent.
        obtainRestMethodWithProgress().aboriginalRegister(AboCenterIdInfoActivity.this, AboriginalRegisterEvent.class.getName(), json);
    }

    /**
     * 土著帮信息保存结果的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboriginalRegisterEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            EventBus.getDefault().post(new AboriginalInfoUpdatedEvent());
            finish();
        }
    }
}
