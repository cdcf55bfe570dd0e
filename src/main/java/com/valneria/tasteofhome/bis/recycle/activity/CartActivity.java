/*
 * Hosts a CartFragment in fl_container as a standalone screen and passes it an empty "cart_type"
 * argument. The activity pushes itself onto ActivityStackManager when created and calls
 * finishActivity on itself in onDestroy.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.os.Bundle;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.ActivityStackManager;
import com.valneria.tasteofhome.bis.cart.CartFragment;
import com.zhy.autolayout.AutoLayoutActivity;

public class CartActivity extends AutoLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().push(this);
        setContentView(R.layout.activity_cart);
        initFragment();
    }

    private void initFragment() {
        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cart_type", "");
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_container before adding the new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().finishActivity(this);
    }
}
