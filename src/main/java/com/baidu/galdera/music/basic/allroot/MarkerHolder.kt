/*
 * An empty final class with no members or behavior.
 */
package com.baidu.galdera.music.basic.allroot

class MarkerHolder {

}
