/*
 * Connects UserDetailActivity's annotated fields and its click handler to the views of a source
 * view, which is the activity window's decor view when only the activity is given. Every field is
 * found by id and checked against its declared type, so a missing or mismatched view throws during
 * binding. The avatar view is both a field and a click target, while ll_bjt is only a click
 * target. Clicks on both views go through debouncing listeners to target.onViewClicked. The two
 * click views are kept in fields so that unbind can remove their listeners after nulling every
 * bound field. A second call to unbind throws.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;

    /**
     * Kept only so unbind can remove this view's listener, since civHead itself is nulled first.
     */
    private View civHeadClickView;
    /**
     * This view has no field on the activity, so this reference is the only way to clear its
     * listener later.
     */
    private View llBjtClickView;

    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the click listeners below capture it.
     */
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        View view;
        // Found as a plain View first because the same view serves as a field and as a click
        // source. The description names both for the error message.
        view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
        // Checked as CircleImageView only after the lookup, so a wrong type fails here with the
        // field name.
        target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        civHeadClickView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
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
        target.llWxh = Utils.findRequiredViewAsType(source, R.id.ll_wxh, "field 'llWxh'", LinearLayout.class);
        target.ivXiangji = Utils.findRequiredViewAsType(source, R.id.fl_xiangji, "field 'ivXiangji'", FrameLayout.class);
        // Bound only for its click. The description names just the method, since no field takes
        // this view.
        view = Utils.findRequiredView(source, R.id.ll_bjt, "method 'onViewClicked'");
        llBjtClickView = view;
        // Sends the click to the same onViewClicked as the avatar, and the activity tells the two
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so any later call stops at the check above.
        this.target = null;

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
        target.llWxh = null;
        target.ivXiangji = null;

        // Removes the listeners, which hold target, so the views no longer keep the activity
        // reachable after unbinding.
        civHeadClickView.setOnClickListener(null);
        civHeadClickView = null;
        llBjtClickView.setOnClickListener(null);
        llBjtClickView = null;
    }
}
