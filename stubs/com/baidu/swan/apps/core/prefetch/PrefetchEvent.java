// Stand-in for the mini-app runtime's data-prefetch event (app, state "show"/"click", launch scheme, scene).
package com.baidu.swan.apps.core.prefetch;

public class PrefetchEvent {
    public String appId;
    public String state;
    public String schema;
    public String scene;

    public static class Builder {
        private final PrefetchEvent event = new PrefetchEvent();

        public Builder setAppId(String appId) {
            event.appId = appId;
            return this;
        }

        public Builder setType(String type) {
            event.state = type;
            return this;
        }

        public Builder setSchema(String schema) {
            event.schema = schema;
            return this;
        }

        public Builder setScene(String scene) {
            event.scene = scene;
            return this;
        }

        public PrefetchEvent build() {
            return event;
        }
    }
}
