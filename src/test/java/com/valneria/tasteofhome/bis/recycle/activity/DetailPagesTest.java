/*
 * Covers the pages the goods detail starts: paged comments, the more-detail tabs (picture web
 * page, parameters, after-sale), the story and author pages with a downloaded long picture, and
 * the photo browser's zoom, save and close. Each test opens a detail screen through open(...) with
 * a goods id, taps a view, and takes the intent that screen started. It then builds the target
 * activity directly with Robolectric, and checks its views and the files the server serves or the
 * app caches.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.recycle.fragment.ExamineFragment;
import com.valneria.tasteofhome.bis.recycle.fragment.PhotoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import shopserver.ShopState;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages the goods detail opens: comments, more detail, story, photos.
 */
public class DetailPagesTest extends GoodsTestBase {

    /**
     * Taps the view with the given id anywhere in the detail window and returns the intent the
     * detail started, or null if it started none.
     */
    private Intent next(GoodsDetailActivity a, int clickId) {
        click(a.getWindow().getDecorView(), clickId);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void allCommentsLoadPageByPage() {
        // Goods 1001 already has 3 comments (the detail shows "3"), so adding 22 makes 25. The
        // first page holds 20, and one more page brings the other 5, after which the footer shows
        // the loading_full text.
        for (int i = 0; i < 22; i++) {
            ShopState.Comment c = new ShopState.Comment();
            c.goodsID = "1001";
            c.userID = "10002";
            c.comment = "第" + i + "条";
            c.rating = 4;
            c.at = -100000 - i;
            server.state().comments.add(c);
        }
        Intent intent = next(open("1001"), R.id.tv_comment_more);
        GoodsCommentActivity comments = Robolectric.buildActivity(GoodsCommentActivity.class, intent).setup().get();
        ListView list = (ListView) comments.findViewById(R.id.lv_gca);
        waitFor(() -> comments.adapter.getCount() == 20);
        // Selecting the last row and then reporting an idle scroll state mimics a user stopping at
        // the bottom, which is what triggers the next page.
        list.setSelection(list.getCount() - 1);
        idle();
        comments.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> comments.adapter.getCount() == 25);
        assertEquals(getString(R.string.loading_full), ((TextView) comments.footerView.findViewById(R.id.tv_footer)).getText());
    }

    private String getString(int id) {
        return context.getString(id);
    }

    @Test
    public void moreDetailShowsPicturesParametersAndAfterSale() {
        Intent intent = next(open("1001"), R.id.rl_check_more);
        ExamineMoreActivity more = Robolectric.buildActivity(ExamineMoreActivity.class, intent).setup().get();
        idle();
        // Page 0's WebView loads the picture page for the goods, whose URL ends in
        // /html/1001.html.
        WebView web = (WebView) page(more, 0).findViewById(R.id.wv_pic);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/html/1001.html"));

        more.findViewById(R.id.btn_examine_more).performClick();
        idle();
        View params = page(more, 1);
        // In each section, row 0 is the section title and row 1 is a "label:value" line.
        assertEquals(getString(R.string.placeInfo), line(params, R.id.ll_origin, 0));
        assertEquals("产地:浙江温州", line(params, R.id.ll_origin, 1));
        assertEquals(getString(R.string.packInfo), line(params, R.id.ll_package, 0));
        assertEquals("包装:真空袋装", line(params, R.id.ll_package, 1));
        assertEquals("保质期:180天", line(params, R.id.ll_head, 1));

        more.findViewById(R.id.btn_examine_server).performClick();
        idle();
        assertEquals("开封后请尽快食用", line(page(more, 2), R.id.ll_hint, 1));
    }

    /**
     * Returns the view of the ExamineFragment whose "data" argument equals index; a missing page
     * fails the test with its index.
     */
    private static View page(ExamineMoreActivity more, int index) {
        for (Fragment f : more.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamineFragment && f.getArguments().getInt("data") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("page " + index);
    }

    private static String line(View page, int sectionId, int row) {
        return ((TextView) ((ViewGroup) page.findViewById(sectionId)).getChildAt(row)).getText().toString();
    }

    /**
     * Native graphics mode lets the downloaded picture be decoded and laid out with real sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storyShowsTextAndAuthorPageShowsTheDownloadedLongPicture() {
        Intent story = next(open("1001"), R.id.rl_story);
        StoryActivity s = Robolectric.buildActivity(StoryActivity.class, story).setup().get();
        assertEquals("乡味故事", ((TextView) s.findViewById(R.id.tv_title)).getText());
        assertTrue(((TextView) s.findViewById(R.id.tv_desc)).getText().toString().startsWith("五味和创于清末"));

        Intent author = next(open("1011"), R.id.rl_story);
        StoryActivity art = Robolectric.buildActivity(StoryActivity.class, author).setup().get();
        assertEquals("作者介绍", ((TextView) art.findViewById(R.id.tv_title)).getText());
        // The download has finished when the progress bar is gone and the cache file has content.
        waitFor(() -> art.findViewById(R.id.pb).getVisibility() == View.GONE && art.cacheFile.length() > 0);
        View longView = art.findViewById(R.id.iv_long);
        waitFor(() -> longView.getHeight() > 0);
        // A square picture stretched to the view's full width gets a height equal to that width.
        assertEquals(longView.getWidth(), longView.getHeight()); // the 120x120 stand-in picture at full width

        // a picture that can't be decoded is dropped, not kept as the cached one
        server.state().files.put("story/1011.jpg", "no picture".getBytes(StandardCharsets.UTF_8));
        art.cacheFile.delete();
        StoryActivity broken = Robolectric.buildActivity(StoryActivity.class, author).setup().get();
        waitFor(() -> broken.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertFalse(broken.cacheFile.exists());
    }

    @Test
    public void photoBrowserZoomsSavesAndClosesOnTap() {
        GoodsDetailActivity a = open("1001");
        PhotoBrowseActivity.start(a, a.pictures, 1);
        PhotoBrowseActivity photos = Robolectric.buildActivity(PhotoBrowseActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Starting at position 1 shows "2/2": goods 1001 has two pictures, and position 1 is the
        // second.
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.tv_photo_index)).getText());
        PhotoView image = (PhotoView) current(photos).findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        // Two taps 150 ms apart form a double tap, which must zoom to twice the fitted scale,
        // within 0.01.
        float fitted = scale(image);
        long t = SystemClock.uptimeMillis();
        tap(image, t);
        tap(image, t + 150);
        idle();
        assertEquals(2 * fitted, scale(image), 0.01f);

        // Storage permissions are granted before the save entry in the menu sheet is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.findViewById(R.id.btn_menu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_save_pic).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到："));
        // The saved file's path is the toast text after the "saved to" prefix, and the file must
        // be non-empty.
        String path = ShadowToast.getTextOfLatestToast().substring("图片已保存到：".length());
        assertTrue(new File(path).length() > 0);

        // A later single tap closes the browser; the close is awaited rather than checked at once.
        tap(image, SystemClock.uptimeMillis());
        waitFor(photos::isFinishing);
    }

    private static View current(PhotoBrowseActivity photos) {
        for (Fragment f : photos.getSupportFragmentManager().getFragments()) {
            // The page is found by the fragment whose imageUrl ends in 1001_2.jpg, the picture at
            // position 1.
            if (f instanceof PhotoFragment && f.getArguments().getString("imageUrl").endsWith("1001_2.jpg")) {
                return f.getView();
            }
        }
        throw new AssertionError("no page");
    }

    /**
     * Value 0 of the image matrix is its x scale.
     */
    private static float scale(PhotoView image) {
        float[] v = new float[9];
        image.getImageMatrix().getValues(v);
        return v[0];
    }

    /**
     * A press at time t and a release 50 ms later, both at the view's centre.
     */
    private static void tap(View view, long t) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
