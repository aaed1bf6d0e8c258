/*
 * Callback pair that reports an item id being chosen or reset.
 */
package com.braritor.listener;

public interface ChosenResetListener {
    void onChosen(long id);

    void onReset(long id);
}
