/*
 * Dialog of actions for one mini app. It shows the app's icon and shortened name, an add-or-remove
 * favourite button, a second button whose label and action depend on the page it was opened from,
 * and a close button. The creator passes the name, icon URL, app id, source and page in the
 * arguments bundle and registers listeners through the setters. Taps and voice callbacks both
 * route into those listeners with the app id and source. The favourite label comes from the
 * frame's favourite service, while the actual add or remove is left to the add listener.
 */
package com.baidu.iov.miniapp.swanui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.iov.image.ImageLoader2;
import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.voice.impl.CollectDialogVoice;
import com.baidu.iov.miniapp.swanui.R;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作Dialog
 */
public class AppActionDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Argument keys read in onCreateView; KEY_PAGE takes one of the PAGE_ values below.
     */
    public static final String KEY_AIAPP_NAME = "key_aiapp_name";
    public static final String KEY_AIAPP_ICON_URL = "key_aiapp_icon_url";
    public static final String KEY_AIAPP_ID = "key_aiapp_id";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_PAGE = "key_page";
    /**
     * Page values select the second button's label in onViewCreated and its action in onClick.
     */
    public static final String PAGE_HOME = "PAGE_HOME";
    public static final String PAGE_HISTORY = "PAGE_HISTORY";
    public static final String PAGE_SWAN = "PAGE_SWAN";
    /**
     * Filled from the arguments bundle; they stay null when no bundle was set.
     */
    private String appName;
    private String iconUrl;
    private String mAppId;
    private String mSource;
    private String mPage;

    /**
     * Optional listeners; a tap or voice callback whose listener is unset does nothing.
     */
    private AddListener addListener;
    private FollowListener followListener;
    private FavoriteListener favoriteListener;
    /**
     * Created in onCreateView and driven by onResume and onPause.
     */
    private CollectDialogVoice voicePlayer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle b = getArguments();
        if (b != null) {
            appName = b.getString(KEY_AIAPP_NAME);
            iconUrl = b.getString(KEY_AIAPP_ICON_URL);
            mAppId = b.getString(KEY_AIAPP_ID);
            mSource = b.getString(KEY_SOURCE);
            mPage = b.getString(KEY_PAGE);
        }

        Dialog dialog = getDialog();
        // Key events reach onKey, which returns false, so the dialog's normal key handling still
        // applies.
        dialog.setOnKeyListener(this);
        // Voice callbacks reuse the button listeners. Favourite goes to the favourite listener,
        // add-to-desktop goes to the add listener, about calls the follow listener's onUnfollow,
        // and close dismisses. Reenter and auth do nothing.
        voicePlayer = new CollectDialogVoice(false, new CollectDialogVoice.CollectDialogCallback() {
            @Override
            public void onReEnter() {

            }

            @Override
            public void auth() {

            }

            @Override
            public void onFavorite() {
                if (favoriteListener != null) {
                    favoriteListener.onFavorite(mAppId, mSource);
                }
            }

            @Override
            public void onAddToDesktop() {
                if (addListener != null) {
                    addListener.onAdd(mAppId, mSource);
                }
            }

            @Override
            public void onAbout() {
                //关于小程序
                if (followListener != null) {
                    followListener.onUnfollow(mSource);
                }
            }

            @Override
            public void close() {
                AppActionDialog.this.dismiss();
            }
        });
        return inflater.inflate(R.layout.iov_dialog_add_or_remove, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView photoView = view.findViewById(R.id.alert_dialog_photo);
        // With an empty or null URL nothing is loaded, and the layout's own image stays.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader2.loadCircle(com.baidu.swan.apps.context.AppContextProvider.getAppContext(), photoView, iconUrl);
        }
        TextView nameView = view.findViewById(R.id.alert_dialog_name);
        TextView addView = view.findViewById(R.id.alert_dialog_add);
        TextView secondBtnView = view.findViewById(R.id.alert_dialog_second_btn);
        List<String> addSkillDeskCommand = new ArrayList<>();
        List<String> secondCommand = new ArrayList<>();

        // The page picks the second button's text: delete for history, cancel for home, and about
        // for the swan page. Any other value leaves the layout's text.
        switch (mPage) {
            case PAGE_HISTORY:
                secondBtnView.setText("删除");
                secondCommand.add("删除");
                break;
            case PAGE_HOME:
                secondBtnView.setText("取消");
                secondCommand.add("取消");
                break;
            case PAGE_SWAN:
                secondBtnView.setText("关于小程序");
                secondCommand.add("关于小程序");
                secondCommand.add("打开关于小程序");
                secondCommand.add("打开关于页面");
                secondCommand.add("跳转到设置页面");
                break;
            default:
                break;
        }

        // Names longer than five characters are cut. A seven-character name keeps its first five
        // characters and gains "...", for eight characters shown in all.
        if (appName.length() > 5) {
            appName = appName.substring(0, 5) + "...";
        }

        // Shows the name in double quotes, followed by the aiapps_title string.
        nameView.setText(String.format("\"%s\"%s", appName, requireContext().getString(R.string.aiapps_title)));

        // The label follows the stored favourite state: an unfavourited app offers to add, and a
        // favourited one offers to cancel. Both taps still reach addListener.onAdd, which must
        // choose the action itself.
        if (!ServiceProvider.provideFrame().getFavorite().isFavorite(mAppId)) {
            addView.setText("添加收藏");
            addSkillDeskCommand.add("添加收藏");
            addSkillDeskCommand.add("收藏");
            addSkillDeskCommand.add("关注");
            addSkillDeskCommand.add("添加关注");

        } else {
            addView.setText("取消收藏");
            addSkillDeskCommand.add("删除收藏");
            addSkillDeskCommand.add("取消关注");
        }

        // One click listener serves all three views, and onClick tells them apart by id.
        view.findViewById(R.id.alert_dialog_add).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_second_btn).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_close).setOnClickListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Add taps and most second-button taps leave the dialog open; only the home page's second
        // button and the close button dismiss it.
        if (id == R.id.alert_dialog_add) {
            if (addListener != null) {
                addListener.onAdd(mAppId, mSource);
            }
        } else if (id == R.id.alert_dialog_second_btn) {
            // On the history page the second tap goes to the favourite listener, on the home page
            // it just closes, and on the swan page it calls onUnfollow with the source only. Other
            // pages ignore it.
            switch (mPage) {
                case PAGE_HISTORY:
                    if (favoriteListener != null) {
                        favoriteListener.onFavorite(mAppId, mSource);
                    }
                    break;
                case PAGE_HOME:
                    dismiss();
                    break;
                case PAGE_SWAN:
                    if (followListener != null) {
                        followListener.onUnfollow(mSource);
                    }
                    break;
                default:
                    break;
            }
        } else if (id == R.id.alert_dialog_close) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // voicePlayer exists by now because onCreateView runs before the fragment resumes.
        voicePlayer.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        voicePlayer.onPause();
    }

    /**
     * Listeners may be set any time before a tap; a later call replaces the earlier one.
     */
    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setFavoriteListener(FavoriteListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public interface AddListener {
        void onAdd(String appId, String source);
    }

    public interface FavoriteListener {
        void onFavorite(String appId, String source);
    }

    /**
     * Receives only the source, not the app id.
     */
    public interface FollowListener {
        void onUnfollow(String source);
    }
}
