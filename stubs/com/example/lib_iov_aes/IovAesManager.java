// Stand-in for the vendor's native key library manager (lib_iov_aes; the native library is not here): init keeps
// the application context; the keys are asked of AesKeyProvider, which gives none.
package com.example.lib_iov_aes;

import android.content.Context;

public final class IovAesManager {
    private static final IovAesManager INSTANCE = new IovAesManager();
    private Context mContext;

    private IovAesManager() {
    }

    public static IovAesManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
