package com.baidu.iov.frame;

import com.baidu.iov.frame.favorite.FavoriteManager;

/**
 * The host frame's services for mini-app pages (ServiceProvider.provideFrame).
 */
public interface FrameService {

    FavoriteManager getFavorite();
}
