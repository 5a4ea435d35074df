package com.baidu.navisdk.logic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a command key in CommandConstants with the command class that handles it (read by CommandDispatcher). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CommandDeclare {
    Class<? extends CommandBase> value();
}
