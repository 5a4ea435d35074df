/*
 * Fetches command payloads from cloud-control pushes and from search requests, caches them on
 * disk, and turns them into typed events for the EventDispatcher. start() subscribes a listener
 * for each known command name and schedules a delayed manual pull; stop() undoes this and shuts
 * down the shared executor. Each cloud-control result sets a bit in commandFlags, and once any bit
 * is set the manual pull sends nothing. Search requests are recorded in pendingRequests by request
 * id so replies can be mapped back to their command. NotifyTask or PbNotifyTask then writes the
 * cache and calls notifyString or notifyResult, which build an event with EventFactory and
 * dispatch it.
 */
package com.baidu.mapframework.bmes;

import android.text.TextUtils;

import com.baidu.mapframework.bmes.util.AdResultUtils;
import com.baidu.mapframework.bmes.util.BmesLog;
import com.baidu.mapframework.nirvana.NirvanaExecutors;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.cloudcontrol.CloudControlManager;
import com.baidu.platform.comapi.newsearch.SearchListener;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.Searcher;
import com.baidu.platform.comapi.newsearch.SearcherCreator;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ByteArrayResult;
import com.baidu.platform.comapi.newsearch.result.JsonResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.platform.comjni.tools.ProtobufUtils;
import com.google.protobuf.micro.MessageMicro;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BmesManager {
	public static final String TAG = "BMES";
	public static final String FILE_SUFFIX = ".bmes";
	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes.
	 */
	static final int CACHE_LIMIT_BYTES = 5 * 1024 * 1024;

	/**
	 * Static and non-final so that start() can swap in a new two-thread pool after stop() has shut
	 * this one down.
	 */
	private static ScheduledExecutorService executor
			= NirvanaExecutors.newScheduledThreadPool(TAG,2);
	/**
	 * If a cloud-control result sets commandFlags within these 10 seconds, ManualPullScheduler
	 * returns without sending any request.
	 */
	private static final int DELAY_SECONDS = 10;

	/**
	 * Handle for the one-shot ManualPullScheduler run, cancelled by stop().
	 */
	private Future pullFuture;
	/**
	 * Bit set of the commands reported by cloud control: 0x01 pushstatus, 0x02 nlp, 0x04 mpsdk,
	 * 0x08 noticebar. It is private and only ever OR-ed, so once it is non-zero it stays non-zero
	 * across stop() and start().
	 */
	private static int commandFlags;

	private boolean started = false;
	/**
	 * Created lazily by whichever runs first, SearchRequestTask or the cloud-control listener,
	 * with a size equal to the number of command names at that moment.
	 */
	private Searcher searcher;
	private final CloudControlListener cloudControlListener = new CloudControlListener();
	private final SearchListener searchListener = new SearchResultListener();

	/**
	 * Maps a search request id to its command name. An entry is added after sendRequest and
	 * removed when a result with that id arrives.
	 */
	private volatile Map<Integer, String> pendingRequests = new ConcurrentHashMap<>();

	private BmesManager() {
	}

	/**
	 * get BmesManager instance as singleton(inner static class)
	 */
	public static BmesManager getInstance() {
		// The holder class is loaded on the first call, and the JVM runs its initializer exactly
		// once, thread-safely.
		return ManagerHolder.INSTANCE;
	}

	/**
	 * get EventBus instance
	 */
	public static EventDispatcher getEventBus() {
		return EventDispatcherHolder.INSTANCE;
	}

	/**
	 * get CommandRegistry instance
	 */
	public static CommandRegistry getRegistry() {
		return RegistryHolder.INSTANCE;
	}

	/**
	 * get Storage
	 */
	static BmesDiskCache getStorage() {
		// The disk cache opens on first access to StorageHolder; callers null-check the result.
		return StorageHolder.STORAGE;
	}

	public synchronized void start() {
		if (started) {
			return;
		}
		// Forces the disk cache to open during start() instead of on the first result.
		getStorage();
		// Reads the static name list as it is now; commands added later by
		// CommandRegistry.register are subscribed only on a later start().
		for (String commandType : CommandRegistry.commandNames) {
			BmesLog.logDebug("regCloudControlListener " + commandType);
			CloudControlManager.getInstance().addListener(commandType, cloudControlListener);
		}
		// A pool that stop() has shut down rejects new tasks, so a fresh one is created.
		if (executor.isShutdown()) {
			executor = NirvanaExecutors.newScheduledThreadPool(TAG, 2);
		}
		// Runs once, 10 seconds from now.
		pullFuture = executor.schedule(new ManualPullScheduler(), DELAY_SECONDS, TimeUnit.SECONDS);

		started = true;
		BmesLog.logDebug("Start...");
	}

	public synchronized void stop() {
		BmesLog.logDebug("Stop...");
        // Calling stop() without a prior start() only logs.
        if (!started) {
			return;
		}

		for (String commandType : CommandRegistry.commandNames) {
			CloudControlManager.getInstance().removeListener(commandType, cloudControlListener);
		}

		// Detaches result handling so that replies arriving after stop() are not processed.
		if (searcher != null) {
			searcher.removeSearchListener(searchListener);
		}

		started = false;
		// cancel(true) also interrupts the pull if it is already running.
		if (pullFuture != null && !pullFuture.isCancelled()) {
			pullFuture.cancel(true);
		}

        // The executor is static; a later start() creates a new one after this shutdown.
        executor.shutdown();
	}

	private static final class ManagerHolder {
		private static final BmesManager INSTANCE = new BmesManager();
	}

	private static final class EventDispatcherHolder {
		private static final EventDispatcher INSTANCE = new EventDispatcher();
	}

	private static final class RegistryHolder {
		private static final CommandRegistry INSTANCE = new CommandRegistry();
	}

	private static final class StorageHolder {
		/**
		 * Opened with the application context in a directory derived from the ".bmes" suffix.
		 */
		private static final BmesDiskCache STORAGE = BmesDiskCache.open(MapSdk.getAppContext(),
				BmesDiskCache.getCacheDirectory(MapSdk.getAppContext(), FILE_SUFFIX));
	}

	/**
	 * Looks up the command's entry and creates its event class. The raw string is dispatched as
	 * the payload when the event's declared type is String; a JSONObject type is only logged, and
	 * any other type gets no event.
	 */
	private void notifyString(String commandType, String jsonStr) {
		EventDispatcher eventDispatcher = BmesManager.getEventBus();
		CommandEntry requestRegister = BmesManager.getRegistry().handlersByName.get(commandType);
		if (requestRegister == null) {
			return;
		} else {
			Class<?> messageType = requestRegister.eventClass;
			if (messageType != null) {
				// EventFactory.newEvent throws BmesException if the class does not directly extend
				// BmesEvent or cannot be instantiated; it is not caught here, so it reaches the
				// calling task.
				BmesEvent event = EventFactory.newEvent(messageType);
				Class<?> paramType = event.getEventType();
				// getEventType returns the Class that the event subclass passed to its
				// constructor, so that constructor decides which branch runs.
				if (paramType.equals(String.class)) {
					BmesLog.logDebug("messageObj type:String");
					event.payload = jsonStr;
					eventDispatcher.dispatch(event);
				} else if (paramType.equals(JSONObject.class)) {
					BmesLog.logDebug("messageObj type:JSONObject");
				}
			}
		}
	}

	/**
	 * Works like notifyString but for search results, dispatched when the event's declared type is
	 * AbstractSearchResult. For mpsdk the result can be null and is then dispatched as a null
	 * payload.
	 */
	private void notifyResult(String commandType, AbstractSearchResult searchResult) {
		EventDispatcher eventDispatcher = BmesManager.getEventBus();
		CommandEntry requestRegister = BmesManager.getRegistry().handlersByName.get(commandType);
		if (requestRegister == null) {
			return;
		} else {
			Class<?> messageType = requestRegister.eventClass;
			if (messageType != null) {
				BmesEvent event = EventFactory.newEvent(messageType);
				Class<?> paramType = event.getEventType();
				if (paramType.equals(AbstractSearchResult.class)) {
					BmesLog.logDebug("messageObj type:pb");
					event.payload = searchResult;
					eventDispatcher.dispatch(event);
				} else if (paramType.equals(JSONObject.class)) {
					BmesLog.logDebug("messageObj type:JSONObject");
				}
			}
		}
	}

	/**
	 * Runs on the concurrent pool, so the disk write and the event creation happen off the calling
	 * thread.
	 */
	class NotifyTask extends ConcurrentTask {

		private String command;
		private String content;

		public NotifyTask(String command, String content) {
			this.command = command;
			this.content = content;
		}

		@Override
		public void run() {
			// mpsdk strings are not written to the cache, but they are still dispatched.
			if (BmesManager.getStorage() != null && !"mpsdk".equals(command)) {
				BmesManager.getStorage().putString(command, content);
			}
			BmesLog.logDebug("notifyHandler-" + command);
			notifyString(command, content);
		}
	}

	/**
	 * Stores the raw protobuf bytes under "pb_" plus the command, e.g. "pb_nlp", separate from
	 * that command's string entry, then dispatches the parsed result.
	 */
	class PbNotifyTask extends ConcurrentTask {
		private String command;
		private AbstractSearchResult result;
		private byte[] data;

		public PbNotifyTask(String command, byte[] data, AbstractSearchResult result) {
			this.command = command;
			this.data = data;
			this.result = result;
		}

		@Override
		public void run() {
			if (BmesManager.getStorage() != null) {
				BmesManager.getStorage().put("pb_" + command, data);
			}
			BmesLog.logDebug("notifyHandler-" + command);
			notifyResult(command, result);
		}
	}

	/**
	 * Maps a reply back to its command through pendingRequests. A reply whose id is not found is
	 * ignored apart from the removal at the end.
	 */
	private class SearchResultListener implements SearchListener {

		@Override
		public void onGetResult(AbstractSearchResult searchResult) {
			int requestId = searchResult.getRequestId();
			String commandType = pendingRequests.get(requestId);
			if (!TextUtils.isEmpty(commandType)) {
				// result keeps the raw body for logging; content is the "content" field of the
				// JSON body, and stays "" if that field cannot be read.
				String result = "";
				String content = "";
				AbstractSearchResult pbResult = null;
				// An error is only logged, so content stays empty and pbResult stays null for the
				// branch choice below.
				if (searchResult instanceof SearchError) {
					SearchError error = (SearchError) searchResult;
					BmesLog.logDebug("Manual Req Error: ccType:" + commandType +
							" errCode:" + error.getErrorCode());
				} else if (searchResult instanceof JsonResult) {
					JsonResult jsonResult = (JsonResult) searchResult;
					result = jsonResult.getResult();
					try {
						JSONObject jsonObject = new JSONObject(result);
						content = jsonObject.getString("content");
					} catch (JSONException e) {
						BmesLog.logException(e);
					}
				} else if (searchResult instanceof ByteArrayResult) {
					ByteArrayResult bytesResult = (ByteArrayResult) searchResult;
					byte[] bytes = bytesResult.getResult();
					// nlp and mpsdk replies are decoded as a list of protobuf messages instead of
					// JSON.
					if ("nlp".equals(commandType) || "mpsdk".equals(commandType)) {
						try {
							LogUtil2.log(TAG, "\tSearchEngine path");
							List<MessageMicro> mlist = ProtobufUtils.getMessageLiteList(bytes);
							// More than one message gives a ProtobufListResult and exactly one
							// gives a ProtobufResult; zero messages leave pbResult null.
							if (mlist.size() > 1) {
								pbResult = new ProtobufListResult(requestId, commandType, mlist);
							} else if (mlist.size() == 1) {
								MessageMicro m = mlist.get(0);
								pbResult = new ProtobufResult(requestId, commandType, m);
							}
						} catch (Exception ex) {
							BmesLog.logException(ex);
						}
					} else if (bytes != null) {
						try {
							// For other commands the bytes are decoded as UTF-8 JSON. A missing
							// "content" key throws JSONException, which is logged, and content
							// stays "".
							result = new String(bytes, Charset.forName("UTF-8"));

							JSONObject jsonObject = new JSONObject(result);
							content = jsonObject.getString("content");
						} catch (JSONException e) {
							BmesLog.logException(e);
						} catch (NumberFormatException | NullPointerException e) {
							// ignored
						}
					}
				}
				// An nlp result is cached and dispatched only when AdResultUtils.hasAds accepts
				// it. An nlp result with a null pbResult falls through to the checks below; its
				// content is empty, so it is logged as empty.
				if ("nlp".equals(commandType) && pbResult != null) {
					if (searchResult instanceof ByteArrayResult) {
						ByteArrayResult bytesResult = (ByteArrayResult) searchResult;
						byte[] bytes = bytesResult.getResult();
						if (AdResultUtils.hasAds(pbResult)) {
							ConcurrentManager.executeTask(Module.BMES_MODULE, new PbNotifyTask(commandType, bytes, pbResult), ScheduleConfig.forData());
						}
					}
				} else if ("mpsdk".equals(commandType)) {
					// mpsdk results skip the cache and are dispatched on this listener's thread,
					// even when pbResult is null.
					notifyResult(commandType, pbResult);
				} else if (!TextUtils.isEmpty(content)) {
					BmesLog.logDebug(commandType + " request result:" + content);
					ConcurrentManager.executeTask(Module.BMES_MODULE, new NotifyTask(commandType, content), ScheduleConfig.forData());
				} else {
					BmesLog.logDebug(commandType + " empty content in: " + result);
				}
			}
			// Removed for every reply, matched or not, so each request id is looked up at most
			// once.
			pendingRequests.remove(requestId);
		}
	}

	/**
	 * Sends one search request for each registered entry that has search params and records each
	 * request id. It does nothing once any cloud-control result has set commandFlags.
	 */
	private class SearchRequestTask extends LooperTask {

		@Override
		public void run() {
			if (commandFlags != 0) {
				return;
			}
			if (searcher == null) {
				// The size is the count of command names: the four built-ins plus any names added
				// by register().
				searcher = SearcherCreator.newSearcher(CommandRegistry.commandNames.size());
				searcher.addSearchListener(searchListener);
			}
			List<CommandEntry> handlerList = BmesManager.getRegistry().handlerList;
			for (CommandEntry handler : handlerList) {
				if (handler.searchParams != null) {
					SearchRequest request = new SearchRequest(handler.searchParams);
					BmesLog.logDebug("sendRequest-" + request);
					searcher.sendRequest(request);
					pendingRequests.put(request.getRequestId(), handler.command);
				}
			}
		}
	}

	/**
	 * Sets the command's flag bit and makes sure the searcher exists before looking up the entry,
	 * so an unregistered command still blocks the manual pull.
	 */
	private class CloudControlListener implements com.baidu.platform.comapi.cloudcontrol.CloudControlListener{
		@Override
		public void onCloudControlResult(String commandType, JSONObject resultJson) {
			BmesLog.logDebug("BmesCCListener:onCloudControlResult:command:" + commandType + " content:" + resultJson);
			// Names outside the four constants leave the flags unchanged. For example, nlp then
			// noticebar gives 0x02 | 0x08 = 0x0A.
			switch (commandType) {
				case CommandRegistry.CMD_PUSH_STATUS:
					commandFlags |= 0x01;
					break;
				case CommandRegistry.CMD_NLP:
					commandFlags |= 0x02;
					break;
				case CommandRegistry.CMD_MPSDK:
					commandFlags |= 0x04;
					break;
				case CommandRegistry.CMD_NOTICE_BAR:
					commandFlags |= 0x08;
					break;
			}
			if (searcher == null) {
				searcher = SearcherCreator.newSearcher(CommandRegistry.commandNames.size());
				searcher.addSearchListener(searchListener);
			}
			final CommandEntry entry = BmesManager.getRegistry().handlersByName.get(commandType);
			if (entry == null) {
				return;
			}
			// A missing or non-integer data_type keeps the default of 1.
			int dataType = 1;
			try {
				dataType = resultJson.getInt("data_type");
			} catch (Exception e) {
					BmesLog.logDebug("no data_type");
			}
			// With data_type 1, an entry without manualPull has the pushed JSON itself cached and
			// dispatched, while a manualPull entry with search params triggers a fresh search. Any
			// other data_type always caches and dispatches the JSON.
			if (dataType == 1) {
				if (!entry.manualPull) {
					if (getStorage() != null) {
						ConcurrentManager.executeTask(Module.BMES_MODULE,
								new NotifyTask(commandType, resultJson.toString()), ScheduleConfig.forData());
					}
				}
				if (entry.searchParams != null && entry.manualPull) {
					final SearchRequest request = new SearchRequest(entry.searchParams);
					// The request is sent from the looper, like the requests in SearchRequestTask.
					LooperManager.executeTask(Module.BMES_MODULE, new LooperTask() {
						@Override
						public void run() {
							searcher.sendRequest(request);
							pendingRequests.put(request.getRequestId(), entry.command);
						}
					}, ScheduleConfig.forData());
				}
			} else if (getStorage() != null) {
				ConcurrentManager.executeTask(Module.BMES_MODULE,
						new NotifyTask(commandType, resultJson.toString()), ScheduleConfig.forData());
			}
		}
	}

	/**
	 * Runs once on the executor and checks the flags before handing off to the looper;
	 * SearchRequestTask checks them again there, because a cloud-control result may arrive in
	 * between.
	 */
	private class ManualPullScheduler implements Runnable {
		@Override
		public void run() {
			if (commandFlags != 0) {
				return;
			}
			BmesLog.logDebug("ManualPullRequest...");
			LooperManager.executeTask(Module.BMES_MODULE, new SearchRequestTask(), ScheduleConfig.forData());
		}
	}

}
