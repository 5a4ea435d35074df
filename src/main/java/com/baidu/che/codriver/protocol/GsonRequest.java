/*
 * Makes a Volley request whose response body is decoded by Gson into an instance of the given
 * class. Volley calls parseNetworkResponse with the raw response. The Response it returns is then
 * handed to deliverResponse on success, or to deliverError on a ParseError. Both delivery methods
 * forward the result straight to the listeners given in the constructor.
 */
package com.baidu.che.codriver.protocol;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

public class GsonRequest<T> extends Request<T> {

    private Gson mGson = new Gson();
    private Class<T> mClass;

    private final Response.Listener<T> mListener;

    private final Response.ErrorListener mErrorListener;

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClass = clazz;
        mListener = listener;
        mErrorListener = errorListener;
    }

    /**
     * This is a shorthand for the main constructor with Method.GET.
     */
    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Bytes are decoded with the charset from the Content-Type header, and Volley falls
            // back to ISO-8859-1 when none is given.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            GalderaLogUtil.e("parseNetworkResponse",jsonString);
            // parseCacheHeaders builds the cache entry from the response headers, so caching
            // follows what the server sends.
            return Response.success(mGson.fromJson(jsonString, mClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }catch (JsonSyntaxException je) {
            je.printStackTrace();
            GalderaLogUtil.e("GsonRequest",je.getMessage() != null ? je.getMessage() : "JsonSyntaxError");
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    /**
     * The error goes to the stored listener, the same one passed to the superclass constructor.
     */
    @Override
    public void deliverError(VolleyError error) {

        mErrorListener.onErrorResponse(error);
    }

}
