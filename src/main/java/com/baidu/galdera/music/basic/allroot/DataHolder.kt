package com.baidu.galdera.music.basic.allroot

/**
 * Final class with no members; it cannot be subclassed.
 */
class DataHolder {

}
