package com.braritor.net;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.braritor.AppConfig;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a local file into the app's file store and tells how it went through EventBus: an
 * UploadProgressEvent, then UploadSuccessEvent with the file's URL, or UploadErrorEvent. The
 * object key that callers give (usually the local path or image URI) names the upload in every
 * event. The file store is reached at the server's /oss/upload path.
 */
public class OssUploader {
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;

    public OssUploader(Context context) {
        this.context = context;
    }

    public void asyncPutObjectFromLocalFile(String objectKey, String uploadFilePath) {
        asyncPutObjectFromLocalFile(objectKey, uploadFilePath, 0);
    }

    /**
     * @param requestCode handed back in each event, to tell apart the uploads of one screen
     */
    public void asyncPutObjectFromLocalFile(final String objectKey, final String uploadFilePath, final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = Files.readAllBytes(new File(uploadFilePath).toPath());
                    EventBus.getDefault().post(new UploadProgressEvent(requestCode, objectKey, 0));
                    JSONObject body = new JSONObject();
                    body.put("key", objectKey);
                    body.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
                    Request request = new Request.Builder().url(AppConfig.BASE_URL + "/oss/upload")
                            .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()))
                            .build();
                    try (Response response = client.newCall(request).execute()) {
                        JSONObject answer = JSONObject.parseObject(response.body().string());
                        if (answer.getIntValue("error") > 0) {
                            throw new IllegalStateException(answer.getString("message"));
                        }
                        EventBus.getDefault().post(new UploadProgressEvent(requestCode, objectKey, 100));
                        EventBus.getDefault().post(new UploadSuccessEvent(requestCode, objectKey, answer.getString("val")));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new UploadErrorEvent(requestCode, objectKey));
                }
            }
        }, "oss-upload").start();
    }
}
