/*
 * Music playlist scene card: shows the item's title, playlist name and cover picture. It also
 * picks one of eight matching background pairs from the loaded cover. The item is read from the
 * arguments in onCreate, and the views are bound and filled in onCreateView. onConfirm posts the
 * item's click URL through postClickEvent, while the two buttons only report confirm or cancel
 * events.
 */
package com.baidu.che.codriver.ui.scenes.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MusicSceneFragment extends BaseSceneFragment implements View.OnClickListener {
    private TextView titleTv;
    private ImageView musicSheetCover;
    private TextView musicSheetName;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private static final String ARG_RESOURCE = "resource";
    private static final String TAG = MusicSceneFragment.class.getSimpleName();
    private MainItem item;
    private View mRootLayout;
    private ImageView mIvBgMusicCover;
    private ImageView mIvBg;
    /**
     * Backgrounds and cover frames are paired by index; both arrays hold eight entries, so the
     * picker's result must fall in 0..7.
     */
    private int[] mBgMusics = {R.drawable.bg_music_0,R.drawable.bg_music_1,R.drawable.bg_music_2,R.drawable.bg_music_3,
            R.drawable.bg_music_4,R.drawable.bg_music_5,R.drawable.bg_music_6,R.drawable.bg_music_7};
    private int[] mBgMusicCovers = {R.drawable.bg_music_cover_0,R.drawable.bg_music_cover_1,R.drawable.bg_music_cover_2,R.drawable.bg_music_cover_3,
            R.drawable.bg_music_cover_4,R.drawable.bg_music_cover_5,R.drawable.bg_music_cover_6,R.drawable.bg_music_cover_7};

    public static MusicSceneFragment newInstance(MainItem item) {
        MusicSceneFragment fragment = new MusicSceneFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Every view is looked up before loadResource, which writes into them.
        LogUtil2.debug(TAG, "SceneActivity");
        View view=inflater.inflate(R.layout.fragment_music_scene, container, false);
        titleTv = (TextView) view.findViewById(R.id.title);
        musicSheetCover = (ImageView) view.findViewById(R.id.music_cover);
        musicSheetName = (TextView) view.findViewById(R.id.music_title);
        cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);
        mRootLayout = view.findViewById(R.id.root_layout);
        mIvBgMusicCover = view.findViewById(R.id.bg_music_cover);
        mIvBg = view.findViewById(R.id.iv_bg);
        loadResource();
        return view;
    }


    private void loadResource() {
        // Relies on item having been read from the arguments in onCreate.
        titleTv.setText(item.getTitle());
        Glide.with(this)
                .asBitmap()
                .load(item.getMusiScheetCover())
                .apply(new RequestOptions().dontAnimate())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A recycled bitmap can't be drawn, so the cover and both backgrounds stay
                        // as they were.
                        if (resource.isRecycled()){
                            return;
                        }
                        musicSheetCover.setImageBitmap(resource);
                        // picks one of the background variants to match the cover
                        int i = CoverBackgroundPicker.variantOf(resource);
                        // The same index selects both drawables, keeping the frame and the
                        // background in one variant.
                        mIvBgMusicCover.setImageResource(mBgMusicCovers[i]);
                        mIvBg.setImageResource(mBgMusics[i]);
                    }
                });
        // Set right away, without waiting for the cover image to load.
        musicSheetName.setText(item.getMusicSheetName());
    }

    @Override
    public void onConfirm() {
        LogUtil2.debug(TAG, "SceneActivity onConfirm");
        // Hands the click URL to postClickEvent instead of opening it here.
        postClickEvent(item.getClickUrl());
    }

    @Override
    public void onCancel() {
        LogUtil2.debug(TAG, "SceneActivity onCancel");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // These clicks only report events; neither onConfirm nor onCancel is called from here.
        if (viewId == R.id.confirm_btn) {
            onEventTriggered(Uri.parse("scene://confirm/click"));
        } else if (viewId == R.id.cancel_btn) {
            onEventTriggered(Uri.parse("scene://cancel/click"));
        }
    }
}
