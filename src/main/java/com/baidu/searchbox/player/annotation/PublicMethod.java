package com.baidu.searchbox.player.annotation;

/**
 * Marks a method of the player's public interface.
 */
public @interface PublicMethod {
    String version() default "";
}
