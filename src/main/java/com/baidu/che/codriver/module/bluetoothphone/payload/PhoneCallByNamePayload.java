package com.baidu.che.codriver.module.bluetoothphone.payload;

import java.util.List;

/**
 * "Call somebody": the names the user may have meant, most likely first.
 */
public class PhoneCallByNamePayload extends TokenPayload {
    public List<ContactName> candidateCallees;

    public static class ContactName {
        public String contactName;
    }
}
