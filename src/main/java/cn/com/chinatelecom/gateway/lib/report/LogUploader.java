/*
 * Batches serialized report records and posts them, encrypted, to a fixed reporting endpoint, and
 * keeps failed batches in an encrypted local cache for the next attempt. upload reads the level
 * stored by setLogLevel, and sendAsync then works on the shared thread pool: collectPending drains
 * the cache and merges in the new entries, buildPayload encrypts, Base64-encodes and URL-encodes
 * the JSON array and posts it, and a reply whose code is not 0 hands the batch to saveFailedLogs.
 * collectPending and saveFailedLogs are both static synchronized, so a cache read-and-clear never
 * interleaves with a cache write. Level 0 sends every new entry, -1 sends only new records with a
 * non-zero rt, and -2 turns uploading off.
 */
package cn.com.chinatelecom.gateway.lib.report;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.gateway.lib.crypto.Base64Utils;
import cn.com.chinatelecom.gateway.lib.crypto.CryptoUtils;
import cn.com.chinatelecom.gateway.lib.crypto.KeyUtils;
import cn.com.chinatelecom.gateway.lib.util.PrefsUtils;
import cn.com.chinatelecom.gateway.lib.util.ThreadPoolManager;

import java.net.URLEncoder;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogUploader {
    private static final String TAG = "d";
    /**
     * Key material passed through KeyUtils.decodeKey for every encrypt and decrypt in this class;
     * the cache written by saveFailedLogs can be read back only with this same value.
     */
    private static final byte[] KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Writes under the same preference key that loadLevel reads; a failed write is printed and
     * dropped, so the previously stored level stays in effect.
     */
    private static void saveLevel(Context context, int value) {
        try {
            PrefsUtils.putInt(context, "key_c_l_l_v", value);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Maps a level name to a stored code: "ALL" to 0, "ERROR" to -1, "OFF" to -2. Any other name,
     * including lowercase spellings, matches neither switch and stores 0. The first switch
     * dispatches on String.hashCode and then confirms with equals, so a hash collision cannot pick
     * the wrong level. level must be non-null, because hashCode is called on it directly.
     */
    public static void setLogLevel(Context context, String level) {
        int logLevel = 0;
        int index = -1;
        switch (level.hashCode()) {
            case 64897:
                if (level.equals("ALL")) {
                    index = 0;
                    break;
                }
                break;
            case 66247144:
                if (level.equals("ERROR")) {
                    index = 1;
                    break;
                }
                break;
            case 78159:
                if (level.equals("OFF")) {
                    index = 2;
                    break;
                }
                break;
        }
        switch (index) {
            case 0:
                logLevel = 0;
                break;
            case 1:
                logLevel = -1;
                break;
            case 2:
                logLevel = -2;
                break;
        }
        saveLevel(context, logLevel);
    }

    /**
     * Returns at once when uploads are off; otherwise the work runs on a pool thread, so the
     * caller never waits on the network. entries is iterated later on that thread, so it must not
     * be modified after this call.
     */
    public static void upload(final Context context, final List<String> entries) {
        int level = loadLevel(context);
        if (level == -2) {
            return;
        }
        sendAsync(context, entries, level);
    }

    /**
     * Falls back to 0, which sends everything, when nothing is stored or the read throws.
     */
    private static int loadLevel(Context context) {
        int level = 0;
        try {
            level = PrefsUtils.getInt(context, "key_c_l_l_v", 0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return level;
    }

    private static String postPayload(Context context, String payload) {
        return HttpHelper.post(context, "https://api-e189.21cn.com/gw/client/accountMsg.do", payload);
    }

    /**
     * Parses each queued string back into a JSONObject, skipping any that fail to parse, and
     * returns "" without posting when none survive. Otherwise the array text is encrypted,
     * Base64-encoded and URL-encoded, and the server's raw reply is returned for sendAsync to
     * inspect.
     */
    private static String buildPayload(Context context, Queue<String> queues) {
        JSONArray jsonArray = new JSONArray();
        String encoded = jsonArray.toString();
        if (!queues.isEmpty()) {
            for (String jsonStr : queues) {
                try {
                    jsonArray.put(new JSONObject(jsonStr));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        if (jsonArray.length() <= 0) {
            return "";
        }

        String jsonStr = jsonArray.toString();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                encoded = Base64Utils.encode(CryptoUtils.encryptToBytes(jsonStr, KeyUtils.decodeKey(KEY)));
                // URL-encoding comes after Base64 because Base64 output can contain '+', '/' and
                // '=', which would be altered in a form body if left unescaped.
                encoded = URLEncoder.encode(encoded, "UTF-8");
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        return postPayload(context, encoded);
    }

    /**
     * A reply counts as success only if it parses as JSON and its integer "code" is 0; an empty
     * reply, a parse failure or a missing code leaves code at -1. Every Throwable is caught inside
     * run, so no failure escapes to the pool thread.
     */
    private static void sendAsync(final Context context, final List<String> entries, final int level) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Queue<String> queues = collectPending(context, entries, level);
                    if (!queues.isEmpty()) {
                        String respStr = buildPayload(context, queues);
                        JSONObject jsonObject = null;
                        int code = -1;
                        try {
                            if (!TextUtils.isEmpty(respStr)) {
                                jsonObject = new JSONObject(respStr);
                                code = jsonObject.getInt("code");
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }

                        // With no parsable response or a code other than 0, the batch is kept for
                        // retry. The cache was already emptied when the batch was read.
                        if (jsonObject == null || code != 0) {
                            saveFailedLogs(context, queues, level);
                        } else {
                            queues.clear();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-caches a failed batch ahead of whatever is already cached. Each entry that is not skipped
     * increments count, including one that fails to parse, and the loop stops once count passes
     * 10, so at most 11 entries of the batch are examined. For example, at level -1 the batch [rt
     * 0, rt 2, rt 5] keeps the two failed records. Nothing is written when no record is kept.
     */
    private static synchronized void saveFailedLogs(Context context, Queue<String> queue, int level) {
        JSONObject jsonObject;
        String input = "";
        JSONArray jsonArray = new JSONArray();
        if (queue != null && !queue.isEmpty()) {
            int count = 0;
            for (String jsonStr : queue) {
                try {
                    jsonObject = new JSONObject(jsonStr);
                    // 仅记录错误时跳过成功的日志，且不计数
                    if (level == -1 && jsonObject.getInt("rt") == 0) {
                        continue;
                    }
                    jsonArray.put(jsonObject);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                count ++;
                if (count > 10) {
                    break;
                }
            }
        }

        if (jsonArray.length() > 0) {
            try {
                // If the existing cache cannot be decrypted or parsed, the exception is swallowed
                // and only the new records are written, which replaces the old cache.
                String cached = LogCache.load(context);
                if (!TextUtils.isEmpty(cached)) {
                    JSONArray cachedArray = new JSONArray(CryptoUtils.decrypt(cached, KeyUtils.decodeKey(KEY)));
                    for (int i = 0; i < cachedArray.length(); i++) {
                        jsonArray.put(cachedArray.get(i));
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            try {
                input = CryptoUtils.encrypt(jsonArray.toString(), KeyUtils.decodeKey(KEY));
            } catch (Exception ignored) {
                // A null input makes the isEmpty check below skip the write, so a failed
                // encryption leaves the old cache untouched.
                input = null;
                ignored.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(input)) {
            LogCache.save(context, input);
        }
    }

    /**
     * Builds the batch to send. It first takes up to 11 cached records (indexes 0 to 10), then
     * adds the new entries filtered by level, and finally polls from the head until at most 10
     * remain, so cached records are dropped first. For example, 6 cached plus 7 new gives 13, and
     * the 3 oldest cached records are removed. The cache is cleared right after a successful read,
     * so the batch lives only in memory until sendAsync confirms it or hands it to saveFailedLogs.
     * A cache that fails to parse is left in place.
     */
    private static synchronized Queue<String> collectPending(Context context, List<String> entries, int level) {
        JSONObject jsonObject;
        JSONArray jsonArray;
        Queue<String> queue = new ConcurrentLinkedQueue<>();
        String input = LogCache.load(context);
        if (!TextUtils.isEmpty(input)) {
            String jsonStr = CryptoUtils.decrypt(input, KeyUtils.decodeKey(KEY));
            try {
                jsonArray = new JSONArray(jsonStr);
                int count = 0;
                int len = jsonArray.length();
                for (int i = 0 ; i < len ; i ++) {
                    count ++;
                    if (i <= 10) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            queue.add(jsonObject.toString());
                        }
                    }
                    if (count > 10) {
                        break;
                    }
                }
                LogCache.save(context, "");
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        
        // At -1 a new entry is kept only if it parses and its rt is non-zero. At -2 this point is
        // never reached, because upload returns early.
        if (level == -1) {
            for (String jsonStr : entries) {
                try {
                    jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.getInt("rt") != 0) {
                        queue.add(jsonStr);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        } else if (level == 0) {
            queue.addAll(entries);
        }

        while (queue.size() > 10) {
            queue.poll();
        }
        return queue;
    }

    private static void clearCache(Context context) {
        LogCache.save(context, "");
    }
}
