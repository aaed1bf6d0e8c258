/*
 * Single callback with no arguments; implementers react in onEndlessBegin.
 */
package com.braritor.listener;

public interface EndlessBeginListener {
    public void onEndlessBegin();
}
