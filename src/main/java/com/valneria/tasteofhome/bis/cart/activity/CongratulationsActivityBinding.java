/*
 * Binds the CongratulationsActivity layout. Four views go straight into activity fields. Three
 * clickable views (the sc_cgl switch, btn_congratulations and rl_toggle) get debounced listeners
 * that all forward to the activity's single onClick(View), which must tell them apart by the view
 * it receives. The binding keeps its own references to these views so unbind can detach their
 * listeners after nulling the activity fields. A second unbind throws.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CongratulationsActivityBinding<T extends CongratulationsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.scCgl because unbind nulls that field before it detaches this
   * view's listener.
   */
  private View scCglView;

  private View btnCongratulationsView;

  private View rlToggleView;

  public CongratulationsActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svCgl = finder.findRequiredViewAsType(source, R.id.sv_cgl, "field 'svCgl'", ScrollView.class);
    target.etCongratulations = finder.findRequiredViewAsType(source, R.id.et_congratulations, "field 'etCongratulations'", EditText.class);
    target.tvFractions = finder.findRequiredViewAsType(source, R.id.tv_fractions, "field 'tvFractions'", TextView.class);
    // The view is found once and then cast, so the same instance is both the SwitchCompat field
    // and the listener owner. The description string names both uses for the error message if the
    // id is missing.
    view = finder.findRequiredView(source, R.id.sc_cgl, "field 'scCgl' and method 'onClick'");
    target.scCgl = finder.castView(view, R.id.sc_cgl, "field 'scCgl'", SwitchCompat.class);
    scCglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button has no activity field, so only its listener is wired, through the stored
    // btnCongratulationsView.
    view = finder.findRequiredView(source, R.id.btn_congratulations, "method 'onClick'");
    btnCongratulationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_toggle, "method 'onClick'");
    rlToggleView = view;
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

    target.tvTitle = null;
    target.svCgl = null;
    target.etCongratulations = null;
    target.tvFractions = null;
    target.scCgl = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // keeps the activity reachable.
    scCglView.setOnClickListener(null);
    scCglView = null;
    btnCongratulationsView.setOnClickListener(null);
    btnCongratulationsView = null;
    rlToggleView.setOnClickListener(null);
    rlToggleView = null;

    this.target = null;
  }
}
