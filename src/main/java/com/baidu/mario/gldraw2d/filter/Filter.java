package com.baidu.mario.gldraw2d.filter;

/** An image filter a render layer may apply (none is set by default). */
public interface Filter {
}
