/*
 * Declares an empty interface that carries no members or behaviour.
 */
package com.baidu.mix.base

interface MixMarker {
}
