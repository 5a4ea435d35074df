package com.baidu.imc.callback;

/**
 * Receives the outcome of an attachment load or upload, typed to what the outcome carries (e.g. the local path).
 * The code hands these listeners on but never calls them itself, so the type carries no callback of its own yet.
 */
public interface ResultListener<T> {
}
