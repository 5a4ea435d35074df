package com.baidu.navisdk.ui.voice.model;

/** A voice pack the voice engine knows (downloaded or being downloaded), by its display name. */
public class VoiceInfo {
    public String name;

    @Override
    public String toString() {
        return "VoiceInfo{name=" + name + "}";
    }
}
