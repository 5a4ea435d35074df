// Stand-in for the DuerOS SDK's local TTS engine handle (the maker's native TTS engine, not served).
package com.baidu.duer.dcs.tts;

public interface ITts {
}
