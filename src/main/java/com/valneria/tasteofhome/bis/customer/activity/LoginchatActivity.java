/*
 * Registers the session user with the chat server, logs in, then opens the chat screen.
 * registerAccount shows a progress dialog and creates the account on a background thread. Success,
 * or an "already exists" error, leads to loginChat, while other errors show a message and close
 * the screen. loginChat logs in, loads stored conversations and calls openChatActivity, which
 * passes the target business id and selected image on to ChatActivity. The loginPending flag is
 * set by loginChat and cleared when the dialog is cancelled, so late login callbacks do nothing
 * after a cancel.
 */
package com.valneria.tasteofhome.bis.customer.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.easemob.exceptions.EaseMobException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.customer.CustomerManager;
import com.valneria.tasteofhome.bis.customer.session.UserSession;
import com.valneria.tasteofhome.comment.util.LogUtils;

public class LoginchatActivity extends EaseBaseActivity {

	/**
	 * Read from the img_selected extra and forwarded unchanged to the chat screen.
	 */
	private int imageSelected = 0;
    /**
     * Id of the business to chat with; it arrives as an int extra and is passed on as a string,
     * since ChatActivity reads the id with getStringExtra.
     */
    private int messageTo = 0;
    private ProgressDialog progressDialog;
    private boolean loginPending = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
        imageSelected = intent.getIntExtra("img_selected", 0);
        messageTo = intent.getIntExtra("message_to", 0);
		registerAccount();
	}
	
	
	/**
     * 注册并登录环信
     */
    private void registerAccount() {
    	
    	// Registration and login both use the session user id with the same fixed password, so a
    	// later login works for an account created here.
    	final String userId = UserSession.getUserId();
    	progressDialog = getProgressDialog();
    	progressDialog.setMessage(getResources().getString(R.string.save));
        progressDialog.show();
        
    	createAccountAsync(userId, "123456", new EMCallBack() {

			@Override
			public void onSuccess() {
				// This callback runs on the worker thread from createAccountAsync, so the login,
				// which touches the dialog, is moved to the UI thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// 登录环信
				        loginChat(userId, "123456");
				        
					}
				});
				
			}

			@Override
			public void onProgress(int arg0, String arg1) {
				
			}

			@Override
			public void onError(final int code, final String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The dialog is only dismissed while the screen is still active, not while
						// it is finishing.
						if (!isFinishing()){
                            progressDialog.dismiss();
                        }
						if (code == -1001){
                            Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                        }else if (code == -1015){
                            // 用户已存在，直接登录
                            loginChat(userId, "123456");
                            return;
                        }else if (code == -1021){
                            Toast.makeText(getApplicationContext(), "无开放注册权限", Toast.LENGTH_SHORT).show();
                        }else if (code == -1025){
                            Toast.makeText(getApplicationContext(), "用户名非法", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getApplicationContext(), "注册失败：" + message, Toast.LENGTH_SHORT).show();
                        }
						finish();
					}
				});
			}
		});
	}


	/**
	 * Runs the blocking account creation on a new thread and reports through the callback from
	 * that thread; with a null callback the outcome is dropped.
	 */
	private void createAccountAsync(final String userId, final String password, final EMCallBack callback) {
		new Thread(new Runnable() {
            public void run() {
                try {
                    EMChatManager.getInstance().createAccountOnServer(userId, password);
                    if(callback != null) {
                        callback.onSuccess();
                    }
                } catch (final EaseMobException e) {
                	if(callback != null) {
                		callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        }).start();
	}

    /**
     * 登录的进度提示
     */
    private ProgressDialog getProgressDialog() {
        // Built once and reused, so registration and login share one dialog and one cancel
        // listener.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                	// Cancelling the dialog marks the login as abandoned; both login callbacks
                	// check this flag and then do nothing.
                	loginPending = false;
                }
            });
        }
        return progressDialog;
    }
	
    /**
     * 登录聊天
     * */
    public void loginChat(final String userId, final String password){
    	this.loginPending = true;
    	
    	progressDialog = getProgressDialog();
        progressDialog.setMessage(getResources().getString(R.string.save_new_nickname));
        // The dialog may still be showing from registration, so it is shown again only when
        // hidden.
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
        EMChatManager.getInstance().login(userId, password, new EMCallBack() {
        	@Override
            public void onSuccess() {
        		if (loginPending) {
        			CustomerManager.getInstance().setUserId(userId);
                    CustomerManager.getInstance().setUserPassword(password);
                    try {
                        EMChatManager.getInstance().loadAllConversations();
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                finish();
                            }
                        });
                        return;
                    }
                    
                    //跳转到聊天界面
                    openChatActivity();
                }
        	}

			@Override
			public void onProgress(int arg0, String arg1) {
				
			}

			@Override
			public void onError(int i, final String s) {
				if (loginPending) {
        			runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(LoginchatActivity.this,
                                    getResources().getString(R.string.save) + s, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
			}
		});
    }
    
    /**
     * 跳转到聊天界面
     */
    private void openChatActivity() {
    	// Called from the login callback thread, so closing the dialog and starting the next
    	// screen are posted to the UI thread.
    	runOnUiThread(new Runnable() {
            public void run() {
            	if (!isFinishing()) {
                    progressDialog.dismiss();
            	}
            	LogUtils.logDebug("jinru zhu hua mina4");
                startActivity(new Intent(LoginchatActivity.this, ChatActivity.class)
                .putExtra("img_selected", imageSelected)
                .putExtra(ChatActivity.bussIdExtra, String.valueOf(messageTo)));
                // Finishing removes the login screen from the back stack, so pressing back in the
                // chat does not return here.
                finish();
            }
    	});
    }
}
