/*
 * Hosts one page's JavaScript runtime and turns the command strings it produces into native
 * wrapper objects stored by id. The constructor first builds the wrapper registry and then the
 * JsBridgeManager named after it. It registers built-in abilities under fixed ids and boots the
 * statically cached framework scripts. Java reaches JS through receiveEvent, which hand-builds a
 * JSON message for the bridge. The reply, like commands reported through jsCallback, goes through
 * commandsCallback and dispatchCommands, which run or queue it on the main thread, while JS
 * reaches Java through the @MethodInject methods. The expected order is construction, attachView,
 * then openPage or run, and finally onDestroy, after which events to JS are dropped.
 */
package com.baidu.atomlibrary.boost.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.atomlibrary.Atom;
import com.baidu.atomlibrary.boost.AtomJavaWrapperRegistry;
import com.baidu.atomlibrary.boost.DefaultWrapperBundle;
import com.baidu.atomlibrary.boost.WrapperBundle;
import com.baidu.atomlibrary.boost.bridge.CommandListener;
import com.baidu.atomlibrary.boost.bridge.GarbageCollectionListener;
import com.baidu.atomlibrary.boost.bridge.JsBridgeManager;
import com.baidu.atomlibrary.boost.bridge.JsBundleLoader;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.preload.PreloadManager;
import com.baidu.atomlibrary.boost.util.AtomChoreographer;
import com.baidu.atomlibrary.boost.util.NameMapLoader;
import com.baidu.atomlibrary.devtool.DebugConfig2;
import com.baidu.atomlibrary.devtool.IDebugProxy;
import com.baidu.atomlibrary.dueros.DuerosListener;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.jsengine.JsEngine;
import com.baidu.atomlibrary.network.NetworkClient;
import com.baidu.atomlibrary.network.NetworkResponse2;
import com.baidu.atomlibrary.network.ResponseCallback2;
import com.baidu.atomlibrary.processor.InvokeKeys;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.StreamUtils;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.baidu.atomlibrary.wrapper.TextNode;
import com.baidu.atomlibrary.wrapper.ability.NetworkAbility;
import com.baidu.atomlibrary.wrapper.ability.PageManagerAbility;
import com.baidu.atomlibrary.wrapper.ability.ScreenSizeAbility;
import com.baidu.atomlibrary.wrapper.ability.StyleWrapper;
import com.baidu.atomlibrary.wrapper.ability.TimerAbility;
import com.baidu.atomlibrary.wrapper.ability.VolumeWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 页面级别的VM
 */
public class PageHost extends CommandVm {
	static String TAG = "AtomVM";

	/**
	 * Fixed object ids under which the constructor and attachView store built-in abilities with
	 * putObject; ID_VIEW_CONTAINER is also the node id popPage reports to JS.
	 */
	private static final int ID_BRIDGE_ABILITY = -1;
	private static final int ID_DEVICE_ABILITY = -2;
	public static final int ID_VIEW_CONTAINER = -3;
	public static final int ID_NETWORK_ABILITY = -4;
	public static final int ID_DISPLAY_ABILITY = -5;
	private static final int ID_STORAGE_ABILITY = -6;
	/**
	 * Values for the "type" field of messages built by receiveEvent: dispatchCall sends "event",
	 * bindObject "callback" and onObjectDestroyed "timer".
	 */
	private static final String EVENT_TYPE = "event";
	private static final String CALLBACK_TYPE = "callback";
	private static final String TIMER_TYPE = "timer";
	/**
	 * Read only when DebugConfig2 is enabled and the file exists; its content then replaces the
	 * cached framework script.
	 */
	private static final String FRAMEWORK_DEBUG_PATH = "/sdcard/framework.js";
	// 页面框架文件代码
	private static String frameworkScript;
	/**
	 * Both scripts are static, so once loaded they are shared by every later PageHost instead of
	 * being read again.
	 */
	private static String frameworkLoaderScript;
	private Context mContext;
	private JsBridgeManager jsRuntime;
	private AtomJavaWrapperRegistry engine;

	private PageManagerAbility viewContainer;
	private FirstPageCommandReceiver firstPageReceiver;
	private ScreenSizeAbility displayAbility;
	private VolumeWrapper storageAbility;

	private PostMessageListener postMessageListener = null;
	private List<PauseListener> pauseListeners = null;
	private List<ResumeListener> resumeListeners = null;
	private PageRenderListener mPageRenderListener;
	private Context appContext;

	private Atom.AtomLoadListener sceneManager;
	private DuerosListener duerBridge;
	/**
	 * Bound to the main looper; moves network results, exceptions, command runs and object
	 * destruction onto the main thread, and is cleared in onDestroy.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set by notifyRenderEnd and not reset here; once true with frame execution on,
	 * dispatchCommands queues commands instead of running them.
	 */
	private boolean renderEnded = false;
	private boolean ssrEnabled = false;
	/**
	 * -1 means no interaction has been reported yet, so the first notifyUserInteract call always
	 * sends.
	 */
	private long lastInteractTime = -1;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Set first in onDestroy so receiveEvent stops sending anything to JS afterwards.
	 */
	private boolean destroyed = false;
	private CommandListener jsCallback = new CommandListener() {
		@Override
		public void onCommand(String cmd, boolean fromExec) {
			// Commands produced while executing JS enter the normal dispatch path; the rest are
			// held with enqueuePreCommands, and runCommands drains them through runPreCommands
			// ahead of its next batch.
			if (fromExec) {
				commandsCallback.onConsumeQueue(cmd);
			} else {
				enqueuePreCommands(cmd);
			}
		}
	};

	private GarbageCollectionListener destroyCallback = new GarbageCollectionListener() {
		@Override
		public void onCollected(final int objId) {
			// The callback only carries an object id; destroy(objId) is posted so it runs on the
			// main thread in order with command execution.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PageHost.this.destroy(objId);
				}
			});
		}
	};

	public PageHost(Context context) {
		this(context, null);
	}

	public PageHost(Context context, IDebugProxy debugProxy) {
		this(context, debugProxy, null);
	}

	public PageHost(Context context, IDebugProxy debugProxy,
			JsEngine jsEngineFactory) {
		this.appContext = context;
		storageAbility = new VolumeWrapper(appContext);
		// The registry must exist before the bridge, because its wrapper index string becomes the
		// root name passed to JsBridgeManager.
		String rootName = createEngine(null);

		jsRuntime = new JsBridgeManager(context, rootName, debugProxy,
				jsCallback, destroyCallback, jsEngineFactory);
		if (debugProxy != null) {
			debugProxy.attach(this);
		}

		displayAbility = new ScreenSizeAbility();

		// Abilities are registered before the framework boots, so their fixed ids are already
		// filled when JS starts.
		putObject(ID_BRIDGE_ABILITY, new TimerAbility(jsRuntime));
		putObject(ID_DEVICE_ABILITY, new NetworkAbility());
		putObject(ID_DISPLAY_ABILITY, displayAbility);

		putObject(ID_NETWORK_ABILITY, new StyleWrapper(context));
		putObject(ID_STORAGE_ABILITY, storageAbility);

		// The loader script is read from assets only when no earlier instance has cached it.
		if (TextUtils.isEmpty(frameworkLoaderScript)) {
			LogUtils.debug(TAG, "load frameworkLoader from assets");
			JsBundleLoader.fromAsset(context, "frameworkLoader").load(
					new JsBundleLoader.BundleCallback() {
						@Override
						public void onLoaded(String scripts) {
							frameworkLoaderScript = scripts;
						}
					});
		}
		// In debug mode the external framework file is loaded on every construction and overwrites
		// any cached framework.
		if (DebugConfig2.isEnable() && new File(FRAMEWORK_DEBUG_PATH).exists()) {
			LogUtils.debug(TAG, "load framework from sdcard");
			JsBundleLoader.fromFile(context, FRAMEWORK_DEBUG_PATH).load(
					new JsBundleLoader.BundleCallback() {
						@Override
						public void onLoaded(String scripts) {
							frameworkScript = scripts;
						}
					});
		}
		// Otherwise the bundled framework is loaded only when none is cached and one of the
		// conditions below holds; if neither holds, frameworkScript stays empty.
		if (TextUtils.isEmpty(frameworkScript)
				&& (DebugConfig2.isEnable() || jsRuntime.getJsBridge().getEngineName()
						.equals("jsc"))) {
			// 调试模式或使用JavaScriptCore时，从assets加载
			LogUtils.debug(TAG, "load framework from assets");
			JsBundleLoader.fromAsset(context, "framework").load(
					new JsBundleLoader.BundleCallback() {
						@Override
						public void onLoaded(String scripts) {
							frameworkScript = scripts;
						}
					});
		}
		// Built from whatever the static fields hold once the loads above return: with no
		// framework it is the loader alone, otherwise the framework text followed by the loader
		// text.
		String bootFramework = "";
		if (TextUtils.isEmpty(frameworkScript)) {
			bootFramework = frameworkLoaderScript;
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(frameworkScript).append(frameworkLoaderScript);
			bootFramework = sb.toString();
		}
		jsRuntime.postInitFramework(bootFramework);
		// A failure here is only logged, and construction still completes.
		try {
			InvokeKeys.init();
		} catch (Exception e) {
			LogUtils.error(TAG, "methodInvoker init fail !", e);
		}
	}

	/**
	 * 
	 * @param preInstanceIds
	 *            为预创建的组件List
	 * @param preRequireIds
	 *            为预加载页面内异步组件的List
	 */
	public void preload(String[] preInstanceIds, int[] preRequireIds) {
		// createNode later takes preloaded wrappers from this manager by name; run and openPage
		// shut it down once a page starts loading.
		preloadManager = new PreloadManager(engine, appContext,
				preInstanceIds, preRequireIds);
		preloadManager.preLoad();
	}

	public void setPageRenderListener(PageRenderListener listener) {
		mPageRenderListener = listener;
		// JS errors reach notifyException only after this call, because the error listener is
		// installed here rather than in the constructor.
		if (jsRuntime != null) {
			jsRuntime
					.setErrorListener(new JsBridgeManager.ErrorListener() {
						@Override
						public void onError(final Throwable e) {
							notifyException(e);
						}
					});
		}
	}

	public void notifyException(final Throwable e) {
		// Off the main thread the call is posted to mHandler, so onException always runs on the
		// main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mPageRenderListener.onException(e);
				}
			});
		} else {
			mPageRenderListener.onException(e);
		}
	}

	public boolean isRendered() {
		return renderEnded;
	}

	public boolean isSsrEnabled() {
		return ssrEnabled;
	}

	private void dispatchCommands(final String commands, final boolean fromSSR,
			boolean isInUI) {
		// Once rendering has ended with frame execution on, commands are queued with
		// enqueueCommands. Otherwise they run now when already on the UI thread, or are posted to
		// the main thread. Before render end, frame execution has no effect here.
		if (executeImmediately && renderEnded) {
			enqueueCommands(commands);
		} else if (isInUI) {
			runCommands(commands, fromSSR);
		} else {
			LogUtils.logDebugOpt("post JsCommands to MainThread");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					runCommands(commands, fromSSR);
				}
			});
		}
	}

	private void runCommands(String commands, boolean fromSSR) {
		LogUtils.logDebugOpt("before JsCommands exec");
		// Commands held back by jsCallback run first, then this batch, and only then the
		// batch-finish callbacks, which see the effect of both.
		runPreCommands();
		execJson(commands);
		runBatchFinishCallbacks();
		LogUtils.logDebugOpt("after JsCommands exec");
		if (fromSSR) {
			LogUtils.logPressureDuration("SSR_Commands_Exec_Finish ");
		}
	}

	public void setFrameExecEnabled(boolean enabled) {
		// Unlike commandExecByFrame, this Java-side setter can also turn frame execution off.
		executeImmediately = enabled;
	}

	public void setSceneManager(Atom.AtomLoadListener manager) {
		sceneManager = manager;
	}

	public void setDuerBridge(DuerosListener listener) {
		duerBridge = listener;
	}

	public JsBridgeManager getJsRuntime() {
		return jsRuntime;
	}

	public void addWrapperBundle(WrapperBundle wrapperBundle) {
		// The bundle goes to the same registry createNode uses, so it affects wrappers created
		// afterwards.
		engine.addExtraBundle(wrapperBundle);
	}

	public void attachView(Context devContext, ViewGroup container) {
		// Must run before a page creates nodes or sets viewport sizes, because createNode uses
		// mContext and the viewport setters use viewContainer.
		this.mContext = devContext;
		viewContainer = new PageManagerAbility(mContext);
		viewContainer.initialize(container);
		storageAbility.refreshVolumes();

		// The container is stored under its fixed id only here, after it has been initialized with
		// the ViewGroup.
		putObject(ID_VIEW_CONTAINER, viewContainer);
		displayAbility.reportScreen(mContext);
		displayAbility.attachContainer(container);
	}

	public Context getContext() {
		return mContext;
	}

	public float getDensity() {
		// Uses mContext, so it depends on attachView having been called.
		return displayAbility.getDensity(mContext);
	}

	/**
	 * 从远端加载页面
	 */
	public void run(String url) {
		// A null or empty url does nothing, not even the preload shutdown below.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		// The fetch is asynchronous, so its callbacks fire after this method has returned.
		NetworkClient.requestAsync("GET", url, null, null, null, null,
				new ResponseCallback2() {
					@Override
					public void onFailure(final IOException e) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								LogUtils.error(TAG, e.getMessage());
							}
						});
					}

					@Override
					public void onResponse(final NetworkResponse2 response)
							throws IOException {
						// The body is read on the callback's thread; only opening the page is
						// posted to the main thread.
						final String body = StreamUtils
								.inputStream2String(response.inputStream);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Only 2xx or 304 open the page, with no SSR commands; a 404 body,
								// for example, is read and then dropped without a log.
								if ((response.code >= 200 && response.code < 300)
										|| response.code == 304) {
									openPage(body, null);
								}
							}
						});
					}
				});
		// These run right after the request is sent, not when it completes, so preloading stops
		// even if the fetch fails.
		if (preloadManager != null) {
			preloadManager.shutDown();
		}
		registerFrameCallback();
	}

	/**
	 * 支持SSR的打开页面方法
	 * 
	 * @param script
	 *            页面JS代码
	 * @param commands
	 *            SSR初始渲染指令
	 */
	public void openPage(String script, String commands) {
		LogUtils.markPageOpen();
		// Any non-empty commands string turns on SSR for this page; null or "" keeps the plain
		// path.
		boolean supportSSR = !TextUtils.isEmpty(commands);
		if (supportSSR) {
			// JS learns about SSR before the page script runs.
			receiveEvent("willOpenPageWithSSR");
			ssrEnabled = true;
		}

		if (!TextUtils.isEmpty(script)) {
			// The script runs under the name "index.js", then getCommands asks JS for the commands
			// it produced; a null or empty script skips both.
			jsRuntime.execJs(script, "index.js");
			receiveEvent("getCommands");
		}

		// The query is only sent when something will consume the answer in setFirstPageCommands,
		// or when pressure-test logging is on.
		if (supportSSR && (firstPageReceiver != null || LogUtils.pressureTestEnabled)) {
			// 在此通知前端查询第一屏指令
			receiveEvent("getFirstPageCommands");
		}

		if (preloadManager != null) {
			preloadManager.shutDown();
		}

		registerFrameCallback();
		// SSR commands are dispatched last, after the script, and run inline only when openPage is
		// called on the main thread.
		if (supportSSR) {
			dispatchCommands(commands, true, Looper.myLooper() == Looper
					.getMainLooper());
		}

	}

	/**
	 * 通知前端用户有交互事件
	 */
	public void notifyUserInteract() {
		// Throttles to one event per second: calls at 0, 500 and 1200 ms send at 0 and 1200; a
		// call exactly 1000 ms later is also dropped, since the test is strictly greater.
		if (lastInteractTime < 0
				|| System.currentTimeMillis() - lastInteractTime > 1000) {
			dispatchCall(0, "userInteract", null);
			lastInteractTime = System.currentTimeMillis();
		}
	}

	private void registerFrameCallback() {
		// frameDispatcher comes from the base class; it is added on each run or openPage call and
		// removed in onDestroy.
		AtomChoreographer.getInstance().addCallback(
				AtomChoreographer.CallbackType.DISPATCH_UI, frameDispatcher);
	}

	/**
	 * 设置屏幕像素密度
	 * @param density 屏幕像素密度
	 */
	public void setDensity(float density) {
		if (displayAbility != null) {
			displayAbility.setDensity(density);
		}
	}

	private String createEngine(WrapperBundle extraBundle) {
		DefaultWrapperBundle bundle = new DefaultWrapperBundle();
		AtomJavaWrapperRegistry wrapperEngine = new AtomJavaWrapperRegistry(
				bundle);
		// engine and methodInvoker end up pointing at the same registry object.
		engine = wrapperEngine;
		if (extraBundle != null) {
			wrapperEngine.addExtraBundle(extraBundle);
		}
		methodInvoker = engine;
		// The returned string is the root name the constructor hands to JsBridgeManager.
		return engine.getWrapperIndex().toString();
	}

	public PageManagerAbility getViewContainer() {
		return viewContainer;
	}

	public void setPostMessageListener(PostMessageListener l) {
		postMessageListener = l;
	}

	/**
	 * 
	 * @param receiver
	 *            设置第一屏指令接收器
	 */
	public void setFirstPageCommandReceiver(FirstPageCommandReceiver receiver) {
		firstPageReceiver = receiver;
	}

	public void addPauseListener(PauseListener listener) {
		// The list is created lazily, and a listener already present is not added again, so each
		// one runs once per pausePage.
		if (pauseListeners == null) {
			pauseListeners = new ArrayList<>();
		}
		if (!pauseListeners.contains(listener)) {
			pauseListeners.add(listener);
		}
	}

	public void removePauseListener(PauseListener listener) {
		if (pauseListeners != null && pauseListeners.contains(listener)) {
			pauseListeners.remove(listener);
		}
	}

	public void addResumeListener(ResumeListener listener) {
		// Same lazy creation and duplicate check as for pause listeners, applied to resumePage.
		if (resumeListeners == null) {
			resumeListeners = new ArrayList<>();
		}
		if (!resumeListeners.contains(listener)) {
			resumeListeners.add(listener);
		}
	}

	public void removeResumeListener(ResumeListener listener) {
		if (resumeListeners != null && resumeListeners.contains(listener)) {
			resumeListeners.remove(listener);
		}
	}

	/**
	 * 第一屏指令回调
	 */
	@MethodInject("setFirstPageCommands")
	public void setFirstPageCommands(String fpCmds) {
		// Invoked from JS under the name "setFirstPageCommands"; without a receiver the commands
		// are only logged and dropped.
		LogUtils.logPressureDuration("FirstPage_Js_Exec_Finish");
		if (firstPageReceiver != null) {
			firstPageReceiver.receive(fpCmds);
		}
	}

	/**
	 * 配置语音scheme
	 */
	@MethodInject("registerScene")
	public void registerScene(JsonObjectView json) {
		// Scene data is dropped when no sceneManager is set; onDestroy clears it.
		if (sceneManager != null) {
			sceneManager.registerScene(json);
		}
	}

	/**
	 * 通知speaker需要停止！
	 */
	@MethodInject("stopSpeaker")
	public void stopSpeaker() {
		// Like the other duerBridge forwards below, this is ignored when no bridge was set.
		if (duerBridge != null) {
			duerBridge.swanStopSpeaker();
		}
	}

	/**
	 * 通知APP客户端，准备关闭页面
	 */
	@MethodInject("closePage")
	public void closePage() {
		LogUtils.debug(TAG, "closePage - mDuerImpl : " + duerBridge);
		if (duerBridge != null) {
			duerBridge.swanClosePage();
		}
	}

	/**
	 * 
	 * @param data
	 *            发送的数据
	 */
	@MethodInject("sendEvent")
	public void sendEvent(String data) {
		if (duerBridge != null) {
			duerBridge.sendEvent(data);
		}
	}

	/**
	 * 转发Dueros事件
	 */
	public void forwardDuerEvent(String name, String from, String moreArgs) {
		if (duerBridge != null) {
			duerBridge.logEvent(name, from, moreArgs);
		}
	}

	@MethodInject("postMessage")
	public void postMessage(Object msg) {
		// Messages are dropped when no listener is set.
		if (postMessageListener != null) {
			postMessageListener.onMessage(msg);
		}
	}

	// 指令系统回调

	@MethodInject("createTextNode")
	public void createTextNode(int objectId, String text) {
		// Text nodes bypass both the preload manager and the registry.
		TextNode vb = new TextNode(text);
		putObject(objectId, vb);
	}

	@MethodInject("create")
	public void createNode(int objectId, String name) {
		ObjectWrapper n = null;
		// A wrapper preloaded under the same name is reused first; only when none is available
		// does the registry build one with the attached context.
		if (preloadManager != null) {
			n = preloadManager.takePreloadedWrapper(name);
		}
		if (n == null) {
			n = engine.createWrapper2(name, mContext);
		}
		// If neither source yields a wrapper, nothing is stored under objectId.
		if (n != null) {
			putObject(objectId, n);
		}
	}

	@MethodInject("create")
	public void createNodeFromInteger(int objectId, Integer key) {
		// Same injection name as createNode but with an Integer key, which NameMapLoader first
		// turns into a wrapper name.
		String name = NameMapLoader.getWrapperName(key);
		createNode(objectId, name);
	}

	@MethodInject("commandExecByFrame")
	public void commandExecByFrame(boolean enable) {
		// A one-way switch from JS: true turns frame execution on, while false is refused and only
		// logged.
		if (enable && (!executeImmediately)) {
			executeImmediately = true;
		}

		if (!enable) {
			LogUtils.error("CommandExecByFrame once open, can not be closed.");
		}
	}

	@MethodInject("viewport-width")
	public void setViewportWidth(int width) {
		// Zero or negative widths are ignored; the call needs viewContainer from attachView.
		if (width > 0) {
			displayAbility.setViewportWidth(viewContainer.getContainer(), width);
		}
	}

	@MethodInject("viewport-height")
	public void setViewportHeight(int height) {
		// Same rule as the width: only positive heights are applied.
		if (height > 0) {
			displayAbility.setViewportHeight(viewContainer.getContainer(),
					height);
		}
	}

	@MethodInject("onPageRenderStart")
	public void notifyRenderStart() {
		if (mPageRenderListener != null) {
			mPageRenderListener.onPageRenderStart(System.currentTimeMillis());
		}
	}

	@MethodInject("onPageRenderEnd")
	public void notifyRenderEnd() {
		LogUtils.logPressureDuration("On_Page_Render_End");
		// The Not_SSR mark is logged only for pages opened without SSR commands.
		if (!ssrEnabled) {
			LogUtils.logPressureDuration("Not_SSR");
		}
		if (mPageRenderListener != null) {
			mPageRenderListener.onPageRenderEnd(System.currentTimeMillis());
		}
		// Set after the listener runs; from now on dispatchCommands may queue commands per frame.
		renderEnded = true;
	}

	@MethodInject("logSync")
	public void logSync(String msg) {
		LogUtils.logDebugOpt(msg);
	}

	@MethodInject("setSoftKeyBoardMode")
	public void setSoftKeyBoardMode(String mode) {
		// Only an Activity context has a window whose input mode can be changed.
		if (mContext != null && mContext instanceof Activity) {
			// An unlisted mode keeps 0, the same value as SOFT_INPUT_ADJUST_UNSPECIFIED, and is
			// still applied.
			int modeInt = 0;
			switch (mode) {
			case "adjustPan":
				modeInt = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
				break;
			case "adjustResize":
				modeInt = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
				break;
			case "adjustUnspecified":
				modeInt = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;
				break;
			case "adjustNothing":
				modeInt = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
				break;
			}
			Activity activity = (Activity) mContext;
			activity.getWindow().setSoftInputMode(modeInt);
		}
	}

	/**
	 * 事件通知
	 */
	@Override
	public void dispatchCall(int nodeId, String name, Object info) {
		// The message's data carries the node id, the event name under "type" and the payload
		// under "data".
		receiveEvent(EVENT_TYPE, "id", nodeId, "type", name, "data", info);
	}

	@Override
	public void onError(String msg, Throwable ex) {
		LogUtils.error(TAG, msg, ex);
	}

	@Override
	public void bindObject(int objectId, Object result) {
		// Returns a result to JS as a "callback" message keyed by the object id.
		receiveEvent(CALLBACK_TYPE, "id", objectId, "data", result);
	}

	@Override
	public void onObjectDestroyed(int objectId) {
		receiveEvent(TIMER_TYPE, "id", objectId);
	}

	public void loadArgs(String args) {
		// The argument script runs under the name "args.js"; null args or a destroyed host are
		// ignored.
		if (jsRuntime != null && args != null) {
			jsRuntime.execJs(args, "args.js");
		}
	}

	private void receiveEvent(String type, Object... params) {
		if (destroyed || jsRuntime == null) {
			return;
		}
		// params must be key/value pairs; an odd count throws before anything is sent.
		if (params.length % 2 != 0) {
			throw new RuntimeException("receiveEvent param err");
		}
		StringBuffer sb = new StringBuffer();
		sb.append("{\"type\":").append(JSONObject.quote(type)).append(
				",\"data\":{");
		// JSON is built by hand. i is 2 right after the first pair, so only that pair is written
		// without a leading comma. For example, ("callback","id",5,"data",x) gives
		// {"type":"callback","data":{"id":5,"data":...}}.
		for (int i = 0; i < params.length;) {
			String key = params[i++].toString();
			Object value = params[i++];
			try {
				if (i == 2) {
					sb.append(JSONObject.quote(key)).append(":")
							.append(JsonFactory.toJSONString(value));
				} else {
					sb.append(",").append(JSONObject.quote(key)).append(":")
							.append(JsonFactory.toJSONString(value));
				}
			} catch (Exception e) {
				// The key and colon are already appended when serialization throws, so "" becomes
				// that key's value and the object stays well-formed.
				LogUtils.error(e.getMessage(), e);
				sb.append("\"\"");
			}
		}
		sb.append("}}");
		if (jsRuntime != null) {
			// The bridge replies with the command queue JS built in response, delivered to
			// commandsCallback.
			jsRuntime.getConsumeQueue(sb.toString(), commandsCallback);
		}
	}

	private JsBridgeManager.ConsumeQueueCallback commandsCallback = new JsBridgeManager.ConsumeQueueCallback() {
		@Override
		public void onConsumeQueue(String msg) {
			// Replies of two characters or fewer, such as an empty array, count as no commands.
			if (msg.length() > 2) {
				LogUtils.logDebugOpt("JsCommands got");
				// These are marked non-SSR and off the UI thread, so unless queued they are posted
				// to the main thread.
				dispatchCommands(msg, false, false);
			} else {
				LogUtils.logDebugOpt("JsCommands is empty>>>> ");
			}
		}
	};

	@Override
	public void onDestroy() {
		// Set first so that nothing later in teardown, or still in flight, sends events to JS.
		destroyed = true;
		if (sceneManager != null) {
			sceneManager = null;
		}
		AtomChoreographer.getInstance().removeCallback(AtomChoreographer.CallbackType.DISPATCH_UI,
				frameDispatcher);
		jsRuntime.onDestroy();
		// Drops posted work still pending for this page, such as command runs, object destruction
		// and network results.
		mHandler.removeCallbacksAndMessages(null);
		// The base teardown runs before the references below are cleared.
		super.onDestroy();
		jsRuntime = null;
		viewContainer = null;
		preloadManager = null;

		AtomImageLoader.clearMemory();
		mContext = null;
		appContext = null;
		jsCallback = null;
		if (timer != null && timerTask != null) {
			timer.cancel();
			timerTask.cancel();
			timer = null;
			timerTask = null;
		}
		if (pauseListeners != null) {
			pauseListeners.clear();
			pauseListeners = null;
		}
		if (resumeListeners != null) {
			resumeListeners.clear();
			resumeListeners = null;
		}
	}

	/**
	 * Called by pausePage in registration order after JS has received the pause event.
	 */
	public interface PauseListener {
		void onPause();
	}

	public interface ResumeListener {
		void onResume();
	}

	/**
	 * Receives objects JS sends through postMessage.
	 */
	public interface PostMessageListener {
		void onMessage(Object data);
	}

	public void pausePage() {
		// JS hears about the pause before the Java listeners do.
		dispatchCall(0, "pause", null);
		if (pauseListeners != null) {
			for (PauseListener listener : pauseListeners) {
				listener.onPause();
			}
		}
	}

	public void resumePage() {
		// JS hears about the resume before the Java listeners do.
		dispatchCall(0, "resume", null);
		if (resumeListeners != null) {
			for (ResumeListener listener : resumeListeners) {
				listener.onResume();
			}
		}
	}

	public boolean popPage() {
		if (viewContainer != null) {
			JsonObjectView thisJsonObjectView = JsonFactory.newObject();
			thisJsonObjectView.put("withAnimate", true);
			// Pops one page with animation. JS is told only when the container actually popped;
			// false is returned when nothing popped or no view is attached.
			if (viewContainer.popPage(1,
					thisJsonObjectView)) {
				dispatchCall(ID_VIEW_CONTAINER, "popPage", "");
				return true;
			}
		}
		return false;
	}

	public void onLowMemory() {
		jsRuntime.onLowMemory();
	}
}
