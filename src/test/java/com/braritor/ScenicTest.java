package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.braritor.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class ScenicTest {

    /** a grey-scale (Y plane) camera frame showing the QR code of text, padded to w x h */
    static byte[] qrFrame(String text, int w, int h) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, 0, w * h, (byte) 255);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.get(x, y)) frame[(y + 20) * w + x + 20] = 0;
        return frame;
    }

    @Test
    public void scannerHandsTheCodeOfACameraFrameBackToItsCaller() throws Exception {
        ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class,
                new android.content.Intent().putExtra("extra_sacn_type", "scan_attraction_main")).setup();
        CaptureActivity capture = c.get();
        Camera opened = ReflectionHelpers.getField(capture, "camera");
        ShadowCamera camera = shadowOf(opened);
        Camera.Size size = opened.getParameters().getPreviewSize();

        // a frame without a code leaves the scanner open
        camera.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertFalse(capture.isFinishing());

        camera.invokePreviewCallback(qrFrame("ABC1234", size.width, size.height));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("ABC1234", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }
}
