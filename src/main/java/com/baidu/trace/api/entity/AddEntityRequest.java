package com.baidu.trace.api.entity;

import java.util.Map;

/**
 * A request to register an entity with its columns.
 */
public class AddEntityRequest {
    private final int tag;
    private final long serviceId;
    private final String entityName;
    private final String entityDesc;
    private final Map<String, String> columns;

    public AddEntityRequest(int tag, long serviceId, String entityName, String entityDesc, Map<String, String> columns) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.entityDesc = entityDesc;
        this.columns = columns;
    }

    public int getTag() {
        return tag;
    }
}
