/*
 * Renders the queue-order text from "extra_code" as a QR bitmap in a plain ImageView, which is the
 * whole content view.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.DeviceUtil;
import com.google.zxing.WriterException;

/**
 * The QR code of a queue order ("extra_code") shown large, to be scanned at the gate.
 */
public class CodeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView codeView = new ImageView(this);
        setContentView(codeView);
        setContentViewStyle(1);
        setTitleText("排队二维码");
        // The square side is three quarters of the screen width; for example, a 1080 px wide
        // screen gives 810 px.
        int size = DeviceUtil.getScreenWidth(this) * 3 / 4;
        try {
            codeView.setImageBitmap(BitmapUtils.Create2DCode(getIntent().getStringExtra("extra_code"), size));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
