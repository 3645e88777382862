package com.dralero.goddess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A layout that lays out its children like a FrameLayout and can cover them with a loading
 * overlay: a spinner in the middle of a layer that takes the touches while it shows.
 */
public class MultipleStatusView extends FrameLayout {
    private FrameLayout loadingView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the loading overlay above the content. */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new FrameLayout(getContext());
            loadingView.setClickable(true);
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.bringToFront();
    }

    /** Hides the loading overlay; the content shows as it is. */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
