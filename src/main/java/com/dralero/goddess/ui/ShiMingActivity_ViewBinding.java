/*
 * Connects ShiMingActivity's bound fields to views found by id, and routes clicks on the commit
 * button and both card areas to its onViewClicked. The three clickable views are also kept in this
 * object so unbind can detach their listeners. unbind must be called at most once, since a second
 * call throws.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class ShiMingActivity_ViewBinding implements Unbinder {
    private ShiMingActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View commitTvView;
    private View fontLlytView;
    private View backLlytView;

    public ShiMingActivity_ViewBinding(ShiMingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShiMingActivity_ViewBinding(final ShiMingActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.fontIv = Utils.findRequiredViewAsType(source, R.id.idCardFontIv, "field 'fontIv'", ImageView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.idCardBackIv, "field 'backIv'", ImageView.class);
        View view;
        // The view is looked up once and used both for the typed field and as the click source.
        // The description string names the field and method in the error raised when the id is not
        // found.
        view = Utils.findRequiredView(source, R.id.idCardCommitTv, "field 'mCommitTv' and method 'onViewClicked'");
        target.mCommitTv = Utils.castView(view, R.id.idCardCommitTv, "field 'mCommitTv'", TextView.class);
        commitTvView = view;
        // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap does
        // not launch the picker twice. The clicked view is passed on so onViewClicked can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.idCardFontLlyt, "field 'mFontLlyt' and method 'onViewClicked'");
        target.mFontLlyt = Utils.castView(view, R.id.idCardFontLlyt, "field 'mFontLlyt'", LinearLayout.class);
        fontLlytView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.idCardBackLlyt, "field 'mBackLlyt' and method 'onViewClicked'");
        target.mBackLlyt = Utils.castView(view, R.id.idCardBackLlyt, "field 'mBackLlyt'", LinearLayout.class);
        backLlytView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShiMingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.fontIv = null;
        target.backIv = null;
        target.mCommitTv = null;
        target.mFontLlyt = null;
        target.mBackLlyt = null;

        // Removing the listeners drops their references to the activity, whose fields were nulled
        // above.
        commitTvView.setOnClickListener(null);
        commitTvView = null;
        fontLlytView.setOnClickListener(null);
        fontLlytView = null;
        backLlytView.setOnClickListener(null);
        backLlytView = null;
    }
}
