/*
 * Feeds a voice-pack settings list that shows a header above the downloaded packs and another
 * above the store packs, with the entries of voices placed between and after them. getView uses
 * getItemViewType to pick a header or a pack row, and getVoice maps a list position to an index in
 * voices. bindVoice first overwrites a pack's status with one saved in a preference store, then
 * sets its cover, name and a status-specific set of views. isCurrentVoice checks a pack id against
 * the navigation engine's current TTS data path to drive the "using" and "can't be deleted"
 * states.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidunavis.control.NavEngineController;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.logic.skin.manager.core.SkinManager;
import com.baidu.galdera.model.VoicePacket;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.view.RoundProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class VoicePacketAdapter extends BaseAdapter {
    private static final String TAG = "VoicePacketAdapter";
    /**
     * getVoice assumes voices holds the downloaded packs first and then the store packs, with the
     * first downloadedVoices.size() entries being the downloaded ones.
     */
    private ArrayList<VoicePacket> voices;
    private ArrayList<VoicePacket> downloadedVoices;
    private ArrayList<VoicePacket> storeVoices;
    private LayoutInflater inflater;

    /**
     * packetStore maps a pack id to a saved download status; imageStore maps a pack id to the file
     * path of its cover image.
     */
    private PreferenceStore packetStore;
    private PreferenceStore imageStore;
    /**
     * Ids "0", "1" and "2" get bundled cover images and can never be deleted in edit mode.
     */
    private static final String STANDARD_VOICE_ID = "0";
    private static final String SWEET_VOICE_ID = "1";
    private static final String GEZI_VOICE_ID = "2";
    /**
     * Pack rows are cached by list position instead of being recycled through convertView. A
     * position therefore always gets the same view back, and that view keeps whatever an earlier
     * bind left set.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();
    private int VIEW_TYPE_HEADER = 0;
    private int VIEW_TYPE_ITEM = 1;
    /**
     * editMode and emptyHintVisible are only read during getView, so the list has to be redrawn
     * before a change shows.
     */
    private boolean editMode = false;
    private boolean emptyHintVisible = false;

    public VoicePacketAdapter(
            @NotNull ArrayList<VoicePacket> voices,
            ArrayList<VoicePacket> downloadedVoices,
            ArrayList<VoicePacket> storeVoices,
            Context context) {
        this.voices = voices;
        this.downloadedVoices = downloadedVoices;
        this.storeVoices = storeVoices;
        packetStore = new PreferenceStore("voicePacket", AppContext.getInstance());
        imageStore = new PreferenceStore("voiceImageName", context);
        inflater = LayoutInflater.from(context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setEmptyHintVisible(boolean visible) {
        this.emptyHintVisible = visible;
    }

    /**
     * With 5 packs the list has 7 rows: 5 packs plus 2 headers.
     */
    @Override
    public int getCount() {
        //因为多了"已下载"与"商店列表"这行标题，所以数量要加2
        return voices.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return getVoice(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The second header sits right after the last downloaded pack. For example, with 2 downloaded
     * packs the headers are at positions 0 and 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == downloadedVoices.size() + 1) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Example: with 2 downloaded packs, positions 1 and 2 give voices[0] and voices[1]. Position 3
     * is the store header and gives null. Positions 4, 5 and 6 give voices[2], voices[3] and
     * voices[4], so two is subtracted to skip both headers.
     */
    public VoicePacket getVoice(int position) {
        if (position > 0 && position < downloadedVoices.size() + 1) {
            return voices.get(position - 1);
        } else if (position > downloadedVoices.size() + 1) {
            return voices.get(position - 2);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Header rows are inflated fresh on every call and are not cached.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_broadcast_voice_status, null);
            TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
            if (position == 0) {
                tvStatus.setText(StyleManager.getString(R.string.tts_setting_voice_downloaded));
            } else {
                tvStatus.setText(StyleManager.getString(R.string.tts_setting_voice_square));
                // The store header is hidden when there are no store packs, unless the empty hint
                // was asked for, in which case it stays visible.
                if (storeVoices.size() == 0) {
                    tvStatus.setVisibility(View.GONE);
                    if (emptyHintVisible) {
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }
            }

            return view;
        } else {
            ItemHolder itemHolder;
            View itemAreaView;
            // The first request for a position inflates the row, looks up its child views once and
            // caches both the view and its holder. Later requests reuse them.
            if (viewCache.get(position) == null) {
                itemHolder = new ItemHolder();
                itemAreaView = inflater.inflate(R.layout.item_broadcast_voice, null);
                itemHolder.coverView = (ImageView) itemAreaView.findViewById(R.id.iv_voice_packet_cover);
                itemHolder.nameView = (TextView) itemAreaView.findViewById(R.id.tv_voice_packet_name);
                itemHolder.statusView = (TextView) itemAreaView.findViewById(R.id.tv_voice_packet_status);
                itemHolder.progressBar = (RoundProgressBar) itemAreaView.findViewById(R.id.round_progress_downloading);
                itemHolder.contentLayout = (RelativeLayout) itemAreaView.findViewById(R.id.relative_voice_data_item);
                itemHolder.deleteButton = (ImageView) itemAreaView.findViewById(R.id.iv_voice_packet_delete);
                itemHolder.downloadIcon = (ImageView) itemAreaView.findViewById(R.id.iv_voice_packet_download_status);
                viewCache.put(position, itemAreaView);
                itemAreaView.setTag(itemHolder);
            } else {
                itemAreaView = viewCache.get(position);
                itemHolder = (ItemHolder) itemAreaView.getTag();
            }

            // Every call rebinds the row, so status changes made through packetStore show up on
            // the next redraw.
            bindVoice(getVoice(position), itemHolder);

            return itemAreaView;
        }
    }

    public class ItemHolder {
        ImageView coverView;
        TextView nameView;
        TextView statusView;
        RoundProgressBar progressBar;
        RelativeLayout contentLayout;
        ImageView deleteButton;
        ImageView downloadIcon;
    }

    /**
     * The saved status read here is written back into the VoicePacket itself, so the model object
     * carries it after binding. The switch below then sets only some views for each status, and
     * any view that a case leaves untouched keeps what an earlier bind on the same cached row set.
     */
    public void bindVoice(VoicePacket voice, ItemHolder holder) {
        //使用持久化保存的下载状态覆盖当前状态
        int downloadStateSP = (Integer) packetStore.get(voice.id, -2);
        Logger.log(TAG, "name=" + voice.name + "id=" + voice.id);
        // -2 is the default passed to the store, so it marks "no saved status" and leaves
        // voice.status as it was.
        if (downloadStateSP != -2) {
            voice.status = downloadStateSP;
        }
        if (voice.id.equals(STANDARD_VOICE_ID)) {
            holder.coverView.setImageResource(R.drawable.img_standard_voice);
        } else if (voice.id.equals(SWEET_VOICE_ID)) {
            holder.coverView.setImageResource(R.drawable.img_sweet_voice);
        } else if (voice.id.equals(GEZI_VOICE_ID)) {
            holder.coverView.setImageResource(R.drawable.img_gezi_voice);
        } else {
            // When no cover path is stored, the fixed default string is used as the file path.
            File file = new File((String) imageStore.get(voice.id, "默认照片地址"));
            holder.coverView.setImageURI(Uri.fromFile(file));
        }
        // Names are matched by substring in this order and the first match wins. A known pack name
        // is replaced by its localized string, and any other name is shown as is.
        if (voice.name.contains("标准女声")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_standar));
        } else if (voice.name.contains("柔美台湾女声")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_taiwan));
        } else if (voice.name.contains("鸽子语音包")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_gezi));
        } else if (voice.name.contains("徐曼")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_xuman));
        } else if (voice.name.contains("郭采洁")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_guocaijie));
        } else if (voice.name.contains("粤语导航语音")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_yueyu));
        } else if (voice.name.contains("桃宝")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_taobao));
        } else if (voice.name.contains("杨洋")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_yangyang));
        } else if (voice.name.contains("韩乔生")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_hanqiaosheng));
        } else if (voice.name.contains("张三")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_liyanhong));
        } else if (voice.name.contains("柳岩")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_liuyan));
        } else if (voice.name.contains("金莎")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_jinsha));
        } else if (voice.name.contains("包贝尔")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_baobeier));
        } else if (voice.name.contains("萌萌哒")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_mengmengda));
        } else {
            holder.nameView.setText(voice.name);
        }
        // Statuses -1, 0, 1, 2, 3, 4 and 7 are handled; any other value changes no view.
        switch (voice.status) {
            // Status -1 shows the download icon and the pack's full size, for example "5.00M".
            case -1: {
                holder.deleteButton.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.downloadIcon.setImageResource(R.drawable.com_ic_download_dis);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(formatSize(voice.size));
                holder.statusView.setTextColor(AppContext.getInstance().getResources().getColor(R.color.cl_text_a2));
                break;
            }
            case 0: {
                holder.deleteButton.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_request_download));
                holder.statusView.setTextColor(AppContext.getInstance().getResources().getColor(R.color.cl_text_a2));
                break;
            }
            // Status 1 shows the waiting text with the size still to fetch, size minus downloaded,
            // and does not touch the progress bar or the status visibility.
            case 1: {
                holder.deleteButton.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_waiting_download) + " "
                        + formatSize(voice.size - voice.downloaded));
                holder.statusView.setTextColor(SkinManager.getInstance().getColor2(R.color.cl_text_a2));
                break;
            }
            case 2: {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_download) + " "
                        + formatSize(voice.size - voice.downloaded));
                holder.statusView.setTextColor(SkinManager.getInstance().getColor2(R.color.cl_text_a2));
                holder.downloadIcon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.com_ic_pause_dis));
                DecimalFormat df = new DecimalFormat("0.00");
                // The percentage comes from downloaded and size. For example, 3 MB of 12 MB gives
                // 25. No zero check is made on size before dividing.
                int progress = (int) (100 * voice.downloaded / voice.size);
                holder.progressBar.setRoundProgressColor(SkinManager.getInstance().getColor2(R.color.roundProgressColor));
                holder.progressBar.setProgress(progress);
                break;
            }
            // Statuses 3 and 7 show the remaining size in red, with the pause text and the
            // no-Wi-Fi text respectively.
            case 3: {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView
                        .setText(StyleManager.getString(R.string.voice_packet_data_pause) + " "
                                + formatSize(voice.size - voice.downloaded));
                holder.statusView.setTextColor(SkinManager.getInstance().getColor2(
                        R.color.common_bottom_text_red_color));
                holder.contentLayout.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                break;
            }
            // Status 4 is a finished pack. Its row never shows the download area and shows the
            // delete button only in edit mode.
            case 4: {
                Logger.log(TAG, voice.name + "downloadStateSP下载完成");
                holder.statusView.setTextColor(AppContext.getInstance().getResources().getColor(R.color.cl_text_a2));
                // 0,1,2 代表默认音包，不能删除
                if (editMode) {
                    // In edit mode the three bundled packs and the pack in use are labelled as not
                    // deletable. Every other pack hides its status text and shows the delete
                    // button.
                    if (voice.id.equals(STANDARD_VOICE_ID) || voice.id.equals(SWEET_VOICE_ID)
                            || voice.id.equals(GEZI_VOICE_ID) || isCurrentVoice(voice.id)) {
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(StyleManager.getString(R.string.tts_setting_status_cant_be_deleted));
                        holder.deleteButton.setVisibility(View.GONE);
                        holder.contentLayout.setVisibility(View.GONE);
                    } else {
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.statusView.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setImageDrawable(SkinManager.getInstance().getDrawable2(
                                R.drawable.com_ic_edit_delete));
                    }
                } else {
                    Logger.log(TAG, "当前name" + voice.name + "id=" + voice.id);
                    Logger.log(TAG, "isCurrentTTSVoice ( item.id )" + isCurrentVoice(voice.id));
                    // Outside edit mode only the pack in use shows the "using" text. The others
                    // show no status text.
                    if (isCurrentVoice(voice.id)) {
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(StyleManager.getString(R.string.tts_setting_status_using));
                    } else {
                        holder.statusView.setVisibility(View.GONE);
                    }
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                }

                break;
            }
            case 7: {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_NO_WIFI) + " "
                        + formatSize(voice.size - voice.downloaded));
                holder.statusView.setTextColor(SkinManager.getInstance().getColor2(R.color.common_bottom_text_red_color));
                holder.contentLayout.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Picks the largest unit the size stays below, with two decimals. For example, 512 gives
     * "512.00B", 1536 gives "1.50K", 5242880 gives "5.00M", and 0 or a negative size gives "0M".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0M";
        }

        DecimalFormat format = new DecimalFormat("#.00");

        if (size < 1024) {
            return format.format((double) size) + "B";
        }
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "K";
        }

        // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so this threshold does not
        // overflow.
        if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024.0)) + "M";
        } else {
            return format.format(size / (1024.0 * 1024.0 * 1024.0)) + "G";
        }

    }

    /**
     * Callers are expected to pass a non-null id, but a null id is still handled here by returning
     * false.
     */
    public boolean isCurrentVoice(@NotNull String id) {
        if (id == null) {
            Logger.log("CCCCCCC", "id == null");
            return false;
        }
        String currentTTSVoiceDataPath = NavEngineController.getInstance().getCurrentTtsVoiceDataPath();
        // With no TTS data path from the engine, only id "0" counts as the current voice.
        if (currentTTSVoiceDataPath == null) {
            Logger.log("CCCCCCC", "currentTTSVoiceDataPath == nullid====" + id);
            return "0".equals(id);
        } else {
            Logger.log("CCCCCCC", "currentTTSVoiceDataPath =id====" + currentTTSVoiceDataPath);
            // Ids "0", "1" and "2" are current when the path contains their fixed data file names.
            // Any other id is current when the path contains the id text itself.
            return "0".equals(id) ? currentTTSVoiceDataPath
                    .contains("bd_etts_ch_speech.dat") : "1".equals(id) ? currentTTSVoiceDataPath
                    .contains("bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat") : "2".equals(id) ?
                    currentTTSVoiceDataPath
                            .contains("bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat") :
                    currentTTSVoiceDataPath.contains(id);
        }
    }
}
