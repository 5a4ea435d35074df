package com.baidu.che.codriver.apitest.bean;

/** The answer of the resume-playback request: the track to go on with and where. */
public class ContinuePlayInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String messageId;
        private String id;
        private String url;
        private long offsetMs;
        private String title;
        private String singer;
        private String pic;

        public String getMessageId() {
            return messageId;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public long getOffsetMs() {
            return offsetMs;
        }

        public String getTitle() {
            return title;
        }

        public String getSinger() {
            return singer;
        }

        public String getPic() {
            return pic;
        }
    }
}
