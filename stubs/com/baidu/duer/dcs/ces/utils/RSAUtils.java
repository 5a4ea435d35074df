// Stand-in for the DuerOS SDK's CES encryption helper (the maker's SDK, not served). The maker's public key is not
// in the code and none is made: encryption always fails.
package com.baidu.duer.dcs.ces.utils;

public class RSAUtils {
    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        throw new IllegalStateException("no public key");
    }
}
