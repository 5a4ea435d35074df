/*
 * Stores and reads SharedPreferences values through a ContentProvider so that callers in any
 * process of the app reach the same preference files. The static put and get helpers pack the file
 * name, a numeric type code, the key and a value or default into ContentValues. On API 11 and
 * later they send these with ContentResolver.call using the methods "put" and "get"; on older
 * releases they go through update and insert instead. On the provider side, call, insert and
 * update all end in readValue or writeValue, which open the named file in private mode. Read
 * results travel back encoded as the string form of a Uri, and each getter parses that string into
 * its type.
 */
package gamebox;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public class SharedPrefsProvider extends ContentProvider {

    /**
     * Key for the file name in the ContentValues passed to containsKey, removeKey and clearPrefs,
     * which use these two keys instead of the "prefs_" ones.
     */
    private static final String SP_FILE = "prfn";
    private static final String VALUE_END = "vaue";
    private static final String TABLE = "shared_prefs";
    private static final String DIR = "provider.configs";
    private static final String CP = ContentResolver.SCHEME_CONTENT;

    /**
     * Lazily built from the package name by ensureInitialized; volatile so another thread never
     * sees a half-published value.
     */
    private static volatile Uri contentUri = null;
    private static volatile UriMatcher uriMatcher = null;
    private static volatile String authority = null;

    private static void ensureInitialized(Context context) {
        if (uriMatcher == null || contentUri == null || authority == null) {
            synchronized (SharedPrefsProvider.class) {
                if (uriMatcher == null || contentUri == null || authority == null) {
                    authority = context.getPackageName() + "." + DIR;
                    contentUri = Uri.parse(CP + "://" + authority + "/" + TABLE);
                    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
                    uriMatcher.addURI(authority, TABLE, 1);
                }
            }
        }
    }

    public static void putInt2(Context cont, String spFile, String key, int value) {
        ensureInitialized(cont);
        sendPut(cont, spFile, buildIntValues(spFile, key, value));
    }

    public static void putLong2(Context cont, String spFile, String key, long value) {
        ensureInitialized(cont);
        sendPut(cont, spFile, buildLongValues(spFile, key, value));
    }

    public static void putString2(Context cont, String spFile, String key, String value) {
        ensureInitialized(cont);
        sendPut(cont, spFile, buildStringValues(spFile, key, value));
    }

    /**
     * Takes no value; the builder always stores false under the key.
     */
    public static void putBoolean2(Context cont, String spFile, String key) {
        ensureInitialized(cont);
        sendPut(cont, spFile, buildBooleanValues(spFile, key));
    }

    public static int getInt(Context cont, String spFile, String key) {
        ensureInitialized(cont);
        // The 0 placed here is the default readValue returns when the key is absent.
        ContentValues cv = buildIntValues(spFile, key, 0);
        try {
            Uri uri = sendGet(cont, cv);
            if (uri != null) {
                // The reply Uri holds the number as text, for example "42", which parses to 42. A
                // missing reply or a failed parse returns 0.
                return Integer.parseInt(uri.toString());
            }
        } catch (Exception e) {
            // ignore.
        }
        return 0;
    }

    public static long getLong(Context cont, String spFile, String key) {
        ensureInitialized(cont);
        ContentValues cv = buildLongValues(spFile, key, 0);
        try {
            Uri uri = sendGet(cont, cv);
            if (uri != null) {
                return Long.parseLong(uri.toString());
            }
        } catch (Exception e) {
        	// ignore.
        }
        return 0;
    }

    public static String getString(Context cont, String spFile, String key, String dv) {
        ensureInitialized(cont);
        // A null default is carried to readValue, which swaps in the "dx^null" marker because
        // Uri.parse needs a string.
        ContentValues cv = buildStringValues(spFile, key, dv);
        try {
            Uri uri = sendGet(cont, cv);
            if (uri != null) {
                String str = uri.toString();
                // Maps the marker back to null, so with dv null and the key absent the caller gets
                // null. A stored string equal to the marker also comes back as null.
                return "dx^null".equals(str) ? null : str;
            }
        } catch (Exception e) {
        	// ignore.
        }
        return dv;
    }

    public static boolean getBoolean(Context cont, String spFile, String key) {
        ensureInitialized(cont);
        ContentValues cv = buildBooleanValues(spFile, key);
        try {
            Uri uri = sendGet(cont, cv);
            if (uri != null) {
                return Boolean.parseBoolean(uri.toString());
            }
        } catch (Exception e) {
            /*ignore*/
        }
        return false;
    }

    @TargetApi(11)
    private static void sendPut(Context cont, String spFile, ContentValues cv) {
        // ContentResolver.call exists only from API 11; older releases pass spFile as the update
        // selection, which update requires to be non-empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("cv", cv);
            try {
                // A failed call is logged and dropped, so a put can be lost without the caller
                // knowing.
                cont.getContentResolver().call(contentUri, "put", null, bundle);
            } catch (Exception e) {
                ExceptionLogger.logError("SharedPrefsProvider", "SharedPrefsProvider putValue call value is fail", e);
            }
        } else {
            cont.getContentResolver().update(contentUri, cv, spFile, null);
        }
    }

    @TargetApi(11)
    private static Uri sendGet(Context cont, ContentValues cv) {
        Uri value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("cv", cv);
            Bundle bndle = null;
            try {
                bndle = cont.getContentResolver().call(contentUri, "get", null, bundle);
            } catch (Exception e) {
                ExceptionLogger.logError("SharedPrefsProvider", "SharedPrefsProvider getValue call value is fail", e);
            }
            // A failed call leaves bndle null, so the getters fall back to their defaults.
            value = bndle != null ? (Uri) bndle.getParcelable("uris") : null;
        } else {
            // Before API 11 a read is sent as an insert, and the provider's insert reads instead
            // of writing.
            value = cont.getContentResolver().insert(contentUri, cv);
        }
        return value;
    }

    @Override
    public boolean onCreate() {
        ensureInitialized(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Only the shared_prefs path is valid; any other Uri throws.
        switch (uriMatcher.match(uri)) {
            case 1:
                return authority + "." + TABLE;
            default:
                throw new IllegalArgumentException("Unsupported URI : " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No support query for shared preference.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case 1:
                // Reads rather than inserts, matching the pre-API-11 path in sendGet.
                return readValue(getContext(), values);
        }
        throw new IllegalArgumentException("Unsupported URI : " + uri);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        switch (uriMatcher.match(uri)) {
            case 1:
                // whereArgs must hold the operation name, then the file name, then the key for
                // "contain" and "remove"; fewer entries throw ArrayIndexOutOfBoundsException.
                int index = 0;
                String deleteType = whereArgs[index];
                ++index;
                ContentValues cv = new ContentValues();
                cv.put(SP_FILE, whereArgs[index]);
                if (deleteType.equals("contain")) {
                    ++index;
                    cv.put(VALUE_END, whereArgs[index]);
                    // Returns 1 when the key exists and 0 when it does not; "remove", "clear" and
                    // unknown operations return -1.
                    return containsKey(getContext(), cv);
                } else if (deleteType.equals("remove")) {
                    ++index;
                    cv.put(VALUE_END, whereArgs[index]);
                    removeKey(getContext(), cv);
                } else if (deleteType.equals("clear")) {
                    clearPrefs(getContext(), cv);
                }
                return -1;
        }
        throw new IllegalArgumentException("Unsupported URI : " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A null values or empty selection skips the write and returns 256; a successful write
        // returns 257.
        if (values != null && !TextUtils.isEmpty(selection)) {
            switch (uriMatcher.match(uri)) {
                case 1:
                    writeValue(getContext(), values);
                    return 257;
            }
            throw new IllegalArgumentException("Unsupported URI : " + uri);
        } else {
            return 256;
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Each method reads its ContentValues from the "cv" extra; a missing method, extras or cv
        // returns null. Only "get" and "contain" return a Bundle, under the keys "uris" and "rst".
        if (method != null && extras != null) {
            ContentValues cv = (ContentValues) extras.getParcelable("cv");
            if (cv == null) {
                return null;
            } else {
                Bundle bnd = new Bundle();
                if ("get".equals(method)) {
                    bnd.putParcelable("uris", readValue(getContext(), cv));
                    return bnd;
                } else if ("put".equals(method)) {
                    writeValue(getContext(), cv);
                    return null;
                } else if ("contain".equals(method)) {
                    // The cv for this method must use the SP_FILE and VALUE_END keys, not the
                    // "prefs_" keys the builders write.
                    bnd.putInt("rst", containsKey(getContext(), cv));
                    return bnd;
                } else if ("remove".equals(method)) {
                    removeKey(getContext(), cv);
                    return null;
                } else if ("clear".equals(method)) {
                    clearPrefs(getContext(), cv);
                    return null;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    private static ContentValues buildBooleanValues(String spFile, String key) {
        ContentValues cv = new ContentValues();
        cv.put("prefs_file", spFile);
        // Type codes shared with readValue and writeValue: 1 int, 2 long, 3 string, 4 boolean.
        // Code 5, float, is handled there but no builder produces it.
        cv.put("prefs_value_type", 4);
        cv.put("prefs_key", key);
        cv.put("prefs_value", false);
        return cv;
    }

    private static ContentValues buildStringValues(String spFile, String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("prefs_file", spFile);
        cv.put("prefs_value_type", 3);
        cv.put("prefs_key", key);
        cv.put("prefs_value", value);
        return cv;
    }

    private static ContentValues buildIntValues(String spFile, String key, int value) {
        ContentValues cv = new ContentValues();
        cv.put("prefs_file", spFile);
        cv.put("prefs_value_type", 1);
        cv.put("prefs_key", key);
        cv.put("prefs_value", value);
        return cv;
    }

    private static ContentValues buildLongValues(String spFile, String key, long value) {
        ContentValues cv = new ContentValues();
        cv.put("prefs_file", spFile);
        cv.put("prefs_value_type", 2);
        cv.put("prefs_key", key);
        cv.put("prefs_value", value);
        return cv;
    }

    private static Uri readValue(Context context, ContentValues cv) {
        Uri value = null;
        SharedPreferences sp = context.getSharedPreferences(cv.getAsString("prefs_file"), Context.MODE_PRIVATE);
        // The type code must be present, because unboxing a missing Integer throws. An unknown
        // code leaves the result null.
        switch (cv.getAsInteger("prefs_value_type")) {
            case 1:
                value = Uri.parse(String.valueOf(sp.getInt(cv.getAsString("prefs_key"), cv.getAsInteger("prefs_value"))));
                break;
            case 2:
                value = Uri.parse(String.valueOf(sp.getLong(cv.getAsString("prefs_key"), cv.getAsLong("prefs_value"))));
                break;
            case 3:
                String dv = cv.getAsString("prefs_value");
                dv = dv == null ? "dx^null" : dv;
                // A stored null string or an absent key with a null default yields the marker,
                // never a null argument to Uri.parse.
                value = Uri.parse(sp.getString(cv.getAsString("prefs_key"), dv));
                break;
            case 4:
                value = Uri.parse(String.valueOf(sp.getBoolean(cv.getAsString("prefs_key"), cv.getAsBoolean("prefs_value"))));
                break;
            case 5:
                value = Uri.parse(String.valueOf(sp.getFloat(cv.getAsString("prefs_key"), cv.getAsFloat("prefs_value"))));
        }
        return value;
    }

    private static void writeValue(Context context, ContentValues cv) {
        SharedPreferences sp = context.getSharedPreferences(cv.getAsString("prefs_file"), Context.MODE_PRIVATE);
        switch (cv.getAsInteger("prefs_value_type")) {
            case 1:
                // apply() commits in the background, so a read right after the put may run before
                // the write reaches disk, although the in-memory value is already updated.
                sp.edit().putInt(cv.getAsString("prefs_key"), (int) cv.getAsInteger("prefs_value")).apply();
                break;
            case 2:
                sp.edit().putLong(cv.getAsString("prefs_key"), (long) cv.getAsLong("prefs_value")).apply();
                break;
            case 3:
                sp.edit().putString(cv.getAsString("prefs_key"), cv.getAsString("prefs_value")).apply();
                break;
            case 4:
                sp.edit().putBoolean(cv.getAsString("prefs_key"), cv.getAsBoolean("prefs_value")).apply();
                break;
            case 5:
                sp.edit().putFloat(cv.getAsString("prefs_key"), cv.getAsFloat("prefs_value")).apply();
        }
    }

    private static int containsKey(Context ctx, ContentValues cv) {
        String name = cv.getAsString(SP_FILE);
        String key = cv.getAsString(VALUE_END);
        SharedPreferences sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returned as an int so it fits both the delete count and the "rst" Bundle entry.
        return sp.contains(key) ? 1 : 0;
    }

    private static void removeKey(Context ctx, ContentValues cv) {
        String name = cv.getAsString(SP_FILE);
        String key = cv.getAsString(VALUE_END);
        SharedPreferences sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

    private static void clearPrefs(Context ctx, ContentValues cv) {
        String name = cv.getAsString(SP_FILE);
        SharedPreferences sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Removes every key in the named file, not just one.
        sp.edit().clear().apply();
    }
}
