/*
 * Lets the user pick a province, city and county on a CountyPickerLayout and returns the choice to
 * a caller that launched it through startForResult. Confirm returns the three values as extras.
 * Cancel, back and any touch that reaches the activity all finish with RESULT_OK and no data, so
 * callers must tell these cases apart by the missing extras, not by the result code. Each exit
 * plays push_out, pairing with the push_in entry animation.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.wheelview.CountyPickerLayout;

public class AreaChooseActivity extends AppCompatActivity {
    @BindView(R.id.county_picker)
    CountyPickerLayout countyPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_choose);
        ButterKnife.bind(AreaChooseActivity.this);
        loadAreaInfo();
    }

    private void loadAreaInfo() {
        // This must run after ButterKnife.bind, which fills countyPicker.
        countyPicker.getAreaInfo();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                setResult(RESULT_OK);
                finish();
                // Calling overridePendingTransition right after finish sets the exit animation,
                // with no enter animation for the screen beneath.
                AreaChooseActivity.this.overridePendingTransition(0, R.anim.push_out);

                break;
            case R.id.btn_confirm:
                Intent intent=new Intent();
                intent.putExtra("province",countyPicker.getProvince());
                intent.putExtra("city",countyPicker.getCity());
                intent.putExtra("county",countyPicker.getCounty());
                setResult(RESULT_OK,intent);
                finish();
                AreaChooseActivity.this.overridePendingTransition(0, R.anim.push_out);

                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(RESULT_OK);
        finish();
        AreaChooseActivity.this.overridePendingTransition(0, R.anim.push_out);
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        AreaChooseActivity.this.overridePendingTransition(0, R.anim.push_out);

    }

    /**
     * The caller gets the result in onActivityResult under this requestCode; push_in animates the
     * picker in over it.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent=new Intent(context,AreaChooseActivity.class);
        context.startActivityForResult(intent,requestCode);
        context.overridePendingTransition(R.anim.push_in,0);
    }
}
