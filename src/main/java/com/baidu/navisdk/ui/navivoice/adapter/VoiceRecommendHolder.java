/*
 * Holds the views of one recommendation row, found once by id, and styles its status button as the
 * button changes state. Each state callback sets the label and colors: the recommend palette for
 * all but the in-use state, which takes the used palette. The downloading, paused and waiting
 * states also set the progress color, and downloading sets no label. The button starts
 * undownloaded.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.navivoice.widget.DownloadProgressButton;
import com.baidu.navisdk.util.jar.JarUtils;

public class VoiceRecommendHolder extends VoiceBaseViewHolder {
    /**
     * Fields are package-private so an adapter in this package can set content on them directly.
     */
    ImageView cover;
    TextView title;
    TextView subTitle;
    DownloadProgressButton mStatus;
    ImageView mAudition;
    ImageView mVideo;
    TextView size;
    /**
     * Tap target for the title or tip area, found by id here.
     */
    View mTipArea;
    public VoiceRecommendHolder(View itemView) {
        super(itemView);
        cover = (ImageView) itemView.findViewById(R.id.voice_item_recommend_cover);
        title = (TextView) itemView.findViewById(R.id.voice_item_recommend_title);
        subTitle = (TextView) itemView.findViewById(R.id.voice_item_recommend_subtitle);
        mStatus = (DownloadProgressButton) itemView.findViewById(R.id.voice_item_recommend_status);
        mAudition = (ImageView) itemView.findViewById(R.id.voice_item_recommend_audition);
        mVideo = (ImageView) itemView.findViewById(R.id.voice_item_recommend_video);
        size = (TextView) itemView.findViewById(R.id.voice_item_recommend_size);
        mTipArea = itemView.findViewById(R.id.voice_item_recommend_tipArea);

        // Same states and labels as the download row's button, but the normal states use the
        // recommend colors, so the two row kinds can differ in look.
        mStatus.setStateChangedListener(new DownloadProgressButton.StateChangedListener() {
            @Override
            public void onUnDownload() {
                mStatus.setCurrentText("下载");
                mStatus.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_normal_bg));
                mStatus.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_stroke_color));
                mStatus.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_text_color));
            }

            @Override
            public void onDownloading() {
                // Only colors change while downloading; no label is set in this callback.
                mStatus.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_normal_bg));
                mStatus.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_stroke_color));
                mStatus.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_text_color));
                mStatus.setProcressColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_procrss_color));
            }

            @Override
            public void onPause() {
                // Pausing sets the progress color too, since changeDownloadBtnStatus passes the
                // item's progress to pause.
                mStatus.setCurrentText("继续下载");
                mStatus.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_normal_bg));
                mStatus.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_stroke_color));
                mStatus.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_text_color));
                mStatus.setProcressColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_procrss_color));
            }

            @Override
            public void onDownloaded() {
                // The downloaded state leaves the progress color as it was.
                mStatus.setCurrentText("立即使用");
                mStatus.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_normal_bg));
                mStatus.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_stroke_color));
                mStatus.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_text_color));
            }

            @Override
            public void onUsed() {
                // The used palette is shared with the download row, so the in-use look is the same
                // in both row kinds.
                mStatus.setCurrentText("使用中");
                mStatus.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_used_bg));
                mStatus.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_used_text_color));
                mStatus.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_used_stroke_color));
            }

            @Override
            public void onWaiting() {
                // Waiting sets the progress color as well, since waiting is also given progress.
                mStatus.setCurrentText("等待下载");
                mStatus.setCustomBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_normal_bg));
                mStatus.setStrokeColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_stroke_color));
                mStatus.setCustomTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_recommend_text_color));
                mStatus.setProcressColor(JarUtils.getResources().getColor(R.color.nsdk_voice_status_btn_procrss_color));
            }
        });
        // Puts each new holder's button in the undownloaded state before any bind; the listener is
        // already set.
        mStatus.undownload();
    }
}
