/*
 * Empty final class in the shared package, with no members.
 */
package com.baidu.baidumaps.shared;

public final class SharedPlaceholder {}
