/*
 * Shows a searchable, letter-sectioned list of cities under a header of recommended cities and a
 * home city, and on a choice stores the location and switches the host MainActivity to its first
 * tab. onCreateView inflates and binds once, onViewCreated runs initViews once, and initViews
 * wires the listeners and starts loadCities. The loadCities callback refills recommendedCities and
 * cityList in place, sorts rows by section letter and toggles the loading, list and empty views.
 * errorState links a failed load to the two pull-to-refresh listeners, and needsRefresh links a
 * CodeEvent to a reload when the page next becomes visible.
 */
package com.valneria.tasteofhome.bis.search.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.search.adapter.AddressAdapter;
import com.valneria.tasteofhome.bis.search.adapter.UserAdapter;
import com.valneria.tasteofhome.bis.search.bean.AddressBean;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.bean.CitysSearchBean;
import com.valneria.tasteofhome.comment.event.BooleanEvent;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PinyinConverter;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;
import com.valneria.tasteofhome.comment.widgets.MyGridView;
import com.valneria.tasteofhome.comment.widgets.search.Sidebar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SearchCitysFragment extends BaseFragment {
    /**
     * Rows shown by cityAdapter, built from allCities in parseResponse; it is cleared and refilled
     * in the same instance, so the adapter created in initViews keeps its list.
     */
    ArrayList<AddressBean> cityList;
    /**
     * Raw city list from the last complete response; its size is what the filter listener compares
     * against to tell a narrowed result from the full list.
     */
    private List<CitysSearchBean.AllCity> allCities;
    AddressAdapter cityAdapter;
    MyGridView headerGridView;
    /**
     * Recommended cities shown in the header grid; it is cleared and refilled rather than
     * replaced, and the grid click reads it by position.
     */
    private List<CitysSearchBean.AllCity> recommendedCities;
    private UserAdapter recommendAdapter;
    /**
     * Result of the last narrowing filter; the search button selects its first entry and then sets
     * it back to null, so a second press needs a new narrowing.
     */
    List<AddressBean> matchedCities = null;
    /**
     * Set by a CodeEvent and cleared by setUserVisibleHint after it reloads, so any number of
     * events before the page is shown cause one request.
     */
    boolean needsRefresh;
    private TextView locationView;
    @BindView(R.id.btn_search_search)
    Button btnSearchSearch;

    /**
     * With empty search text only a toast is shown; otherwise the first recorded match is
     * selected, and with no recorded match a different toast is shown.
     */
    @OnClick(R.id.btn_search_search)
    public void onClick() {
        hideKeyboard();
        if (TextUtils.isEmpty(this.etSearch.getText().toString())) {
            showToast("请输入要搜索的内容");
        } else if (this.matchedCities != null && !this.matchedCities.isEmpty()) {
            // getCount holds the raw county from the response (see setCount in parseResponse), not
            // the display name, so an empty county is passed on empty.
            selectCity(this.matchedCities.get(0).getProvince(), this.matchedCities.get(0).getCity(), this.matchedCities.get(0).getCount());
            this.matchedCities = null;
        } else {
            showToast("该城市未开通");
        }
    }

    @BindView(R.id.progress)
    MProgressBar progress;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.empty_view)
    SwipeRefreshLayout emptyView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sidebar)
    Sidebar sidebar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.floating_header)
    TextView floatingHeader;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.srl_search_city)
    SwipeRefreshLayout srlSearchCity;


    private CitysSearchBean cityData;
    /**
     * Guards initViews, since onViewCreated runs again when the retained rootView is reattached; a
     * second run would add another list header and new listeners.
     */
    boolean initialized = false;
    /**
     * 0 after a good load or once a pull has started a reload, 1 after a failed or incomplete
     * load.
     */
    private int errorState;

    private ArrayList<String> sectionLetters;

    /**
     * Only marks the list stale; the request waits for setUserVisibleHint, so a hidden page makes
     * none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeEvent event) {
        this.needsRefresh = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, binding and the EventBus register
        // call run once per fragment instance.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_search_citys, container, false);
            ButterKnife.bind(this, this.rootView);
            EventBus.getDefault().register(this);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!this.initialized) {
            initViews();
            this.initialized = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, which runs once per instance because rootView
        // is kept.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Both touch listeners hide the keyboard and return false, so the touch still reaches the
        // header and the list for scrolling and clicks.
        this.llHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchCitysFragment.this.hideKeyboard();
                return false;
            }
        });
        this.list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchCitysFragment.this.hideKeyboard();
                return false;
            }
        });
        // The header holds the recommended grid and the home-city label; it is added as the list
        // header, at position 0, before setAdapter.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.layout_search_citys_header, null);
        this.headerGridView = (MyGridView) headerView.findViewById(R.id.gv_search_citys);
        this.locationView = (TextView) headerView.findViewById(R.id.tv_location_name);
        if (this.recommendedCities == null) {
            this.recommendedCities = new ArrayList<>();
        }
        this.recommendAdapter = new UserAdapter(getActivity(), this.recommendedCities);
        this.headerGridView.setAdapter(this.recommendAdapter);
        this.headerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchCitysFragment.this.selectCity(((CitysSearchBean.AllCity) SearchCitysFragment.this.recommendedCities.get(position)).getProvince(), ((CitysSearchBean.AllCity) SearchCitysFragment.this.recommendedCities.get(position)).getCity(), ((CitysSearchBean.AllCity) SearchCitysFragment.this.recommendedCities.get(position)).getCounty());
            }
        });
        if (this.cityList == null) {
            this.cityList = new ArrayList<>();
        }
        if (this.allCities == null) {
            this.allCities = new ArrayList<>();
        }
        this.cityAdapter = new AddressAdapter(getActivity(), R.layout.row_city, this.cityList);
        this.list.addHeaderView(headerView);
        this.list.setAdapter(this.cityAdapter);
        this.sidebar.setListView(this.list);
        this.cityAdapter.setFilterListener(new AddressAdapter.FilterResultListener() {
            @Override
            public void onFilterResults(List<AddressBean> filteredData) {
                // A null result, or one as large as allCities (an empty query), leaves
                // matchedCities as it was. Only a real narrowing is recorded; an empty one
                // (no match) makes the search button say the city is not open.
                if (filteredData != null && filteredData.size() < SearchCitysFragment.this.allCities.size()) {
                    SearchCitysFragment.this.matchedCities = filteredData;
                }
            }
        });
        this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view; other rows are looked up in cityList by the row
                // id rather than by the list position.
                if (position != 0) {
                    SearchCitysFragment.this.selectCity(SearchCitysFragment.this.cityList.get((int) id).getProvince(), SearchCitysFragment.this.cityList.get((int) id).getCity(), SearchCitysFragment.this.cityList.get((int) id).getCount());
                }
            }
        });
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change filters cityAdapter and the result comes back through the
                // filter listener above; the setText("") in setUserVisibleHint also passes through
                // here.
                SearchCitysFragment.this.cityAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads cityData from the last response; parseResponse shows this label only when
                // that home city has a province.
                SearchCitysFragment.this.selectCity(SearchCitysFragment.this.cityData.getHomeCity().getProvince(), SearchCitysFragment.this.cityData.getHomeCity().getCity(), SearchCitysFragment.this.cityData.getHomeCity().getCounty());
            }
        });
        // Until the first response the loading view is shown and the list container hidden;
        // parseResponse and onError swap them back.
        this.loadView.setVisibility(View.VISIBLE);
        this.srlSearchCity.setVisibility(View.GONE);
        loadCities();
        this.srlSearchCity.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        this.emptyView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light);
        // After a good load (errorState 0) a pull only stops the spinners; after a failure it
        // resets errorState and pageStep and loads again. Example: a failed load sets errorState
        // to 1, the next pull reloads, and a pull after that reload succeeds does nothing.
        this.srlSearchCity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SearchCitysFragment.this.errorState == 0) {
                    if (SearchCitysFragment.this.emptyView.isRefreshing()) {
                        SearchCitysFragment.this.emptyView.setRefreshing(false);
                    }
                    if (SearchCitysFragment.this.srlSearchCity.isRefreshing()) {
                        SearchCitysFragment.this.srlSearchCity.setRefreshing(false);
                        return;
                    }
                    return;
                }
                SearchCitysFragment.this.errorState = 0;
                SearchCitysFragment.this.pageStep = 1;
                SearchCitysFragment.this.loadCities();
            }
        });
        // Same rule for the empty view, which replaces the list when both lists came back empty.
        this.emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SearchCitysFragment.this.errorState == 0) {
                    if (SearchCitysFragment.this.srlSearchCity.isRefreshing()) {
                        SearchCitysFragment.this.srlSearchCity.setRefreshing(false);
                    }
                    if (SearchCitysFragment.this.emptyView.isRefreshing()) {
                        SearchCitysFragment.this.emptyView.setRefreshing(false);
                        return;
                    }
                    return;
                }
                SearchCitysFragment.this.errorState = 0;
                SearchCitysFragment.this.pageStep = 1;
                SearchCitysFragment.this.loadCities();
            }
        });
    }

    /**
     * Writes province, city and county into the UserLocation singleton, posts a BooleanEvent and
     * selects tab 0; the host activity must be a MainActivity or the cast throws.
     */
    private void selectCity(String province, String city, String county) {
        UserLocation.getInstance().setTownship(province);
        UserLocation.getInstance().setCommunity(city);
        UserLocation.getInstance().setAddress(county);
        EventBus.getDefault().post(new BooleanEvent());
        ((MainActivity) getActivity()).selectTab(0);
    }

    private void loadCities() {
        this.loadView.setVisibility(View.VISIBLE);
        // Form POST with method=cityList; userID is added only when a non-empty one is stored in
        // preferences.
        PostFormBuilder formBuilder = OkHttpUtils.post().url(ApiUrls.searchUrl).addParams("method", "cityList");
        if (!TextUtils.isEmpty(PrefsUtil.getString2(getActivity(), "userID", ""))) {
            formBuilder.addParams("userID", PrefsUtil.getString2(getActivity(), "userID", ""));
        }
        // The request is tagged with this fragment; both the parse path and the error path end
        // with the loader hidden and the list container shown.
        formBuilder.tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                parseResponse(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A cancelled call shows nothing and leaves the views and errorState unchanged.
                if (!call.isCanceled()) {
                    SearchCitysFragment.this.showToast(R.string.error_server);
                    // A failed load moves errorState from 0 to 1. Both refresh listeners read it to
                    // decide whether a pull should reload.
                    if (SearchCitysFragment.this.errorState == 0) {
                        SearchCitysFragment.this.errorState = 1;
                    }
                    if (SearchCitysFragment.this.srlSearchCity.isRefreshing()) {
                        SearchCitysFragment.this.srlSearchCity.setRefreshing(false);
                    }
                    if (SearchCitysFragment.this.emptyView.isRefreshing()) {
                        SearchCitysFragment.this.emptyView.setRefreshing(false);
                    }
                    SearchCitysFragment.this.srlSearchCity.setVisibility(View.VISIBLE);
                    SearchCitysFragment.this.loadView.setVisibility(View.GONE);
                }
            }

            public void parseResponse(String response) {
                // Code 1 means success; any other code shows the server's message and falls
                // through to the view updates below with the previous lists.
                if (JsonParser.getCode(response) == 1) {
                    String result = JsonParser.getData(response);
                    Gson gson = new Gson();
                    SearchCitysFragment.this.cityData = gson.fromJson(result, CitysSearchBean.class);
                    // A response without the recommend or all-city lists returns here. The current
                    // lists are left untouched, the list is shown and a pull may reload.
                    if (SearchCitysFragment.this.cityData == null || SearchCitysFragment.this.cityData.getRecommendCity() == null || SearchCitysFragment.this.cityData.getAllCity() == null) {
                        SearchCitysFragment.this.errorState = 1;
                        SearchCitysFragment.this.srlSearchCity.setRefreshing(false);
                        SearchCitysFragment.this.emptyView.setRefreshing(false);
                        SearchCitysFragment.this.srlSearchCity.setVisibility(View.VISIBLE);
                        SearchCitysFragment.this.loadView.setVisibility(View.GONE);
                        return;
                    }
                    SearchCitysFragment.this.allCities = SearchCitysFragment.this.cityData.getAllCity();
                    if (SearchCitysFragment.this.recommendedCities != null) {
                        SearchCitysFragment.this.recommendedCities.clear();
                    }
                    SearchCitysFragment.this.recommendedCities.addAll(SearchCitysFragment.this.cityData.getRecommendCity());
                    if (SearchCitysFragment.this.sectionLetters == null) {
                        SearchCitysFragment.this.sectionLetters = new ArrayList();
                    } else {
                        SearchCitysFragment.this.sectionLetters.clear();
                    }
                    if (SearchCitysFragment.this.cityList == null) {
                        SearchCitysFragment.this.cityList = new ArrayList();
                    } else {
                        SearchCitysFragment.this.cityList.clear();
                    }
                    // Each city becomes one row whose display name is its county, else its city,
                    // else its province. Example: an empty county and city X give X; an empty
                    // county and city give the province.
                    for (int i = 0; i < SearchCitysFragment.this.allCities.size(); i++) {
                        String county;
                        if (TextUtils.isEmpty(((CitysSearchBean.AllCity) SearchCitysFragment.this.allCities.get(i)).getCounty())) {
                            county = ((CitysSearchBean.AllCity) SearchCitysFragment.this.allCities.get(i)).getCity();
                        } else {
                            county = ((CitysSearchBean.AllCity) SearchCitysFragment.this.allCities.get(i)).getCounty();
                        }
                        if (TextUtils.isEmpty(county)) {
                            county = ((CitysSearchBean.AllCity) SearchCitysFragment.this.allCities.get(i)).getProvince();
                        }
                        AddressBean addressBean = new AddressBean();
                        addressBean.setProvince(((CitysSearchBean.AllCity) SearchCitysFragment.this.allCities.get(i)).getProvince());
                        addressBean.setCity(((CitysSearchBean.AllCity) SearchCitysFragment.this.allCities.get(i)).getCity());
                        // count keeps the raw county, possibly empty, for selectCity, while county
                        // holds the display name that the section letter is taken from.
                        addressBean.setCount(((CitysSearchBean.AllCity) SearchCitysFragment.this.allCities.get(i)).getCounty());
                        addressBean.setCounty(county);
                        addressBean.setHeader(SearchCitysFragment.this.getSectionLetter(county));
                        SearchCitysFragment.this.cityList.add(addressBean);
                    }
                    // The home-city label is hidden when its province is empty; otherwise it shows
                    // the county, or the city when the county is empty.
                    if (TextUtils.isEmpty(SearchCitysFragment.this.cityData.getHomeCity().getProvince())) {
                        SearchCitysFragment.this.locationView.setVisibility(View.GONE);
                    } else {
                        SearchCitysFragment.this.locationView.setVisibility(View.VISIBLE);
                        SearchCitysFragment.this.locationView.setText(TextUtils.isEmpty(SearchCitysFragment.this.cityData.getHomeCity().getCounty()) ? SearchCitysFragment.this.cityData.getHomeCity().getCity() : SearchCitysFragment.this.cityData.getHomeCity().getCounty());
                    }
                    // Rows are ordered by header letter only, and Collections.sort is stable, so
                    // rows sharing a letter keep their response order. Example: headers B, #, A
                    // end as A, B, #.
                    Collections.sort(SearchCitysFragment.this.cityList, new Comparator() {
                        @Override
                        public int compare(Object obj, Object obj2) {
                            return compareAddresses((AddressBean) obj, (AddressBean) obj2);
                        }

                        // "@" headers sort first, "#" headers last, the rest alphabetically
                        public int compareAddresses(AddressBean a, AddressBean b) {
                            if (a.getHeader().equals(b.getHeader())) {
                                return 0;
                            }
                            if (a.getHeader().equals("@") || b.getHeader().equals("#")) {
                                return -1;
                            }
                            if (a.getHeader().equals("#") || b.getHeader().equals("@")) {
                                return 1;
                            }
                            return a.getHeader().compareTo(b.getHeader());
                        }
                    });
                    // Both adapters are notified only after the rows are rebuilt and sorted.
                    SearchCitysFragment.this.recommendAdapter.notifyDataSetChanged();
                    SearchCitysFragment.this.cityAdapter.notifyDataSetChanged();
                } else {
                    SearchCitysFragment.this.showToast(JsonParser.getContext(response));
                }
                // Runs after both success and a server error code: show the list container, hide
                // the loader and stop whichever spinner is running.
                SearchCitysFragment.this.srlSearchCity.setVisibility(View.VISIBLE);
                SearchCitysFragment.this.loadView.setVisibility(View.GONE);
                if (SearchCitysFragment.this.srlSearchCity.isRefreshing()) {
                    SearchCitysFragment.this.srlSearchCity.setRefreshing(false);
                }
                if (SearchCitysFragment.this.emptyView.isRefreshing()) {
                    SearchCitysFragment.this.emptyView.setRefreshing(false);
                }
                // With neither recommended nor listed cities the empty view replaces the list, so
                // the user sees it instead of a bare header.
                if (SearchCitysFragment.this.recommendedCities.size() == 0 && SearchCitysFragment.this.cityList.size() == 0) {
                    SearchCitysFragment.this.emptyView.setVisibility(View.VISIBLE);
                    SearchCitysFragment.this.list.setVisibility(View.GONE);
                } else {
                    SearchCitysFragment.this.list.setVisibility(View.VISIBLE);
                    SearchCitysFragment.this.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    // Upper-case pinyin initial of the name, or "#" for digits and non a-z initials
    private String getSectionLetter(String name) {
        String sectionLetter;
        // name must not be empty, or charAt(0) throws; only the first character is looked at, so
        // for example "3x" gives "#".
        if (Character.isDigit(name.charAt(0))) {
            sectionLetter = "#";
        } else {
            // Takes the first pinyin token of the first character and upper-cases the first letter
            // of its target; a letter outside a-z after lower-casing falls back to "#".
            sectionLetter = ((PinyinConverter.PinyinToken) PinyinConverter.getInstance().getTokens(name.substring(0, 1)).get(0)).target.substring(0, 1).toUpperCase();
            char firstChar = sectionLetter.toLowerCase().charAt(0);
            if (firstChar < 'a' || firstChar > 'z') {
                sectionLetter = "#";
            }
        }
        return sectionLetter;
    }

    /**
     * The etSearch null check covers calls before the views are bound; clearing the text also
     * refilters the list through the TextWatcher.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (this.needsRefresh) {
                loadCities();
                this.needsRefresh = false;
            }
            if (this.etSearch != null) {
                this.etSearch.setText("");
            }
        }
    }
}
