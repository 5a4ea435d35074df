package com.baidu.che.voice.control;

public interface ClientContextProvider {

    /**
     * 返回客户端上下文信息
     *
     * @param request 请求参数
     * @return
     */
    String getClientContextJson(String request);
}
