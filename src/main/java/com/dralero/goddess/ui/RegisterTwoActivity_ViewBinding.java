/*
 * Binds RegisterTwoActivity's form into the activity's fields and forwards clicks to it. The form
 * holds picker text views, edit fields, a circular head image and several layouts. Construction
 * runs in one pass over the source view: each required id is found and cast, plain inputs are only
 * assigned, and each clickable view also gets a debouncing listener plus a private field so the
 * listener can be detached. unbind must run at most once; it nulls the activity's fields, then
 * strips and forgets the listeners.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterTwoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays non-null from construction until unbind, which uses that to
   * detect a repeated call.
   */
  private RegisterTwoActivity target;

  /**
   * Each of the fifteen View fields below holds one clickable view from the constructor. They
   * include ll_headimg and tv_submit, which have no activity field, so unbind can still reach
   * them.
   */
  private View view2131231031;

  private View view2131231007;

  private View view2131230949;

  private View view2131230974;

  private View view2131231042;

  private View view2131231030;

  private View view2131231041;

  private View view2131231071;

  private View view2131231006;

  private View view2131230871;

  private View view2131230869;

  private View view2131230948;

  private View view2131230744;

  private View view2131230950;

  private View view2131231286;

  /**
   * Binding from the decor view works only once the activity's content is in place; called
   * earlier, the first required lookup throws.
   */
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    // If any id is missing from the layout, construction stops at that lookup with an exception
    // naming the field. Fields assigned before that point stay set.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // Each clickable view follows the same pattern: find it once, cast it into the field, save it
    // for unbind, then attach the listener. Without the save, unbind could not detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_hyfl, "field 'tvHyfl' and method 'onViewClicked'");
    target.tvHyfl = Utils.castView(view, R.id.tv_hyfl, "field 'tvHyfl'", TextView.class);
    view2131231031 = view;
    // Forwards the clicked view to onViewClicked(View), which all these listeners share, so the
    // activity can tell them apart only by that view. Debouncing discards a second click that
    // arrives before the first is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xb, "field 'tvXb' and method 'onViewClicked'");
    target.tvXb = Utils.castView(view, R.id.tv_xb, "field 'tvXb'", TextView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_csny, "field 'tvCsny' and method 'onViewClicked'");
    target.tvCsny = Utils.castView(view, R.id.tv_csny, "field 'tvCsny'", TextView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gzxz, "field 'tvGzxz' and method 'onViewClicked'");
    target.tvGzxz = Utils.castView(view, R.id.tv_gzxz, "field 'tvGzxz'", TextView.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onViewClicked'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gxzd, "field 'tvGxzd' and method 'onViewClicked'");
    target.tvGxzd = Utils.castView(view, R.id.tv_gxzd, "field 'tvGxzd'", TextView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mz, "field 'tvMz' and method 'onViewClicked'");
    target.tvMz = Utils.castView(view, R.id.tv_mz, "field 'tvMz'", TextView.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyzk, "field 'tvHyzk' and method 'onViewClicked'");
    target.tvHyzk = Utils.castView(view, R.id.tv_hyzk, "field 'tvHyzk'", TextView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sfyzv, "field 'tvSfyzv' and method 'onViewClicked'");
    target.tvSfyzv = Utils.castView(view, R.id.tv_sfyzv, "field 'tvSfyzv'", TextView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hjszd, "field 'tvHjszd' and method 'onViewClicked'");
    target.tvHjszd = Utils.castView(view, R.id.tv_hjszd, "field 'tvHjszd'", TextView.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjzd, "field 'tvXjzd' and method 'onViewClicked'");
    target.tvXjzd = Utils.castView(view, R.id.tv_xjzd, "field 'tvXjzd'", TextView.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under civ_head must be a CircleImageView; castView throws if the layout declares
    // another class.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These inputs get no listeners; they are only found and stored, so unbind just nulls them.
    target.etShoujihao = Utils.findRequiredViewAsType(source, R.id.et_shoujihao, "field 'etShoujihao'", EditText.class);
    target.etWeixinhao = Utils.findRequiredViewAsType(source, R.id.et_weixinhao, "field 'etWeixinhao'", EditText.class);
    target.etXingming = Utils.findRequiredViewAsType(source, R.id.et_xingming, "field 'etXingming'", EditText.class);
    target.etYueshouru = Utils.findRequiredViewAsType(source, R.id.et_yueshouru, "field 'etYueshouru'", EditText.class);
    target.etShengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'etShengao'", EditText.class);
    target.etTizhong = Utils.findRequiredViewAsType(source, R.id.et_tizhong, "field 'etTizhong'", EditText.class);
    target.etZhiye = Utils.findRequiredViewAsType(source, R.id.et_zhiye, "field 'etZhiye'", EditText.class);
    target.etXuexiaoming = Utils.findRequiredViewAsType(source, R.id.et_xuexiaoming, "field 'etXuexiaoming'", EditText.class);
    target.etHongniang = Utils.findRequiredViewAsType(source, R.id.et_hongniang, "field 'etHongniang'", EditText.class);
    target.etZheouyaoqiu = Utils.findRequiredViewAsType(source, R.id.et_zheouyaoqiu, "field 'etZheouyaoqiu'", EditText.class);
    target.etXinggeaihao = Utils.findRequiredViewAsType(source, R.id.et_xinggeaihao, "field 'etXinggeaihao'", EditText.class);
    // ivBjt is looked up before llBjt here; each lookup is independent of the others, so this
    // order has no effect.
    target.ivBjt = Utils.findRequiredViewAsType(source, R.id.iv_bjt, "field 'ivBjt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bjt, "field 'llBjt' and method 'onViewClicked'");
    target.llBjt = Utils.castView(view, R.id.ll_bjt, "field 'llBjt'", LinearLayout.class);
    view2131230744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mUnmarriedLlyt is only stored and never given a listener, though it is still required in the
    // layout.
    target.mUnmarriedLlyt = Utils.findRequiredViewAsType(source, R.id.register_unmarried_llyt, "field 'mUnmarriedLlyt'", LinearLayout.class);
    // ll_headimg is bound for its click alone: no activity field receives it, and its listener
    // passes the view like the others.
    view = Utils.findRequiredView(source, R.id.ll_headimg, "method 'onViewClicked'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_submit calls the parameterless onViewClicked, so a submit click does not go through the
    // View-taking handler used by the other views.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; no step here depends on another.
    target.multipleStatusView = null;
    target.tvHyfl = null;
    target.tvXb = null;
    target.tvCsny = null;
    target.tvGzxz = null;
    target.tvXl = null;
    target.tvGxzd = null;
    target.tvMz = null;
    target.tvHyzk = null;
    target.tvSfyzv = null;
    target.tvHjszd = null;
    target.tvXjzd = null;
    target.civHead = null;
    target.etShoujihao = null;
    target.etWeixinhao = null;
    target.etXingming = null;
    target.etYueshouru = null;
    target.etShengao = null;
    target.etTizhong = null;
    target.etZhiye = null;
    target.etXuexiaoming = null;
    target.etHongniang = null;
    target.etZheouyaoqiu = null;
    target.etXinggeaihao = null;
    target.ivBjt = null;
    target.llBjt = null;
    target.mUnmarriedLlyt = null;

    // Each saved view loses its listener before its reference is dropped. The anonymous listeners
    // capture the activity, so any left attached would keep it reachable from its view.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230744.setOnClickListener(null);
    view2131230744 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
  }
}
