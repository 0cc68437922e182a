/*
 * Lets the user pick a city from a loaded area list. onCreate reads the current city from the
 * intent, wires the alphabetical list, the hot-city grid, the letter side bar and the keyword
 * list, then asks the presenter to load areas. onRechargeSuccess receives the result, fills the
 * hot grid, stores the list in preferences and passes it to loadAreaList, which adds one header
 * per initial on a worker thread and sorts before handing the list to the UI thread. Typing hides
 * the main content and shows matches from areaList. A tap in the grid, the keyword list or the
 * main list calls selectCity, which posts a CITY_SELECT event and closes the screen.
 */
package com.ps.recycling2c.lbs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.widget.CustomScrollGridView;
import com.code.tool.utilsmodule.widget.wavesidebar.WaveSideBar;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.HotCityGridAdapter;
import com.ps.recycling2c.bean.resp.AddressAreaResp;
import com.ps.recycling2c.bean.resp.AddressCityResp;
import com.ps.recycling2c.contract.RechargeView;
import com.ps.recycling2c.presenter.AddressListPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.lbs.adapter.CitySearchAdapter;
import com.ps.recycling2c.lbs.adapter.CitySelectedAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市
 */

public class AddressSelectedActivity extends BaseActivity implements RechargeView.RechargePresenter {

    /**
     * Item view types returned by AddressAreaResp.getType(). The multi-type delegate maps them to
     * a city row layout and a letter header layout, and the pinned decoration pins TYPE_INITIAL
     * rows.
     */
    public static final int TYPE_CITY = 0; //城市
    public static final int TYPE_INITIAL = 1; //字母

    private CitySelectedAdapter citySelectedAdapter;
    private HotCityGridAdapter hotCityAdapter;
    private CitySearchAdapter citySearchAdapter;
    /**
     * Hot areas from the last load. The grid click indexes into this list by position, so it must
     * match the items given to hotCityAdapter; it is null until the first load.
     */
    private List<AddressAreaResp> hotAreaList;
    /**
     * Header items built in loadAreaList, one per distinct initial.
     */
    private List<AddressAreaResp> initialHeaderList = new ArrayList<>();
    private List<AddressAreaResp> searchResultList;
    /**
     * Full list from the response. loadAreaList inserts headers into this same list object, so
     * after loading it holds headers as well as cities.
     */
    private List<AddressAreaResp> areaList;
    private String cityName;
    private RechargeView presenter;
    /**
     * Current search text. An empty value means the normal list is shown, and filterCities checks
     * it before showing results.
     */
    private String searchKeyword;
    /**
     * Concatenation of every initial that already has a header, tested with contains(). For
     * example, after cities with "A" and "B" it is "AB", and a later "B" city adds no header.
     */
    private String initialsSeen = "";


    @BindView(R.id.search_city_tv)
    EditText mSearchCityEt;
    @BindView(R.id.current_localtion)
    TextView mCurrentLocTx;
    @BindView(R.id.address_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_wave_side)
    WaveSideBar mWaveSideBar;
    @BindView(R.id.hotcity_gridview)
    CustomScrollGridView mGridView;
    /**
     * Holds the normal list, grid and side bar. setContentVisibility shows it when the search text
     * is empty and hides it while a keyword is typed.
     */
    @BindView(R.id.content_lay)
    LinearLayout mContentLay;

    /**
     * Shows filterCities results through citySearchAdapter.
     */
    @BindView(R.id.keyword_list)
    RecyclerView mKeywordSearchListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        setupHideTitleBar();
        setupDividerLineVisible(false);   //隐藏title底部分割线
        initCurrentCity();
        presenter = new AddressListPresenter(this);
        setContentVisibility(View.VISIBLE);
        // The result handlers write into hotCityAdapter and citySelectedAdapter, which are created
        // in initViews, so the views are wired before the load starts.
        initViews();
        setupSearchWatcher();
        presenter.loadRecharge();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_selected;
    }

    @Override
    protected String getTitleContent() {
        return "选择城市";
    }

    private void initCurrentCity() {
        // Reads the "CITY_NAME" extra; when it is missing or empty the location label keeps its
        // layout text.
        cityName = getIntent().getStringExtra("CITY_NAME");
        if (StringUtils.isNotEmpty(cityName)) {
            mCurrentLocTx.setText("当前定位城市  " + cityName);
        }
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This adapter is attached to mRecyclerView only after the data is loaded, in
        // loadAreaList, not here.
        citySelectedAdapter = new CitySelectedAdapter(TYPE_CITY);
        citySelectedAdapter.setMultiTypeDelegate(new MultiTypeDelegate<AddressAreaResp>() {
            @Override
            protected int getItemType(AddressAreaResp contact) {
                return contact.getType();
            }
        });
        citySelectedAdapter.getMultiTypeDelegate()
                .registerItemType(TYPE_CITY, R.layout.item_city_selected)
                .registerItemType(TYPE_INITIAL, R.layout.item_city_title);
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // The callback returns true for every position, so every header row is pinned while its
        // section scrolls.
        decoration.registerPinnedCallback(TYPE_INITIAL, new PinnedHeaderDecoration.PinnedHeaderCallback() {
            @Override
            public boolean isPinned(RecyclerView recyclerView, int position) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);

        hotCityAdapter = new HotCityGridAdapter(mGridView.getContext());
        mGridView.setAdapter(hotCityAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // hotAreaList is null before the first load, so taps are ignored until then.
                if (ListUtils.isNotEmpty(hotAreaList)) {
                    selectCity(hotAreaList.get(pos));
                }
            }
        });

        mWaveSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onTouchLetterChanged(String letter) {
                // findInitialPosition returns -1 when no header exists for the touched letter, and
                // the list does not move. An offset of 0 puts the header at the top edge instead
                // of just bringing it into view.
                int position = citySelectedAdapter.findInitialPosition(letter);
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mKeywordSearchListView.setLayoutManager(new LinearLayoutManager(this));
        citySearchAdapter = new CitySearchAdapter();
        mKeywordSearchListView.setAdapter(citySearchAdapter);
        citySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCity((AddressAreaResp) adapter.getItem(position));
            }
        });

        citySelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCity((AddressAreaResp) adapter.getItem(position));
            }
        });
    }

    /**
     * getLatitude() and getLongitude() must not return null here, since equals is called on them.
     * The literal texts "null" and "NULL" are replaced with "", so a latitude of "NULL" reaches
     * listeners as an empty string.
     */
    private void selectCity(AddressAreaResp item) {
        if (item.getLatitude().equals("null") || item.getLatitude().equals("NULL")) {
            item.setLatitude("");
        }
        if (item.getLongitude().equals("null") || item.getLongitude().equals("NULL")) {
            item.setLongitude("");
        }
        // Listeners receive the chosen item under the "CITY_SELECT" key, then the screen closes.
        EventPoster.post("CITY_SELECT", item);
        finish();
    }

    private void setupSearchWatcher() {
        mSearchCityEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the normal content. Any other text hides it and refilters
                // on every keystroke.
                if (s.toString().equals("") || s == null) {
                    searchKeyword = "";
                    setContentVisibility(View.VISIBLE);
                } else {
                    searchKeyword = s.toString();
                    setContentVisibility(View.GONE);
                    filterCities(searchKeyword);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setContentVisibility(int visibility) {
        mContentLay.setVisibility(visibility);
    }

    /**
     * Only the back button is bound here.
     */
    @OnClick({R.id.address_back})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.address_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        // Retry from the exception view repeats the same load.
        presenter.loadRecharge();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onRechargeSuccess(Object object, String tag) {
        // A null result shows the empty state with retry disabled. Of non-null results, only the
        // "FLAG_LBS_AREA_LIST" tag is handled, and other tags are ignored.
        if (object == null) {
            showNoDataStatus(ResourceUtils.getString(R.string.common_empty_view), R.drawable.icon_empty);
            getExceptionView().setRetryEnabled(false);
        } else if ("FLAG_LBS_AREA_LIST".equals(tag)) {
            AddressCityResp resp = (AddressCityResp) object;
            hotAreaList = resp.getHotArea();
            hotCityAdapter.setItems(hotAreaList);
            areaList = resp.areaList;
            // The list is stored under "PREF_CITY_LIST_KEY" before loadAreaList adds headers to
            // it.
            SpUtil.putObject(this, "PREF_CITY_LIST_KEY", areaList);
            loadAreaList(areaList);
            showContentView();
        }
    }

    @Override
    public void onRechargeFailed(String code, String message, String tag) {
        LoadingUtils.dismissLoading();
        // Only this code gets the no-wifi icon; every other failure shows the load-failed icon.
        if (code.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(message, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(message, R.drawable.icon_load_failed);
        }
    }

    /**
     * 将普通的城市列表加入字母索引
     *
     * @param areas 源列表
     */
    private void loadAreaList(final List<AddressAreaResp> areas) {

        // Header building and sorting run on a new thread. The adapter is only touched inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (AddressAreaResp area : areas) {
                    if (!initialsSeen.contains(area.getInitial())) {
                        initialsSeen += area.getInitial();

                        AddressAreaResp header = new AddressAreaResp();
                        header.setType(TYPE_INITIAL);
                        header.setInitial(area.getInitial());

                        // Each new header is inserted at index 0, and the reverse below restores
                        // first-seen order. For initials B, A, B, C the list becomes [C, A, B] and
                        // then [B, A, C].
                        initialHeaderList.add(0, header);
                    }
                }
                Collections.reverse(initialHeaderList);

                // Headers are prepended and then the whole list is sorted, so the final position
                // of headers among cities is whatever AddressAreaComparator defines.
                areas.addAll(0, initialHeaderList);
                Collections.sort(areas, new AddressAreaComparator());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citySelectedAdapter.setNewData(areas);
                        // The adapter is attached here after its data is set, so the main list
                        // stays empty until the first successful load.
                        mRecyclerView.setAdapter(citySelectedAdapter);
                    }
                });


            }
        }).start();
    }

    /**
     * Matches use String.contains on the area name, so the match is case-sensitive and works on
     * any substring. Entries with an empty name are skipped. The parameter hides the cityName
     * field.
     */
    private void filterCities(String cityName) {
        searchResultList = new ArrayList<>();
        if (ListUtils.isNotEmpty(areaList)) {
            for (AddressAreaResp city : areaList) {
                if (StringUtils.isEmpty(city.getAreaName())) continue;
                if (city.getAreaName().contains(cityName)) {
                    searchResultList.add(city);
                }
            }
        }
        // Results are shown only if the stored keyword is still non-empty when filtering ends.
        if (!StringUtils.isEmpty(searchKeyword)) {
            citySearchAdapter.setNewData(searchResultList);
            setContentVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released and cleared, so later calls such as a retry cannot reach
            // it.
            presenter.onDestroy2();
            presenter = null;
        }
    }

}
