/*
 * Picks per-view x and y multipliers for touch-pad movement from the focused view's id, its
 * parent's id and its widget type. getViewSensibility checks the groups in a fixed order and the
 * first match wins, so a view that appears in two groups gets the earlier group's ratios. Views
 * matching no group fall back to screen-wide defaults chosen by DisplayUtil's wide-screen check.
 */
package com.brinorix;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;

import java.util.Arrays;

/**
 * 用于获取灵敏度sensitiveRatio
 */

public class SensitiveFilter {

    private static final String TAG = "SensitiveFilter";

    /**
     * Public and mutable, so other code can change the fallback ratios used in the last branch.
     */
    public static float SENSITIVE_RATIO_WIDE = 2f;
    public static float SENSITIVE_RATIO_NARROW = 2.5f;

    //设置首页卡片按钮相关id号
    private static Integer[] mHomeSmallBtnResIds = {R.id.iv_home_card_middle_first,
            R.id.iv_home_card_middle_secend};
    /**
     * Music ids are matched only against the view itself, not against its parent.
     */
    private static Integer[] mMusicResIds = {R.id.ll_play_control,
            R.id.music_prev,
            R.id.music_next,
            R.id.radio_favorite};
    private static Integer[] mKeyBoardResIds = {R.id.keyboard_result,
            R.id.keyboard_result_layout,
            R.id.keyboard_keymid1,
            R.id.keyboard_keymid2,
            R.id.keyboard_keymid3,
            R.id.keyboard_keydown};
    /**
     * These ids belong to the scroll bar widget's buttons and track, so each part gets its own
     * ratio.
     */
    private static Integer[] mListScrollBarResIds = {R.id.btn_up,
            R.id.btn_down,R.id.layout_scoll_bar};
    private static Integer[] mPhoneKeyBoardResId = {R.id.key1,
            R.id.key2,
            R.id.key3,
            R.id.key4,
            R.id.key5,
            R.id.key6,
            R.id.key7,
            R.id.key8,
            R.id.key9,
            R.id.key_xing,
            R.id.key0,
            R.id.key_jing};
    private static Integer[] mSearchHeadResId = {R.id.ll_go_home,
            R.id.ll_go_company,
            R.id.ll_favorite,
            R.id.ll_search_near
            };

    /**
     * Package-private constructor; the API is static.
     */
    SensitiveFilter(){

    }

    /**
     * Both ratios default to 1.0, which is what any branch that leaves them unset returns.
     */
    public static class Sensitive{
        public float xRatio = 1.0f;
        public float yRatio = 1.0f;

        Sensitive(){}
    }

    /**
     * Returns null for a null view. Otherwise it returns a new object every call, with 1.0
     * wherever the matched branch sets nothing.
     */
    public static Sensitive getViewSensibility(View view, boolean is1080Screen){
        Sensitive sensitive = new Sensitive();
        if (view == null){
            return null;
        }
        Integer current = view.getId();
        // A parent that is not a View, such as the view root, counts as id 0.
        Integer parent = view.getParent() instanceof View ? ((View)view.getParent()).getId() : 0;

        //设置键盘灵敏度相关
        if (Arrays.asList(mKeyBoardResIds).contains(current) ||
                Arrays.asList(mKeyBoardResIds).contains(parent)){
            Log.d(TAG, "getViewSensibility---mKeyBoardResIds");
            // The keyboard group is less sensitive on the smaller screen: 0.4 there against 0.6 on
            // 1080.
            if(is1080Screen){
                sensitive.xRatio = 0.6f;
                sensitive.yRatio = 0.6f;
            }else {
                sensitive.xRatio = 0.4f;
                sensitive.yRatio = 0.4f;
            }
        }

        //设置手机端按键灵敏度相关
        else if (Arrays.asList(mPhoneKeyBoardResId).contains(current) ||
                Arrays.asList(mPhoneKeyBoardResId).contains(parent)){
            Log.d(TAG, "getViewSensibility---mPhoneKeyBoardResId");
            sensitive.xRatio = 0.8f;
            sensitive.yRatio = 0.8f;
        }
        else if (view instanceof ListView){
            Log.d(TAG, "getViewSensibility---ListView");
            if(!is1080Screen){
                sensitive.xRatio = 6.0f;
            }else {
                sensitive.xRatio = 1.0f;
            }
            sensitive.yRatio = 1.0f;
        }else if (view instanceof GridView){
            Log.d(TAG, "getViewSensibility---GridView");
            // On 1080 screens grids keep 1.0 and 1.0. Otherwise both are 1.2, and a two-column
            // grid raises x to 2, giving 2 and 1.2.
            int columeNum = ((GridView) view).getNumColumns();
            if(!is1080Screen){
                sensitive.xRatio = 1.2f;
                sensitive.yRatio = 1.2f;
                if (columeNum == 2){
                    sensitive.xRatio = 2;
                }
            }
        }else if (Arrays.asList(mHomeSmallBtnResIds).contains(current)){
            Log.d(TAG, "getViewSensibility---mHomeSmallBtnResIds");
            if(!is1080Screen){
                sensitive.xRatio = 1f;
            }
            sensitive.yRatio = 1.5f;
        }else if (Arrays.asList(mListScrollBarResIds).contains(current)){
            Log.d(TAG, "getViewSensibility---mListScrollBarResIds");
            // Unboxed int comparison against the resource ids. The buttons get 0.8, and the track
            // gets 2.0 to move faster.
            if (current == R.id.btn_up || current == R.id.btn_down){
                sensitive.xRatio = 0.8f;
                sensitive.yRatio = 0.8f;
            }else if(current == R.id.layout_scoll_bar){
                sensitive.xRatio = 2.0f;
                sensitive.yRatio = 2.0f;
            }
        }
        else if (Arrays.asList(mMusicResIds).contains(current)){
            Log.d(TAG, "parentViewId == R.id.ll_play_control");
            sensitive.xRatio = 0.8f;
            sensitive.yRatio = 0.8f;
        }

        //搜索头的灵敏度相关
        else if (Arrays.asList(mSearchHeadResId).contains(current) ||
                Arrays.asList(mSearchHeadResId).contains(parent)){
            Log.d(TAG, "getViewSensibility---mKeyBoardResIds");
            sensitive.xRatio = 0.8f;
            sensitive.yRatio = 0.8f;
        }
        //设置为应用灵敏度
        else {
            LogUtil2.debug(TAG,"wideRadio: " + DisplayUtil.getInstance().getWideRatio());
            // Wide screens use 2.0 on both axes and others 2.5, unless those static fields have
            // been changed.
            if (DisplayUtil.getInstance().isWideScreen()) {
                sensitive.xRatio = SENSITIVE_RATIO_WIDE;
                sensitive.yRatio = SENSITIVE_RATIO_WIDE;
            } else{
                sensitive.xRatio = SENSITIVE_RATIO_NARROW;
                sensitive.yRatio = SENSITIVE_RATIO_NARROW;
            }
        }
        return sensitive;
    }
}
