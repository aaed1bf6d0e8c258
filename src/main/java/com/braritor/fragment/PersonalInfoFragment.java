/*
 * Shows the current user's profile from UserManager and lets the user change head photo, nickname,
 * phone, email, password and linked third-party accounts. refreshUserInfo fills the views, masking
 * phone and email, and it runs once when the activity is created and again after each successful
 * nickname, phone or email edit. A head change runs from the dialog to the camera or album, then
 * through onActivityResult and compressAndCrop to the clip screen. After that, EventBus events
 * carry the upload result to the server update and its outcome. photoPath carries the camera file
 * path from the dialog button to onActivityResult, and requestServer and requestDone mark when a
 * head request starts and ends.
 */
package com.braritor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismApp;
import com.braritor.ImagePathHelper;
import com.braritor.activity.BindAccountActivity;
import com.braritor.activity.ImageClipActivity;
import com.braritor.activity.UpdateEmailActivity;
import com.braritor.activity.UpdateNicknameActivity;
import com.braritor.activity.UpdatePhoneNumberActivity;
import com.braritor.activity.UpdatePwdActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.User;
import com.braritor.event.HeadChangedEvent;
import com.braritor.net.RestClient;
import com.braritor.http.response.IntegrationType;
import com.braritor.http.response.PhotoUploadedEvent;
import com.braritor.http.response.PhotoUploadFailedEvent;
import com.braritor.http.response.user.HeadUpdateResultEvent;
import com.braritor.manager.ImageOptions;
import com.braritor.manager.UmengHelper;
import com.braritor.manager.UserManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.AppLog;
import com.braritor.util.ImageUtils;
import com.braritor.util.JsonUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 个人信息
 */
public class PersonalInfoFragment extends BaseEventFragment {

    /**
     * Filled by the view binder when ButterKnife.bind runs in onCreateView; these fields are null
     * before that and after unbind.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.iv_nickname_dot)
    ImageView ivNicknameDot;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.iv_qq_bind)
    ImageView ivQQBind;

    @BindView(R.id.iv_weibo_bind)
    ImageView ivWeiBoBind;

    @BindView(R.id.iv_weixin_bind)
    ImageView ivWeiXinBind;

    /**
     * These codes tell the results apart in onActivityResult, so each must stay distinct from the
     * others.
     */
    private final static int REQUEST_CAMERA = 1;				// 相机
    private final static int REQUEST_ALBUM = 3;				    // 相册
    private final static int REQUEST_NICKNAME = 4;				// 昵称
    private final static int REQUEST_PHONE = 5;				    // 手机号
    private final static int REQUEST_EMAIL = 6;				    // 邮箱
    /**
     * Set when the camera button is pressed and read back for REQUEST_CAMERA, so it must still
     * hold the path when the camera returns.
     */
    private String photoPath;	// 图片地址
    private String headServer; // 头像服务器地址

    private static final int REQUEST_CODE_GET_PIC_FORM_ALBUM = 2;
    private UmengHelper userManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_info, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.personal_info_title));
        userManager = UmengHelper.getInstance(getActivity());

        // This relies on the views bound in onCreateView, which runs before this callback.
        refreshUserInfo();
    }

    /**
     * 点击修改头像
     */
    @OnClick(R.id.ll_head)
    public void clickHead(View v) {
        AppLog.d("clickHead");
        showPhotoDialog();
    }

    /**
     * 点击修改昵称
     */
    @OnClick(R.id.rl_nickname)
    public void clickNickname(View v) {
        Intent it = new Intent(getActivity(), UpdateNicknameActivity.class);
        startActivityForResult(it, REQUEST_NICKNAME);
    }

    /**
     * 点击修改手机号
     */
    @OnClick(R.id.rl_phone_number)
    public void clickPhoneNumber(View v) {
        Intent it = new Intent(getActivity(), UpdatePhoneNumberActivity.class);
        startActivityForResult(it, REQUEST_PHONE);
    }

    /**
     * 点击修改邮箱
     */
    @OnClick(R.id.rl_email)
    public void clickEmail(View v) {
        Intent it = new Intent(getActivity(), UpdateEmailActivity.class);
        startActivityForResult(it, REQUEST_EMAIL);
    }

    /**
     * 点击修改密码
     */
    @OnClick(R.id.ll_update_pwd)
    public void clickUpdatePwd(View v) {
        // Password and account-binding screens are started without a request code, so returning
        // from them does not refresh this screen.
        startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
    }

    /**
     * 点击三方绑定
     */
    @OnClick(R.id.ll_third_bind)
    public void clickThirdBind(View v) {
        Intent intent = new Intent(getActivity(), BindAccountActivity.class);
        getActivity().startActivity(intent);

    }

    /**
     * 头像修改弹出框
     */
    private void showPhotoDialog() {
        // The dialog is shown first, and its window is then widened to getWindowWidth, placed at
        // the bottom, animated and given the select_pic layout. The three buttons are looked up in
        // that layout, so it must contain btn_Album, btn_camera and btn_dismiss.
        final AlertDialog imageDialog = new AlertDialog.Builder(getActivity()).create();
        imageDialog.setCanceledOnTouchOutside(true);
        imageDialog.show();
        WindowManager.LayoutParams params = imageDialog.getWindow().getAttributes();
        int width = getApp().getWindowWidth(getActivity());
        params.width = width;
        imageDialog.getWindow().setAttributes(params);
        imageDialog.setCancelable(true);
        Window window = imageDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);	// 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.PopupAnimation2);	// 添加动画
        window.setContentView(R.layout.select_pic);			//设置弹出框加载的布局
        window.findViewById(R.id.btn_Album).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
                // The album pick returns a content URI in data, which onActivityResult resolves to
                // a file path.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        window.findViewById(R.id.btn_camera).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
                // Each capture gets a new timestamped file name; the later compress step
                // overwrites this same file.
                photoPath = ImagePathHelper.getAttractionRootDirectory(System.currentTimeMillis()) + ".jpg";
                // EXTRA_OUTPUT makes the camera save to photoPath, through the app's FileProvider;
                // the result intent then carries no image, which is why the camera branch ignores data.
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(photoPath)));
                // Grants the camera app write access to the FileProvider URI so it can store the
                // picture there.
                it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(it, REQUEST_CAMERA);
            }
        });
        window.findViewById(R.id.btn_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            String file = null;
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // 相机拍照
                    file = photoPath;
                    compressAndCrop(file);
                    break;
                case REQUEST_ALBUM:
                    // 获取相册图片
                    String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    // Resolves the content URI to a file path through the DATA column; calling
                    // loadInBackground directly runs the query on the calling thread.
                    Uri contentUri = data.getData();
                    CursorLoader loader = new CursorLoader(getActivity());
                    loader.setUri(contentUri);
                    loader.setProjection(projection);
                    Cursor cursor = loader.loadInBackground();
                    cursor.moveToFirst();
                    file = cursor.getString(cursor.getColumnIndex(projection[0]));
                    // An empty path ends the head change here without any message to the user.
                    if (!TextUtils.isEmpty(file)) {
                        compressAndCrop(file);
                    }

                    break;

                case REQUEST_NICKNAME:
                    // After each profile edit the views are reloaded. addIntegration is then sent
                    // with a per-field type (nickname 1, phone 3, email 2), but only when
                    // UserManager has a user. Finally the "action_update_user" broadcast is sent.
                    refreshUserInfo();
                    if (UserManager.getInstance().getUser() != null) {
                        RestClient.getRestMethod()
                                .addIntegration(ARoadTourismApp.getInstance(), IntegrationType.class.getName(), 1);
                    }
                    getActivity()
                            .sendBroadcast(new Intent("action_update_user"));
                    break;

                case REQUEST_PHONE:
                    refreshUserInfo();
                    if (UserManager.getInstance().getUser() != null) {
                        RestClient.getRestMethod()
                                .addIntegration(ARoadTourismApp.getInstance(), IntegrationType.class.getName(), 3);
                    }
                    getActivity()
                            .sendBroadcast(new Intent("action_update_user"));
                    break;

                case REQUEST_EMAIL:
                    refreshUserInfo();
                    if (UserManager.getInstance().getUser() != null) {
                        RestClient.getRestMethod()
                                .addIntegration(ARoadTourismApp.getInstance(), IntegrationType.class.getName(), 2);
                    }
                    getActivity()
                            .sendBroadcast(new Intent("action_update_user"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Works off the main thread. If readPictureDegree reports 0, the original path is returned
     * unchanged and nothing is scaled. Otherwise it loads a sized bitmap, scales the longer side
     * down to 1280 when larger, rotates by the degree and overwrites the file at the same path.
     * The path is then passed on to the clip screen.
     */
    private void compressAndCrop(final String path) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String outputPath = path;
                int degree = ImageUtils.readPictureDegree(path);

                if (degree == 0) {
                    return outputPath;
                }

                final int MAX_SIZE = 1 << 20;
                Bitmap bitmap = ImageUtils.getAutoSizeBitmap(MAX_SIZE, path);
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();

                AppLog.d("angle=" + degree);
                AppLog.d("width=" + width);
                AppLog.d("height=" + height);

                float max = Math.max(width, height);
                // Example: a 4000×3000 bitmap gives ratio 1280/4000 = 0.32 and becomes 1280×960; a
                // 1000×800 bitmap is left as is.
                if (max > 1280) {
                    float ratio = 1280 / max;
                    Matrix matrix = new Matrix();
                    matrix.postScale(ratio, ratio);
                    Bitmap reBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
                    ImageUtils.releaseBitmap(bitmap);
                    bitmap = reBitmap;
                }

                // Rotates about the centre with filtering; for 90 or 270 degrees createBitmap
                // returns a bitmap with width and height swapped.
                if (degree > 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(degree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    Bitmap rotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    ImageUtils.releaseBitmap(bitmap);
                    bitmap = rotate;
                }

                // Writes over the input path at quality 100, so the clip screen gets the same path
                // it would for an upright photo.
                boolean result = ImageUtils.saveBitmap2file(bitmap, outputPath, 100);

                if (result) {
                    AppLog.d("save bitmap failed");
                }

                ImageUtils.releaseBitmap(bitmap);
                ImageUtils.releaseBitmap(bitmap);
                return outputPath;
            }

            @Override
            protected void onPreExecute() {
                requestDone();
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                onCompressed(s);
                super.onPostExecute(s);
            }

            // An empty output stops the flow with only a log line; otherwise ImageClipActivity
            // starts with the path and 1.
            protected void onCompressed(String output) {
                requestDone();
                if (TextUtils.isEmpty(output)) {
                    AppLog.d("图片获取失败");
                    return;
                }
                ImageClipActivity.startClipActivity(getActivity(), output, 1);
            }


        }.execute();
    }

    private String currentUserId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * 修改失败
     */
    private void showModifyFailure() {
        Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_LONG).show();
    }


    /**
     * 用户信息更改
     */
    private void refreshUserInfo() {
        // The user and its account are read without null checks, so both must exist whenever this
        // runs.
        User user = UserManager.getInstance().getUser();
        AppLog.d("user: " + JsonUtils.toJSONString(user));
        loadHeadImage(user.getNewUserPhoto());

        tvNickname.setText(user.getNickName());

        String phone = user.getAccount().getPhone();
        // Only 11-character numbers are masked, keeping the first three and last four characters:
        // "12345678901" shows as "123****8901". Numbers of any other length are shown in full.
        if (!TextUtils.isEmpty(phone) && 11 == phone.length()) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        tvPhoneNumber.setText(phone);

        String email = user.getAccount().getEmail();
        if (!TextUtils.isEmpty(email)) {
            String prefix = email.substring(0, email.indexOf("@"));
            String suffix = email.substring(email.indexOf("@"), email.length());

            if (prefix.length() >= 4) {
                prefix = prefix.substring(0, 1)+ "**" + prefix.substring(prefix.length()-1, prefix.length());
            }

            email = prefix + suffix;
        }
        tvEmail.setText(email);


        // Without third-account data the three binding icons keep whatever the layout gave them.
        if (user.getThirdAccount() != null){
            if (user.getThirdAccount().isQQ()) {
                ivQQBind.setImageResource(R.drawable.qq_bind);
            } else {
                ivQQBind.setImageResource(R.drawable.qq_unbind);
            }

            if (user.getThirdAccount().isWeiBo()) {
                ivWeiBoBind.setImageResource(R.drawable.weibo_bind);
            } else {
                ivWeiBoBind.setImageResource(R.drawable.weibo_unbind);
            }

            if (user.getThirdAccount().isWeiXin()) {
                ivWeiXinBind.setImageResource(R.drawable.weixin_bind);
            } else {
                ivWeiXinBind.setImageResource(R.drawable.weixin_unbind);
            }
        }

        AppLog.d("isNickNameChange : " + user.getIsNickNameChange());

        // The dot beside the nickname shows only while getIsNickNameChange is false.
        if (user.getIsNickNameChange()) {
            ivNicknameDot.setVisibility(View.GONE);
        } else {
            ivNicknameDot.setVisibility(View.VISIBLE);
        }
    }

    private void loadHeadImage(String url) {
        // An empty URL falls back to the bundled default head. Otherwise the image-server URL is
        // built with the dip_60 size in pixels as both width and height. Universal Image Loader
        // then loads it asynchronously with the head display options.
        if (TextUtils.isEmpty(url)) {
            ivHead.setImageResource(R.drawable.head_default);
        } else {
            int width = getResources().getDimensionPixelOffset(R.dimen.dip_60);
            url = ARoadTourismApp.getInstance().getImageServer(url, width, width,
                    0);
            ImageLoader.getInstance().displayImage(url, ivHead,
                    ImageOptions.getHeadOptions());
        }
    }

    /**
     * Upload failure ends the pending request and shows the generic failure toast.
     */
    public void onEvent(PhotoUploadFailedEvent event) {
        requestDone();
        showModifyFailure();
    }

    /**
     * 修改请求服务器
     */
    public void onEvent(PhotoUploadedEvent event) {
        // The uploaded photo's server address is kept and sent as the user's new photo. Passing
        // HeadUpdateResultEvent's class name names the type handled by the onEvent below.
        headServer = event.getServer();
        AppLog.d(event.getServer());
        getRestMethod().updatePhoto(getActivity(), HeadUpdateResultEvent.class.getName(), currentUserId(),
                event.getServer());
        requestServer();
    }

    /**
     * 头像修改结果
     */
    public void onEvent(HeadUpdateResultEvent event) {
        // An error above 0 means failure. Otherwise getVal is taken as the new head URL, saved in
        // UserManager, shown, and posted on the default EventBus as a HeadChangedEvent.
        // addIntegration type 4 is sent only when a user exists.
        requestDone();
        AppLog.d(event.getResult());

        if (event.getError() > 0) {
            showModifyFailure();
        } else {
            UserManager.getInstance().updateHeadUrl(event.getVal());
            loadHeadImage(event.getVal());
            if (UserManager.getInstance().getUser() != null) {
                RestClient.getRestMethod().addIntegration(ARoadTourismApp.getInstance(), IntegrationType.class.getName(), 4);
            }
            Toast.makeText(getActivity(), "头像修改成功", Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new HeadChangedEvent(event.getVal()));
        }
    }

}
