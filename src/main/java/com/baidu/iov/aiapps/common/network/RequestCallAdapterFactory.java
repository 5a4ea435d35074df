/*
 * Lets Retrofit service methods return HttpRequest2 instead of Call. The factory matches that
 * return type, and RequestCallAdapter reports its type argument as the body type and wraps each
 * Call in a CallRequest. CallRequest forwards enqueue, cancel and copy to the wrapped Call. It
 * maps Retrofit's callbacks onto ResponseCallback2: cookies first and then success or error for a
 * response, or cancel or error for a failure.
 */
package com.baidu.iov.aiapps.common.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import com.baidu.iov.aiapps.common.network.callback.ResponseCallback2;
import com.baidu.iov.aiapps.common.network.request.HttpRequest2;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RequestCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Returns a call adapter for {@link HttpRequest2} return types, or null for any other type.
     *
     * @param type the return type of the service method
     * @param annotations annotations
     * @param retrofit the retrofit
     * @return the call adapter, or null
     */
    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered adapter factory for this return
        // type.
        if (getRawType(type) != HttpRequest2.class) {
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            // A raw HttpRequest2 carries no body type to convert to, so it is rejected.
            throw new IllegalStateException("IHttpRequest must have generic type (e.g., IHttpRequest<ResponseBody>)");
        }
        // For HttpRequest2<ResponseBody> this is ResponseBody; for HttpRequest2<? extends Foo> it
        // is the bound Foo.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) type);
        return new RequestCallAdapter<Object>(responseType);
    }

    static class CallRequest<T> implements HttpRequest2<T> {
        private Call<T> call;

        CallRequest(Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(final ResponseCallback2<T> responseCallback) {
            call.enqueue(new Callback<T>() {

                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    String url = call.request().url().toString();

                    try {
                        // Set-Cookie values are reported before the outcome on every response,
                        // including non-2xx ones; when there are none the list is empty.
                        List<String> cookies = response.headers().values("Set-Cookie");
                        responseCallback.onCookies(url, cookies);

                        int statusCode = response.code();
                        // isSuccessful covers codes 200 to 299, so for example a 404 becomes
                        // onError with "statusCode = 404".
                        if (response.isSuccessful()) {
                            responseCallback.onSuccess(url, statusCode, response.body());
                        } else {
                            responseCallback.onError(url, "statusCode = " + statusCode);
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by the callback's own onCookies or onSuccess also land
                        // here and are reported through onError.
                        e.printStackTrace();
                        responseCallback.onError(url, e.toString());
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    String url = call.request().url().toString();
                    String err = t.toString();
                    // A cancel is recognised only by this text in the throwable's description; any
                    // other failure, such as a timeout, goes to onError.
                    if (err.contains("java.io.IOException: Canceled")) {
                        responseCallback.onCancel(url);
                    } else {
                        responseCallback.onError(url, err);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public HttpRequest2<T> copy() {
            // A Retrofit Call can be sent only once, so the copy clones it to allow a fresh send
            // with the same parameters.
            return new CallRequest<>(call.clone());
        }

        /**
         * Returns a new request wrapping a clone of the underlying call.
         *
         * @see #copy()
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }

    static class RequestCallAdapter<R> implements CallAdapter {
        private Type responseType;

        @Override
        public Object adapt(Call call) {
            return createRequest(call);
        }

        RequestCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        /**
         * Returns the generic type argument of the {@link HttpRequest2} return type, used to convert the
         * HTTP response body.
         */
        @Override
        public Type responseType() {
            return responseType;
        }

        public HttpRequest2<R> createRequest(Call<R> call) {
            return new CallRequest<R>(call);
        }
    }

}
