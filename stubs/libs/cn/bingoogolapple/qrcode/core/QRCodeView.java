// Stand-in for BGAQRCode's QRCodeView (QR scanner camera, not rebuilt): written from the app's callers.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The scanner view: a frame with the scan box. There is no camera here; when spotting starts,
 * the text in the system property {@code qrcode.text}, if set, is handed to the delegate as the
 * decoded code (on the main looper), as a camera that saw that code would. Otherwise nothing is
 * reported.
 */
public abstract class QRCodeView extends FrameLayout {

    /** Receives scan results and camera state. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Opens the camera, shows the scan box and starts looking for a code. */
    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(View.VISIBLE);
        spotting = true;
        final String text = System.getProperty("qrcode.text");
        if (text != null) {
            mainHandler.post(() -> {
                if (spotting && delegate != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(text);
                }
            });
        }
    }

    /** Stops looking, hides the scan box and closes the camera. */
    public void stopCamera() {
        spotting = false;
        mainHandler.removeCallbacksAndMessages(null);
        scanBoxView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
