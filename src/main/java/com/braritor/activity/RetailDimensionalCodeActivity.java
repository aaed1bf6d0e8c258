/*
 * Makes one request in onCreate. Its callback ends the progress and shows an error as a toast.
 * Otherwise it sets the link text first and only then tries to draw the code, so the link stays
 * visible even when encoding fails.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;
import com.google.zxing.WriterException;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 分销二维码：分销商的推广链接（getRetailerQRCode）生成的二维码，链接也以文字显示
 */
public class RetailDimensionalCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_dimensional_code);
        setTitle("分销二维码");
        obtainRestMethodWithProgress().getRetailerQRCode(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Ends the progress on either outcome.
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                String url = response.getVal();
                ((TextView) findViewById(R.id.tv_code_url)).setText(url);
                // The size is getDimensionPixelOffset of code_big_size, the dimension truncated to
                // whole pixels.
                try {
                    ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(
                            BitmapUtils.Create2DCode(url, getResources().getDimensionPixelOffset(R.dimen.code_big_size)));
                } catch (WriterException e) {
                    // A WriterException is only logged, and the image view keeps whatever it
                    // showed before.
                    LogUtil.e("QR code: " + e);
                }
            }
        });
    }
}
