/*
 * Process-wide singleton that serializes cache access: every method is synchronized on the one
 * instance before delegating to FileCache, so saves and loads from different threads don't
 * interleave.
 */
package cn.zenrevik.autosdk;

public final class CacheManager {
    /**
     * Created eagerly when the class loads.
     */
    private static CacheManager INSTANCE = new CacheManager();

    private FileCache fileCache = new FileCache();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String cacheClass, int timeDebit, int precision, String key,
            byte[] data) {
        fileCache.save(cacheClass, timeDebit, precision, key, data);
    }

    public synchronized byte[] load(String cacheClass, String key) {
        return FileCache.load(cacheClass, key);
    }

    public synchronized boolean isExpired(String cacheClass, String key) {
        return FileCache.isExpired(cacheClass, key);
    }
}
