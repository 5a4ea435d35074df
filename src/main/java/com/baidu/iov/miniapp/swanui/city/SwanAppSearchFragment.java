/*
 * A city search screen: the user types a name, capped at 18 characters, and submits it with the
 * keyboard's search action or taps a history entry. Either way the keyboard is hidden and the
 * "citySelect" page opens through CityFragmentNavigator, carrying the CitySelectParam parsed from
 * the arguments with its city replaced. Search history is a most-recent-first list of strings,
 * read as JSON when the view is built and written back in onDestroy. The clear button, divider and
 * "no history" text switch with whether that list is empty. onCreate parses the arguments and
 * onCreateView builds the views; initView must find the views and create searchAdapter before
 * loadHistory touches them.
 */
package com.baidu.iov.miniapp.swanui.city;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapp.adapter.ui.model.CitySelectParam;
import com.baidu.iov.miniapp.swanui.R;
import com.baidu.iov.miniapp.swanui.city.adapter.SearchAdapter;
import com.baidu.iov.miniapp.swanui.city.util.CityFragmentNavigator;
import com.baidu.iov.miniapp.swanui.city.util.CustomFlexboxLayoutManager;
import com.baidu.swan.apps.runtime.AppRuntime;
import com.baidu.swan.apps.storage.c.h;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * search fragment
 */
public class SwanAppSearchFragment extends SwanAppBaseCityFragment implements View.OnClickListener {
    private static final String TAG = "SwanAppSearchFragment";

    private static final String PARAM_KEY = "param";
    /**
     * Appended to the app id to form the name passed to h.JO; PREF_HISTORY_CACHE is the key the
     * JSON history list is read from and written under.
     */
    public static String PREF_HISTORY_CACHE_SUFFIX = "_city_history_config";
    public static String PREF_HISTORY_CACHE = "pref_history_cache";
    /**
     * Longest search text kept; onTextChanged cuts longer input back to this length.
     */
    private static final int MAX_TEXT_LENGTH = 18;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps searchText in step with the field; the clear icon is shown only while there is
            // text.
            searchText = s.toString();
            if (TextUtils.isEmpty(searchText)) {
                searchClearView.setVisibility(View.GONE);
            } else {
                searchClearView.setVisibility(View.VISIBLE);
            }
            // Pasting 20 characters keeps the first 18 and puts the cursor at the end; setText
            // fires this watcher again, but 18 passes the check, so it does not loop.
            if (searchText.length() > MAX_TEXT_LENGTH) {
                searchText = searchText.substring(0, MAX_TEXT_LENGTH);
                searchEdit.setText(searchText);
                searchEdit.setSelection(MAX_TEXT_LENGTH);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Trims the history to the entries that fit into the laid-out list
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first, so the trim runs once for each search that
            // registered it, not on every later layout.
            historyRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int childCount = historyRecyclerView.getChildCount();
            int itemCount = historyList.size();
            if (itemCount > childCount) {
                // Removing from the end keeps the lower indices valid: with 12 entries and 9
                // laid-out children, it removes 11, 10 and 9.
                for (int i = itemCount - 1; i >= childCount; i--) {
                    historyList.remove(i);
                }
            }
        }
    };

    private ImageView searchClearView;
    private EditText searchEdit;
    private RecyclerView historyRecyclerView;
    /**
     * Newest entries are at index 0. loadHistory replaces this list, and it is never null after
     * that.
     */
    private List<String> historyList;
    private TextView noHistoryView;
    private View titleDivider;
    private ImageView historyClearView;
    private LinearLayout parentLayout;

    private FlexboxLayoutManager layoutManager;
    private SearchAdapter searchAdapter;
    /**
     * Null until the first text change; search() treats null like empty text.
     */
    private String searchText;
    /**
     * Stays null when no argument was given; selectCity then sends an empty string instead of
     * JSON.
     */
    private CitySelectParam selectedCity;

    /**
     * Arguments are attached only for a non-empty param, so otherwise onCreate sees null arguments
     * and selectedCity stays null.
     */
    public static SwanAppSearchFragment newInstance(String param) {
        SwanAppSearchFragment fragment = new SwanAppSearchFragment();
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
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String param = arguments.getString(PARAM_KEY);
        // The argument is JSON for CitySelectParam; malformed JSON makes Gson throw here.
        selectedCity = mGson.fromJson(param, CitySelectParam.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the only place the history is written, so deletions, trims and clears made
        // during the session persist only once the fragment is destroyed.
        saveHistory();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_city_select_search_view, container, false);

        // When immersion is on, mRootView holds the view returned by initImmersion, and initView
        // looks up every child through mRootView, so it must be set before initView runs.
        View rootView = view;
        if (immersionEnabled()) {
            rootView = initImmersion(view);
        }

        mRootView = rootView;

        initActionBar(view);

        initView();
        return enableSliding(rootView, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initActionBar(View view) {
        super.initActionBar(view);
        setActionbarTitle(getString(R.string.city_select_search));
        setIOVActionbarTitle(getString(R.string.city_select_search));
        setIOVMenuVisible();
    }

    /**
     * After this runs, historyList is always non-null, even with no runtime, an empty stored
     * string or JSON that parses to null. Only a non-empty list switches the views to the "has
     * history" state and goes to the adapter.
     */
    private void loadHistory() {
        historyList = new ArrayList<>();
        AppRuntime runTime = AppRuntime.getInstance();
        if (runTime == null) {
            return;
        }
        // The app id is part of the name passed to h.JO, so each app id has its own key for the
        // history.
        String data = h.JO(runTime.getAppId() + PREF_HISTORY_CACHE_SUFFIX).getString(
                PREF_HISTORY_CACHE, "");
        if (!TextUtils.isEmpty(data)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            historyList = mGson.fromJson(data, type);
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            if (historyList != null && historyList.size() > 0) {
                historyClearView.setVisibility(View.VISIBLE);
                titleDivider.setVisibility(View.VISIBLE);
                noHistoryView.setVisibility(View.GONE);
                searchAdapter.notifyHistory(historyList, false);
            }
        }
    }

    /**
     * Writes the whole list as JSON under the same name and key loadHistory reads; nothing is
     * written while AppRuntime has no instance.
     */
    private void saveHistory() {
        AppRuntime runTime = AppRuntime.getInstance();
        if (runTime == null) {
            return;
        }
        String saveData = mGson.toJson(historyList);
        h.JO(runTime.getAppId() + PREF_HISTORY_CACHE_SUFFIX)
                .putString(PREF_HISTORY_CACHE, saveData);
    }

    private void initView() {
        parentLayout = mRootView.findViewById(R.id.parent_ll);
        // Tapping the parent layout sends the current history to the adapter again, with the same
        // false flag loadHistory uses.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAdapter.notifyHistory(historyList, false);
            }
        });

        searchEdit = mRootView.findViewById(R.id.search_et);
        historyRecyclerView = mRootView.findViewById(R.id.history_rv);
        noHistoryView = mRootView.findViewById(R.id.no_history_tv);
        searchClearView = mRootView.findViewById(R.id.search_clear_iv);
        searchClearView.setOnClickListener(this);
        titleDivider = mRootView.findViewById(R.id.title_divider);
        historyClearView = mRootView.findViewById(R.id.history_clear);
        historyClearView.setOnClickListener(this);
        // Row direction with wrapping lets history entries flow left to right and continue on new
        // lines.
        layoutManager = new CustomFlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        historyRecyclerView.setLayoutManager(layoutManager);

        searchAdapter = new SearchAdapter(getContext());
        historyRecyclerView.setAdapter(searchAdapter);
        // A tapped entry is selected as the city; a delete tap removes the entry at the adapter
        // position.
        searchAdapter.setItemClickListener(new SearchAdapter.HistoryItemListener() {
            @Override
            public void onItemClick(String cityName) {
                selectCity(cityName);
            }

            @Override
            public void onDeleteClick(int position) {
                delHistoryCity(position);
            }

        });

        searchEdit.addTextChangedListener(textWatcher);
        // Only IME_ACTION_SEARCH triggers a search; returning false lets the editor's default
        // action handling run too.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor shows only while the field has focus; hideKeyboard also clears focus.
                searchEdit.setCursorVisible(hasFocus);
            }
        });

        // Runs last because it uses the history views and searchAdapter assigned above.
        loadHistory();

    }

    /**
     * Null or empty text does nothing. A new term goes to the front: with [A, B], searching C
     * gives [C, A, B], and searching A again leaves the order unchanged.
     */
    private void search() {
        if (!TextUtils.isEmpty(searchText)) {
            if (!historyList.contains(searchText)) {
                historyList.add(0, searchText);
                searchAdapter.notifyHistory(historyList);
            }
            historyClearView.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
            noHistoryView.setVisibility(View.GONE);
            selectCity(searchText);
            // Registered after the list changes so the trim sees the next layout pass, which
            // includes the new entry.
            historyRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    /**
     * Positions at or past the end are ignored. Removing the last entry returns the views to the
     * "no history" state.
     */
    public void delHistoryCity(int position) {
        if (position < historyList.size()) {
            historyList.remove(position);
            searchAdapter.notifyHistory(historyList);
            if (historyList.size() == 0) {
                historyClearView.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
                noHistoryView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * With a param, this overwrites the city on selectedCity itself and sends it as JSON;
     * otherwise it opens the same page with an empty string.
     */
    private void selectCity(String cityName) {
        hideKeyboard();
        if (selectedCity != null) {
            selectedCity.setCity(cityName);
            CityFragmentNavigator.openPage("citySelect", mGson.toJson(selectedCity), getOnListener());
        } else {
            CityFragmentNavigator.openPage("citySelect", "", getOnListener());
        }
    }

    /**
     * The cursor is hidden even when no InputMethodManager is available.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // clear focus
            searchEdit.clearFocus();
            // hide keyboard
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        // set Cursor not visible
        searchEdit.setCursorVisible(false);
    }

    @Override
    public void onClick(View view) {
        // Only search_clear_iv and history_clear register this listener in initView.
        int id = view.getId();
        if (id == R.id.search_clear_iv) {
            // Emptying the field fires the text watcher, which sets searchText to "" and hides the
            // clear icon.
            searchEdit.setText("");
        } else if (id == R.id.history_clear) {
            clearHistory(true);
        }
    }

    /**
     * With confirm false, the list is cleared immediately. With true, clearing happens only in the
     * confirm callback of showConfirmDialog, and cancelling leaves the history as it was.
     */
    public void clearHistory(boolean confirm) {
        if (!confirm) {
            clearHistory();
            return;
        }
        ServiceProvider.provideDialog().showConfirmDialog(getActivity(), null,
                getString(R.string.city_select_search_clear_history_tips),
                getString(R.string.city_select_search_clear_history_ok),
                getString(R.string.city_select_search_clear_history_cancel),
                new DialogService.ConfirmDialogCallback() {
                    @Override
                    public void confirmCallBack() {
                        clearHistory();
                    }

                    @Override
                    public void cancelCallBack() {

                    }
                });
    }

    /**
     * The list is cleared in place, the adapter is refreshed and the empty state is shown; the
     * null check covers a call before loadHistory has run.
     */
    private void clearHistory() {
        if (historyList != null) {
            historyList.clear();
            searchAdapter.notifyHistory(historyList);
            historyClearView.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
            noHistoryView.setVisibility(View.VISIBLE);
        }
    }
}
