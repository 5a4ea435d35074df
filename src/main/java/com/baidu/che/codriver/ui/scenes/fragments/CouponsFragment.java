/*
 * Coupon scene card: shows a coupon's title, brand, name, distance and picture from a serialized
 * MainItem, and counts down on screen from ten seconds. The item is read in onCreate, and
 * onCreateView then binds the views and fills them. The picture loads asynchronously, and its
 * result also picks one of eight background drawables. The confirm button reports a confirm event
 * and opens the coupon's click URL in WebActivity; the cancel area reports a cancel event. A
 * main-thread Handler drives the countdown once per second until onDestroy clears its queue.
 */
package com.baidu.che.codriver.ui.scenes.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.ui.scenes.WebActivity;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class CouponsFragment extends BaseSceneFragment implements View.OnClickListener{

    private TextView confirmBtn;
    private ImageView mIvImg;
    private View mRootLayout;
    private static final String ARG_RESOURCE = "resource";
    private MainItem item;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvStore;
    private TextView mTvDistance;
    private TextView mTvDescribe;
    private static final String TAG = CouponsFragment.class.getSimpleName();
    private LinearLayout mLlCancel;
    private ImageView mIvBg;
    private static final int WHATSECOND = 0x1000;
    /**
     * Ticks only while a message is queued; started in onCreate and stopped in onDestroy.
     */
    private CouponCountdownHandler mHandler = new CouponCountdownHandler();
    /**
     * Seconds left on the countdown; each tick shows the value before decrementing it, so the
     * first tick shows "10s", the next "9s", and so on.
     */
    private int mSecond = 10;
    private TextView mTvCancelCount;
    /**
     * Eight backgrounds indexed by the picker's result, so that index must stay in 0..7.
     */
    private int[] mBgCoupons = {R.drawable.bg_coupons_0,R.drawable.bg_coupons_1,R.drawable.bg_coupons_2,
            R.drawable.bg_coupons_3,R.drawable.bg_coupons_4,R.drawable.bg_coupons_5,R.drawable.bg_coupons_6,
            R.drawable.bg_coupons_7};

    /**
     * Stores the item as a Serializable argument, so it is restored from the arguments bundle when
     * the fragment is re-created.
     */
    public static CouponsFragment newInstance(MainItem item){
        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_RESOURCE, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.item = (MainItem) getArguments().getSerializable(ARG_RESOURCE);
        }
        // Starts the countdown before any view exists; the first tick runs later on the main
        // looper.
        mHandler.sendEmptyMessage(WHATSECOND);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_coupons, container, false);
        initViews(view);
        loadResource();
        return view;
    }

    private void initViews(View root){
        mTvCancelCount = root.findViewById(R.id.tv_cancel_count);
        mTvTitle = (TextView) root.findViewById(R.id.title);
        mTvDescribe = root.findViewById(R.id.tv_describe);
        mTvAddress = root.findViewById(R.id.tv_address);
        mTvStore = root.findViewById(R.id.tv_store);
        mTvDistance = root.findViewById(R.id.tv_distance);
        confirmBtn = (TextView)root.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);
        mIvImg = root.findViewById(R.id.iv_img);
        mRootLayout = root.findViewById(R.id.root_layout);
        mLlCancel = root.findViewById(R.id.ll_cancel);
        mLlCancel.setOnClickListener(this);
        mIvBg = root.findViewById(R.id.iv_bg);
    }

    private void loadResource(){
        Log.i(TAG, "loadResource");
        // Relies on item having been set in onCreate from the arguments.
        mTvTitle.setText(item.getTitle());
        // An empty or null subtitle hides the description line; its text is set either way.
        if (TextUtils.isEmpty(item.getSubTitle())){
            mTvDescribe.setVisibility(View.GONE);
        }
        mTvDescribe.setText(item.getSubTitle());
        mTvStore.setText(item.getCouponBrand());
        mTvAddress.setText(item.getCouponName());
        // Distance is shown as an upper bound in metres, e.g. 350 becomes "<350m".
        mTvDistance.setText("<" + item.getDistance() + "m");
        Glide.with(this).asBitmap().apply(new RequestOptions().dontAnimate()).load(item.getPicture()).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resoure, @Nullable Transition<? super Bitmap> transition) {
                // A recycled bitmap can't be drawn, so the callback leaves both the image and the
                // background unchanged.
                if (resoure.isRecycled()) {
                    return;
                }
                mIvImg.setImageBitmap(resoure);
                // picks one of the background variants to match the image
                int i = CoverBackgroundPicker.variantOf(resoure);
                mIvBg.setImageResource(mBgCoupons[i]);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler stops touching this fragment's views once it is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfirm() {
        LogUtil2.debug(TAG, "CouponsFragment onConfirm");
        Intent i = new Intent(getActivity(), WebActivity.class);
        Bundle b = new Bundle();
        // WebActivity reads the page address from the "url" extra.
        b.putString("url", item.getClickUrl());
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public void onCancel() {
        LogUtil2.debug(TAG, "CouponsFragment onCancel");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm reports the event and then opens the web page itself; cancel reports the event
        // and then only logs.
        if (id == R.id.confirm_btn){
            onEventTriggered(Uri.parse("scene://confirm/click"));
            onConfirm();
        } else if (id == R.id.ll_cancel){
            onEventTriggered(Uri.parse("scene://cancel/click"));
            onCancel();
        }
    }

    /**
     * Reports the same cancel event as the cancel area, used when the countdown reaches zero.
     */
    private void doCancel() {
        onEventTriggered(Uri.parse("scene://cancel/click"));
    }

    private class CouponCountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHATSECOND:
                    // Removing any queued tick before posting the next one keeps exactly one tick
                    // pending.
                    mHandler.removeMessages(WHATSECOND);
                    // The count reaches zero on the eleventh tick, about ten seconds after start,
                    // and that tick reports the cancel event.
                    if (mSecond <= 0) {
                        doCancel();
                    }
                    upDateCancelText();
                    mSecond--;
                    mHandler.sendEmptyMessageDelayed(WHATSECOND, 1000);
                    break;
                default:
                    break;
            }
        }
    };

    private void upDateCancelText() {
        mTvCancelCount.setText(mSecond + "s");
    }
}
