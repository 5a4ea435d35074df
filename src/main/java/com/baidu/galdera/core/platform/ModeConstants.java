/*
 * Two integer mode identifiers, default zero and alternate one, shared here.
 */
package com.baidu.galdera.core.platform;

public interface ModeConstants {

    int MODE_DEFAULT = 0;
    int MODE_ALTERNATE = 1;

}
