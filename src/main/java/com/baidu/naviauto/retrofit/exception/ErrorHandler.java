/*
 * Turns any throwable from a Retrofit call into a ResponseThrowable that carries a numeric code
 * and a Chinese message for display. convertThrowable tests the type in a fixed order: Retrofit's
 * HttpException, then the app's ServerException, then unknown host, timeout, connect, parse and
 * SSL handshake failures. Anything else falls back to UNKNOWN. The incoming throwable is kept as
 * the cause in every branch, so callers can still inspect the underlying exception.
 */
package com.baidu.naviauto.retrofit.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {
    /**
     * 约定异常
     * 默认的错误   1000
     * http 错误： 1004
     * 连接网络错误：1001
     * 连接超时：1002
     * 解析错误：1003
     * ssl错误:1005
     */
    public interface ErrorCode {
        /**
         * Client-side codes 1000 to 1005; none of these six values is used by the other code
         * tables in this package, so they never clash with server-supplied codes.
         */
        int UNKNOWN = 1000;
        int NETWORK_ERROR = 1001;
        int TIMEOUT_ERROR = 1002;
        int PARSE_ERROR = 1003;
        int HTTP_ERROR = 1004;
        int SSL_ERROR = 1005;
    }

    /**
     * 约定异常
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponseThrowable convertThrowable(Throwable throwable) {

        ResponseThrowable responseThrowable;


        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            // Every HTTP failure gets HTTP_ERROR whatever its status; the status stays readable
            // through the wrapped HttpException.
            responseThrowable = new ResponseThrowable(throwable, ErrorCode.HTTP_ERROR);

            // All listed labels fall through to default, so a 404 and a 500 alike end with the
            // message 网络错误; the labels do not change the result.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    responseThrowable.message = "网络错误";
                    break;
            }

        } else if (throwable instanceof ServerException) {
            ServerException exception = (ServerException) throwable;
            // A ServerException keeps its own code and message rather than a local code, so a team
            // code such as 2102 passes through unchanged.
            responseThrowable = new ResponseThrowable(exception, exception.code);
            responseThrowable.message = exception.message;

        } else if (throwable instanceof UnknownHostException) {
            responseThrowable = new ResponseThrowable(throwable, ErrorCode.NETWORK_ERROR);
            responseThrowable.message = "未知主机";
        } else if (throwable instanceof ConnectTimeoutException
                || throwable instanceof SocketTimeoutException) {

            // The Apache connect timeout and the socket read timeout are treated alike as
            // TIMEOUT_ERROR.
            responseThrowable = new ResponseThrowable(throwable, ErrorCode.TIMEOUT_ERROR);
            responseThrowable.message = "请求超时";
        } else if (throwable instanceof ConnectException) {

            responseThrowable = new ResponseThrowable(throwable, ErrorCode.NETWORK_ERROR);
            responseThrowable.message = "连接失败";

        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {

            // Gson, org.json and Android parse failures all map to PARSE_ERROR.
            responseThrowable = new ResponseThrowable(throwable, ErrorCode.PARSE_ERROR);
            responseThrowable.message = "解析错误";
        } else if (throwable instanceof SSLHandshakeException) {
            responseThrowable = new ResponseThrowable(throwable, ErrorCode.SSL_ERROR);
            responseThrowable.message = "证书验证失败";
        } else {
            // A null throwable also lands here, because instanceof is false for null in every
            // earlier test.
            responseThrowable = new ResponseThrowable(throwable, ErrorCode.UNKNOWN);
            responseThrowable.message = "未知错误";
        }

        return responseThrowable;


    }
}
