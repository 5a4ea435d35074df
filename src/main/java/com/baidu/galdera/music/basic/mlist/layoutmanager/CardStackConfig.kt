/*
 * Constants for the card stack; the layout uses DEFAULT_SCALE as the shrink per depth step and
 * divides card height by TRANSLATION_DIVISOR for downward offsets.
 */
package com.baidu.galdera.music.basic.mlist.layoutmanager

object CardStackConfig {
    const val MIN_VISIBLE_COUNT = 1

    const val MAX_VISIBLE_COUNT = 4

    const val MAX_STACK_SIZE = 8

    const val FIRST_INDEX = 1

    const val VISIBLE_COUNT = 3

    const val CARD_LIMIT = 4

    const val MAX_ROTATION = 15f

    const val DEFAULT_SCALE = 0.1f /*缩放大小*/

    const val TRANSLATION_DIVISOR = 14
}
