/*
 * Lets the user edit a congratulation message and a show-amount switch supplied by the caller,
 * then returns both as an activity result. onCreate binds the views before initViews reads the
 * intent extras, so the bound fields exist when they are filled. A TextWatcher keeps a character
 * counter in step with the text. The submit click packs the text and the switch state back under
 * the same extra keys it read.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;

public class CongratulationsActivity extends BaseActivity {

    /**
     * Holds the message read from the intent; the submit branch reads the edit box instead, so
     * later edits never pass through this field.
     */
    String congratulations;
    @BindView(R.id.et_congratulations)
    EditText etCongratulations;
    @BindView(R.id.sv_cgl)
    ScrollView svCgl;
    @BindView(R.id.sc_cgl)
    SwitchCompat scCgl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fractions)
    TextView tvFractions;
    /**
     * Defaults to true, the same as the extra's default, so a caller that omits
     * "param_is_show_money" gets an unchecked switch.
     */
    boolean showMoney = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulations);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(R.string.cgl_title);

        congratulations = getIntent().getStringExtra("param_congratulations");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so the counter
        // starts at 0 without calling length() on null.
        if (TextUtils.isEmpty(congratulations)) {
            tvFractions.setText(String.format(getString(R.string.cgl_fractions), 0));
        } else {
            tvFractions.setText(String.format(getString(R.string.cgl_fractions), congratulations.length()));
            etCongratulations.setText(congratulations);
        }

        showMoney = getIntent().getBooleanExtra("param_is_show_money", true);
        // The switch is inverted relative to the flag: checked means the amount is hidden, so
        // showMoney true leaves it unchecked.
        scCgl.setChecked(!showMoney);

        etCongratulations.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the full length of the new text, so typing a fifth character
                // shows 5.
                tvFractions.setText(String.format(getString(R.string.cgl_fractions), s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        svCgl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    @OnClick({2131558646, 2131558648, 2131558647})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_toggle:
                scCgl.toggle();
                break;
            case R.id.btn_congratulations:
                String congratulations = etCongratulations.getText().toString();
                // An empty message is rejected with a toast and the screen stays open with no
                // result set.
                if (TextUtils.isEmpty(congratulations)) {
                    showToast("赠言为空");
                } else {
                    hideKeyboard();
                    Intent intent = new Intent();
                    intent.putExtra("param_congratulations", congratulations);
                    // Negating isChecked restores the caller's convention, so a round trip with no
                    // toggle returns the flag unchanged.
                    intent.putExtra("param_is_show_money", !scCgl.isChecked());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

}
