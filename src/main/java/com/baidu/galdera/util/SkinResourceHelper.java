/*
 * Resolves colors and drawables from an optional skin package, falling back to the app's own
 * resources. For each app resource id, it looks up a resource in the skin with the same entry name
 * under the fixed skin package name, and caches the resulting skin id in idCache. setSkinResources
 * turns skinning on and clean turns it off. The last two methods load images through
 * GlideImgManager.
 */
package com.baidu.galdera.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.mapframework.widget.GlideImgManager;

public class SkinResourceHelper {

    private static final int NOT_CACHED = -1;
    private static final int NO_RESOURCE = 0;

    // 应用资源id到皮肤包资源id的缓存
    private static SparseIntArray idCache = new SparseIntArray();
    private static Resources skinResources;
    private static Resources appResources;

    static {
        appResources = BaiduNaviApplication.getInstance().getResources();
    }

    public static void setSkinResources(Resources res) {
        skinResources = res;
    }

    public static SparseIntArray getIdCache() {
        return idCache;
    }

    /**
     * The cache is cleared together with the skin so that ids resolved against one skin are not
     * reused for another.
     */
    public static void clean() {
        idCache.clear();
        skinResources = null;
    }

    public static int getColor(int id) {
        if (skinResources != null) {
            try {
                int realId = idCache.get(id, NOT_CACHED);
                if (realId == NOT_CACHED) {
                    // The type is fixed to "color" here, while getDrawable takes the type from the
                    // app resource itself.
                    realId = skinResources.getIdentifier(getResourceNameById(id), "color",
                            "com.baidu.galdera.skin");
                    idCache.put(id, realId);
                }

                if (realId != 0) {
                    return skinResources.getColor(realId);
                }
            } catch (Exception e) {

            }
        }

        return appResources.getColor(id);
    }

    public static Drawable getDrawable(int id) {
        if (skinResources != null) {
            try {
                int realId = idCache.get(id, NOT_CACHED);

                if (realId == NOT_CACHED) {
                    realId = skinResources.getIdentifier(getResourceNameById(id),
                            getResourceTypeById(id),
                            "com.baidu.galdera.skin");
                    idCache.put(id, realId);
                }

                // Example: a drawable that the skin does not contain is cached as 0, so this and
                // every later call for that id return the app drawable.
                if (realId != NO_RESOURCE) {
                    return skinResources.getDrawable(realId);
                }

            } catch (Resources.NotFoundException e) {

            }
        }

        return appResources.getDrawable(id);
    }


    // 取应用资源的条目名，用于在皮肤包中按名查找
    private static String getResourceNameById(int id) {
        if (appResources != null) {
            try {
                return appResources.getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {

            }
        }
        return "";
    }

    // 取应用资源的类型名，用于在皮肤包中按类型查找
    private static String getResourceTypeById(int id) {
        if (appResources != null) {
            try {
                return appResources.getResourceTypeName(id);
            } catch (Resources.NotFoundException e) {

            }
        }
        return "";
    }

    /**
     * Returns null for a null context or on any failure; otherwise it requests the image
     * synchronously at 200 by 200.
     */
    public static Bitmap loadBitmap(String url, Context contenxt) {
        if (contenxt == null) {
            return null;
        }
        try {
            return GlideImgManager.loadBitmapSyncUrl(contenxt.getApplicationContext(), url, 200, 200);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing when the context or view is null, and only prints load errors.
     */
    public static void setImageById(int id, Context contenxt, ImageView imageView) {
        if (contenxt == null || imageView == null) {
            return;
        }
        try {
            GlideImgManager.loadPlaceholderResource(contenxt.getApplicationContext(), id, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
