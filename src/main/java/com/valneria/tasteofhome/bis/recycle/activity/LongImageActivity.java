/*
 * Downloads and shows one long image given by the long_url extra. loadImage chooses the external
 * cache when the storage permissions are held and storage is mounted, and the internal cache
 * otherwise, then builds the cache file. A file that is already there is shown straight away. If
 * not, OkHttpUtils downloads the image into that file while the progress bar tracks it. A failed
 * download, or a file that fails to display, is deleted so the next launch fetches it again.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.util.FileUtils;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.PermissionUtils;
import com.valneria.tasteofhome.comment.widgets.largeimage.LongImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Shows one long image, downloaded once into a cache file named after the URL's hash and last path segment.
 */
public class LongImageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_long)
    LongImageView iv;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Set in loadImage and shared with the download callback, which deletes it on error.
     */
    File cacheFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_image);
        ButterKnife.bind(this);
        loadImage();
    }

    private void loadImage() {
        tvTitle.setText("详情");
        // A missing long_url extra throws here. Backslashes are turned into "/" before the name
        // is taken.
        String imgUrl = getIntent().getStringExtra("long_url").replaceAll("\\\\", "/");
        File cacheDir;
        if (PermissionUtils.hasAllPermissions(PERMISSIONS, this) && FileUtils.isExternalStorageMounted()) {
            cacheDir = getExternalCacheDir();
        } else {
            cacheDir = getCacheDir();
        }
        // The cache key joins a hash of the whole URL with the file name, so ".../a/pic.jpg" and
        // ".../b/pic.jpg" get separate cache files.
        String name = Integer.toHexString(imgUrl.hashCode()) + "_" + imgUrl.substring(imgUrl.lastIndexOf('/') + 1);
        cacheFile = new File(cacheDir, name);

        LogUtils.logInfo(cacheFile.getAbsolutePath());

        // A cached file that throws NullPointerException when set into the view is treated as
        // broken. It is deleted and downloaded again.
        if (cacheFile.exists()) {
            try {
                iv.setImage(cacheFile.getAbsolutePath());
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                FileUtils.deleteFile(cacheFile);
            }
        }
        pb.setVisibility(View.VISIBLE);
        OkHttpUtils.get()
                .tag(this)
                .url(imgUrl)
                .build()
                .execute(new FileCallBack(cacheFile.getParent(), cacheFile.getName()) {
                    @Override
                    public void onResponse(Object response) {
                        showImage((File) response);
                    }

                    // The code treats progress as a fraction, so 0.42 becomes 42 on the bar. API
                    // 24 and later animate the change.
                    @Override
                    public void inProgress(float progress, long total) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            pb.setProgress((int) (100 * progress), true);
                        } else {
                            pb.setProgress((int) (100 * progress));
                        }

                    }

                    // Deleting the partial file keeps a failed download from being taken for a
                    // cached image next time.
                    @Override
                    public void onError(Call call, Exception e) {
                        pb.setVisibility(View.GONE);
                        FileUtils.deleteFile(cacheFile);
                    }

                    // Hides the bar first, so it is gone whether or not the file can be shown.
                    public void showImage(File file) {
                        pb.setVisibility(View.GONE);
                        if (!file.exists()) {
                            return;
                        }
                        // A download that is no picture is deleted, as a broken cached file is.
                        try {
                            iv.setImage(file.getAbsolutePath());
                        } catch (NullPointerException e) {
                            FileUtils.deleteFile(file);
                        }
                    }
                });
    }

    /**
     * The url given here becomes the long_url extra, which loadImage requires.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, LongImageActivity.class);
        intent.putExtra("long_url", url);
        context.startActivity(intent);
    }

    /**
     * Both must be granted before the external cache directory is used.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
}
