/*
 * Five callbacks a caller implements to receive URL page opens, sub-detail navigation, button
 * clicks and the finish signal.
 */
package com.baidu.navisdk.framework.interfaces;

public interface BNUgcMainReportCallback {

    void onShowH5Page(String url, int fuid);

    void onGotoMapSubDetailView(int pageTag);

    void onUgcBtnClick(int btn);

    void onUgcFinish();

    void onOpenApi(String url);
}
