/*
 * Builds the indoor album strip for a panorama view and links it to that panorama. It loads the
 * shared icons, creates the album view, sets its exit action and its full-width bottom layout, and
 * starts a background fetch of recommended photos for the entry pid. The view is returned at once,
 * still empty, and is filled on the UI thread when the fetch finishes.
 */
package com.baidu.panosdk.plugin.indoor;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.pano.platform.plugin.indooralbum.IndoorAlbumCallback;
import com.baidu.panosdk.plugin.indoor.bitmap.IndoorBitmaps;
import com.baidu.panosdk.plugin.indoor.model.PhotoInfo;
import com.baidu.panosdk.plugin.indoor.view.IndoorAlbumView;

import java.util.ArrayList;

public class IndoorAlbumProvider implements IndoorAlbumCallback{

	@Override
	public View a(final PanoramaView panoramaView, final EntryInfo info) {
		if(panoramaView != null && info != null){
			
			final Context context = panoramaView.getContext();
			
			//加载漫游所需 Bitmap
			IndoorBitmaps.loadBitmaps(context);
			
			final IndoorAlbumView albumView = new IndoorAlbumView(context);
			
			albumView.setOnClickExitListner(new IndoorAlbumView.OnExitClickListener() {
				@Override
				public void onExitClick() {
					// Walks the children from last to first, so removing one does not shift the
					// indexes still to be visited. Every album view is removed, not only this one.
					for (int i = panoramaView.getChildCount() - 1; i >= 0; i--) {
						View view = panoramaView.getChildAt(i);
						if (view instanceof IndoorAlbumView) {
							panoramaView.removeViewAt(i);
						}
					}
					
					panoramaView.setPanoramaByUid(info.getExitUid(), 65538);
					
				}
			});
			
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.BOTTOM;
			
			albumView.setLayoutParams(layoutParams);
			
			new AsyncTask<String, Integer, ArrayList<PhotoInfo>>() {
			    @Override
			    protected void onPreExecute() {
			        // 此方法可以设置loadingview  
			    }
			    @Override
			    protected ArrayList<PhotoInfo> doInBackground(String... params) {
			    	// 后台加载图集列表信息
			    	// 获取推荐地址的的信息
			    	return PhotoListLoader.getInstance(context).loadRecommendPhotos(params[0]);
			    }
			    @Override
			    protected void onPostExecute(ArrayList<PhotoInfo> result) {
			        //设置数据加载结果，更新UI
			    	if(result != null && result.size() > 0){
			    	   // An empty list leaves the strip with no items.
			    	   albumView.setPhotos(panoramaView, result);
			    	}
			    }
			}.execute(info.getEnterPid());
			
			return albumView;
		}else {
			// If either argument is null, no album view is produced.
			return null;
		}
		
	}

}
