/*
 * Runs a two-step payment: a signed pre-create request returns a QR code and a pay order id, then
 * the order is polled until it reports success or any status other than waiting. Both requests
 * build the same base fields (service id, version, timestamp in seconds, random nonce) and add an
 * RSA SHA-256 signature over their sorted key=value pairs. Host, service id and private key are
 * kept encrypted and decrypted through AesCrypto each time they are needed. The cancelled flag is
 * shared by every step: cancel() keeps pay from starting, suppresses callbacks and stops further
 * polling.
 */
package com.baidu.iov.aiapps.pay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.pay.api.PayApi;
import com.baidu.iov.aiapp.adapter.pay.model.PayOrder;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.baidu.iov.aiapps.common.security.RsaUtils;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.example.lib_iov_aes.AesCrypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IOVPolymerPay {

    private static final String TAG = "IOVPolymerPay";

    /**
     * These three values are stored only as ciphertext; the getters below decrypt them on every
     * call instead of caching the plaintext in a field.
     */
    private static final String encryptedHost = "9YcJT/DInbDPQswRyDCgkvFTgFSRzcJD0fiOHtrwuIk=";
    private static final String encryptedServiceId = "rqy8tCbCPVyzMH0bmePaMQ==";
    private static final String encryptedPrivateKey = "kCdrJNiN/hQ/c3B1Wm5dBh2g0C2bZ6eQis7LDsJDRnQotfNsB8dnBU8AAt5csIiP2cYPXoFXoYNcEF2xJEKMjuyOytAxnBEaOms2y2iUIajnTKvl1We6ZWCprWwImyCxpWnSRX7uWf8eHBjG1PW7b+DumDEImxOeF6AAfqdo5ytFSETNSYYDQaQE92Uh7C7dlXoOhcp7lXe8SVAluDphi6GUOqWetxyrKB5L3S5FHIhsvtPlkv9DNuzk6KeyCFldfl45AAtK4ZN8OlbTt6mzPZOF3GiBCd4mllCVCB4k3Gj3VfA3FdYEBqXm/1RiAnhs0KvJ+aZYILZMBCLosoh+9IqHqEwSjNRmlz6Ca/LcpwhJxFe3/Vlt3nSa3qsHejsHRhNRZ2oLodjlFda/CV++t30dOTNH30igYtcoiXLR1SzM+lvONeSqZkDAqFCPZgh5u0E1UxCuLpgAKTz9FOdFcmyqSDFhb7EDbLhmvEF2iVytkSun/CDvVYE+NMSqFLOdi6t9pE54HUlDVjxh+jGASjF9r3fdFsY9YKPfSxet8i/fq/irUlgnnB9QDgL918wk08cWQqU93JRmg+5WYgqBk+RivXL2HIpdSnwaRDg0eJPd3ex+vQKHlXcLUp2E6x2lT9vrmEGYeEhXhqvnqMTIc+UOv49MhqMqJBIMcmcLJi6YE3v9FUQeAmBY11CNA9tXvUdb0dCsn6wmq65SXl+N40mmLtjO4Jos66hb/3cthO3klFfDWje6lVrj+oPjcvxqeKaoKjqlZQwa8SH8BHfVk34qyZiCAnYeeNanxVNVd80ybFqJe/2qVMvSlh/XRLmHg4RG/3GS3XUQEPFWZXbrvfyZrpq/dkiLmJqEaPyoUaKCK4UOPVKlD13rZ5XlTfCun4I2FGixsAEagNcc1zEUcviAgpu6A8r1hBZBav5JHoga+gEsqJmoSz4X7eBzg252LhiUmfv0v1KSDo7Nk+UQJA9QkNsDeEpH1rFfzshGaF5tDoJDEXtL+ZqxMvGoUBkzrpvUJMmV/w/+qBRaUriZQv1t7ktbKxO356tbgvOprxpiWWYAjKApH1jW3GksKWaeNWY4huxeR5xH+49c6IF3gwnSOCZuQUOr4Bigx0vE6UyitbbakvZ5Jow9UoEU1wNs0HPXXpeogpbHGU6jto5tsScavoD7L3IMCUPT/eAsDAfdeKRj0mlR8OTlR4dqNG4DcOWjtZSnqrcVH2TO2e56hYgKLbJ4xW0oYo/mEYf5UQaK6RJ3XlvGdOhZfO/XgOvo97fpUmXCnCGe+xSqlzj/Dj2HnP6N8SvApbtBuEOcGsut1OYENHicy4Wgkq8XorLGkbJ6U5lcN/4JgD97o7Z1NJDdc+msey+pzugLgLjutFvUciUT8hVnWqmXWrQP8s3pTqq7opW2QfO+IpDK8Lx0EXTLtwF+wC7x7tWmK+tUB8MeeFcbgAN+alTOhVJG9MUQ7RexIHFhqPh+lxowMYaAVINNrBATvgyFis2Th55AWfQYXZhWGWTlAxmEAzbXxPDxsclvmYrBlVLXc8uOEsHarGzLViqE4ETMbYA6Q1KTt1MltFKGBMTRa3199xRhgVGZDu0is2UBIXKw0rCm8blQlPoBqRA/5Tw+jyf3NP+YWR/HFYmtwpr+LhD4e2xEV0XZ69mP4TUOLpdQ0Rq2N6XQc3mYoxz6hFSW1RwwJP6oQky5t0JKvdS4dazx9NBbCPDYWlm2kwm+EY7hpRILQYoCNRLLHLwfijNPM4164lCr2wLLPSlfvnjd+KGvB7JmQeQ1vlYNrJNivW9fJoYusxikMQkZWMMZ9rbQdlQEx5dugd/bA167hiiamxt2inMPczhnb3sI+TT1jSkMG/ZXLyPOWm+kKv12qCVoTkgnlPDIkgPrjV/kF/h3zetOCo+/YRBhMugNpFxOUCosZ7rLoYqsQesohwcpds04Xtz32eoZ9LI/+6bpZWRR4xfCllCq7AS8d+T3RLYx5p88jvlWoosjtrM7Z6k/b32R/H0rKO1O4Hh0GK+s5/oxt9mraE+hCoz59Ffd7W8/NK1VzSyb+rROw+w9ZAlRpiuYtEHKjdq8i6gWVVng+aERx1zlZWl/pmhsci6jXizy9wMJuHK06tyquSd89kH5lXgkl7jQw8+GXIyihTs93bhnPFDH7pLmwuW3";

    private String getPrivateKey() {
        return AesCrypto.getInstance().decrypt(encryptedPrivateKey);
    }

    private String getHost() {
        return AesCrypto.getInstance().decrypt(encryptedHost);
    }

    private String getServiceId() {
        return AesCrypto.getInstance().decrypt(encryptedServiceId);
    }

    private float amount;
    private String mTitle;

    private PayOrder order;
    private String payOrderId;
    private PayCallback callback;
    private boolean cancelled;

    /**
     * The amount is derived from cents, so amountCents 1999 gives 19.99f; only the order itself is
     * kept for building requests.
     */
    public IOVPolymerPay(String sessionId, Context context, PayOrder order, PayApi.PayListener payListener) {
        amount = order.amountCents / 100f;
        mTitle = order.title;
        this.order = order;
    }

    /**
     * The callback is stored before the prepay request starts because the response handlers call
     * it; after cancel() this returns at once and the callback never fires.
     */
    public void pay(PayCallback callback) {
        if (cancelled) {
            return;
        }

        this.callback = callback;
        new PrePayRequest().execute();
    }

    /**
     * Only sets the flag; requests already in flight still finish, but their handlers check it and
     * neither call the callback nor schedule another poll.
     */
    public void cancel() {
        cancelled = true;
    }

    public float getAmount() {
        return amount;
    }

    public String getTitle() {
        return mTitle;
    }

    public interface PayCallback {
        void onQrcode(String url);
        void onQrcodeFail(String error);
        void onPaySuccess();
        void onPayFail();
    }

    // Queries the order status, either right away or after a 3 second delay
    private void scheduleLoopQuery(boolean immediate) {
        if (cancelled) {
            return;
        }

        // The immediate path is used once, right after a successful prepay; every later poll waits
        // 3000 ms.
        if (immediate) {
            new LoopOrderRequest().execute();
        } else {
            // new Handler() uses the Looper of the thread running this method, so that thread must
            // have one, and the delayed poll runs on it.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LoopOrderRequest().execute();
                }
            }, 3000);
        }
    }

    /**
     * Builds 32 characters, each picked by SecureRandom from a 36-character alphabet of digits and
     * lowercase letters, so repeated requests within the same second still carry different nonces.
     */
    private String generateNonce() {
        Random random = new SecureRandom();
        String ret = "";
        String str = "1234567890qwertyuioplkjhagsfdvzbxcnm";
        for (int i = 0; i < 32; i++) {
            ret = ret + str.charAt(random.nextInt(str.length()));
        }
        return ret;
    }

    /**
     * Example: {b=2, a=1, c="", sign=x} gives pairs "b=2", "a=1", which sort to "a=1", "b=2", join
     * to "&a=1&b=2", and lose the leading '&' to give "a=1&b=2". An empty map yields "" because
     * the delete is skipped.
     */
    private String buildSignContent(Map<String, String> params) {
        List<String> keyValues = buildKeyValuePairList(params);
        sort(keyValues);
        Iterator<String> it = keyValues.iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append("&" + it.next().toString());
        }
        if (keyValues.size() > 0) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    /**
     * Whole "key=value" strings are compared with String.compareTo, so '=' (code 61) sorts before
     * any letter and "a=..." comes before "ab=...".
     */
    private void sort(List<String> pairList) {
        Collections.sort(pairList, new Comparator<String>() {
                public int compare(String object1, String object2) {
                    return object1.compareTo(object2);
                }
            });
    }

    private List<String> buildKeyValuePairList(Map<String, String> params) {
        List<String> keyValueList = new ArrayList<String>();
        try {
            Set<String> paramKeys = params.keySet();
            for (String key : paramKeys) {
                String value = params.get(key);
                // Null or empty values are left out, and so is the sign entry, so the signature
                // covers only the other fields even if the map already holds one.
                if (!TextUtils.isEmpty(value) && !TextUtils.equals(key, "sign")) {
                    keyValueList.add(key + "=" + value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyValueList;
    }

    private class PrePayRequest extends AbsHttpPostRequest {

        @Override
        public void onSuccess(String url, int statusCode, String response) {
            DuerLog.d(TAG, "prepay onSuccess:" + response);
            try {
                JSONObject res = new JSONObject(response);
                // A missing errno defaults to -1 and is treated as failure.
                int errno = res.optInt("errno", -1);
                if (errno == 0) {
                    JSONObject data = res.optJSONObject("data");
                    // payOrderId must be stored before polling starts because LoopOrderRequest
                    // reads it. If data is absent, data.optString throws and the catch below
                    // reports onQrcodeFail.
                    payOrderId = data.optString("pay_order_id");
                    String qrcode = data.optString("qr_code");
                    if (!cancelled) {
                        callback.onQrcode(qrcode);
                    }
                    // scheduleLoopQuery returns on its own if cancel() was called meanwhile.
                    scheduleLoopQuery(true);
                } else {
                    String errmsg = res.optString("errmsg");
                    if (!cancelled) {
                        callback.onQrcodeFail(errmsg);
                    }
                }
            } catch (Exception e) {
                if (!cancelled) {
                    callback.onQrcodeFail(e.toString());
                }
            }
        }

        @Override
        public void onError(String url, String error) {
            DuerLog.d(TAG, "prepay onError:" + url + "," + error);
            if (!cancelled) {
                callback.onQrcodeFail(url + "," + error);
            }
        }

        @Override
        public String getUrl() {
            return getHost() + "/iovpay/v2/api/shoubaiprecreateorder";
        }

        @Override
        public Map<String, String> getParams() {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("service_id", getServiceId());
                params.put("version", "1.0");
                // Unix time in whole seconds.
                params.put("timestamp", "" + System.currentTimeMillis() / 1000L);
                params.put("nonce_str", generateNonce());
                params.put("shoubai_order_info", order.orderInfo);
                // The signature is computed before the sign key is added, then placed in the same
                // map that is sent.
                params.put("sign", RsaUtils.signSHA256ByPrivate(buildSignContent(params), getPrivateKey()));
                return params;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure while decrypting or signing is printed and null is returned in place of
            // a map.
            return null;
        }
    }

    private class LoopOrderRequest extends AbsHttpPostRequest {

        /**
         * Status 1 keeps polling, 3 ends with onPaySuccess, and any other value, including the -1
         * used when the field or data object is missing, ends with onPayFail.
         */
        private static final int ORDER_STATUS_WAITING = 1;
        private static final int ORDER_STATUS_SUCCESS = 3;

        @Override
        public void onSuccess(String url, int statusCode, String response) {
            DuerLog.d(TAG, "loop:" + response);
            try {
                JSONObject res = new JSONObject(response);
                // Once cancelled, a parsed response is dropped and no further poll is scheduled;
                // an unparseable one falls to the catch, where scheduleLoopQuery then returns
                // because of the flag.
                if (cancelled) {
                    return;
                }
                int errno = res.optInt("errno", -1);
                // Unlike the prepay step, a nonzero errno here is not a failure: it falls through
                // and is retried after the delay.
                if (errno == 0) {
                    JSONObject data = res.optJSONObject("data");
                    int order_status = -1;
                    if (data != null) {
                        order_status = data.optInt("order_status", -1);
                    }
                    if (order_status == ORDER_STATUS_SUCCESS) {
                        callback.onPaySuccess();
                        return;
                    } else if (order_status != ORDER_STATUS_WAITING) {
                        callback.onPayFail();
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached for a waiting status, a nonzero errno or a JSON error, so polling repeats
            // every 3 seconds until a terminal status arrives or cancel() is called.
            scheduleLoopQuery(false);
        }

        @Override
        public void onError(String url, String error) {
            DuerLog.d(TAG, "loop:" + url + "," + error);
            // Network errors are retried on the same 3 second delay rather than reported to the
            // callback.
            scheduleLoopQuery(false);
        }

        @Override
        public String getUrl() {
            return getHost() + "/iovpay/v2/api/queryorder";
        }

        @Override
        public Map<String, String> getParams() {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("service_id", getServiceId());
                params.put("version", "1.0");
                params.put("timestamp", "" + System.currentTimeMillis() / 1000L);
                params.put("nonce_str", generateNonce());
                // payOrderId comes from the prepay response; if the server sent none, optString
                // stored "", and the empty check in buildKeyValuePairList keeps it out of the
                // signed content.
                params.put("pay_order_id", payOrderId);
                params.put("sign", RsaUtils.signSHA256ByPrivate(buildSignContent(params), getPrivateKey()));
                return params;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
