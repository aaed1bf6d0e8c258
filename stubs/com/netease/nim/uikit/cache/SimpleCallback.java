// Stand-in for the NetEase NIM UIKit, which can't be had: the answer of a cache query.
package com.netease.nim.uikit.cache;

public interface SimpleCallback<T> {

    void onResult(boolean success, T result);
}
