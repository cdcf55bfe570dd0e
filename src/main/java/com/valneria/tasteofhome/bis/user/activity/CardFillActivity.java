/*
 * Collects gift card purchase details before payment. It shows the face value, quantity and total
 * passed in by start, asks for buyer identity when the total reaches 1000, lets the user add an
 * invoice through CardInvoiceActivity, and on confirmation forwards everything to
 * CardListActivity. Buyer, invoice and address values are kept in fields that the invoice result
 * and the confirm button fill, and they reach CardListActivity only once the rules toggle is
 * checked. The person and company radio buttons keep each other in step through their change
 * listeners, which also enable or disable the matching input fields.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.recycle.activity.LocalWebActivity;
import com.valneria.tasteofhome.comment.bean.AddressChooseBean;

/**
 * 类描述：填写订单
 */
public class CardFillActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
 
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
 
    @BindView(R.id.tb_address_choose)
    ToggleButton tbAddressChoose;
    @BindView(R.id.ll_read_rule)
    LinearLayout llReadRule;
    @BindView(R.id.tv_invoice_type_orgin)
    TextView tvInvoiceTypeOrgin;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_card_add_all)
    TextView tvCardAddAll;
    @BindView(R.id.tv_card_amount)
    TextView tvCardAmount;
    @BindView(R.id.btn_buy_card_join_cart)
    Button btnBuyCardJoinCart;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.rb_people)
    RadioButton rbPeople;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.tv_credential_type_orgin)
    TextView tvCredentialTypeOrgin;
    @BindView(R.id.et_buyer_name)
    EditText etBuyerName;
    @BindView(R.id.tv_credential_type)
    TextView tvCredentialType;
    @BindView(R.id.tv_credential_num)
    EditText tvCredentialNum;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.tv_credential_num_orgin)
    TextView tvCredentialNumOrgin;
    @BindView(R.id.tv_licence_type_orgin)
    TextView tvLicenceTypeOrgin;
    @BindView(R.id.et_licence_num)
    EditText etLicenceNum;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_licence_connect)
    EditText etLicenceConnect;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.rl_accept)
    RelativeLayout rlAccept;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_buy_des)
    TextView tvBuyDes;
    @BindView(R.id.ll_next_tap)
    LinearLayout llNextTap;
    @BindView(R.id.sv_card_pay)
    ScrollView svCardPay;



    /**
     * Face value, card count and total amount come from the intent extras written by start.
     */
    private int payValue;
    private int num;
    private long totalAmount;

    private AddressChooseBean address;

    private String invoiceTitle;
    /**
     * Stays "0" until an invoice result arrives in onActivityResult, which sets it to "1".
     */
    private String invoiceFlag = "0";
    private String buyerName;
    private String credentialNum;
    /**
     * Filled only for a company buyer and empty otherwise, so CardListActivity is never handed
     * null for it.
     */
    private String contactName = "";
    private int invoiceType = 0;//发票类型
    private int buyerType=0;//购买者类型,0:忽略 1：个人，2：公司

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_fill);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("订单填写");

        Intent intent = getIntent();
        payValue = intent.getIntExtra("payValue", 0);
        num = intent.getIntExtra("num", 0);
        totalAmount = intent.getLongExtra("all", 0);

        tvCardAmount.setText("数量："+num+"张");
        tvCardMoney.setText("面值：¥"+payValue);
        tvCardAddAll.setText(String.format("总额：¥%s",totalAmount ));
        
        // Buyer identity is asked for only from a total of 1000. Below that, both sections are
        // hidden and neither radio button is checked, so the confirm handler leaves buyerType at
        // 0. At 1000 or more the person option starts checked, and its listener disables the
        // company fields.
        if (totalAmount<1000){
            llCompany.setVisibility(View.GONE);
            llPeople.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvBuyDes.setVisibility(View.GONE);
        }else {
            tvBuy.setVisibility(View.VISIBLE);
            tvBuyDes.setVisibility(View.VISIBLE);
            rbPeople.setChecked(true);
        }
        // These touch listeners only hide the keyboard and return false, so scrolling and taps on
        // child views still work.
        svCardPay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
        llCompany.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                hideKeyboard();
                return false;
            }
        });
        llPeople.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });

        // Once either option is checked, the two listeners keep the other one unchecked. Tapping
        // company checks rbCompany, whose listener unchecks rbPeople and disables the person
        // fields. rbPeople's listener then sees itself unchecked, enables the company fields and
        // calls setChecked(true) on rbCompany, which is already checked, so no further callback
        // runs.
        rbPeople.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(buttonView.isChecked()) {

                    rbCompany.setChecked(false);
                    etCompanyName.setEnabled(false);
                    etLicenceConnect.setEnabled(false);
                    etLicenceNum.setEnabled(false);

                }else{
                    etLicenceNum.setEnabled(true);
                    etCompanyName.setEnabled(true);
                    etLicenceConnect.setEnabled(true);
                    rbCompany.setChecked(true);
                }

            }

        });
        rbCompany.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(buttonView.isChecked()) {

                    rbPeople.setChecked(false);
                    etBuyerName.setEnabled(false);
                    tvCredentialNum.setEnabled(false);

                }else{
                    etBuyerName.setEnabled(true);
                    tvCredentialNum.setEnabled(true);
                    rbPeople.setChecked(true);
                }

            }

        });

        rlInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An empty AddressChooseBean is created on first use so the invoice screen always
               // receives an address object; the result comes back under request code 3.
               if (address==null){
                   address=new AddressChooseBean();
               }
                Intent intent = new Intent(CardFillActivity.this,CardInvoiceActivity.class);
                intent.putExtra("param_invoice_type",invoiceType);
                intent.putExtra("param_invoice_title",invoiceTitle);
                intent.putExtra("money",totalAmount+"");
                intent.putExtra("address",address);
                
                startActivityForResult(intent,3);
                }
        });

    }
    
    /**
     * Entry point for this screen; the extra keys here must match those read in initViews, and the
     * total goes in as a long under "all".
     */
    public static void start(Context context,int payValue,int num,long all){
        Intent intent = new Intent(context,CardFillActivity.class);
        intent.putExtra("payValue",payValue);
        intent.putExtra("num",num);
        intent.putExtra("all",all);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_read_rule,R.id.btn_buy_card_join_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_read_rule:
                LocalWebActivity.launch(this,"礼品卡章程", "file:///android_asset/card_rule.html");
                break;
            case R.id.btn_buy_card_join_cart:
                // A failed check breaks out of the switch, so nothing is forwarded and no dialog
                // appears. For a person buyer the name and ID number are stored. For a company,
                // the buyer name is the company name, the credential is the licence number and
                // contactName holds the contact field. With neither option checked, buyerType and
                // the buyer fields keep their earlier values.
                if (rbPeople.isChecked()){
                    buyerType =1;
                    if (TextUtils.isEmpty(etBuyerName.getText().toString().trim())){
                        showToast("请填写联系人");
                        break;
                    }else if (TextUtils.isEmpty(tvCredentialNum.getText().toString().trim())){
                        showToast("请填写身份证号");
                        break;
                    }else {
                        buyerName =etBuyerName.getText().toString().trim();
                        credentialNum = tvCredentialNum.getText().toString().trim();
                    }
                }
                if (rbCompany.isChecked()){
                    buyerType =2;
                    if (TextUtils.isEmpty(etLicenceConnect.getText().toString().trim())){
                        showToast("请填写单位名称");
                        break;
                    }else if (TextUtils.isEmpty(etLicenceNum.getText().toString().trim())){
                        showToast("请填写公司营业执照编号");
                        break;
                    }else if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())){
                        showToast("请填写公司名称");
                        break;
                    }else {
                        buyerName =etCompanyName.getText().toString().trim();
                        credentialNum = etLicenceNum.getText().toString().trim();
                        contactName = etLicenceConnect.getText().toString().trim();
                    }
                }
                // The rules toggle gates navigation. If it is unchecked, a dialog that cannot be
                // cancelled asks the user to read the rules, and pressing 确定 only checks the
                // toggle, so the user must tap confirm again to continue.
                if (tbAddressChoose.isChecked()) {
                    CardListActivity.start(this,payValue,num,totalAmount,address,invoiceTitle, invoiceFlag, buyerType, buyerName, credentialNum, contactName);
                } else {
                    new MaterialDialog.Builder(this).content("请仔细阅读礼品卡章程，点击接受才能进入支付").positiveText("确定").positiveColorRes(R.color.colorPrimary).cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog,
                                              DialogAction which) {
                                    tbAddressChoose.setChecked(true);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled here. A RESULT_OK result is taken as the invoice screen's
        // reply: it replaces the address and title, sets the invoice type and marks the invoice as
        // wanted.
        if (resultCode != RESULT_OK) {
            return;
        }
        this.address = data.getParcelableExtra("address");
        invoiceTitle=data.getStringExtra("title");
        invoiceType=data.getIntExtra("param_invoice_type",0);
        invoiceFlag = "1";
        tvInvoiceType.setText("是");
    }
}
