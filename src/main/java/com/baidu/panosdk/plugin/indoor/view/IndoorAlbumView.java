/*
 * A horizontal scrolling strip of square album items shown over a panorama. setPhotos stores the
 * panorama and the list, then rebuilds every item. Each item is a thumbnail, then a title for
 * ordinary photos or the exit icon for the exit entry, then a transparent frame on top that draws
 * the border and takes clicks. The frames are kept in an array, so a click can move the highlight
 * before it switches the panorama or calls the exit listener.
 */
package com.baidu.panosdk.plugin.indoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.panosdk.plugin.indoor.bitmap.IndoorBitmaps;
import com.baidu.panosdk.plugin.indoor.model.PhotoInfo;
import com.baidu.panosdk.plugin.indoor.util.DensityUtils;

import java.util.ArrayList;

//漫游图集封面
public class IndoorAlbumView extends HorizontalScrollView {

	/**
	 * Title text size; TextView.setTextSize(float) reads it as scaled pixels.
	 */
	private int textSize = 10;

	// 图集列表容器
	private LinearLayout container;

	// item 布局显示
	private LinearLayout.LayoutParams itemLayoutParams;

	//选中边框
	private GradientDrawable selectedFrame;
	
	//数据源
	private ArrayList<PhotoInfo> photos;
	
	//全景视图
	private PanoramaView panoramaView;
	
	/**
	 * Frame views in the same order as photos, rebuilt on each notifyDataSetChanged. The click
	 * handler walks this array to reset every border.
	 */
	private View[] views;
	
	// scroll监听回调
	private OnScrollStopListener scrollStopListener;
	
	// Exit_view监听回调
	private OnExitClickListener exitListener;

	public IndoorAlbumView(Context context) {
		this(context, null);
	}

	public IndoorAlbumView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndoorAlbumView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Stretches the container to at least the strip's width, so a short list still fills the
		// background.
		setFillViewport(true);
		
		//调用onDraw方法
		setWillNotDraw(false);

		// 容器，装载所有图集列表item
		this.container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setBackgroundColor(Color.argb(0xC0, 0x14, 0x19, 0x32));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.setLayoutParams(lp);

		this.addView(container);

		// Each item is 60dp square with 8dp on every side, so neighbouring items sit 16dp apart.
		this.itemLayoutParams = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(60, context),
				DensityUtils.dpToPx(60, context));

		itemLayoutParams.setMargins(DensityUtils.dpToPx(8, context),
				DensityUtils.dpToPx(8, context),
				DensityUtils.dpToPx(8, context),
				DensityUtils.dpToPx(8, context));
		
		this.selectedFrame = new GradientDrawable();
		selectedFrame.setColor(Color.TRANSPARENT);
		selectedFrame.setShape(GradientDrawable.RECTANGLE);
		// Shared 2dp blue border for the selected item. A click moves this single drawable onto
		// the tapped frame.
		selectedFrame.setStroke(DensityUtils.dpToPx(2, context), Color.rgb(0x33, 0x85, 0xff));
		
	}

	//默认边框
	private StateListDrawable getImageFrameBDrawable() {
		// Returns a new drawable on each call, so unselected frames never share one. Pressed or
		// focused frames show the selection colour at 1px.
		StateListDrawable res = new StateListDrawable();
		// 常规状态
		GradientDrawable normal = new GradientDrawable();
		normal.setColor(Color.TRANSPARENT);
		normal.setShape(GradientDrawable.RECTANGLE);
		normal.setStroke(1, Color.rgb(0x4e, 0x59, 0x6a));

		// 选中状态
		GradientDrawable selected = new GradientDrawable();
		selected.setColor(Color.TRANSPARENT);
		selected.setShape(GradientDrawable.RECTANGLE);
		selected.setStroke(1, Color.rgb(0x33, 0x85, 0xff));

		res.addState(new int[] { android.R.attr.state_pressed }, selected);
		res.addState(new int[] { android.R.attr.state_focused }, selected);
		// The empty state set matches any state, so it must be added last; StateListDrawable uses
		// the first entry that matches.
		res.addState(new int[] {}, normal);

		return res;
	}
	
	/**
	 * Needs setPhotos to have supplied both the list and the panorama view; called earlier, it
	 * fails on the null list.
	 */
	public void notifyDataSetChanged(){
		
		// Clears the old items, so repeated calls replace the strip instead of appending to it.
		container.removeAllViews();
		
		views = new View[photos.size()];
		
		for (int i = 0; i < photos.size(); i++) {
			
			final PhotoInfo photo = photos.get(i);
			
			// item内容布局
			FrameLayout content = new FrameLayout(getContext());
			content.setBackgroundColor(Color.rgb(0x2e, 0x35, 0x42));
			
			// The type decides whether the thumbnail shows the placeholder while loading.
			AsyncImageView photoThumb = new AsyncImageView(getContext(), photo.type);
			
			//异步加载缩略图
			String url = buildPhotoUrl(photo.scapeId);
			photoThumb.loadImage(url);
			
			LayoutParams lpFill = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			lpFill.gravity = Gravity.CENTER;
			
			content.addView(photoThumb,lpFill);
			
			// Type 0 gets a bottom title over a fade to dark, and type 1 gets the exit icon over a
			// translucent cover. Any other type shows only the thumbnail.
			if(photo.type == 0){
				//标题
				TextView photoTitle = new TextView(getContext());
				
				GradientDrawable gdTitle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.rgb(0x28, 0x2c, 0x36)});
				photoTitle.setBackgroundDrawable(gdTitle);
				photoTitle.setTextColor(Color.rgb(0xeb, 0xed, 0xf0));
				photoTitle.setGravity(Gravity.CENTER_HORIZONTAL);
				photoTitle.setPadding(DensityUtils.dpToPx(2, getContext()), 0,
						DensityUtils.dpToPx(2, getContext()), DensityUtils.dpToPx(3, getContext()));
				
				photoTitle.setTextSize(textSize);
				photoTitle.setSingleLine(true);
				photoTitle.setEllipsize(TextUtils.TruncateAt.END);
				
				photoTitle.setText(photo.info);
				
				LayoutParams lpTitle = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				lpTitle.gravity = Gravity.BOTTOM;
				
				content.addView(photoTitle, lpTitle);
				
			}else if(photo.type == 1){
				//退出图标
				ImageView exitImage = new ImageView(getContext());
				exitImage.setScaleType(ImageView.ScaleType.CENTER);
				exitImage.setBackgroundColor(Color.argb(0xC0, 0x14, 0x19, 0x32));
			
				exitImage.setImageBitmap(IndoorBitmaps.exitBitmap);
				
				content.addView(exitImage, lpFill);
				
			}
			
			//图集边框
			TextView imageFrame = new TextView(getContext());
			
			//封面检测
			if(photo.isDefault){
				//设置默认全景id
				panoramaView.setPanorama(photo.pid);
				
				// A default item loads its panorama during the rebuild, with no click needed, and
				// starts with the selected border.
				imageFrame.setBackgroundDrawable(selectedFrame);
			}else{
				imageFrame.setBackgroundDrawable(getImageFrameBDrawable());
			}
			
			// Added last, so the frame sits above the thumbnail and overlays and receives the
			// clicks.
			content.addView(imageFrame, lpFill);
			
			//事件监听
			imageFrame.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// 逐个设置边框，点中项显示选中边框
					for (View view : views) {
						
						// Only the clicked item's frame gets the selected border; every other
						// frame gets a fresh unselected drawable.
						if(view.equals(v)){
							view.setBackgroundDrawable(selectedFrame);
						}else{
							view.setBackgroundDrawable(getImageFrameBDrawable());
						}
						
					}

					// 切换图集或者Exit漫游
					if (photo.type == 0) {
						// For an ordinary photo, the panorama switches to its pid. The exit entry
						// relies on exitListener, and with none set a tap only moves the border.
						panoramaView.setPanorama(photo.pid);
					} else if (photo.type == 1) {
						if(null != exitListener){
							exitListener.onExitClick();
						}
					}
				}
			});
			
			// Index i matches photos, so views stays aligned with the data.
			views[i] = imageFrame;
			
			container.addView(content, itemLayoutParams);
			
		}
		
	}

	public void setPhotos(PanoramaView panoramaView, ArrayList<PhotoInfo> photos) {
		this.panoramaView = panoramaView;
		this.photos = photos;
		// Rebuilds at once, and must run on the UI thread because it creates and adds views.
		notifyDataSetChanged();
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
    	// 每次绘制时回调 scroll 监听
        if (scrollStopListener != null) {
        	// Fires on every redraw, including scrolls and border changes, not only when scrolling
        	// ends. setWillNotDraw(false) in the constructor is what makes onDraw run at all.
        	scrollStopListener.onScrollStop();
        }
    }
    
    /**
     * 监听 scroll 
     */
    public void setOnScrollStopListner(OnScrollStopListener scrollStopListener){
    	this.scrollStopListener = scrollStopListener;
    }
    
    /**
     * 监听 Exit_view
     */
    public void setOnClickExitListner(OnExitClickListener exitListener){
    	this.exitListener = exitListener;
    }
    
    private String buildPhotoUrl(String sid){
	  	// Builds the thumbnail request address from a fixed host and query. sid is set to the
	  	// item's scapeId, which the loader copies from PID, and position and zoom are fixed
	  	// values.
	  	return new StringBuilder()
		.append("https://mapsv1.bdimg.com/scape/?")
		.append("qt=pdata&sid=")
		.append(sid)
		.append("&pos=")
		.append("0_0")
		.append("&z=")
		.append("0").toString();
    }
    
    public interface OnScrollStopListener {
        public void onScrollStop();
    }
    
    public interface OnExitClickListener {
        public void onExitClick();
    }

}
