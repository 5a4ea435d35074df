/*
 * Holds the views of one download row, looked up once by id, and keeps the row's download button
 * styled as it changes state. A state-change listener gives each state its label and colors: the
 * normal palette for most states and the used palette for the in-use state. The downloading state
 * sets colors only. The button starts undownloaded, and the adapter later moves it through
 * changeDownloadBtnStatus.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.navivoice.widget.DownloadProgressButton;
import com.baidu.navisdk.util.jar.JarUtils;

public class VoiceDownloadHolder extends VoiceBaseViewHolder {
    /**
     * Row image; VoiceDownloadAdapter also attaches the audition tap handler to it.
     */
    ImageView mIcon;
    TextView mTitle;
    TextView mSubtitle;
    DownloadProgressButton mDownload;
    TextView mSize;
    /**
     * Shows the audition status image set by the adapter.
     */
    ImageView mAudition;
    View mTitleArea;
    View mRecommendTv;
    /**
     * Every view is looked up once here, so binds only set content on the stored references.
     */
    public VoiceDownloadHolder(View itemView) {
        super(itemView);

        mIcon = (ImageView) itemView.findViewById(R.id.voice_item_download_icon);
        mTitle = (TextView) itemView.findViewById(R.id.voice_item_download_title);
        mSubtitle = (TextView) itemView.findViewById(R.id.voice_item_download_subtitle);
        mDownload = (DownloadProgressButton) itemView.findViewById(R.id.voice_item_download_status);
        mSize = (TextView) itemView.findViewById(R.id.voice_item_download_size);
        mAudition = (ImageView) itemView.findViewById(R.id.voice_item_download_audition);
        mTitleArea = itemView.findViewById(R.id.voice_item_download_title_area);
        mRecommendTv = itemView.findViewById(R.id.voice_item_download_recommend_tv);

        // Each callback restyles the same button it listens to; the listener is set before the
        // undownload call below.
        mDownload.setStateChangedListener(new DownloadProgressButton.StateChangedListener() {
            @Override
            public void onUnDownload() {
                // The label is set before the colors; the undownloaded and downloaded states leave
                // the progress color untouched.
                mDownload.setCurrentText("下载");
                mDownload.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_bg));
                mDownload.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_stroke_color));
                mDownload.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_text_color));
            }

            @Override
            public void onDownloading() {
                // Unlike the other states, no label is set here; only the colors and the progress
                // color change.
                mDownload.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_bg));
                mDownload.setProcressColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_procrss_color));
                mDownload.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_stroke_color));
                mDownload.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_text_color));
            }

            @Override
            public void onPause() {
                // The paused and waiting states also set the progress color, since
                // changeDownloadBtnStatus passes the item's progress in those states.
                mDownload.setCurrentText("继续下载");
                mDownload.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_bg));
                mDownload.setProcressColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_procrss_color));
                mDownload.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_stroke_color));
                mDownload.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_text_color));
            }

            @Override
            public void onDownloaded() {
                mDownload.setCurrentText("立即使用");
                mDownload.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_bg));
                mDownload.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_stroke_color));
                mDownload.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_text_color));
            }

            @Override
            public void onUsed() {
                // The in-use state is the only one that uses the used palette for background,
                // stroke and text.
                mDownload.setCurrentText("使用中");
                mDownload.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_used_bg));
                mDownload.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_used_stroke_color));
                mDownload.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_used_text_color));
            }

            @Override
            public void onWaiting() {
                mDownload.setCurrentText("等待下载");
                mDownload.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_bg));
                mDownload.setProcressColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_procrss_color));
                mDownload.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_stroke_color));
                mDownload.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_normal_text_color));
            }
        });
        // Gives each new holder a defined starting state before its first bind.
        mDownload.undownload();
    }
}
