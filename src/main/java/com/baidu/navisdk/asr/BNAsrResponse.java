package com.baidu.navisdk.asr;

/**
 * The navigation's answer to one voice request, handed to the voice host: the words to speak, whether the
 * request was done, whether the host should keep listening for a follow-up, and the page/intention description
 * that goes up with the next request (see BNAsrUpload).
 */
public class BNAsrResponse {
    public final boolean needVoiceInput;
    public final boolean success;
    public final String tts;
    public final String uploadInfo;

    private BNAsrResponse(Builder builder) {
        needVoiceInput = builder.needVoiceInput;
        success = builder.success;
        tts = builder.tts;
        uploadInfo = builder.uploadInfo;
    }

    public static class Builder {
        private boolean needVoiceInput;
        private boolean success;
        private String tts;
        private String uploadInfo;

        public Builder needVoiceInput(boolean needVoiceInput) {
            this.needVoiceInput = needVoiceInput;
            return this;
        }

        public Builder success(boolean success) {
            this.success = success;
            return this;
        }

        public Builder tts(String tts) {
            this.tts = tts;
            return this;
        }

        public Builder uploadInfo(String uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        public BNAsrResponse build() {
            return new BNAsrResponse(this);
        }
    }
}
