package com.baidu.mapframework.voice.sdk.model;

import java.io.Serializable;

/**
 * The base of the voice SDK's parse results (VoiceResult). Its subclasses keep their fields themselves;
 * no caller uses a member of the base.
 */
public class BaseResult implements Serializable {
}
