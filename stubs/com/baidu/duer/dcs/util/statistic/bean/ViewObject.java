package com.baidu.duer.dcs.util.statistic.bean;

/**
 * Stand-in for the DuerOS SDK's view (card shown) statistics record.
 */
public class ViewObject extends BaseStatisticsObject {
    public Content content = new Content();

    public static class Content {
        public String messageId;
        public String dialogRequestId;
        public long duerResultT;
        public long viewRenderingT;
    }
}
