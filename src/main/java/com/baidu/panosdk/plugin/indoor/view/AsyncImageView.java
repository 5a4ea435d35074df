/*
 * An image view that downloads a thumbnail on a background thread and shows the decoded bitmap on
 * the UI thread. Before the fetch, items of type 0 show the shared placeholder, centered. If the
 * download is empty or fails, whatever was already shown stays.
 */
package com.baidu.panosdk.plugin.indoor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.pano.platform.plugin.PluginHttpExecutor;
import com.baidu.panosdk.plugin.indoor.bitmap.IndoorBitmaps;

/**
*
* @ClassName: AsyncImageView
* @Description:异步加载缩略图
*
*/
public class AsyncImageView extends ImageView{
	
	/**
	 * Item kind taken from PhotoInfo.type; only 0 gets a placeholder. The attribute constructor
	 * leaves it at 0.
	 */
	private int mType;
	/**
	 * @param context
	 *            From which this view get any source required (most commonly
	 *            {@link android.content.res.Resources}).
	 * @param attrs
	 *            Attributes for this view.
	 */
	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	
	public AsyncImageView(Context context, int type) {
		super(context, null);
		this.mType = type;
	}


	public void loadImage(String url){
		new AsyncTask<String, Integer, Bitmap>() {

			@Override
			protected void onPreExecute() {
				//默认图
				if(mType == 0){
					setScaleType(ImageView.ScaleType.CENTER);
					setImageBitmap(IndoorBitmaps.defaultPhotoBitmap);					
				}
			}

			@Override
			protected Bitmap doInBackground(String... params) {

				Bitmap bmp;
				try {
					byte[] data = PluginHttpExecutor.getThumbnail(getContext(), params[0]);
					// Empty data and any exception both yield null, which onPostExecute ignores.
					if (data == null || data.length == 0) {
						return null;
					}
										
					bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					bmp = null;
				}
				return bmp;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				
				if(result != null){
					// Switches from the placeholder's centered fit to cropping, so the thumbnail
					// fills the square item.
					setScaleType(ImageView.ScaleType.CENTER_CROP);
					setAdjustViewBounds(false);
					setImageBitmap(result);
				}
				
				
			}

		}.execute(url);

		
	}

}
