/*
 * Radio strategy that answers onRadioResult by sending a subscribed-album request through the
 * inherited primaryHandler, which is set to a SubscribeAlbumRequest at construction.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.radio.request.RadioCallback;
import com.baidu.carlife.radio.request.RequestParams;
import com.baidu.carlife.radio.request.SubscribeAlbumRequest;

public class SubscribeSender extends DefaultRadioStrategy
{
    public static SubscribeSender newInstance() {
        return new SubscribeSender();
    }

    public SubscribeSender() {
        this.primaryHandler = new SubscribeAlbumRequest();
    }

    @Override
    public void onRadioResult(final RadioCallback radioCallback, final int n, final AlbumModel albumModel) {
        // The album id goes in as the URL and the album name as the subtitle, with n as the page
        // size.
        this.primaryHandler.handleResult(RequestParams.RequestParamsBuilder.create().setUrl(albumModel.albumId).setSubtitle(albumModel.albumName).setPageSize(n).setCallback(radioCallback).build());
    }
}
