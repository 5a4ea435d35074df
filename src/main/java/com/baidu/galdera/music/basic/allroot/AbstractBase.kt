/*
 * Empty abstract base class with no members; it cannot be instantiated directly.
 */
package com.baidu.galdera.music.basic.allroot

abstract class AbstractBase
