/*
 * Builds a two-button confirm dialog; the positive button sends deleteShippingAddress through
 * RestClient and the negative button, having no listener, only closes it.
 */
package com.braritor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braritor.event.DeleteAddressEvent;
import com.braritor.net.RestClient;

/**
 * 删除联系人的确认框：确定后删除该地址（deleteShippingAddress），结果以 DeleteAddressEvent 发出。
 */
public class DeleteConfirmDialog extends AlertDialog {

    public DeleteConfirmDialog(final Context context, String message, final String addressId) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes DeleteAddressEvent's class name with the address id captured when the
                // dialog was built; cancelling sends nothing.
                RestClient.getRestMethod().deleteShippingAddress(context, DeleteAddressEvent.class.getName(), addressId);
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
