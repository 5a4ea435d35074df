/*
 * Generic one-step conversion from an input of type T to R.
 */
package com.baidu.carlife.radio.request;

public interface Parser2<T, R> {

    R parse(T input);

}
