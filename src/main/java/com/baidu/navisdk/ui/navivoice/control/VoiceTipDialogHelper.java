/*
 * Shows a single reusable tips dialog listing the actions available for one voice item and routes
 * the tapped action to a listener with that item's id. The download status and id of the item
 * select one of the preset action arrays, and the share entry is dropped when it is not wanted.
 * The labels and colours come from each action, except that delete and download get labels with
 * the item's formatted size. The dialog is created on first use and reused on later calls.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.navivoice.listener.VoiceDownloadSwitchClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.widget.BNVoiceTipsDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceTipDialogHelper {

    private static final String TAG = "voice_pageVoiceTipDialogHelper";

    /**
     * Each action's colour is read from resources once, when the enum constants are first
     * initialized, so those resources must be available by then.
     */
    public enum Action {
        USE("使用"),
        DELETE(JarUtils.getResources().getColor(R.color.nsdk_voice_popup_window_del_text_color), "删除"),
        DOWNLOAD("下载"),
        SHARE("分享");

        int mTextColor;

        String mText;

        Action(int color, String text) {
            this.mTextColor = color;
            this.mText = text;
        }

        /**
         * Ordinary actions take the normal text colour; only DELETE passes its own colour.
         */
        Action(String text) {
            this(JarUtils.getResources().getColor(R.color.nsdk_voice_popup_window_normal_text_color), text);
        }
    }

    /**
     * These arrays are shared and static; showDialog never edits them, because share removal works
     * on a copy.
     */
    public static final Action[]
            mUsingActions = new Action[]{Action.DELETE, Action.SHARE},   //使用中
            mUnUsedActions = new Action[]{Action.USE, Action.DELETE, Action.SHARE},  //已下载未使用
            mUnDownloadActions = new Action[]{Action.DOWNLOAD, Action.SHARE}, //未下载的任务
            mUnUsedNormalActions = new Action[]{Action.USE};   //“普通话”专用

    /**
     * Created lazily with the first activity passed in, then reused for every later call.
     */
    private BNVoiceTipsDialog mDialog;

    /**
     * 显示弹框，
     * @param activity
     *  Activity
     * @param dataBean
     *  弹框对应的item数据
     *
     * @param isNeedShare
     *      是否需要显示分享操作
     * @param listener
     *      点击事件监听
     */
    public void showDialog(Activity activity, final VoiceItemDataBean dataBean, boolean isNeedShare, final VoiceDownloadSwitchClickListener listener) {
        final String name = dataBean.getName();
        final int size = dataBean.getSize();
        // getDownload() must be non-null here, or this line throws before anything is shown.
        int status = dataBean.getDownload().getStatus();
        final String taskId = dataBean.getId();
        LogUtil.e(TAG, "showDialog : dataBean - " + "id " + " = " + taskId + "status =" + status + " isNeedShare = " + isNeedShare);
        if (mDialog == null) {
            mDialog = new BNVoiceTipsDialog(activity);
        }
        // A dialog that is already visible keeps its old title and items; this call changes
        // nothing.
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.setTitle(name);
        Action[] finalActions;
        // 0: 未下载, 4: 已下载未使用, 6: 使用中
        if (status == 0) {
            finalActions = mUnDownloadActions;
        } else if (status == 4) {
            // The item with id "putonghua99" gets only USE, without delete or share.
            if (TextUtils.equals(dataBean.getId(), "putonghua99")) {
                finalActions = mUnUsedNormalActions;
            } else {
                finalActions = mUnUsedActions;
            }
        } else if (status == 6) {
            // For that same id in the in-use state, no dialog is shown at all.
            if (TextUtils.equals(dataBean.getId(), "putonghua99")) {
                return;
            }
            finalActions = mUsingActions;
        } else {
            // Any status other than 0, 4 or 6 returns without showing anything.
            return;
        }
        if (!isNeedShare) {
            // Arrays.asList is fixed-size, so the actions are copied into an ArrayList before
            // removal; for example, status 0 without share turns [DOWNLOAD, SHARE] into
            // [DOWNLOAD].
            List<Action> actions = new ArrayList<Action>(Arrays.asList(finalActions));
            actions.removeAll(Arrays.asList(Action.SHARE));
            finalActions = actions.toArray(new Action[]{});
        }
        String[] texts = new String[finalActions.length];
        int[] textColors = new int[finalActions.length];
        // Both labels embed the size as formatted by VoiceHelper.
        final String downloadText = JarUtils.getResources().getString(R.string.nsdk_voice_popup_window_text_download, VoiceHelper.getInstance().getVoiceShowSize(size));
        final String deleteText = JarUtils.getResources().getString(R.string.nsdk_voice_popup_window_text_delete, VoiceHelper.getInstance().getVoiceShowSize(size));
        for (int i = 0; i < finalActions.length; i++) {
            String text = finalActions[i].mText;
            if (finalActions[i] == Action.DELETE) {
                text = deleteText;
            }else if (finalActions[i] == Action.DOWNLOAD) {
                text = downloadText;
            }
            texts[i] = text;
            textColors[i] = finalActions[i].mTextColor;
        }
        mDialog.setDataColors(textColors);
        mDialog.setDatas(texts);
        // Captures the final action list so that a tapped index maps to the same order as texts.
        final Action[] listenerActions = finalActions;
        mDialog.setOnSelectItemListener(new BNVoiceTipsDialog.OnSelectItemListener() {
            @Override
            public void onSelectItem(int index) {
                // Indexes past the list, or a null listener, are ignored.
                if (index >= listenerActions.length) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                Action action = listenerActions[index];
                switch (action) {
                    case DOWNLOAD:
                        listener.clickDownload(taskId);
                        break;
                    case DELETE:
                        listener.clickDel(taskId);
                        break;
                    case USE:
                        listener.clickSwitchVoice(taskId);
                        break;
                    case SHARE:
                        listener.clickShared(taskId);
                        break;
                    default:
                        break;
                }
            }

        });
        mDialog.build();
        // A finishing or null activity gets the dialog built but not shown.
        if (!mDialog.isShowing() && activity != null && !activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists or when it is already hidden.
     */
    public void dismissDialog() {
        LogUtil.e(TAG, "dismissDialog() ");
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
