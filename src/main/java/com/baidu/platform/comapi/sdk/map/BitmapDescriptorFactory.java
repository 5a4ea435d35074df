/*
 * Builds BitmapDescriptor objects for map overlays from an asset, a Bitmap, a file path, a
 * resource or a View. Each source is decoded to a Bitmap and then wrapped by fromBitmap, which
 * returns null for a null bitmap. Each factory returns null when its source is missing or cannot
 * be decoded. The asset, path, resource and view variants recycle their intermediate bitmap right
 * after passing it to the BitmapDescriptor constructor.
 */
package com.baidu.platform.comapi.sdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.baidu.mapframework.nirvana.assets.AssetsManager;
import com.baidu.mapframework.nirvana.assets.AssetsTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.DataTaskType;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.nirvana.schedule.ScheduleTag;
import com.baidu.platform.comapi.JNIInitializer;

import java.io.IOException;
import java.io.InputStream;

/**
 * 为地图覆盖物构建Marker图标
 */
public class BitmapDescriptorFactory {

    /**
     * 获取从 asset 中得到的图标 BitmapDescriptor
     *
     * @param name asset目录下的图片资源名
     */
    public static BitmapDescriptor fromAsset(String name) {
        // Without a cached context the asset cannot be opened, so null is returned before any task
        // is built.
        if (JNIInitializer.getCachedContext() == null) {
            return null;
        }

        InputStream is = null;
        try {
            // The stream is taken from the task after AssetsManager.open returns, and a null
            // stream gives a null result.
            ScheduleConfig config = new ScheduleConfig(DataTaskType.forUpdateData(), ScheduleTag.NULL);
            AssetsTask task = new AssetsTask(JNIInitializer.getCachedContext(), name);
            AssetsManager.open(Module.ROUTE_CAR_MODULE, task, config);
            is = task.getInputStream();
            if (is == null) {
                return null;
            }
            // If decoding fails, bitmap is null and the recycle call throws; the catch below turns
            // that into a null result.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            BitmapDescriptor descriptor = fromBitmap(bitmap);
            bitmap.recycle();
            return descriptor;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, early returns included, so the asset stream is always closed
            // once it was obtained.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取从 Bitmap 中得到的图标 BitmapDescriptor
     *
     * @param bitmap
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            BitmapDescriptor descriptor = new BitmapDescriptor(bitmap);
            return descriptor;
        }
    }

    /**
     * 获取从 Path 中得到的图标 BitmapDescriptor
     *
     * @param path
     */
    public static BitmapDescriptor fromPath(String path) {
        // decodeFile returns null for a missing or undecodable file, which gives a null result.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || bitmap == null) {
            return null;
        }
        BitmapDescriptor ret = fromBitmap(bitmap);
        bitmap.recycle();
        return ret;
    }

    /**
     * 获取从 Resource 中得到的图标 BitmapDescriptor
     *
     * @param resourceId
     */
    public static BitmapDescriptor fromResource(Context context, int resourceId) {
        // A null context returns null before any decoding.
        if (context == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            return null;
        } 
        BitmapDescriptor ret = fromBitmap(bitmap);
        bitmap.recycle();
        return ret;
    }

    /**
     * 获取从 View 中得到的图标 BitmapDescriptor
     *
     * @param view
     */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        // Measures with UNSPECIFIED so the view takes its natural size, then lays it out at 0,0
        // with that size so the drawing cache covers the whole view.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        BitmapDescriptor descriptor = fromBitmap(bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Frees the drawing cache after the descriptor has been built from it.
        view.destroyDrawingCache();
        return descriptor;
    }
}
