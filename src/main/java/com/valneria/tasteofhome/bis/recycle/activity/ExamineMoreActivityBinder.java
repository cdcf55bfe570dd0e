/*
 * Wires the activity's views on construction: eight fields are looked up by id and type, and five
 * clickable views get debounced listeners that all call the activity's one onClick, so that method
 * must branch on the view it receives. The remind button is both a field and a click source, so it
 * is found once and then cast. The five click views are kept in this binder's own fields because
 * unbind needs them to detach listeners after the activity's fields are nulled. unbind runs once;
 * a second call throws.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ExamineMoreActivityBinder<T extends ExamineMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Same View as target.btnRemind, held here as well so its listener can still be removed after
   * that field is cleared.
   */
  private View remindView;

  private View minusView;

  private View plusView;

  private View addToCartView;

  private View goToCartView;

  public ExamineMoreActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.btnExaminePic = finder.findRequiredViewAsType(source, R.id.btn_examine_pic, "field 'btnExaminePic'", RadioButton.class);
    target.btnExamineMore = finder.findRequiredViewAsType(source, R.id.btn_examine_more, "field 'btnExamineMore'", RadioButton.class);
    target.btnExamineServer = finder.findRequiredViewAsType(source, R.id.btn_examine_server, "field 'btnExamineServer'", RadioButton.class);
    target.rgExamine = finder.findRequiredViewAsType(source, R.id.rg_examine, "field 'rgExamine'", RadioGroup.class);
    target.vpExamine = finder.findRequiredViewAsType(source, R.id.vp_examine, "field 'vpExamine'", ViewPager.class);
    target.tvGoodsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.llRight = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onClick'");
    // castView checks that the view already found is a Button, instead of looking it up a second
    // time.
    target.btnRemind = finder.castView(view, R.id.btn_remind, "field 'btnRemind'", Button.class);
    remindView = view;
    // Butter Knife's debouncing listener drops any click that arrives before the main thread has
    // re-enabled clicks after the previous one, so a burst of taps does not call onClick
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plus, "method 'onClick'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_to_cart, "method 'onClick'");
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_to_cart, "method 'onClick'");
    goToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnExaminePic = null;
    target.btnExamineMore = null;
    target.btnExamineServer = null;
    target.rgExamine = null;
    target.vpExamine = null;
    target.tvGoodsNum = null;
    target.llRight = null;
    target.btnRemind = null;

    // Each stored click view is detached and released, so the views stop holding the anonymous
    // listeners, which capture the activity through the final target.
    remindView.setOnClickListener(null);
    remindView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    goToCartView.setOnClickListener(null);
    goToCartView = null;

    this.target = null;
  }
}
