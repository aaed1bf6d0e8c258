/*
 * Decodes QR codes from camera preview frames and either returns the text to the caller or, for
 * the map-unlock scan type, redeems it as a key. The camera opens in onResume and is released in
 * onPause. Each preview frame is decoded with ZXing's QRCodeReader, and a hit goes to
 * handleDecode. In map mode, redemption runs in REST steps whose results arrive on the main thread
 * as MapKeyTypeResult and then MapKeyResult. The redeeming flag blocks new frames from the first
 * request until a failure is shown or the screen closes.
 */
package com.braritor.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Key;
import com.braritor.event.SpotActivatedEvent;
import com.braritor.manager.KeyManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.GsonUtil;
import com.braritor.util.LogUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫一扫：从相机预览帧中识别二维码，识别到的内容以 "result" 返回给调用者（setResult RESULT_OK）。
 * extra_sacn_type 说明是哪一种扫描（scan_attraction_main / scan_attraction_map / 游戏答题）。
 * scan_attraction_map（景点解锁弹窗里的扫一扫，extra_id 为景点）：扫到的Key在这里兑换，
 * 与 DestinationFragment.handleScanResult 相同，成功后景点解锁。
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback {

    private Camera camera;
    /**
     * Read once from "extra_sacn_type"; only SCAN_ATTRACTION_MAP changes what handleDecode does.
     */
    private String scanType;
    /** 正在兑换Key时不再识别新的帧 */
    private boolean redeeming;

    /** 本页兑换Key的结果（与首页扫码的结果分开，免得首页也处理一遍） */
    public static class MapKeyTypeResult extends RestEvent {
    }

    /**
     * Result of either redemption call, combination key or invite key; on success it carries the
     * key JSON and the "key" request parameter.
     */
    public static class MapKeyResult extends RestEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle("扫一扫");
        scanType = getIntent().getStringExtra("extra_sacn_type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failures are only logged and leave the screen without a preview; if Camera.open
        // succeeded, camera stays set and onPause still releases it.
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.e("camera: " + e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera; camera is nulled so the next onResume opens it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The crop rectangle spans the whole frame (left 0, top 0, full width and height) with
            // no mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            handleDecode(result.getText());
        } catch (Exception e) {
            // 本帧没有二维码，等下一帧
        }
    }

    /** 识别成功：把内容交回调用者 */
    public void handleDecode(String text) {
        LogUtil.d(scanType + " scan: " + text);
        // In map mode the scan never closes the screen here; the outcome comes back through the
        // two onEvent handlers.
        if (AppConfig.SCAN_ATTRACTION_MAP.equals(scanType)) {
            // Frames keep arriving while a request is pending; without this flag each frame
            // showing the same code would start another redemption.
            if (!redeeming) {
                redeeming = true;
                // 长度不超过7的按组合Key校验，其余先查询Key类型
                if (text.length() <= 7) {
                    // The scenic id comes from "extra_id", defaulting to 0 when absent.
                    getRestMethod().useCombinationKey(this, MapKeyResult.class.getName(), text,
                            UserSession.getUUID(), getIntent().getIntExtra("extra_id", 0), "Android");
                } else {
                    // The returned event's getUri() is what onEvent(MapKeyTypeResult) later passes
                    // to useInviteKey.
                    getRestMethod().getKeyType(this, MapKeyTypeResult.class.getName(), text, text);
                }
            }
            return;
        }
        // Every other scan type hands the decoded text back under "result" and closes.
        Intent data = new Intent();
        data.putExtra("result", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapKeyTypeResult event) {
        // A server error (error > 0) is handled the same as an unparsable key.
        Key key = event.getError() > 0 ? null : GsonUtil.parseObject(event.getVal(), Key.class);
        // Only status "1" with type 1 goes on to useInviteKey. Status "1" with another type shows
        // the nationwide-key hint, any other status shows key.getMsg(), and a null key shows the
        // server message.
        if (key != null && "1".equals(key.getStatus()) && key.getType() == 1) {
            String uri = event.getUri();
            getRestMethod().useInviteKey(this, MapKeyResult.class.getName(), uri,
                    getIntent().getIntExtra("extra_id", 0), UserSession.getUUID(), uri, "Android");
        } else {
            // Clearing the flag lets the next frame try a redemption again.
            redeeming = false;
            Toast.makeText(this, key == null ? event.getMessage()
                    : "1".equals(key.getStatus()) ? "您输入的Key为全国通用Key请搜索具体景点名称扫描使用" : key.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapKeyResult event) {
        if (event.getError() > 0) {
            // A failed redemption clears the flag so scanning resumes after the toast.
            redeeming = false;
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Key key = GsonUtil.parseObject(event.getVal(), Key.class);
        // On success the key is stored under KeyManager's current key string and
        // SpotActivatedEvent is posted on the default bus. The caller then receives the request's
        // "key" parameter as "result".
        KeyManager.getInstance().putkey(KeyManager.getInstance().keyString(), key);
        Toast.makeText(this, "解锁成功", Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new SpotActivatedEvent());
        setResult(RESULT_OK, new Intent().putExtra("result", event.getParamByName("key")));
        finish();
    }
}
