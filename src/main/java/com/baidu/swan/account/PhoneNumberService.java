/*
 * Fetches the account's phone number once after startup and caches it for synchronous reads by
 * getPhone. init schedules requestPhoneNumber 500 ms later; that method gets a uid from the main
 * process through TokenCall, queries GetPhoneRequest with it and AES-decrypts the
 * encrypt_securemobil field into the phone field. The field is "" before any result, holds the
 * number after success, is null after a parse or network failure, and is "" again after reset;
 * nothing in this class requests it again after reset.
 */
package com.baidu.swan.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.iov.aiapps.common.security.AESUtils;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.account.request.GetPhoneRequest;
import com.baidu.swan.adapter.account.process.TokenCall;
import com.baidu.swan.quick.provider.PhoneProvider;
import com.example.lib_iov_aes.AesKeyProvider;

import org.json.JSONException;
import org.json.JSONObject;

@Service
@Singleton
public class PhoneNumberService implements PhoneProvider {

    private static final String TAG = "IovPhoneGetImpl";
    /**
     * Starts as "" and returns to "" on reset, but failures set it to null, so callers of getPhone
     * must handle both values.
     */
    private String phone = "";
    /**
     * The same encoded key string as in IovAccountService; AesKeyProvider decodes it before use.
     */
    private static final String decryptKey = "jzohhfhJDbSFkRpXdrIFOA==";

    @Override
    public void init(Context context) {
        DuerLog.debug(TAG, "init");
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one, such as the main thread; the 500 ms delay runs the cross-process call after
        // init returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPhoneNumber();
            }
        }, 500);
    }

    private void requestPhoneNumber() {
        try {
            // One-shot listener with a 10-second timeout; a missing Bundle or empty uid leaves
            // phone unchanged.
            com.baidu.swan.apps.process.messaging.delegate.DelegateCaller.callOnMainProcess(null, TokenCall.class,
                    new com.baidu.swan.apps.process.delegate.observe.listener.DelegateListener() {
                        @Override
                        public void onEvent(@NonNull com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent event) {
                            DuerLog.debug(TAG, "initPhone >>> onEvent");
                            Bundle result = event.getResult();
                            if (result != null && !TextUtils.isEmpty(result.getString("uid"))) {
                                String uid = result.getString("uid");
                                if (TextUtils.isEmpty(uid)) {
                                    return;
                                }

                                // 根据 uid 获取手机号
                                new GetPhoneRequest(uid, new GetPhoneRequest.PhoneCallback() {
                                    @Override
                                    public void onSuccess(String url, int code, String response) {
                                        DuerLog.debug(TAG, "initPhone >>> GetPhoneRequest >>> onSuccess >>> s1 = " + response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            // The response must contain
                                            // data.<uid>.encrypt_securemobil; if any level is
                                            // missing, JSONException sets phone to null.
                                            JSONObject uidObj = data.getJSONObject(uid);
                                            String encryptPhone = uidObj.getString("encrypt_securemobil");
                                            String decipher = AesKeyProvider.getInstance().decodeKey(decryptKey);
                                            String decryptPhone = AESUtils.decryptAES(encryptPhone, decipher);
                                            PhoneNumberService.this.phone = decryptPhone;
                                            DuerLog.debug(TAG, "initPhone >>> GetPhoneRequest >>> phone = " + PhoneNumberService.this.phone);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            PhoneNumberService.this.phone = null;
                                        }
                                    }

                                    @Override
                                    public void onError(String vin, String msg) {
                                        // A network failure sets the cache to null, not to the ""
                                        // default.
                                        PhoneNumberService.this.phone = null;
                                    }
                                }).execute();
                            }
                        }

                        @Override
                        public boolean isOneShot() {
                            return true;
                        }

                        @Override
                        public long getTimeoutMillis() {
                            return 10000L;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPhone() {
        DuerLog.debug(TAG, "initPhone >>> getPhone >>> phone = " + phone);
        return phone;
    }

    @Override
    public void reset() {
        DuerLog.debug(TAG, "initPhone >>> reset >>> phone = " + phone);
        phone = "";
    }
}
