/*
 * Runs one serialized request off the main thread: the JSON is parsed back into RestParams, sent
 * through the shared adapter's client, and the result stored on the params. The listener gets
 * onBackgroundComplete on the worker thread, then onCompleted on the main thread.
 */
package com.priralor.okrest;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.model.RestEvent;
import com.priralor.okrest.model.RestParams;

public class AsyncRestTask extends AsyncTask<String, String, String> {
    private OnRestCompletedListener<? extends RestEvent> listener;

    public AsyncRestTask(OnRestCompletedListener<? extends RestEvent> listener) {
        this.listener = listener;
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(String... params) {
        String source = params[0];
        String result = null;
        if (source != null) {
            RestParams restParams = JSON.parseObject(source, RestParams.class);
            result = RestProcess.request(RestAdapter.getAdapter().getClient(), restParams);
            restParams.setResult(result);
            this.listener.onBackgroundComplete(restParams);
        }
        return result;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String s) {
        // Called even when no source was given or the request returned null, so it does not signal
        // success.
        this.listener.onCompleted();
    }
}
