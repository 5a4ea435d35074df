package com.baidu.che.codriver.common.account;

/** Callback of IAccount.getUserInfo (no implementer calls it back yet). */
public interface IGetUserCallback {
}
