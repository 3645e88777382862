/*
 * Scans a QR code with the camera and returns the decoded text to the caller. The view starts
 * spotting in onStart and stops the camera in onStop, so scanning resumes each time the screen
 * comes back, and onDestroy releases it. A successful scan sets result code 1002 with the text
 * under "result" and finishes. Brightness callbacks add or remove a darkness tip on the scan box.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dralero.goddess.R;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private ZXingView mZBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        mZBarView = (ZXingView) findViewById(R.id.zbarview);
        // The delegate is set before onStart starts spotting, so scan results and errors reach
        // this activity.
        mZBarView.setDelegate(this);
        initStatusBar(this, true);
        initToolBar(this, "扫码");
        showBack(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        intent.putExtra("result",result);
        // Callers must check for result code 1002, not RESULT_OK, to read the "result" extra.
        setResult(1002,intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n当前环境过暗，影响识别效果";
        if (isDark) {
            // The contains check stops the tip from being appended again on repeated dark
            // callbacks.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the text at the tip's start, which also drops anything after it; e.g.
                // "Align code" plus the tip becomes "Align code" again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }
}
