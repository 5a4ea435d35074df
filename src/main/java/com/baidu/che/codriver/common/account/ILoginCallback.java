package com.baidu.che.codriver.common.account;

/** Callback of IAccount.login (no implementer calls it back yet). */
public interface ILoginCallback {
}
