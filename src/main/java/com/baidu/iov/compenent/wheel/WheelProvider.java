/*
 * Contract for objects that expose a text label through getLabel.
 */
package com.baidu.iov.compenent.wheel;

public interface WheelProvider {
    /**
     * @return label
     */
    String getLabel();
}
