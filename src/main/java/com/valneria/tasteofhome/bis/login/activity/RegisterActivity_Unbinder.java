/*
 * Binds the registration screen to a RegisterActivity. Seven views become target fields. Four
 * clickable views (the code button, address row, register button and agreement row) all forward to
 * target.onClick, which picks its branch by view id. unbind, allowed once, nulls the fields,
 * removes the four listeners and releases the target.
 */
package com.valneria.tasteofhome.bis.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class RegisterActivity_Unbinder<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The four View fields exist only so unbind can detach the listeners set here; they are null
   * after unbind.
   */
  private View codeView;

  private View addressView;

  private View registerView;

  private View agreementView;

  public RegisterActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // btn_code is both the btnCode field and a click source, so it is found once as a plain View
    // and then cast; castView fails if the view is not a Button.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // The address and agreement rows are bound only for clicks, so the activity has no fields for
    // them.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
    agreementView = view;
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
    // A second call throws rather than clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etPhone = null;
    target.btnCode = null;
    target.etCode = null;
    target.etPass = null;
    target.tvAddress = null;
    target.tvAgreement = null;

    // Removing the listeners drops the views' references to the anonymous listeners and, through
    // them, to the target.
    codeView.setOnClickListener(null);
    codeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    this.target = null;
  }
}
