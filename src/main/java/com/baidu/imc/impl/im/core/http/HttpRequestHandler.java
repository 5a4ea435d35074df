package com.baidu.imc.impl.im.core.http;

/** Handler a BossHttpRequest carries; the request only holds it. */
public interface HttpRequestHandler {
}
