/*
 * Handles business directives only by logging the receiving thread, then posting a second log to
 * the main thread through postToUi. The entry's content is never read.
 */
package com.baidu.carlife.dcs.dispatch2;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;

/**
 * 业务需要处理的指令相关的指令
 */
public class BusinessMsgDispatcher extends DcsMsgHandler {

    @Override
    public void dispatch(DcsMsgEntry dcsMsgEntry) {
        LogUtil2.debug(TAG, "具体业务收到类收到分发消息：" + Thread.currentThread().getName());

        // 切到主线程打印处理完成日志
        postToUi(new Runnable() {
            @Override
            public void run() {
                LogUtil2.debug(TAG, "具体业务处理完成，更新UI：" + Thread.currentThread().getName());
            }
        });

    }
}
