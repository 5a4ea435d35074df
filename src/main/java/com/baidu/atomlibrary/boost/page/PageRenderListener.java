/*
 * Callbacks through which PageHost reports render start and end times and exceptions.
 */
package com.baidu.atomlibrary.boost.page;

public interface PageRenderListener {

    void onPageRenderStart(long reportTime);

    void onPageRenderEnd(long reportTime);

    void onException(Throwable e);
}
