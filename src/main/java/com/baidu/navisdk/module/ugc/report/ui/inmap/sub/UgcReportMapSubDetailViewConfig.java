/*
 * Declares four yes/no settings and the upload button label that each implementation of this
 * sub-detail view configuration must supply.
 */
package com.baidu.navisdk.module.ugc.report.ui.inmap.sub;

public interface UgcReportMapSubDetailViewConfig {

    boolean isHasGoBack();

    boolean isHasChangePointBtn();

    boolean isSupportSelectPoint();

    boolean isSupportScroller();

    String uploadBtnText();
}
