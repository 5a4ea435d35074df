/*
 * Lazily builds one HttpRequestManager from the timeout set beforehand and returns that same
 * instance on every later build, so setTimeout after the first build has no effect.
 */
package com.baidu.mapframework.commonlib.network;

public class BMRetrofit {

    String cookiePolicy;
    private HttpRequestManager manager;

    private int timeOut = 10 * 1000;

    public BMRetrofit setTimeout(int initTimeOut){
        this.timeOut = initTimeOut;
        return this;
    }

    public synchronized HttpRequestManager build(){
        if(manager == null){
            manager = new HttpRequestManager(timeOut,cookiePolicy);
        }
        return manager;
    }
}
