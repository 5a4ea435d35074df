/*
 * Holds the known command names and the CommandEntry for each registered command. BmesManager
 * looks entries up by name, and EventDispatcher looks them up by event class.
 */
package com.baidu.mapframework.bmes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommandRegistry {

	public static final String CMD_PUSH_STATUS = "pushstatus";
	public static final String CMD_NOTICE_BAR = "noticebar";
	public static final String CMD_NLP = "nlp";
	public static final String CMD_MPSDK = "mpsdk";

	/**
	 * Static and shared, so every instance sees the same names; start() subscribes to cloud
	 * control for each one.
	 */
	public static final List<String> commandNames = new ArrayList<>();

	static {
		commandNames.addAll(Arrays.asList(CMD_PUSH_STATUS, CMD_NOTICE_BAR, CMD_NLP, CMD_MPSDK));
	}

	final Map<String, CommandEntry> handlersByName;
	final List<CommandEntry> handlerList;

	CommandRegistry() {
		this.handlersByName = new HashMap<String, CommandEntry>();
		this.handlerList = new ArrayList<CommandEntry>();
	}

	/**
	 * Registering a name again replaces its map entry but appends another list entry, so
	 * handlerList can hold both.
	 */
	public void register(String commandType, CommandEntry registry) {
		if (!commandNames.contains(commandType)) {
			commandNames.add(commandType);
		}
		handlersByName.put(commandType, registry);
		handlerList.add(registry);
	}

	/**
	 * Linear scan in registration order; the first match wins, and null is returned when nothing
	 * matches.
	 */
	CommandEntry findHandler(Class<?> messageType) {
		for (CommandEntry handler : handlerList) {
			if (handler.eventClass.equals(messageType)) {
				return handler;
			}
		}
		return null;
	}

}
