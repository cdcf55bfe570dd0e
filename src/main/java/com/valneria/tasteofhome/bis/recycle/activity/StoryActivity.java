/*
 * Shows a story screen whose layout depends on the "type" extra: type 5 shows the story picture as
 * a long scrollable image, and any other type shows a Glide-loaded picture with the story text.
 * For type 5, loadStory first looks for a cached copy named from the URL, in the external or
 * internal cache depending on the storage permission and the mount state. It downloads only when
 * no readable copy exists. The download is written straight into the cache file, and failed or
 * undecodable files are deleted so that the next visit tries again.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.util.FileUtils;
import com.valneria.tasteofhome.comment.util.PermissionUtils;
import com.valneria.tasteofhome.comment.widgets.largeimage.LongImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class StoryActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_story) ImageView ivStory;
  @BindView(R.id.tv_desc) TextView tvDesc;
  @BindView(R.id.iv_long) LongImageView ivLong;
  @BindView(R.id.pb) ProgressBar pb;
  @BindView(R.id.sll_story)
  ScrollView sllStory;
  @BindView(R.id.sll_author)
  ScrollView sllAuthor;
  private String picUrl;
  private String content;
  private GoodsDetailBean.GoodsStory story;
  private int type;
  /**
   * These permissions are only checked here, never requested; without them the internal cache
   * directory is used.
   */
  private static final String[] storagePermissions = {
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  /**
   * Set only in the type-5 branch, where the download callbacks delete this file on failure.
   */
  File cacheFile = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_story);
    ButterKnife.bind(this);
    loadStory();
  }

  private void loadStory() {
    tvTitle.setText(getIntent().getStringExtra("title"));
    initPopupMenu();
    // The story may be null, and both branches then skip all image loading.
    story = getIntent().getParcelableExtra("story");
    type = getIntent().getIntExtra("type", 0);
    if(type ==5){
      sllAuthor.setVisibility(View.VISIBLE);
      sllStory.setVisibility(View.GONE);
      if(story!=null){
        picUrl = story.getStoryPicture();
        // Every backslash becomes "/" here; the cache name below is taken after the last '/'.
        picUrl= picUrl.replaceAll("\\\\","/");;
        // A URL that ends in "null" skips loading entirely and leaves the long image view empty.
        if(!picUrl.endsWith("null")){
          File cacheDirectory ;
          if (PermissionUtils.hasAllPermissions(storagePermissions, this)
              && FileUtils.isExternalStorageMounted()) {
            cacheDirectory = getExternalCacheDir();
          }
          else {
            cacheDirectory = getCacheDir();
          }
          // The cache name joins a hash of the whole URL with its last segment, so ".../a/pic.jpg"
          // and ".../b/pic.jpg" get separate files.
          cacheFile = new File(cacheDirectory, Integer.toHexString(picUrl.hashCode()) + "_" + picUrl.substring(picUrl.lastIndexOf('/') + 1));
          // 如果文件已缓存，直接从缓存加载
          if (cacheFile.exists()) {
            // 尝试加载缓存的图片，如果文件已经损坏，解码时可能出现 NPE
            try {
              ivLong.setImage(cacheFile.getAbsolutePath());
              // A readable cached file ends loading here, so no download is started.
              return;
            }
            catch (NullPointerException e) {
              e.printStackTrace();
              // After the broken file is deleted, the code falls through to download it again.
              FileUtils.deleteFile(cacheFile);
            }
          }
          pb.setVisibility(View.VISIBLE);
          OkHttpUtils
              .get()
              .tag(this)
              .url(picUrl)
              .build()
              .execute(new FileCallBack(cacheFile.getParent(), cacheFile.getName()) {
                @Override public void inProgress(float progress, long total) {
                  if (Build.VERSION.SDK_INT >= 24) {
                    // progress is a fraction: 0.42 becomes 42 on the bar, and API 24 and later use
                    // the animated overload.
                    pb.setProgress((int) (progress * 100), true);
                  }
                  else {
                    pb.setProgress((int) (progress * 100));
                  }
                }

                @Override public void onError(Call call, Exception e) {
                  // The partial file is removed so that a later visit does not treat it as cached.
                  FileUtils.deleteFile(cacheFile);
                  pb.setVisibility(View.GONE);
                  showToast(R.string.error_server);
                }

                @Override public void onResponse(Object response) {
                  handleDownloadedFile((File) response);
                }

                public void handleDownloadedFile(File file) {
                  pb.setVisibility(View.GONE);
                  if (file.exists()) {
                    // A download that is no picture is deleted, as a broken cached file is.
                    try {
                      ivLong.setImage(file.getAbsolutePath());
                    }
                    catch (NullPointerException e) {
                      FileUtils.deleteFile(file);
                    }
                  }
                }
              });
        }
      }
    }else{
      sllAuthor.setVisibility(View.GONE);
      sllStory.setVisibility(View.VISIBLE);
      if (story != null) {
        picUrl = story.getStoryPicture();
        content = story.getStoryContent();
        // Backslashes are replaced as in the type-5 branch, but here no file is cached and Glide
        // does the loading.
        Glide.with(this).load(picUrl.replaceAll("\\\\","/"))
            .fitCenter()
            .placeholder(R.drawable.ph_avtive)
            .crossFade()
            .into(ivStory);
        tvDesc.setText(content);
      }
    }


  }
}
