/*
 * Shows the logged-in user's profile from the stored LoginUser: the nickname, a sex icon and
 * label, and an avatar loaded through Glide with a placeholder and an avatar transformation. The
 * avatar, nickname, sex and password rows open ModifyUserInfoActivity with index 0 to 3. The
 * address row opens the address chooser only when the network is available. onActivityResult
 * applies returned values for request codes 0 to 2 to the fields and views. Codes 0 and 1 also set
 * infoChanged, which onDestroy checks before posting a ModifyEvent.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.cart.activity.AddressChooseActivity;
import com.valneria.tasteofhome.comment.glide.AvatarTransformation;
import com.valneria.tasteofhome.comment.event.ModifyEvent;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

public class UserInfoActivity extends BaseActivity {

	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_nick) TextView tvNick;
	@BindView(R.id.iv_sex) ImageView ivSex;
	@BindView(R.id.tv_sex) TextView tvSex;
	@BindView(R.id.iv_avatar) ImageView ivAvatar;

	LoginUser userInfo;
	/**
	 * Copied from userInfo in loadUserInfo; address takes the province and signature takes the
	 * county.
	 */
	String avatarUrl, mobile, nickName, address,  city, signature;
	int sex;

	/**
	 * Set by avatar and nickname results and read once in onDestroy, so at most one ModifyEvent is
	 * posted however many edits were made.
	 */
	boolean infoChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		ButterKnife.bind(this);
		loadUserInfo();
	}

	private void loadUserInfo() {
		tvTitle.setText(R.string.user_info_title);
		userInfo = PrefsUtil.getUser(this);
		avatarUrl = userInfo.getAvatar();
		nickName = userInfo.getNick();
		mobile = userInfo.getPhone();
		sex = userInfo.getSex();
		address = userInfo.getProvince();
		city = userInfo.getCity();
		signature = userInfo.getCounty();

		if (!TextUtils.isEmpty(nickName))
			tvNick.setText(nickName);

		// 0：保密，1：男，其他：女
		if (sex == 0) {
			ivSex.setImageDrawable(null);
			tvSex.setText(null);
		} else if (sex == 1){
			ivSex.setImageResource(R.drawable.ic_boy);
			tvSex.setText(R.string.sex_boy);
		} else {
			ivSex.setImageResource(R.drawable.ic_girl);
			tvSex.setText(R.string.sex_girl);
		}

		if (TextUtils.isEmpty(avatarUrl)){
			ivAvatar.setImageResource(R.drawable.ic_avatar);
		}else {
			// Turns every backslash in the stored URL into a forward slash before loading, e.g.
			// img\a.png becomes img/a.png.
			avatarUrl = avatarUrl.replaceAll("\\\\","/");
			Glide.with(this)
					.load(avatarUrl)
					.placeholder(R.drawable.ic_avatar)
					.bitmapTransform(new AvatarTransformation(this)).into(ivAvatar);
		}
	}

	@OnClick({R.id.rl_avatar, R.id.rl_nick, R.id.rl_sex, R.id.rl_address, R.id.rl_modify_pass})
	public void onClick(View v){
		switch (v.getId()){
		case R.id.rl_avatar://头像点击
			ModifyUserInfoActivity.start(this, 0);
			break;
		case R.id.rl_nick://昵称点击
			ModifyUserInfoActivity.start(this, 1);
			break;
		case R.id.rl_sex:
			ModifyUserInfoActivity.start(this, 2);
			break;
		case R.id.rl_address://地址点击
			// Address is the only row that checks connectivity before opening its screen.
			if(!NetworkUtils.isNetworkAvailable(this))
				showToast(R.string.network_isnot_available);
			else
				startActivity(new Intent(UserInfoActivity.this, AddressChooseActivity.class));
			break;
		case R.id.rl_modify_pass:
			ModifyUserInfoActivity.start(this, 3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK leave the fields and views as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				avatarUrl = data.getStringExtra("param_avatar");

				// Same slash conversion as at load time; DiskCacheStrategy.ALL also keeps the new
				// avatar in Glide's disk cache.
				avatarUrl = avatarUrl.replaceAll("\\\\","/");
				Glide.with(this)
						.load(avatarUrl)
						.placeholder(R.drawable.ic_avatar)
						.bitmapTransform(new AvatarTransformation(this))
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
						.into(ivAvatar);
				infoChanged = true;
				break;

			case 1:
				nickName = data.getStringExtra("param_nick");
				tvNick.setText(nickName);
				infoChanged = true;
				break;
			case 2:
				// Defaults to -1 when the extra is missing; only 1 and 2 change the views, and any
				// other value leaves the old sex shown.
				sex = data.getIntExtra("param_sex", -1);
				if (sex == 1) {
					ivSex.setImageResource(R.drawable.ic_boy);
					tvSex.setText(R.string.sex_boy);
				} else if (sex == 2){
					ivSex.setImageResource(R.drawable.ic_girl);
					tvSex.setText(R.string.sex_girl);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posted once when the screen is destroyed, not after each edit.
		if(infoChanged)
			org.greenrobot.eventbus.EventBus.getDefault().post(new ModifyEvent());
	}
}
