/*
 * Shows a city picker: it parses a JSON argument into city data, loads the bundled city.json asset
 * when all or hot cities are missing, groups cities by the first letter of their pinyin, and fills
 * a horizontally laid out RecyclerView through CityListAdapter. A side letter index scrolls the
 * list to a group, while a scroll listener (API 23+) maps the first visible item back to a
 * highlighted letter and a floating header, using per-group offsets taken from the adapter. With a
 * keyword, only matching cities are listed; tapping a city or the located city reports it to the
 * listener and leaves the page. The calls must run in order: onCreate parses the arguments,
 * onCreateView builds views and the adapter, and onViewCreated fills the data before offsets are
 * computed.
 */
package com.baidu.iov.miniapp.swanui.city;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.aiapp.adapter.ui.model.PickerConfig;
import com.baidu.iov.aiapp.adapter.ui.model.PickerState;
import com.baidu.iov.aiapp.adapter.ui.navigation.Navigator;
import com.baidu.iov.miniapp.swanui.R;
import com.baidu.iov.miniapp.swanui.city.adapter.CityListAdapter;
import com.baidu.iov.miniapp.swanui.city.ui.LetterListView;
import com.baidu.iov.miniapp.swanui.city.ui.SmartScrollBar;
import com.baidu.iov.miniapp.swanui.city.util.CityFragmentNavigator;
import com.baidu.iov.miniapp.swanui.city.util.ChineseTextUtils;
import com.baidu.swan.apps.api.module.location.LocationApi.LocationRequest;
import com.baidu.swan.apps.api.module.location.LocationManager;
import com.baidu.swan.apps.runtime.AppRuntime;
import com.baidu.swan.apps.scheme.actions.location.LocationResult;
import com.baidu.swan.apps.setting.oauth.AuthResult;
import com.baidu.swan.apps.setting.oauth.DialogDismissListener;
import com.baidu.swan.apps.setting.oauth.request.AuthorizeRequest;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.baidu.swan.apps.util.callback.TypedCallback;
import com.baidu.swan.quick.trace.FlowTracer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市选择Fragment
 */
public class SwanAppCitySelectFragment extends SwanAppBaseCityFragment implements CityListAdapter.OnCityClickListener,
        LocationManager.LocationListener {

    /**
     * The constant TAG.
     */
    private static final String TAG = "SwanAppCitySelectFragment";

    /**
     * Bundle key under which newInstance stores the JSON parameter and onCreate reads it back.
     */
    private static final String PARAM_KEY = "param";

    /**
     * The City data.
     */
    private CityData cityData;

    /**
     * 城市列表
     */
    private List<PickerConfig> itemList;

    /**
     * The All cities.
     */
    private List<CityData.City> allCities;

    /**
     * The Filtered cities.
     */
    private List<CityData.City> filteredCities;

    /**
     * The Keyword.
     */
    private String keyword;

    /**
     * The Recycler view.
     */
    private RecyclerView cityRecyclerView;

    /**
     * The Alpha header.
     */
    private TextView alphaHeader;

    /**
     * The Has keyword.
     */
    private boolean hasKeyword;
    /**
     * 字母列表
     */
    private LetterListView letterListView;
    /**
     * 列表适配器
     */
    private CityListAdapter cityAdapter;

    /**
     * 第一个可见Item索引
     */
    private int firstVisiblePosition;

    /**
     * 第一个可见Item偏移量
     */
    private int firstVisibleOffset;

    /**
     * The City offsets.
     */
    private SparseArray<Integer> cityOffsets;

    /**
     * The Letter count.
     */
    private int letterCount;

    /**
     * 是否滚动到最后一个选项
     */
    private boolean scrollToLastLetter;

    /**
     * The Last letter.
     */
    private String lastLetter;

    /**
     * The Scroll bar.
     */
    private SmartScrollBar scrollBar;

    /**
     * New instance swan app city select fragment.
     *
     * @param param the param
     * @return the swan app city select fragment
     */
    public static SwanAppCitySelectFragment newInstance(String param) {
        SwanAppCitySelectFragment fragment = new SwanAppCitySelectFragment();
        // With an empty or null param no arguments are set, so onCreate returns early and cityData
        // stays null until initData falls back to the asset.
        if (!TextUtils.isEmpty(param)) {
            Bundle args = new Bundle();
            args.putString(PARAM_KEY, param);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String param = args.getString(PARAM_KEY);
        // 解析入参
        cityData = mGson.fromJson(param, CityData.class);
        if (cityData != null) {
            keyword = cityData.getKeyword();
        }
        // hasKeyword decides whether the list shows hot cities or search results, and which way
        // selectCity leaves the page.
        hasKeyword = !TextUtils.isEmpty(keyword);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_city_list, container, false);
        View mainView = rootView;
        if (immersionEnabled()) {
            mainView = initImmersion(rootView);
        }
        // initView looks up every child view through mRootView, so it must be assigned, as the
        // immersion wrapper when enabled, before initView runs.
        mRootView = mainView;
        initActionBar(rootView);
        initView();
        return enableSliding(mainView, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData must run first, because it fills itemList and notifies the adapter; only then
        // can the adapter compute per-group offsets. cityOffsets stays null until this point,
        // which the scroll listener treats as nothing to map.
        initData();
        cityAdapter.calculateOffset();
        cityOffsets = cityAdapter.getCityOffsetArray();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The same list object is passed to the adapter below; addSections later adds entries to
        // it and calls notifyDataSetChanged.
        itemList = new ArrayList<>();
        scrollBar = (SmartScrollBar) mRootView.findViewById(R.id.smartScrollBar);
        alphaHeader = (TextView) mRootView.findViewById(R.id.city_alpha_header);
        letterListView = (LetterListView) mRootView.findViewById(R.id.letter_listView);
        letterListView.setOnTouchingLetterChangedListener(letterListener);
        cityRecyclerView = (RecyclerView) mRootView.findViewById(R.id.city_content);
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext());
        // Horizontal orientation means positions advance along x, which is why the scroll code
        // reads getLeft and scrolls with the x argument of scrollBy.
        layoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityRecyclerView.setLayoutManager(layoutManger);
        cityAdapter = new CityListAdapter(getContext(), itemList, keyword);
        cityAdapter.setOnRecyclerViewListener(this);
        cityRecyclerView.setAdapter(cityAdapter);
        initScrollListener();
        // 把自绘滚动条和滚动视图绑定
        scrollBar.bindScrollView(cityRecyclerView);
    }

    /**
     * 仅在API 23及以上注册滚动监听，根据滚动位置刷新字母索引和悬浮标题
     */
    private void initScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The first child's left edge and adapter position are saved in fields,
                    // because scrollToLetter also uses them to compute jump distances.
                    LinearLayoutManager manager = (LinearLayoutManager) cityRecyclerView.getLayoutManager();
                    View item = manager.getChildAt(0);
                    firstVisibleOffset = item.getLeft();
                    firstVisiblePosition = manager.getPosition(item);
                    // Before offsets exist, or while the leading entry at position 0 is first
                    // visible, the index resets to 0, the adapter's letter highlight is cleared
                    // with -1 and the header is hidden.
                    if (cityOffsets == null || firstVisiblePosition == 0) {
                        letterListView.refreshStatus(0, false);
                        cityAdapter.refreshFirstLetter(-1);
                        alphaHeader.setVisibility(View.GONE);
                        return;
                    }

                    // 未到最后一个单位，继续计算
                    for (int i = 0; i < letterCount; i++) {
                        // Reaching the last group without an earlier match highlights the final
                        // letter. Example with letterCount 3: i = 0 tests the range [offset 0,
                        // offset 1), i = 1 tests [offset 1, offset 2), and i = 2 calls
                        // refreshStatus(3, true).
                        if (i == letterCount - 1) {
                            letterListView.refreshStatus(i + 1, true);
                            return;
                        }

                        // Converts the left edge into a scrolled distance. Example: left = -500 px
                        // and 32dp = 64 px gives offsetY = 436, so group i matches when
                        // cityOffsets[i] <= 436 < cityOffsets[i + 1].
                        int offsetY = -(ScreenUtils2.dp2px(32.0F) + firstVisibleOffset);
                        // Groups without a recorded start or end offset are skipped rather than
                        // compared.
                        if (cityOffsets.get(i) == null || cityOffsets.get(i + 1) == null) {
                            continue;
                        }

                        if (offsetY >= cityOffsets.get(i) && offsetY < cityOffsets.get(i + 1)) {
                            alphaHeader.setVisibility(View.VISIBLE);
                            alphaHeader.setText(letterListView.getFirstLetter(i + 1));
                            cityAdapter.refreshFirstLetter(i);
                            // scrollToLastLetter, set when the last letter was tapped, is passed
                            // once and then cleared, so later scrolls do not reuse it.
                            letterListView.refreshStatus(i + 1, scrollToLastLetter);
                            scrollToLastLetter = false;
                            return;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initActionBar(View view) {
        super.initActionBar(view);
        // 初始化标题信息
        setActionbarTitle(getString(R.string.city_select_title));
        setIOVActionbarTitle(getString(R.string.city_select_title));
        setIOVMenuVisible();
    }

    /**
     * 滚动视图到指定的位置
     *
     * @param letter      指定的字母
     * @param centerYFrac 指定的字母所在的Y坐标
     */
    private void scrollToLetter(String letter, float centerYFrac) {
        if (cityRecyclerView == null) {
            return;
        }

        // The hot-city label is not a group key, so it jumps straight to position 0.
        if (getString(R.string.city_select_hot).equals(letter)) {
            cityRecyclerView.scrollToPosition(0);
        } else {
            // Remembers whether the target is the last letter, for the scroll listener's next
            // refresh.
            if (letter.equals(lastLetter)) {
                scrollToLastLetter = true;
            } else {
                scrollToLastLetter = false;
            }
            // Letters with no group start position are ignored.
            if (cityAdapter.getFirstLetterMap() == null || cityAdapter.getFirstLetterMap().get(letter) == null) {
                return;
            }
            int position = cityAdapter.getFirstLetterMap().get(letter);
            // While the leading entry is first visible, its width plus 32dp is added so the jump
            // passes it. Otherwise the group's offset is shifted by the current left edge, which
            // is zero or negative. Example: offset 1200, left -300 and 32dp = 64 px gives
            // scrollBy(964, 0).
            if (firstVisiblePosition == 0) {
                cityRecyclerView.scrollBy(cityRecyclerView.getChildAt(0).getWidth() + ScreenUtils2.dp2px(32.0F)
                        + cityAdapter.getScrollOffset(position) + firstVisibleOffset, 0);
            } else {
                cityRecyclerView.scrollBy(cityAdapter.getScrollOffset(position) + firstVisibleOffset
                        + ScreenUtils2.dp2px(32.0F), 0);
            }

        }
    }

    /**
     * Serializes the current city data, or passes null, as the parameter of the "searchPage" page;
     * the method always returns true.
     */
    public boolean navigateToSearchFragment(Navigator.NavigationCallback callback) {
        String openPage = "searchPage";
        String params = cityData == null ? null : mGson.toJson(cityData);
        CityFragmentNavigator.openPage(openPage, params, callback);
        return true;
    }

    /**
     * Select city.
     *
     * @param item the item
     */
    private void selectCity(CityData.City item) {
        CityData.CityLocation cityLocation = cityData.getLocation();
        JSONObject ext = new JSONObject();
        try {
            ext.put("data", new JSONObject(mGson.toJson(item)));
            ext.put("location", new JSONObject(mGson.toJson(cityLocation)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener receives the chosen city together with the current location, which may be
        // null.
        if (getOnListener() != null) {
            getOnListener().onCitySelected(item, cityLocation);
        }
        // With a keyword the page returns through CityFragmentNavigator; otherwise it uses the
        // action bar back handling.
        if (hasKeyword) {
            CityFragmentNavigator.navigateBack();
        } else {
            onActionBarBackPressed();
        }
    }

    /**
     * Reads assets/city.json as UTF-8 line by line, joins the lines without separators and parses
     * the "data" field into CityData; any exception yields null.
     */
    private CityData loadCityData() {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            inputStreamReader = new InputStreamReader(this.getContext().getAssets().open("city.json"), "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            StringBuilder data = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
            reader.close();
            inputStreamReader.close();
            JSONObject jsonObject = new JSONObject(data.toString());
            String d = jsonObject.getString("data");
            return mGson.fromJson(d, CityData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initData() {
        // Order matters: refreshData may replace cityData, allCities is read from the result,
        // filterCities needs allCities, and groupCities, through addSections, needs
        // filteredCities.
        refreshData();
        allCities = cityData.getAll();
        filterCities();
        groupCities(cityData);
    }

    private void refreshData() {
        // The asset replaces the whole object, so a location passed in the arguments is saved
        // first and put back afterwards.
        if (cityData == null || cityData.getAll() == null || cityData.getHotCities() == null) {
            CityData.CityLocation location = null;
            if (cityData != null) {
                location = cityData.getLocation();
            }
            cityData = loadCityData();
            if (location != null) {
                cityData.setLocation(location);
            }
        }
    }

    /**
     * Groups by the upper-cased first pinyin character, and the TreeMap keeps keys in natural
     * String order. Example: pinyins "beijing", "Baoding" and "shanghai" give B:[beijing, Baoding]
     * and S:[shanghai], so the alphabet is [B, S]. Cities whose trimmed pinyin is empty are
     * skipped. All cities are grouped even when a keyword is set.
     */
    private void groupCities(CityData cityData) {
        Map<String, PickerState> groupMap = new TreeMap<>();
        if (allCities != null) {
            for (CityData.City item : allCities) {
                String s = item.getPinyin().trim();
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                String key = s.substring(0, 1).toUpperCase();
                PickerState group = groupMap.get(key);
                if (group == null) {
                    group = new PickerState();
                    group.setKeyword(key);
                    List<CityData.City> items = new ArrayList<>();
                    items.add(item);
                    group.setItems(items);
                    groupMap.put(key, group);
                } else {
                    group.getItems().add(item);
                }
            }
        }
        // TreeMap已按首字母排序，依次取出字母和分组
        List<PickerState> sections = new ArrayList<>();
        List<String> alphabet = new ArrayList<>();
        for (Map.Entry<String, PickerState> entry : groupMap.entrySet()) {
            String key = entry.getKey();
            alphabet.add(key);
            sections.add(entry.getValue());
        }
        letterListView.refreshLetters(alphabet);
        // letterCount bounds the scroll listener's loop and picks the last letter.
        letterCount = alphabet.size();

        addSections(sections, cityData.getHotCities());

        updateLastLetter(alphabet);
    }

    /**
     * 添加条目数据
     *
     * @param sections 城市分区列表
     */
    private void addSections(List<PickerState> sections, List<CityData.City> topItems) {
        // The groups entry is appended first and a top entry is then inserted at index 0, so the
        // list ends up as [top, groups], or only [groups] when there is no keyword and no hot-city
        // list.
        itemList.add(new PickerConfig(0, null, sections));
        if (!hasKeyword) {
            if (topItems != null) {
                // The entry built with 1 carries the hot cities, and its keyword holds the located
                // city name when one is known.
                PickerConfig item = new PickerConfig(1, topItems, null);
                if (cityData.getLocation() != null && !TextUtils.isEmpty(cityData.getLocation().getCity())) {
                    item.setKeyword(cityData.getLocation().getCity());
                }
                itemList.add(0, item);
            }
        } else {
            // With a keyword, an entry built with 3 is used when nothing matched, and an entry
            // built with 2 carrying the matches otherwise.
            if (filteredCities == null || filteredCities.size() == 0) {
                itemList.add(0, new PickerConfig(3, null, null));
            } else {
                itemList.add(0, new PickerConfig(2, filteredCities, null));
            }
        }

        cityAdapter.notifyDataSetChanged();
    }

    private void updateLastLetter(List<String> alphabet) {
        // With no groups there is no last letter, so a tapped letter can never match it.
        lastLetter = letterCount > 0 ? alphabet.get(letterCount - 1) : null;
    }

    /**
     * If the keyword holds any Chinese character, a city matches when its name contains any single
     * character of the keyword, so "北京" also matches "北海". Otherwise the pinyin must contain the
     * whole keyword as a case-sensitive substring. Each match is copied as a new City holding only
     * id, name and pinyin. Without a keyword, filteredCities stays null.
     */
    private void filterCities() {
        if (!hasKeyword) {
            return;
        }
        boolean isCityName = ChineseTextUtils.containsChinese(keyword);
        char[] keys = keyword.toCharArray();
        filteredCities = new ArrayList<>();
        if (isCityName) {
            for (CityData.City city : allCities) {
                String name = city.getName();
                for (char key : keys) {
                    if (name.contains(key + "")) {
                        filteredCities.add(new CityData.City(city.getId(), city.getName(), city.getPinyin()));
                        break;
                    }
                }
            }
        } else {
            for (CityData.City city : allCities) {
                String pinyin = city.getPinyin();
                if (pinyin.contains(keyword)) {
                    filteredCities.add(new CityData.City(city.getId(), city.getName(), city.getPinyin()));
                }
            }
        }
    }

    /**
     * 请求位置信息
     */
    private void requestLocation() {

        final AppRuntime runtime = AppRuntime.getInstance();
        // With no runtime, only a trace event is recorded and no location is requested.
        if (runtime == null) {
            FlowTracer.onEvent("getLocation end exception");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "gcj02");
            json.put("cb", "cb");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final LocationRequest locationRequest = LocationRequest.create(json.toString());
        // ensure permission
        runtime.getSetting().checkOrAuthorize(getContext(), "mapp_location", new TypedCallback() {
            @Override
            public void onCallback(Object o) {
                handleResult((AuthResult) o);
            }

            public void handleResult(AuthResult<AuthorizeRequest.Result> result) {
                SwanAppCitySelectFragment.this.handleLocation(result, locationRequest, false);
            }
        });
    }

    private void handleLocation(AuthResult<AuthorizeRequest.Result> result, LocationRequest locationRequest,
                                boolean inRootView) {

        // When authorization fails, the adapter is only redrawn. On success, location starts with
        // this fragment as the listener, which leads to onSuccess, onFailed or onPermissionDenied.
        if (!DialogDismissListener.isSuccess(result)) {
            cityAdapter.notifyDataSetChanged();
            return;
        }
        LocationManager.getInstance().requestLocation(locationRequest, this, inRootView);

    }

    /**
     * 定位回调
     *
     * @param request LocationRequest
     * @param result  定位结果
     */
    @Override
    public void onSuccess(LocationRequest request, LocationResult result) {
        if (result != null) {
            // When no location exists, an empty one is created through Gson; city, code and
            // coordinates are then written into it, with the coordinates stored as strings.
            CityData.CityLocation cityLocation = cityData.getLocation();
            if (cityLocation == null) {
                cityLocation = mGson.fromJson("{}", CityData.CityLocation.class);
                cityData.setLocation(cityLocation);
            }
            cityLocation.setCity(result.city);
            cityLocation.setCityId(result.cityCode);
            cityLocation.setLatitude(String.valueOf(result.latitude));
            cityLocation.setLongitude(String.valueOf(result.longitude));
            // The first adapter entry, the one addSections inserted at index 0, gets the located
            // city name as its keyword and is redrawn.
            if (cityAdapter.getData() != null && cityAdapter.getData().get(0) != null) {
                cityAdapter.getData().get(0).setKeyword(result.city);
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 定位失败
     *
     * @param request   LocationRequest
     * @param errorCode 定位失败原因
     */
    @Override
    public void onFailed(LocationRequest request, int errorCode) {
        // Only redraws the list; the stored location is left unchanged.
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 定位权限被拒绝回调函数
     *
     * @param request    LocationRequest
     * @param permission 定位权限描述
     */
    @Override
    public void onPermissionDenied(LocationRequest request, String permission) {
        // Only redraws the list; no retry is made.
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 选择城市回调
     *
     * @param item 城市信息
     */
    @Override
    public void onItemClick(CityData.City item) {
        selectCity(item);
    }

    /**
     * 重新定位回调
     */
    @Override
    public void onRequestLocationClick() {
        requestLocation();
    }

    /**
     * 选择定位城市回调
     */
    @Override
    public void onCurrentLocationClick() {
        // Relies on cityData already holding a location, from the arguments or from onSuccess; the
        // selected City gets an empty pinyin.
        CityData.CityLocation location = cityData.getLocation();
        selectCity(new CityData.City(location.getCityId(), location.getCity(), ""));
    }

    /**
     * onTouchUp does nothing; only letter changes move the list, through scrollToLetter.
     */
    private LetterListView.OnTouchingLetterChangedListener letterListener
            = new LetterListView.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchUp() {

        }

        @Override
        public void onLetterChanged(String letter, float centerYFrac) {
            scrollToLetter(letter, centerYFrac);
        }
    };
}
