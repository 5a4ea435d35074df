/*
 * Static Glide helpers that load a URL into an ImageView. Each one sets defRes as both the
 * placeholder and the error image, and the short overloads pass 0 for it. The variants differ only
 * in transformation: an optional circle crop, a caller-supplied BitmapTransformation, a forced
 * CircleCrop with an explicit Accept-Encoding header, or rounded corners.
 */
package com.baidu.iov.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader2 {

    public static void load(Context context, ImageView iv, String url){
        // Delegates with defRes 0, so the call goes through the overload below.
        load(context,iv,url,0);
    }

    public static void load(Context context, ImageView iv, String url,int defRes){
        RequestOptions requestOptions = new RequestOptions();
        // This plain load still crops to a circle, through optionalCircleCrop rather than a forced
        // CircleCrop.
        requestOptions.placeholder(defRes).error(defRes).optionalCircleCrop();
        Glide.with(context).load(url)
                .apply(requestOptions).into(iv);
    }

    public static void load(Context context, ImageView iv, String url, BitmapTransformation bitmapTransformation){
        // Same as the overload below, with defRes 0.
        load(context,iv,url,0,bitmapTransformation);
    }

    public static void load(Context context, ImageView iv, String url,int defRes, BitmapTransformation bitmapTransformation){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(defRes).error(defRes);
        // The transformation is applied through RequestOptions.transform.
        requestOptions = requestOptions.transform(bitmapTransformation);
        // The request's lifecycle is tied to the given context through Glide.with.
        Glide.with(context).load(url).apply(requestOptions).into(iv);
    }

    public static void loadCircle(Context context, ImageView iv, String url){
        // Delegates with defRes 0.
        loadCircle(context,iv,url,0);
    }

    public static void loadCircle(Context context, ImageView iv, String url, int defRes) {
        // The URL is wrapped in a GlideUrl so that the request carries an "Accept-Encoding: gzip,
        // deflate" header, which the other helpers do not send.
        GlideUrl stream = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Accept-Encoding", "gzip, deflate").build());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(defRes).error(defRes);
        // Unlike the optional crop in load, CircleCrop is always applied here.
        requestOptions = requestOptions.transform(new CircleCrop());
        Glide.with(context).load(stream).apply(requestOptions).into(iv);
    }

    public static void loadRoundedCorner(Context context, ImageView iv, String url, int distance ){
        // Delegates with defRes 0 and keeps the caller's radius.
        loadRoundedCorner(context,iv,url,0,distance);
    }

    public static void loadRoundedCorner(Context context, ImageView iv,String url, int defRes,int distance ){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(defRes).error(defRes);
        // RoundedCorners takes distance as the corner radius in pixels; for example, distance 8
        // rounds each corner with an 8-pixel radius.
        requestOptions = requestOptions.transform(new RoundedCorners(distance));
        Glide.with(context).load(url).apply(requestOptions).into(iv);
    }
}
