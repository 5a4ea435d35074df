package com.baidu.iov.frame.favorite;

/**
 * The user's favourite mini-apps, by app id (FrameService.getFavorite).
 */
public interface FavoriteManager {

    boolean isFavorite(String appId);

    /** Takes the app off the favourites; the callback hears whether it was one. */
    void removeFavorite(String appId, FavoriteCallback callback);

    interface FavoriteCallback {
        void onSuccess();

        void onFailed();
    }
}
