/*
 * Sits between a suggestion view and QuickInputPromptModel. Each text change bumps a request
 * counter and starts an async model request. A reply reaches the view only if it carries the
 * latest counter; otherwise the view gets null. Default suggestions come from
 * UgcSugDefaultPromptRepository along with its on/off switch. onDestroy detaches both view and
 * model, after which calls do nothing.
 */
package com.baidu.navisdk.module.ugc.quickinput.sugs;

import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcSugDefaultPromptRepository;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcSugResponseData;

class QuickInputPromptPresenter implements QuickInputPromptModel.QuickInputPromptModelListener {

    private QuickInputPromptModel mModel;
    /**
     * Number of the newest request. It starts at 0, so the first request is numbered 1.
     */
    private int mRequestIndex = 0;
    private IQuickInputPromptPresenter mQuickInputPromptView;

    QuickInputPromptPresenter(IQuickInputPromptPresenter view) {
        mQuickInputPromptView = view;
        mModel = new QuickInputPromptModel(this);
    }

    void changeInputText(String input, int pageFrom) {
        if (mModel != null) {
            mRequestIndex++;
            mModel.asyncRequestSug(input, mRequestIndex, pageFrom);
        }
    }

    void clearRequestIndex(){
        // Replies that are still pending no longer match, and the next request is numbered 0.
        mRequestIndex = -1;
    }

    @Override
    public void sugResponseCallback(UgcSugResponseData sugData) {
        if (mQuickInputPromptView != null) {
            // Example: typing twice sends requests 1 and 2; if reply 1 arrives after request 2, it
            // mismatches and the view receives null.
            if (sugData != null && sugData.getRequestIndex() == mRequestIndex) {
                mQuickInputPromptView.updateSugResponseData(sugData);
            } else {
                // 无数据或请求序号不匹配时传空
                mQuickInputPromptView.updateSugResponseData(null);
            }
        }
    }

    /**
     * 获取默认Sug数据和开关
     *
     * @param pageFrom 请求来源
     */
    void getDefaultSugDataAndConfig(int pageFrom) {
        if (mQuickInputPromptView != null) {
            if (UgcSugDefaultPromptRepository.getInstance().isEmptyDefaultPrompt()) {
                mQuickInputPromptView.setDefaultSugDataAndConfig(
                        null, UgcSugDefaultPromptRepository.getInstance().isOpenDefaultPrompt());
            } else {
                // Tags are looked up per page source. A null result still reports the switch, with
                // null data.
                String[] defaultPrompt = UgcSugDefaultPromptRepository.getInstance().getTags(pageFrom);
                if (defaultPrompt == null) {
                    mQuickInputPromptView.setDefaultSugDataAndConfig(
                            null, UgcSugDefaultPromptRepository.getInstance().isOpenDefaultPrompt());
                } else {
                    UgcSugResponseData sugResponseData = new UgcSugResponseData();
                    sugResponseData.setTags(defaultPrompt);
                    mQuickInputPromptView.setDefaultSugDataAndConfig(
                            sugResponseData, UgcSugDefaultPromptRepository.getInstance().isOpenDefaultPrompt());
                }
            }
        }
    }

    void onDestroy(){
        mQuickInputPromptView = null;
        if (mModel != null) {
            mModel.onDestroy();
            mModel = null;
        }
    }

}
