/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the starting Intent, with one
 * PhotoFragment per URL, a "current/total" counter and a bottom sheet for saving the picture on
 * screen. start packs the URL array and the start index into the Intent. onCreate inflates and
 * binds the layout, then setupViews builds the sheet, fills the pager and tracks the selected page
 * in currentIndex. Saving checks the network, then the storage permission under request code 101
 * (answered in onRequestPermissionsResult), then downloads the URL at currentIndex. The menu key
 * opens the sheet through the activity and closes it through the dialog's own key listener.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.recycle.fragment.PhotoFragment;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PermissionUtils;
import com.valneria.tasteofhome.comment.widgets.HackyViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 查看图片 */
public class PhotoBrowseActivity extends BaseActivity implements DialogInterface.OnKeyListener {

  @BindView(R.id.viewpager) HackyViewPager viewpager;
  @BindView(R.id.fl_photo) FrameLayout flPhoto;
  @BindView(R.id.tv_photo_index) TextView tvPhotoIndex;
  @BindView(R.id.btn_menu) ImageView btnMenu;

  /**
   * Filled from the Intent in setupViews and read by the counter and by saveImage, so both depend
   * on onCreate having run.
   */
  private String[] imageUrls;
  /**
   * Kept in step with the pager by the page listener, so saveImage downloads the picture the user
   * is looking at.
   */
  private int currentIndex = 0;

  /**
   * Both storage permissions are checked together and requested together under code 101 before a
   * save.
   */
  private static final String[] storagePermissions = {
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  /**
   * Built first in setupViews, so the menu button and both key handlers always find it set.
   */
  private BottomSheetDialog sheetDialog;
  /**
   * The root view is kept so that the Snackbar for a denied permission has a view to attach to.
   */
  View contentView;

  /**
   * @param index 图片索引
   * @param images 图片地址数组
   */
  public static void start(Activity activity, String[] images, int index) {
    // The two extra keys must match the ones read in setupViews; the fade-in set here pairs with
    // the fade-out in onBackPressed.
    Intent intent = new Intent();
    intent.setClass(activity, PhotoBrowseActivity.class);
    intent.putExtra("bundle_key_index", index);
    intent.putExtra("bundle_key_images", images);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.fade_in, 0);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    contentView = getLayoutInflater().inflate(R.layout.activity_photo_browse, null);
    setContentView(contentView);
    ButterKnife.bind(this);
    setupViews();
  }

  private void setupViews() {
    setupSheet();
    // 注意使用 getSupportFragmentManager
    PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    viewpager.setAdapter(mAdapter);
    Intent intent = getIntent();
    // Without the index extra, the pager opens on the second page (default 1), not the first.
    currentIndex = intent.getIntExtra("bundle_key_index", 1);
    imageUrls = intent.getStringArrayExtra("bundle_key_images");
    // The counter is hidden only for exactly one image; its text is still set below, just not
    // shown.
    if (imageUrls.length == 1) {
      tvPhotoIndex.setVisibility(View.GONE);
    }
    updateIndexText();
    // Images are added before setCurrentItem, so the pager already has a page at currentIndex to
    // move to.
    mAdapter.addImages(imageUrls);
    viewpager.setCurrentItem(currentIndex);
    // One page on each side of the current one is kept alive, so a swipe to a neighbour shows an
    // already loaded photo.
    viewpager.setOffscreenPageLimit(1);

    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override public void onPageSelected(int arg0) {
        // This is the only place currentIndex changes after setup, and it drives both the counter
        // and the URL that is saved.
        currentIndex = arg0;
        updateIndexText();
      }

      @Override public void onPageScrollStateChanged(int arg0) {

      }
    });

    btnMenu.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!sheetDialog.isShowing()) {
          sheetDialog.show();
        }
      }
    });
  }

  private void updateIndexText() {
    // The counter is 1-based: on the first of three images currentIndex is 0 and the text reads
    // "1/3".
    tvPhotoIndex.setText((currentIndex + 1) + "/" + imageUrls.length);
  }

  private void setupSheet() {
    View view = getLayoutInflater().inflate(R.layout.sheet_photo, null);
    sheetDialog = new BottomSheetDialog(this);
    sheetDialog.setContentView(view);
    view.findViewById(R.id.tv_save_pic).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 网络未连接
        if (!NetworkUtils.isNetworkAvailable(PhotoBrowseActivity.this)) {
          // When offline the sheet stays open; it is dismissed only once a save will be attempted.
          showToast(R.string.network_isnot_available);
          return;
        }
        sheetDialog.dismiss();
        // 检查SD卡读写权限
        if (PermissionUtils.hasAllPermissions(storagePermissions, PhotoBrowseActivity.this)) {
          saveImage();
        }
        else {
          // The answer arrives in onRequestPermissionsResult under the same code 101, which calls
          // saveImage if every permission was granted.
          checkPermissionAndRequest(storagePermissions,
              getString(R.string.rationale_external_storage_permission),
              101);
        }
      }
    });
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        sheetDialog.dismiss();
      }
    });
    sheetDialog.setOnKeyListener(this);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // The activity opens the sheet here; while the sheet has focus its key events go to onKey
    // below, which closes it, so the menu key toggles the sheet.
    if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
      sheetDialog.show();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
      sheetDialog.dismiss();
      return true;
    }
    return false;
  }

  /**
   * adapter
   */
  class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments are created up front in addImages, one per URL, and getItem returns the stored
     * instance instead of building a new one; getCount stays 0 until addImages runs.
     */
    private List<PhotoFragment> fragments = new ArrayList<PhotoFragment>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    public PhotoFragment getFragment(int position) {
      return fragments.get(position);
    }

    @Override public android.support.v4.app.Fragment getItem(int position) {
      return getFragment(position);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    public void addImages(String[] imageUrls) {
      for (String url : imageUrls) {
        fragments.add(PhotoFragment.newInstance(url));
      }
      // Notifying makes the pager re-read getCount after the list has grown.
      notifyDataSetChanged();
    }
  }

  @Override public void onBackPressed() {
    finish();
    // The fade-out mirrors the fade-in that start sets when the screen opens.
    overridePendingTransition(0, R.anim.fade_out);
  }

  //权限请求结果回调
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {
    switch (requestCode) {
      case 101:
        // If any permission was refused, the Snackbar offers a shortcut to this app's system
        // settings page, where storage access can be granted by hand.
        if (PermissionUtils.allGranted(grantResults)) {
          saveImage();
        } else {
          //存储权限未允许
          Snackbar.make(contentView,
              R.string.external_storage_permissions_not_granted,
              Snackbar.LENGTH_LONG)
              .setAction(R.string.label_settings, new View.OnClickListener() {
                @Override public void onClick(View v) {
                  //前往设置界面
                  Intent intent =
                      new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                          Uri.parse("package:" + getPackageName()));
                  intent.addCategory(Intent.CATEGORY_DEFAULT);
                  // The settings screen is started with NEW_TASK, so it opens in its own task.
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);
                }
              }).show();
        }
        break;
      default:
        // Request codes other than 101 are passed on to BaseActivity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  // 保存图片
  private void saveImage() {
    // The file is named after the current millisecond count, so saves made at different moments
    // get different files instead of overwriting one another.
    String destFilename = System.currentTimeMillis() + ".jpg";
    // The progress dialog is closed in both onError and handleDownloadedFile.
    DialogHelper.showDialog(this, R.string.saving);
    OkHttpUtils
        .get()
        .url(imageUrls[currentIndex])
        .build()
        .execute(new FileCallBack(Environment.getExternalStorageDirectory()+"/tasteofhome", destFilename) {

          @Override public void inProgress(float progress, long total) {

          }

          @Override public void onError(Call call, Exception e) {
            DialogHelper.dismissDialog(PhotoBrowseActivity.this);
            showToast(R.string.error_save);
          }

          @Override public void onResponse(Object response) {
            handleDownloadedFile((File) response);
          }

          public void handleDownloadedFile(File file) {
            DialogHelper.dismissDialog(PhotoBrowseActivity.this);
            if (file.exists()) {
              showToast("图片已保存到：" + file.getAbsolutePath());
              try {
                // The media scanner broadcast makes the new file visible to gallery apps; if the
                // broadcast fails, the error is only logged.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getAbsolutePath()));
                sendBroadcast(intent);
              }
              catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              showToast(R.string.error_save);
            }
          }
        });
  }
}
