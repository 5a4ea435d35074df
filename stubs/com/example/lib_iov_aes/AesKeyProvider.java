// Stand-in for the vendor's native key library (lib_iov_aes): it decodes the keys the code keeps encoded. The native
// library is not here, and the code's hidden keys are not decoded by other means, so no key is given (null).
package com.example.lib_iov_aes;

public final class AesKeyProvider {

    private static final AesKeyProvider INSTANCE = new AesKeyProvider();

    private AesKeyProvider() {
    }

    public static AesKeyProvider getInstance() {
        return INSTANCE;
    }

    public String decodeKey(String encodedKey) {
        return null;
    }
}
