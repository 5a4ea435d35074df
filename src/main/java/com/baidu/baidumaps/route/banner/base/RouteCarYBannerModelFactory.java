/*
 * Turns a banner info record into a display model. It stores the record, copies its tip type, then
 * picks a fixed set of six flags for that type from a switch. Any type without its own case, such
 * as 18, 19 or a negative value, takes the default branch. That branch gives the same flags as
 * cases 5, 6, 20, 22, 24, 25 and 26: global, closable and animated, but not clickable, not halfway
 * and not calComplete. Each call returns a new model that shares only the bannerInfo reference
 * with the caller.
 */
package com.baidu.baidumaps.route.banner.base;

public class RouteCarYBannerModelFactory {

	/**
	 * bannerInfo must be non-null. It is stored first and then dereferenced for its tip type, so
	 * null input throws NullPointerException before any flag is set.
	 */
	public static RouteCarYBannerModel2 buildModel(RouteCarYBannerInfo2 bannerInfo) {
		RouteCarYBannerModel2 model = new RouteCarYBannerModel2();
		model.setBannerInfo(bannerInfo);

		model.setTipType(bannerInfo.getTipType());

		// Every branch sets all six flags, so none keeps Java's default false by omission; a new
		// type needs all six as well. Example: type 4 yields global=false, clickable=true,
		// close=true, animation=true, halfway=false, calComplete=false.
		switch (bannerInfo.getTipType()) {
		// Only types 0, 1 and 16 set calComplete true. Type 0 is also clickable, while 1 and 16
		// are not and have identical flags.
		case 0:
			model.setGlobal(true);
			model.setClickable(true);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(true);
			break;
		case 1:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(true);
			break;
		// Types 2, 11, 12 and 17 share one shape: global and closable, but neither clickable nor
		// animated, and triggered halfway.
		case 2:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(false);
			model.setTriggerHalfway(true);
			model.setCalComplete(false);
			break;
		case 3:
			model.setGlobal(true);
			model.setClickable(true);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 4:
			model.setGlobal(false);
			model.setClickable(true);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 5:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 6:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		// Types 7, 9, 10, 14, 15 and 27 are identical: not global, not clickable, closable and
		// animated.
		case 7:
			model.setGlobal(false);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		// Type 8 is the only type with both no close view and no animation; it is also triggered
		// halfway.
		case 8:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(false);
			model.setHasAnimation(false);
			model.setTriggerHalfway(true);
			model.setCalComplete(false);
			break;
		case 9:
			model.setGlobal(false);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 10:
			model.setGlobal(false);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 11:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(false);
			model.setTriggerHalfway(true);
			model.setCalComplete(false);
			break;
		case 12:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(false);
			model.setTriggerHalfway(true);
			model.setCalComplete(false);
			break;
		// Type 13 is the only clickable type without a close view; it keeps animation on.
		case 13:
			model.setGlobal(true);
			model.setClickable(true);
			model.setHasCloseView(false);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 14:
			model.setGlobal(false);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 15:
			model.setGlobal(false);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 16:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(true);
			break;
		case 17:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(false);
			model.setTriggerHalfway(true);
			model.setCalComplete(false);
			break;
		case 20:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		// Clickable but not animated. RouteCarYBannerViewFactory.create2 returns null for type 21,
		// so no RouteCarYBannerView is built from these flags.
		case 21:
			model.setGlobal(true);
			model.setClickable(true);
			model.setHasCloseView(true);
			model.setHasAnimation(false);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 22:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 23:
			model.setGlobal(true);
			model.setClickable(true);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 24:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 25:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 26:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		case 27:
			model.setGlobal(false);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		default:
			model.setGlobal(true);
			model.setClickable(false);
			model.setHasCloseView(true);
			model.setHasAnimation(true);
			model.setTriggerHalfway(false);
			model.setCalComplete(false);
			break;
		}
		return model;
	}

}
