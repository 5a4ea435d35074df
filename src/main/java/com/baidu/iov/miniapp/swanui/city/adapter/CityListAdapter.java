/*
 * Drives the city picker's pages, one per PickerConfig, and picks a layout from the config's type:
 * 0 is the horizontal all-city list, 1 the location row plus hot cities, 2 search results and 3 an
 * empty-search view. Each data page hosts a nested RecyclerView whose adapter is made on the first
 * bind, kept in a field and reused on later binds. City taps from every page, and both location
 * actions, go to a single OnCityClickListener. For the all-city page it also measures per-group
 * horizontal offsets and passes first-letter lookups and highlighting through to AllCityAdapter.
 */
package com.baidu.iov.miniapp.swanui.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.aiapp.adapter.ui.model.PickerConfig;
import com.baidu.iov.aiapp.adapter.ui.model.PickerState;
import com.baidu.iov.miniapp.swanui.R;
import com.baidu.iov.miniapp.swanui.city.util.CustomFlexboxLayoutManager;
import com.baidu.swan.apps.runtime.SwanAppImpl;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;

import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private OnCityClickListener listener;
    private List<PickerConfig> mData;

    private RecyclerView allCityRecyclerView;
    private AllCityAdapter allCityAdapter;
    private CustomFlexboxLayoutManager flexboxLayoutManager;
    private HotCityAdapter hotCityAdapter;
    private SearchResultAdapter searchResultAdapter;
    private RecyclerView searchRecyclerView;
    private String keyword;
    // 所有城市列表中每个首字母分组的宽度偏移位置
    private SparseArray<Integer> cityOffsets = new SparseArray<>();

    /**
     * str is the search keyword given to SearchResultAdapter when the search page is first bound.
     */
    public CityListAdapter(Context context, List<PickerConfig> list, String str) {
        mContext = context;
        mData = list;
        keyword = str;
    }

    public void setOnRecyclerViewListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from PickerConfig.getType() through getItemViewType; any type outside 0
        // to 3 falls back to the all-city page.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.iov_city_list_all_page,
                    null);
            return new AllCityViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.iov_city_list_hot_page,
                    parent, false);

            return new LocationViewHolder(view);
        } else if (viewType == 2) {
            View view =
                    LayoutInflater.from(mContext).inflate(R.layout.iov_search_result_page, parent,
                            false);

            return new SearchResultViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.iov_search_result_empty,
                    parent,
                    false);

            // Type 3 needs no bound data, so a bare holder is enough, and onBindViewHolder has no
            // branch for it.
            return new BaseViewHolder(view);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.iov_city_list_all_page, null);
        return new AllCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        final PickerConfig config = mData.get(position);
        if (config.getType() == 0) {
            AllCityViewHolder viewHolder = (AllCityViewHolder) holder;
            // The adapter is created only once. Later binds reuse it, and its click listener keeps
            // reading the folders of the config captured at this first bind.
            if (allCityAdapter == null) {
                allCityAdapter = new AllCityAdapter(mContext, config.getFolders());
                allCityAdapter.setOnRecyclerViewListener(new AllCityAdapter
                        .OnRecyclerViewListener() {
                    @Override
                    public void onChildClick(int groupPosition, int childPosition) {
                        List<PickerState> states = config.getFolders();
                        // A tap on a null group, or a group or city index out of range, is dropped
                        // without notifying the listener.
                        if (states == null || groupPosition >= states.size() ||
                                states.get(groupPosition) == null) {
                            return;
                        }
                        List<CityData.City> cities = states.get(groupPosition).getItems();
                        if (states.get(groupPosition).getItems() == null ||
                                childPosition >= cities.size()) {
                            return;
                        }
                        CityData.City city = cities.get(childPosition);
                        listener.onItemClick(city);
                    }
                });
            }
            LinearLayoutManager tagManager = new LinearLayoutManager(mContext);
            tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Kept in a field so calculateOffset can later read the widths of the laid-out group
            // views.
            allCityRecyclerView = viewHolder.mRecyclerView;
            DefaultItemAnimator itemAnimator =
                    (DefaultItemAnimator) allCityRecyclerView.getItemAnimator();
            // Change animations are off so that the notifyItemChanged calls from
            // refreshFirstLetter redraw a label without a cross-fade; the cast expects the
            // RecyclerView's default animator.
            itemAnimator.setSupportsChangeAnimations(false);
            // The count check stops repeated binds from stacking a second decoration on the same
            // RecyclerView.
            if (allCityRecyclerView.getItemDecorationCount() == 0) {
                allCityRecyclerView.addItemDecoration(new CustomDecoration(mContext,
                        LinearLayoutManager.HORIZONTAL));
            }
            allCityRecyclerView.setLayoutManager(tagManager);

            allCityRecyclerView.setAdapter(allCityAdapter);
        } else if (config.getType() == 1) {
            LocationViewHolder locationViewHolder = (LocationViewHolder) holder;

            // An empty keyword means no location is known, so show the "no location" text with a
            // refresh icon; otherwise show the location name with a location icon.
            if (TextUtils.isEmpty(config.getKeyword())) {
                locationViewHolder.locationText
                        .setText(mContext.getString(R.string.city_select_no_location));
                locationViewHolder.locationIcon.setImageResource(
                        R.drawable.aiapps_city_select_refresh);
            } else {
                locationViewHolder.locationText.setText(config.getKeyword());
                locationViewHolder.locationIcon.setImageResource(
                        R.drawable.aiapps_city_select_location);
            }
            // Every bind resets to the icon state, so a rebind clears any loading spinner left by
            // an earlier request.
            locationViewHolder.locationIcon.setVisibility(View.VISIBLE);
            locationViewHolder.locationLoading.setVisibility(View.GONE);
            locationViewHolder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // With no location yet, tapping the text switches to the spinner and asks
                        // for a location; with a location shown, the tap selects it.
                        if (TextUtils.isEmpty(config.getKeyword())) {
                            ((LocationViewHolder) holder).locationText
                                    .setText(mContext.getString(
                                            R.string.city_select_do_location));
                            ((LocationViewHolder) holder).locationIcon.setVisibility(View.GONE);
                            ((LocationViewHolder) holder).locationLoading
                                    .setVisibility(View.VISIBLE);
                            listener.onRequestLocationClick();
                        } else {
                            listener.onCurrentLocationClick();
                        }
                    }

                }
            });
            // The icon always starts a new location request, even when a location is already
            // shown.
            locationViewHolder.locationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ((LocationViewHolder) holder).locationText
                                .setText(mContext.getString(
                                        R.string.city_select_do_location));
                        ((LocationViewHolder) holder).locationIcon.setVisibility(View.GONE);
                        ((LocationViewHolder) holder).locationLoading
                                .setVisibility(View.VISIBLE);
                        listener.onRequestLocationClick();
                    }
                }
            });

            // The layout manager and hot-city adapter are made once, while the click listener
            // below is set again on every bind.
            if (flexboxLayoutManager == null) {
                flexboxLayoutManager = new CustomFlexboxLayoutManager(mContext,
                        FlexDirection.ROW, FlexWrap.WRAP);
            }
            if (hotCityAdapter == null) {
                hotCityAdapter = new HotCityAdapter(mContext, config.getItems());
            }
            locationViewHolder.hotCityRecyclerView.setLayoutManager(flexboxLayoutManager);
            locationViewHolder.hotCityRecyclerView.setAdapter(hotCityAdapter);
            hotCityAdapter.setOnItemClickListener(new HotCityAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(int position) {
                    if (listener != null) {
                        // The tapped index is looked up in the current config's items, while the
                        // hot-city adapter keeps showing the list it was created with.
                        listener.onItemClick(config.getItems().get(position));
                    }
                }
            });
        } else if (config.getType() == 2) {
            SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
            // Made once with the constructor's keyword; later binds reuse this adapter and its
            // listener, which reads items from the config captured here.
            if (searchResultAdapter == null) {
                searchResultAdapter = new SearchResultAdapter(mContext, config.getItems(),
                        keyword);
                searchResultAdapter
                        .setOnRecyclerViewListener(new SearchResultAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (listener != null) {
                                    listener.onItemClick(config.getItems().get(position));
                                }
                            }
                        });
            }
            LinearLayoutManager tagManager = new LinearLayoutManager(mContext);
            tagManager.setOrientation(LinearLayoutManager.VERTICAL);
            searchRecyclerView = searchResultViewHolder.mRecyclerView;

            searchRecyclerView.setLayoutManager(tagManager);

            searchRecyclerView.setAdapter(searchResultAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    public List<PickerConfig> getData() {
        return mData;
    }

    public void calculateOffset() {
        // Posting to the main handler runs the measurement in a later main-thread message rather
        // than inside the current call.
        SwanAppImpl.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The all-city page must have been bound first, because this reads both
                // allCityAdapter and allCityRecyclerView.
                int count = allCityAdapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    // Each offset is the previous offset plus the previous group's width and a
                    // 32dp gap; with widths 200 and 300 px and 32dp at 64 px, offsets are 0, 264
                    // and 628. This holds only while child index i-1 is group i-1.
                    cityOffsets.put(
                            i,
                            i == 0 ? 0 :
                                    cityOffsets.get(i - 1)
                                            + allCityRecyclerView.getChildAt(i - 1).getWidth()
                                            + ScreenUtils2.dp2px(32.0F));
                }
            }
        }, 0L);
    }

    /**
     * The position must already be filled by calculateOffset; a missing key returns null, and
     * unboxing that null to int throws a NullPointerException.
     */
    public int getScrollOffset(int position) {
        return cityOffsets.get(position);
    }

    public SparseArray<Integer> getCityOffsetArray() {
        return cityOffsets;
    }

    /**
     * Returns null until the all-city page has been bound and its adapter created.
     */
    public HashMap<String, Integer> getFirstLetterMap() {
        if (allCityAdapter == null) {
            return null;
        } else {
            return allCityAdapter.getFirstLetterMap();
        }
    }

    /**
     * Does nothing until the all-city adapter exists.
     */
    public void refreshFirstLetter(int newPosition) {
        if (allCityAdapter != null) {
            allCityAdapter.refreshFirstLetter(newPosition);
        }
    }

    /**
     * Jumps the search results to the top without animation; does nothing before the search page
     * is bound.
     */
    public void searchRvPullToTop() {
        if (searchRecyclerView != null) {
            searchRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Scrolls the search results 100 px down when ifNext is true and 100 px up otherwise, with
     * animation.
     */
    public void searchRvDrag(boolean ifNext) {
        if (searchRecyclerView != null) {
            if (ifNext) {
                searchRecyclerView.smoothScrollBy(0, 100);
            } else {
                searchRecyclerView.smoothScrollBy(0, -100);
            }
        }
    }

    /**
     * Holder for the all-city page; its inner list uses id city_rv, the same id the search page
     * holder looks up.
     */
    private class AllCityViewHolder extends BaseViewHolder {

        RecyclerView mRecyclerView;

        public AllCityViewHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.city_rv);
        }
    }

    /**
     * Holder for the location row: the icon and spinner take turns in the same slot next to the
     * text, plus the hot-city list.
     */
    private class LocationViewHolder extends BaseViewHolder {

        ImageView locationIcon;
        ProgressBar locationLoading;
        TextView locationText;
        RecyclerView hotCityRecyclerView;

        public LocationViewHolder(View view) {
            super(view);
            locationIcon = view.findViewById(R.id.location_iv);
            locationLoading = view.findViewById(R.id.location_loading_pb);
            locationText = view.findViewById(R.id.location_text_tv);
            hotCityRecyclerView = view.findViewById(R.id.hot_city_rv);
        }
    }

    private class SearchResultViewHolder extends BaseViewHolder {

        RecyclerView mRecyclerView;

        public SearchResultViewHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.city_rv);
        }
    }

    /**
     * Receives the picker's outcomes: choosing the shown location, asking for a fresh location,
     * and choosing a city from any page.
     */
    public interface OnCityClickListener {

        void onCurrentLocationClick();

        void onRequestLocationClick();

        void onItemClick(CityData.City city);
    }

}
