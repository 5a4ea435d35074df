/*
 * Orders prompts so that the one with the highest priority comes first in a queue.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.notify;

import java.util.Comparator;

/**
 * 轻提示优先级
 */
public class BNNotifyMsgPriority {

    public static Comparator<BNNotification> priorityComparator = new Comparator<BNNotification>() {
        @Override
        public int compare(BNNotification lhs, BNNotification rhs) {
            // rhs minus lhs sorts in descending order: for 100 and 10, compare gives -90, so 100
            // goes first.
            return rhs.getPriority() - lhs.getPriority();
        }
    };
}
