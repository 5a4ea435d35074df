/*
 * Carries the options for one image load, filled in by setters and read by an ImageLoader2
 * implementation. Most setters return this instance so they can be chained. setSkipCache,
 * setTimeout, setTag and setProgressListener return void and must be called as separate
 * statements. build returns the same object, so changes made after build still reach the request.
 */
package com.baidu.atomlibrary.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载请求
 */

public class ImageRequest2 {

    private Size2 size;
    /**
     * Starts at -1 rather than the int default of 0, and getSampleSize returns -1 until
     * setSampleSize is called.
     */
    private int sampleSize = -1;
    private boolean centerCrop;
    private boolean allowGif;
    /**
     * fadeTime, placeholderResId and errorResId stay 0 when never set.
     */
    private int fadeTime;
    private boolean skipCache;
    private int placeholderResId;
    private String cacheKey;

    private int errorResId;

    private ImageView imageView;
    private Context mContext;

    private String url;
    private ProgressListener progressListener;
    /**
     * Also starts at -1 rather than 0 until setTimeout is called; tag stays null until setTag.
     */
    private int timeout = -1;
    private String tag = null;

    public Size2 getSize(){
        return size;
    }

    public boolean isSkipCache() {
        return skipCache;
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ImageRequest2 setCenterCrop(boolean centerCrop){
        this.centerCrop = centerCrop;
        return this;
    }

    public ImageRequest2 setSampleSize(int sampleSize){
        this.sampleSize = sampleSize;
        return this;
    }

    public int getSampleSize(){
        return sampleSize;
    }

    public ImageRequest2 setSize(Size2 size){
        this.size = size;
        return this;
    }

    public boolean isCenterCrop(){
        return centerCrop;
    }

    public ImageRequest2 setAllowGif(boolean allowGif){
        this.allowGif = allowGif;
        return this;
    }

    public boolean isAllowGif(){
        return allowGif;
    }

    public ImageRequest2 setFadeTime(int fadeTime){
        this.fadeTime = fadeTime;
        return this;
    }

    public int getFadeTime(){
        return fadeTime;
    }

    public ImageRequest2 setPlaceholderResId(int resId){
        this.placeholderResId = resId;
        return this;
    }

    public int getPlaceholderResId(){
        return placeholderResId;
    }

    public ImageRequest2 setCacheKey(String key){
        this.cacheKey = key;
        return this;
    }

    public String getCacheKey(){
        return cacheKey;
    }

    public ImageRequest2 setErrorResId(int resId){
        this.errorResId = resId;
        return this;
    }

    public int getErrorResId(){
        return errorResId;
    }

    public ImageRequest2 setImageView(ImageView iv){
        this.imageView = iv;
        return this;
    }

    public ImageView getImageView(){
        return imageView;
    }

    public ImageRequest2 setContext(Context ctx){
        this.mContext = ctx;
        return this;
    }

    /**
     * The image view's context wins when a view is set, so setContext only matters for requests
     * without an ImageView; with neither set, this returns null.
     */
    public Context getContext(){
        if(this.imageView != null){
            return imageView.getContext();
        }
        return this.mContext;
    }

    public ImageRequest2 setUrl(String url){
        this.url = url;
        return this;
    }

    public String getUrl(){
        return url;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Does no copying or validation; every field stays as last set.
     */
    public ImageRequest2 build(){
        return this;
    }
}
