/*
 * Wraps the given input stream in a Brotli decoder so that reads return decompressed bytes; an
 * IOException raised while creating the decoder reaches the caller.
 */
package com.baidu.swan.apps.adaptation.implementation;

import java.io.IOException;
import java.io.InputStream;

import com.baidu.swan.apps.adaptation.interfaces.IInputStreamFactory;

public class BrotliInputStreamFactory implements IInputStreamFactory {
    @Override
    public InputStream createInputStream(InputStream in) throws IOException {
        return new org.brotli.dec.BrotliInputStream(in);
    }
}
