package com.baidu.iov.aiapp.adapter.skin.model;

/**
 * A skin (theme) of the head unit by its mode name, as the system setting names it.
 */
public class SkinInfo {
    public String modeName;
}
