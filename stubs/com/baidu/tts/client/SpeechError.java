package com.baidu.tts.client;

/**
 * Stand-in for the speech synthesis engine SDK's error value.
 */
public class SpeechError {
    public int code;
    public String description;
}
