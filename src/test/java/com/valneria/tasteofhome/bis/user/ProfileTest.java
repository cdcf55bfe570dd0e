/*
 * Runs the profile's change screens: avatar through the album and a real uCrop crop, nickname
 * checks, sex, and password. modify opens the profile, taps a row and builds the change screen
 * from the intent the profile launched, keeping the profile and that launch record in fields.
 * answer then hands the change screen's result back to the profile. So within a test, modify must
 * come first, and answer only after the change screen has finished.
 */
package com.valneria.tasteofhome.bis.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.user.activity.ModifyUserInfoActivity;
import com.valneria.tasteofhome.bis.user.activity.SettingsActivity;
import com.valneria.tasteofhome.bis.user.activity.UserInfoActivity;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account tab → settings → profile → change avatar, nickname, sex or password.
 */
public class ProfileTest extends UserJobTest {

    /**
     * Set by modify and read by answer and by later asserts on the profile's rows.
     */
    private UserInfoActivity info;
    /**
     * The profile's start-for-result record. Its intent builds the change screen and also
     * addresses the reply in answer.
     */
    private ShadowActivity.IntentForResult forResult;

    /** Opens the profile, then the change screen of one of its rows. */
    private ModifyUserInfoActivity modify(int row) throws Exception {
        SettingsActivity settings = click(accountTab(), R.id.rl_other_settings, SettingsActivity.class);
        info = click(settings, R.id.rl_user_info, UserInfoActivity.class);
        tap(info.findViewById(row));
        forResult = shadowOf(info).getNextStartedActivityForResult();
        // Robolectric records started activities without running them, so the change screen is
        // built here from the recorded intent.
        return Robolectric.buildActivity(ModifyUserInfoActivity.class, forResult.intent).setup().get();
    }

    /** Hands the change screen's answer back to the profile, as the system does on finish. */
    private void answer(ModifyUserInfoActivity modify) {
        // The change screen must already be finishing; its result code and intent are then passed
        // back to the profile.
        assertTrue(modify.isFinishing());
        shadowOf(info).receiveResult(forResult.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromAlbumThroughCropIsUploaded() throws Exception {
        // Both storage permissions are granted on the application up front, before the album row
        // is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModifyUserInfoActivity modify = modify(R.id.rl_avatar);
        // The avatar row starts its change screen with request code 0.
        assertEquals(0, forResult.requestCode);
        tap(modify.findViewById(R.id.rl_album));
        ShadowActivity.IntentForResult album = shadowOf(modify).getNextStartedActivityForResult();
        // The album row opens a chooser intent, which is answered with the prepared file's URI.
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        File picked = new File(modify.getCacheDir(), "picked.jpg");
        // A real 200×100 JPEG is written, so the crop has a non-square picture to make square.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        shadowOf(modify).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop screen gets the picture, a square frame, JPEG quality 90 and 640 px at most.
        ShadowActivity.IntentForResult crop = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(picked), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(90, crop.intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 0));
        assertEquals(640, crop.intent.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 0));
        // uCrop crops the picture for real and answers with the cropped file.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Queued main-looper work runs before the crop menu item is selected.
        idle();
        cropper.onOptionsItemSelected(new RoboMenuItem(com.yalantis.ucrop.R.id.menu_crop));
        waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertEquals(out, UCrop.getOutput(shadowOf(cropper).getResultIntent()));
        Bitmap square = BitmapFactory.decodeFile(out.getPath());
        // Equal width and height from a 200×100 input show the square frame was applied.
        assertEquals(square.getHeight(), square.getWidth());
        // The cropped bytes are kept to compare with what the server stores.
        byte[] cropped = Files.readAllBytes(new File(out.getPath()).toPath());
        shadowOf(modify).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        waitToast("修改成功");
        String photo = demo().photo;
        assertTrue(photo, photo.startsWith("avatar/"));
        // The server file under the user's new photo key must equal the cropped bytes exactly.
        assertArrayEquals(cropped, server.state().files.get(photo));
        String url = PrefsUtil.getString2(context, "avatar", "");
        // The stored avatar URL ends with the photo key. The same URL is the param_avatar extra of
        // the change screen's result.
        assertTrue(url, url.endsWith(photo));
        assertEquals(url, shadowOf(modify).getResultIntent().getStringExtra("param_avatar"));
        answer(modify);
    }

    @Test
    public void nicknameInvalidIsRefusedValidIsSaved() throws Exception {
        ModifyUserInfoActivity modify = modify(R.id.rl_nick);
        TextInputLayout layout = (TextInputLayout) modify.findViewById(R.id.tl_nick);
        type(modify, R.id.tEt_nick, "abc");
        // "abc" has 3 characters, under the minimum of 4, so the layout shows the length error
        // while typing.
        assertEquals("昵称长度须为4到20个字符（一个汉字算3个）", String.valueOf(layout.getError()));
        tap(modify.findViewById(R.id.btn_nick));
        // Submitting an invalid nickname only shows a toast.
        assertEquals("昵称格式不正确", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.tEt_nick, "王 小明");
        // A space is not among the allowed characters, so a different error shows.
        assertEquals("昵称只能由中文、字母、数字、下划线和减号组成", String.valueOf(layout.getError()));
        tap(modify.findViewById(R.id.btn_nick));
        // The server name is still the original after the refused submit.
        assertEquals("乡味小王", demo().name);

        // Four Chinese characters at 3 each plus the underscore give 4×3 + 1 = 13, inside the 4 to
        // 20 range.
        type(modify, R.id.tEt_nick, "温州_小王");
        tap(modify.findViewById(R.id.btn_nick));
        waitToast("修改成功");
        assertEquals("温州_小王", demo().name);
        assertEquals("温州_小王", PrefsUtil.getString2(context, "nick", ""));
        answer(modify);
        // After answer, the profile row shows the new nickname.
        assertEquals("温州_小王", text(info, R.id.tv_nick));
    }

    @Test
    public void sexIsSaved() throws Exception {
        ModifyUserInfoActivity modify = modify(R.id.rl_sex);
        // Tapping the girl row saves at once. Sex 2 is stored on the server and in prefs and shown
        // as 女.
        tap(modify.findViewById(R.id.rl_girl));
        waitToast("修改成功");
        assertEquals(2, demo().sex);
        assertEquals(2, PrefsUtil.getInt2(context, "sex", 0));
        answer(modify);
        assertEquals("女", text(info, R.id.tv_sex));
    }

    @Test
    public void passwordWrongOldIsRefusedChangeLogsOut() throws Exception {
        ModifyUserInfoActivity modify = modify(R.id.rl_modify_pass);
        // The wrong old password is refused first, although both new entries match.
        type(modify, R.id.tEt_old_pass, "wrong1");
        type(modify, R.id.tEt_new_pass, "newpass1");
        type(modify, R.id.tEt_confirm_pass, "newpass1");
        tap(modify.findViewById(R.id.btn_pw_commit));
        assertEquals("当前密码输入错误", ShadowToast.getTextOfLatestToast());
        // The confirmation is changed to mismatch and the old password corrected, so this submit
        // fails on the mismatch alone.
        type(modify, R.id.tEt_confirm_pass, "newpass2");
        type(modify, R.id.tEt_old_pass, "demo123");
        tap(modify.findViewById(R.id.btn_pw_commit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither refused submit changed the server password.
        assertEquals("demo123", demo().pass);

        type(modify, R.id.tEt_confirm_pass, "newpass1");
        tap(modify.findViewById(R.id.btn_pw_commit));
        waitToast("修改成功");
        assertEquals("newpass1", demo().pass);
        // A successful change clears the login, starts MainActivity and finishes the change
        // screen.
        assertFalse(PrefsUtil.isLogined(context));
        started(modify, MainActivity.class);
        assertTrue(modify.isFinishing());
    }
}
