/*
 * Keeps a list of EventHandlers for each event class and delivers each dispatched event to every
 * handler of the event's exact runtime class, one looper task per handler. When a handler is
 * registered for an event class that matches a CommandEntry, that command's cached bytes are
 * replayed as a String event, so a late subscriber receives the last stored value. BmesManager's
 * notify paths feed dispatch.
 */
package com.baidu.mapframework.bmes;

import android.support.annotation.NonNull;

import com.baidu.mapframework.bmes.util.AdResultUtils;
import com.baidu.mapframework.bmes.util.BmesLog;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.carlife.core.LogUtil2;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class EventDispatcher {

	/**
	 * Keyed by event class. Map access is guarded by the synchronized methods, and each
	 * copy-on-write list gives dispatch a stable snapshot to iterate.
	 */
	private final Map<Class<?>, CopyOnWriteArrayList<EventHandler>> handlers = new HashMap<>();

	EventDispatcher() {

	}

	/**
	 * Registering a handler that is already in its list (by equals) only logs.
	 */
	public synchronized void register(final EventHandler handler) {
		final Class<?> clazz = handler.getEventClass();
		CopyOnWriteArrayList<EventHandler> handlersList = this.handlers.get(clazz);
		if (handlersList == null) {
			handlersList = new CopyOnWriteArrayList<EventHandler>();
			this.handlers.put(clazz, handlersList);
		}
		if (!handlersList.contains(handler)) {
			handlersList.add(handler);
			final CommandEntry entry = BmesManager.getRegistry().findHandler(
					handler.getEventClass());
			if (entry == null) {
				return;
			}
			// On first registration, the cached string for the matching command is replayed here,
			// or else on a background task.
			byte[] bytes = loadBytes(entry.command);
			if (bytes == null) {
				return;
			}
			BmesEvent event = EventFactory.newEvent(clazz);
			Class<?> paramType = event.getEventType();

			// dispatch sends the replayed event to every handler registered for this class, not
			// only the new one.
			if (paramType.equals(String.class)) {
				event.payload = new String(bytes, Charset.forName("UTF-8"));
				dispatch(event);
				return;
			} else if (paramType.equals(JSONObject.class)) {
				BmesLog.logDebug("messageObj type:JSONObject");
			}

			ConcurrentManager.executeTask(Module.BMES_MODULE, new ConcurrentTask() {

				@Override
				public void run() {
					// Reloads the bytes on the background thread and reads the payload type from
					// the class's generic superclass argument instead of from an instance.
					byte[] bytes = loadBytes(entry.command);
					if (bytes == null) {
						return;
					}

					BmesEvent event = EventFactory.newEvent(clazz);
					Class<?> paramType = AdResultUtils.getSuperTypeArgument(clazz, 0);

					if (paramType.equals(String.class)) {
						event.payload = new String(bytes, Charset.forName("UTF-8"));
						dispatch(event);
					} else if (paramType.equals(JSONObject.class)) {
						BmesLog.logDebug("messageObj type:JSONObject");
					}

				}
			}, ScheduleConfig.forData());
		} else {
			LogUtil2.e("has register the same handler!!");
		}
	}

	public synchronized void unregister(EventHandler handler) {
		Class<?> clazz = handler.getEventClass();
		CopyOnWriteArrayList<EventHandler> handlers = this.handlers.get(clazz);
		if (handlers != null) {
			handlers.remove(handler);
		}
	}

	public byte[] loadBytes(String commandType) {
		// Returns null when the disk cache is unavailable.
		if (BmesManager.getStorage() == null) {
			return null;
		}
		return BmesManager.getStorage().getBytes(commandType);
	}

	synchronized void dispatch(@NonNull final BmesEvent event) {
		// The lookup uses the exact runtime class of the event, so handlers registered for a
		// superclass do not receive it.
		CopyOnWriteArrayList<EventHandler> handlers = this.handlers.get(event.getClass());
		if (handlers == null) {
			return;
		}
		for (final EventHandler handler : handlers) {
			if (event != null) {
				try {
					// Each handler runs in its own looper task, so onEvent runs after dispatch
					// returns and outside its lock.
					LooperManager.executeTask(Module.BMES_MODULE, new LooperTask() {
						@Override
						public void run() {
							handler.onEvent(event);
						}
					}, ScheduleConfig.forData());


				} catch (BmesException e) {
					BmesLog.logException(e);
				}
			}

		}
	}
}
