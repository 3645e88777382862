/*
 * Shows a centered popup around a NumberProgressBar. Callers set the maximum and push progress,
 * and reaching the maximum closes the popup 1.5 seconds later. Both setters need onCreate to have
 * run, since progressBar is assigned there.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.dralero.goddess.R;

/**
 * @describe 进度条样式
 */

public class ProgressPopupView extends CenterPopupView {
    NumberProgressBar progressBar;

    public ProgressPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressBar = findViewById(R.id.number_progress_bar);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_progress;
    }

    public void updateProgress(int percent) {
        progressBar.setProgress(percent);
        // Reaching or passing the maximum schedules dismissal after 1500 ms; for example,
        // setMax(100) then updateProgress(100). Each call at or above the maximum schedules its
        // own dismissal.
        if (percent >= progressBar.getMax()) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    dismiss();
                }
            };
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    public void setMax(int i) {
        progressBar.setMax(i);
    }
}
