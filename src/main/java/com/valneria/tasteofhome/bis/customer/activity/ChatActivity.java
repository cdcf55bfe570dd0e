/*
 * Hosts the chat screen for one business. onCreate reads the business id, reply message, shop logo
 * and shop name from the launching intent and writes them back into that intent under the keys the
 * chat fragment reads. It then passes all the extras to a ChatFragment added to the container. A
 * static field exposes the live activity to other code until it is destroyed. Back presses and
 * outgoing messages go to the fragment, and a new intent for a different business restarts the
 * screen.
 */
package com.valneria.tasteofhome.bis.customer.activity;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.easeui.ui.EaseBaseActivity;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.customer.fragment.ChatFragment;

public class ChatActivity extends EaseBaseActivity {

    private String bussId;
    private String reMess;
    private String shopLog;
	private String shopName;
    
    public static String shopLogExtra = "shopLog";
    public static String reMessExtra = "reMess";
    public static String bussIdExtra = "bussID";
    public static String shopNameExtra = "shopName";

    private ChatFragment chatFragment;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive;
     * callers must check for null.
     */
    public static ChatActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // 获取相关参数
        bussId = getIntent().getStringExtra(bussIdExtra);
        reMess = getIntent().getStringExtra(reMessExtra);
        shopLog = getIntent().getStringExtra(shopLogExtra);
        shopName = getIntent().getStringExtra(shopNameExtra);
        
        instance = this;
        chatFragment = new ChatFragment();
        // 把聊天对象和店铺信息传给聊天界面
        Intent intent = getIntent();
        intent.putExtra("userId", bussId);
        intent.putExtra("showUserNick", true);
        intent.putExtra(reMessExtra, reMess);
        intent.putExtra(shopNameExtra, shopName);
        intent.putExtra(shopLogExtra, shopLog);
        // getExtras carries every extra of the launch intent, so keys set by the launcher, such as
        // img_selected from the login screen, also reach the fragment.
        chatFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        
        String toChatBuss = intent.getStringExtra(bussIdExtra);
        // For the same business the current conversation stays open; any other id finishes this
        // screen and starts a new one so the fragment is rebuilt for that business.
        if (bussId.equals(toChatBuss)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether the screen closes.
        chatFragment.onBackPressed();
    }

    public void sendMessage(String icon, String texts){
    	chatFragment.sendMessage(icon, texts);
    }

}
