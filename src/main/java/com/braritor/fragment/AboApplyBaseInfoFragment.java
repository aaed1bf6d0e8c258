/*
 * Collects the first step of an application (avatar, service city, occupation, specialties,
 * self-introduction and a photo gallery), validates it, and hands it to the host AboApplyActivity
 * before moving to AboApplyIdInfoFragment. onActivityCreated sets up state, then
 * loadAboriginalInfo fills the fields from the server and calls initGrids, which builds the
 * occupation and specialty pickers from cached or fetched system properties. Gallery images start
 * uploading as soon as the image loader finishes loading them. Upload events arrive through
 * EventBus and are re-posted to a Handler that updates the adapter. uploadedUrls records each
 * local path's server URL, with null meaning the upload is still running.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.activity.AboApplyActivity;
import com.braritor.activity.CityActivity;
import com.braritor.activity.ImageClipActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.adapter.AboImageAdapter;
import com.braritor.adapter.SelectGridAdapter;
import com.braritor.event.ImageRequest;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AboriginApplyInfo;
import com.braritor.bean.AboriginalBean;
import com.braritor.bean.Specialties;
import com.braritor.bean.UserBean;
import com.braritor.data.model.DownloadTask;
import com.braritor.data.UserProfile;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.net.event.response.ResultEvent;
import com.braritor.net.OssUploader;
import com.braritor.event.ServerLocalPair;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.braritor.widget.LinearGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboApplyBaseInfoFragment extends BaseEventFragment {
    /**
     * Created in onActivityCreated with uploadHandlerCallback. Upload events are queued on it with
     * what codes 1 (progress), 2 (success) and 3 (error).
     */
    Handler handler;
    @BindView(R.id.tv_place_content)
    TextView tvPlaceContent;//服务地
    @BindView(R.id.tv_job_content)
    TextView tvJobContent;//职业
    @BindView(R.id.et_personal_profile)
    EditText etPersonalProfile; //个人简介
    @BindView(R.id.et_aborigin_features)
    TextView etAboriginFeatures; // 当地特长
    @BindView(R.id.btn_next_step)
    Button btnNextStep; // 下一步
    @BindView(R.id.image_grid)
    LinearGridView imageGrid; // 美图谈游
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;// 当地头像
    @BindView(R.id.rl_aborigin_place)
    RelativeLayout rlAboriginPlace; //服务地布局
    @BindView(R.id.edit_occupation_grid)
    GridView edit_occupation_grid;//选择职业界面
    @BindView(R.id.edit_specialty_grid)
    GridView edit_specialty_grid;//选择特长界面

    /**
     * Set only when the host is an AboApplyActivity. It supplies the verification status and
     * receives the collected data in nextStep.
     */
    private AboApplyActivity aboriginActivity;

    /**
     * Created on the first successful nextStep and reused on later presses, with every field
     * overwritten each time.
     */
    private AboriginalBean aboriginal;  // 新增、修改提交给后台用的
    /**
     * Taken from the server info only when present, and passed to the activity as it is, possibly
     * null.
     */
    private UserBean user;
    @BindView(R.id.occupation_panel)
    FrameLayout occupation_panel;
    @BindView(R.id.specialty_panel)
    FrameLayout specialty_panel;
    private SelectGridAdapter specialtyAdapter;
    private SelectGridAdapter occupationAdapter;
    /**
     * Server URL of the avatar, from the loaded info or a ServerLocalPair event. While it is
     * empty, nextStep stops at its first check.
     */
    private String headPhoto;
    /**
     * The single chosen occupation name, used by applyProfile to preselect it in the grid.
     */
    private String occupation;
    /**
     * The list that is submitted. It is rebuilt from the specialty grid's comma-joined result on
     * confirm.
     */
    private List<Specialties> specialties;
    /**
     * Comma-joined specialty names, e.g. "A,B". They are shown as "A B" and used to preselect the
     * grid.
     */
    private String specialtyText;
    /**
     * Comes from the default city, the server info or a CitySelectedEvent, and is handed to the
     * activity as a string.
     */
    private int locationId;//当前地点的id

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abo_apply_base_info, container, false);
        // Binding has to happen here, because onActivityCreated touches the bound views straight
        // away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof AboApplyActivity) {
            aboriginActivity = (AboApplyActivity) activity;
        }
        // Both must exist before loadAboriginalInfo or any image load can reach startUpload or an
        // upload event.
        uploadedUrls = new HashMap<>();
        handler = new Handler(uploadHandlerCallback);
        // A verified application locks the place row and removes its indicator drawable. In that
        // case the gallery is built only later, by fillInfo.
        if ("已验证".equals(aboriginActivity.getStatus())) {
            rlAboriginPlace.setClickable(false);
            tvPlaceContent.setCompoundDrawables(null, null, null, null);
        } else {
            // Unverified: an empty gallery is built at once and the place defaults to
            // CityManager's default city, which server data can later overwrite.
            setupImageGrid(null);
            String defaultCity = CityManager.getInstance().getDefaultCity().getCity();
            locationId=CityManager.getInstance().getDefaultCity().getId();
            tvPlaceContent.setText(defaultCity);
        }
        loadAboriginalInfo();
    }

    private void loadAboriginalInfo() {
        // An error above zero shows the server message. Otherwise info is applied before
        // initGrids, so occupation and specialtyText are already set when applyProfile preselects
        // them.
        getRestMethod().aboriginalPersonalInfo(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse result) {
                requestDone();
                int error = result.getError();
                if (error > 0) {
                    showToast(result.getMessage());
                } else {
                    AboriginApplyInfo info = JsonUtils.parseObject(result.getVal(), AboriginApplyInfo.class);
                    if (info == null) {
                        // No stored application: the grids are built with nothing preselected.
                        initGrids();
                    } else {
                        fillInfo(info);
                        initGrids();
                        if (info.getUser() != null)
                            user = info.getUser();
                    }
                }
            }
        });
    }

    /**
     * Copies each non-empty field into both the state and the view, leaving defaults for empty
     * ones. A non-numeric location id makes Integer.parseInt throw NumberFormatException.
     */
    private void fillInfo(AboriginApplyInfo info) {
        if (!TextUtils.isEmpty(info.getLocationId())){
            locationId =Integer.parseInt(info.getLocationId());
        }
        if (!TextUtils.isEmpty(info.getLocation()))
            tvPlaceContent.setText(info.getLocation());
        AboriginalBean aboriginalBean = info.getAboriginal();
        if (aboriginalBean != null) {
            if (!TextUtils.isEmpty(aboriginalBean.getOccupation())) {
                occupation = aboriginalBean.getOccupation();
                tvJobContent.setText(occupation);
            }
            if (aboriginalBean.getSpecialties() != null && !aboriginalBean.getSpecialties().isEmpty()) {
                specialties = aboriginalBean.getSpecialties();
                specialtyText = joinSpecialtyNames(specialties);
                // Stored with commas but shown with spaces, e.g. "Hiking,Food" is displayed as
                // "Hiking Food".
                etAboriginFeatures.setText(specialtyText.replace(",", " "));
            }
            if (!TextUtils.isEmpty(aboriginalBean.getIntroduce()))
                etPersonalProfile.setText(aboriginalBean.getIntroduce());
            // Replaces the gallery from onActivityCreated with the server photo list, or with an
            // empty one when the list is missing or empty.
            if (aboriginalBean.getPersonalPhoto() != null && aboriginalBean.getPersonalPhoto().size() != 0) {
                setupImageGrid(aboriginalBean.getPersonalPhoto());
            } else {
                setupImageGrid(null);
            }
            if (!TextUtils.isEmpty(aboriginalBean.getHeadPhoto())) {
                headPhoto = aboriginalBean.getHeadPhoto();
            }
            // The avatar is displayed with the head options even when the photo string is empty.
            // headPhoto itself is only set for a non-empty value.
            ImageLoadManager.displayImage(aboriginalBean.getHeadPhoto(), ivAvatar, ImageLoadManager.getHeadOptions());
        }

    }

    /**
     * Returns null for a null or empty list. Otherwise it puts a comma between names but not after
     * the last, e.g. [a, b, c] gives "a,b,c".
     */
    private String joinSpecialtyNames(List<Specialties> list) {
        if (list == null || list.size() == 0)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                sb.append(list.get(i).getName() + ",");
            } else {
                sb.append(list.get(i).getName());
            }
        }
        return sb.toString();
    }

    /**
     * The specialty grid is multi-select and its clicks pass 4 as an extra argument to clickItem.
     * The occupation grid uses the single-argument form.
     */
    private void initGrids() {
        specialtyAdapter = new SelectGridAdapter(getActivity());
        specialtyAdapter.setItemBackground(R.drawable.bg_abo_grid_selector);
        edit_specialty_grid.setAdapter(specialtyAdapter);
        specialtyAdapter.setMultiEnabled(true);
        edit_specialty_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                specialtyAdapter.clickItem(position,4);
            }
        });
        occupationAdapter = new SelectGridAdapter(getActivity());
        occupationAdapter.setItemBackground(R.drawable.bg_abo_grid_selector);
        edit_occupation_grid.setAdapter(occupationAdapter);
        edit_occupation_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                occupationAdapter.clickItem(position);
            }
        });
        // System properties are cached in preferences under "SYSTEM_PROPERTY". When they are
        // absent, a request is made and its reply comes back as a ResultEvent. Both paths end in
        // applyProfile.
        String property = PreferenceUtils.getString(getActivity(), "SYSTEM_PROPERTY");
        if (TextUtils.isEmpty(property)) {
            getRestMethod().getSystemProperty(getActivity(), ResultEvent.class.getName());
        } else {
            applyProfile(JsonUtils.parseObject(property, UserProfile.class));
        }
    }


    /**
     * Handles the reply to getSystemProperty, which initGrids sends after creating both adapters.
     * An error shows a toast, and a result that fails to parse is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent result) {
        int error = result.getError();
        if (error > 0) {
            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            UserProfile userProfile = JsonUtils.parseObject(result.getVal(), UserProfile.class);
            if (userProfile != null) {
                applyProfile(userProfile);
            }
        }
    }

    /**
     * 将系统属性中的特长和职业填入选择列表
     */
    private void applyProfile(UserProfile userProfile) {
        // Data is set before the selection so setSelectedItem can match against the loaded items.
        // specialtyText is passed in its comma-joined form.
        specialtyAdapter.setData(userProfile.getHobbies());
        occupationAdapter.setData(userProfile.getPosition());
        if (!TextUtils.isEmpty(occupation)) {
            occupationAdapter.setSelectedItem(occupation);
        }
        if (!TextUtils.isEmpty(specialtyText)) {
            specialtyAdapter.setSelectedItem(specialtyText);
        }
    }


    /**
     * 所在地点击事件
     */
    @OnClick(R.id.tv_place_content)
    public void placenClick(View view) {
        // The displayed city is passed as the default. The chosen city comes back as a
        // CitySelectedEvent, not as an activity result.
        Intent intent = new Intent(getActivity(), CityActivity.class);
        intent.putExtra("default_city_request", tvPlaceContent.getText().toString());
        startActivity(intent);
    }

    /**
     * 职业点击事件
     */
    @OnClick(R.id.tv_job_content)
    public void onChangeOccupationClick(View view) {
        // While a selection panel is open the next button is hidden. Cancel or confirm shows it
        // again.
        occupation_panel.setVisibility(View.VISIBLE);
        btnNextStep.setVisibility(View.GONE);
    }

    /**
     * 特长点击事件
     */
    @OnClick(R.id.et_aborigin_features)
    public void onChangeSpecialtyClick(View view) {
        specialty_panel.setVisibility(View.VISIBLE);
        btnNextStep.setVisibility(View.GONE);
    }

    /**
     * 取消职业选择事件
     */
    @OnClick(R.id.occupation_cancel_panel)
    public void onOccupationCancelClick(View view) {
        occupation_panel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
    }

    /**
     * 取消特长选择事件
     */
    @OnClick(R.id.specialty_cancel_panel)
    public void onSpecialtyCancelClick(View view) {
        specialty_panel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
    }

    /**
     * 确定职业选择事件
     */
    @OnClick(R.id.occupation_confirm_panel)
    public void onOccupationConfirmClick(View view) {
        // The field is overwritten even by an empty result, but the label only changes for a
        // non-empty one. nextStep submits the label text, not this field.
        occupation = occupationAdapter.getResult();
        if (!TextUtils.isEmpty(occupation))
            tvJobContent.setText(occupation);
        occupation_panel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
    }

    /**
     * 确定特长选择事件
     */
    @OnClick(R.id.specialty_confirm_panel)
    public void onSpecialtyConfirmClick(View view) {
        // An empty result clears specialtyText but keeps the previous specialties list. For
        // "Hiking,,Food" the empty middle item is skipped, giving two Specialties.
        specialtyText = specialtyAdapter.getResult();
        specialty_panel.setVisibility(View.GONE);
        btnNextStep.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(specialtyText)) {
            etAboriginFeatures.setText(specialtyText.replace(",", " "));
            String[] split = specialtyText.split(",");
            if (specialties == null) {
                specialties = new ArrayList<>();
            }
            // Clearing replaces the list contents rather than appending. That list may be the one
            // taken from the server bean.
            specialties.clear();
            for (String item : split) {
                if (!TextUtils.isEmpty(item)) {
                    specialties.add(new Specialties(item));
                }
            }
        }
    }

    /**
     * Recreated by every setupImageGrid call.
     */
    AboImageAdapter imageAdapter;
    /**
     * The last full selection returned by the picker. It is used to compute differences and passed
     * back to the picker as preselected images.
     */
    private ArrayList<String> selectedImages;

    /**
     * Maps local path to server URL. A present key with a null value means the upload is running.
     * An absent key means it has not started or may be retried. Because startUpload skips present
     * keys, removing a key is what allows a retry.
     */
    private HashMap<String, String> uploadedUrls;

    /**
     * The view's tag is the item's DownloadTask. When removeItem reports true, the mapping is
     * dropped and the upload restarted. Otherwise the path is removed from selectedImages so the
     * picker no longer preselects it.
     */
    public View.OnClickListener onTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DownloadTask task = (DownloadTask) v.getTag();
            if (imageAdapter.removeItem(task.getLocal())) {
                uploadedUrls.remove(task.getLocal());
                startUpload(task.getLocal());
            } else {
                if (selectedImages != null && selectedImages.contains(task.getLocal()))
                    selectedImages.remove(task.getLocal());
            }
        }
    };

    public View.OnClickListener onAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                // Untagged view means the add cell. The picker limit is the current selection plus
                // free slots out of 9, e.g. 3 selected and 5 adapter items gives 3 + (9 − 5) = 7.
                if (MPermission.requestCameraAndStoragePermission(AboApplyBaseInfoFragment.this, 987)) {
                    int cnt = selectedImages == null ? 0 : selectedImages.size();
                    cnt += 9 - imageAdapter.getItemCount();
                    MultiImageActivity.startMultiImageActivity(getActivity(), selectedImages, cnt);
                }
            } else {

                // Tagged view: only an item with no progress and no server URL is retried. Items
                // that are uploading or finished return early.
                DownloadTask task = (DownloadTask) v.getTag();
                if (task.getProgress() > 0
                        || !TextUtils.isEmpty(task.getServer())) {
                    return;
                }
                uploadedUrls.remove(task.getLocal());
                startUpload(task.getLocal());
            }
        }
    };

    private Handler.Callback uploadHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message returns true, including unknown what codes.
            switch (msg.what) {
                case 1:
                    UploadProgressEvent progress = (UploadProgressEvent) msg.obj;
                    if (msg.obj != null) {
                        imageAdapter.updateProgress(progress.getLocal(), progress.getPercent());
                    }
                    break;
                case 2:
                    UploadSuccessEvent success = (UploadSuccessEvent) msg.obj;
                    // Recording the URL is what lets that path pass the upload check in nextStep.
                    uploadedUrls.put(success.getLocal(), success.getServer());
                    imageAdapter.updateSuccess(success.getLocal(), success.getServer());
                    break;
                case 3:
                    UploadErrorEvent error = (UploadErrorEvent) msg.obj;
                    imageAdapter.updateError(error.getLocal());
                    break;
            }
            return true;
        }
    };

    private void setupImageGrid(List<String> images) {
        // Each image that finishes loading into the grid is passed to startUpload, so adding an
        // image begins its upload. Repeated loads are stopped by the key check in startUpload.
        imageAdapter = new AboImageAdapter(getActivity(), images, onAddClickListener, onTagClickListener, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                startUpload(imageUri);
            }
        });
        imageAdapter.isHaveCover(true);
        imageGrid.setAdapter(imageAdapter);
    }


    /**
     * Accepts paths with or without FILE_URL_PREFIX. The bare path is the key, and the prefixed
     * form looks up the disk cache, e.g. "/x/a.jpg" gives key "/x/a.jpg" and lookup PREFIX +
     * "/x/a.jpg".
     */
    private void startUpload(String imageUrl) {
        String local;
        if (imageUrl.startsWith(AppConfig.FILE_URL_PREFIX)) {
            local = imageUrl.replace(AppConfig.FILE_URL_PREFIX, "");
        } else {
            local = imageUrl;
            imageUrl = AppConfig.FILE_URL_PREFIX + imageUrl;
        }

        // A path that is uploading or already uploaded is never sent again.
        if (uploadedUrls.containsKey(local)) {
            return;
        }
        OssUploader uploader = new OssUploader(getActivity());
        // The file that is uploaded is the image loader's disk-cache copy, not the file at the
        // original path.
        uploader.asyncPutObjectFromLocalFile(local, ImageLoader.getInstance().getDiskCache().get(imageUrl).getPath());
        imageAdapter.updateProgress(local, 0);
        // The null value marks the upload as running until a success event stores the URL.
        uploadedUrls.put(local, null);
    }

    /**
     * Returns null when the adapter has no items. Otherwise it returns one server URL per item,
     * which is null for items still uploading. nextStep calls it again after its upload check so
     * the submitted URLs are final.
     */
    private ArrayList<String> collectPersonalPhotos() {
        ArrayList<String> personalPhotos;
        if (imageAdapter.getData() == null || imageAdapter.getData().size() <= 0) {
            personalPhotos = null;
        } else {
            personalPhotos = new ArrayList<>();
            for (DownloadTask item : imageAdapter.getData()) {
                personalPhotos.add(item.getServer());
            }
        }
        return personalPhotos;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest event) {
        // Picker results that arrive while this fragment is not visible are ignored.
        if (!isVisible()) {
            return;
        }

        // Code 100 matches the avatar picker started in onClick. The clip activity's result later
        // arrives as a ServerLocalPair.
        if (event.getRequestCode() == 100) { // 返回的是头像的Uri
            String headImgPath = event.getImages().get(0);
            System.gc();
            ImageClipActivity.startClipActivity(getActivity(), headImgPath, 2); // 启动头像编辑的Activity
        } else { // 返回的是照片的Uri
            // removed starts as the previous selection. Each new item still in it is struck off,
            // and the rest are added. E.g. previous {a, b} and new [b, c] give added [c] and
            // removed {a}.
            HashSet<String> removed = new HashSet<>();
            if (selectedImages != null) {
                for (String item : selectedImages) {
                    removed.add(item);
                }
            }
            selectedImages = event.getImages();
            ArrayList<String> added = new ArrayList<>();

            if (removed.size() == 0) {
                added.addAll(selectedImages);
            } else {
                for (String item : selectedImages) {
                    if (!removed.remove(item)) {
                        added.add(item);
                    }
                }
            }
            imageAdapter.setData(added, removed, uploadedUrls);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        if (!isVisible()) {
            return;
        }
        // Success, progress and error events are each forwarded to the handler under their code.
        // Events that arrive while the fragment is not visible are dropped.
        Message message = new Message();
        message.what = 2;
        message.obj = event;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        if (!isVisible()) {
            return;
        }
        Message message = new Message();
        message.what = 1;
        message.obj = event;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        if (!isVisible()) {
            return;
        }
        Message message = new Message();
        message.what = 3;
        message.obj = event;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectedEvent event) {
        // Updates both the label and the id, with no visibility check.
        tvPlaceContent.setText(event.getCity().getCity());
        locationId =event.getCity().getId();
    }

    /**
     * 下一步点击事件
     */
    @OnClick(R.id.btn_next_step)
    public void nextStep(View view) {
        // Checks run in order and the first failure shows its toast and stops. The placeholder
        // strings are compared to detect that nothing was chosen.
        String jobContent = tvJobContent.getText().toString();//获取当地职业
        String aboriginPlace = tvPlaceContent.getText().toString(); // 默认服务地
        String personalProfile = etPersonalProfile.getText().toString().trim();
        ArrayList<String> personalPhotos = collectPersonalPhotos(); // 美图谈游
        if (TextUtils.isEmpty(headPhoto)) {
            showToast("请上传头像");
        } else if ("请选择服务地".equals(aboriginPlace)) {
            showToast("请选择服务地");
        } else if ("请选择职业".equals(jobContent)) {
            showToast("请选择职业");
        } else if (specialties == null || specialties.size() == 0) {
            showToast("请选择特长");
        } else if (TextUtils.isEmpty(personalProfile)) {
            showToast("请填写个人介绍");
        } else if (personalProfile.length() < 20 || personalProfile.length() > 400) { // 如果输入个人简介字数小于20或大于400，则提示用户
            showToast("个人介绍字数限制20-400个");
        } else if (personalPhotos == null || personalPhotos.size() == 0) {
            Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
        } else {
            // Every path in the picker selection needs a non-null URL, otherwise the uploading
            // toast is shown and nothing is submitted. Photos loaded from the server are not in
            // this list.
            if (selectedImages != null && selectedImages.size() != 0) {
                for (String local : selectedImages) {
                    if (!uploadedUrls.containsKey(local) || uploadedUrls.get(local) == null) {
                        Toast.makeText(getActivity(), "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // locationId is passed as a decimal string, e.g. 12 becomes "12".
            aboriginActivity.setCityId(locationId+"");
            if (aboriginal == null) {
                aboriginal = new AboriginalBean();
            }
            aboriginal.setHeadPhoto(headPhoto);
            aboriginal.setSpecialties(specialties);
            aboriginal.setOccupation(jobContent);
            aboriginal.setIntroduce(personalProfile);
            aboriginal.setPersonalPhoto(collectPersonalPhotos());
            aboriginActivity.setAboriginal(aboriginal);
            aboriginActivity.setUser(user);

            // Runs only after the aboriginal bean and user have been handed to the activity.
            aboriginActivity.nextContent(AboApplyIdInfoFragment.class);
        }
    }

    /**
     * 点击设置头像
     */
    @OnClick(R.id.iv_avatar)
    public void onClick() {
        // Permission request code 987. The picker is limited to one image and uses code 100, so
        // its result is routed to the avatar branch of onEvent(ImageRequest).
        if (MPermission.requestCameraAndStoragePermission(this, 987)) {
            MultiImageActivity.startMultiImageActivity(getActivity(), null, 1, 100);
        }
    }

    /**
     * 选择成功 上传完成 显示在图上
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServerLocalPair pair) {
        // An empty server URL shows a retry toast and leaves headPhoto unchanged. Otherwise the
        // avatar is shown from the local file through the prefix, so nothing is downloaded.
        if (TextUtils.isEmpty(pair.getServer())) {
            showToast("头像上传失败，请重试");
        } else {
            headPhoto = pair.getServer();
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + pair.getLocal(), ivAvatar, ImageLoadManager.getHeadOptions());
        }
    }
}
