package com.baidu.searchbox.player.kernel;

/**
 * The kernel provider used when none was set.
 */
public class DefaultKernelProvider implements KernelProvider {
}
