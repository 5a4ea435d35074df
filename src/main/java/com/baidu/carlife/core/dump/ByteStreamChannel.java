package com.baidu.carlife.core.dump;

/**
 * Debug dumps of the bytes the link receives (e.g. "recv-media", "recv-tts-vivo"), one file per name; the
 * receiving side of DataDumper, whose files it shares. Callers write only while audio recording is on.
 */
public final class ByteStreamChannel {

    private ByteStreamChannel() {
    }

    public static DataDumper get(String name) {
        return DataDumper.getDumper(name);
    }

    public static DataDumper open(String name) {
        return get(name);
    }

    public static DataDumper getChannel(String name) {
        return get(name);
    }
}
