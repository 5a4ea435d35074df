/*
 * Maps a share type to a handler: types 2 and 3 each get a new WxShareHandler, and any other type
 * gets null, which callers must handle.
 */
package com.baidu.iov.aiapps.share;

import com.baidu.iov.aiapps.share.wechat.WxShareHandler;

/**
 * 分享Handler工程实现
 */
public class ShareHandlerFactory {

    /**
     * 根据不同类型创建不同的分享Handler
     *
     * @param shareType 分享类型
     * @return 返回的shareHandler
     */
    static ShareHandler createHandler(int shareType) {
        switch (shareType) {
            case 2:
            case 3:
                return new WxShareHandler();
            default:
                return null;
        }
    }
}
