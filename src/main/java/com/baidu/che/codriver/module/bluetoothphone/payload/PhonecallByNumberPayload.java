package com.baidu.che.codriver.module.bluetoothphone.payload;

/**
 * "Call this number": the number, with the name it was said with (if any).
 */
public class PhonecallByNumberPayload extends TokenPayload {
    public Callee callee;

    public static class Callee {
        public String displayName;
        public String phoneNumber;
    }
}
