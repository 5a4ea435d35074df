/*
 * Shows one audio recommendation card from a MainItem: its title, its subtitle and a cover image
 * loaded from the network, with background artwork chosen to match the cover. The item travels
 * through the fragment arguments, is read back in onCreate and drawn in onCreateView, so the
 * fragment must be created with newInstance. The confirm and cancel buttons only report scene URIs
 * to the host through onEventTriggered. onConfirm posts the item's click URL as a link-click
 * event, and onCancel only logs.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Use the {@link AudioSceneSceneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AudioSceneSceneFragment extends BaseSceneFragment implements View.OnClickListener {
    private static final String TAG = AudioSceneSceneFragment.class.getSimpleName();

    private static final String ARG_RESOURCE = "resource";

    /**
     * Read from the arguments in onCreate. It stays null if the fragment was built without
     * newInstance, and loadResource then fails on the first getter.
     */
    private MainItem item;

    private TextView titleTv;
    private ImageView musicSheetCover;
    private TextView musicSheetName;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private View mRootLayout;
    private ImageView mIvBgMusicCover;
    private ImageView mIvBg;

    /**
     * Indexed together with mBgMusicCovers by the value CoverBackgroundPicker returns, so both
     * arrays need the same length and matching order, and the returned index must fall within
     * them.
     */
    private int[] mBgMusics = {
            R.drawable.bg_audio_0,
            R.drawable.bg_audio_1,
            R.drawable.bg_audio_2,
            R.drawable.bg_audio_3,
            R.drawable.bg_audio_4,
            R.drawable.bg_audio_5,
            R.drawable.bg_audio_6,
            R.drawable.bg_audio_7,
    };

    private int[] mBgMusicCovers = {
            R.drawable.bg_music_cover_0,
            R.drawable.bg_music_cover_1,
            R.drawable.bg_music_cover_2,
            R.drawable.bg_music_cover_3,
            R.drawable.bg_music_cover_4,
            R.drawable.bg_music_cover_5,
            R.drawable.bg_music_cover_6,
            R.drawable.bg_music_cover_7,
    };

    public AudioSceneSceneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param item show resource
     * @return A new instance of fragment AudioSceneSceneFragment.
     */
    public static AudioSceneSceneFragment newInstance(MainItem item) {
        AudioSceneSceneFragment fragment = new AudioSceneSceneFragment();
        Bundle args = new Bundle();
        // The item is stored under ARG_RESOURCE as a Serializable so that onCreate can read it
        // back, including when the system recreates the fragment from its arguments.
        args.putSerializable(ARG_RESOURCE, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item = (MainItem) getArguments().getSerializable(ARG_RESOURCE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audio_scene, container, false);
        titleTv = view.findViewById(R.id.title);
        musicSheetCover = view.findViewById(R.id.music_cover);
        musicSheetName = view.findViewById(R.id.music_title);

        cancelBtn = view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);

        confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);

        mRootLayout = view.findViewById(R.id.root_layout);
        mIvBgMusicCover = view.findViewById(R.id.bg_music_cover);
        mIvBg = view.findViewById(R.id.iv_bg);
        // Runs only after every view has been looked up, because loadResource writes to titleTv,
        // musicSheetName and the image views.
        loadResource();
        return view;
    }

    private void loadResource() {
        LogUtil2.debug(TAG, "");
        titleTv.setText(item.getTitle());
        musicSheetName.setText(item.getSubTitle());

        // Glide.with(this) ties the request to the fragment's lifecycle. The target sets the cover
        // and both backgrounds together once the bitmap arrives, and nothing changes if the load
        // fails.
        Glide.with(this).asBitmap().load(item.getCoverUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // A recycled bitmap can no longer be drawn, so it is skipped and the views
                        // keep whatever they showed before.
                        if (bitmap.isRecycled()) {
                            return;
                        }
                        musicSheetCover.setImageBitmap(bitmap);
                        // One index picks a matching pair: for example, a returned 2 selects
                        // bg_music_cover_2 and bg_audio_2.
                        int idx = CoverBackgroundPicker.variantOf(bitmap);
                        mIvBgMusicCover.setImageResource(mBgMusicCovers[idx]);
                        mIvBg.setImageResource(mBgMusics[idx]);
                    }
                });
    }

    @Override
    public void onConfirm() {
        LogUtil2.debug(TAG, "SceneActivity onConfirm");
        // Sends the item's click URL through postClickEvent; an empty URL is only logged there.
        postClickEvent(item.getClickUrl());
    }

    @Override
    public void onCancel() {
        LogUtil2.debug(TAG, "SceneActivity onCancel");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirm_btn) {
            onEventTriggered(Uri.parse("scene://confirm/click"));
        } else if (id == R.id.cancel_btn) {
            onEventTriggered(Uri.parse("scene://cancel/click"));
        }
    }
}
