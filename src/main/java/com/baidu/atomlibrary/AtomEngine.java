/*
 * Keeps a process-wide pool of pre-built Atom instances and hands them out to callers of load.
 * initAll sets up the image loader and network provider once, then on a single background thread
 * builds a throwaway Atom that renders the "preload" asset. When no pooled Atom is ready, load
 * queues the callback and prepareAtom builds one on that thread, then posts READY to a main-thread
 * handler so drainPending can give it to the oldest waiting callback. RenderBuilder applies
 * listeners, a container and extra data to an Atom, runs JS or a URL, and then asks for a fresh
 * Atom to refill the pool. Debug loads skip the pool and build a new Atom each time.
 */
package com.baidu.atomlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.atomlibrary.blur.BlurUtil;
import com.baidu.atomlibrary.boost.WrapperBundle;
import com.baidu.atomlibrary.boost.WrapperEntry;
import com.baidu.atomlibrary.boost.page.FirstPageCommandReceiver;
import com.baidu.atomlibrary.boost.page.PageRenderListener;
import com.baidu.atomlibrary.boost.util.AtomChoreographer;
import com.baidu.atomlibrary.boost.util.NameMapLoader;
import com.baidu.atomlibrary.network.NetworkClient;
import com.baidu.atomlibrary.network.NetworkProvider;
import com.baidu.atomlibrary.devtool.DebugConfig2;
import com.baidu.atomlibrary.devtool.IDebugProxy;
import com.baidu.atomlibrary.dueros.DuerosListener;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.image.ImageLoader2;
import com.baidu.atomlibrary.jsengine.JsEngine;
import com.baidu.atomlibrary.util.FileUtils2;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.VersionUtils;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtomEngine {
    private static final String TAG = "AtomEngine";

    /**
     * Filled on the executor thread and polled on caller or main threads, hence the concurrent
     * queue. prepareAtom only adds when it is empty on the single executor thread, so it holds at
     * most one Atom.
     */
    private Queue<Atom> readyAtoms = new ConcurrentLinkedQueue<>();
    /**
     * FIFO of loads still waiting for an Atom; drainPending serves only the head.
     */
    private Queue<AtomCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();

    /**
     * Application context taken from the first load that passes a non-null context; drainPending
     * reuses it to request more builds.
     */
    private Context sAppContext = null;
    private JsEngine jsEngine;
    /**
     * One worker thread runs tasks in order, so the preload task from initAll finishes before any
     * later prepareAtom build starts.
     */
    private ExecutorService sExecutorService = Executors.newSingleThreadExecutor();
    private WrapperBundle boost;

    /**
     * Passed to each pooled Atom only while extensionsEnabled is true; the arrays are stored as
     * given.
     */
    private String[] extensionNames;
    private int[] extensionIds;

    /**
     * Drops pooled Atoms and queued callbacks without calling them, and clears the init flag so
     * initAll can run again. The executor and handler stay in place.
     */
    public void release() {
        boost = null;
        sInitialized = false;
        readyAtoms.clear();
        pendingCallbacks.clear();
        AtomImageLoader.release();
        NetworkClient.release();
    }

    public static String getVersionInfo() {
        return String.format("Swan/%s JsCore/%s", "1.37.7", VersionUtils.getVersion());
    }

    public void destroyAtom(Atom atom) {
        if (atom == null) {
            Log.e(TAG, "destroy(atom not exist)");
            return;
        }
        atom.onDestroy();
    }

    /**
     * The only way to get a RenderBuilder, since its constructor is private.
     */
    public static RenderBuilder createRenderBuilder(Atom atom, Context appContext, ViewGroup container) {
        return new RenderBuilder(atom, appContext, container);
    }

    /**
     * A null proxy makes this a no-op. Even with a proxy, the debug path runs only when
     * DebugConfig2.isEnable() holds; otherwise loadInternal falls through to the pooled path.
     */
    public void loadWithDebug(Context context, IDebugProxy debugProxy, AtomCallback callback) {
        if (debugProxy == null) {
            return;
        }

        loadInternal(context, debugProxy, callback);
    }

    /**
     * Affects only Atoms built later by prepareAtom; an Atom already pooled keeps its current
     * settings.
     */
    public void setEnableExtensions(boolean enable) {
        this.extensionsEnabled = enable;

    }

    public void setExtensions(String[] extNames, int[] extIds) {
        this.extensionNames = extNames;
        this.extensionIds = extIds;
    }

    public interface AtomCallback {
        void onAtomReady(Atom atom);
    }

    public void load(Context context, AtomCallback callback) {
        loadInternal(context, null, callback);
    }

    /**
     * A null callback is ignored. A debug load delivers a new Atom at once on the calling thread.
     * A pooled Atom is also delivered at once on the calling thread. Otherwise the callback is
     * queued and later called on the main thread. If context is null and the pool is empty, the
     * callback waits with no build requested here.
     */
    public void loadInternal(Context context, IDebugProxy debugProxy, AtomCallback callback) {
        if (callback == null) {
            return;
        }

        if (debugProxy != null && DebugConfig2.isEnable()) {
            LogUtils.setDebug(true);
            if (context == null) {
                return;
            }

            Atom instance = new Atom(context, debugProxy);
            if (boost != null) {
                instance.addWrapperBundle(boost);
            }
            callback.onAtomReady(instance);
        } else {
            Atom pooledInstance = pollAtom();
            if (pooledInstance != null) {
                callback.onAtomReady(pooledInstance);
            } else {
                pendingCallbacks.offer(callback);

                if (context != null) {
                    // Only the first context is kept; contexts from later loads are ignored.
                    if (sAppContext == null) {
                        sAppContext = context.getApplicationContext();
                    }

                    prepareAtom(sAppContext);
                }
            }
        }
    }

    public void init(Context context, ImageLoader2 imageLoader, NetworkProvider provider) {
        initAll(context, imageLoader, provider, null, null);
    }

    public void initWithBoost(Context context, ImageLoader2 imageLoader, NetworkProvider provider,
            WrapperBundle bundle) {
        initAll(context, imageLoader, provider, bundle, null);
    }

    public void initWithJsEngine(Context context, ImageLoader2 imageLoader, NetworkProvider provider,
            JsEngine engine) {
        initAll(context, imageLoader, provider, null, engine);
    }

    /**
     * Runs once per init cycle. A null context returns before the flag is set, so a later call can
     * retry. The image loader and network provider are set only if their holders are not already
     * initialized.
     */
    public void initAll(Context context, ImageLoader2 imageLoader, NetworkProvider provider, WrapperBundle bundle,
            JsEngine engine) {
        if (sInitialized) {
            return;
        }

        if (context == null) {
            return;
        }

        sInitialized = true;
        jsEngine = engine;

        AtomChoreographer.initialize();

        if (!AtomImageLoader.isInitialized()) {
            AtomImageLoader.setLoader(imageLoader);
        }

        if (!NetworkClient.isInitialized()) {
            NetworkClient.setProvider(provider);
        }

        Log.i("atom", "-----------------------------Atom-Loaded-----------------------------");
        final Context appContext = context.getApplicationContext();
        sInitialized = true;
        this.boost = bundle;
        // The preload Atom is not added to the pool. Its doRender ends with prepareAtom, which
        // queues a second task on this same thread to build the first pooled Atom.
        sExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                NameMapLoader.init(appContext);
                Atom engine = new Atom(appContext, null, jsEngine);
                String preloadJs = FileUtils2.readAssetToString("preload", appContext);
                createRenderBuilder(engine, appContext, new RelativeLayout(appContext)).renderJs(preloadJs);
                BlurUtil.initRenderScript(appContext);
            }
        });
    }

    /**
     * If an Atom is already pooled, this only posts READY so a waiting callback is served.
     * Otherwise it queues a build.
     */
    private void prepareAtom(final Context appContext) {
        if (appContext == null) {
            return;
        }

        if (!readyAtoms.isEmpty()) {
            handler.sendEmptyMessage(ReadyCallback.READY);
            return;
        }

        sExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Checked again on the worker, because an earlier queued build may have filled the
                // pool since the outer check.
                if (!readyAtoms.isEmpty()) {
                    return;
                }

                Atom engine = new Atom(appContext, null, jsEngine);
                if (boost != null) {
                    engine.addWrapperBundle(boost);
                }

                if (extensionsEnabled) {
                    engine.setExtensions(extensionNames, extensionIds);
                }

                readyAtoms.offer(engine);

                // Posted after offer, so the main thread finds the Atom when it drains.
                handler.sendEmptyMessage(ReadyCallback.READY);
            }
        });
    }

    /**
     * Bound to the main looper, so queued callbacks always receive their Atom on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new ReadyCallback());

    /**
     * Static class that drains the singleton's queue through getInstance().
     */
    private static class ReadyCallback implements Handler.Callback {
        static final int READY = 1;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case READY:
                    AtomEngine.getInstance().drainPending();
                    return true;
            }

            return false;
        }
    }

    /**
     * Serves one callback per READY message. If the pool is empty and a context is known, a new
     * build is requested, and it posts READY again. With no context the head is dropped and never
     * called. For example, with callbacks A and B waiting and one Atom built, A gets it and B
     * waits for the next READY, such as the one sent after A's render refills the pool.
     */
    private void drainPending() {
        AtomCallback callback = pendingCallbacks.peek();
        if (callback != null) {
            Atom atom = pollAtom();
            if (atom != null) {
                callback.onAtomReady(atom);
                pendingCallbacks.remove(callback);
            } else if (sAppContext != null) {
                prepareAtom(sAppContext);
            } else {
                pendingCallbacks.remove(callback);
            }
        }
    }

    /**
     * Stops a queued callback from being called later; it has no effect once the Atom has been
     * delivered.
     */
    public void removeCallback(AtomCallback callback) {
        if (callback != null && pendingCallbacks.contains(callback)) {
            pendingCallbacks.remove(callback);
        }
    }

    /**
     * Returns null when the pool is empty.
     */
    private Atom pollAtom() {
        return readyAtoms.poll();
    }

    /**
     * Used for Atoms built after this call, and as the fallback bundle in
     * RenderBuilder.buildExtensions.
     */
    public void setBoost(WrapperBundle boost) {
        this.boost = boost;
    }

    public WrapperBundle getBoost() {
        return boost;
    }

    /**
     * Collects optional settings; nothing touches the Atom until a render method calls doRender.
     */
    public static class RenderBuilder {
        private Atom atom;
        private DuerosListener duerosListener;
        private ViewGroup container;
        private PageRenderListener pageRenderListener;
        private FirstPageCommandReceiver renderListener;
        private JSONObject extraData;
        private WrapperBundle boostBundle;
        private boolean skipCache = false;
        private Context context;
        private Atom.AtomLoadListener loadListener;

        private RenderBuilder(Atom atom, Context context, ViewGroup container) {
            this.atom = atom;
            this.container = container;
            this.context = context;
        }

        public RenderBuilder setExtraData(JSONObject extraData) {
            this.extraData = extraData;
            return this;
        }

        public Atom getAtom() {
            return this.atom;
        }

        public RenderBuilder setBoostBundle(WrapperBundle boostBundle) {
            this.boostBundle = boostBundle;
            return this;
        }

        public RenderBuilder setLoadListener(Atom.AtomLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public RenderBuilder setDuerosListener(DuerosListener duerosListener) {
            this.duerosListener = duerosListener;
            return this;
        }

        public RenderBuilder setPageRenderListener(PageRenderListener pageRenderListener) {
            this.pageRenderListener = pageRenderListener;
            return this;
        }

        public RenderBuilder setRenderListener(FirstPageCommandReceiver renderListener) {
            this.renderListener = renderListener;
            return this;
        }

        public RenderBuilder setSkipCache(boolean skipCache) {
            this.skipCache = skipCache;
            return this;
        }

        public void renderJs(String jsCode) {
            if (jsCode == null) {
                Log.e(TAG, "render(jsCode is null, please check!)");
                return;
            }
            doRender(jsCode, null, null);
        }

        /**
         * A null pageId makes doRender take its last branch, which is the same as renderJs.
         */
        public void renderJsWithSsr(String jsCode, String pageId) {
            if (jsCode == null) {
                Log.e(TAG, "render(jsCodeWithSSR jsCode is null, please check!)");
                return;
            }
            doRender(jsCode, pageId, null);
        }

        public void renderUrl(String url) {
            if (url == null) {
                Log.e(TAG, "render(url is null, please check!)");
                return;
            }
            doRender(null, null, url);
        }

        /**
         * Prefers the builder's own bundle over the engine's. Returns the wrapper-map keys as a
         * JSON array, in HashMap iteration order, or null when there is no bundle or the map is
         * empty.
         */
        private JSONArray buildExtensions() {
            WrapperBundle localBundle;
            if (boostBundle != null) {
                localBundle = boostBundle;
            } else {
                localBundle = AtomEngine.getInstance().getBoost();
            }

            if (localBundle == null) {
                return null;
            }

            HashMap<String, WrapperEntry> wrappers = localBundle.getWrapperMap();
            if (wrappers == null || wrappers.isEmpty()) {
                return null;
            }

            return new JSONArray(wrappers.keySet());
        }

        /**
         * first is JS code, second a page id, third a URL. A missing atom, context or container
         * logs and returns before the pool refill.
         */
        private void doRender(String first, String second, String third) {
            LogUtils.logDebugOpt("init_atom: start render");
            if (atom == null) {
                Log.e(TAG, "render(ENGINE is null, please check!)");
                return;
            }
            if (context == null) {
                Log.e(TAG, "render(appContext not exist)");
                return;
            }
            if (container == null) {
                Log.e(TAG, "render(container not exist)");
                return;
            }
            LogUtils.logDebugOpt("init_atom: instance_got");
            // Only non-null settings are applied, so unset ones leave the Atom's current values
            // alone. skipCache is always applied.
            if (boostBundle != null) {
                atom.addWrapperBundle(boostBundle);
                LogUtils.logDebugOpt("init_atom: extra_bundle_added");
            }
            if (loadListener != null) {
                atom.setLoadListener(loadListener);
            }
            if (duerosListener != null) {
                atom.setDuerosListener(duerosListener);
            }
            if (pageRenderListener != null) {
                atom.setPageRenderListener(pageRenderListener);
            }
            if (renderListener != null) {
                atom.setFirstPageCommandReceiver(renderListener);
            }
            atom.setSkipCache(skipCache);
            atom.bindContext(context, container);
            LogUtils.logDebugOpt("init_atom: context_binded");

            // Writes into the caller's extraData object in place, creating one if none was set.
            // Any existing "extensions" key is overwritten.
            JSONArray extensions = buildExtensions();
            if (extensions != null) {
                if (extraData == null) {
                    extraData = new JSONObject();
                }

                try {
                    extraData.put("extensions", extensions);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Becomes a script that assigns the JSON text of extraData to the global
            // AtomEngine.extraData. It stays empty when there is no extra data.
            String extrasScript = "";
            if (extraData != null) {
                extrasScript = "AtomEngine.extraData = " + extraData + ";\n";
            }
            LogUtils.logDebugOpt("init_atom: before atom.run");
            // JS code gets the extras script prepended. A URL cannot take a prefix, so the extras
            // script runs first through execScript, and then run loads the URL.
            if (first != null && second != null) {
                atom.runJs(extrasScript + first, second);
            } else if (third != null) {
                if (!TextUtils.isEmpty(extrasScript)) {
                    atom.execScript(extrasScript);
                }
                atom.run(third);
            } else {
                atom.runJs(extrasScript + first, null);
            }
            LogUtils.logDebugOpt("init_atom: after atom.run");

            // refill the pool with a fresh instance for the next load
            AtomEngine.getInstance().prepareAtom(context.getApplicationContext());
        }
    }

    /**
     * Holder idiom: the instance is created on first call, and the JVM's class initialization
     * makes that creation thread-safe.
     */
    public static AtomEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AtomEngine INSTANCE = new AtomEngine();
    }

    /**
     * Set by initAll and cleared by release; it guards against running initialization twice.
     */
    private boolean sInitialized = false;
    private boolean extensionsEnabled = true;
}
