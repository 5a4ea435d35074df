/*
 * An empty final generic class that declares no fields or methods.
 */
package com.baidu.platform.comjni;

public final class GenericHolder<T> {
}
