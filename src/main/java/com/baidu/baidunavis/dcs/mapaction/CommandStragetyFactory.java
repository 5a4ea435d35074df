/*
 * Maps each supported command namespace to a strategy class and hands out a new strategy on each
 * lookup. The holder class creates the single factory lazily on the first getInstance call, and
 * JVM class initialization makes that creation thread-safe.
 */
package com.baidu.baidunavis.dcs.mapaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 命名空间的单例工厂
 */
public class CommandStragetyFactory {
    private final Map<String, Class<? extends CommandStragety>> stringObjectMap = new HashMap<String, Class<? extends CommandStragety>>();
    private CommandStragetyFactory(){
        stringObjectMap.put("ai.dueros.device_interface.extensions.iov_navigation", NavigationCommandStragety.class);
        stringObjectMap.put("local.ai.dueros.device_interface.extensions.iov_navigation", LocalOffineCommandStragety.class);
        stringObjectMap.put("ai.dueros.device_interface.app", CloseAppCommandStragety.class);
        stringObjectMap.put("ai.dueros.device_interface.extensions.custom_user_interaction", InteractionCommandStragety.class);
    }
    private static class Holder{
        static CommandStragetyFactory factory = new CommandStragetyFactory();
    }
    public static CommandStragetyFactory getInstance(){
        return Holder.factory;
    }
    /**
     * Each call creates a new object through the class's no-argument constructor, so strategies
     * share no per-call state. An unknown namespace returns null, and so does a failed
     * instantiation, whose exception is only printed; callers must check for null.
     */
    public CommandStragety getCommandStagety(String namespace){
        CommandStragety stragety = null;
        Class<? extends CommandStragety> aClass = stringObjectMap.get(namespace);
        if (aClass == null) {
            return null;
        }

        try {
            stragety =  aClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (InstantiationException e) {
            e.printStackTrace();

        }
        return stragety;
    }
}
