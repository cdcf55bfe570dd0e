/*
 * Shows one zoomable image from a URL passed through newInstance. The URL travels in the arguments
 * Bundle and is read back in onCreate. onCreateView binds the views and starts a Glide bitmap load
 * into the PhotoView. The load callbacks toggle a loading view and show a toast on failure. On
 * success they attach a PhotoViewAttacher, whose photo tap closes the host activity with a
 * fade-out.
 */
package com.valneria.tasteofhome.bis.recycle.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.util.ToastUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @desc 图片展示页面
 */
public class PhotoFragment extends Fragment {

    private String imageUrl;
    @BindView(R.id.image)
    PhotoView image;
    @BindView(R.id.load_view)
    View loading;

    private PhotoViewAttacher photoViewAttacher;

    //保存URL
    public static PhotoFragment newInstance(String imageUrl) {
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, imageUrl stays null and loadImage returns without starting a load.
        if (bundle != null) {
            imageUrl = bundle.getString("imageUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_item, container, false);
        ButterKnife.bind(this, view);
        loadImage();
        return view;
    }

    private void loadImage() {
        // The transparent background is applied even when the URL is empty and the method returns
        // early.
        loading.setBackgroundResource(R.color.transparent);
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Backslashes are turned into forward slashes before loading, the same normalisation
        // ExamineFragment applies to its detail URL.
        imageUrl = imageUrl.replaceAll("\\\\", "/");
        Glide.with(this)
                .load(imageUrl)
                .asBitmap().fitCenter().into(new BitmapImageViewTarget(image) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The null checks cover the bound fields having been cleared before the
                // asynchronous callback arrives.
                if (loading != null) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                // On failure the loading view is hidden and a toast tells the user that the image
                // could not be loaded.
                ToastUtil.showToast(getActivity(), "图片加载失败");
            }

            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (image != null) {
                    // The attacher is created only after the bitmap is set, and update() makes it
                    // recompute its zoom matrix for the new drawable.
                    photoViewAttacher = new PhotoViewAttacher(image);
                    photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float v, float v1) {
                            // A tap on the photo finishes the host activity and swaps the default
                            // exit animation for a fade-out; taps outside the photo do nothing.
                            getActivity().finish();
                            getActivity().overridePendingTransition(0, R.anim.fade_out);
                        }

                        @Override
                        public void onOutsidePhotoTap() {

                        }
                    });
                    photoViewAttacher.update();
                }
            }
        });
    }
}
