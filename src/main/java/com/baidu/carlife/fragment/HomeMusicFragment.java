/*
 * Home-page music card that shows a title and four text bubbles. Tapping a bubble, or the title,
 * sends a bubble's text through CodriverAdapter.sendText. The change control runs
 * RandomCardRequest, whose onSuccess replaces extensionList and shows the first item's title on
 * the UI thread. songListCallback, when called with songs for an id, stores them on the
 * ExtensionInfo with that id, makes them the temporary play list and dismisses the loading dialog;
 * a failure only dismisses the dialog.
 */
package com.baidu.carlife.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.model.ExtensionInfo;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.network.RandomCardRequest;
import com.baidu.carlife.network.CardInfoRequest2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;

public class HomeMusicFragment extends ContentFragment implements View.OnClickListener, RandomCardRequest.RandomCardCallback {
    /**
     * Filled by onSuccess, which replaces its contents; a null result keeps the previous contents.
     */
    private ArrayList<ExtensionInfo> extensionList;
    private CardInfoRequest2 songListFetcher;

    // 当前卡片内容index
    private int mCurrentIndex = -1;

    private TextView titleView;
    private TextView exchangeView;
    private TextView bubbleView1;
    private TextView bubbleView2;
    private TextView bubbleView3;
    private TextView bubbleView4;

    private RandomCardRequest extensionLoader;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Kept in mContentView so getRootView can return it.
        mContentView = inflater.inflate(R.layout.homepage_music_fragment, null);
        titleView = mContentView.findViewById(R.id.title);
        exchangeView = mContentView.findViewById(R.id.ex_change);
        titleView.setOnClickListener(this);
        exchangeView.setOnClickListener(this);
        bubbleView1 = mContentView.findViewById(R.id.v_c);
        bubbleView2 = mContentView.findViewById(R.id.v_c1);
        bubbleView3 = mContentView.findViewById(R.id.v_c2);
        bubbleView4 = mContentView.findViewById(R.id.v_c3);
        bubbleView1.setOnClickListener(this);
        bubbleView2.setOnClickListener(this);
        bubbleView3.setOnClickListener(this);
        bubbleView4.setOnClickListener(this);
        extensionList = new ArrayList<>();
        songListFetcher = new CardInfoRequest2();
        extensionLoader = new RandomCardRequest();
        // This fragment receives the onSuccess and onFail results of the random-card request.
        extensionLoader.setCallback(this);
        return mContentView;
    }

    private CardInfoRequest2.CardInfoCallback songListCallback = new CardInfoRequest2.CardInfoCallback() {
        @Override
        public void onSongsLoaded(String id, ArrayList<MusicSongModel> list) {

            // Linear search by id: only the first match gets the songs and becomes the temporary
            // play list, and an id with no match changes nothing but still dismisses the dialog.
            for (int i = 0; i < extensionList.size(); i++) {
                ExtensionInfo info = extensionList.get(i);
                if (id.equals(info.getId())) {
                    info.setMusicList(list);
                    MusicPlayController.getInstance().setTempPlayList(list);
                    break;
                }
            }
            // Dismissal is posted with runOnUiThread because Android dialog operations must run on
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogManager.getInstance().dismiss();
                }
            });
        }

        @Override
        public void onFail(String id) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogManager.getInstance().dismiss();
                }
            });
        }
    };

    private void requestExtensionList() {
        extensionLoader.execute();
    }

    private void showTitle(ExtensionInfo info) {
        titleView.setText(info.getTitle());
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateStyle(boolean isLand) {
    }

    @Override
    protected void onUpdateOrientation(int screen_mode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                // The title forwards the first bubble's text, the same as tapping that bubble.
                CodriverAdapter.getInstance().sendText(bubbleView1.getText().toString());
                break;
            case R.id.ex_change:
                requestExtensionList();
                break;
            case R.id.v_c:
                CodriverAdapter.getInstance().sendText(bubbleView1.getText().toString());
                break;
            case R.id.v_c1:
                CodriverAdapter.getInstance().sendText(bubbleView2.getText().toString());
                break;
            case R.id.v_c2:
                CodriverAdapter.getInstance().sendText(bubbleView3.getText().toString());
                break;
            case R.id.v_c3:
                CodriverAdapter.getInstance().sendText(bubbleView4.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ArrayList<ExtensionInfo> list) {
        if (list != null) {
            extensionList.clear();
            extensionList.addAll(list);
        }
        // The new list is stored even when the fragment has no activity; only the title update is
        // skipped then.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads index 0 only when the list is non-empty.
                if (!extensionList.isEmpty()) {
                    showTitle(extensionList.get(0));
                }
            }
        });
        LogUtil2.debug("mtg", "success");
    }

    /**
     * A failure leaves the list and title as they were.
     */
    @Override
    public void onFail(String msg) {
    }

    /**
     * Clears all four bubbles to empty text; nothing in this class fills them.
     */
    public void refreshBubbleData() {
        bubbleView1.setText("");
        bubbleView2.setText("");
        bubbleView3.setText("");
        bubbleView4.setText("");
    }

    public View getRootView() {
        return mContentView;
    }
}
