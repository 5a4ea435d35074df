package com.baidu.carlife.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.util.Locale;

/**
 * The phone's language, and the artwork stored with a song on the phone.
 */
public class DeviceUtil2 {

    private DeviceUtil2() {
    }

    /** A large (tablet-size) screen. */
    public static boolean isTablet() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isChineseLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The artwork of the phone's song {@code songId} (or, when the song has none and albumId is not negative, of
     * album {@code albumId}), from the media store; null when there is none. With allowDefault false only the
     * song's own artwork counts.
     */
    public static Bitmap getArtwork(Context context, long songId, long albumId, boolean allowDefault) {
        Bitmap bitmap = read(context, Uri.parse("content://media/external/audio/media/" + songId + "/albumart"));
        if (bitmap == null && allowDefault && albumId >= 0) {
            bitmap = read(context, ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                    albumId));
        }
        return bitmap;
    }

    private static Bitmap read(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return pfd == null ? null : BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
        } catch (Exception e) {
            return null;
        }
    }
}
