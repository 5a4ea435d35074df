/*
 * Declares a decoder contract: report stream properties and position, load or probe a source, seek
 * to a millisecond position, and fill an AudioChunk with up to a requested size.
 */
package com.baidu.galdera.core.audio;

import java.util.ArrayList;

public interface AudioDecoder {
    public int getSampleRate();
    public int getChannelConfig();
    public int getFormat();
    public long getDuration();
    public long getPosition();
    
    public int loadFiles(String filePath, ArrayList<String> subfiles);
    public int probeFormat(String url);
    public int seekTo(long positionMs);
    public int readData(AudioChunk audioChunk, int sizeRequired);
}
