/*
 * Turns pushed audio chunks into a pull-style InputStream. A producer calls feedAudioBuffer, which
 * writes into a PipedOutputStream connected to the PipedInputStream that read drains. Standard
 * pipe rules apply: writes block while the pipe buffer is full, and reads block until data
 * arrives. The producer and the consumer should therefore run on different threads.
 */
package com.baidu.galdera.logic.voice;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class AudioFeedStream extends InputStream {

    private boolean mClosed = false;

    private PipedInputStream inputPipe;
    private PipedOutputStream outputPipe;

    public AudioFeedStream() {
        super();
        inputPipe = new PipedInputStream();
        try {
            // If connecting fails, outputPipe stays null and every feedAudioBuffer call returns
            // -1.
            outputPipe = new PipedOutputStream(inputPipe);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int feedAudioBuffer(byte[] audioData, int offset, int length){
        if(audioData != null && outputPipe != null){
            try {
                outputPipe.write(audioData, offset, length);
                // Reports the full length on success, and -1 on null data, a missing pipe or a
                // write failure.
                return length;
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    @Override
    public int read() throws IOException {
        if(mClosed || inputPipe == null){
            return -1;
        }else{
            return inputPipe.read();
        }
    }

    @Override
    public void close(){
        mClosed = true;

        if(inputPipe != null){
            try {
                inputPipe.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(outputPipe != null){
            try {
                outputPipe.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing only the writer lets the reader drain the buffered bytes and then see end of stream,
     * whereas close ends reads at once.
     */
    public void closeOutputStream(){
        if(outputPipe != null){
            try {
                outputPipe.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isClosed(){
        return mClosed;
    }
}
