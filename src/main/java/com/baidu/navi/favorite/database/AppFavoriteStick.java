/*
 * Keeps a reference-counted FavoriteOrderDao over the order database opened through
 * FavoriteDataBaseManager, and passes every key operation to it. Each create must be paired with a
 * destory, and the operations may be called only between them, because the DAO exists only while
 * the count is above zero.
 */
package com.baidu.navi.favorite.database;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppFavoriteStick {

    private AtomicInteger mUseCounter = new AtomicInteger();

    private FavoriteOrderDao mFavoriteOrderDao = null;

    public void create() {
        // Two create calls take the count to 1 and then 2. Only the first call opens the database,
        // so later callers share the same DAO.
        if (mUseCounter.incrementAndGet() == 1) {
            mFavoriteOrderDao = new FavoriteOrderDao(FavoriteDataBaseManager.getInstance()
                    .openOrderDataBase());
        }
    }

    public void destory() {
        if (mUseCounter.decrementAndGet() == 0) {
            FavoriteDataBaseManager.getInstance().closeOrderDataBase();
            mFavoriteOrderDao = null;
        }
    }

    public boolean add(String key) {
        return mFavoriteOrderDao.add(key);
    }

    public boolean addAll(ArrayList<String> list) {
        return mFavoriteOrderDao.addAll(list);
    }

    public boolean updateKey(String oldKey, String newKey) {
        return mFavoriteOrderDao.updateKey(oldKey, newKey);
    }

    public boolean remove(String key) {
        return mFavoriteOrderDao.remove(key);
    }

    public boolean removeAll() {
        return mFavoriteOrderDao.removeAll();
    }

    public List<String> getAllKey() {
        return mFavoriteOrderDao.getAllKey();
    }

    public boolean isExist(String key) {
        return mFavoriteOrderDao.isExist(key);
    }
}
