/*
 * Lists the user's feedback threads, newest first, and opens a thread's conversation screen when
 * one is clicked. On each resume, the client is registered first if any of the client, app or
 * device id preferences is empty. Once registration succeeds, or right away if all three ids are
 * present, the history is fetched with the stored app id and the account's BDUSS cookie. The
 * response is parsed into list models, sorted by time, and shown, with an empty-state label when
 * there are none. A click stores the thread id under `feedback_id`, the preference the
 * conversation screen reads to load that thread.
 */
package com.baidu.carlife.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.adpter.FeedbackAdapter;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.model.FeedbackListItemModel;
import com.baidu.carlife.network.FeedbackRegisterRequest;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackListFragment extends ContentFragment {

    private TextView noDataView;
    private ListView feedbackListView;
    private FeedbackAdapter feedbackAdapter;
    private ArrayList<FeedbackListItemModel> mDataList;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_galdera_myfeedback, null);
        setCommonTitleBar(mContentView, getString(R.string.myfeedback));
        noDataView = (TextView) mContentView.findViewById(R.id.lv_myfeedback_no_data);
        noDataView.setText(getStringUtil(R.string.myfeedback_no_data));
        feedbackListView = (ListView) mContentView.findViewById(R.id.lv_myfeedback_list);
        mDataList = new ArrayList<>();
        feedbackAdapter = new FeedbackAdapter(mDataList, getContext());
        feedbackListView.setAdapter(feedbackAdapter);
        feedbackListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The network check comes first, so without a connection neither the red-point
                // flag nor the selected id is changed.
                if (!AppInfo.getInstance().isNetworkAvailable()) {
                    ToastUtil2.showToast(getString(R.string.feedback_network_failure));
                    return;
                }
                PreferenceUtil2.getInstance().putBoolean("feedback_show_red_point", false);
                FeedbackListItemModel clickModel = feedbackAdapter.getFeedbackItem(i);
                // The id is saved as a string under the key that `FeedbackConversationFragment`
                // reads, before the next screen (fragment 555) is shown.
                PreferenceHelper.getInstance(getContext()).putString("feedback_id", clickModel.getId() + "");
                showFragment(555, null);
            }
        });
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        String clientId = PreferenceHelper.getInstance(getNaviActivity()).getString("feedback_clientid", "");
        String appId = PreferenceHelper.getInstance(getNaviActivity()).getString("feedback_appid", "");
        String deviceId = PreferenceHelper.getInstance(getNaviActivity()).getString("feedback_deviceid", "");
        // If any one of the three ids is missing, registration runs. The list then loads only from
        // the registration listener.
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(deviceId)) {
            FeedbackRegisterRequest request = new FeedbackRegisterRequest(getStringUtil(R.string.app_name), getNaviActivity());
            request.registerResponseListener(mFeedbackRetisterListener);
            request.toPostRequest();
        } else {
            loadFeedbackList();
        }
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isDay) {

    }

    public BaseJsonRequest.NetWorkResponseListener mFeedbackRetisterListener = new BaseJsonRequest.NetWorkResponseListener() {

        @Override
        public void onNetWorkResponse(int resultType) {
            // A result arriving after the fragment detached is dropped. A non-zero result type
            // loads nothing and shows no message.
            if (!isAdded()) {
                return;
            }
            if (0 == resultType) {
                loadFeedbackList();
            }
        }
    };


    private void loadFeedbackList() {
        // Without a network this returns silently: no loading dialog and no toast, so the previous
        // list stays as it was.
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            return;
        }
        LoadingDialogManager.getInstance().show(getString(R.string.progress_loading));
        StringBuilder uri = new StringBuilder();
        uri.append("https://ufosdk.baidu.com/?m=Client&a=getHistory&ajax=1");
        uri.append("&appid=").append(PreferenceHelper.getInstance(getNaviActivity()).getString("feedback_appid", ""));


        String bduss = NaviAccountUtils.getInstance().syncGetBduss();
        // The same token is set under both a lowercase and an uppercase cookie name for the host
        // from `ApiUrls`.
        HttpClient2.setCookie("bduss", bduss, ApiUrls.getPrivateFmHost());
        HttpClient2.setCookie("BDUSS", bduss, ApiUrls.getPrivateFmHost());
        HttpClient2.get(uri.toString(), new RequestCallback() {

            @Override
            public void onSuccess(int i, String s) {
                GalderaLogUtil.d("getMyFeedbackList", "response=" + s);
                LoadingDialogManager.getInstance().dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    // `optInt` yields 0 when `errno` is missing, so a response without it is
                    // treated as success.
                    int errNo = object.optInt("errno");
                    if (errNo == 0) {
                        if (noDataView != null) {
                            ArrayList<FeedbackListItemModel> models = parseFeedbackList(s);
                            int size = models.size();
                            // The empty-state label is shown only when parsing yields no items. A
                            // non-zero `errno` leaves the label and list untouched.
                            if (size > 0) {
                                noDataView.setVisibility(View.GONE);
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        }
                        feedbackAdapter.setData(parseFeedbackList(s));
                        feedbackAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, String s1) {
                GalderaLogUtil.d("getMyFeedbackList", "RESPONSE_ERROR");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onCookies(Map<String, String> map) {
            }
        });
    }

    /**
     * Builds the list newest first by insertion sort on time. Each item is inserted before the
     * first existing item with a smaller time, or appended if none is smaller. Example: times 5,
     * 9, 7 give [5], then [9,5], then [9,7,5]. Equal times keep arrival order. Missing fields
     * default through the opt getters. A `JSONException`, such as a missing `msg` array, returns
     * what was built so far.
     */
    private ArrayList<FeedbackListItemModel> parseFeedbackList(String result) {
        ArrayList<FeedbackListItemModel> dataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("msg");
            int size = array.length();
            long id;
            long time;
            String content;
            int newmsg;
            String appid;
            String replied;
            String lastmsg;
            FeedbackListItemModel listItemModel;
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                id = jsonObject.optLong("id");
                time = jsonObject.optLong("time");
                content = jsonObject.optString("content");
                newmsg = jsonObject.optInt("newmsg");
                appid = jsonObject.optString("appid");
                replied = jsonObject.optString("replied");
                lastmsg = jsonObject.optString("lastmsg");
                listItemModel = new FeedbackListItemModel(id, time, content, newmsg, appid, replied, lastmsg);
                int alreadySize = dataList.size();
                // The first item is added directly because the inner loop does not run on an empty
                // list.
                if (alreadySize == 0) {
                    dataList.add(listItemModel);
                }
                for (int j = 0; j < alreadySize; j++) {
                    FeedbackListItemModel itemModel = dataList.get(j);
                    if (listItemModel.getTime() > itemModel.getTime()) {
                        dataList.add(j, listItemModel);
                        break;
                    }
                    // When the last index is reached without finding a smaller time, the item has
                    // the oldest time so far and is appended at the end.
                    if (j == alreadySize - 1) {
                        dataList.add(listItemModel);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }
}
