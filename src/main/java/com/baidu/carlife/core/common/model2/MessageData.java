/*
 * Holds one message's text with its type, level and time as public fields.
 */
package com.baidu.carlife.core.common.model2;

import com.baidu.galdera.core.GaldeRaComponent;

public class MessageData implements GaldeRaComponent {
    public String text;

    public int type;
    public int level;
    public long time;
}
