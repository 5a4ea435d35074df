/*
 * Plain holder for one app's id, scene, state and schema, filled by the prefetch parser.
 */
package com.baidu.iov.aiapps.preload;

import com.baidu.iov.aiapps.common.util.INoProguard;

/**
 * @Description :应用信息
 */
public class AppData implements INoProguard {
    public String appId;
    public String scene;
    public String state;
    public String schema;
}
