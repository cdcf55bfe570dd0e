/*
 * Tests the search tab of MainActivity: the city page's list, recommended grid, letter sidebar and
 * pinyin filter that set the user's location. They also cover the goods page's top list, keyword
 * search, paging on scroll and opening a goods. openSearchTab builds the main activity, selects
 * tab 1 and finds the wanted page among the SearchFragment's child fragments, letting the goods
 * page's first load finish before switching to it. Tests add cities or goods to the test server's
 * state before opening the tab, since the pages load them as they are built.
 */
package com.valneria.tasteofhome.bis.search.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.ShopTest;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.bis.search.SearchFragment;
import com.valneria.tasteofhome.comment.api.UserLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search tab: choosing a city, and searching goods.
 */
public class SearchTabTest extends ShopTest {

    /**
     * Kept so tests can check the tab host and the activities MainActivity starts.
     */
    private MainActivity main;

    /**
     * Fails with an AssertionError naming the page class when no SearchFragment child of that
     * class exists.
     */
    private <T extends Fragment> T openSearchTab(Class<T> page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                if (page == SearchGoodsFragment.class) {
                    // The goods page loads its default list as it is built; that arrives first.
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (child instanceof SearchGoodsFragment) {
                            View load = child.getView().findViewById(R.id.load_view);
                            waitFor(() -> load.getVisibility() == View.GONE);
                        }
                    }
                    // Tapping rl_goods brings the goods page forward only after its first load is
                    // done, so that load can't land during the test.
                    f.getView().findViewById(R.id.rl_goods).performClick();
                    idle();
                }
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(child)) {
                        return page.cast(child);
                    }
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Types the keyword and taps search; waiting for any reply is left to the caller.
     */
    private void search(View page, String keyword) {
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        page.findViewById(R.id.btn_search_search).performClick();
        idle();
    }

    @Test
    public void cityListWithHomeAndRecommendedCitiesSidebarAndPinyinFilterChoosesTheCity() throws Exception {
        loginAsDemoUser();
        // Ten counties added to the seven the server starts with, which is why the list is awaited
        // at 17.
        for (String county : new String[]{"德清县", "洞头区", "海曙区", "江北区", "龙湾区", "南浔区", "平阳县", "青田县", "桐乡市", "文成县"}) {
            ShopState.City city = new ShopState.City();
            city.province = "浙江省";
            city.city = "某市";
            city.county = county;
            server.state().cities.add(city);
        }
        SearchCitysFragment cities = openSearchTab(SearchCitysFragment.class);
        View v = cities.getView();
        waitFor(() -> cities.cityAdapter.getCount() == 17 && v.findViewById(R.id.load_view).getVisibility() == View.GONE);
        assertEquals("鹿城区", text(v, R.id.tv_location_name));
        // The recommended grid holds three cities.
        assertEquals(3, ((GridView) v.findViewById(R.id.gv_search_citys)).getAdapter().getCount());
        // Rows carry a letter header; the first row's is C.
        assertEquals("成都市", cities.cityList.get(0).getCounty());
        assertEquals("C", cities.cityList.get(0).getHeader());

        View sidebar = v.findViewById(R.id.sidebar);
        // The sidebar height is split into 27 equal slots, and the extra 0.5 touches the middle of
        // slot 3; e.g. a 270-pixel sidebar gives y = 3.5 × 270 / 27 = 35.
        float y = (3 + 0.5f) * sidebar.getHeight() / 27; // "D" in A-Z#
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point make one touch on that letter.
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
        ListView list = (ListView) v.findViewById(R.id.list);
        // The list's first visible position is one more than the cityList index of the first row
        // under D.
        assertEquals("德清县", cities.cityList.get(list.getFirstVisiblePosition() - 1).getCounty());

        EditText input = (EditText) v.findViewById(R.id.et_search);
        // Typing filters by pinyin: "ou" leaves one county.
        input.setText("ou");
        waitFor(() -> cities.cityAdapter.getCount() == 1);
        assertEquals("瓯海区", cities.cityAdapter.getItem(0).getCounty());
        input.setText("");
        waitFor(() -> cities.cityAdapter.getCount() == 17);
        input.setText("西湖");
        waitFor(() -> cities.cityAdapter.getCount() == 1);
        // Searching with one match chooses it: the location gets its province, city and county,
        // and the main tab host goes back to tab 0.
        v.findViewById(R.id.btn_search_search).performClick();
        idle();
        assertEquals("浙江省", UserLocation.getInstance().getTownship());
        assertEquals("杭州市", UserLocation.getInstance().getCommunity());
        assertEquals("西湖区", UserLocation.getInstance().getAddress());
        assertEquals(0, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void goodsSearchShowsTheTopListSearchesPagesAndOpensTheDetail() {
        // Goods 3000 to 3021, all of shop 301 in one city with one format and one picture each.
        for (int i = 0; i < 22; i++) {
            ShopState.Goods g = new ShopState.Goods();
            g.goodsID = String.valueOf(3000 + i);
            g.shopID = "301";
            g.goodsName = "灯盏糕" + i;
            g.goodsTitle = g.goodsName;
            g.goodsLabel = g.goodsPlace = g.serverLabel = "";
            g.province = "浙江省";
            g.city = "温州市";
            g.county = "";
            g.goodsType = 1;
            g.pictures.add("goods/x.jpg");
            ShopState.Format f = new ShopState.Format();
            f.format = "1个";
            g.formats.add(f);
            server.state().goods.add(g);
        }
        SearchGoodsFragment goods = openSearchTab(SearchGoodsFragment.class);
        View v = goods.getView();
        ListView list = (ListView) v.findViewById(R.id.lv_search_goods);
        waitFor(() -> list.getAdapter().getCount() == 21 && v.findViewById(R.id.load_view).getVisibility() == View.GONE);
        list.setSelection(0);
        idle();
        // The first row shows rank 1.
        assertEquals("1", text(list.getChildAt(0), R.id.tv_show_number));
        // The expected top goods is found the same way the list ranks them: the highest sellOut in
        // that city, the first one kept on a tie since the test is strictly greater.
        ShopState.Goods best = null;
        for (ShopState.Goods g : server.state().goods) {
            if ("温州市".equals(g.city) && (best == null || g.sellOut > best.sellOut)) {
                best = g;
            }
        }
        assertEquals(best.goodsName, text(list.getChildAt(0), R.id.tv_show_name));

        // the default list is its one page: scrolling to its end, with a keyword typed, adds nothing
        ((EditText) v.findViewById(R.id.et_search)).setText("灯盏糕");
        list.setSelection(list.getCount() - 1);
        idle();
        // The scroll callback is called directly with the last row selected, as the list would on
        // stopping at its end.
        goods.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Advancing the clock 300 ms lets any delayed load fire before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> v.findViewById(R.id.load_view).getVisibility() == View.GONE);
        assertEquals(21, list.getAdapter().getCount());

        search(v, "灯盏糕");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the search is sent 200 ms after the tap
        // The first page of the search result again has 21 rows.
        waitFor(() -> list.getAdapter().getCount() == 21 && v.findViewById(R.id.load_view).getVisibility() == View.GONE);
        list.setSelection(list.getCount() - 1);
        idle();
        goods.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Stopping at the end of a search result loads its next page: 21 rows become 24.
        waitFor(() -> list.getAdapter().getCount() == 24 && v.findViewById(R.id.load_view).getVisibility() == View.GONE);

        list.setSelection(0);
        idle();
        list.getChildAt(0).performClick();
        // The first row's tap starts the goods detail page from MainActivity.
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyTopListPutsTheSpinnerAway() {
        // With no goods the top list is empty; the test only checks that the spinner still goes
        // away.
        server.state().goods.clear();
        View v = openSearchTab(SearchGoodsFragment.class).getView();
        waitFor(() -> v.findViewById(R.id.load_view).getVisibility() == View.GONE);
    }

    @Test
    public void emptyKeywordAndUnknownCityAreToldSo() {
        SearchCitysFragment cities = openSearchTab(SearchCitysFragment.class);
        // Seven cities before any are added.
        waitFor(() -> cities.cityAdapter.getCount() == 7);
        search(cities.getView(), "");
        // An empty keyword is refused with a toast.
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        search(cities.getView(), "北京");
        // A city missing from the list is refused with a toast too.
        assertEquals("该城市未开通", ShadowToast.getTextOfLatestToast());
        // Each search filters the whole list, and one with no match drops the earlier match.
        EditText input = (EditText) cities.getView().findViewById(R.id.et_search);
        input.setText("h");
        // "h" matches two, "ha" one, and going back to "h" gets two again.
        waitFor(() -> cities.cityAdapter.getCount() == 2);
        input.setText("ha");
        waitFor(() -> cities.cityAdapter.getCount() == 1);
        input.setText("h");
        waitFor(() -> cities.cityAdapter.getCount() == 2);
        input.setText("");
        // A keyword matching nothing empties the adapter; searching it still gives the not-open
        // toast and leaves the township unset.
        input.setText("火星");
        waitFor(() -> cities.cityAdapter.getCount() == 0);
        search(cities.getView(), "火星");
        assertEquals("该城市未开通", ShadowToast.getTextOfLatestToast());
        assertNull(UserLocation.getInstance().getTownship());

        View goods = openSearchTab(SearchGoodsFragment.class).getView();
        // Two spaces get the same toast as an empty keyword.
        search(goods, "  ");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        search(goods, "不存在的东西");
        // A keyword with no goods is told so only once the reply arrives, hence waitFor rather
        // than an assert.
        waitFor(() -> "暂无此商品数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
