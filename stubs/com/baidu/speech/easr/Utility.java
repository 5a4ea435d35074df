// Stand-in for the speech SDK's offline recognizer (easr, a native engine not in this build): its device
// helper: the device id (Android id) and a licence file's bytes.
package com.baidu.speech.easr;

import android.content.Context;
import android.provider.Settings;

import java.io.FileInputStream;
import java.io.IOException;

public final class Utility {
    private Utility() {
    }

    public static String getCUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Reads the file into buf; the count read, or -1 when it can't be read. */
    public static int getLicenseDataFromFile(String path, byte[] buf) {
        try (FileInputStream in = new FileInputStream(path)) {
            return in.readNBytes(buf, 0, buf.length);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
