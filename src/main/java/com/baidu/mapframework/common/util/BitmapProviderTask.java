/*
 * Loads one bitmap in the background for a string key and hands it to a listener when the task
 * completes. loadImagebyUrl tries its sources in order and returns from the first that applies: a
 * "photo:<number>" key reads a phone-book contact photo; imageType "local" decodes the key as a
 * file path; otherwise a copy is looked up in a file cache under SysOSAPIv2's output cache
 * directory, and if none is found it is downloaded. A download goes straight to the key URL, or
 * through a thumbnail service when compression is on. Downloaded results are written back to the
 * file cache and to a shared memory cache. The connection is kept in a field so onCancelled can
 * disconnect a download that doInBackground is still reading.
 */
package com.baidu.mapframework.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.baidu.mapframework.util.cache.Cache;
import com.baidu.mapframework.util.cache.CacheFactory;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comapi.util.UiThreadUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class BitmapProviderTask extends BaiduMapAsyncTask<String, Integer, Bitmap> {
    /**
     * Cap on the 3xx hops followed in loadImagebyUrl; after five, the stream of the last
     * connection is read whatever its status.
     */
    protected static final int MAX_REDIRECT_COUNT = 5;
    private BitmapReadyListener mDataListener;
    private static Md5FileNameGenerator md = new Md5FileNameGenerator();
    /**
     * Entries are put under mUrl, the task's first parameter, not under the thumbnail or
     * timestamped URL actually requested.
     */
    private Cache<String, Bitmap> bmpCaches = CacheFactory.getBitmapCache();
    private HttpURLConnection conn;
    /**
     * Folder under the output cache; a value without a leading slash gets one added when file
     * paths are built.
     */
    private String path = "/PoiImageCache";
    private boolean isCompressed;
    private boolean isScaled = true;
    private boolean mIsFileCache = true;
    private boolean mIsMemoryCache = true;
    private String mUrl;
    private int width;
    private int height;
    private String compressedType;
    /**
     * Stays -1 unless set; only values above 0 add a quality parameter to the thumbnail request.
     */
    private int compressQuality = -1;
    private boolean timeStamp;
    private String imageType;
    /**
     * Keys shaped "photo:<number>" are answered from the contacts provider instead of the network.
     */
    static final String PHOTOID_PREFIX = "photo";

    public static interface BitmapReadyListener {
        public void bitmapReady(Bitmap bmp);
    }

    /**
     * Disables both compression and scaling, so downloads keep their decoded size; width and
     * height stay 0 until doInBackground replaces them with 103 by 88.
     */
    public BitmapProviderTask(BitmapReadyListener listener) {
        this.mDataListener = listener;
        isCompressed = false;
        isScaled = false;
    }

    /**
     * Thumbnails of this size are requested from the server; isScaled stays true, but the local
     * scaling step is skipped while compression is on.
     */
    public BitmapProviderTask(BitmapReadyListener listener, int width, int height) {
        this.mDataListener = listener;
        this.width = width;
        this.height = height;
        isCompressed = true;
    }

    /**
     * The type "local" makes loadImagebyUrl decode the key as a file path, subsampled toward this
     * width and height.
     */
    public BitmapProviderTask(BitmapReadyListener listener, int width,
            int height, String type) {
        this.mDataListener = listener;
        this.width = width;
        this.height = height;
        this.imageType = type;
        isCompressed = true;
    }

    public void setScaled(boolean isScaled) {
        this.isScaled = isScaled;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    /**
     * True when the two sizes differ by under 3, e.g. 100 and 102 gives true, 100 and 103 gives
     * false.
     */
    private boolean isApproach(int iW, int iH) {
        return (Math.abs(iW - iH) < 3);
    }

    public void setCompressed(boolean isCompressed) {
        this.isCompressed = isCompressed;
    }

    /**
     * Looks the number up through PhoneLookup, takes the first matching contact id, opens that
     * contact's photo stream and decodes it. Returns null when there is no resolver, cursor, match
     * or photo; query exceptions are swallowed, so they also end in null.
     */
    private Bitmap getPhoneBookPhoto(Context context, String strTelNumber) {
        Uri lookupContactUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(strTelNumber));
        ContentResolver cResolver;
        if (null == (cResolver = context.getContentResolver())) {
            return null;
        }
        Uri photoUri = null;
        try (Cursor cursor = cResolver.query(lookupContactUri,
                new String[] { ContactsContract.Contacts._ID }, null, null, null)) {
            if (null == cursor) {
                return null;
            }
            if (cursor.moveToFirst()) {
                long contactId = cursor.getLong(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                        contactId);
            }

        } catch (Exception e) {
        }
        if (null == photoUri) {
            return null;
        }

        InputStream fd;
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(cResolver,
                photoUri)) {
            if (null == in) {
                return null;
            }
            fd = in;

            Bitmap bitmap = BitmapFactory.decodeStream(fd);

            // Contact photos are always scaled to 40 by 40 without filtering, whatever width and
            // height the task holds.
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, 40, 40, false);
            }
            return bitmap;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        if (null == params || params.length <= 0) {
            return null;
        }
        if (Integer.valueOf(width) == 0) {
            width = 103;
        }
        if (Integer.valueOf(height) == 0) {
            height = 88;
        }
        mUrl = params[0];
        return loadImagebyUrl(mUrl);
    }

    public Bitmap loadImagebyUrl(String url) {
        // Throws when called on the UI thread, because the work below does file and network I/O.
        UiThreadUtil.assertNotOnUiThread();

        String strTmpName = null;
        if (null != url) {
            try {
                // "photo:12345" splits into "photo" and "12345" and takes the contact branch; an
                // http URL splits into "http" plus the rest and falls through.
                String str[] = url.split(":");
                if (null != str && str.length > 0) {
                    if (null != str[0] && str[0].equals(PHOTOID_PREFIX)
                            && str.length > 1) {
                        strTmpName = str[1];
                        return getPhoneBookPhoto(
                                JNIInitializer.getCachedContext(), strTmpName);
                    }
                }
            } catch (Exception e) {
            }
        }
        Bitmap b = null;
        // 设置了默认的小图，这标记是本地小图
        if(imageType != null && "local".equals(imageType)){
            b = getLocalBitmapFromFile(url);
            if (mUrl != null && mIsMemoryCache) {
                bmpCaches.put(mUrl, b);
            }
            return b;
        }else{
            // A file-cache hit is used only while mIsFileCache is true; with it off, the file is
            // still read but the download below runs anyway.
            b = getBitmapFromFile(url != null ? getImageName(url) : "", path);
            if (b != null && mIsFileCache) {
                if (mUrl != null && mIsMemoryCache) {
                    bmpCaches.put(mUrl, b);
                }
                return b;
            }
        }

        InputStream inputStream = null;
        URL myFileUrl;
        try {
            if (isCompressed) {
                // The timestamp is added to the source URL itself, so the name of the saved file
                // below is derived from this altered URL, not from the one looked up above.
                if (timeStamp) { // 增加了时间戳参数，避免使用缓存
                    url = url + "?time=" + System.currentTimeMillis();
                }
                // With width 103 and height 88 this builds
                // "...thumbnails?width=103&height=88&phoneinfo=<os>", then optional align and
                // quality, and finally src set to the encoded source URL.
                String url1 = "https://webmap0.bdimg.com/client/services/thumbnails?" +
                        "width=" + width + "&height=" + height + "&phoneinfo="+URLEncoder.encode(SysOSAPIv2.getInstance().getOSVersion());
                if (compressedType != null && !"default".equals(compressedType)) {
                    url1 += "&align=" + compressedType;
                }
                if (compressQuality > 0) { // 图片质量
                    url1 += "&quality=" + compressQuality;
                }
                myFileUrl = new URL(url1 + "&src=" + URLEncoder.encode(url));
            } else {
                myFileUrl = new URL(url);
            }

            // Checked before connecting, so a task cancelled early opens no connection.
            if (isCancelled()) {
                return null;
            }

            // 得到并解析图片URL
            conn = (HttpURLConnection) myFileUrl.openConnection();
            int redirect_count = 0;
            // Each 3xx response is replaced by a new connection to its Location header, up to five
            // times; an error status makes getInputStream throw, which the catch below turns into
            // null.
            while (conn.getResponseCode() / 100 == 3
                    && redirect_count < MAX_REDIRECT_COUNT) {
                conn = (HttpURLConnection) new URL(conn
                        .getHeaderField("Location")).openConnection();
                redirect_count++;
            }
            inputStream = conn.getInputStream();

            if (inputStream == null || isCancelled()) {
                return null;
            }

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            // Only direct downloads are rescaled, because thumbnails arrive at the requested size;
            // the unscaled original is recycled once the copy exists.
            if (isScaled && bitmap != null && !isCompressed && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
                Bitmap bit = Bitmap.createScaledBitmap(bitmap, width, height,
                        true);
                bitmap.recycle();
                bitmap = bit;
            }

            if (bitmap == null || isCancelled()) {
                return null;
            }

            // The file name comes from the source URL, not the thumbnail URL, so compressed and
            // uncompressed fetches of one source share a cache file.
            String strName = getImageName(url);

            if (null == strName) {
                return bitmap;
            }

            // A failed write deletes the file so a partial image is not read back later.
            if (mIsFileCache && !setBitmapToFile(path, strName, bitmap)) {
                removeBitmapFromFile(path, strName);
            }

            if (mIsMemoryCache && mUrl != null && bitmap != null) {
                bmpCaches.put(mUrl, bitmap);
            }

            return bitmap;
        } catch (Throwable e) {
            return null;
        } finally {
            // Only the stream is closed here; the connection is left to onCancelled.
            try {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (conn != null) {
            try {
                conn.disconnect();
                conn = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (mDataListener != null) {
            mDataListener.bitmapReady(result);
            mDataListener = null;
        } else {
            MLog.e(BitmapProviderTask.class.getSimpleName(), "BitmapProviderTask onPostExecute mDataListener=null");
        }
        super.onPostExecute(result);
    }

    public static int dipToPx(Context c, float dip) {
        // Adding .5 before truncation rounds to the nearest pixel, e.g. 10 dip at density 2.0
        // gives 20.5, which becomes 20.
        return (int) (dip * c.getResources().getDisplayMetrics().density + .5f);
    }

    public void removeDataListioner() {
        mDataListener = null;
    }

    /**
     * 是否使用文件缓存，默认启用
     */
    public void setFileCache(boolean isFileCache) {
        mIsFileCache = isFileCache;
    }

    /**
     * 是否使用内存缓存，默认启用
     */
    public void setMemoryCache(boolean mIsMemoryCache) {
        this.mIsMemoryCache = mIsMemoryCache;
    }

    public void setCompressedType(String type) {
        compressedType = type;
    }

    /**
     * 压缩质量
     *
     * @param quality 大于0时作为quality参数传给服务端
     */
    public void setCompressedQuality(int quality) {
        compressQuality = quality;
    }

    public void setTimeStamp(boolean isTimeStamp) {
        timeStamp = isTimeStamp;
    }

    /**
     * The target directory is the output cache plus path with a leading slash ensured, e.g.
     * "PoiImageCache" becomes "/PoiImageCache". The bitmap is written as PNG, and the method
     * returns false on any exception.
     */
    private boolean setBitmapToFile(String path, String bname, Bitmap bmp) {
        String strUrl = SysOSAPIv2.getInstance().getOutputCache()
                + (path == null || !path.startsWith("/") ? "/" + path : path);

        FileOutputStream fileOutputStream = null;

        try {
            File file = new File(strUrl, bname);

            if (!file.exists()) {
                // Parent directories are created only when the target file does not exist yet.
                new File(strUrl + "/").mkdirs();
            }
            file.createNewFile();

            fileOutputStream = new FileOutputStream(file);

            bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            fileOutputStream.flush();

        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                    fileOutputStream = null;
                }
            } catch (IOException e) {
            }
        }
        return true;
    }

    public static String getImageName(String urlstr) {
        // A null key gives an empty name instead of throwing.
        return null != urlstr ? md.generate(urlstr) : "";
    }

    /**
     * Always uses /PoiImageCache, so it matches task files only while setPath has not changed the
     * default.
     */
    public static String getFullPathImageName(String urlstr) {
        String strName = null != urlstr ? md.generate(urlstr) : "";
        return SysOSAPIv2.getInstance().getOutputCache() + "/PoiImageCache/"
                + strName;
    }

    public static String getFullPathImageName(String module, String urlstr) {
        String strName = null != urlstr ? md.generate(urlstr) : "";
        // No slash is added before module here, so module must start with one to land inside the
        // output cache.
        return SysOSAPIv2.getInstance().getOutputCache() + module + "/" + strName;
    }

    /**
     * Returns null when the file is absent or decoding fails; I/O errors are swallowed.
     */
    private Bitmap getBitmapFromFile(String bname, String path) {
        Bitmap bmp = null;
        FileInputStream inputS = null;

        if (null != bname) {
            String strUrl = SysOSAPIv2.getInstance().getOutputCache()
                    + (path == null || !path.startsWith("/") ? "/"
                    + path : path);

            try {

                File file = new File(strUrl, bname);
                if (file.exists()) {
                    inputS = new FileInputStream(file);
                    bmp = BitmapFactory.decodeStream(inputS);
                }

            } catch (Exception e) {
            } finally {
                try {
                    if (inputS != null) {
                        inputS.close();
                        inputS = null;
                    }
                } catch (IOException e) {
                }
            }
        }
        return bmp;
    }

    private void removeBitmapFromFile(String path, String strName) {
        String strUrl = SysOSAPIv2.getInstance().getOutputCache()
                + (path == null || !path.startsWith("/") ? "/" + path : path);

        try {
            File file = new File(strUrl, strName);
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * The key is a file system path. The image is decoded subsampled to the task's width and
     * height, then passed with its absolute path to BitmapUtils.autoRotateBitmap.
     */
    private Bitmap getLocalBitmapFromFile(String url) {
        if(null == url)
            return null;

        Bitmap bmp = null;

        try {
            File file = new File(url);

            if (file.exists()) {
                bmp = decodeSampledBitmapFromResource(file, width, height);
                bmp = BitmapUtils.autoRotateBitmap(bmp,file.getAbsolutePath());
            }
        } catch (Exception e) {
        }

        return bmp;
    }

    /**
     * The first decode reads only the bounds into options; the second decodes pixels with the
     * sample size computed from them.
     */
    public Bitmap decodeSampledBitmapFromResource(File picFile, int reqWidth,
            int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picFile.getPath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(picFile.getPath(), options);
    }

    /**
     * Takes the smaller of the two rounded size ratios. For 4000x3000 toward 103x88: 3000/88
     * rounds to 34 and 4000/103 rounds to 39, giving 34. An image within both bounds gives 1. When
     * one side is under half its bound, its ratio can round to 0, and 0 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        return inSampleSize;
    }

    /**
     * 设置图片存储路径
     */
    public void setPath(String path) {
        // Used by every later file-cache read, write and delete of this task, but not by the
        // static getFullPathImageName helpers.
        this.path = path;
    }
}
