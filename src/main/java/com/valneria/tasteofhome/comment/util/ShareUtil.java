/*
 * Opens the ShareSDK one-tap share panel with the app's fixed title, links, text and icon. The
 * icon is written once to share.png in the external cache, and its File is held in a static field.
 * Later calls reuse that file while it still exists on disk.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.valneria.tasteofhome.R;

import java.io.File;

public class ShareUtil {

    private static File shareImageFile;

    public static void share(Context context) {
        ShareSDK.initSDK(context);
        OnekeyShare oneKeyShare = new OnekeyShare();
        oneKeyShare.setTheme(OnekeyShareTheme.CLASSIC);
        //关闭sso授权
        oneKeyShare.disableSSOWhenAuthorize();
        // title标题
        oneKeyShare.setTitle("乡味汇 在外温州人必备");
        // titleUrl标题跳转链接
        oneKeyShare.setTitleUrl("http://app.example/share/intro.html");
        // site是分享此内容的网站名称
        oneKeyShare.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oneKeyShare.setSiteUrl("http://app.example/share/intro.html");
        // text是分享文本
        oneKeyShare.setText(context.getString(R.string.tools_share_content));
        // url是分享链接
        oneKeyShare.setUrl("http://app.example/share/intro.html");
        // comment是对这条分享的评论
        oneKeyShare.setComment(context.getString(R.string.app_name));
        // The image is rebuilt on first use or after the cache has been cleared. The launcher icon
        // is saved at quality 100.
        if (shareImageFile == null || !shareImageFile.exists()) {
            shareImageFile = new File(context.getExternalCacheDir(), "share.png");
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            FileUtils.saveBitmap(image, shareImageFile, 100);
        }
        // Checked again because saving can fail, for example when the external cache directory is
        // unavailable. The panel then opens without an image instead of pointing at a missing
        // path.
        if (shareImageFile.exists()) {
            oneKeyShare.setImagePath(shareImageFile.getAbsolutePath());
        }
        oneKeyShare.show(context);
    }
}
