package com.baidu.che.codriver.module.bluetoothphone.payload;

/**
 * "Find somebody's number": the name to look up in the phone book.
 */
public class PhoneSearchPayload extends TokenPayload {
    public String searchName;
}
