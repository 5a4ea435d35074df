/*
 * Callbacks through which the presenter pushes fetched or default suggestion data back to its
 * view.
 */
package com.baidu.navisdk.module.ugc.quickinput.sugs;

import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcSugResponseData;

public interface IQuickInputPromptPresenter {

    void updateSugResponseData(UgcSugResponseData data);

    void setDefaultSugDataAndConfig(UgcSugResponseData data, boolean isOpenSug);
}
