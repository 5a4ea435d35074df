/*
 * Renders voice packets as two sections, each led by a header row: downloaded packets first, then
 * the rest. All packets sit in one list with the downloaded ones first, and only the downloaded
 * list's size places the second header and maps positions to packets, so the caller must keep the
 * lists in step. getView inflates headers fresh and keeps one item view per position. bindPacket
 * then overrides each packet's download state with a saved value and picks the cover, name and
 * status views from it. The editable and empty-status flags take effect on the next getView.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.model.VoicePacketModel;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.navi.style.StyleManager;
import com.baidu.galdera.view.CircleProgressBarView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 营地人声语音包数据展示适配器
 */
public class VoicePacketAdapter extends BaseAdapter {

    private static final String TAG = "VoicePacketAdapter";
    private ArrayList<VoicePacketModel> mPackets;
    private ArrayList<VoicePacketModel> mDownloadedPackets;
    private ArrayList<VoicePacketModel> mDownloadingPackets;
    /**
     * Ids of the four built-in packets. These get bundled covers, fixed voice-data filenames in
     * isCurrentTtsVoice, and a note instead of a delete icon in edit mode.
     */
    private static final String ID_STANDARD = "0";
    private static final String ID_TAIWAN = "1";
    private static final String ID_GEZI = "2";
    private static final String ID_FTM = "3";

    /**
     * Item rows are keyed by list position, and convertView is ignored for items. A position keeps
     * the same row view for the adapter's life, since nothing removes entries, so any view a state
     * case does not touch keeps what an earlier bind set.
     */
    private HashMap<Integer, View> mHashMap = new HashMap<>();

    /**
     * Header rows use type 0 and packet rows type 1, matching the two types reported by
     * getViewTypeCount.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_ITEM = 1;

    private LayoutInflater inflater;

    /**
     * The voice store maps a packet id to its saved download state; the image store maps an id to
     * a cover image file path.
     */
    private PreferenceStore mVoiceStore;
    private PreferenceStore mImageStore;
    /**
     * When set, downloaded packets show a delete icon or a cannot-delete note instead of their
     * usual status.
     */
    private boolean mIsEditable = false;
    /**
     * Forces the second header to show even when the downloading list is empty.
     */
    private boolean showEmptyStatus = false;

    /**
     * The three lists are stored as given, not copied, so caller changes show up on the next
     * layout pass. The voice store uses the app-wide GaldeRaContext; the image store uses the
     * passed context.
     */
    public VoicePacketAdapter(@NotNull ArrayList<VoicePacketModel> list,
                              ArrayList<VoicePacketModel> downloaded, ArrayList<VoicePacketModel> downloading, Context context) {
        mPackets = list;
        mDownloadedPackets = downloaded;
        mDownloadingPackets = downloading;
        mVoiceStore = new PreferenceStore("voicePacket", GaldeRaContext.getInstance());
        mImageStore = new PreferenceStore("voiceImageName", context);
        inflater = LayoutInflater.from(context);
    }

    public void setEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    public void setShowEmptyStatus(boolean show) {
        showEmptyStatus = show;
    }

    @Override
    public int getCount() {
        // Two extra rows are added for the section headers: 5 packets give 7 rows, and an empty
        // list still gives the two headers.
        return mPackets.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return getPacket(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers sit at 0 and just after the downloaded items; with 3 downloaded packets the
        // headers are at positions 0 and 4.
        if (position == 0 || position == (mDownloadedPackets.size() + 1)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * @return 营地人声实体依赖于顺序
     */
    public VoicePacketModel getPacket(int position) {
        VoicePacketModel result = null;

        // Skips one header row for the first section and two for the second. With 3 downloaded:
        // positions 1 to 3 map to indexes 0 to 2, positions 0 and 4 (the headers) return null, and
        // position 5 maps to index 3.
        if(position > 0 && position < (mDownloadedPackets.size() + 1)) {
            result = mPackets.get(position - 1);
        }else if(position > mDownloadedPackets.size() + 1) {
            result = mPackets.get(position - 2);
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // Headers are inflated anew on each call, so their default visibility applies and no
            // state from an earlier bind remains.
            convertView = inflater.inflate(R.layout.item_broadcast_voice_status, null);
            TextView header = (TextView) convertView.findViewById(R.id.tv_status);
            if (position == 0 ) {
                header.setText(StyleManager.getString(R.string.tts_setting_voice_downloaded));
            } else {
                    header.setText(StyleManager.getString(R.string.tts_setting_voice_square));
                    // The second header ends up hidden only when nothing is downloading and
                    // showEmptyStatus is off.
                    if (mDownloadingPackets.size() == 0) {
                        header.setVisibility(View.GONE);
                        if (showEmptyStatus) {
                            header.setVisibility(View.VISIBLE);
                        }
                    }
            }

        } else {
            VoicePacketViewHolder holder;
            // The cached view for this position is reused; a new row is inflated only the first
            // time a position is drawn.
            if (null == mHashMap.get(position)) {
                holder = new VoicePacketViewHolder();
                convertView = inflater.inflate(R.layout.item_broadcast_voice, null);
                holder.coverView = (ImageView) convertView.findViewById(R.id.iv_voice_packet_cover);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_voice_packet_name);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_voice_packet_status);
                holder.progressView = (CircleProgressBarView) convertView.findViewById(R.id.round_progress_downloading);
                holder.dataItemLayout = (RelativeLayout) convertView.findViewById(R.id.relative_voice_data_item);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_voice_packet_delete);
                holder.downloadStatusView = (ImageView) convertView.findViewById(R.id.iv_voice_packet_download_status);
                mHashMap.put(position, convertView);
                convertView.setTag(holder);
            } else {
                convertView = mHashMap.get(position);
                holder = (VoicePacketViewHolder) convertView.getTag();
            }


            // Item positions never land on a header, so getPacket returns a packet here as long as
            // the position is within the count.
            VoicePacketModel packet = getPacket(position);
            bindPacket(packet, holder);


        }
        return convertView;

    }

    /**
     * 对营地人声的界面效果进行描绘
     */
    public void bindPacket(VoicePacketModel packet, VoicePacketViewHolder holder) {
        // The value -2 marks no saved state. Any saved value is written into the model itself, so
        // later reads of packet.downloadState see it too.
        int downloadStateSP = (int) mVoiceStore.get(packet.id, -2);
        LogUtil2.debug(TAG, "name=" + packet.name + "id=" + packet.id);
        if (downloadStateSP != -2) {
            packet.downloadState = downloadStateSP;
        }

        // 头像显示
        if (packet.id.equals(ID_STANDARD)) {

            holder.coverView.setImageResource(R.drawable.img_standard_voice);
        } else if(packet.id.equals(ID_TAIWAN)) {

            holder.coverView.setImageResource(R.drawable.img_sweet_voice);
        }else if(packet.id.equals(ID_GEZI)) {

            holder.coverView.setImageResource(R.drawable.img_gezi_voice);
        }else if(packet.id.equals(ID_FTM)) {

            holder.coverView.setImageResource(R.drawable.img_fengtimo_voice);
        }else {

            File file = new File((String) mImageStore.get(packet.id, "默认照片地址"));
            holder.coverView.setImageURI(Uri.fromFile(file));
        }
        // Known packet names are matched by substring and replaced with localized string
        // resources. The first matching test wins, and unmatched names are shown as stored.
        if (packet.name.contains("标准女声")){
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_standar));
        } else if (packet.name.contains("台湾女声")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_taiwan));
        } else if (packet.name.contains("鸽子语音包")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_gezi));
        } else if (packet.name.contains("冯提莫语音包")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_ftm));
        } else if (packet.name.contains("徐曼")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_xuman));
        } else if (packet.name.contains("郭采洁")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_guocaijie));
        } else if (packet.name.contains("粤语导航语音")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_yueyu));
        } else if (packet.name.contains("桃宝")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_taobao));
        } else if (packet.name.contains("杨洋")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_yangyang));
        } else if (packet.name.contains("韩乔生")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_hanqiaosheng));
        } else if (packet.name.contains("李彦宏")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_liyanhong));
        } else if (packet.name.contains("柳岩")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_liuyan));
        } else if (packet.name.contains("金莎")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_jinsha));
        } else if (packet.name.contains("包贝尔")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_baobeier));
        } else if (packet.name.contains("萌萌哒")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_mengmengda));
        } else if (packet.name.contains("汤唯迷人")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_tangwei_charming));
        } else if (packet.name.contains("汤唯基础")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_tangwei_basic));
        } else if (packet.name.contains("广州白话")) {
            holder.nameView.setText(StyleManager.getString(R.string.tts_setting_voice_guangzhou));
        } else {
            holder.nameView.setText(packet.name);
        }

        // Each state sets only some of the row views. A state not listed changes nothing, so a
        // cached row keeps its previous look.
        switch (packet.downloadState) {
            case 2:
                holder.dataItemLayout.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.VISIBLE);
                // The status shows the bytes still to fetch: a 120 MiB packet with 30 MiB done
                // shows the label followed by 90.00M.
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_download)+ " " + formatSize(packet.size - packet.currentSize));
                holder.statusView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_text_a2));
                holder.downloadStatusView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_pause_dis));
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Percent done, truncated by integer division: 30 MiB of 120 MiB gives 25.
                int x = (int) ((packet.currentSize * 100) / packet.size);
                holder.progressView.setRoundProgressColor(SkinManager2.getInstance().getColor(R.color.roundProgressColor));
                holder.progressView.setProgress(x);
                break;
            case 1:
                // State 1 hides the delete icon and the download control and shows the remaining
                // size with a waiting label. The status view's visibility is left as it was.
                holder.deleteView.setVisibility(View.GONE);
                holder.dataItemLayout.setVisibility(View.GONE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_waiting_download)+ " " + formatSize(packet.size - packet.currentSize));
                holder.statusView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_text_a2));
                break;
            // 非wifi
            case 7:
                // States 7 and 3 differ only in label: both show the remaining size in the red
                // colour and hide the download control and the delete icon.
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_NO_WIFI)+ " " + formatSize(packet.size - packet.currentSize));
                holder.statusView.setTextColor(SkinManager2.getInstance().getColor(R.color.common_bottom_text_red_color));
                holder.dataItemLayout.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
                break;
            // 暂停下载
            case 3:
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_pause)+ " " + formatSize(packet.size - packet.currentSize));
                holder.statusView.setTextColor(SkinManager2.getInstance().getColor(R.color.common_bottom_text_red_color));
                holder.dataItemLayout.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
                break;
            case 4:
                LogUtil2.debug(TAG, packet.name + "downloadStateSP下载完成");
                holder.statusView.setTextColor(GaldeRaContext.getInstance().getResources().getColor(R.color.cl_text_a2));
                // In edit mode, built-in packets and the one in use get a note and no delete icon;
                // any other downloaded packet gets only the delete icon.
                if (mIsEditable) {
                    if (packet.id.equals(ID_STANDARD) || packet.id.equals(ID_TAIWAN) || packet.id.equals(ID_GEZI) || packet.id.equals(ID_FTM) || isCurrentTtsVoice(packet.id)) {
                        // 内置语音包和正在使用的语音包不能被删除
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(StyleManager.getString(R.string.tts_setting_status_cant_be_deleted));
                        holder.deleteView.setVisibility(View.GONE);
                        holder.dataItemLayout.setVisibility(View.GONE);
                    } else {
                        holder.dataItemLayout.setVisibility(View.GONE);
                        holder.statusView.setVisibility(View.GONE);
                        holder.deleteView.setVisibility(View.VISIBLE);
                        holder.deleteView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_edit_delete));
                    }
                } else {
                    LogUtil2.debug(TAG, "当前name" + packet.name + "id=" + packet.id);
                    LogUtil2.debug(TAG, "isCurrentTTSVoice ( item.id )" + isCurrentTtsVoice(packet.id));
                    // Outside edit mode, only the packet currently in use shows a status, the
                    // in-use label.
                    if (isCurrentTtsVoice(packet.id)) {
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(StyleManager.getString(R.string.tts_setting_status_using));
                    } else {
                        holder.statusView.setVisibility(View.GONE);
                    }
                    holder.deleteView.setVisibility(View.GONE);
                    holder.dataItemLayout.setVisibility(View.GONE);
                }
                break;
            // State 0 shows the status view and sets its text and colour.
            case 0:// 状态为未下载
                holder.dataItemLayout.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(StyleManager.getString(R.string.voice_packet_data_request_download));
                holder.statusView.setTextColor(GaldeRaContext.getInstance().getResources().getColor(R.color.cl_text_a2));
                break;
            // State -1 shows the download icon and the packet's full size rather than the
            // remaining size.
            case -1:
                holder.deleteView.setVisibility(View.GONE);
                holder.dataItemLayout.setVisibility(View.VISIBLE);
                holder.downloadStatusView.setImageResource(R.drawable.com_ic_download_dis);
                holder.progressView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(formatSize(packet.size));
                holder.statusView.setTextColor(GaldeRaContext.getInstance().getResources().getColor(R.color.cl_text_a2));
                break;
            default:
                break;
        }

    }

    /**
     * @return 字节数转换变成MK描述
     */
    public static String formatSize(long size) {
        // Zero or negative sizes return 0M. Otherwise the unit steps up at each power of 1024 and
        // two decimals are kept: 512 gives 512.00B, 1536 gives 1.50K and 5242880 gives 5.00M.
        if (size <= 0) {
            return "0M";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (size < 1024) {
            return decimalFormat.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return decimalFormat.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return decimalFormat.format(size / (1024 * 1024.0)) + "M";
        } else {
            return decimalFormat.format(size / (1024 * 1024 * 1024.0)) + "G";
        }
    }

    /**
     *
     * @param id
     * 判断当前语音包是不是正在使用的语音包
     */
    public boolean isCurrentTtsVoice(@NotNull String id) {
        // A null id returns false even though the parameter is annotated non-null.
        if (id == null) {
            LogUtil2.debug("CCCCCCC", "id == null");
            return false;
        }
        String currentTTSVoiceDataPath = NavEngine.getInstance().getVoicePath();
        // With no voice path from NavEngine, the packet with ID_GEZI counts as the voice in use
        // and every other id does not.
        if (currentTTSVoiceDataPath == null) {
            LogUtil2.debug("CCCCCCC", "currentTTSVoiceDataPath == null" + "id====" + id);
            if (ID_GEZI.equals(id)){
                return true;
            }
            return false;
        }
        LogUtil2.debug("CCCCCCC", "currentTTSVoiceDataPath =" + "id====" + currentTTSVoiceDataPath);
        boolean flag;
        // Built-in ids are matched against their fixed voice-data filenames. Any other id counts
        // as current when the id text appears anywhere in the path.
        if (ID_STANDARD.equals(id)) {
            flag = currentTTSVoiceDataPath.contains("bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat");
        } else if (ID_TAIWAN.equals(id)) {
            flag = currentTTSVoiceDataPath.contains("bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat");
        } else if (ID_GEZI.equals(id)) {
            flag = currentTTSVoiceDataPath.contains("bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat");
        } else if(ID_FTM.equals(id)) {
            flag = currentTTSVoiceDataPath.contains("bd_etts_common_speech_ftm_mand_eng_high_am-emph16k-tiny-v2_v3.5.0_20190712.dat");
        } else {
            flag = currentTTSVoiceDataPath.contains(id);
        }
        return flag;

    }


    /**
     * Holds a row's views so bindPacket can update them without lookups; it is stored as the tag
     * of each cached item view.
     */
    public class VoicePacketViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView statusView;
        CircleProgressBarView progressView;
        ImageView deleteView;
        RelativeLayout dataItemLayout;
        ImageView downloadStatusView;
    }
}
