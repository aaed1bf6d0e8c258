/*
 * Collects the applicant's real name, ID card number and a single ID photo, uploads the photo, and
 * hands all three to the host AboriginApplyActivity before moving on to
 * AboriginApplyThreeFragment. refreshImages draws the photo slot from the images list and starts
 * an upload for any path not yet in localToServerUrls. The EventBus handlers then update that
 * slot's progress bar and error icon by matching the local path each event carries.
 * localToServerUrls is the shared upload state: no key means not started, a null value means in
 * progress, and a non-null value is the server URL that nextStep requires. Name and number are
 * kept on the activity while the page is hidden and restored when it is shown.
 */
package com.braritor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.activity.AboriginApplyActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.event.ImageRequest;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.OssUploader;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:本地达人申请,身份验证页面
 */
@Deprecated
public class AboriginApplyTwoFragment extends BaseEventFragment {

    @BindView(R.id.real_name_name)
    EditText realNameName;
    @BindView(R.id.real_name_number)
    EditText realNameNumber;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Result of the last ID check. It is refreshed only when a non-empty number is entered, and it
     * is read only after the empty-number check, so the message shown always belongs to the
     * current number.
     */
    private String idCardError;
    /**
     * Host activity that holds the form values across steps; it is set in onActivityCreated only
     * when the host is an AboriginApplyActivity.
     */
    private AboriginApplyActivity activity;

    /**
     * Reused list handed to the activity; it is cleared and refilled with the one server URL on
     * each successful nextStep.
     */
    private ArrayList<String> cardPhotos;
    /**
     * URI of the last image the loader finished before starting a new upload; the retry branch of
     * deleteClickListener reads its disk-cache file.
     */
    private String currentImageUri;
    /**
     * Scales exactly to the view, honours EXIF rotation and caches on disk, so the uploader can
     * read the cached file path.
     */
    private final DisplayImageOptions displayOptions =
            new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                    .considerExifParams(true).cacheOnDisk(true).build();
    private AddScenicPopWindow scenicPopWindow;
    /**
     * Entries stay when an image is removed from the list, so picking the same path again finds it
     * here, shows it without uploading again and reuses the stored URL.
     */
    private HashMap<String, String> localToServerUrls = new HashMap<String, String>();
    /**
     * Local paths chosen in the picker, replaced by each ImageRequest event. It is null until the
     * first pick, and index i matches slot i of the view arrays.
     */
    private ArrayList<String> images;
    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tag on the image is set only by the upload-error handler, so a tap on a failed
            // image clears the error state and re-runs refreshImages instead of opening the
            // picker.
            if (view.getTag() != null) {
                String s = (String) view.getTag();
                for (int i = 0; i < images.size(); i++) {
                    if (s.equals(images.get(i))) {
                        deleteButtons[i].setImageResource(R.drawable.ic_tryst_delete_image);
                        deleteButtons[i].setTag(null);
                        break;
                    }
                }
                // Removing the entry lets refreshImages start the upload again.
                localToServerUrls.remove(s);
                view.setTag(null);
                refreshImages();
                return;
            }
            // The picker opens only when the permission call returns true.
            if (MPermission.requestCameraAndStoragePermission(
                    AboriginApplyTwoFragment.this, 987)) {
                // Only one slot exists, so the picker gets a copy without the previous selection
                // and the new pick replaces it.
                ArrayList<String> selected = images == null ? null : new ArrayList<String>(images);
                if (selected != null && selected.size() != 0) {
                    selected.remove(0);
                }
                MultiImageActivity.startMultiImageActivity(getActivity(), selected, 1);
            }
        }
    };
    /**
     * Parallel view arrays filled by initViews from panelIds, imageIds, deleteIds and progressIds.
     * Each id array has one entry, so there is a single photo slot.
     */
    private View[] panels;
    private int[] panelIds = new int[]{
            R.id.tryst_image_panel_0
    };
    private ImageView[] imageViews;
    private int[] imageIds = new int[]{
            R.id.tryst_image_0
    };
    private ImageView[] deleteButtons;
    private int[] deleteIds = new int[]{
            R.id.tryst_image_delete_0
    };
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tagged only after an upload error, when the button shows the error icon. A tap then
            // retries the upload of that path from the disk-cache file of currentImageUri, and
            // marks the path in progress with a null map value.
            if (view.getTag() != null) {
                String s = (String) view.getTag();
                for (int i = 0; i < images.size(); i++) {
                    if (s.equals(images.get(i))) {
                        //重新上传
                        imageViews[i].setTag(null);
                        deleteButtons[i].setImageResource(
                                R.drawable.ic_tryst_delete_image);
                        OssUploader uploader = new OssUploader(getActivity());
                        uploader.asyncPutObjectFromLocalFile(
                                s,
                                ImageLoader.getInstance().getDiskCache().get(
                                        currentImageUri).getPath());
                        break;
                    }
                }
                localToServerUrls.put(s, null);
                view.setTag(null);
                return;
            }
            // An untagged tap removes the picked image at the slot whose delete id matches. With
            // one slot this empties the list, and refreshImages then shows the empty add panel.
            final int id = view.getId();
            for (int i = 0; i < imageIds.length; i++) {
                if (id == deleteIds[i]) {
                    images.remove(i);
                    break;
                }
            }
            refreshImages();
        }
    };
    private ProgressBar[] progressBars;
    private int[] progressIds = new int[]{
            R.id.tryst_progress_0
    };

    public AboriginApplyTwoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aborigin_apply_two, container, false);
        // Fills the @BindView fields and click handlers through
        // AboriginApplyTwoFragment_ViewBinding; initViews runs later, in onActivityCreated,
        // because it needs getView().
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof AboriginApplyActivity) {
            activity = (AboriginApplyActivity) getActivity();
        }

        setTitle("身份验证");
        setHasOptionsMenu(true);
        // Builds the view arrays that refreshImages and the upload handlers index into.
        initViews();
        initNameAndCode();
    }

    /**
     * 下一步
     *
     * @param view the view
     */
    @OnClick(R.id.tv_next_step)
    public void nextStep(View view) {
        String name = realNameName.getText().toString().trim();
        String idCardNumber = realNameNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(idCardNumber)) {
            idCardError = DeviceUtil.IDCardValidate(idCardNumber);
        }
        // Checks run in order and stop at the first failure. For example, the name "张" (length 1)
        // shows the two-character message before the ID number is looked at. The photo must have a
        // non-null server URL, so a photo that is still uploading or was never uploaded blocks the
        // step.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
        } else if (name.length() < 2) {
            showToast("姓名最少需要2个字");
        } else if (TextUtils.isEmpty(idCardNumber)) {
            showToast("请填写身份证号");
        } else if (!TextUtils.isEmpty(idCardError)) {
            showToast(idCardError);
        } else if (images == null || images.size() == 0) {
            Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
        } else if (!localToServerUrls.containsKey(images.get(0))
                || localToServerUrls.get(images.get(0)) == null) {
            Toast.makeText(getActivity(), "照片上传中，请稍后", Toast.LENGTH_SHORT).show();
        } else {
            // Only the first image's server URL is sent, both as the ID picture and as the
            // one-element card photo list.
            activity.setName(name);
            activity.setIdCardNumber(idCardNumber);
            String idCardPic = localToServerUrls.get(images.get(0));
            activity.setIdCardPic(idCardPic);
            if (cardPhotos == null) {
                cardPhotos = new ArrayList<>();
            }
            cardPhotos.clear();
            cardPhotos.add(localToServerUrls.get(images.get(0)));
            activity.setCardPhotos(cardPhotos);
            activity.nextContent(AboriginApplyThreeFragment.class);
        }
    }

    @OnClick(R.id.tv_jump_to_next)
    public void jumpToNext(View view) {
        // Skips every check and the photo: whatever is typed, even if empty, is stored and the
        // next step opens.
        String name = realNameName.getText().toString().trim();
        String idCardNumber = realNameNumber.getText().toString().trim();
        activity.setName(name);
        activity.setIdCardNumber(idCardNumber);
        activity.nextContent(AboriginApplyThreeFragment.class);
    }

    private void initViews() {
        View view = getView();
        panels = new View[imageIds.length];
        imageViews = new ImageView[imageIds.length];
        deleteButtons = new ImageView[imageIds.length];
        progressBars = new ProgressBar[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            // Looks up the views on the fragment root; the ids come from the layout inflated in
            // onCreateView.
            panels[i] = view.findViewById(panelIds[i]);
            imageViews[i] = (ImageView) view.findViewById(imageIds[i]);
            progressBars[i] = (ProgressBar) view.findViewById(progressIds[i]);
            deleteButtons[i] = (ImageView) view.findViewById(deleteIds[i]);
            imageViews[i].setOnClickListener(imageClickListener);
            deleteButtons[i].setOnClickListener(deleteClickListener);
            progressBars[i].setProgress(0);
        }
        refreshImages();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle("身份验证");
            initNameAndCode();
        } else {
            activity.setName(realNameName.getText().toString().trim());
            activity.setIdCardNumber(realNameNumber.getText().toString().trim());
        }
    }

    /**
     * Copies name and number from the activity into the fields and puts the name cursor at its
     * end; an empty name leaves the selection unchanged.
     */
    public void initNameAndCode() {
        realNameName.setText(activity.getName());
        realNameNumber.setText(activity.getIdCardNumber());
        // set EditText corsor last
        if (!TextUtils.isEmpty(activity.getName())) {
            realNameName.setSelection(activity.getName().length());
        }
    }

    //===============================EventBus响应方法====================================

    /**
     * 传入图片路径，刷新页面
     *
     * @param ImageRequest the image request
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest ImageRequest) {
        // Events that arrive while the fragment is hidden are dropped, so a hidden page ignores
        // picks; upload results are still stored.
        if (isVisible()) {
            images = ImageRequest.getImages();
            refreshImages();
        }
    }

    /**
     * 当图片上传成功后，刷新页面
     *
     * @param uploadSuccessEvent the upload success event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent uploadSuccessEvent) {
        // Stored even when the page is hidden, so a finished upload is kept and nextStep can use
        // its URL later.
        localToServerUrls.put(uploadSuccessEvent.getLocal(), uploadSuccessEvent.getServer());
        if (isVisible()) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).equals(uploadSuccessEvent.getLocal())) {
                    // Progress 0 marks a finished upload, because the bar counts down from 100.
                    progressBars[i].setProgress(0);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent uploadProgressEvent) {
        if (isVisible()) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).equals(uploadProgressEvent.getLocal())) {
                    // The bar is inverted, with 100 meaning nothing sent: 30 percent done shows
                    // 70, and 100 percent shows 0.
                    progressBars[i].setProgress(100 - uploadProgressEvent.getPercent());
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent uploadErrorEvent) {
        if (isVisible()) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).equals(uploadErrorEvent.getLocal())) {
                    // The bar returns to full, and both views are tagged with the path so their
                    // click listeners take the retry branch. Dropping the map entry makes nextStep
                    // report the photo as still uploading.
                    progressBars[i].setProgress(100);
                    imageViews[i].setTag(uploadErrorEvent.getLocal());
                    deleteButtons[i].setTag(uploadErrorEvent.getLocal());
                    deleteButtons[i].setImageResource(R.drawable.ic_tryst_upload_error);
                    localToServerUrls.remove(images.get(i));
                    break;
                }
            }
        }
    }

    // 刷新页面图像
    private void refreshImages() {
        int size = images == null ? 0 : images.size();
        for (int i = 0; i < imageIds.length; i++) {
            //面板显示到图片数量加一个(i<=size)，imageIds只有一项，所以最多显示一个面板
            panels[i].setVisibility(i <= size ? View.VISIBLE : View.GONE);
            //删除按钮只在有图片的位置显示(i<size)
            deleteButtons[i].setVisibility(i < size ? View.VISIBLE : View.GONE);

            if (i < size) {
                final String imageUrl = images.get(i);
                // A known path, in progress or done, is only displayed. An unknown path is
                // displayed and, once loading completes, marked in progress and uploaded from the
                // loader's disk-cache file for that URI.
                if (localToServerUrls.containsKey(imageUrl)) {
                    progressBars[i].setProgress(0);
                    ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + imageUrl,
                            imageViews[i], displayOptions);
                } else {
                    progressBars[i].setProgress(100);
                    ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + imageUrl,
                            imageViews[i], displayOptions,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri,
                                                              View view, Bitmap bitmap) {
                                    // Remembered for the retry in deleteClickListener, which has
                                    // no URI of its own.
                                    currentImageUri = imageUri;
                                    // A null value marks the path in progress, so a later refresh
                                    // does not start a second upload.
                                    localToServerUrls.put(imageUrl, null);
                                    OssUploader uploader = new OssUploader(getActivity());
                                    uploader.asyncPutObjectFromLocalFile(
                                            imageUrl,
                                            ImageLoader.getInstance().getDiskCache().get(imageUri)
                                                    .getPath());
                                }
                            });
                }
            } else {
                progressBars[i].setProgress(0);
                // Clears any previously shown photo when the slot has no picked image.
                ImageLoadManager.displayImage(null, imageViews[i], displayOptions);
            }
            // The icon follows the tag set by the error handler, so a refresh keeps the error icon
            // on a failed slot.
            deleteButtons[i].setImageResource(
                    deleteButtons[i].getTag() == null ?
                            R.drawable.ic_tryst_delete_image : R.drawable.ic_tryst_upload_error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
