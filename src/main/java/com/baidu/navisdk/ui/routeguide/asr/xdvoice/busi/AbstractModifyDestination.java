package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.interfaces.BNAsrSelectListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDUtils;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.List;
import java.util.function.Consumer;

/**
 * Changing the destination by voice: the spoken place is searched; one place found (no confirmation asked) is
 * planned to at once, several are shown and the driver says which. Home and company go to the saved address, or
 * ask for it. While the choice is shown the scene is "shown" (isShow) until it is chosen or left (exit).
 * Each page (guidance, light navigation) fills in how it shows the places and plans the route.
 */
public abstract class AbstractModifyDestination {
    protected IBNAsrManager mAsrManager;
    protected List<NavPoiResult> mPoiList;
    protected String mKeyword;
    protected String mChange;
    protected String mSpeechId;
    private boolean mNeedConfirm;
    /** While set, a place handed in by searchByPoi becomes the keyword (its name). */
    protected boolean mNeedUpdateKeyword;
    private boolean mShow;

    public AbstractModifyDestination(IBNAsrManager asrManager) {
        mAsrManager = asrManager;
    }

    public void setNeedConfirm(boolean needConfirm) {
        mNeedConfirm = needConfirm;
    }

    public void setNeedUpdateKeyword(boolean needUpdateKeyword) {
        mNeedUpdateKeyword = needUpdateKeyword;
    }

    public boolean isShow() {
        return mShow;
    }

    public void searchByKeyword(String keyword, String rawText, String speechId, String change) {
        mKeyword = keyword;
        mSpeechId = speechId;
        mChange = change;
        if (isInOtherScene()) {
            XDUtils.speakAndStop("");
            return;
        }
        searchOnMainThread(keyword, this::onSearchResult);
    }

    /** Searches the word; the places found (null on a search error) are handed on on the main thread. */
    static void searchOnMainThread(String keyword, final Consumer<List<NavPoiResult>> done) {
        final Handler main = new Handler(Looper.getMainLooper());
        NavPoiSearcherWrapper.INSTANCE.search(keyword, new INavSearchResponse() {
            @Override
            public void onSearchComplete(final List<NavPoiResult> results) {
                main.post(() -> done.accept(results));
            }

            @Override
            public void onSearchError(int errorCode, String resultDataType) {
                main.post(() -> done.accept(null));
            }
        });
    }

    private void onSearchResult(List<NavPoiResult> results) {
        if (results == null || results.isEmpty()) {
            searchErrorResponse();
            return;
        }
        mPoiList = results;
        if (results.size() == 1 && !mNeedConfirm) {
            goTo(results.get(0));
            return;
        }
        mShow = true;
        addMapObserver();
        mapOperation();
        String tts = results.size() == 1 ? "找到" + results.get(0).name + "，确定去这里吗？"
                : "找到多个" + mKeyword + "，要去第几个？";
        mAsrManager.select(tts, getMapDataByAddressesDesc(results, mChange), new BNAsrSelectListener() {
            @Override
            public void select(String intention, int index) {
                if (mPoiList == null || index < 0 || index >= mPoiList.size()) {
                    selectErrorResponse();
                    return;
                }
                NavPoiResult poi = mPoiList.get(index);
                exit();
                goTo(poi);
            }

            @Override
            public void stop() {
                exit();
            }

            @Override
            public void cancel() {
                exit();
            }
        });
    }

    private void goTo(NavPoiResult poi) {
        searchByPoi(poi, 1);
        afterSuccessResponse();
    }

    public void goHome(String speechId) {
        goSaved("home", BNMapProxy.getHome(), speechId);
    }

    public void goCompany(String speechId) {
        goSaved("company", BNMapProxy.getCompany(), speechId);
    }

    /** The saved address ("addr", "MCx", "MCy" as BNMapProxy.setHome keeps it), or a question for it. */
    private void goSaved(String change, Bundle saved, String speechId) {
        mSpeechId = speechId;
        mChange = change;
        if (saved == null || !saved.containsKey("MCx")) {
            mAsrManager.response(new BNAsrResponse.Builder().needVoiceInput(true).success(true)
                    .tts("home".equals(change) ? "还没有设置家的地址，家在哪里？" : "还没有设置公司的地址，公司在哪里？")
                    .uploadInfo(getHomeCompanyDataDesc(change)).build());
            return;
        }
        Bundle ll = CoordinateTransformUtil.MC2LLE6(saved.getInt("MCx"), saved.getInt("MCy"));
        NavPoiResult poi = new NavPoiResult();
        poi.name = saved.getString("addr");
        poi.geoPoint = new GeoPoint(ll.getInt("LLx"), ll.getInt("LLy"));
        mKeyword = poi.name;
        mChange = null;
        goTo(poi);
    }

    /** Plans to the place; navType is the end node's type. */
    public abstract void searchByPoi(NavPoiResult poi, int navType);

    /** Leaves the shown choice. */
    public void exit() {
        if (!mShow) {
            return;
        }
        mShow = false;
        onExit();
    }

    protected void speak(String tts) {
        XDUtils.speakAndStop(tts);
    }

    protected float dp2px(int dp) {
        return (int) (dp * JarUtils.getResources().getDisplayMetrics().density + 0.5f);
    }

    public abstract void searchErrorResponse();

    public abstract void selectErrorResponse();

    public abstract void mapOperation();

    public abstract void addMapObserver();

    public abstract void afterSuccessResponse();

    public abstract void destinationRepeat();

    public abstract String getMapDataByAddressesDesc(List<NavPoiResult> poiList, String address);

    protected abstract boolean onExit();

    protected abstract String getParamC();

    protected abstract String getHomeCompanyDataDesc(String address);

    protected abstract boolean isInOtherScene();
}
