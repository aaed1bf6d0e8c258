/*
 * Groups AdapterView's item-selected, nothing-selected and item-click callbacks into one
 * interface, so an implementer must supply all three methods.
 */
package com.braritor.callback;

import android.view.View;
import android.widget.AdapterView;

public interface AdapterSelectionListener {
    void onItemSelected(AdapterView<?> parent, View view, int position, long id);

    void onNothingSelected(AdapterView<?> parent);

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
