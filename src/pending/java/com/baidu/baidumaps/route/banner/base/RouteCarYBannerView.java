/*
 * Renders a yellow tip banner from a RouteCarYBannerModel2. onInit inflates the layout, caches the
 * banner info and looks up the text and close views, wiring their click callbacks. It then sets
 * the text, close icon and background, all chosen by the info's background id. The three init
 * steps must run in that order, because the last one returns early unless the earlier ones set the
 * cached info and views; onAttach repeats that last step. A LexusManager listener, registered in
 * onShown and removed in onHidden and onRemoved, hides the close button once a connection comes
 * up. Hiding plays a 500 ms shrink animation, then calls hide(false).
 */
package com.baidu.baidumaps.route.banner.base;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidunavis.control.NavLogHelper;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.R;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.yellowtips.controller.BNYellowBannerTipsController;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;

public class RouteCarYBannerView extends RouteBannerBaseView {
	private TextView tipsText = null;
	private ImageView iconView = null;
	private ImageView closeView = null;
	private RouteCarYBannerInfo2 bannerInfo;
	/**
	 * Log tag shared by the NavLogHelper and Logger calls below.
	 */
	private static final String TAG2 = "h";

	public RouteCarYBannerView(Context context, ViewGroup mainView, RouteCarYBannerModel2 dataProvider) {
		super(context, mainView, dataProvider);
	}

	@Override
	protected void onCreateContent() {
	}

	@Override
	protected void onInit(Bundle bundle) {
		super.onInit(bundle);
		inflateView(R.layout.lion_route_banner_yellow_tips);
		sendShowMessage();
		sendHideMessage();
		sendFinishMessage();
	}
	
	private void sendShowMessage() {
		// A null model leaves the cached info null, which later makes the styling step return
		// without doing anything.
		this.bannerInfo = dataProvider == null ? null : dataProvider.getBannerInfo();
	}

	private void sendHideMessage() {
		// Without banner info the views are never looked up and stay null, so the styling step
		// also skips and only the bare layout shows.
		if (dataProvider == null || dataProvider.getBannerInfo() == null)
			return;
		tipsText = (TextView) getViewById(com.baidu.baidumaps.R.id.yellow_tips_tv);
		closeView = (ImageView) getViewById(com.baidu.baidumaps.R.id.yellow_tips_close_iv);
		// INVISIBLE rather than GONE keeps the close icon's space in the layout while a Lexus
		// connection is available.
		if (LexusManager.getInstance().isConnectionAvailable()) {
			closeView.setVisibility(View.INVISIBLE);
		} else {
			closeView.setVisibility(View.VISIBLE);
		}
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the close icon reports action code 1 to the inherited listener; a tap
				// on the text below reports 2.
				listener.onBannerClick(RouteCarYBannerView.this, 1);
			}
		});
		// The text gets a tap listener only for clickable models; otherwise taps on it are not
		// reported.
		if (dataProvider.getClickable()) {
			tipsText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onBannerClick(RouteCarYBannerView.this, 2);
				}
			});
		}
	}

	private void sendFinishMessage() {
		// All four references must be set; if any is missing nothing is styled. This is why it
		// runs after both setup steps and again from onAttach.
		if (tipsText == null || closeView == null || view == null || bannerInfo == null)
			return;

		NavLogHelper.logSafely(TAG2, "yaw banner,bg id=" + bannerInfo.getBackGroundId());
		updateText();
		// One background id drives the close icon, the background drawable and the text color,
		// keeping all three in one scheme.
		setCloseIcon(bannerInfo.getBackGroundId());
		setBackgroundRes(bannerInfo.getBackGroundId());
	}

	private void updateText() {
		if (tipsText == null) {
			return;
		}
		String content = bannerInfo.getTitle();
		// Type 7 prefixes the title with a cloud-configured text, but only when that config exists
		// and the text is non-empty.
		if(bannerInfo.getTipType() == 7) {
			if (CloudlConfigDataModel.getInstance().mCommonConfig != null && !TextUtils.isEmpty(CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowText)) {
				content = CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowText + content;
			}
		}
		// The title must be non-null here, because the String copy constructor throws on null.
		String contentStr = new String(content);
		NavLogHelper.logSafely(TAG2, "yaw banner,content = " + content);
		NavLogHelper.logSafely(TAG2, "yaw banner,contentStr = " + contentStr);

		// The full-stop check runs on the tag-stripped text, so markup at the end cannot hide a
		// full stop that is already there. Example: "Road closed." gets only the suffix, while
		// "Road closed" gets an ideographic full stop before the suffix.
		if (QuickCloseChecker.isQuickClose(bannerInfo)) {
			String text = Html.fromHtml(contentStr).toString();
			String append = BaiduNaviApplication.getInstance().getString(com.baidu.baidumaps.R.string.yaw_quick_close_suffix);
			// only add a full stop when the text does not already end with one
			if (!text.endsWith("\u3002") && !text.endsWith(".")) {
				append = "\u3002" + append;
			}
			// The suffix goes inside the last font tag to share its styling. Only the last
			// "</font>" gets it, so "<font>A</font><font>B</font>" gets the suffix once.
			if (contentStr.contains("</font>")) {
				int lastFontEnd = contentStr.lastIndexOf("</font>");
				contentStr = contentStr.substring(0, lastFontEnd) + append + contentStr.substring(lastFontEnd);
			} else {
				contentStr += append;
			}
			NavLogHelper.logSafely(TAG2, "yaw banner,quick close content = " + contentStr);
		}
		// Concatenating with "" turns the parsed Spanned back into a plain String, which drops the
		// markup's styling; the whole text then takes the color set on the next line.
		tipsText.setText("" + Html.fromHtml(contentStr));
		tipsText.setTextColor(getTextColor(bannerInfo.getBackGroundId()));
	}

	/**
	 * An icon id of -1 hides the icon. Otherwise a cloud-configured URL, used only for type 7,
	 * wins over loading the image by icon id.
	 */
	private void updateIcon() {
		if (iconView == null) {
			return;
		}
		String iconURL = null;
		if(bannerInfo.getTipType() == 7) {
			if (CloudlConfigDataModel.getInstance().mCommonConfig != null && !TextUtils.isEmpty(CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL)) {
				iconURL = CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL;
			}
		}
		if (bannerInfo.getIconId() == -1) {
			iconView.setVisibility(View.GONE);
		} else {
			if(TextUtils.isEmpty(iconURL)) {
				BNYellowBannerTipsController.getInstance().loadImage(iconView, bannerInfo.getIconId());
			} else {
				BNImageLoader.getInstance().displayImage(iconURL, iconView);
			}
		}
	}

	private void setCloseIcon(int backGroundId) {
		if (closeView == null) {
			return;
		}
		closeView.setImageResource(getCloseIconRes(backGroundId));
	}

	private void setBackgroundRes(int backGroundId) {
		if (view == null) {
			return;
		}
		view.setBackgroundResource(getBackgroundRes(backGroundId));
	}

	/**
	 * Only background id 2 picks the red close icon. Id 0 and every other value fall to the same
	 * day or night icon.
	 */
	public int getCloseIconRes(int backGroundId) {
		if (0 == backGroundId) {
			return BNStyleManager.getRealDayStyle() ? R.drawable.icon_yellow_tips_close : R.drawable.icon_yellow_tips_close_night;
		} else if (2 == backGroundId) {
			return R.drawable.icon_yellow_tips_red_close;
		} else {
			return BNStyleManager.getRealDayStyle() ? R.drawable.icon_yellow_tips_close : R.drawable.icon_yellow_tips_close_night;
		}
	}
	
	/**
	 * Same mapping as the close icon: id 2 is red, and every other id uses the day or night
	 * drawable.
	 */
	public int getBackgroundRes(int backGroundId) {
		if (0 == backGroundId) {
			return BNStyleManager.getRealDayStyle() ? R.drawable.bg_yellow_tips_white : R.drawable.bg_yellow_tips_night;
		} else if (2 == backGroundId) {
			return R.drawable.bg_yellow_tips_red;
		} else {
			return BNStyleManager.getRealDayStyle() ? R.drawable.bg_yellow_tips_white : R.drawable.bg_yellow_tips_night;
		}
	}

	public int getTextColor(int backGroundId) {
		if (0 == backGroundId) {
			// A fixed dark color by day; opaque white at night and on the red background.
			return BNStyleManager.getRealDayStyle() ? 0xFF333C4F : 0xFFffffff;
		} else if (2 == backGroundId) {
			return 0xFFffffff;
		} else {
			return BNStyleManager.getRealDayStyle() ? 0xFF333C4F : 0xFFffffff;
		}
	}

	@Override
	public void onAttach() {
		// Re-applies text, close icon and background on attach, reading the current day/night
		// style again.
		sendFinishMessage();
	}

	@Override
	protected void onShow() {
		super.onShow();
	}

	@Override
	protected void onRemove(){
		super.onRemove();
	}

	@Override
	protected void onHideContent() {
		ScaleAnimation sa;
		// The condition reduces to a non-null text view with more than one line. In that case the
		// view shrinks toward its right-middle point; otherwise it shrinks toward its bottom-right
		// corner.
		if (tipsText != null && (tipsText == null || tipsText.getLineCount() > 1)) {
			sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		} else {
			sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		}

		sa.setDuration(500);
		sa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// hide(false) runs only after the animation ends, and only if the root view still
				// exists.
				if (view != null) {
					hide(false);
				}
			}
		});
		if (view != null) {
			view.startAnimation(sa);
		}
	}

	@Override
	public void onShown() {
		Logger.log(TAG2,"1-notifyShowView");
		// Registered only while shown. onHidden and onRemoved both unregister, so the listener is
		// dropped on either path.
		LexusManager.getInstance().addListener(lexusListener);
	}

	@Override
	public void onHidden() {
		Logger.log(TAG2,"1-notifyHideView");
		LexusManager.getInstance().removeListener(lexusListener);
	}

	@Override
	public void onRemoved() {
		Logger.log(TAG2,"1-notifyDismissView");
		LexusManager.getInstance().removeListener(lexusListener);
	}

	/**
	 * A connection hides the close icon at runtime, matching the setup-time check; a disconnect
	 * leaves it hidden.
	 */
	LexusManager.LexusConnectListener lexusListener = new LexusManager.LexusConnectListener() {
		@Override
		public void onLexusConnected() {
			if (closeView != null)
				closeView.setVisibility(View.INVISIBLE);
		} 

		@Override
		public void onLexusDisConnect() {
		} 
	};
}
