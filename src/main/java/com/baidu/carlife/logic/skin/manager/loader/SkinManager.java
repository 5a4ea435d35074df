/*
 * Switches the app's look between its built-in resources and skin packages, which are separate APK
 * archives shipped in assets. A skin is first copied into a "skin" folder under the storage base
 * directory. It is then opened on an AsyncTask as its own Resources object, cached by skin name,
 * and announced to observers and launch listeners. The chosen name is kept in memory and in
 * preferences. The getColor2, getDrawable2 and getColorStateList2 lookups turn an app resource id
 * into its entry name and look that name up in the skin package, falling back to the app's own
 * resources. init must run before any load or lookup, since each of them uses the stored
 * application context.
 */
package com.baidu.carlife.logic.skin.manager.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.carlife.core.Logger;
import com.baidu.carlife.logic.skin.manager.attr.SkinItem;
import com.baidu.carlife.logic.skin.manager.listener.SkinChangeNotifier;
import com.baidu.carlife.logic.skin.manager.listener.SkinLoadCallback;
import com.baidu.carlife.logic.skin.manager.listener.SkinObserver;
import com.baidu.carlife.util.PreferenceHelper2;
import com.baidu.carlife.util.StorageManager;
import com.baidu.navi.util.StatisticManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton reached through getInstance; it also acts as the SkinChangeNotifier that SkinObserver
 * instances register with.
 */
public class SkinManager implements SkinChangeNotifier {

	private static final String MSG_INIT_REQUIRED = "SkinManager MUST init with Context first";
	private static final String TAG = "Galdera_Skin";
    
    public static final String GOLD_SKIN_VERSION = "goldSkinVersion";

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile SkinManager instance;

	private static Object LOCK = new Object();

    private static final String CURRENT_SKIN_NAME_KEY = "CurrentSkinName";
    private static final String DEFAULT_SKIN = "DefaultSkin";
    /**
     * In-memory skin name; it starts as the default name and is replaced only through
     * setCurrentSkinName.
     */
    private String currentSkinName = DEFAULT_SKIN;
    /**
     * Package name read from the last archive that loaded successfully; getIdentifier calls pass
     * it to find entries inside the skin.
     */
    private String skinPackageName;
    
    private boolean skinLoaded = false;
    
    private Resources skinResources; // skinPkg内容的Resources

    private Context appContext;
    
    /**
     * Set on the AsyncTask worker and read in onPostExecute only to log how long the load took;
     * overlapping loads share this one field.
     */
    private long loadStartTime;
    
	private List<SkinObserver> skinObservers;

    private SkinManager() {
    }
    
    /**
     * Keeps the application context rather than the caller's context, so the long-lived singleton
     * holds no activity.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }
    
    /**
     * 皮肤改变监听器，皮肤换肤后会回调该接口
     *
     */
    public interface LaunchSkinListener {
        void onSkinChange(boolean changed);
    }
    
    /**
     * Every listener here is called on each notifySkinChange, in addition to the single
     * launchListener.
     */
    private List<LaunchSkinListener> launchListeners = new ArrayList<LaunchSkinListener>();
    
    public boolean isSkinLoaded() {
        // After restoreDefaultSkin, skinResources still holds the previous skin, yet this returns
        // false because the current name is the default one.
        return !isDefaultSkin() && skinResources != null;    
    }

    public static SkinManager getInstance() {
        if (instance == null) {
        	synchronized (LOCK) {
        		if (instance == null) {
        			 instance = new SkinManager();
        		}
        	}
        }
        return instance;
    }
    
    
    public boolean isApplying() {
		return applying;
	}

	/**
	 * The flag is only stored here and returned by isApplying; nothing else in this class reads
	 * it.
	 */
	public void setApplying(boolean applying) {
		this.applying = applying;
	}

	public String getSkinPackageName() {
        return skinPackageName;
    }

	public String getCurrentSkinName() {
	    // 优先从缓存获取，避免重复读取文件
	    if (currentSkinName != null) {
	        return currentSkinName;
	    }
	    return PreferenceHelper2.getInstance().getString(CURRENT_SKIN_NAME_KEY, DEFAULT_SKIN);
	}
	
    /**
     * 从SharedPreferences读取已保存的皮肤名称(不从缓存读取)
     */
	public String readSavedSkinName() {
	    // Reads preferences every time, so the result can differ from getCurrentSkinName while a
	    // change is in flight.
	    return PreferenceHelper2.getInstance().getString(CURRENT_SKIN_NAME_KEY, DEFAULT_SKIN);
	}
	
	/**
	 * 请使用loadSkin()进行换肤
	 */
	private void setCurrentSkinName(String skinName) {
	    // A null name is ignored, leaving both the in-memory name and the stored preference
	    // unchanged.
	    if (skinName != null) {
	        Logger.info(TAG, "setCurrentSkinName:" + skinName);
	        currentSkinName = skinName;
	        PreferenceHelper2.getInstance().putString(CURRENT_SKIN_NAME_KEY, skinName);
	    }
	}

    public boolean isDefaultSkin() {
    	return DEFAULT_SKIN.equals(getCurrentSkinName());
    }
    
    public Resources getSkinResources() {
        return skinResources;
    }

    public void loadInitialSkin(String skinName) {
    	Logger.info(TAG, "loadInit skinName:" + skinName);
    	loadSkin(skinName);
    }
    
    /**
     * 通过皮肤包名进行换肤，返回true表示已恢复默认皮肤
     *
     * 返回false表示使用缓存或异步加载该皮肤，结果通过LaunchSkinListener监听器回调通知
     *
     */
    public boolean loadSkin(String skinName) {
    	// Three outcomes: the default name restores synchronously and returns true; a cached
    	// non-null Resources is swapped in and announced synchronously; anything else goes to
    	// storage and reports later through listeners. Both of the last two return false.
    	Logger.info(TAG, "loadSkin skinName:" + skinName);
    	if (DEFAULT_SKIN.equals(skinName)) {
            restoreDefaultSkin();
            return true;  
        } else {
        	if (resourcesCache.containsKey(skinName)) {
        		if (resourcesCache.get(skinName) != null) {
        			skinResources = resourcesCache.get(skinName);
        			// The name is set before notifying, so listeners that call isDefaultSkin
        			// already see the new skin.
        			this.setCurrentSkinName(skinName);
        			
        			notifySkinChange(true);
    		        notifySkinObservers();
        		} else {
        			loadSkinFromStorage(skinName);
        		}
        	} else {
        		loadSkinFromStorage(skinName);
        	}
            return false;
        }
    }
    
	/**
	 * Filled only by applyLoadedResources and only with non-null Resources, keyed by skin name.
	 */
	private HashMap<String, Resources> resourcesCache = new HashMap<String, Resources>();
    
    public void loadSkinFromStorage(String skinName) {
    	// A copied file counts as current only while the GOLD_SKIN_VERSION preference equals 3.
    	// Otherwise it is deleted and copied again from assets. With no copied file, the copy is
    	// always made.
    	File skinFile = getSkinFile(skinName);
		if (skinFile != null && skinFile.exists()) {
		    if (PreferenceHelper2.getInstance().getInt(GOLD_SKIN_VERSION, 0) != 3) {
		        try{
		            skinFile.delete();
		            loadSkinFromAsset(skinName);
		        }catch(Exception ex){
		            loadSkinFromAsset(skinName);
		        }
		    } else {
		    	loadSkinPackageAsync(skinFile.getPath(), skinName, null);
		    }
		} else {
			loadSkinFromAsset(skinName);
		}
    }
    
    /**
     * Copying is blocking IO, so it runs on a new thread. Failure notifications are therefore sent
     * from that thread rather than the main thread.
     */
    private void loadSkinFromAsset(final String name) {
		/** 拷贝资源 */
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				InputStream is = null;
				Logger.info(TAG, "loadByAsset name:" + name);
				// open throws IOException for a missing asset; that lands in the catch below and
				// reports notifySkinChange(false).
				try {
					is = appContext.getResources().getAssets().open(name);
					if (is == null) {
					    notifySkinChange(false);
					    Logger.info(TAG, "loadByAsset  default error return end");
					    return;
					}
					File file = copySkinToFile(is, name); // 拷贝皮肤包
					if (file != null) {
					    // Marking version 3 after a good copy makes the next loadSkinFromStorage
					    // read the file directly instead of copying again.
					    PreferenceHelper2.getInstance().putInt(GOLD_SKIN_VERSION, 3);
						loadSkinPackageAsync(file.getPath(), name, null);
					} else {
						notifySkinChange(false);
					}
				} catch (IOException e) {
					notifySkinChange(false);
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}).start();
    }
    
    public void preloadSkin(String skinName) {
    	// Same file check as loadSkinFromStorage, but it only makes sure a copy exists; nothing is
    	// loaded and success is not announced.
    	File skinFile = getSkinFile(skinName);
		if (skinFile != null && skinFile.exists()) {
			
		    if (PreferenceHelper2.getInstance().getInt(GOLD_SKIN_VERSION, 0) != 3) {
		        try{
		            skinFile.delete();
		            preloadSkinFromAsset(skinName);
		        }catch(Exception ex){
		            preloadSkinFromAsset(skinName);
		        }
		    } else {
		    	//已经有文件
		    }
		} else {
			preloadSkinFromAsset(skinName);
		}
    }
    
    /**
     * 预先加载即将使用的皮肤
     *
     * @param name
     */
    private void preloadSkinFromAsset(final String name) {
		/** 拷贝资源 */
		new Thread(new Runnable() {
			
			// Copy-only counterpart of loadSkinFromAsset; an IOException during the copy is
			// swallowed and leaves no trace.
			@Override
			public void run() {
				InputStream is = null;
				try {
					is = appContext.getResources().getAssets().open(name);
					if (is == null) {
					    notifySkinChange(false);
					    Logger.info(TAG, "loadByAsset  default error return end");
					    return;
					}
					File file = copySkinToFile(is, name); // 拷贝皮肤包
					if (file != null) {
					    PreferenceHelper2.getInstance().putInt(GOLD_SKIN_VERSION, 3);
					}
				} catch (IOException e) {
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}).start();
    }
    
    /**
     * 使用默认皮肤（常规样式）
     */
    public void restoreDefaultSkin() {
        // skinResources is left as it is; the lookups fall back to app resources because
        // isDefaultSkin now returns true. Observers are notified before launch listeners, the
        // reverse of applyLoadedResources.
        Logger.info(TAG, "restoreDefaultTheme");
        setCurrentSkinName(DEFAULT_SKIN);

        notifySkinObservers();
        notifySkinChange(true);
    }
    
    /**
     * Computed once when the class is initialised, so StorageManager must already be able to give
     * its base directory at that point.
     */
    private static final String skinDir = StorageManager.getInstance().getBaseDir().getPath()+File.separator+"skin";
    /**
     * Returns skinDir/newSkinName holding the stream's bytes. It returns null for a null stream,
     * an empty name or a failed write, deleting any partial file first.
     */
    private File copySkinToFile(InputStream is, String newSkinName) {
		/** 如果为空 */
		if (is == null || TextUtils.isEmpty(newSkinName))
			return null;
        File dir = new File(skinDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File skinFile = null;
        try {
            String fullFileName = skinDir + File.separator + newSkinName;
            skinFile = new File(fullFileName);
            if (!skinFile.exists()) {
                skinFile.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a recopy replaces the old content
            // instead of appending.
            if (!writeStreamToFile(is, skinFile)) {
                deleteFile(skinFile);
                skinFile = null;
            }
        } catch (Exception e) {
            deleteFile(skinFile);
            skinFile = null;
        }
		return skinFile;
	}

	/**
	 * 删除文件
	 * 
	 * @param file 需要删除的文件
	 */
	private void deleteFile(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * 写文件
	 * 
	 * @param is 文件流
	 * @param file 文件路径
	 */
	private boolean writeStreamToFile(InputStream is, File file) {
		// Copies in chunks of up to 1024 bytes and writes only the bytes read; a 2500-byte asset
		// is written as 1024, 1024 and 452 bytes before read returns -1. Errors on close are
		// ignored and still return true.
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(file);
			int bytesRead = 0;
			byte[] buffer = new byte[1024];
			while ((bytesRead = is.read(buffer)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
			os.flush();
		} catch (IOException e) {
			return false;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
		Logger.info(TAG, "writeFile :" + file.getPath());
		return true;
	}
	
	/**
	 * 根据皮肤名称获取已拷贝的皮肤文件
	 * 
	 * @param fileName
	 *            皮肤文件名称
	 * @return 文件不存在时返回null
	 */
	private File getSkinFile(String fileName) {
		// Returns null for a null or empty name and for a file that has not been copied yet, so
		// callers need only a null check.
		File file = null;
		if (fileName != null && !fileName.equals("")) {
			file = new File(skinDir + File.separator + fileName);
		}
		
		if (file == null || !file.exists()) {
			file = null;
		}
		return file;
	}
    
    /**
     * 异步加载皮肤，加载完成后会通知回调及LaunchSkinListener，并给出加载是否成功.
     */
	public void loadSkinPackageAsync(final String skinPkgPath, final String name, final SkinLoadCallback callback) {
	    // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker.
	    // The arguments travel as params in the order path, name.
	    new AsyncTask<String, Integer, Resources>() {
	        // Carries the archive's package name from the worker step to applyLoadedResources,
	        // which copies it into skinPackageName only on success.
	        private String loadedPackageName;

	        @Override
	        protected void onPreExecute() {
	            if (callback != null) {
	                callback.onStart();
	            }
	        }

	        @Override
	        protected Resources doInBackground(String... params) {
	            return loadResourcesInBackground(params);
	        }

	        @Override
	        protected void onPostExecute(Resources result) {
	            applyLoadedResources(result);
	        }

	        protected Resources loadResourcesInBackground(String... params) {
	            try {
	                // Runs on the worker thread; the skin name, package name and cache are set and
	                // listeners are told by applyLoadedResources on the main thread.
	                loadStartTime = System.currentTimeMillis();
	                String skinPackagePath = params[0];
	                String name = params[1];
	                Resources asset = null;

	                Logger.info(TAG, "load skinPkgPath:" + skinPackagePath);
	                File file = new File(skinPackagePath);
	                if ((file == null) || !file.exists()) {
	                    Logger.info(TAG, "load error end");
	                    return asset;
	                }

	                PackageManager mPm = appContext.getPackageManager();
	                // If the archive cannot be parsed, mInfo is null and reading packageName
	                // throws. The catch below turns that into a null result and the failure path.
	                PackageInfo mInfo = mPm.getPackageArchiveInfo(skinPackagePath, PackageManager.GET_ACTIVITIES);
	                loadedPackageName = mInfo.packageName;

	                // addAssetPath is called by reflection on a fresh AssetManager so that the
	                // archive's resources can be read. The new Resources reuses the app's display
	                // metrics and configuration, so qualified resources resolve as they do for the
	                // app.
	                AssetManager assetManager = AssetManager.class.newInstance();
	                Method addAssetPath = assetManager.getClass()
	                        .getMethod("addAssetPath", String.class);
	                addAssetPath.invoke(assetManager, skinPackagePath);

	                Resources superRes = appContext.getResources();
	                asset = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());

	                return asset;
	            } catch (Exception e) {
	                e.printStackTrace();
	            }

	            return null;
	        }

	        protected void applyLoadedResources(Resources r) {
				Logger.info(TAG,"load skin cost time: "+ (System.currentTimeMillis() - loadStartTime));
				// Assigned even when null, so a failed load also drops the previously loaded
				// skin's resources and lookups fall back to app resources.
				skinResources = r;
				if (skinResources != null) {
					Logger.info(TAG,"load success");
					skinPackageName = loadedPackageName;
					setCurrentSkinName(name);
					// Caching by name lets a later loadSkin for this skin skip both the disk and
					// the AsyncTask.
					resourcesCache.put(name, skinResources);
					if (callback != null) {
						callback.onSuccess();
					}
					notifySkinObservers();
					notifySkinChange(true);

				} else {
					Logger.info(TAG, "load error end");
					if (callback != null) {
						callback.onFailed();
					}
					notifySkinChange(false);
				}
			}
	    }.execute(skinPkgPath, name);
    }
	
	/**
	 * Lazily creates the list; an observer already present is not added twice.
	 */
	@Override
	public void addSkinObserver(SkinObserver observer) {
		if (skinObservers == null) {
			skinObservers = new ArrayList<SkinObserver>();
		}
		if (!skinObservers.contains(observer)) {
			skinObservers.add(observer);
		}
	}

	@Override
	public void removeSkinObserver(SkinObserver observer) {
		if (skinObservers == null) {
			return;
		}
		if (skinObservers.contains(observer)) {
			skinObservers.remove(observer);
		}
	}

	/**
	 * The list is iterated directly, so onSkinUpdate must not add or remove observers while this
	 * loop runs.
	 */
	@Override
	public void notifySkinObservers() {
		if (skinObservers == null) {
			return;
		}
		for (SkinObserver observer : skinObservers) {
			observer.onSkinUpdate();
		}
	}
	
    /**
     * Lookup by name: an id for an entry named "a" becomes getIdentifier("a", "color",
     * skinPackageName). If the skin has no such entry, that returns 0, getColor(0) throws
     * NotFoundException, and the app's own color is returned.
     */
    public int getColor2(final int id) {
		if (skinResources == null || isDefaultSkin()) {
			return appContext.getResources().getColor(id);
		}
		int skinId = id;
		// 根据resId获取该resource在当前主题包中对应的id
		String resName = appContext.getResources().getResourceEntryName(id);
		skinId = skinResources.getIdentifier(resName, "color", skinPackageName);

		int result = 0;
		try {
			result = skinResources.getColor(skinId);
		} catch (Resources.NotFoundException e) {
			result = appContext.getResources().getColor(id);
			e.printStackTrace();
		}
		return result;
	}

    
    /**
     * Tries the "drawable" type first, then "anim". Any lookup that throws or yields null ends
     * with the app's own drawable for the original id.
     */
    @SuppressLint("NewApi")
    public Drawable getDrawable2(int id) {
        if (skinResources == null || isDefaultSkin()) {
            return appContext.getResources().getDrawable(id);
        }
        int skinId = id;
        // 根据resId获取该resource在当前主题包中对应的id
        String resName = appContext.getResources().getResourceEntryName(id);
        skinId = skinResources.getIdentifier(resName, "drawable", skinPackageName);
        if (skinId == 0) {
        	skinId = skinResources.getIdentifier(resName, "anim", skinPackageName);
        }

        Drawable result = null;
        try {
        	// Below API 22 the one-argument getDrawable is used; from API 22 on, the themed
        	// overload is called with a null theme.
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
        		result = skinResources.getDrawable(skinId);
        	} else {
        		result = skinResources.getDrawable(skinId, null);
        	}
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Logger.e("@@@@@@@@@@@@@@", "####### load error !");
        }

        // 找不到，则使用默认
        if (result == null) {
            result = appContext.getResources().getDrawable(id);
        }

        return result;
    }
    
    /**
     * The app's list is fetched first and returned as-is for the default skin or missing skin
     * resources. With a skin, the skin's list is used if the entry exists, otherwise the app's
     * list.
     */
    public ColorStateList getColorStateList2(final int id) {
		Logger.e(TAG, "convertToColorStateList");
		ColorStateList mColorStateList = null;
		mColorStateList = appContext.getResources().getColorStateList(id);
		if (skinResources == null || isDefaultSkin()) {
			return mColorStateList;
		}
		if (skinResources != null) {
			int skinId = id;
			// 根据resId获取该resource在当前主题包中对应的id
			String resName = appContext.getResources().getResourceEntryName(id);
			Logger.e(TAG, "resName = " + resName);
			skinId = skinResources.getIdentifier(resName, "color", skinPackageName);
			if (skinId != 0) {
				try {
					ColorStateList trueColorList = skinResources.getColorStateList(skinId);

					Logger.e("attr1", "trueColorList = " + trueColorList);
					return trueColorList;
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
					Logger.d(TAG, "resName = " + resName
													+ " NotFoundException :" + e.getMessage());
				}
			} else {
				try {
					return appContext.getResources().getColorStateList(id);
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
					Logger.e(TAG, "resName = " + resName + " NotFoundException : " + e.getMessage());
				}
			}

			// Reached only when a lookup above threw; it wraps the app's plain color in a
			// one-entry ColorStateList.
			int[][] states = new int[1][1];
			int[] colors = new int[] { appContext.getResources().getColor(id) };
			return new ColorStateList(states, colors);
		}
		return null;
	}
    
    /**
     * Static flag recording that a change was announced while no launch listener was set;
     * setLaunchSkinListener then replays it as onSkinChange(true), even if the missed result was a
     * failure.
     */
    public static boolean pendingSkinChange = false;
	private boolean applying;
    
    /**
     * Order: the registered listeners, then the launch listener or the pending flag, then a
     * statistics event for successful changes only. A default skin is logged as
     * "SKIN_SETTING_0003", any other skin as "SKIN_SETTING_0002".
     */
    private void notifySkinChange(boolean changed) {
		for (LaunchSkinListener listener : launchListeners) {
			listener.onSkinChange(changed);
		}

        if (launchListener != null) {
        	
            Logger.info(TAG, "mLuanchListener.notifySkinChanged()");
            launchListener.onSkinChange(changed);
        } else {
            pendingSkinChange = true;
        }
        if (changed) {
            if (isDefaultSkin()) {
                StatisticManager.onEvent("SKIN_SETTING_0003", "SKIN_SETTING_0003");
            } else {
                StatisticManager.onEvent("SKIN_SETTING_0002", "SKIN_SETTING_0002");
            }
        }
    }
    
    private LaunchSkinListener launchListener = null;
    
    /**
     * Setting a listener while a change is pending calls it immediately.
     */
    public void setLaunchSkinListener(LaunchSkinListener listener) {
        Logger.info(TAG, "addLuanchFragSkinListener: " + pendingSkinChange);
        launchListener = listener;
        if (pendingSkinChange && launchListener != null) {
            launchListener.onSkinChange(true);
        }
    }
    
    public void clearLaunchSkinListener() {
    	launchListener = null;
    }
    
    /**
     * A null listener is ignored, and the list never holds the same listener twice.
     */
    public void addSkinListener(LaunchSkinListener listener) {
    	if (listener == null) {
    		return;
    	}
    	if (!launchListeners.contains(listener)) {
    		launchListeners.add(listener);
    	}
    }
    
    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeSkinListener(LaunchSkinListener listener) {
    	if (launchListeners.contains(listener)) {
    		launchListeners.remove(listener);
    	}
    } 
    
    
    /**
     * 换肤时所修改的view信息
     */
    private Map<Integer, SkinItem> skinViews = new HashMap<Integer, SkinItem>();

    /**
     * 注册view的资源信息，换肤时会动态修改该view上的value
     *
     */
    public void registerSkinView(SkinItem skinItem) {
    	// Items are keyed by view id, so a second view with the same id replaces the first. An
    	// item whose view is null is not stored.
    	if (skinViews == null) {
    		return;
    	}
        if (skinItem.view != null) {
            skinViews.put(skinItem.view.getId(), skinItem);
        }
    }
    
    /**
     * Removes the entry for this id; an unknown id leaves the map unchanged.
     */
    public void unregisterSkinView(Integer viewID) {
    	Logger.info(TAG, "viewID:"+viewID);
    	if (skinViews != null)
    		skinViews.remove(viewID);
    }
    
    public void unregisterSkinViews(List<Integer> viewIDs) {
    	if (viewIDs != null) {
    		for (Integer viewID: viewIDs) {
    			if (skinViews != null)
    				skinViews.remove(viewID);
    		}
    	}
    }
    
    
    /**
     * Calls apply on every registered item whose view is still set; HashMap order means the
     * sequence of views is unspecified.
     */
    public void refreshSkinViews() {
        if (skinViews == null || skinViews.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<Integer, SkinItem>> iter = skinViews.entrySet().iterator();
        while(iter.hasNext()) {
            Map.Entry<Integer, SkinItem> item = iter.next();
            SkinItem skinItem = item.getValue();
            if (skinItem.view == null) {
                continue;
            }
            skinItem.apply();
        }
    }

    /**
     * Drops every registration, so those views stop changing on later refreshSkinViews calls.
     */
    public void clearSkinViews() {
        if (skinViews == null || skinViews.isEmpty()) {
            return;
        }
        skinViews.clear();
    }

}
