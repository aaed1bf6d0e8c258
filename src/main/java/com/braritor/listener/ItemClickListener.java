/*
 * Click callback that passes only the clicked item's numeric id.
 */
package com.braritor.listener;

public interface ItemClickListener {

    void onClick(long id);
}
