package com.baidu.galdera.music.basic.allroot

/**
 * Base of the plain data holders (request parameter sets); it has no members of its own.
 */
open class DataHolder {

}
