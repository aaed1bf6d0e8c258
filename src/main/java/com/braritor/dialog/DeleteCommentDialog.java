/*
 * Builds a two-button confirm dialog; only the positive button sends a request, deleteComment
 * through RestClient, and the negative button has no listener, so it just closes the dialog.
 */
package com.braritor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braritor.event.DeleteMyCommentEvent;
import com.braritor.net.RestClient;

/**
 * 删除评论的确认框：确定后删除该评论，结果以 DeleteMyCommentEvent 发给评论列表。
 */
public class DeleteCommentDialog extends AlertDialog {

    public DeleteCommentDialog(final Context context, String message, final String commentId, final String comType) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes DeleteMyCommentEvent's class name with the comment id and comType
                // captured at construction; nothing is sent if the dialog is cancelled.
                RestClient.getRestMethod().deleteComment(context, DeleteMyCommentEvent.class.getName(), commentId, comType);
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
