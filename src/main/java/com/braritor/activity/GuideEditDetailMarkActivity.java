/*
 * Lets a guide edit one stop of a route, with a title, a bulleted description and photos, and
 * returns it as JSON through setResult. Photos chosen in MultiImageActivity arrive as ImageRequest
 * events. Each image is uploaded with OssUploader once the image loader has finished loading it,
 * and the upload's progress, success and error events are passed through a Handler that updates
 * the adapter and serverUrls. The description is kept as bullet lines: Enter appends a new "● "
 * line, and when the user leaves, lines that end in a bare bullet are dropped. onHomeAsUpClick
 * checks the lengths of the title and description, offers to discard the edit, and packs
 * everything into the result.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.permission.MPermission;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.adapter.NewTrystImageAdapter;
import com.braritor.event.ImageRequest;
import com.braritor.base.BaseActivity;
import com.braritor.bean.LineMark;
import com.braritor.data.model.DownloadTask;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.OssUploader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.GsonUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.DialogHelper;
import com.braritor.widget.LinearGridView;
import com.braritor.widget.VerticalEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导游编辑详细点标记
 */
public class GuideEditDetailMarkActivity extends BaseActivity {

    public static final String EXTRA_POSITION_KEY = "extra_position";

    NewTrystImageAdapter imageAdapter;
    /**
     * Holds the paths the picker last returned, or those restored from lineMark; it stays null
     * until one of these happens.
     */
    private ArrayList<String> localUrls;
    /**
     * Keys are paths without AppConfig.FILE_URL_PREFIX. A null value means an upload has started,
     * and a string is the server address. uploadImage relies on the key being present to avoid
     * starting a second upload.
     */
    private HashMap<String, String> serverUrls;
    LineMark lineMark;
    /**
     * Comes from the caller and is shown as "游玩点N"; it is handed back minus one, so 3 is shown as
     * 游玩点3 and returned as 2.
     */
    int position = -1;

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    VerticalEditText tvContent;

    @BindView(R.id.image_grid)
    LinearGridView imageGrid;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_mark);
        setTitle(getIntent().getStringExtra("title"));
        ButterKnife.bind(this);
        setupImageGrid();
        serverUrls = new HashMap<>();
        // Must be created before any upload event arrives, because the onEvent methods post to it.
        // Built on the UI thread, it handles messages there.
        handler = new Handler(uploadCallback);

        tvContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 400; the initial "● " leaves 398.
                tvPrompt.setText("(您可以输入" + (400 - s.length()) + "个字)");
            }
        });

        tvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter does not insert a newline at the cursor. Instead it appends "\n● " to the
                // end of the text and moves the cursor there; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    tvContent.setText(tvContent.getText() + "\n● ");
                    tvContent.setSelection(tvContent.getText().length());
                    return true;
                }
                // Delete is swallowed while the text is two characters or shorter, so the key
                // cannot erase the leading "● ".
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (tvContent.getText().length() > 2) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });

        tvContent.setText("● ");
        tvContent.setSelection(tvContent.getText().length());
        tvPrompt.setText("(您可以输入" + (400 - tvContent.getText().length()) + "个字)");
        position = getIntent().getIntExtra(EXTRA_POSITION_KEY, -1);
        tvDesc.setText("游玩点" + position);
        // With extra_data present, an existing stop is being edited and its saved values replace
        // the defaults; otherwise a new LineMark is started.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_data"))) {
            String json = getIntent().getStringExtra("extra_data");
            lineMark = GsonUtil.parseObject(json, LineMark.class);
            LogUtil.i("json: " + json);
            LogUtil.i("locationUrl: " + lineMark.getLocalUrl());
            editTitle.setText(lineMark.title);
            editTitle.setSelection(editTitle.getText().length());
            // Replaces the starting bullet with the stored text, which was saved without its empty
            // bullet lines.
            tvContent.setText(lineMark.mark);
            tvContent.setSelection(tvContent.getText().length());
            tvPrompt.setText("(您可以输入" + (400 - tvContent.getText().length()) + "个字)");
            if (lineMark.getLocalUrl() != null) {
                localUrls = lineMark.getLocalUrl();
                if (localUrls.size() > 0) {
                    imageAdapter.setData(localUrls);
                }
            }

        } else {
            lineMark = new LineMark();
        }

    }

    /**
     * Normalizes a path into two forms: server without the file prefix, and local with it. For
     * example, "a.jpg" becomes server "a.jpg" and local FILE_URL_PREFIX + "a.jpg".
     */
    private void uploadImage(String local) {
        String server = "";
        if (local.startsWith(AppConfig.FILE_URL_PREFIX)) {
            server = local.replace(AppConfig.FILE_URL_PREFIX, "");
        } else {
            server = local;
            local = AppConfig.FILE_URL_PREFIX + local;
        }
        // Skips paths whose upload has already started or finished.
        if (!serverUrls.containsKey(server)) {
            OssUploader uploader = new OssUploader(this);
            // Uploads the copy that ImageLoader keeps in its disk cache for the prefixed URI,
            // which is why this is called once loading has completed.
            uploader.asyncPutObjectFromLocalFile(server, ImageLoader.getInstance().getDiskCache().get(local).getPath());
            imageAdapter.updateProgress(server, 0);
            // The null placeholder marks the upload as in flight until the success handler stores
            // the address.
            serverUrls.put(server, null);
        }

    }

    public View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the DownloadTask of the tile that was tapped.
            DownloadTask task = (DownloadTask) v.getTag();
            // The adapter keeps an item that has no server address yet, and its upload is started
            // again; an uploaded item is removed, and its path is dropped from localUrls.
            if (imageAdapter.removeItem(task.getLocal())) {
                // The key has to go first, or uploadImage would see it and skip the restart.
                serverUrls.remove(task.getLocal());
                uploadImage(task.getLocal());
            } else {
                localUrls.remove(task.getLocal());
            }

        }
    };

    public View.OnClickListener addImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tile without a tag is the add button; a tagged tile is an image that may be
            // retried.
            if (v.getTag() == null) {
                // The picker opens only when the permission call returns true. It receives the
                // current localUrls so it can start from the existing selection.
                if (MPermission.requestCameraAndStoragePermission(
                        GuideEditDetailMarkActivity.this, 987)) {
                    MultiImageActivity.startMultiImageActivity(GuideEditDetailMarkActivity.this,
                            localUrls, 3);
                }
            } else {
                DownloadTask task = (DownloadTask) v.getTag();
                // Only a tile with no progress and no server address is retried; tapping a tile
                // that is uploading or uploaded does nothing.
                if (task.getProgress() > 0 || !TextUtils.isEmpty(task.getServer())) {
                    return;
                }
                serverUrls.remove(task.getLocal());
                uploadImage(task.getLocal());
            }
        }
    };

    private void setupImageGrid() {
        // Uploads start from onLoadingComplete, using the URI that the image loader reports.
        imageAdapter = new NewTrystImageAdapter(this, addImageClickListener, removeClickListener, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                uploadImage(s);

            }
        });
        imageAdapter.isDefaultUpLoadBg(true);
        imageGrid.setAdapter(imageAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest event) {
        // Diffs the new selection against the old one. If the old set is {a, b} and the event
        // brings [b, c], then newLocalUrl becomes [c] and lastLocalUrl is left holding {a}, the
        // removed path.
        HashSet<String> lastLocalUrl = new HashSet<>();

        if (localUrls != null) {
            for (String s : localUrls) {
                lastLocalUrl.add(s);
            }
        }

        localUrls = event.getImages();
        ArrayList<String> newLocalUrl = new ArrayList<>();
        if (lastLocalUrl == null) {
            newLocalUrl.addAll(localUrls);
        } else {
            for (String s : localUrls) {
                // remove returns false for paths not seen before, so those count as new. Paths
                // that match are taken out, so only removed ones stay in the set.
                if (!lastLocalUrl.remove(s)) {
                    newLocalUrl.add(s);
                }
            }
        }
        // The adapter receives the additions, the removals, and the upload state known so far.
        imageAdapter.setData(newLocalUrl, lastLocalUrl, serverUrls);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // Each upload event is wrapped in a Message with a code (1 for progress, 2 for success, 3
        // for error) and queued to the handler, which handles it on a later pass of the loop.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent event) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    Handler handler;
    private Handler.Callback uploadCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UploadProgressEvent progress = (UploadProgressEvent) msg.obj;
                    imageAdapter.updateProgress(progress.getLocal(), progress.getPercent());
                    break;
                case 2:
                    UploadSuccessEvent success = (UploadSuccessEvent) msg.obj;
                    // Stores the server address under the event's local key, which replaces the
                    // pending null for that path.
                    serverUrls.put(success.getLocal(), success.getServer());
                    imageAdapter.updateSuccess(success.getLocal(), success.getServer());
                    break;
                case 3:
                    UploadErrorEvent error = (UploadErrorEvent) msg.obj;
                    imageAdapter.updateError(error.getLocal());
                    break;
            }
            // Returns true for any code, so the handler does no further processing of the message.
            return true;
        }
    };

    @Override
    public void onHomeAsUpClick() {
        String mark = "";
        // With an empty title, a screen whose title starts with "新建" closes at once; otherwise a
        // dialog asks before discarding. Either way the caller gets no result.
        if (TextUtils.isEmpty(editTitle.getText().toString())) {
            if (getIntent().getStringExtra("title").startsWith("新建")) {
                finish();
            } else {
                DialogHelper.ToastLog("游玩点名称未填写，是否放弃保存当前编辑内容", "放弃", "继续", this, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void OK() {
                        finish();
                    }

                    @Override
                    public void Cancel() {
                    }
                });
            }
            return;
        } else {
            // A title shorter than 3 characters shows a toast and keeps the screen open.
            if (editTitle.getText().length() < 3) {
                ToastManager.getInstance().show("请输入游玩点名称（3-16个字)", 3000L);
                return;
            }
            // A description of two characters or fewer holds only the starting bullet; the
            // dialog's OK button closes without a result.
            if (tvContent.getText().length() <= 2) {
                if (getIntent().getStringExtra("title").startsWith("新建") && TextUtils.isEmpty(editTitle.getText().toString())) {
                    finish();
                } else {
                    DialogHelper.ToastLog("游玩点描述要求（20-400个字），是否放弃保存当前编辑内容", "放弃", "继续", this, new DialogHelper.ConfirmCallback() {
                        @Override
                        public void OK() {
                            finish();
                        }
                        @Override
                        public void Cancel() {
                        }
                    });
                }
                return;
            } else if (tvContent.getText().length() < 20) {
                DialogHelper.ToastLog("游玩点描述要求（20-400个字），是否放弃保存当前编辑内容", "放弃", "继续", this, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void OK() {
                        finish();
                    }

                    @Override
                    public void Cancel() {
                    }
                });
                return;
            }
            // Drops lines that end in a bare bullet and rejoins the rest with newlines. For
            // example, "● a\n● " becomes "● a\n" and then "● a".
            String[] strs = tvContent.getText().toString().split("[\n]");
            for (String s : strs) {
                if (!s.endsWith("● ")) {
                    mark += s + "\n";
                    LogUtil.d("lastData : " + mark);
                }
            }

            if (!TextUtils.isEmpty(mark)) {
                mark = mark.substring(0, mark.length() - 1); // 去除尾部的换行符
            }
        }

        lineMark.title = editTitle.getText().toString();
        lineMark.mark = mark;

        // Takes getServer from each tile in adapter order, so a tile that has not finished
        // uploading adds whatever value it holds at that moment.
        if (imageAdapter.getData() != null && imageAdapter.getData().size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (DownloadTask task : imageAdapter.getData()) {
                list.add(task.getServer());
            }
            lineMark.photoUrl = list;

        } else {
            lineMark.photoUrl = new ArrayList<>();
        }

        // Stores an empty list rather than null when there are no local paths.
        if (localUrls == null || localUrls.size() <= 0) {
            lineMark.setLocalUrl(new ArrayList<String>());
        } else {
            lineMark.setLocalUrl(localUrls);
        }

        Intent intent = new Intent();
        intent.putExtra("extra_data", JsonUtils.toJSONString(lineMark));
        intent.putExtra(EXTRA_POSITION_KEY, position - 1);
        // RESULT_OK is set only here. Every earlier exit finishes without a result, so the caller
        // sees the edit as canceled.
        setResult(RESULT_OK, intent);
        finish();
    }


}
