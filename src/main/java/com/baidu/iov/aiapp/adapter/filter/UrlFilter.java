/*
 * Decides for each URL whether it is allowed.
 */
package com.baidu.iov.aiapp.adapter.filter;

/**
 * url过滤器
 *
 */
public interface UrlFilter {
    boolean isAllowed(String url);
}
