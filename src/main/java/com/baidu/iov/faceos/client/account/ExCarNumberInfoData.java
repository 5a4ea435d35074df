package com.baidu.iov.faceos.client.account;

/**
 * The car number information the car's account service sends (JSON).
 */
public class ExCarNumberInfoData {
}
