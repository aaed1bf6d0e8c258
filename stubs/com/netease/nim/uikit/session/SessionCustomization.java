// Stand-in for the NetEase NIM UIKit, which can't be had: what the app customises in a chat screen: the
// goods shown, the action-bar buttons, stickers. The stand-in chat screen keeps it.
package com.netease.nim.uikit.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;

public class SessionCustomization {
    public String goodsInfo;
    public boolean isAboriginal;
    public String Name;
    public boolean withSticker;
    public ArrayList<OptionsButton> buttons;
    public ArrayList<P2POptionsButton> p2pButtons;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    public static abstract class OptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    public static abstract class P2POptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId, String userId);
    }
}
