// Stand-in for the second ad SDK's splash ("spread") ad listener (that ad SDK is not available here).
package com.kuaiyou.loader.loaderInterface;

public interface AdViewSpreadListener {
    void onAdClicked();

    void onAdDisplayed();

    void onAdReceived();

    void onAdFailedReceived(String reason);

    void onAdClosed();

    void onAdSpreadPrepareClosed();

    void onAdClosedByUser();

    void onAdNotifyCustomCallback(int type, int value);
}
