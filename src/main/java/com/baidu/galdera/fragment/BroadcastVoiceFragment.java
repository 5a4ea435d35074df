/*
 * Runs a text-to-speech voice packet screen. The list shows downloaded packets first: the four
 * built-in presets and packets restored from a saved '#'-joined order. Packets fetched page by
 * page from a remote catalogue follow them. A tap on a downloaded packet switches the TTS voice. A
 * tap on a remote packet starts a download through a bound DownloadService. In edit mode, a tap on
 * a downloaded non-preset deletes its file and moves it back to the remote part. The calls run in
 * this order: onCreate binds the service, onCreateContentView finds the views, onStart runs
 * initData to build the lists and start the fetch, onDestroyView saves the order and unregisters,
 * and onDestroy unbinds. State is shared through three lists and several PreferenceStores keyed by
 * packet id.
 */
package com.baidu.galdera.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.R;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.adpter.VoicePacketAdapter;
import com.baidu.carlife.arch.util.AppExecutors;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.model.VoicePacketModel;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.Md5Util;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.util.voicepacketdownload.DownloadManager2;
import com.baidu.carlife.util.voicepacketdownload.DownloadObserver;
import com.baidu.carlife.util.voicepacketdownload.DownloadService;
import com.baidu.carlife.util.voicepacketdownload.ImageDownloadUtil;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.galdera.util.voicepacketdownload.VoiceDownloadNotifier;
import com.baidu.galdera.util.voicepacketdownload.VoicePacketTTSSwitcher;
import com.baidu.galdera.view.CommonTipView;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.util.listener.NetworkListener;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音包管理页面
 */

public class BroadcastVoiceFragment extends ContentFragment {
    private static String TAG = BroadcastVoiceFragment.class.getSimpleName();

    /**
     * Rows map to lists by index: row 0 and row downloadedList.size()+1 hold no packet, downloaded
     * packets fill rows 1 to downloadedList.size(), and remote packets start at
     * downloadedList.size()+2.
     */
    private ListView voiceListView;
    /**
     * Rebuilt as downloadedList followed by remoteList whenever either one changes.
     */
    private ArrayList<VoicePacketModel> displayList;
    /**
     * Catalogue packets not yet downloaded. They are appended page by page on the main thread and
     * removed once a download finishes.
     */
    private ArrayList<VoicePacketModel> remoteList;
    /**
     * Presets plus restored or finished downloads. Its order is what saveVoiceOrder persists.
     */
    private ArrayList<VoicePacketModel> downloadedList;
    /**
     * Models queued for a retry once the network is available again. It is recreated in initData
     * and drained by mHandler.
     */
    public static ArrayList<VoicePacketModel> mNetExceptionVoicePacketList;
    private ImageButton mBtnBack;
    private ImageButton mBtnEdit;
    private TextView mFinish;

    private CurrentVoiceBroadcast currentVoiceReceiver;

    private PreferenceStore settingsStore;
    private static String currentVoiceKey = "currentvoice";
    /**
     * Key under which saveVoiceOrder stores the downloaded ids joined by '#'.
     */
    private static String voiceOrderKey = "voiceorder";

    /**
     * Each of these stores is keyed by packet id and holds one property per packet: display name,
     * download url, byte size, download state or image path.
     */
    private PreferenceStore voiceNameStore;
    private PreferenceStore voiceUrlStore;
    private PreferenceStore voiceSizeStore;
    private PreferenceStore downloadStateStore;
    private PreferenceStore imagePathStore;

    /**
     * Both folders sit on external storage. isExistVoice and resetVoicePacket look up packet files
     * in voicePacketsDir.
     */
    private static String voiceImagesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduGaldera" + File.separator + "VoiceImages";
    private static String voicePacketsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduGaldera" + File.separator + "VoicePackets";

    private VoicePacketAdapter voiceAdapter;

    /**
     * Only the latest observer built by registerObserver is kept here. Earlier ones stay
     * registered with the binder under their own model.
     */
    private DownloadObserver downloadListener;
    private boolean mIsEditable = false;
    /**
     * Static flag set in onResume and cleared in onPause. Observer callbacks and updateSingleRow
     * skip list updates while it is false.
     */
    public static boolean isShown = false;
    private CommonTipView mTipView;
    /**
     * Set while a catalogue fetch started from the tip view is in progress, so repeated taps do
     * not start parallel fetches.
     */
    private boolean mIsRequesting = false;
    private FocusArea mFocusTitlebar;
    private ListFocusArea mFocusListView;
    private ListScrollBar mListScrollBar;
    private FocusScrollBar mFocusScrollBar;

    /**
     * Attached to the title bar focus area. DPAD down moves focus into the list and selects row 1,
     * the first packet row, skipping the empty row 0.
     */
    private View.OnKeyListener mUpKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    voiceListView.requestFocus();
                    voiceListView.setSelection(1);
                    return true;
                }
            }
            return false;
        }
    };

    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Lets focus jump over the empty row between the two parts of the list. Example
                // with 5 downloaded packets: key code 300 on row 5 sends DPAD down twice and lands
                // on row 7. Key code 301 on row 7 sends DPAD up twice and lands on row 5.
                int selectionPosition = voiceListView.getSelectedItemPosition();
                switch (keyCode) {
                    case 300:
                        if (selectionPosition == downloadedList.size()) {
                            voiceListView.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, event);
                            voiceListView.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, event);
                            return true;
                        }
                        break;
                    case 301:
                        if (selectionPosition == downloadedList.size() + 2) {
                            voiceListView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, event);
                            voiceListView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, event);
                            return true;
                        } else if (selectionPosition == 1) {
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    };

    private MsgHandler mHandler = new MsgHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For message code 5555, once AppInfo reports the network available, every queued
            // model is handed back to toggleDownload and the queue is emptied. If the network is
            // still down, the queue is kept for the next message.
            if (msg.what == 5555) {
                LogUtil2.debug("Handler", new Object[]{" in case NetworkListener.MSG_TYPE_NET_WORK_CHANGE"});
                int networkType = msg.arg1;

                int connectStatus = msg.arg2;

                LogUtil2.debug("Handler", "network TYPE=" + networkType + "connectStatus=" + connectStatus);
                boolean isAvailable = AppInfo.getInstance().isNetworkAvailable();
                if (isAvailable) {
                    int size = mNetExceptionVoicePacketList.size();
                    for (int i = 0; i < size; i++) {
                        VoicePacketModel model = mNetExceptionVoicePacketList.get(i);
                        downloadBinder.toggleDownload(model);
                    }
                    mNetExceptionVoicePacketList.clear();
                }
            }
        }

        @Override
        public void careAbout() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts in onCreate because the connection is asynchronous. downloadBinder stays
        // null until onServiceConnected, so every use below checks it first.
        bindDownloadService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers are dropped before unbinding, so no callback reaches this fragment after it is
        // destroyed.
        if (null != downloadBinder) {
            downloadBinder.clearObserver();
            downloadBinder = null;
        }
        try {
            // unbindService throws when the connection is not bound, so the exception is only
            // printed.
            getActivity().unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        LogUtil2.debug(TAG + "XX", "onCreateContentView");
        mContentView = inflater.inflate(R.layout.fragment_broadcast_voice, null);
        initview();
        bindEvents();
        return mContentView;
    }

    @Override
    protected void onUpdateStyle(boolean updateFlag) {

    }

    @Override
    protected void onUpdateOrientation(int orientaion) {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    public void onInitFocusAreas() {
        LogUtil2.debug(TAG + "XX", "onInitFocusAreas");
        // Focus areas are built only when this fragment is the current one. Each area is created
        // once and reused on later calls.
        if (fragmentType != getCurrentFragmentType()) return;
        if (mFocusTitlebar == null) {
            mFocusTitlebar = new FocusArea(mContentView.findViewById(R.id.common_title_bar), 2);
            mFocusTitlebar.addSubView(mContentView.findViewById(R.id.ib_left)).addSubView(mContentView.findViewById(R.id.ib_right)).addSubView(mContentView.findViewById(R.id.tv_over_right_imgbtn));
            // The tip view joins the title bar focus group only when CustomManager reports a
            // connection, which is also when it gets its own click listener in initview.
            if (CustomManager.getInstance().isConnectionAvailable()) {
                mFocusTitlebar.addSubView(mTipView);
            }
            mFocusTitlebar.setOnKeyListener(mUpKeyListener);
        }
        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(voiceListView, 6);
            mFocusListView.setOnKeyListener(mOnKeyListener);
        }

        // When custom mode is enabled, a third focus area wraps the list scroll bar. The list area
        // gets the initial focus in both cases.
        if (CustomManager.getInstance().isEnabled()) {
            if (mFocusScrollBar == null) {
                mFocusScrollBar = new FocusScrollBar(mListScrollBar, 5);
            }
            FocusManager.getInstance().setFocusAreas(mFocusTitlebar, mFocusListView, mFocusScrollBar);
        } else {
            FocusManager.getInstance().setFocusAreas(mFocusTitlebar, mFocusListView);
        }
        FocusManager.getInstance().requestFocus(mFocusListView);
        super.onInitFocusAreas();
    }


    /**
     * Called from onStart, so lists, stores, adapter and network handler are set up again on
     * every start; the receiver is registered once per view. onDestroyView undoes the handler and
     * receiver.
     */
    private void initData() {
        isShown = true;
        displayList = new ArrayList<>();
        downloadedList = new ArrayList<>();
        remoteList = new ArrayList<>();
        mNetExceptionVoicePacketList = new ArrayList<>();

        downloadStateStore = new PreferenceStore("voicePacket", getContext());
        voiceNameStore = new PreferenceStore("voicePacketName", getContext());
        imagePathStore = new PreferenceStore("voiceImageName", getContext());
        settingsStore = new PreferenceStore("BroadcastVoice", getContext());
        voiceSizeStore = new PreferenceStore("voicePacketSize", getContext());
        voiceUrlStore = new PreferenceStore("voiceDownloadUrl", getContext());

        voiceAdapter = new VoicePacketAdapter(displayList, downloadedList, remoteList, getContext());
        VoiceDownloadNotifier.getInstance().setActivity(mActivity);
        NetworkListener.registerMessageHandler(mHandler);
        voiceListView.setAdapter(voiceAdapter);
        voiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row 0 and the empty row after the downloaded packets carry no model, so taps on
                // them are ignored.
                if (position == 0) {
                    return;
                }

                if (position == downloadedList.size() + 1) {
                    return;
                }

                VoicePacketModel selectedItem = voiceAdapter.getPacket(position);

                if (downloadedList.contains(selectedItem)) {
                    // 只有编辑模式下才可以删除
                    if (mIsEditable) {
                        // Presets 0 to 3 can never be deleted. The packet currently used by TTS is
                        // also kept.
                        if (selectedItem.id.equals("0") || selectedItem.id.equals("1") || selectedItem.id.equals("2")
                                || selectedItem.id.equals("3")) {
                            return;
                        }
                        if (!voiceAdapter.isCurrentTtsVoice(selectedItem.id)) {
                            resetVoicePacket(selectedItem);
                        }
                    } else {
                        // Presets select a bundled file by name. Packet "2-204082" goes through
                        // applyVoicePacket with the whole model. Any other id is played from its
                        // ".dat" file in voicePacketsDir.
                        if (selectedItem.id.equals("0")) {
                            VoicePacketTTSSwitcher.getInstance().switchVoicePacket(null, null, "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat");
                        } else if (selectedItem.id.equals("1")) {
                            VoicePacketTTSSwitcher.getInstance().switchVoicePacket(null, null, "bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat");
                        } else if (selectedItem.id.equals("2")) {
                            VoicePacketTTSSwitcher.getInstance().switchVoicePacket(null, null, "bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat");
                        } else if (selectedItem.id.equals("3")) {
                            VoicePacketTTSSwitcher.getInstance().switchVoicePacket(null, null, "bd_etts_common_speech_ftm_mand_eng_high_am-emph16k-tiny-v2_v3.5.0_20190712.dat");
                        } else if (selectedItem.id.equals("2-204082")) {
                            VoicePacketTTSSwitcher.getInstance().applyVoicePacket(selectedItem);
                        } else {
                            String voiceFilePath = voicePacketsDir + File.separator + selectedItem.id + ".dat";
                            VoicePacketTTSSwitcher.getInstance().switchVoicePacket(voiceFilePath, null, null);
                        }
                    }
                } else if (remoteList.contains(selectedItem)) {
                    // Remote packets cannot be downloaded in edit mode. Downloads also need both
                    // storage permissions; without them a permission request message is dispatched
                    // instead.
                    if (mIsEditable) {
                        return;
                    }

                    if (!PermissionHelper.getInstance().checkPermissionsVarargs(getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_READ_WRITE);
                        return;
                    }

                    checkUseWifiToDownLoad(selectedItem);
                }
            }
        });


        // The lists are filled from local data first, so downloaded packets show before the remote
        // fetch returns.
        loadLocalVoiceOrder();
        DownloadManager2.getInstance().clearObservers();
        // The catalogue is fetched on a new thread only when the "AllowDownloadVoicePacket"
        // setting is true; it defaults to true. This fetch does not set mIsRequesting.
        if ((boolean) settingsStore.get("AllowDownloadVoicePacket", true)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String base = "https://voice-api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0";
                    requestVoicePacketList(base);
                }
            }, getClass().getName() + "-getVoicePacketThread");

            thread.start();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.galdera.currentvoicebroadcast");
        // The null check keeps a second onStart from registering another receiver while one is
        // still registered. onDestroyView unregisters it and clears the field.
        if (this.currentVoiceReceiver == null) {
            this.currentVoiceReceiver = new CurrentVoiceBroadcast();
            getActivity().registerReceiver(this.currentVoiceReceiver, intentFilter);
        }
        mListScrollBar.setListView(voiceListView,false);
    }

    /**
     * Presets always count as present without a file check. Other ids match a file in the packet
     * folder named the id, alone or with an extension (such as ".dat").
     */
    public boolean isExistVoice(String fileId) {
        if(isBaseModeIs(fileId)){
            return true;
        }
        boolean result = false;
        File voicePacketSD = Environment.getExternalStorageDirectory();
        if (voicePacketSD != null) {
            String sPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            String mPath = sPath + File.separator + "BaiduGaldera" + File.separator + "VoicePackets";
            File path = new File(mPath);
            if (path.exists()) {
                File[] fileArr = path.listFiles();
                if (fileArr != null) {
                    for (File file : fileArr) {
                        String fileName = file.getName();
                        // The dot is required, so id "12" matches "12" and "12.dat" but not
                        // "123.dat". The loop keeps scanning after a match, but the result stays
                        // true.
                        if (fileName.equals(fileId) || fileName.startsWith(fileId + ".")) {
                            result = true;
                        }
                    }
                }

            }
        }
        return result;
    }

    /**
     * Restores downloaded packets from the saved order, then appends the presets and shows the
     * downloaded part.
     */
    private void loadLocalVoiceOrder() {
        String voiceOrder = (String) settingsStore.get(voiceOrderKey, "");
        // With an empty saved value, split returns one empty string, so the isEmpty check skips
        // the loop. Trailing empty parts are dropped: "5#0#1#2#3#" yields five ids.
        String[] voiceOrderList = voiceOrder.split("#");
        int size = voiceOrderList.length;
        LogUtil2.debug(TAG, "initLocaldata voiceOrder=" + voiceOrder + "Size=" + size);
        if (!voiceOrder.isEmpty()) {
            for (int i = 0; i < size; i++) {
                String voiceId = voiceOrderList[i];
                if (!voiceId.isEmpty()) {
                    if(isExistVoice(voiceId)){
                        // Presets in the saved order are skipped here because addBaseModel appends
                        // them afterwards. So restored packets always come before the presets.
                        if (!isBaseModeIs(voiceId)) {
                            VoicePacketModel packet = new VoicePacketModel();
                            packet.id = voiceId;
                            // A packet is restored only if its file exists and its stored state is
                            // 4. A missing entry reads as -2 and is skipped.
                            int state = (int) downloadStateStore.get(voiceId, -2);
                            if (state == 4) {
                                packet.downloadState = 4;
                                packet.name = (String) voiceNameStore.get(packet.id, " ");
                                packet.url = (String) voiceUrlStore.get(packet.id, "");
                                downloadedList.add(packet);
                                LogUtil2.debug(TAG, packet.id + "添加到已下载");
                            }
                        }
                    }
                }
            }
        }

        addBaseModel();
        displayList.addAll(downloadedList);
        voiceAdapter.notifyDataSetChanged();
        // Row 1, the first packet, is selected only while GaldeRaSdk reports a connection.
        if (GaldeRaSdk.getInstance().isConnected()) {
            voiceListView.setSelection(1);
        }
    }

    /**
     * Reattaches observers to downloads already held by DownloadManager2 whose model is in
     * remoteList, matched with contains. Without this, their rows would stop updating after the
     * list is rebuilt.
     */
    private void registerPendingObservers() {
        for (Map.Entry<String, DownloadManager2.DownloadTask> downloadTaskEntry : DownloadManager2.getInstance().getTaskMap().entrySet()) {
            DownloadManager2.DownloadTask task = downloadTaskEntry.getValue();
            if (remoteList.contains(task.model)) {
                registerObserver(task.model);
            }
        }
    }

    /**
     * Appends the four presets, ids "0" to "3", as downloaded with state 4. It also rewrites their
     * names and image paths in the stores. Each call adds four more models, so it runs once per
     * list rebuild in loadLocalVoiceOrder.
     */
    public void addBaseModel() {
        //添加预置语音包
        VoicePacketModel packet0 = new VoicePacketModel();
        packet0.id = "0";
        packet0.name = "标准女声";
        packet0.downloadState= 4;
        imagePathStore.put(packet0.id, voiceImagesDir + File.separator + "0.jpg");
        voiceNameStore.put(packet0.id, packet0.name);
        //加入已下载列表
        downloadedList.add(packet0);

        VoicePacketModel packet1 = new VoicePacketModel();
        packet1.id = "1";
        packet1.name = "台湾女声";
        packet1.downloadState= 4;
        imagePathStore.put(packet1.id, voiceImagesDir + File.separator + "1.jpg");
        voiceNameStore.put(packet1.id, packet1.name);
        //加入已下载列表
        downloadedList.add(packet1);

        VoicePacketModel packet2 = new VoicePacketModel();
        packet2.id = "2";
        packet2.name = "鸽子语音包";
        packet2.downloadState= 4;
        imagePathStore.put(packet2.id, voiceImagesDir + File.separator + "2.jpg");
        voiceNameStore.put(packet2.id, packet2.name);
        downloadedList.add(packet2);


        VoicePacketModel packet3 = new VoicePacketModel();
        packet3.id = "3";
        packet3.name = "冯提莫语音包";
        packet3.downloadState= 4;
        imagePathStore.put(packet3.id, voiceImagesDir + File.separator + "3.jpg");
        voiceNameStore.put(packet3.id, packet3.name);
        downloadedList.add(packet3);
    }

    /**
     * Returns true only for the preset ids "0", "1", "2" and "3". Other code uses this to skip
     * file checks and block deletion.
     */
    public boolean isBaseModeIs(String id) {
        if (id.equals("0") || id.equals("1") || id.equals("2") || id.equals("3")) {
            return true;
        }
        return false;
    }

    /**
     * Builds an observer for one model and registers it with the download binder. Most events only
     * rebind that model's row through updateSingleRow.
     */
    public void registerObserver(final VoicePacketModel model) {
        LogUtil2.debug(TAG, "registerObserver" + model.name + model.id);
        downloadListener = new DownloadObserver() {
            @Override
            public void onStop(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onStop");
                updateSingleRow(voiceListView, model);
            }

            @Override
            public void onStart(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onStart");
                updateSingleRow(voiceListView, model);
            }

            @Override
            public void onProgress(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onProgress");
                updateSingleRow(voiceListView, model);
            }

            @Override
            public void onPrepare(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onPrepare");
                updateSingleRow(voiceListView, model);
            }

            @Override
            public void onFinish(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onFinish");
                // When a download finishes, the model moves from the remote part to the front of
                // downloadedList, at most once. displayList is rebuilt only while the screen is
                // shown.
                remoteList.remove(model);

                if (!downloadedList.contains(model)) {
                    downloadedList.add(0, model);
                }

                if (isShown) {
                    displayList.clear();
                    displayList.addAll(downloadedList);
                    displayList.addAll(remoteList);
                    voiceAdapter.notifyDataSetChanged();
                }
                if (voiceListView != null) {
                    // The selection returns to row 1 so focus stays on a valid packet row after
                    // the rows shift.
                    voiceListView.setSelection(1);
                }
            }

            @Override
            public void onError(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onError");
                updateSingleRow(voiceListView, model);
            }

            @Override
            public void onDelete(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onDelete");
                updateSingleRow(voiceListView, model);
            }

            @Override
            public void onNetException(VoicePacketModel model) {
                LogUtil2.debug(TAG, model.id + "onNetException");
                LogUtil2.debug("Handler", "网络异常:model.name=" + model.name + "model.downloadState=" + model.downloadState);
                updateSingleRow(voiceListView, model);
            }
        };

        // If the service is not yet connected, the observer is not registered and the row gets no
        // progress updates for this model.
        if (downloadBinder != null)
            downloadBinder.observe(model, downloadListener);
    }

    /**
     * Finds the views and sets up the title bar and the retry tip view. It runs in
     * onCreateContentView, before initData, which uses voiceListView and mListScrollBar.
     */
    private void initview() {
        mBtnBack = mContentView.findViewById(R.id.ib_left);
        mListScrollBar = mContentView.findViewById(R.id.listScrollBar);
        setCommonTitleBar(mContentView, StyleManager.getString(R.string.tts_setting_broadcast_voice));
        mTipView = new CommonTipView(mActivity);
        // Retry: without network only a toast is shown. Otherwise remoteList is cleared and a
        // fresh fetch starts from page 1, unless one is already running.
        mTipView.setCommonTipCallBack(new CommonTipView.ButtonClickCallback() {
            @Override
            public void onBtnClick() {
                boolean isAvailable = AppInfo.getInstance().isNetworkAvailable();
                if (!isAvailable) {
                    ToastUtil2.showToast(getString(R.string.no_network_txt));
                    return;
                }
                remoteList.clear();
                if (!mIsRequesting) {
                    mIsRequesting = true;
                    String base = "https://voice-api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0";
                    requestVoicePacketList(base);
                }

            }
        });
        // When a connection is available, the whole tip view also gets this retry behaviour,
        // because it is then part of the title bar focus group.
        if (CustomManager.getInstance().isConnectionAvailable()) {
            mTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isAvailable = AppInfo.getInstance().isNetworkAvailable();
                    if (!isAvailable) {
                        ToastUtil2.showToast(getString(R.string.no_network_txt));
                        return;
                    }
                    remoteList.clear();
                    if (!mIsRequesting) {
                        mIsRequesting = true;
                        String base = "https://voice-api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0";
                        requestVoicePacketList(base);
                    }
                }
            });
        }

        mTipView.prepareTip(R.string.module_music_content_null_hint, R.string.module_music_content_reconnect);
        mTipView.showTip(true);

        mBtnEdit = mContentView.findViewById(R.id.ib_right);
        mBtnEdit.setImageDrawable(getDrawableBySkin(R.drawable.com_ic_edit));
        DensityUtil.getInstance().setBackgroundImage(mBtnEdit, StateDrawableFactory.createItemDrawable(mActivity));
        mBtnEdit.setVisibility(View.VISIBLE);

        mFinish = mContentView.findViewById(R.id.tv_over_right_imgbtn);
        DensityUtil.getInstance().setBackgroundImage(mFinish, StateDrawableFactory.createItemDrawable(mActivity));
        mFinish.setTextColor(getColorBySkin(R.color.cl_other_c));
        voiceListView = mContentView.findViewById(R.id.lv_voice_packet);
    }

    /**
     * Shows the speed and pitch inputs. Their button applies both values to the TTS engine.
     */
    private void initSpeedPitchSettings() {
        View seekContainer = mContentView.findViewById(R.id.ll_test_set_speed);
        seekContainer.setVisibility(View.VISIBLE);
        final EditText mSetSpeedInput = (EditText) mContentView.findViewById(R.id.et_speed_input);
        final EditText mSetPitchInput = (EditText) mContentView.findViewById(R.id.et_pitch_input);
        Button button = (Button) mContentView.findViewById(R.id.but_set_speed);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String speed = mSetSpeedInput.getText().toString().trim();
                String pitch = mSetPitchInput.getText().toString().trim();
                // Both fields must be non-empty and all digits, or nothing is applied. A single
                // empty or non-numeric field blocks both values.
                if (!TextUtils.isEmpty(speed) && !TextUtils.isEmpty(pitch) && TextUtils.isDigitsOnly(speed) && TextUtils.isDigitsOnly(pitch)) {
                    NavEngine.getInstance().setTtsSpeed(Integer.parseInt(speed));
                    NavEngine.getInstance().setTtsPitch(Integer.parseInt(pitch));
                    ToastUtil2.showToast("语速：" + speed + ";音高：" + pitch + "；设置成功");
                }
            }
        });
    }

    /**
     * Rebinds the visible row of one remote model in place instead of refreshing the whole
     * adapter.
     */
    public void updateSingleRow(ListView listView, VoicePacketModel model) {
        if (!isShown) {
            return;
        }
        String updateModelId = model.id;
        // An id not found in remoteList leaves order at -1, and no row is rebound.
        int order = -1;
        int size = remoteList.size();
        for (int i = 0; i < size; i++) {
            if (remoteList.get(i).id.equals(updateModelId))
                order = i;
        }
        if (order < 0) {
            return;
        }
        LogUtil2.debug(TAG, "更新第" + order + "个条目");
        // Converts the remote index into a list row and then into a child index. Example: 5
        // downloaded packets and order 2 give row 9; with the first visible row at 4 this is child
        // 5. It is rebound only if fewer than 6 children are ruled out, that is, childCount is at
        // least 6.
        int posi = downloadedList.size() + 2 + order;
        if (listView != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int curPosition = posi - firstVisiblePosition;
            int childCount = listView.getChildCount();
            // Rows outside the visible children are skipped; the adapter binds them when they
            // scroll into view.
            if (curPosition < 0 || curPosition >= childCount) {
                return;
            }
            Object viewHolderData = listView.getChildAt(curPosition).getTag();
            voiceAdapter.bindPacket(model, (VoicePacketAdapter.VoicePacketViewHolder) viewHolderData);
        }
    }


    /**
     * Picks between confirming and downloading at once. The check is repeated on the network
     * thread because the driving state can change in between.
     */
    public void checkUseWifiToDownLoad(final VoicePacketModel packet) {
        // When AppInfo.getNetWorkType() returns 1 and the packet's downloadState is not 2, the
        // user must confirm in a dialog first. While driving, only the driving toast is shown.
        if (AppInfo.getNetWorkType() == 1 && packet.downloadState != 2) {
            LogUtil2.debug(TAG, "checkUseWifiToDownLoad MOBILE");
            if (CustomManager.getInstance().isDriving()) {
                CustomManager.getInstance().showDrivingToast();
            } else {
                showWifiDownloadDialog(packet);
            }
        } else {
            LogUtil2.debug(TAG, "checkUseWifiToDownLoad WIFI ->> check download immediately");
            AppExecutors.getInstance().runOnNetwork(new Runnable() {
                @Override
                public void run() {
                    if (CustomManager.getInstance().isDriving()) {
                        CustomManager.getInstance().showDrivingToast();
                    } else {
                        downloadVoicePacket(packet);
                    }
                }
            });
        }
    }

    private void showWifiDownloadDialog(final VoicePacketModel packet) {
        final CommonDialog commonDialog = new CommonDialog(mActivity);
        // Confirm starts the download on the network executor. Cancel only closes the dialog.
        showDialog(commonDialog.setFirstBtnText(R.string.alert_confirm).setSecondBtnText(R.string.alert_cancel).setContentMessage(R.string.alert_check_use_wifi_to_download).setOnFirstBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                AppExecutors.getInstance().runOnNetwork(new Runnable() {
                    @Override
                    public void run() {
                        downloadVoicePacket(packet);
                    }
                });
            }
        }).setOnSecondBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                dismissDialog();
            }
        }));
    }


    /**
     * Resolves the packet's download url, then registers its observer and hands it to the download
     * binder.
     */
    private void downloadVoicePacket(final VoicePacketModel packet) {
        boolean isAvailable = AppInfo.getInstance().isNetworkAvailable();
        if (!isAvailable) {
            ToastUtil2.showToast(getString(R.string.no_network_txt));
            return;
        }
        // Id "9999" uses a fixed url and skips the request. All other ids ask the server for the
        // url.
        if (packet.id.equals("9999")) {
            packet.url = HttpClient2.target("https://voice-cdn.example/lbsnavi/prod/tts/maidou/1.0.0.1.dat").toString();
            voiceUrlStore.put(packet.id, packet.url);
            LogUtil2.debug(TAG, "voice_name=" + packet.name + "voice_url=" + packet.url);
            registerObserver(packet);
            if (downloadBinder != null) {
                downloadBinder.toggleDownload(packet);
            }
        } else {
            // The sign field is the lowercase MD5 of the joined request fields. The form repeats
            // those fields, so the server can check them against the sign.
            String str = "ttstts_id=" + packet.id + "&sid=2&app_version=8.4.7&os=0" + "SIGN_SECRET_PLACEHOLDER";
            String SignStr = Md5Util.toMd5(str).toLowerCase();
            FormBody build = new FormBody.Builder().add("tts_id", packet.id).add("sid", "2").add("app_version", "8.4.7").add("os", "0").add("sign", SignStr).build();
            Request request = new Request.Builder().url(HttpClient2.target("https://voice-api.example/opn/pvn/download")).post(build).build();
            // Uses the client created in requestVoicePacketList, or creates one if no list
            // request has run.
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            // The request is asynchronous. A failure only shows a toast, and a reply without
            // data.voice_url is printed and dropped, so no download starts in either case.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    LogUtil2.debug(TAG, "download url onFailure >>> e: " + e.toString());
                    ToastUtil2.showToast(StyleManager.getString(R.string.no_network_txt));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String info = response.body().string();
                    try {
                        JSONObject lang = new JSONObject(info);
                        JSONObject dataTemp = lang.getJSONObject("data");
                        packet.url = dataTemp.getString("voice_url");
                        // The url is stored before the download starts, so it is saved under the
                        // packet id even if the fragment goes away.
                        voiceUrlStore.put(packet.id, packet.url);
                        LogUtil2.debug(TAG, "voice_name=" + packet.name + "voice_url=" + packet.url);
                        registerObserver(packet);
                        if (downloadBinder != null) {
                            downloadBinder.toggleDownload(packet);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Compares the calling thread with the thread that owns the main looper.
     */
    public static boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }


    /**
     * Receives the action registered in initData and refreshes every row of the adapter.
     */
    class CurrentVoiceBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            voiceAdapter.notifyDataSetChanged();
        }
    }


    private void bindEvents() {

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, back only leaves edit mode. Otherwise speech is stopped before
                // leaving the page.
                if (mIsEditable) {
                    quiteEditMode();
                } else {
                    NavEngine.getInstance().stopTTS();
                    pageBack(mModuleFrom);
                }
            }
        });

        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsEditable = true;
                updateEditBtn();
            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quiteEditMode();
            }
        });


    }

    /**
     * Shows either the edit button or the finish button and moves title bar focus to the visible
     * one. When no connection is reported, that button also becomes the focus area's current view.
     * The adapter gets the same flag so the rows redraw for the mode.
     */
    private void updateEditBtn() {
        FocusArea focus = mFocusTitlebar;
        if (mIsEditable) {
            mFinish.setVisibility(View.VISIBLE);
            mBtnEdit.setVisibility(View.GONE);
            FocusManager.getInstance().requestFocus(mFocusTitlebar);
            if (!CustomManager.getInstance().isConnectionAvailable() && focus != null) {
                focus.setCurrentFocusView(mFinish);
            }
        } else {
            mBtnEdit.setVisibility(View.VISIBLE);
            mFinish.setVisibility(View.GONE);
            FocusManager.getInstance().requestFocus(mFocusTitlebar);
            if (!CustomManager.getInstance().isConnectionAvailable() && focus != null) {
                focus.setCurrentFocusView(mBtnEdit);
            }
        }
        if (voiceAdapter != null) {
            voiceAdapter.setEditable(mIsEditable);
            voiceAdapter.notifyDataSetChanged();
        }
    }

    private void quiteEditMode() {
        mIsEditable = false;
        updateEditBtn();
    }


    /**
     * Replaced by each requestVoicePacketList call. downloadVoicePacket reuses it or creates one
     * if it is still null.
     */
    private OkHttpClient okHttpClient;

    /**
     * Fetches one page of the catalogue. While the server reports more pages, it calls itself for
     * the next one.
     */
    private void requestVoicePacketList(String url) {
        okHttpClient = new OkHttpClient();

        Request.Builder builder = new Request.Builder();

        Request request = builder.get().url(HttpClient2.target(url)).build();
        // The page number is read from a trailing "&p=" value, and a url without one counts as
        // page 1. Example: "...&p=3" gives page 3, so the next request asks for p=4.
        final int page = url.contains("&p=") ? Integer.parseInt(url.substring(url.lastIndexOf("&p=") + 3)) : 1;

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil2.debug(TAG, "onFailure >>> e: " + e.toString());
                mIsRequesting = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tip view is removed before it is added, so repeated failures leave
                        // only one footer. Empty status is shown whenever a footer is present.
                        voiceListView.removeFooterView(mTipView);
                        voiceListView.addFooterView(mTipView);
                        voiceAdapter.setShowEmptyStatus(voiceListView.getFooterViewsCount() > 0);
                        voiceAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String info = response.body().string();
                // Any response hides the tip footer, even before its body is parsed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (voiceListView != null) {
                            voiceListView.removeFooterView(mTipView);
                        }
                    }
                });
                LogUtil2.debug(TAG, "onResponse >>> download: " + info);

                try {
                    JSONObject lang = new JSONObject(info);
                    JSONObject dataTemp = lang.getJSONObject("data");
                    JSONArray listTemp = dataTemp.getJSONArray("list");
                    int len = listTemp.length();
                    final ArrayList<VoicePacketModel> fetched = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        VoicePacketModel packet = VoicePacketModel.parseJson(listTemp.getJSONObject(i));
                        voiceNameStore.put(packet.id, packet.name);
                        imagePathStore.put(packet.id, packet.getImagesPath());
                        voiceSizeStore.put(packet.id, packet.size);
                        // Name, image path and size are stored for every listed packet, downloaded
                        // or not, and its image download is started.
                        ImageDownloadUtil.getInstance().download(packet.image_url, packet.getImagesPath()); //下载图片
                        // Only packets not already in downloadedList are listed as remote. For
                        // these, a stored state of 4 is overwritten with -1, so the saved state no
                        // longer reads as downloaded.
                        if (!downloadedList.contains(packet)) {
                            int downloadState = (int) downloadStateStore.get(packet.id, -2);
                            if (downloadState == 4) {
                                downloadStateStore.put(packet.id, -1);
                            }
                            fetched.add(packet);
                        }
                    }
                    // remoteList is only changed on the main thread, where the click handler and
                    // the adapter read it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            remoteList.addAll(fetched);
                        }
                    });
                    // A hasnext of 1 requests the next page. remoteList keeps growing across pages
                    // and is copied into displayList only once the last page has arrived.
                    int hasNext = dataTemp.getInt("hasnext");
                    if (1 == hasNext) {
                        String requestUrl = "https://voice-api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0&p=" + (page + 1);
                        requestVoicePacketList(requestUrl);
                    } else {
                        // mIsRequesting is cleared here, and also when the call fails or the
                        // response cannot be parsed, so the tip view's retry can send a new request.
                        mIsRequesting = false;
                        // After the last page, all remote packets are shown at once, and only then
                        // are observers for running downloads reattached.
                        AppExecutors.getInstance().executeOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                displayList.addAll(remoteList);
                                if (voiceAdapter != null) {
                                    voiceAdapter.notifyDataSetChanged();
                                }
                                if (GaldeRaSdk.getInstance().isConnected()) {
                                    voiceListView.setSelection(1);
                                }
                                registerPendingObservers(); //在列表更新之后再注册
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON, or lacks data, list or hasnext, clears the
                    // request flag and shows the tip footer again so the user can retry.
                    mIsRequesting = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            voiceListView.addFooterView(mTipView);
                            voiceAdapter.setShowEmptyStatus(voiceListView.getFooterViewsCount() > 0);
                            voiceAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    //先删除文件，再删除
    private void resetVoicePacket(VoicePacketModel packet) {
        File packetFile;
        // Packet "2-204082" is stored without an extension, matching how it is applied. Other ids
        // use a ".dat" file.
        if (packet.id.equals("2-204082")) {
            String voiceFilePath = voicePacketsDir + File.separator + packet.id;
            packetFile = new File(voiceFilePath);
        } else {
            String voiceFilePath = voicePacketsDir + File.separator + packet.id + ".dat";
            packetFile = new File(voiceFilePath);
        }

        deleteDir(packetFile);
        // Resets the packet to not downloaded. Its size is taken from voiceSizeStore, or 0 if none
        // was stored, so the row shows the full size again.
        packet.downloadState = -1;
        packet.size = (long) voiceSizeStore.get(packet.id, (long) 0);
        packet.currentSize = 0;
        // The observer is registered again, so a later download of this packet updates its row.
        registerObserver(packet);
        downloadStateStore.remove(packet.id);
        downloadedList.remove(packet);

        // The packet moves from the downloaded part to the remote part, at most once, and then the
        // display list is rebuilt in that order.
        if (!remoteList.contains(packet)) {
            remoteList.add(packet);
        }

        displayList.clear();
        displayList.addAll(downloadedList);
        displayList.addAll(remoteList);
        voiceAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled, whether it left edit mode or the page.
        if (mIsEditable) {
            quiteEditMode();
        } else {
            pageBack(mModuleFrom);
        }
        return true;
    }


    /**
     * Deletes recursively: files first, then the folder that held them. An empty folder is deleted
     * at once, and a missing path is ignored.
     */
    public void deleteDir(File dir) {
        if (!dir.exists()) {
            return;
        } else {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files == null || files.length == 0) {
                    dir.delete();
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i]);
                }
            }
        }
        dir.delete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The order is saved before teardown, so the next loadLocalVoiceOrder restores the same
        // downloaded order.
        saveVoiceOrder();
        NetworkListener.unRegisterMessageHandler(mHandler);
        if (downloadBinder != null) {
            downloadBinder.clearObserver();
        }
        // unregisterReceiver throws IllegalArgumentException when nothing is registered, so it is
        // guarded here.
        try {
            if (currentVoiceReceiver != null) {
                getActivity().unregisterReceiver(currentVoiceReceiver);
                currentVoiceReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the downloaded ids joined by '#', with a trailing '#'. Example: ids 5, 0, 1, 2, 3
     * give "5#0#1#2#3#". The null check covers a view destroyed before initData ran.
     */
    public void saveVoiceOrder() {
        if (downloadedList != null) {
            int size = downloadedList.size();
            String voiceOrder = "";
            for (int i = 0; i < size; i++) {
                VoicePacketModel model = downloadedList.get(i);
                voiceOrder += model.id + "#";
            }
            settingsStore.put(voiceOrderKey, voiceOrder);
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // initData runs on every start. Lists, stores and adapter are rebuilt, and a fresh
        // catalogue fetch starts when allowed.
        initData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // isShown is also set in initData. Here it is set again on resume, after onPause cleared
        // it.
        isShown = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShown = false;
    }

    @Override
    public void driving() {
        super.driving();
        // In custom mode, driving leaves this screen by calling back() three times, then shows the
        // driving toast.
        if (CustomManager.getInstance().isEnabled()) {
            back();
            back();
            back();
            CustomManager.getInstance().showDrivingToast();
        }
    }

    @Override
    public void stopDriving() {
        super.stopDriving();
        if (DrivingStateManager.getInstance().isCustomEnabled()) {
            // Re-enables whichever of edit and finish matches the current mode. The edit button is
            // also restored when CustomDrivingState is enabled.
            if (mBtnEdit != null && !mIsEditable) {
                mBtnEdit.setEnabled(true);
                mBtnEdit.setAlpha(1f);
            } else if (mFinish != null && mIsEditable) {
                mFinish.setEnabled(true);
                mFinish.setAlpha(1f);
            }
        }

        if (CustomDrivingState.getInstance().isEnabled() && mBtnEdit != null) {
            mBtnEdit.setAlpha(1f);
            mBtnEdit.setEnabled(true);
        }
    }

    /**
     * Set when the service connects and cleared in onDestroy. Every use checks for null because
     * the binding is asynchronous.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };


    /**
     * Starting before binding keeps the service running after unbindService in onDestroy.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(getActivity(), DownloadService.class);
        getActivity().startService(intent);
        getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


}
