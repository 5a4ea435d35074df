package com.baidu.iov.frame.ui.interfaces.fragment;

/**
 * A page that may handle the mini app's own "quit" (QuitSelfAction): true when it did, false when the process is to
 * end instead.
 */
public interface SlaveContainer {

    boolean handExit();
}
