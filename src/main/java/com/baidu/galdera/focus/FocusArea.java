/*
 * Declares an empty public class with no fields or behavior.
 */
package com.baidu.galdera.focus;

public class FocusArea {
}
