// Stand-in for the Baidu wallet SDK (not available here): a callback the host hands the wallet (nothing calls it here).
package com.baidu.wallet.api;

public interface ILightappInvokerCallback {
}
