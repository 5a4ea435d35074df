package com.baidu.imc.impl.im.request;

/**
 * 可以携带data，payload可以设置为返回的对象
 *
 */
public interface Payload2 <T> {

    /**
     * 获取payload对象
     * @return  payload
     */
    T getPayload();

    /**
     * 获取当前request的标识
     * @return  标识
     */
    String getTag();

}
