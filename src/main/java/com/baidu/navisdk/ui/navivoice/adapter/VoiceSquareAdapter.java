/*
 * Feeds a RecyclerView list of voice packs. updateData flattens a VoiceSquareBean into typed rows
 * held in mSquareViewBeans: a large recommend card, more recommended items, one activity banner
 * row, an optional text header and the remaining items. Each row's type picks both the holder
 * built in onCreateViewHolder and the handle method run in onBindViewHolder. Binding loads images
 * with Glide, fills text and passes download, audition, video and title-area clicks to the
 * listeners given to the constructor. IVoiceSquareView.isInStartVoice decides whether the text
 * header, the audition controls and the first-row top margin appear. updateData replaces the list
 * without notifying the RecyclerView, and getItemCount stays 0 until it first runs.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.ui.navivoice.abstraction.IVoiceSquareView;
import com.baidu.navisdk.ui.navivoice.control.VoiceHelper;
import com.baidu.navisdk.ui.navivoice.listener.VoiceAuditionButtonOnClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceDownloadSwitchClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceTitleAreaOnClickeListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceVideoButtonOnClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareViewBean;
import com.baidu.navisdk.ui.navivoice.utils.BNVoiceImageLoadingUtils;
import com.baidu.navisdk.ui.navivoice.widget.DownloadProgressButton;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.mapframework.widget.RoundedCornerTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class VoiceSquareAdapter extends VoiceBaseAdapter {

    /**
     * Row type codes stored on each VoiceSquareViewBean; onCreateViewHolder tests the same
     * integers 0 to 3 as viewType values.
     */
    interface TYPE {

        int TYPE_RECOMMEND = 0;

        int TYPE_ACTIVITY = 1;

        int TYPE_MORE = 2;

        int TYPE_TEXT_MORE = 3;

    }
    public static final String TAG = "voice_page-" + VoiceSquareAdapter.class.getSimpleName();
    /**
     * 语音数据列表
     */
    private List<VoiceSquareViewBean> mSquareViewBeans;
    /**
     * Host view, queried through isInStartVoice; updateData and handleDownloadHolder call it
     * without a null check, so it must be set.
     */
    private IVoiceSquareView mSquareView;
    private boolean mIsInVoiceSquare;
    /**
     * 下载和切换按钮点击事件监听
     */
    private VoiceDownloadSwitchClickListener mDownloadButtonOnClickListener;
    /**
     * 视频按钮点击事件监听
     */
    private VoiceVideoButtonOnClickListener mVideoButtonOnClickListener;
    /**
     * 语音试听按钮监听
     */
    private VoiceAuditionButtonOnClickListener mAuditionButtonOnClickListener;
    /**
     * 语音详细页面的点击监听
     */
    private VoiceTitleAreaOnClickeListener mTitleAreaOnClickeListener;

    /**
     * The listeners are stored as given and attached to the row controls on every bind.
     */
    public VoiceSquareAdapter(Context context, VoiceDownloadSwitchClickListener downloadSwitchClickListener,
                              VoiceVideoButtonOnClickListener videoButtonOnClickListener,
                              VoiceAuditionButtonOnClickListener auditionButtonOnClickListener,
                              VoiceTitleAreaOnClickeListener voiceTitleAreaOnClickeListener,
                              IVoiceSquareView squareView) {
        super(context);

        mDownloadButtonOnClickListener = downloadSwitchClickListener;
        mVideoButtonOnClickListener = videoButtonOnClickListener;
        mAuditionButtonOnClickListener = auditionButtonOnClickListener;
        mTitleAreaOnClickeListener = voiceTitleAreaOnClickeListener;
        mSquareView = squareView;
    }

    /**
     * A null bean leaves the current rows unchanged. The new list is built locally and assigned
     * only at the end, so mSquareViewBeans never holds a half-built list.
     */
    public void updateData(VoiceSquareBean squareBean) {
        if (squareBean == null) {
            return;
        }
        List<VoiceSquareViewBean> squareViewBeans = new ArrayList<>();
        if (squareBean.getRecommend() != null) {
            for (int i = 0; i < squareBean.getRecommend().size(); i++) {
                VoiceItemDataBean item = squareBean.getRecommend().get(i);
                // Only the first recommended item becomes the large TYPE_RECOMMEND card; the
                // others become ordinary TYPE_MORE rows, so three recommended items give
                // RECOMMEND, MORE, MORE.
                squareViewBeans.add(new VoiceSquareViewBean(i == 0 ? TYPE.TYPE_RECOMMEND : TYPE.TYPE_MORE,
                        item));
            }
        }

        if (squareBean.getActivity() != null && squareBean.getActivity().size() != 0) {
            // All activity items collapse into one banner row: the first becomes the main data and
            // the rest the sub-data, so activities [a, b, c] give one row with main a and sub [b,
            // c]. subList returns a view backed by the bean's list.
            squareViewBeans.add(new VoiceSquareViewBean(TYPE.TYPE_ACTIVITY, squareBean.getActivity().get(0),
                    squareBean.getActivity().subList(1, squareBean.getActivity().size())));
        }

        // The text header is added only outside start-voice mode and only when there are more
        // items, and it sits directly before them.
        if (!mSquareView.isInStartVoice() && squareBean.getMore().size() != 0) {

            squareViewBeans.add(new VoiceSquareViewBean(TYPE.TYPE_TEXT_MORE));
        }
        // Each more item becomes a TYPE_MORE row placed after the recommend and activity rows.
        for (VoiceItemDataBean item : squareBean.getMore()) {
            squareViewBeans.add(new VoiceSquareViewBean(TYPE.TYPE_MORE,item));
        }
        mSquareViewBeans = squareViewBeans;
    }

    /**
     * 获取指定id的数据的位置
     * @param id
     * @return
     */
    public List<Integer> getDataPositions(String id) {
        if (mSquareViewBeans == null) {
            return null;
        }
        List<Integer> posList = new ArrayList<Integer>();
        for (int i = 0; i < mSquareViewBeans.size(); i++) {
            VoiceItemDataBean squareViewBean = mSquareViewBeans.get(i).getMainData();
            if (squareViewBean != null && squareViewBean.getId().equals(id)) {
                posList.add(i);
            }
        }
        return posList;
    }

    /**
     * 获取数据
     * @param position
     * @return
     */
    public VoiceItemDataBean getData(int position) {
        // Returns null for unloaded data or an out-of-range position instead of throwing; a header
        // row also yields null because it has no main data.
        if (mSquareViewBeans == null || position < 0 || position >= mSquareViewBeans.size()) {
            return null;
        }
        return mSquareViewBeans.get(position).getMainData();
    }

    /**
     * 根据id获得数据信息
     * @param id
     * @return
     */
    public VoiceItemDataBean getData(String id) {
        // Only the first row with the id is used; getDataPositions finds every match.
        int pos = getDataPosition(id);
        if (pos >= 0) {
            return getData(pos);
        }
        return null;
    }

    /**
     * 获得指定数据的位置
     * @param id
     * @return
     */
    public int getDataPosition(String id) {
        // A null or empty id gives -1 without scanning. Otherwise the lowest position whose main
        // data id matches is returned, and -1 if none matches.
        if (mSquareViewBeans == null || TextUtils.isEmpty(id)) {
            return -1;
        }
        for (int i = 0; i < mSquareViewBeans.size(); i++) {
            VoiceItemDataBean squareViewBean =  mSquareViewBeans.get(i).getMainData();
            if (squareViewBean != null && TextUtils.equals(squareViewBean.getId(), id)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public VoiceBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                  int viewType) {
        // The viewType values match the TYPE constants: 0 recommend, 1 activity, 2 download row, 3
        // text header.
        if (viewType == 0) {
            return new VoiceRecommendHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nsdk_voice_recommend_item, parent, false));
        } else if (viewType == 1) {
            return new VoiceEventHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nsdk_voice_event_item, parent, false));
        } else if (viewType == 2) {
            return new VoiceDownloadHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nsdk_voice_download_item, parent, false));
        } else if (viewType == 3) {

            // The text header uses the plain base holder because nothing in it is bound per
            // position.
            return new VoiceBaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nsdk_voice_item_text_more, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceBaseViewHolder holder, int position) {
        // Outside start-voice mode the row at position 0 gets a 15dp top margin, applied only when
        // its layout params are RecyclerView.LayoutParams.
        if (position == 0 && mSquareView != null && !mSquareView.isInStartVoice() &&
                holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView
                    .getLayoutParams();
            layoutParams.topMargin = dp2px(15.0F);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // TYPE_TEXT_MORE rows match no case, so nothing is bound for them.
        switch (getItemViewType(position)) {
            case TYPE.TYPE_RECOMMEND:
                handleVoiceRecommendHolder((VoiceRecommendHolder) holder, position);
                break;
            case TYPE.TYPE_ACTIVITY:
                handleEventHolder((VoiceEventHolder) holder, position);
                break;
            case TYPE.TYPE_MORE:
                handleDownloadHolder((VoiceDownloadHolder) holder, position);
                break;
        }
    }

    private void handleDownloadHolder(@NonNull VoiceDownloadHolder holder, int position) {
        final VoiceItemDataBean squareViewBean = mSquareViewBeans.get(position).getMainData();


        // The row with id "putonghua99" shows a bundled drawable rounded with the 4dp dimension
        // instead of a network image. Glide clear first cancels any pending load on this recycled
        // ImageView, so a late network result cannot replace the local drawable.
        if (TextUtils.equals(squareViewBean.getId(), "putonghua99")) {
            Glide.with(mContext).clear(holder.mIcon);
            final int radius = (int) JarUtils.getResources().getDimension(R.dimen.navi_dimens_4dp);
            Drawable drawable = JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_normal_head_view);
            // Only a BitmapDrawable can be turned into the rounded version; any other drawable
            // leaves the icon as cleared.
            if (drawable instanceof BitmapDrawable) {
                holder.mIcon.setImageDrawable(BNVoiceImageLoadingUtils.createCircleDrawable(((BitmapDrawable) drawable).getBitmap(), radius));
            }
        } else {
            // Other rows load their image URL with a default placeholder and 4-unit rounded
            // corners.
            Glide.with(mContext)
                    .load(squareViewBean.getImageUrl())
                    .placeholder(R.drawable.nsdk_voice_icon_default_pic)
                    .transform(new RoundedCornerTransform(mContext, 4))
                    .into(holder.mIcon);
        }

        holder.mRecommendTv.setVisibility(squareViewBean.isRecommend() ? View.VISIBLE : View.GONE);
        holder.mTitle.setText(squareViewBean.getName());
        holder.mSubtitle.setText(squareViewBean.getTag());
        holder.mSize.setText(VoiceHelper.getInstance().getVoiceShowSize(squareViewBean.getSize()));
        // This runs after the generic size text is set, so for the same id the fixed label
        // replaces the formatted size.
        if (TextUtils.equals(squareViewBean.getId(), "putonghua99")) {
            holder.mSize.setText("默认语音");
        }
        final DownloadProgressButton mDownload = holder.mDownload;
        // The click listener is attached before the button state is refreshed from the bean.
        setDownloadBtnClick(holder.mDownload, squareViewBean, mDownloadButtonOnClickListener);
        changeDownloadBtnStatus(squareViewBean, mDownload);
        // 语音助手不展示试听按钮
        if (mSquareView.isInStartVoice()) {
            holder.mAudition.setVisibility(View.GONE);
        }
        if (!mSquareView.isInStartVoice()) {
            // Outside start-voice mode the audition state is drawn with the normal-row colours,
            // and the icon, not the audition button, receives the audition click listener.
            changeAuditionBtnStatus(squareViewBean, holder.mAudition, holder.mTitle, holder.mSubtitle,
                    JarUtils.getResources().getColor(R.color.nsdk_voice_audition_title_normal_text_color),
                    JarUtils.getResources().getColor(R.color.nsdk_voice_audition_subtitle_normal_text_color), true);
            setAuditionBtnClick(holder.mIcon, squareViewBean, mAuditionButtonOnClickListener);
        }
        // The whole row acts as the title area that opens the detail listener.
        setTitleAreaClick(holder.itemView, squareViewBean, mTitleAreaOnClickeListener);

    }

    private void handleEventHolder(@NonNull VoiceEventHolder holder, int position) {
        // Each bind installs a fresh PagerAdapter over this row's bean, so the pages always show
        // the currently bound activity data.
        final VoiceSquareViewBean viewBean = mSquareViewBeans.get(position);
        holder.mViewPager.setAdapter(new PagerAdapter() {

            private List<View> mViews = new ArrayList<>();

            @Override
            public int getCount() {
                // Page count is the main item (0 or 1) plus the number of sub items; main a with
                // subs [b, c] gives 3 pages.
                return (viewBean.getMainData() == null ? 0 : 1) +
                        (viewBean.getSubData() != null ? viewBean.getSubData().size() : 0);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public float getPageWidth(int position) {
                // A single page fills the full width. With more pages each takes 80%, so part of
                // the next page shows beside it.
                return getCount() == 1 ? 1f : 0.8f;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final VoiceItemDataBean dataBean;
                // Page 0 shows the main item and page n shows sub item n-1, matching the split
                // made in updateData.
                if (position == 0) {
                    dataBean = viewBean.getMainData();
                } else {
                    dataBean = viewBean.getSubData().get(position - 1);
                }
                // When the page has no data bean, the image load is given a null URL.
                String picUrl = dataBean != null?dataBean.getPic():null;
                View view = JarUtils.inflate(mContext,
                        R.layout.nsdk_voice_event_item_main_view, null);
                ImageView image = (ImageView) view.findViewById(R.id.voice_event_main_imageview);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A click always logs the statistic, then opens the link page with the
                        // link under the "url" key; an empty link only logs.
                        UserOPController.getInstance()
                                .add("3.12.1.3", "1", "7", null);

                        String link = dataBean.getLink();
                        if (!StringUtils.isEmpty(link)) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("url", link);
                            BNMapProxy.jumpPage(15, mBundle);
                        }
                    }
                });
                Glide.with(getContext())
                        .load(picUrl)
                        .transform(new RoundedCornerTransform(getContext(), 6))
                        .placeholder(R.drawable.nsdk_voice_banner_default_pic)
                        .into(image);


                // Created views stay in this list until destroyItem removes them.
                mViews.add(view);
                // The inflated view is both added to the pager and returned as the page key, which
                // isViewFromObject compares by identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The page is removed from the container and from the tracking list, so mViews
                // holds only live pages.
                container.removeView((View) object);
                mViews.remove(object);
            }
        });
        // Pages are spaced 30 pixels apart, and up to two pages on each side of the current one
        // are kept alive.
        holder.mViewPager.setPageMargin(30);
        holder.mViewPager.setOffscreenPageLimit(2);
    }

    private void handleVoiceRecommendHolder(@NonNull VoiceRecommendHolder holder, int position) {
        final VoiceItemDataBean dataBean = mSquareViewBeans.get(position).getMainData();

        // A GIF URL takes priority; when it is empty the static recommend image is loaded instead,
        // with the same placeholder.
        if (!TextUtils.isEmpty(dataBean.getGifUrl())) {
            Glide.with(getContext())
                    .load(dataBean.getGifUrl())
                    .placeholder(R.drawable.nsdk_voice_recommend_default_pic)
                    .into(holder.cover);
        } else {
            Glide.with(getContext())
                    .load(dataBean.getRecommendImageUrl())
                    .placeholder(R.drawable.nsdk_voice_recommend_default_pic)
                    .into(holder.cover);
        }
        holder.title.setText(dataBean.getName());
        holder.subTitle.setText(dataBean.getTag());
        holder.size.setText(VoiceHelper.getInstance().getVoiceShowSize(dataBean.getSize()));
        DownloadProgressButton mStatus = holder.mStatus;
        // Here the status is drawn before the click listener is attached, the reverse of the
        // download row; the two calls do not depend on each other in this code.
        changeDownloadBtnStatus(dataBean, mStatus);
        setDownloadBtnClick(mStatus, dataBean, mDownloadButtonOnClickListener);

        setAuditionBtnClick(holder.mAudition, dataBean, mAuditionButtonOnClickListener);
        // The recommend card uses its own title and subtitle colours, and unlike the download row
        // its audition button is shown and clickable in every mode.
        changeAuditionBtnStatus(dataBean, holder.mAudition, holder.title, holder.subTitle,
                JarUtils.getResources().getColor(R.color.nsdk_voice_audition_title_recommend_title_text_color),
                JarUtils.getResources().getColor(R.color.nsdk_voice_audition_title_recommend_subtitle_text_color),
                false);
        // Only the tip area opens the detail listener, because clicks on the cover are used for
        // video.
        setTitleAreaClick(holder.mTipArea, dataBean, mTitleAreaOnClickeListener);
        // The video indicator is visible only when the item has a video URL.
        holder.mVideo.setVisibility(TextUtils.isEmpty(dataBean.getVideoUrl()) ? View.GONE : View.VISIBLE);
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a video URL the cover click does nothing, which matches the hidden video
                // indicator.
                if (TextUtils.isEmpty(dataBean.getVideoUrl())) {
                    return;
                }
                mVideoButtonOnClickListener.clickVideoBtn(dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 until updateData first sets the list.
        return mSquareViewBeans == null ? 0 : mSquareViewBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the row bean that updateData built for this position.
        return mSquareViewBeans.get(position).getType();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by callers affect the
     * rows shown.
     */
    public List<VoiceSquareViewBean> getSquareViewBeans() {
        return mSquareViewBeans;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so a row's id changes whenever rows before it are
        // added or removed.
        return position;
    }

}
