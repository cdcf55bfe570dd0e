/*
 * Lets the signed-in user change one profile item (avatar, nickname, sex or password), picked by
 * the integer "modify_type" extra that start passes and setupByModifyType reads to reveal one
 * section. Each submit validates input, shows a progress dialog and, 200 ms later, posts to the
 * account or resource URL with the user ID (and, for the nickname and sex edits, the token) read
 * from preferences. A successful nickname, sex or avatar edit stores the new value in preferences
 * and hands it back through setResult; a password change instead clears the stored user and opens
 * MainActivity. The avatar path chains permission check, camera or picker, square crop and upload
 * through onRequestPermissionsResult and onActivityResult, keyed by request codes 100, 101, 10, 11
 * and 69.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.event.ModifyEvent;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.FileUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PermissionUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.RegexUtil;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModifyUserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.tl_nick)
    TextInputLayout tlNick;
    @BindView(R.id.tEt_nick)
    TextInputEditText tEtNick;
    @BindView(R.id.tEt_old_pass)
    TextInputEditText tEtOldPass;
    @BindView(R.id.tEt_new_pass)
    TextInputEditText tEtNewPass;
    @BindView(R.id.tEt_confirm_pass)
    TextInputEditText tEtConfirmPass;

    /**
     * Kept so the permission-denied Snackbars in onRequestPermissionsResult have a view to attach
     * to.
     */
    View rootView;

    /**
     * Camera output target: set by launchCamera, turned into the crop source for request code 11,
     * and deleted when the camera returns anything but RESULT_OK.
     */
    private File tempImageFile;

    /**
     * Built in openCamera and reused by launchCamera, so launchCamera depends on openCamera having
     * run first, including after a permission grant.
     */
    private Intent captureIntent;

    /**
     * Crop destination in the cache dir, created once and reused, so each crop overwrites the
     * previous output.
     */
    private File cropFile;
    /**
     * Set from the crop result in handleCropResult; uploadAvatar sends this file.
     */
    private File avatarFile;

    /**
     * Needed before the album picker; a missing grant is requested with request code 101.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Needed before the camera, which writes its image to a file; a missing grant is requested
     * with request code 100.
     */
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts as the stored nickname and is then kept equal to the field by the text watcher, so
     * the btn_nick click validates and sends the latest text without reading the view.
     */
    String nick = "";
    /**
     * Filled from the three password fields on each commit click; updatePassword reads oldPass and
     * newPass later from here.
     */
    String oldPass = "", newPass = "", confirmPass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout by hand instead of passing the layout id keeps a reference in
        // rootView for the Snackbars.
        rootView = getLayoutInflater().inflate(R.layout.activity_modify_user_info, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it writes to the bound views.
        setupByModifyType();
    }

    /**
     * Maps 0 to avatar, 1 to nickname, 2 to sex and 3 to password; any other value, including the
     * -1 default when the extra is absent, matches no case and leaves the title and section
     * visibility unchanged.
     */
    private void setupByModifyType() {
        int type = getIntent().getIntExtra("modify_type", -1);
        switch (type) {
            case 0:
                tvTitle.setText(R.string.modify_info_avatar);
                llAvatar.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTitle.setText(R.string.modify_info_nick);
                llNick.setVisibility(View.VISIBLE);
                tlNick.setHint("请输入昵称");
                // Prefills the field and seeds nick, so submitting an untouched field still sends
                // the stored name.
                nick = PrefsUtil.getString2(this, "nick", "");
                if (!TextUtils.isEmpty(nick)) {
                    tEtNick.setText(nick);
                }
                // Checks run on every keystroke but only set the error shown on the layout; the
                // submit handler repeats them before sending.
                tEtNick.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        nick = s.toString();
                        // Length is counted in bytes of the default charset (UTF-8 on Android),
                        // not characters: "abc" (3 bytes) fails, "abcd" passes, two Chinese
                        // characters (6 bytes) pass, seven (21 bytes) fail.
                        if (nick.getBytes().length < 4 || nick.getBytes().length > 20) {
                            tlNick.setError(getString(R.string.modify_info_nick_length_error));
                        } else {
                            // Accepts only ASCII letters, digits, underscore, hyphen and
                            // characters in the CJK range U+4E00 to U+9FA5; a space or emoji
                            // triggers the regex error.
                            if (RegexUtil.matches2("^[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+$", nick)) {
                                // Disabling the error and setting an empty message removes the
                                // error line from the layout.
                                tlNick.setErrorEnabled(false);
                                tlNick.setError("");
                            } else {
                                tlNick.setError(getString(R.string.modify_info_nick_regex_error));
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            case 2:
                tvTitle.setText(R.string.modify_info_sex);
                llSex.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText(R.string.modify_info_pass);
                llPass.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The modify type doubles as the request code, so the caller's onActivityResult can tell which
     * item changed from requestCode alone.
     */
    public static void start(Activity context, int modifyType) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra("modify_type", modifyType);
        context.startActivityForResult(intent, modifyType);
    }

    @OnClick({R.id.rl_camera, R.id.rl_album, R.id.btn_nick, R.id.rl_boy, R.id.rl_girl, R.id.btn_pw_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_camera:
                openCamera();
                break;
            case R.id.rl_album:
                chooseAlbum();
                break;
            case R.id.btn_nick:
                if (TextUtils.isEmpty(nick)) {
                    showToast(R.string.modify_info_nick_hint);
                } else {
                    // Repeats the watcher's checks, since the watcher never blocks submission and
                    // never runs at all when the prefilled nickname is left untouched.
                    if (nick.getBytes().length < 4 || nick.getBytes().length > 20 || !RegexUtil.matches2("^[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+$", nick)) {
                        showToast(R.string.toast_nick_error);
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        showToast(R.string.network_isnot_available);
                        return;
                    }
                    hideKeyboard();
                    DialogHelper.showDialog(this, R.string.dialog_modifing);
                    // The request starts 200 ms later on this thread's Handler; the dialog stays
                    // up until the callback dismisses it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateNick();
                        }
                    }, 200);
                }
                break;
            // Sex is sent as 1 for this row and 2 for the other; unlike the nickname and password
            // paths, no network check runs first, so an offline failure arrives through onError.
            case R.id.rl_boy:
                DialogHelper.showDialog(this, R.string.dialog_modifing);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSex(1);
                    }
                }, 200);
                break;
            case R.id.rl_girl:
                DialogHelper.showDialog(this, R.string.dialog_modifing);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSex(2);
                    }
                }, 200);
                break;
            case R.id.btn_pw_commit://修改密码
                // pw collects the first failing rule's message, so only one error shows: with an
                // empty current password and mismatched new ones, only the empty-password message
                // appears. A regex failure shows its own long toast and leaves the switch
                // directly.
                String pw = "";
                oldPass = tEtOldPass.getText().toString();
                newPass = tEtNewPass.getText().toString();
                confirmPass = tEtConfirmPass.getText().toString();
                if (TextUtils.isEmpty(oldPass)) {
                    pw = "当前密码不能为空";
                } else if (TextUtils.isEmpty(newPass)) {
                    pw = "新密码不能为空";
                } else if (newPass.length() < 6 || newPass.length() > 16) {
                    pw = "新密码的长度必须在6和16之间";
                } else if (!RegexUtil.matches2("^[A-Za-z0-9_-]+$", newPass)) {
                    showLongToast(R.string.toast_pass_error);
                    break;
                } else if (!newPass.equals(confirmPass)) {
                    pw = "两次输入的密码不一致";
                } else if (oldPass.equals(newPass)) {
                    pw = "当前密码与新密码一致,请重新输入";
                } else if (!oldPass.equals(PrefsUtil.getString2(this, "password", ""))) {
                    pw = "当前密码输入错误";
                }

                if (!TextUtils.isEmpty(pw)) {
                    showToast(pw);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        showToast(R.string.network_isnot_available);
                        return;
                    }
                    hideKeyboard();
                    DialogHelper.showDialog(this, R.string.dialog_modifing);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updatePassword();
                        }
                    }, 200);
                }
                break;
        }
    }

    /**
     * Posts method editInfo with the new name; success updates the stored nick and returns it to
     * the caller as param_nick.
     */
    private void updateNick() {
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(this)
                .addParams("method", "editInfo")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("name", nick)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A call cancelled through its tag leaves the dialog and toast untouched;
                        // other failures dismiss the dialog and show a server-error toast.
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                        // Code 1 is success, -100 posts a ContextHolder for an EventBus subscriber
                        // to handle, and any other code shows the server's message from
                        // JsonParser.getContext.
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            showToast(R.string.success_modify);
                            PrefsUtil.putValue(ModifyUserInfoActivity.this, "nick", nick);
                            // The intent only carries the result extra back through setResult; it
                            // is never started, so its target class has no effect.
                            Intent intent = new Intent(ModifyUserInfoActivity.this, UserInfoActivity.class);
                            intent.putExtra("param_nick", nick);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(ModifyUserInfoActivity.this));
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Same request as updateNick but with a sex field, sent as the string "1" or "2".
     */
    private void updateSex(final int  sex) {
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(this)
                .addParams("method", "editInfo")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("sex", "" + sex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                            showToast(R.string.error_server);
                        }
                    }

                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            // Stored as an Integer here, while the result extra carries the int
                            // value.
                            PrefsUtil.putValue(ModifyUserInfoActivity.this, "sex", Integer.valueOf(sex));
                            Intent intent = new Intent(ModifyUserInfoActivity.this, UserInfoActivity.class);
                            intent.putExtra("param_sex", sex);
                            setResult(RESULT_OK, intent);
                            showToast(R.string.success_modify);
                            finish();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(ModifyUserInfoActivity.this));
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Posts method updatePass with the user ID and both passwords; unlike the profile edits, no
     * userToken is sent.
     */
    private void updatePassword() {
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(this)
                .addParams("method", "updatePass")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("oldPass", oldPass)
                .addParams("newPass", newPass)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    // Unlike updateNick and updateSex, this handler does not check for
                    // cancellation before touching the dialog and toast.
                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                        showToast(R.string.error_server);
                    }

                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            showToast(R.string.success_modify);
                            // Clears the stored user, posts ModifyEvent(2), then opens
                            // MainActivity and closes this screen; no setResult is made on this
                            // path.
                            PrefsUtil.clearUser(getApplicationContext());
                            EventBus.getDefault().post(new ModifyEvent(2));
                            MainActivity.start(ModifyUserInfoActivity.this);
                            finish();
                        } else if (code == -100) {
                            EventBus.getDefault().post(new ContextHolder(ModifyUserInfoActivity.this));
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Opens the picker straight away when both storage permissions are held, else requests them
     * with code 101, and onRequestPermissionsResult resumes with pickFromAlbum.
     */
    private void chooseAlbum() {
        if (PermissionUtils.hasAllPermissions(STORAGE_PERMISSIONS, this)) {
            pickFromAlbum();
        } else {
            checkPermissionAndRequest(STORAGE_PERMISSIONS, getString(R.string.rationale_external_storage_permission), 101);
        }
    }

    /**
     * Checks that an app can handle the capture intent before asking for permissions, so a device
     * without one gets a toast and no permission prompt.
     */
    private void openCamera() {
        captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            if (PermissionUtils.hasAllPermissions(CAMERA_PERMISSIONS, this)) {
                launchCamera();
            } else {
                checkPermissionAndRequest(CAMERA_PERMISSIONS, getString(R.string.rationale_camera_external_storage_permission), 100);
            }
        } else {
            showToast(R.string.toast_msg_no_camera);
        }
    }

    private void pickFromAlbum() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 10);
    }

    /**
     * The file must be non-null and not yet exist; the camera writes its image to that file URI
     * through EXTRA_OUTPUT, and the result returns with request code 11.
     */
    private void launchCamera() {
        tempImageFile = FileUtils.createImageFile(this);

        if (tempImageFile != null && !tempImageFile.exists()) {
            captureIntent
                    .putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempImageFile));
            startActivityForResult(captureIntent,
                    11);
        } else {
            showToast(R.string.toast_temp_file_create_fail);
        }
    }

    /**
     * Code 100 resumes the camera and 101 the album once every grant is given; on any denial a
     * Snackbar offers a shortcut to this app's settings page. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (PermissionUtils.allGranted(grantResults)) {
                    launchCamera();
                } else {
                    Snackbar.make(rootView, R.string.camera_external_storage_permission_not_granted, Snackbar.LENGTH_LONG)
                            .setAction(R.string.label_settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The "package:" URI plus this package name selects this app's
                                    // details screen in system settings.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
                break;
            case 101:
                if (PermissionUtils.allGranted(grantResults)) {
                    pickFromAlbum();
                } else {
                    Snackbar.make(rootView, R.string.external_storage_permissions_not_granted, Snackbar.LENGTH_LONG)
                            .setAction(R.string.label_settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 10 sends the picked content URI to the crop screen, 11 sends the camera file, and 69 (the
     * request code uCrop.start uses) hands the cropped output to handleCropResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startCrop(selectedUri);
                } else {
                    showToast(R.string.toast_cannot_retrieve_selected_image);
                }
            } else if (requestCode == 11) {
                startCrop(Uri.fromFile(tempImageFile));
            } else if (requestCode == 69) {
                handleCropResult(data);
            }
        } else if (requestCode == 11) {
            // Deletes the unused camera file after a cancelled capture, retrying until delete
            // succeeds, then nulls the field.
            while (tempImageFile != null && tempImageFile.exists()) {
                if (tempImageFile.delete()) {
                    tempImageFile = null;
                }
            }
        }

        // result code reported by the crop screen on failure
        if (resultCode == 96) {
            handleCropError(data);
        }
    }

    /**
     * Crops to a 1:1 square from the given source into cropFile, then starts the crop screen,
     * whose result returns here with request code 69.
     */
    private void startCrop(@NonNull Uri uri) {
        if (cropFile == null) {
            cropFile = new File(getCacheDir(), "taste.jpeg");
        }

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(cropFile));
        uCrop = configureCrop(uCrop.withAspectRatio(1.0F, 1.0F));
        uCrop.start(this);
    }

    /**
     * Accepts only a file-scheme output, because the upload reads it as a File from the URI path;
     * the dialog is shown inside the delayed runnable, right before uploading.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);

        if (resultUri == null) {
            showLongToast(R.string.toast_cannot_retrieve_cropped_image);
        } else {
            // avatarFile is assigned before the scheme check, so a rejected non-file result still
            // replaces the previous value.
            avatarFile = new File(resultUri.getPath());
            if (!resultUri.getScheme().equals("file")) {
                showLongToast("Unexpected error");
            } else {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_isnot_available);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.showDialog(ModifyUserInfoActivity.this, R.string.dialog_modifing);
                            uploadAvatar();
                        }
                    }, 200);
                }
            }
        }
    }

    /*上传头像*/
    private void uploadAvatar() {
        // Only userID goes with the file part "photo"; no token is sent to the resource URL.
        Map<String, String> params = new HashMap<>();
        params.put("userID", PrefsUtil.getString2(this, "userID", ""));
        OkHttpUtils.post()
                .addFile("photo", "taste.jpeg", avatarFile)
                .url(ApiUrls.resourceUrl)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                        showToast(R.string.error_server);
                    }

                    // On code 1 the response data is taken as the new avatar URL, stored under
                    // "avatar" and returned as param_avatar; there is no -100 branch, so that code
                    // just shows the server message.
                    public void handleResponse(String response) {
                        DialogHelper.dismissDialog(ModifyUserInfoActivity.this);
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            showToast(R.string.success_modify);
                            String avatarUrl = JsonParser.getData(response);
                            PrefsUtil.putValue(ModifyUserInfoActivity.this, "avatar", avatarUrl);
                            Intent intent = new Intent(ModifyUserInfoActivity.this, UserInfoActivity.class);
                            intent.putExtra("param_avatar", avatarUrl);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * Output is JPEG at quality 90 and the bitmap size limit is 640.
     */
    private UCrop configureCrop(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setMaxBitmapSize(640);
        uCrop = uCrop.withOptions(options);
        return uCrop;
    }

    /**
     * Logs the crop error and shows its message; with no error in the intent a generic toast is
     * shown instead.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtils.logError("handleCropError: " + cropError);
            showLongToast(cropError.getMessage());
        } else {
            showLongToast(R.string.toast_unexpected_error);
        }
    }
}
