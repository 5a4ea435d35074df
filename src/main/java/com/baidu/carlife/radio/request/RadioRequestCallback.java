/*
 * Listener that the radio requests report their results to. The three constants are the page types
 * passed as result, and the requests here report a failure with a null id and a result of 0.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;

import java.util.List;

public interface RadioRequestCallback {

	int FIRST_PAGE = 1;
	int MORE_PAGES = 2;
	int LAST_PAGE = 3;
	
	void onAlbumsLoaded(String id, int result, List<MusicAlbumModel> albums);
	
	/**
	 * resultId carries an extra track id, such as the matched last-played episode, or null.
	 */
	void onSongsLoaded(String id, List<MusicSongModel> songs, int result,
			String resultId);
	
	void onSongLoaded(String id, MusicSongModel song);
	
	void onEmpty(String errorText);
	
	void onPlayFailed(String channelId, int errorType);

}
