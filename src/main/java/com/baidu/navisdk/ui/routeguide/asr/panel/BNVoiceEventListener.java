package com.baidu.navisdk.ui.routeguide.asr.panel;

/** A listener of the navigation's voice panel events (no event is named by its users yet). */
public interface BNVoiceEventListener {
}
