/*
 * Shows the selectable video resolutions in a list and applies the one the user confirms.
 * refreshData loads the list once and picks the current size from the user setting, then the
 * white-list setting, then the default. It then re-expands at most one group, marks row types, and
 * adds or removes an adapt-mode entry at the top before handing the list to the adapter. A click
 * either leaves adapt mode, toggles a group's children through expandedItem and another refresh,
 * or stages a child's size in pendingResolution for a confirm dialog. Confirming saves the size,
 * refreshes, sends it to a connected box and asks the fragment to reconnect USB.
 */
package com.baidu.galdera.core.screen;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.galdera.R;
import com.baidu.galdera.adpter.ResolutionAdapter;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.screen.video.Resolution;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.fragment.VideoSettingFragment;
import com.baidu.carlife.music.utils.MusicPreference;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.VideoResolutionUtil;
import com.baidu.navi.util.StatisticManager;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.util.ArrayList;

public class VideoResolutionMode extends RelativeLayout implements AdapterView.OnItemClickListener, FocusHost {

    private ResolutionAdapter adapter;
    private ListView mListView;
    /**
     * Group row to show expanded on the next refresh, matched by size; when it is null or not
     * expanded, every group is collapsed.
     */
    private Resolution expandedItem;
    private VideoSettingFragment settingFragment;
    private boolean adaptive;
    private int[] currentResolution = new int[2];
    private int[] pendingResolution = new int[2];
    /**
     * Flat list the adapter shows: group rows, the children of the expanded group right after it,
     * and possibly a type-4 entry at index 0. Click positions index into it directly.
     */
    private ArrayList<Resolution> resolutionList = new ArrayList<Resolution>();
    private ListFocusArea mFocusListView;
    private FocusScrollBar mFocusScrollBar;
    private ListScrollBar mListScrollBar;

    /**
     * The layout is inflated into this view before init, because init looks up its children;
     * adaptive selects which list VideoResolutionUtil returns.
     */
    public VideoResolutionMode(VideoSettingFragment fg, boolean adaptive) {
        super(fg.getContext());
        this.adaptive = adaptive;
        settingFragment = fg;
        LayoutInflater.from(getContext()).inflate(R.layout.video_resolution_settring, this);
        init();
    }

    private void init() {
        mListView = (ListView) findViewById(R.id.video_resolution_list);
        adapter = new ResolutionAdapter(getContext());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListScrollBar = (ListScrollBar) findViewById(R.id.listScrollBar);
        // Scroll bar visibility is changed only when the custom manager is enabled; while driving,
        // the first argument is false.
        if (CustomManager.getInstance().isEnabled()) {
            mListScrollBar.setListScrollBarVisibility(!CustomManager.getInstance().isDriving(),
                    false);
        }
        mListScrollBar.setListView(mListView);
    }

    public void refreshData() {
        Resolution defaultResolution = VideoResolutionManager.getInstance().getDefaultResolution();
        // Without a default resolution nothing is updated, and the adapter keeps its previous
        // data.
        if (defaultResolution == null) {
            LogUtil2.debug("VideoResolution", "defaultResolution = null");
            return;
        }
        // The list is loaded only when empty, so the same row objects and their expand flags are
        // reused across refreshes.
        if (resolutionList == null || resolutionList.size() == 0) {
            resolutionList = VideoResolutionUtil.getResolutionList(adaptive);
        }

        if (resolutionList == null) {
            return;
        }
        int[] current = VideoResolutionManager.getInstance().getUserResolution();
        int[] defaultSetting = VideoResolutionManager.getInstance().getWhiteListResolution();

        // Fallback order is the saved user size, then the white-list size, then the default; with
        // neither saved, a 1280x720 default gives {1280, 720}.
        currentResolution = current;
        if (currentResolution == null) {
            currentResolution = defaultSetting;
            if (currentResolution == null && defaultResolution != null) {
                currentResolution = new int[]{defaultResolution.getWidth(), defaultResolution.getHeight()};
            }
        }

        // Drop previously expanded children and re-expand the selected group
        int i = 0;
        int count = resolutionList.size();
        // count is re-read after every remove or insert. Trace: rows [A, B, C], with expandedItem
        // the size of B and B holding two children, become [A, B, b1, b2, C]. i jumps from 1 past
        // the children to 4, so C is checked next and the new children are not removed in this
        // pass.
        while (i < count) {
            if (resolutionList.get(i).isChild()) {
                // i is not advanced, so the row that shifts into position i is checked next.
                resolutionList.remove(i);
                count = resolutionList.size();
            } else {
                resolutionList.get(i).setExpand(false);
                if (expandedItem != null && expandedItem.isExpand() && expandedItem.getChildCount() > 0
                        && resolutionList.get(i).sameSize(expandedItem)) {
                    resolutionList.get(i).setExpand(true);
                    resolutionList.addAll(i + 1, resolutionList.get(i).getChildren());
                    i += resolutionList.get(i).getChildCount();
                    count = resolutionList.size();
                }
                i++;
            }
        }

        // Types: 1 = default, 2 = recommended, 4 = adapt-mode entry, 0 = plain
        for (int j = 0; j < resolutionList.size(); j++) {
            Resolution r = resolutionList.get(j);
            // A default match wins over a white-list match; type-4 rows keep their type and all
            // others are reset to 0, so marks from an earlier refresh do not linger.
            if (r.matchesResolution(defaultResolution)) {
                resolutionList.get(j).setType(1);
            } else if (r.matchesSize(defaultSetting)) {
                resolutionList.get(j).setType(2);
            } else if (r.getType() != 4) {
                resolutionList.get(j).setType(0);
            }
        }
        updateSpecialEntry();
        adapter.setData(resolutionList, currentResolution);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps at most one type-4 entry at index 0, adding it when adapting is enabled in mode 2 and
     * removing it otherwise; relies on the list being non-empty.
     */
    private void updateSpecialEntry() {
        if (com.baidu.carlife.core.screen.video.ResolutionAdapter.getInstance().isAdaptEnabled() && com.baidu.carlife.core.screen.video.ResolutionAdapter.getInstance().getAdaptMode() == 2) {
            if (resolutionList.get(0).getType() != 4) {
                Resolution entry = new Resolution();
                entry.setType(4);
                entry.setVehicleChannel(VideoResolutionManager.getInstance().getCurrentVehicleChannel());
                resolutionList.add(0, entry);
            }
        } else if (resolutionList.get(0).getType() == 4) {
            resolutionList.remove(0);
        }
    }

    @Override
    public void refreshView() {
        refreshData();
    }

    @Override
    public FocusItem getFocusViewGroup() {
        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(mListView, 6);
        }
        return mFocusListView;
    }

    @Override
    public FocusItem getRightFocusGroup() {
        // The scroll-bar group is created only while a connection is available; until then this
        // returns null, but once created it is returned regardless.
        if (CustomManager.getInstance().isConnectionAvailable()) {
            if (mFocusScrollBar == null) {
                mFocusScrollBar = new FocusScrollBar(mListScrollBar, 5);
            }
        }
        return mFocusScrollBar;
    }

    /**
     * The dialog text depends on whether the connection is ready; the change itself is applied
     * only inside the callback.
     */
    private void confirmResolution(Resolution r) {
        String dialogStr = "切换后重启车机或者将转换盒重连车机即可生效，若投屏出现异常，请调低分辨率。";
        boolean value = ConnectManager2.getInstance().getReady();
        if (!value) {
            dialogStr = "设置将在下次连接生效，若出现卡顿、黑屏等情况，可断连后在手机APP中降低分辨率。";
        }
        settingFragment.showConfirmDialog("您确定进行投屏分辨率设置吗？", dialogStr, new ClickCallback() {
            @Override
            public void onClick() {
                String screenSize = pendingResolution[0] + "*" + pendingResolution[1];
                // Statistics depend on width alone: going from 1280 to 1920 wide logs the first
                // event with "1920*1080", a narrower width logs the second, and an equal width
                // logs nothing.
                if (pendingResolution[0] > currentResolution[0]) {
                    StatisticManager.onEvent("DISCOVER_XTSZ_0003", screenSize);
                } else if (pendingResolution[0] < currentResolution[0]) {
                    StatisticManager.onEvent("DISCOVER_XTSZ_0004", screenSize);
                }

                // Type 1 marks the default row, so only picking a non-default size records that
                // the user set a resolution.
                if (r.getType() != 1) {
                    MusicPreference.INSTANCE.setHasSetResolution(true);
                }
                currentResolution[0] = pendingResolution[0];
                currentResolution[1] = pendingResolution[1];
                // Saving must come before refreshData, which re-reads the user resolution to
                // decide the selected row.
                VideoResolutionManager.getInstance().saveUserResolution(currentResolution[0], currentResolution[1]);
                refreshData();
                // Does nothing unless the connection is ready.
                sendResolutionToBox(currentResolution[0], currentResolution[1]);
                settingFragment.autoUsbReconnection();
            }
        });
    }

    /**
     * Packs width, height and a frame rate of 10 into an encoder-info protobuf and wraps it as
     * service type 102401 with its serialized length. It then hands it to the SDK as a Message
     * whose what is that service type and whose arg1 is 1001.
     */
    private void sendResolutionToBox(int width, int height) {
        LogUtil2.debug("VideoSettingFragment", "sendWH2Box width =  " + width + " , height = " + height
                + " , connectType = " + ConnectManager2.getInstance().getReady());
        boolean value = ConnectManager2.getInstance().getReady();
        if (value) {
            ConnectMessage connectMessage = new ConnectMessage(true);
            connectMessage.setServiceType(102401);
            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.Builder builder =
                    GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.newBuilder();
            builder.setWidth(width);
            builder.setHeight(height);
            builder.setFrameRate(10);
            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo galderaVideoEncoderInfo = builder.build();
            connectMessage.setProtoMsg(galderaVideoEncoderInfo);
            connectMessage.setLength(galderaVideoEncoderInfo.getSerializedSize());
            Message message = Message.obtain(null, connectMessage.getServiceType(),
                    1001, 0, connectMessage);
            GaldeRaSdk.getInstance().sendMessage(message);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {
        // Positions match resolutionList because refreshData gives the adapter this list.
        Resolution item = resolutionList.get(pos);
        if (item.getType() == 4) {
            // Leaving adapt mode sets mode 0 and lets the fragment rebuild its views.
            com.baidu.carlife.core.screen.video.ResolutionAdapter.getInstance().setAdaptMode(0);
            settingFragment.refrshView();
        } else if (!item.isChild()) {
            // Since there is only one expandedItem, opening a group collapses any other on the
            // refresh; clicking an open group sets the flag false and collapses it.
            expandedItem = new Resolution(item);
            expandedItem.setExpand(!item.isExpand());
            refreshData();
        } else if (item.getWidth() > 0 && item.getHeight() > 0) {
            // Clearing expandedItem collapses the group on the refresh that follows confirmation.
            expandedItem = null;
            pendingResolution[0] = item.getWidth();
            pendingResolution[1] = item.getHeight();
            confirmResolution(item);
        }
    }
}
