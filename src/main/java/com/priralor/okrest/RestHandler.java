/*
 * Moves requests from the service onto one background thread shared by every instance, then hands
 * results back on the thread that built the handler. doWork posts the bundle to the worker, the
 * worker runs the request and posts the filled RestParams back, and handleMessage passes them to
 * the service.
 */
package com.priralor.okrest;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.model.RestParams;

public class RestHandler extends Handler {
    /**
     * Static so all instances share a single worker thread; requests from every handler therefore
     * run one at a time in arrival order.
     */
    private static Looper mLooper = null;
    private RestService mService;
    private final WorkerHandler mWorkerHandler;

    protected final class WorkerArgs {
        Handler handler;
    }

    public RestHandler(RestService service) {
        synchronized (RestHandler.class) {
            if (mLooper == null) {
                // Needs RestAdapter.getInstance to have run first, since the thread name comes
                // from the adapter's package suffix.
                HandlerThread worker = new HandlerThread(String.valueOf(RestAdapter.getAdapter().getPkgName()) + "_client");
                worker.start();
                mLooper = worker.getLooper();
            }
        }
        this.mService = service;
        this.mWorkerHandler = new WorkerHandler(mLooper);
    }

    public void doWork(Bundle bundle) {
        Message message = this.mWorkerHandler.obtainMessage();
        WorkerArgs args = new WorkerArgs();
        args.handler = this;
        message.what = 100;
        message.obj = args;
        message.setData(bundle);
        this.mWorkerHandler.sendMessage(message);
    }

    public class WorkerHandler extends Handler {
        protected WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            WorkerArgs args = (WorkerArgs) msg.obj;
            Message callback = args.handler.obtainMessage();
            Bundle bundle = msg.getData();
            String source = bundle.getString("SOURCE");
            // A bundle without SOURCE produces no callback, so the service hears nothing for that
            // request.
            if (source != null) {
                RestParams restParams = JSON.parseObject(source, RestParams.class);
                String result = RestProcess.request(RestAdapter.getAdapter().getClient(), restParams);
                restParams.setResult(result);
                callback.obj = restParams;
                callback.sendToTarget();
            }
        }
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        this.mService.sendResult((RestParams) msg.obj);
    }
}
