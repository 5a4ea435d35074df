package com.baidu.swan.apps.util.function;

/**
 * Stand-in for the mini-app runtime's self-typed builder interface (the runtime is not here; the anonymised name is
 * kept as BundleBuilder names it): a builder hands itself back, typed as the concrete builder, for chaining.
 */
public interface LocalMapDownloadManager<SelfT> {

    SelfT self();
}
