package com.braritor.net;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braritor.AppConfig;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传文件到对象存储（服务器的 /api/Oss/v1/PutObject），在后台线程里进行；
 * 结果以 UploadSuccessEvent（带服务器上的路径）或 UploadErrorEvent 发出，local 是调用时给的键。
 */
public class OssUploader {
    private static final OkHttpClient client = new OkHttpClient();
    private Context context;

    public OssUploader(Context context) {
        this.context = context;
    }

    public void asyncPutObjectFromLocalFile(final String local, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String server = putObject(path);
                EventBus.getDefault().post(server != null ? new UploadSuccessEvent(local, server) : new UploadErrorEvent(local));
            }
        }, "oss-upload").start();
    }

    /**
     * 上传成功时返回服务器上的路径，否则返回 null
     */
    private String putObject(String path) {
        try {
            File file = new File(path);
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            JSONObject body = new JSONObject();
            body.put("objectKey", "upload/" + UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : ""));
            body.put("data", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
            Request request = new Request.Builder().url(AppConfig.BASE_URL + "/api/Oss/v1/PutObject")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                JSONObject result = JSON.parseObject(response.body().string());
                return result != null && result.getIntValue("error") == 0 ? result.getString("val") : null;
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
