package com.baidu.galdera.music.callback

/**
 * 标记接口，无成员
 */
interface MusicMarker
