package com.baidu.navisdk.module.asr.busi;

import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.asr.interfaces.BNAsrSelectListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;
import java.util.List;

/**
 * A nearby search asked by voice ("add a petrol station on the way"): the page starts the search
 * (routeSearchByVoice); its results are said back. One result (or the nearest, when the nearest was asked for)
 * is offered for a yes/no answer, several for a numbered choice; the chosen place goes to the page's presenter
 * as a via point. The query is in process from the offer until the answer.
 */
public abstract class AbstractAsrNearbySearchQuery {
    protected final IBNAsrManager mAsrManager;
    protected final Presenter mPresenter;
    /** The driver asked for the nearest place. */
    protected boolean isNearestQuery;
    /** What was searched, as it is said back (category or brand). */
    protected String mVoiceKey;
    private boolean mInProcess;

    /** What the page does with the answer. */
    public interface Presenter {
        void addViaNode(SearchPoi poi);

        void cancelResponse();

        void stopRecover();

        String getRouteSearchData(List<SearchPoi> poiList);
    }

    public AbstractAsrNearbySearchQuery(IBNAsrManager asrManager, Presenter presenter) {
        mAsrManager = asrManager;
        mPresenter = presenter;
    }

    public abstract void routeSearchByVoice(ArrayList<String> mainKeyWordList, ArrayList<String> subKeyWordList,
            boolean isNearestQuery);

    /** The statistics' scene of the page ("1" light navigation). */
    protected abstract String getSceneOpType();

    public boolean isInProcess() {
        return mInProcess;
    }

    /** What is said when the search found nothing. */
    public String getFailSearchContent() {
        return "未能找到" + (mVoiceKey == null ? "" : mVoiceKey) + ",将继续当前导航";
    }

    /** The search answered with places (isAround: none on the way, these are around). */
    public void successByVoice(List<SearchPoi> poiList, SearchPoiPager pager, boolean isAround) {
        poiSearchFinishByVoice(poiList, pager, isAround);
    }

    public void poiSearchFinishByVoice(List<SearchPoi> poiList, SearchPoiPager pager, boolean isErrorResult) {
        String key = mVoiceKey == null ? "" : mVoiceKey;
        if (poiList == null || poiList.isEmpty()) {
            mAsrManager.response(RGAsrHelper.createEndingResponse(getFailSearchContent()));
            return;
        }
        mInProcess = true;
        if (isNearestQuery) {
            int nearest = 0;
            for (int i = 1; i < poiList.size(); i++) {
                if (poiList.get(i).unCurPosDistance < poiList.get(nearest).unCurPosDistance) {
                    nearest = i;
                }
            }
            SearchPoi poi = poiList.get(nearest);
            poiTagResponse(key, poi, "最近的" + key + "距您" + distance(poi) + ",需要途经这里么？", nearest);
        } else {
            normalVoiceResponse(poiList, isErrorResult ? "附近" : "沿途", key);
        }
    }

    /** Several places (or one) are offered: one for yes/no, several for a number. */
    protected void normalVoiceResponse(final List<SearchPoi> poiList, String tagName, String realKeyWord) {
        if (poiList.size() == 1) {
            poiTagResponse(realKeyWord, poiList.get(0), "找到" + tagName + "的" + realKeyWord + ",距您"
                    + distance(poiList.get(0)) + ",需要途经这里么？", -1);
            return;
        }
        mAsrManager.select("找到" + poiList.size() + "个" + tagName + "的" + realKeyWord + ",需要途经第几个？",
                mPresenter.getRouteSearchData(poiList), new BNAsrSelectListener() {
                    @Override
                    public void select(String intention, int index) {
                        mInProcess = false;
                        UserOPController.getInstance().add("3.g.1", getSceneOpType(), null, null);
                        if (index < 0 || index >= poiList.size()) {
                            mPresenter.cancelResponse();
                            return;
                        }
                        mPresenter.addViaNode(poiList.get(index));
                    }

                    @Override
                    public void stop() {
                        mInProcess = false;
                        mPresenter.stopRecover();
                    }

                    @Override
                    public void cancel() {
                        mInProcess = false;
                        mPresenter.cancelResponse();
                    }
                });
    }

    /** One place is offered with the given text; yes makes it a via point (voiceType: its place in the list). */
    protected void poiTagResponse(String keyword, final SearchPoi poi, String resultString, int voiceType) {
        mAsrManager.confirm(resultString, "route_search", new BNAsrConfirmListener() {
            @Override
            public void confirm(String intention, boolean yes) {
                mInProcess = false;
                if (yes) {
                    mPresenter.addViaNode(poi);
                } else {
                    mPresenter.cancelResponse();
                }
            }

            @Override
            public void stop() {
                mInProcess = false;
                mPresenter.stopRecover();
            }
        });
    }

    private static String distance(SearchPoi poi) {
        StringBuffer text = new StringBuffer();
        StringUtils.formatDistance(poi.unCurPosDistance, StringUtils.UnitLangEnum.ZH, text);
        return text.toString();
    }
}
