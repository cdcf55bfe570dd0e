/*
 * Binds the card purchase form's views by resource id into the target activity's fields, and sends
 * clicks on the read-rule row and the join-cart button to the activity's onClick(View). Every
 * lookup is required, so the constructor can only run once the views exist in source. unbind()
 * reverses the work: it nulls each bound field, detaches the two listeners, and then clears
 * target, so a second call throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

/**
 * T can be CardFillActivity or any subclass of it, because every field write and onClick call goes
 * through T.
 */
public class CardFillBinding<T extends CardFillActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled only as the last step of unbind(); a null value marks the
   * binding as already cleared.
   */
  protected T target;

  // Views with click listeners, kept so unbind() can detach them
  private View viewReadRule;

  private View viewBuyCardJoinCart;

  /**
   * Each lookup passes a description string that the Finder puts in its exception if the id is
   * missing or the view has the wrong class, so the first failing lookup stops construction.
   */
  public CardFillBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference for the views that also get a listener; each one is copied into its own
    // private field before the variable is reused.
    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardType = finder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardAmount = finder.findRequiredViewAsType(source, R.id.tv_card_amount, "field 'tvCardAmount'", TextView.class);
    target.tvCardMoney = finder.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
    target.tvInvoiceTypeOrgin = finder.findRequiredViewAsType(source, R.id.tv_invoice_type_orgin, "field 'tvInvoiceTypeOrgin'", TextView.class);
    target.tvInvoiceType = finder.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    // Looked up as a plain View first, so the same object can be cast into llReadRule and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.ll_read_rule, "field 'llReadRule' and method 'onClick'");
    target.llReadRule = finder.castView(view, R.id.ll_read_rule, "field 'llReadRule'", LinearLayout.class);
    // Kept because unbind() nulls target.llReadRule before it detaches listeners, so this is the
    // remaining way to reach the view.
    viewReadRule = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() removes the listener; the debounced click passes the tapped view to onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlAccept = finder.findRequiredViewAsType(source, R.id.rl_accept, "field 'rlAccept'", RelativeLayout.class);
    target.tvCardAddAll = finder.findRequiredViewAsType(source, R.id.tv_card_add_all, "field 'tvCardAddAll'", TextView.class);
    // Same steps as the read-rule row: one View object fills btnBuyCardJoinCart, is saved for
    // unbind(), and forwards clicks with itself as the argument.
    view = finder.findRequiredView(source, R.id.btn_buy_card_join_cart, "field 'btnBuyCardJoinCart' and method 'onClick'");
    target.btnBuyCardJoinCart = finder.castView(view, R.id.btn_buy_card_join_cart, "field 'btnBuyCardJoinCart'", Button.class);
    viewBuyCardJoinCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlInvoice = finder.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    target.svCardPay = finder.findRequiredViewAsType(source, R.id.sv_card_pay, "field 'svCardPay'", ScrollView.class);
    target.llNextTap = finder.findRequiredViewAsType(source, R.id.ll_next_tap, "field 'llNextTap'", LinearLayout.class);
    target.tbAddressChoose = finder.findRequiredViewAsType(source, R.id.tb_address_choose, "field 'tbAddressChoose'", ToggleButton.class);
    target.rbPeople = finder.findRequiredViewAsType(source, R.id.rb_people, "field 'rbPeople'", RadioButton.class);
    target.etBuyerName = finder.findRequiredViewAsType(source, R.id.et_buyer_name, "field 'etBuyerName'", EditText.class);
    target.tvCredentialTypeOrgin = finder.findRequiredViewAsType(source, R.id.tv_credential_type_orgin, "field 'tvCredentialTypeOrgin'", TextView.class);
    target.tvCredentialType = finder.findRequiredViewAsType(source, R.id.tv_credential_type, "field 'tvCredentialType'", TextView.class);
    target.tvCredentialNumOrgin = finder.findRequiredViewAsType(source, R.id.tv_credential_num_orgin, "field 'tvCredentialNumOrgin'", TextView.class);
    // Requested as EditText, so the cast fails if the layout puts a plain TextView under
    // tv_credential_num.
    target.tvCredentialNum = finder.findRequiredViewAsType(source, R.id.tv_credential_num, "field 'tvCredentialNum'", EditText.class);
    target.llPeople = finder.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    target.rbCompany = finder.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tvLicenceTypeOrgin = finder.findRequiredViewAsType(source, R.id.tv_licence_type_orgin, "field 'tvLicenceTypeOrgin'", TextView.class);
    target.tvBuy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvBuyDes = finder.findRequiredViewAsType(source, R.id.tv_buy_des, "field 'tvBuyDes'", TextView.class);
    target.etLicenceNum = finder.findRequiredViewAsType(source, R.id.et_licence_num, "field 'etLicenceNum'", EditText.class);
    target.etLicenceConnect = finder.findRequiredViewAsType(source, R.id.et_licence_connect, "field 'etLicenceConnect'", EditText.class);
    target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCardType = null;
    target.tvCardAmount = null;
    target.tvCardMoney = null;
    target.tvInvoiceTypeOrgin = null;
    target.tvInvoiceType = null;
    target.llReadRule = null;
    target.rlAccept = null;
    target.tvCardAddAll = null;
    target.btnBuyCardJoinCart = null;
    target.rlInvoice = null;
    target.svCardPay = null;
    target.llNextTap = null;
    target.tbAddressChoose = null;
    target.rbPeople = null;
    target.etBuyerName = null;
    target.tvCredentialTypeOrgin = null;
    target.tvCredentialType = null;
    target.tvCredentialNumOrgin = null;
    target.tvCredentialNum = null;
    target.llPeople = null;
    target.rbCompany = null;
    target.etCompanyName = null;
    target.tvLicenceTypeOrgin = null;
    target.tvBuy = null;
    target.tvBuyDes = null;
    target.etLicenceNum = null;
    target.etLicenceConnect = null;
    target.llCompany = null;

    // Listeners are removed through the saved references because the target's matching fields were
    // nulled above; this drops the listener's captured reference to the activity.
    viewReadRule.setOnClickListener(null);
    viewReadRule = null;
    viewBuyCardJoinCart.setOnClickListener(null);
    viewBuyCardJoinCart = null;

    // Clearing target last arms the double-unbind check at the top of this method.
    this.target = null;
  }
}
