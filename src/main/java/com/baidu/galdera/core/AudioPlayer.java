package com.baidu.galdera.core;

/**
 * Marks the classes of the core that take part in audio play-back (contexts, configs, real-time players).
 * It declares no members.
 */
public interface AudioPlayer {
}
