/*
 * Each invoke returns a newly constructed UiNotifier, and no instance is cached.
 */
package com.baidu.galdera.music

/**
 * 工厂对象 —— 创建新的 MusicController.UiNotifier 实例。
 */
internal object UiNotifierFactory : () -> MusicController.UiNotifier {
    override fun invoke(): MusicController.UiNotifier = MusicController.UiNotifier()
}
