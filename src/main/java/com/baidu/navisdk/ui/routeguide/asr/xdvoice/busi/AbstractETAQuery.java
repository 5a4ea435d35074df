package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.asr.interfaces.BNAsrSelectListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;
import com.baidu.navisdk.asr.model.BNAsrResult;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.StringUtils;

import java.util.List;

/**
 * "How long to X?" by voice: X is searched; one place is said with its distance and offered as a via point
 * (yes: the route is planned through it); several are shown and the driver says which one. The query is in
 * process from the search until it ends or is left.
 */
public abstract class AbstractETAQuery {
    protected List<NavPoiResult> mPoiList;
    private IBNAsrManager mAsrManager;
    private String mKeyword;
    private boolean mInProcess;

    public boolean isInProcess() {
        return mInProcess;
    }

    public void search(BNAsrResult result, IBNAsrManager asrManager) {
        mAsrManager = asrManager;
        mKeyword = result.destination;
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            onOffLine();
            end("网络不可用,无法查询" + mKeyword);
            return;
        }
        mInProcess = true;
        AbstractModifyDestination.searchOnMainThread(mKeyword, this::onSearchResult);
    }

    private void onSearchResult(List<NavPoiResult> results) {
        if (results == null || results.isEmpty()) {
            onSeachError();
            end("没有找到" + mKeyword);
            return;
        }
        mPoiList = results;
        if (results.size() == 1) {
            askViaNode(0);
            return;
        }
        onMultiPointProcess(results);
        mAsrManager.select("找到多个" + mKeyword + ",要查看第几个？", getSelectDesc(), new BNAsrSelectListener() {
            @Override
            public void select(String intention, int index) {
                onVoiceSelected(index);
                if (mPoiList == null || index < 0 || index >= mPoiList.size()) {
                    end("没有这一个");
                    return;
                }
                askViaNode(index);
            }

            @Override
            public void stop() {
                exit();
            }

            @Override
            public void cancel() {
                exit();
                end("");
            }
        });
    }

    /** The place is said with its distance and offered as a via point. */
    private void askViaNode(final int position) {
        NavPoiResult poi = mPoiList.get(position);
        StringBuffer distance = new StringBuffer();
        StringUtils.formatDistance(poi.distance, StringUtils.UnitLangEnum.ZH, distance);
        mAsrManager.confirm(poi.name + "距您" + distance + ",需要途经这里么？", "eta_query",
                new BNAsrConfirmListener() {
                    @Override
                    public void confirm(String intention, boolean yes) {
                        if (yes) {
                            showCalStartDialog(position);
                            addViaNode(position);
                            mInProcess = false;
                        } else {
                            end("好的,将继续当前导航");
                        }
                    }

                    @Override
                    public void stop() {
                        exit();
                    }
                });
    }

    /** Focuses one of the shown places (a map tap or the default after showing them). */
    public void showOnePoint(int position) {
        onShowOnePoint(position);
    }

    /** Leaves the shown places. */
    public void exit() {
        if (mInProcess) {
            mInProcess = false;
            onExit();
        }
    }

    private void end(String tts) {
        mInProcess = false;
        mAsrManager.response(RGAsrHelper.createEndingResponse(tts));
    }

    protected abstract void onVoiceSelected(int position);

    protected abstract String getSelectDesc();

    protected abstract void onMultiPointProcess(List<NavPoiResult> poiList);

    protected abstract void showCalStartDialog(int commandId);

    protected abstract void onShowOnePoint(int position);

    protected abstract void onExit();

    protected abstract void addViaNode(int position);

    protected abstract void onSeachError();

    protected abstract void onOffLine();

    protected abstract void onClickSelected();
}
