package com.baidu.galdera.core;

/**
 * Marks a class as a part of the app's core (constants holders, contexts, dispatchers). It declares no members.
 */
public interface GaldeRaComponent {
}
