/*
 * Keeps a reference-counted FavoriteOrderCancelDao over the order database opened through
 * FavoriteDataBaseManager, and passes each key operation to it. Its counter is separate from the
 * one in AppFavoriteStick, but both classes open and close the same order database through the
 * manager.
 */
package com.baidu.navi.favorite.database;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppFavoriteUnStick {

    private AtomicInteger mUseCounter = new AtomicInteger();

    private FavoriteOrderCancelDao mFavoriteOrderCancelDao = null;

    public void create() {
        if (mUseCounter.incrementAndGet() == 1) {
            mFavoriteOrderCancelDao = new FavoriteOrderCancelDao(FavoriteDataBaseManager.getInstance()
                    .openOrderDataBase());
        }
    }

    /**
     * After create, create, destory, destory, the count goes 1, 2, 1, 0. Only the last call closes
     * the database and clears the DAO, and after that every forwarding method needs a new create
     * first.
     */
    public void destory() {
        if (mUseCounter.decrementAndGet() == 0) {
            FavoriteDataBaseManager.getInstance().closeOrderDataBase();
            mFavoriteOrderCancelDao = null;
        }
    }

    public boolean add(String key) {
        return mFavoriteOrderCancelDao.add(key);
    }

    public boolean clearAndaddAll(ArrayList<String> list) {
        return mFavoriteOrderCancelDao.ClearAndaddAll(list);
    }

    public boolean updateKey(String oldKey, String newKey) {
        return mFavoriteOrderCancelDao.updateKey(oldKey, newKey);
    }

    public boolean remove(String key) {
        return mFavoriteOrderCancelDao.remove(key);
    }

    public boolean removeAll() {
        return mFavoriteOrderCancelDao.removeAll();
    }

    public List<String> getAllKey() {
        return mFavoriteOrderCancelDao.getAllKey();
    }

    public boolean isExist(String key) {
        return mFavoriteOrderCancelDao.isExist(key);
    }

}
