/*
 * Connects UserInfoActivity to its layout. The constructor finds each required view under a source
 * view and stores it in the activity's fields. It also attaches click listeners that forward
 * either to onViewClicked or to onViewClickedAdd. Every view that gets a listener is also kept in
 * a private field here, so unbind can later detach it. unbind nulls the activity's fields, removes
 * the listeners and may run only once; a second call throws IllegalStateException. The bound
 * fields are therefore valid only from construction until unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where it is set to null; that null is the only
     * marker unbind uses to detect that the bindings were already released.
     */
    private UserInfoActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity view tree. setContentView must already have run, or the required lookups below
     * throw because the ids are absent.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing under source or the
     * view has another type. The layout must therefore contain every id listed here. The quoted
     * description strings only feed those error messages.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        // One local is reused for every clickable lookup. Its value is copied into the matching
        // Click field before the next assignment overwrites it; skipping that copy would leave
        // unbind unable to remove the listener.
        View view;
        // civ_head is both a field and a click target. It is looked up once as a plain View, then
        // cast to CircleImageView for the activity field, while the uncast reference receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
        target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        // Kept so unbind can clear this listener. The anonymous listener captures target, so the
        // view would otherwise keep the activity reachable.
        civHeadClick = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run the re-enable it posts after a click. A fast double tap therefore reaches
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All clicks in this group reach the same handler. The clicked view passed in is
                // the only thing that tells it which row was tapped.
                target.onViewClicked(clicked);
            }
        });
        // Display-only views: only their references are stored, and no listener is attached, so
        // they need no Click field.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSg = Utils.findRequiredViewAsType(source, R.id.tv_sg, "field 'tvSg'", TextView.class);
        target.tvTz = Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tvTz'", TextView.class);
        target.tvCsny = Utils.findRequiredViewAsType(source, R.id.tv_csny, "field 'tvCsny'", TextView.class);
        target.ivBjt = Utils.findRequiredViewAsType(source, R.id.iv_bjt, "field 'ivBjt'", ImageView.class);
        target.tvGzxz = Utils.findRequiredViewAsType(source, R.id.tv_gzxz, "field 'tvGzxz'", TextView.class);
        target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
        target.tvMz = Utils.findRequiredViewAsType(source, R.id.tv_mz, "field 'tvMz'", TextView.class);
        target.tvHyzk = Utils.findRequiredViewAsType(source, R.id.tv_hyzk, "field 'tvHyzk'", TextView.class);
        target.tvSfyzv = Utils.findRequiredViewAsType(source, R.id.tv_sfyzv, "field 'tvSfyzv'", TextView.class);
        target.tvHjszd = Utils.findRequiredViewAsType(source, R.id.tv_hjszd, "field 'tvHjszd'", TextView.class);
        target.tvXjzd = Utils.findRequiredViewAsType(source, R.id.tv_xjzd, "field 'tvXjzd'", TextView.class);
        target.tvHyfl = Utils.findRequiredViewAsType(source, R.id.tv_hyfl, "field 'tvHyfl'", TextView.class);
        target.tvGxqc = Utils.findRequiredViewAsType(source, R.id.tv_gxqc, "field 'tvGxqc'", TextView.class);
        target.tvXqhn = Utils.findRequiredViewAsType(source, R.id.tv_xqhn, "field 'tvXqhn'", TextView.class);
        target.tvZoyq = Utils.findRequiredViewAsType(source, R.id.tv_zoyq, "field 'tvZoyq'", TextView.class);
        target.tvXgah = Utils.findRequiredViewAsType(source, R.id.tv_xgah, "field 'tvXgah'", TextView.class);
        target.tvWxh = Utils.findRequiredViewAsType(source, R.id.tv_wxh, "field 'tvWxh'", TextView.class);
        target.tvYsr = Utils.findRequiredViewAsType(source, R.id.tv_ysr, "field 'tvYsr'", TextView.class);
        // The ll_ rows are click targets only. No activity field receives them, so the binder's
        // Click fields hold the only references that unbind later uses.
        view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
        llAgeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
        llSexClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xm, "method 'onViewClicked'");
        llXmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sg, "method 'onViewClicked'");
        llSgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tz, "method 'onViewClicked'");
        llTzClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_csny, "method 'onViewClicked'");
        llCsnyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bjt, "method 'onViewClicked'");
        llBjtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ggxz, "method 'onViewClicked'");
        llGgxzClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xl, "method 'onViewClicked'");
        llXlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mz, "method 'onViewClicked'");
        llMzClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hyzk, "method 'onViewClicked'");
        llHyzkClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sfyzv, "method 'onViewClicked'");
        llSfyzvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hjszd, "method 'onViewClicked'");
        llHjszdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xjzd, "method 'onViewClicked'");
        llXjzdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on, rows forward to onViewClickedAdd instead of onViewClicked, which splits
        // the rows into two handler groups. Moving a row to the other group means changing both
        // the doClick call and the description string.
        view = Utils.findRequiredView(source, R.id.ll_hyfl, "method 'onViewClickedAdd'");
        llHyflClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedAdd(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gxqc, "method 'onViewClickedAdd'");
        llGxqcClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedAdd(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xqhn, "method 'onViewClickedAdd'");
        llXqhnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedAdd(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zoyq, "method 'onViewClickedAdd'");
        llZoyqClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedAdd(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xgah, "method 'onViewClickedAdd'");
        llXgahClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedAdd(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wxh, "method 'onViewClickedAdd'");
        llWxhClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedAdd(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ysr, "method 'onViewClickedAdd'");
        llYsrClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickedAdd(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field. The nulling below still has the
        // activity, while the field already shows the binding as released.
        UserInfoActivity target = this.target;
        // Reached on a repeated unbind, where target is already null. It fails loudly instead of
        // silently clearing again, which would also hit the already-nulled Click fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the view tree. Code that reads these fields after
        // unbind sees null.
        target.tvToolbarRight = null;
        target.multipleStatusView = null;
        target.civHead = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvName = null;
        target.tvSg = null;
        target.tvTz = null;
        target.tvCsny = null;
        target.ivBjt = null;
        target.tvGzxz = null;
        target.tvXl = null;
        target.tvMz = null;
        target.tvHyzk = null;
        target.tvSfyzv = null;
        target.tvHjszd = null;
        target.tvXjzd = null;
        target.tvHyfl = null;
        target.tvGxqc = null;
        target.tvXqhn = null;
        target.tvZoyq = null;
        target.tvXgah = null;
        target.tvWxh = null;
        target.tvYsr = null;

        // Each listener is removed before the reference is dropped. The listeners capture the
        // activity, so leaving them set would keep it reachable from views that outlive it.
        civHeadClick.setOnClickListener(null);
        civHeadClick = null;
        llAgeClick.setOnClickListener(null);
        llAgeClick = null;
        llSexClick.setOnClickListener(null);
        llSexClick = null;
        llXmClick.setOnClickListener(null);
        llXmClick = null;
        llSgClick.setOnClickListener(null);
        llSgClick = null;
        llTzClick.setOnClickListener(null);
        llTzClick = null;
        llCsnyClick.setOnClickListener(null);
        llCsnyClick = null;
        llBjtClick.setOnClickListener(null);
        llBjtClick = null;
        llGgxzClick.setOnClickListener(null);
        llGgxzClick = null;
        llXlClick.setOnClickListener(null);
        llXlClick = null;
        llMzClick.setOnClickListener(null);
        llMzClick = null;
        llHyzkClick.setOnClickListener(null);
        llHyzkClick = null;
        llSfyzvClick.setOnClickListener(null);
        llSfyzvClick = null;
        llHjszdClick.setOnClickListener(null);
        llHjszdClick = null;
        llXjzdClick.setOnClickListener(null);
        llXjzdClick = null;
        llHyflClick.setOnClickListener(null);
        llHyflClick = null;
        llGxqcClick.setOnClickListener(null);
        llGxqcClick = null;
        llXqhnClick.setOnClickListener(null);
        llXqhnClick = null;
        llZoyqClick.setOnClickListener(null);
        llZoyqClick = null;
        llXgahClick.setOnClickListener(null);
        llXgahClick = null;
        llWxhClick.setOnClickListener(null);
        llWxhClick = null;
        llYsrClick.setOnClickListener(null);
        llYsrClick = null;
    }

    /**
     * One field per view given a listener, in the same order as in the constructor. unbind calls
     * setOnClickListener on each without a null check, so every listener added above needs a field
     * here and a matching clear in unbind.
     */
    private View civHeadClick;
    private View llAgeClick;
    private View llSexClick;
    private View llXmClick;
    private View llSgClick;
    private View llTzClick;
    private View llCsnyClick;
    private View llBjtClick;
    private View llGgxzClick;
    private View llXlClick;
    private View llMzClick;
    private View llHyzkClick;
    private View llSfyzvClick;
    private View llHjszdClick;
    private View llXjzdClick;
    private View llHyflClick;
    private View llGxqcClick;
    private View llXqhnClick;
    private View llZoyqClick;
    private View llXgahClick;
    private View llWxhClick;
    private View llYsrClick;
}
