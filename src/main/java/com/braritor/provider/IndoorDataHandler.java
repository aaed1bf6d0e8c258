/*
 * Runs spot database work for the indoor view on a background HandlerThread and hands the results
 * back through a listener. Each doWork call packs its arguments into a Request and posts it to the
 * worker Handler. The worker calls MapQueries, then posts a reply with the same what code to this
 * Handler. That reply is handled on the thread that built this object. Only query replies reach
 * the listener, and onDestroy stops the worker thread.
 */
package com.braritor.provider;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.braritor.ARoadTourismAppLike;

import java.util.ArrayList;
import java.util.List;

public class IndoorDataHandler extends Handler {

    /**
     * The worker copies msg.what into its reply, so handleMessage can tell which kind of request
     * finished.
     */
    private static final int MSG_QUERY_SPOTS = 1;
    private static final int MSG_PLAY_SPOTS = 2;

    private final WorkHandler worker;
    private Context context;

    private Looper looper;

    private CompletionListener listener;

    /**
     * The outer Handler uses the no-argument super constructor, so it binds to the Looper of the
     * calling thread, and that thread must already have one. looper is an instance field, so a new
     * instance finds it null and starts its own thread named indoor before WorkHandler is attached
     * to it.
     */
    public IndoorDataHandler(Context context){
        synchronized (IndoorDataHandler.class) {
            if (looper==null) {
                HandlerThread thread = new HandlerThread("indoor");
                thread.start();
                looper = thread.getLooper();
            }
        }
        this.context = context;
        worker = new WorkHandler(looper);
    }

    /**
     * Queues a lookup of spot ids for scenicId at level. The answer arrives later through
     * CompletionListener.onCompleted on the constructing thread, not as a return value.
     */
    public void doWork(String scenicId, int level){
        Message msg = worker.obtainMessage();
        Request r = new Request();
        Bundle bundle = new Bundle();
        bundle.putString("scenicId", scenicId);
        bundle.putInt("level", level);
        r.handler = this;
        r.bundle = bundle;
        msg.what = MSG_QUERY_SPOTS;
        msg.obj = r;
        worker.sendMessage(msg);
    }

    /**
     * Queues MapQueries.playedSpot for the given ids. The worker still posts a MSG_PLAY_SPOTS
     * reply, but handleMessage has no case for it, so the listener is not called for this request.
     */
    public void doWork(String scenicId, String[] spotIds) {
        Message msg = worker.obtainMessage();
        Request r = new Request();
        Bundle bundle = new Bundle();
        bundle.putString("scenicId", scenicId);
        bundle.putStringArray("ids", spotIds);
        r.handler = this;
        r.bundle = bundle;
        msg.what = MSG_PLAY_SPOTS;
        msg.obj = r;
        worker.sendMessage(msg);
    }

    /**
     * The listener is read only when a reply is handled. One set after doWork but before the reply
     * arrives still receives it, and with none set, replies are dropped.
     */
    public void setListener(CompletionListener completionListener) {
        this.listener = completionListener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_QUERY_SPOTS:
                if (listener != null) {
                    // msg.obj is the List<String> of spot ids, or null when the cursor was null or
                    // had no rows.
                    listener.onCompleted(msg.obj);
                }
                break;

        }
    }

    /**
     * Quitting ends the worker thread and drops any requests still queued, so doWork calls made
     * afterwards are not processed.
     */
    public void onDestroy() {
        if (looper != null) {
            looper.quit();
        }
    }

    /**
     * Pairs the Handler that must get the reply with the Bundle the worker reads by key: scenicId,
     * plus level or ids.
     */
    public static class Request {
        Handler handler;
        Bundle bundle;
    }
    private final class WorkHandler extends Handler{

        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            //取出线程传来的参数
            Request r = (Request) msg.obj;
            Bundle bundle = r.bundle;
            Handler uiHandle = r.handler;
            //创建用于在UI上显示的消息
            Message sendUIMessage = uiHandle.obtainMessage();
            List<String > content = new ArrayList<>();
            sendUIMessage.what = msg.what;

            switch (msg.what) {
                case MSG_QUERY_SPOTS: {
                    String scenicId = bundle.getString("scenicId");
                    int currLvl = bundle.getInt("level", 0);
                    Cursor cursor = MapQueries.getSpotPlayedByIdAndLevel(ARoadTourismAppLike.getInstance().getApplication(), scenicId, currLvl);
                    // obj is set only when at least one row exists. A null or empty cursor leaves
                    // it null rather than an empty list.
                    if (cursor != null) {
                        boolean hasNext = cursor.moveToFirst();
                        if(hasNext){

                            Log.i("test", "handleMessage: "+cursor.getCount());
                            int column = cursor.getColumnIndex("spot_id");
                            do{
                                String spotId = cursor.getString(column);
                                content.add(spotId);
                            }while((hasNext = cursor.moveToNext()));
                            sendUIMessage.obj = content;
                        }
                        // The ids are copied into the list before the cursor is closed here on the
                        // worker thread, so the list sent back does not depend on the cursor.
                        cursor.close();
                    }
                    break;
                }
                case MSG_PLAY_SPOTS: {
                    String scenicId = bundle.getString("scenicId");
                    String[] spotIds = bundle.getStringArray("ids");
                    MapQueries.playedSpot(ARoadTourismAppLike.getInstance().getApplication(),scenicId, spotIds);
                }
            }
            // Sent for both request kinds; after a play update obj stays null.
            sendUIMessage.sendToTarget();
        }
    }

    public interface CompletionListener {

        void onCompleted(Object content);
    }
}
