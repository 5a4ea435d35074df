package com.baidu.mario.gldraw2d.draw;

/** The colour settings of one render layer (RenderParams keeps one per layer; nothing reads its fields yet). */
public class ColorParams {
}
