package com.baidu.xiaoduos.scenesdk.bean;

/**
 * An entry of a scene's "jump_url" and "query_list" lists (SceneData). Nothing in the app reads
 * its fields, so it keeps none; the JSON parser skips the entry's values.
 */
public class DialogCancelListener {
}
