// Stand-in for the NetEase NIM UIKit, which can't be had: the holder that draws one message in a
// chat list. The stand-in draws it as one line of text that the app's holder fills in.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;
    protected TextView contentView;

    public View getView(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        contentView = new TextView(context);
        bindContentView();
        return contentView;
    }

    protected abstract void bindContentView();
}
