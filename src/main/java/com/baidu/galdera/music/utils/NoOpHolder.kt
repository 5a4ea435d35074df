/*
 * Declares an empty singleton object that holds no state and no behavior.
 */
package com.baidu.galdera.music.utils

object NoOpHolder
