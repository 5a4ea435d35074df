package com.baidu.galdera.music.basic.allroot

/**
 *
 * @title EventPayload
 * @describe EventBus的基础接口
 */
interface EventPayload
