package com.baidu.mapframework.commonlib.network.handler;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.io.IOException;
import java.net.URI;

import okhttp3.Response;
import okhttp3.Headers;

/**
 * Interface to standardize the implementation of classes using this
 * interface to parse the returned HTTP Responses.
 */
public interface ResponseHandlerInterface {

    /**
     * Returns the data as byte array when a request returned successfully
     *
     * @param statusCode http response status line
     * @param headers    response headers if any
     * @param responseBody  the response body, if any
     */
    public abstract void sendSuccessMessage(int statusCode, Headers headers, byte[] responseBody);

    /**
     * Returns the response byte array when a request failed
     *
     * @param statusCode    http response status line
     * @param headers       response headers if any
     * @param responseBody     the response body, if any
     * @param error         the underlying cause of the failure
     */
    public abstract void sendFailureMessage(int statusCode, Headers headers, byte[] responseBody, Throwable error);

    /**
     * Method which allows to be called from own implementation
     * if ResponseHandler is implemented from Handler
     */
    public abstract void sendProgressMessage(long bytesWritten, long bytesTotal);

    /**
     * Method which allows to be called from own implementation
     * if ResponseHandler is implemented from Handler
     */
    public abstract void sendCancelMessage();

    /**
     * Method which allows to be called from own implementation
     * if ResponseHandler is implemented from Handler
     */
    public abstract void sendStartMessage();

    /**
     * Method which allows to be called from own implementation
     * if ResponseHandler is implemented from Handler
     */
    public abstract void sendResponseMessage(Response response) throws IOException;


    /**
     * Getter and setter for the synchronous flag; implementations should return the last value
     * passed to setUseSynchronousMode.
     */
    public abstract boolean getUseSynchronousMode();

    public abstract void setUseSynchronousMode(boolean sync);

    /**
     * Each handler carries the URI of its request, stored through setRequestURI below.
     */
    public abstract URI getRequestURI();

    public abstract void setRequestURI(URI requestURI);
    
    /**
     * TextHttpResponseHandler takes a module and schedule config in its constructors and passes
     * both to its parent, so these report what the handler was created with.
     */
    public Module getNirvanaModule();
    public ScheduleConfig getNirvanaScheduleConfig();

}
