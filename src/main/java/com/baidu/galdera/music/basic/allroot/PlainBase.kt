/*
 * An open, empty class that other classes can extend.
 */
package com.baidu.galdera.music.basic.allroot

open class PlainBase
