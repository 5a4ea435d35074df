package com.baidu.iov.faceos.client.account;

/**
 * The account state the car's account service sends (JSON).
 */
public class ExAccountData {
}
