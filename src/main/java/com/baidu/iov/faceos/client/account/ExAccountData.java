package com.baidu.iov.faceos.client.account;

/**
 * The account state the car's account service sends (JSON).
 */
public class ExAccountData {
    /** True when the account is a visitor's (not signed in). */
    public boolean isVisitor;
}
