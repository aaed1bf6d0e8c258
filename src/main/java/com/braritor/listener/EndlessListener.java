package com.braritor.listener;

/**
 * The older name of EndlessBeginListener: called when the next page is to load.
 */
public interface EndlessListener extends EndlessBeginListener {
}
