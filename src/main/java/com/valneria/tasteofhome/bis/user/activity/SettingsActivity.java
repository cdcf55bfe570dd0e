/*
 * Builds the settings screen. It loads the saved push flag and the cache size into the views, then
 * sends each row tap to login, a sub-screen, a dialog or the dialer. Rows that need an account
 * open the login screen instead when the user is not logged in. The push switch and its row both
 * end in togglePush, which shares pushEnabled and pushCloseConfirmed between the confirm dialog's
 * positive callback and its dismiss listener. Picking a location mode stores "level", clears the
 * township on the UserLocation singleton and posts a BooleanEvent.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.event.BooleanEvent;
import com.valneria.tasteofhome.comment.util.CacheUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 *
 */
public class SettingsActivity extends BaseActivity {

	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.swtBtn_push) SwitchCompat swtBtnPush;
	@BindView(R.id.tv_Size) TextView tvSize;

	/**
	 * Mirrors the switch; when the close dialog is dismissed it is derived again from
	 * pushCloseConfirmed.
	 */
	boolean pushEnabled = true;
	/**
	 * Reset to false before the close dialog is shown and set to true only by its positive button,
	 * so any other way of closing it counts as cancel.
	 */
	boolean pushCloseConfirmed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		tvTitle.setText(R.string.user_title_other_settings);
		// Read and applied before the change listener is attached below, so setting the initial
		// state here does not run togglePush or open the close dialog.
		pushEnabled = PrefsUtil.isPush(this);
		swtBtnPush.setChecked(pushEnabled);
		// Looking up the cache size may throw; the label then keeps whatever text the layout gave
		// it.
		try {
			tvSize.setText(CacheUtils.getCacheSize(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		swtBtnPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			togglePush(isChecked);
			}
		});
	}

	@OnClick({R.id.rl_user_info, R.id.rl_location_change, R.id.rl_home, R.id.rl_feedback,
			R.id.rl_clear_cache, R.id.rl_check_version, R.id.rl_push, R.id.rl_about, R.id.rl_call_service})
	public void onClick(View v) {
		// A builder is made on every tap but only the location and clear-cache branches use it.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		switch (v.getId()) {
		case R.id.rl_user_info://个人资料
			if(!PrefsUtil.isLogined(this))
				LoginAcivity.start(this);
			else
				startActivity(new Intent(this, UserInfoActivity.class));
			break;
		case R.id.rl_location_change://定位模式
			if(!PrefsUtil.isLogined(this))
				LoginAcivity.start(this);
			else{
				String[] items = new String[]{"默认锁定家乡定位", "默认锁定GPS定位"};
				//读取已保存的 level 值，3 为家乡定位
				int level = PrefsUtil.getInt2(this, "level", 2);
				// Maps the stored level to a list index: 3 selects item 0 (hometown), and anything
				// else, including the default 2, selects item 1 (GPS).
				level = level == 3? 0 : 1;
				builder.title("定位模式选择");
				builder.items(items).itemsCallbackSingleChoice(level, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
						// Reverse mapping of the index: 0 stores level 3 and 1 stores level 2.
						switch (position){
						case 0:
							PrefsUtil.putInt(SettingsActivity.this, "level", 3);
							showToast("您已选择了家乡定位");
							break;
						case 1:
							PrefsUtil.putInt(SettingsActivity.this, "level", 2);
							showToast("您已选择了GPS定位");
							break;
						default:
							break;
						}
						UserLocation.getInstance().setTownship(null);
						//通知定位模式已修改
						EventBus.getDefault().post(new BooleanEvent(true));
						//关闭对话框
						dialog.dismiss();
						// Returning true accepts the choice; the dialog has already been dismissed
						// just above.
						return true;
					}
				});
				builder.build().show();
			}

			break;
		case R.id.rl_home://家乡定位
			if(!PrefsUtil.isLogined(this))
				LoginAcivity.start(this);
			else
				startActivity(new Intent(this, NativePlaceActivity.class));
			break;
		case R.id.rl_feedback://意见反馈
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.rl_clear_cache:
			builder.content(R.string.dialog_clear_cache).positiveText(R.string.label_ok).negativeText(R.string.label_cancel).positiveColorRes(R.color.colorPrimary).negativeColorRes(R.color.colorPrimary)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							// The size label is read again after clearing so it shows what is
							// left; a failure only prints the stack trace.
							CacheUtils.clearCache(getApplicationContext());
							try {
								tvSize.setText(CacheUtils.getCacheSize(
										getApplicationContext()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).show();
			break;
		case R.id.rl_check_version:
			showToast(getVersionName());
			break;
		case R.id.rl_push://消息推送
			// toggle() fires the switch's change listener, so a row tap follows the same
			// togglePush path as tapping the switch itself.
			swtBtnPush.toggle();
			break;
		case R.id.rl_about://关于我们
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.rl_call_service://客服电话
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// press call.
			Uri uri = Uri.parse("tel:" + ApiUrls.servicePhone);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the app name prefix joined to the installed versionName, or the server error string
	 * if the package lookup throws.
	 */
	public String getVersionName() {
		String versionName;
		try {
			// ---get the package info---
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName =  "乡味汇" + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = getString(R.string.error_server);
		}
		return versionName;
	}

	/**
	 * Turning push on saves true at once. Turning it off opens a confirm dialog, and the dismiss
	 * listener then sets the switch and the preference from pushCloseConfirmed. Example: the user
	 * turns the switch off and taps Cancel, so the flag stays false and pushEnabled becomes true.
	 * setChecked(true) then fires the listener again, and togglePush(true) saves true.
	 */
	private void togglePush(boolean isChecked) {
		pushEnabled = isChecked;
		if (pushEnabled) {
			PrefsUtil.putBoolean(this, "isPush", true);
		} else {
			pushCloseConfirmed = false;
			new MaterialDialog.Builder(this).positiveText(R.string.label_ok).negativeText(R.string.label_cancel).positiveColorRes(R.color.colorPrimary).negativeColorRes(R.color.colorPrimary)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						pushCloseConfirmed = true;
						PrefsUtil.putBoolean(SettingsActivity.this, "isPush", false);
					}
				})
				.content("关闭后将无法获取最新的活动信息，确认要关闭消息推送吗？")
				.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						pushEnabled = !pushCloseConfirmed;
						swtBtnPush.setChecked(pushEnabled);
						PrefsUtil.putBoolean(SettingsActivity.this, "isPush", pushEnabled);
					}
				});
		}
	}
}
