/*
 * Callback that turns a raw password into the form sent in requests.
 */
package com.priralor.okrest;

public interface RestPasswordObserver {
    String formatPassword(String str);
}
