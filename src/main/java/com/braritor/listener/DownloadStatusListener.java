/*
 * Callbacks keyed by attraction id for start, pause, stop, completion and destroy; progress
 * instead receives current, total and percent values.
 */
package com.braritor.listener;

/**
 * 下载状态回调，当更改状态时，在此需要更新下载组件状态
 */
public interface DownloadStatusListener {

    void onStart(String attractionId);

    void onPause(String attractionId);

    void onStop(String attractionId);

    void onComplete(String attractionId);

    void progress(int current,int total,int percent);

    void onDestory(String attractionId);
}
