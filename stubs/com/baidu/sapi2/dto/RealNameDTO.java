// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2.dto;

public class RealNameDTO {
    public String bduss;
    public String scene;
    public boolean needCbKey;
}
