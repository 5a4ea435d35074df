package com.baidu.mario.gldraw2d.draw;

/** The texture one render layer draws (RenderParams keeps one per layer; nothing reads its fields yet). */
public class TextureParams {
}
