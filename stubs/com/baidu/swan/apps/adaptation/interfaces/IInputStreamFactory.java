package com.baidu.swan.apps.adaptation.interfaces;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the mini-app runtime's stream decoding hook (the runtime is not here).
 */
public interface IInputStreamFactory {
    InputStream createInputStream(InputStream in) throws IOException;
}
