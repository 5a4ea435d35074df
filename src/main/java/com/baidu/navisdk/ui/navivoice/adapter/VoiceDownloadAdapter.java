/*
 * Binds a list of voice items into rows of the download layout, each showing name, tag, size, an
 * icon, an audition indicator and a download button. setData supplies the list, and the row count
 * follows it. Each bind fills the texts and loads the icon. It then hands the row to the base
 * helpers, which wire taps to the three listeners given at construction and style the audition and
 * download views from the item's statuses. The item with id putonghua99 gets a fixed label and a
 * bundled round icon instead of its size and remote image.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.navivoice.control.VoiceHelper;
import com.baidu.navisdk.ui.navivoice.listener.VoiceAuditionButtonOnClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceDownloadSwitchClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceTitleAreaOnClickeListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.utils.BNVoiceImageLoadingUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.mapframework.widget.RoundedCornerTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class VoiceDownloadAdapter extends VoiceBaseAdapter {

    /**
     * List as given to setData; null counts as zero rows.
     */
    private List<VoiceItemDataBean> datas;
    private Context mContext;

    private VoiceDownloadSwitchClickListener mDownloadButtonOnClickListener;
    private VoiceAuditionButtonOnClickListener mAuditionOnClickListener;
    private VoiceTitleAreaOnClickeListener mTitleAreaOnClickeListener;

    public VoiceDownloadAdapter(Context context,final VoiceDownloadSwitchClickListener downloadListener,
                               final VoiceAuditionButtonOnClickListener auditionListener,
                               final VoiceTitleAreaOnClickeListener vtaListener) {
        super(context);

        this.mDownloadButtonOnClickListener = downloadListener;
        this.mAuditionOnClickListener = auditionListener;
        this.mTitleAreaOnClickeListener = vtaListener;
    }

    @Override
    public VoiceBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new VoiceDownloadHolder(inflater.inflate(R.layout.nsdk_voice_download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VoiceBaseViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which always builds a VoiceDownloadHolder;
        // any other holder would be left unbound.
        if(holder instanceof VoiceDownloadHolder){
            VoiceDownloadHolder downloadHolder = (VoiceDownloadHolder)holder;
            VoiceItemDataBean bean = datas.get(position);

            //title
            downloadHolder.mTitle.setText(bean.getName());
            //subtitle
            downloadHolder.mSubtitle.setText(bean.getTag());
            //size
            downloadHolder.mSize.setText(VoiceHelper.getInstance().getVoiceShowSize(bean.getSize()));
            // Overrides the size just set with a fixed label for the putonghua99 item.
            if(TextUtils.equals(bean.getId(), "putonghua99")){
                downloadHolder.mSize.setText("默认语音");
            }
            //head
            if(TextUtils.equals(bean.getId(), "putonghua99")){
                // Cancels any Glide load still aimed at this recycled icon, which could otherwise
                // finish later and replace the local drawable set below. If the drawable is not a
                // BitmapDrawable, no image is set here.
                Glide.with(getContext()).clear(downloadHolder.mIcon);
                Drawable drawable = JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_normal_head_view);
                if(drawable instanceof BitmapDrawable){
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    Drawable round = BNVoiceImageLoadingUtils.createCircleDrawable(bitmap,
                            (int) JarUtils.getResources().getDimension(R.dimen.navi_dimens_4dp));
                    downloadHolder.mIcon.setImageDrawable(round);
                }
            }else{
                Glide.with(getContext())
                        .load(bean.getImageUrl())
                        .transform(new RoundedCornerTransform(getContext(), 4))
                        .placeholder(R.drawable.nsdk_voice_icon_default_pic)
                        .into(downloadHolder.mIcon);
            }
            //audition
            downloadHolder.mAudition.setVisibility(bean.getAudition().getSuitableAudio() == null ? View.GONE : View.VISIBLE);

            setTitleAreaClick(downloadHolder.itemView, bean, mTitleAreaOnClickeListener);
            // Audition taps go to the icon, while mAudition only shows the status image set below.
            setAuditionBtnClick(downloadHolder.mIcon, bean, mAuditionOnClickListener);
            changeAuditionBtnStatus(bean,
                    downloadHolder.mAudition,
                    downloadHolder.mTitle,
                    downloadHolder.mSubtitle,
                    JarUtils.getResources().getColor(R.color.nsdk_voice_audition_title_normal_text_color),
                    JarUtils.getResources().getColor(R.color.nsdk_voice_audition_subtitle_normal_text_color),
                    true);
            // Handlers are reattached on each bind because holders are recycled and each closure
            // captures this row's bean.
            setDownloadBtnClick(downloadHolder.mDownload, bean, mDownloadButtonOnClickListener);
            changeDownloadBtnStatus(bean, downloadHolder.mDownload);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows before setData or after setData(null).
        return datas == null ? 0 : datas.size();
    }

    /**
     * Only stores the reference; no change notification is sent here, and the list is read
     * directly on each bind.
     */
    public void setData(List<VoiceItemDataBean> datas) {
        this.datas = datas;
    }
}
