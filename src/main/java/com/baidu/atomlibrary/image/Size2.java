/*
 * Mutable width and height pair, set by the constructor and changeable directly.
 */
package com.baidu.atomlibrary.image;

/**
 * 宽高
 */

public class Size2 {
    public int width;
    public int height;

    public Size2(int width, int height){
        this.width = width;
        this.height = height;
    }
}
