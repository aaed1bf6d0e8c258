/*
 * AsyncTask that runs one request from a RestService start bundle: the background step decodes the
 * SOURCE JSON into RestParams and fills in its result, then the main thread hands it to the
 * service for delivery.
 */
package com.priralor.okrest;

import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.model.RestParams;

/**
 * 发送http请求的异步任务
 *
 */
public class RestTask extends AsyncTask<Bundle, RestParams, RestParams> {
    private RestService mService;

    public RestTask(RestService service) {
        mService = service;
    }   // 构造函数

    @Override
    //执行发送请求
    protected RestParams doInBackground(Bundle... bundles) {
        String mLiteral = bundles[0].getString("SOURCE");
        RestParams params = null;
        // A missing SOURCE yields null, which onPostExecute ignores, so nothing is sent.
        if (mLiteral == null) {
            return null;
        }
        params = JSON.parseObject(mLiteral, RestParams.class);
        // 发送请求并设置结果
        params.setResult(RestProcess.request(RestAdapter.getAdapter().getClient(), params));
        return params;
    }

    // 请求完成后执行
    @Override
    protected void onPostExecute(RestParams params) {
        if (params != null) {
            mService.sendResult(params);
        }
    }
}
