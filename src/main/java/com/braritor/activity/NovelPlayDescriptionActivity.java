/*
 * Lets the user write a bulleted description and attach pictures. Each picture is uploaded as soon
 * as the grid has loaded it, and the screen returns the text together with the pictures' server
 * addresses. Two structures shared across the class track the pictures: localUrls holds the chosen
 * local paths, and serverUrls maps a local name to its server address, with a null value while
 * that upload is running. Upload results arrive as event bus events, are re-posted to a Handler,
 * and then update both serverUrls and the adapter's progress display. Pressing up checks the text
 * length and the picture count, refuses to leave while any picture lacks a server address, then
 * strips empty bullet lines and sets the result.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.permission.MPermission;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braritor.AppConfig;
import com.braritor.adapter.NewTrystImageAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.data.model.DownloadTask;
import com.braritor.event.ImageRequest;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.FileUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.DialogHelper;
import com.braritor.widget.LinearGridView;
import com.braritor.widget.VerticalEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelPlayDescriptionActivity extends BaseActivity {
    @BindView(R.id.edit_content)
    VerticalEditText tvContent;
    @BindView(R.id.image_grid)
    LinearGridView imageGrid;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    NewTrystImageAdapter imageAdapter;

    /**
     * Receives the upload events re-posted by the onEvent subscribers; message codes 1, 2 and 3
     * mean progress, success and error, as handled in uploadCallback.
     */
    Handler handler;
    private ArrayList<String> localUrls;
    /**
     * A key with a null value marks an upload that has already started, which uploadImage uses to
     * avoid starting it twice.
     */
    private HashMap<String, String> serverUrls;//key为local value为server
    public static final String EXTRA_LOCAL_URL = "extra_localurl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_edit_description);
        setTitle(getIntent().getStringExtra("title"));
        ButterKnife.bind(this);
        setupImageGrid();
        serverUrls = new HashMap<>();
        // Created before any upload can start, because every upload event is forwarded to this
        // handler.
        handler = new Handler(uploadCallback);
        tvContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 400 minus the current length; the bullet prefix counts too, so a fresh "●
                // " text shows 398.
                tvPrompt.setText("(您可以输入" + (400 - s.length()) + "个字)");

            }
        });
        tvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听回车键，如果是回车键就自动添加●
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Appends the bullet to the end of the whole text, not at the cursor, then
                    // moves the cursor there; returning true stops the default newline from being
                    // inserted as well.
                    tvContent.setText(tvContent.getText() + "\n● ");
                    tvContent.setSelection(tvContent.getText().length());
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && tvContent.getText().length() <= 2) {
                    // Swallows delete while the text has two characters or fewer, so the leading
                    // "● " bullet cannot be erased.
                    return true;
                }
                return false;
            }
        });
        // Starts with a bullet; a passed-in text replaces it entirely.
        tvContent.setText("● ");
        String content = getIntent().getStringExtra("extra_data");
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Cursor goes to the end so typing continues after the last bullet.
        tvContent.setSelection(tvContent.getText().length());
        tvPrompt.setText("(您可以输入" + (400 - tvContent.getText().length()) + "个字)");
        // Paths whose file no longer exists are dropped before the grid shows them; localUrls
        // stays null when no list was passed.
        if (getIntent().getStringArrayListExtra(EXTRA_LOCAL_URL) != null) {
            localUrls = getIntent().getStringArrayListExtra(EXTRA_LOCAL_URL);
            Iterator<String> iterator = localUrls.iterator();
            while (iterator.hasNext()) {
                if (!FileUtils.isExist(iterator.next())) {
                    iterator.remove();
                }
            }
            if (localUrls.size() > 0) {
                imageAdapter.setData(localUrls);
            }
        }
    }

    /**
     * Deletes a picture; removeItem reports whether it had no server entry yet (the adapter keeps
     * it and it is uploaded again), which decides which map loses the key.
     */
    public View.OnClickListener deleteListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DownloadTask dt = (DownloadTask) v.getTag();
            boolean hasServer = imageAdapter.removeItem(dt.getLocal());
            if (hasServer) {
                serverUrls.remove(dt.getLocal());
                uploadImage(dt.getLocal());
            } else {
                localUrls.remove(dt.getLocal());
            }
        }
    };
    public View.OnClickListener addListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                // Opens the picker only when the permission helper reports camera and storage
                // access as granted, passing the current localUrls and 3; 987 is the request code
                // handed to the permission helper.
                if (MPermission.requestCameraAndStoragePermission(NovelPlayDescriptionActivity.this, 987)) {
                    MultiImageActivity.startMultiImageActivity(NovelPlayDescriptionActivity.this, localUrls, 3);
                }
            } else {
                DownloadTask dt = (DownloadTask) v.getTag();
                //未完成，重试
                if (dt.getProgress() <= 0 && TextUtils.isEmpty(dt.getServer())) {
                    // Retries only a picture that never reported progress and has no server
                    // address; removing its key first lets the guard in uploadImage start a new
                    // upload.
                    serverUrls.remove(dt.getLocal());
                    uploadImage(dt.getLocal());
                }
            }
        }
    };

    // 图片尚未开始上传时，从磁盘缓存中取出文件上传
    private void uploadImage(String data) {
        String name, local;
        // Normalizes the argument into name, the path without AppConfig.FILE_URL_PREFIX, which
        // keys serverUrls and the adapter, and local, the prefixed form the image cache knows. For
        // "a.jpg", name is "a.jpg" and local is the prefix plus "a.jpg".
        if (data.startsWith(AppConfig.FILE_URL_PREFIX)) {
            name = data.replace(AppConfig.FILE_URL_PREFIX, "");
            local = data;
        } else {
            name = data;
            local = AppConfig.FILE_URL_PREFIX + data;
        }
        // Skips pictures that are already uploading or uploaded. The file is read from
        // ImageLoader's disk cache, so the grid must have loaded it first; the null entry marks
        // the upload as in progress until the success event fills it in.
        if (!serverUrls.containsKey(name)) {
            OssUploader ossUploader = new OssUploader(NovelPlayDescriptionActivity.this);
            ossUploader.asyncPutObjectFromLocalFile(name, ImageLoader.getInstance().getDiskCache().get(local).getPath());
            imageAdapter.updateProgress(name, 0);
            serverUrls.put(name, null);
        }
    }

    private void setupImageGrid() {
        // 创建图片适配器，图片加载完成后开始上传
        imageAdapter = new NewTrystImageAdapter(NovelPlayDescriptionActivity.this, addListener, deleteListener, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Every picture the grid finishes loading is handed to uploadImage, whose guard
                // ignores pictures already started.
                uploadImage(s);
            }
        });
        imageAdapter.isDefaultUpLoadBg(true);
        imageAdapter.isHaveCover(true);
        imageGrid.setAdapter(imageAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest imageRequest) {
        // Works out the difference between the previous and the new selection. Each kept path is
        // removed from current, so after the loop all holds the newly picked paths and current
        // holds the deselected ones. For old [a, b] and new [b, c], all is [c] and current is {a}.
        HashSet<String> current = new HashSet<>();
        if (localUrls != null) {
            for(String url:localUrls){
                current.add(url);
            }
        }

        localUrls = imageRequest.getImages();
        ArrayList<String> all = new ArrayList<>();
        if (current == null) {
            all.addAll(localUrls);
        } else {
            for (String url : localUrls) {
                if (!current.remove(url)) {
                    all.add(url);
                }
            }
        }
        // The adapter receives the additions, the removals and the upload map together.
        imageAdapter.setData(all, current, serverUrls);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent uploadSuccessEvent) {
        // Already on the main thread; posting to the handler defers the adapter update to a later
        // pass of the message loop.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = uploadSuccessEvent;
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent uploadProgressEvent) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = uploadProgressEvent;
        handler.sendMessage(msg);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent uploadErrorEvent) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = uploadErrorEvent;
        handler.sendMessage(msg);
    }

    private Handler.Callback uploadCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UploadProgressEvent uploadProgressEvent = (UploadProgressEvent) msg.obj;
                    imageAdapter.updateProgress(uploadProgressEvent.getLocal(), uploadProgressEvent.getPercent());
                    break;
                case 2:
                    UploadSuccessEvent uploadSuccessEvent = (UploadSuccessEvent) msg.obj;
                    // Recording the server address here is what lets onHomeAsUpClick accept this
                    // picture.
                    serverUrls.put(uploadSuccessEvent.getLocal(), uploadSuccessEvent.getServer());
                    imageAdapter.updateSuccess(uploadSuccessEvent.getLocal(), uploadSuccessEvent.getServer());
                    break;
                case 3:
                    UploadErrorEvent uploadErrorEvent = (UploadErrorEvent) msg.obj;
                    imageAdapter.updateError(uploadErrorEvent.getLocal());
                    break;
            }
            return true;
        }
    };

    @Override
    public void onHomeAsUpClick() {
        // Two characters or fewer means only the initial bullet remains. A title starting with 新建
        // closes without asking; any other title asks the user to confirm discarding.
        if (tvContent.getText().length() <= 2) {
            if (getIntent().getStringExtra("title").startsWith("新建")) {
                finish();
            } else {
                DialogHelper.ToastLog("行程亮点要求20-400个汉字，是否放弃保存当前编辑内容", "放弃", "继续", NovelPlayDescriptionActivity.this, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void OK() {
                        finish();
                    }

                    @Override
                    public void Cancel() {
                    }
                });
            }
        } else if (tvContent.getText().length() < 20) {
            DialogHelper.ToastLog("行程亮点要求20-400个汉字，是否放弃保存当前编辑内容", "放弃", "继续", NovelPlayDescriptionActivity.this, new DialogHelper.ConfirmCallback() {
                @Override
                public void OK() {
                    finish();
                }

                @Override
                public void Cancel() {
                }
            });
        } else if (localUrls == null || localUrls.size() == 0) {
            if (getIntent().getStringExtra("title").startsWith("新建") && tvContent.getText().length() <= 2) {
                finish();
            } else {
                DialogHelper.ToastLog("至少上传一张图片", "放弃", "继续", NovelPlayDescriptionActivity.this, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void OK() {
                        finish();
                    }

                    @Override
                    public void Cancel() {
                    }
                });
            }
        } else {
            // Stays open while any chosen picture has no server address, whether its upload is
            // still running (null) or was never recorded.
            for (String url : localUrls) {
                if (TextUtils.isEmpty(serverUrls.get(url))) {
                    showToast("图片上传中，请稍等");
                    return;
                }
            }
            LogUtil.d("" + tvContent.getText().toString());
            // Splits the text into lines and drops those ending in "● ", which are empty bullets,
            // then rejoins the rest with newlines and trims the final one. For "● a\n● ", only "●
            // a" survives.
            String[] texts = tvContent.getText().toString().split("[\n]");
            String lastData = "";
            for (String text : texts) {
                if (!text.endsWith("● ")) {
                    lastData += text + "\n";
                    LogUtil.d("lastData : " + lastData);
                }
            }
            if (!TextUtils.isEmpty(lastData)) {
                lastData = lastData.substring(0, lastData.length() - 1);
            }

            Intent intent = new Intent();
            intent.putExtra("extra_data", lastData);
            // Server addresses are taken in the adapter's order; extra_urs is the key the detail
            // screen reads as EXTRA_SERVER_URLS.
            List<DownloadTask> dataLists = imageAdapter.getData();
            if (imageAdapter.getData() != null && imageAdapter.getData().size() > 0) {
                ArrayList<String> list = new ArrayList<>();
                for (DownloadTask dt : dataLists) {
                    list.add(dt.getServer());
                }
                intent.putStringArrayListExtra("extra_urs", list);
            }
            if (localUrls != null && localUrls.size() > 0) {
                intent.putStringArrayListExtra("extra_localurl", localUrls);
            }
            setResult(RESULT_OK,intent);
            finish();
        }
    }

}
