package com.baidu.galdera.focus;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.connect.GaldeRaPacket;
import com.baidu.galdera.logic.LogicManager;
import com.baidu.galdera.config.SettingsManager;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.protobuf.GaldeRaFocusAreaStatusProto;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FocusManager implements View.OnFocusChangeListener, View.OnKeyListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnTouchModeChangeListener {
	private static final int MSG_REQUEST_FOCUS = 200;
	private static final int MSG_ATTACH_VIEW = 201;

	private static FocusManager instance;
	private FocusNode leftArea;
	private FocusNode upArea;
	private FocusNode rightArea;
	private FocusNode downArea;
	private FocusNode topArea;
	private FocusNode bottomArea;
	
	private FocusNode defaultArea;
	
	private FocusNode dialogDefaultArea;
	private FocusNode dialogPrimaryArea;
	private FocusNode dialogSecondaryArea;
	private FocusNode dialogConfirmArea;
	private FocusNode dialogListArea;
	private FocusNode dialogInputArea;
	private FocusNode dialogRightArea;
	private FocusNode dialogCancelArea;
	
	private FocusNode newFeatureDialogArea;
	
	/**
	 * Only setDialogAreas() and clearDialogAreas() assign this, so the resume, restore and
	 * touch-mode paths restore dialog focus only. With no dialog they fall through to the fragment
	 * or do nothing.
	 */
	private FocusNode currentArea;
	
	private boolean inTouchMode = true;
	private View rootView;
	
	/**
	 * Starts at 10 (bits 8|2), so the first reportFocusStatus() sends nothing when the computed
	 * mask is also 10, e.g. only leftArea and defaultArea set.
	 */
	private int focusAreaStatus = 10;
	
	private boolean pendingFocus = false;
	
	private FocusListener listener;
	
	public interface FocusListener {
		/**
		 * Called when the default or the top FocusNode is set.
		 * @param defaultArea The new FocusNode
		 */
		void onFocusAreaModified(FocusNode defaultArea);
		
		/**
		 * Called when new FocusNodes are set.
		 * @param areas The new FocusNodes
		 */
		void onFocusAreaReplaced(List<FocusNode> areas);
		
		/**
		 * Called when new dialog FocusNodes are set.
		 * @param areas The new dialog FocusNodes
		 */
		void onFocusDialogAreaReplaced(List<FocusNode> areas);

		/**
		 * Called when the dialog FocusNodes are cleared.
		 */
		void onDialogFocusCleared();
		
		/**
		 * Called when a FocusNode is requested for focus.
		 * @param requestedArea The requested FocusNode
		 */
		void onFocusRequest(FocusNode requestedArea);
	}
	
	/**
	 * Set the callback to be called when the states of FocusNodes are modified
	 * @param listener The callback
	 */
	public void setListener(FocusListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Get the default FocusNode
	 */
	public FocusNode getDefaultArea() {
		return defaultArea;
	}

	/**
	 * Get the bottom FocusNode
	 */
	public FocusNode getBottomArea() {
		return bottomArea;

	}

	/**
	 * Get the top FocusNode
	 */
	public FocusNode getTopArea() {
		return topArea;
	}
	
	private FocusManager() {
	}
	
	/**
	 * Get an instance of FocusManager
	 */
	public static FocusManager getInstance() {
		if (instance == null) {
			instance = new FocusManager();
		}
		return instance;
	}
	
	/**
	 * Bind a view with FocusManager.
	 * Registers touch mode and global focus listeners on the view's tree.
	 * @param view The View.
	 */
	public void bindView(View view) {
		if (rootView != null && rootView.getViewTreeObserver().isAlive()) {
			rootView.getViewTreeObserver().removeOnTouchModeChangeListener(this);
			rootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
		}
		rootView = view;
		rootView.getViewTreeObserver().addOnTouchModeChangeListener(this);
		rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
		// Queued rather than run now, so the default focus attempt happens after the current
		// message, and only in touch mode.
		focusHandler.sendEmptyMessage(MSG_ATTACH_VIEW);
	}
	
	public boolean isTouchMode() {
		if (rootView == null) {
			return false;
		}
		return rootView.isInTouchMode();
	}
	
	/**
	 * Set the default FocusNode of the screen
	 * @param area The default FocusNode
	 * @return A FocusManager instance
	 */
	public FocusManager setDefaultArea(FocusNode area) {
		// The listener is notified even when area is null. No focus is granted here.
		defaultArea = area;
		if (listener != null) {
			listener.onFocusAreaModified(defaultArea);
		}
		return this;
	}

	/**
	 * Set the top FocusNode. Passing null while the top area holds focus
	 * moves the focus to the next available area.
	 * @param focusArea The top FocusNode
	 * @return A FocusManager instance
	 */
	public FocusManager setTopArea(FocusNode focusArea) {
		Logger.d("cancleTips", "setFocusAreaTop() focusArea = " + focusArea
				+ " mFocusAreaTop:" + topArea);
		// Focus is handed to the next area before topArea is nulled, because findNextArea() needs
		// the outgoing node. The listener then gets that next area, or null if there is none,
		// rather than the null that was passed.
		if (focusArea == null
				&& topArea != null
				&& (topArea.hasFocus() || (topArea instanceof FocusArea2 && ((FocusArea2) topArea)
						.hasFocusView()))) {
			focusArea = FocusManager.getInstance().findNextArea(topArea);
			if (focusArea != null) {
				Logger.d("cancleTips", "get nexet focus area " + focusArea);
				focusArea.grantFocus();
			} else {
				Logger.d("cancleTips", "get nexet focus area null ==");
			}
			topArea = null;
		} else {
			topArea = focusArea;
			Logger.d("cancleTips", "set new focus area =" + focusArea);
		}
		// Unlike setDefaultArea(), the listener hears of this only when CustomManager is
		// available.
		if (listener != null && CustomManager.getInstance().isAvailable()) {
			listener.onFocusAreaModified(focusArea);
		}
		return this;
	}
	
	/**
	 * Set the FocusNode of the dialog layer
	 * @param areas FocusNodes of the dialog.
	 * @return A FocusManager instance
	 */
	public FocusManager setDialogAreas(FocusNode...areas) {
		// This also nulls currentArea and fires onDialogFocusCleared() before
		// onFocusDialogAreaReplaced(). When no area below gets focus, currentArea stays null.
		clearDialogAreas();
		if (areas != null) {
			for (int i=0; i<areas.length; ++i) {
				if (areas[i] != null) {
					// If two nodes share a position, the later one wins. Unknown positions are
					// still passed to the listener but are not stored.
					switch (areas[i].getPosition()) {
					case 7:
						dialogDefaultArea = areas[i];
						break;
					case 8:
						dialogPrimaryArea = areas[i];
						break;
					case 9:
						dialogSecondaryArea = areas[i];
						break;
					case 10:
						dialogRightArea = areas[i];
						break;
					case 11:
						dialogCancelArea = areas[i];
						break;
					case 13:
						dialogConfirmArea = areas[i];
						break;
					case 14:
						dialogListArea = areas[i];
						break;
					case 15:
						dialogInputArea = areas[i];
						break;
					default:
						break;
					}
				}
			}
		}
		
		if (listener != null && areas != null) {
			listener.onFocusDialogAreaReplaced(Arrays.asList(areas));
		}
		
		// Initial focus goes to primary, then confirm, secondary, right, default, cancel. List and
		// input areas never receive it here.
		if (dialogPrimaryArea != null) {
			currentArea = dialogPrimaryArea;
			dialogPrimaryArea.grantFocus();
		} else if (dialogConfirmArea != null) {
			currentArea = dialogConfirmArea;
			dialogConfirmArea.grantFocus();
		} else if (dialogSecondaryArea != null) {
			currentArea = dialogSecondaryArea;
			dialogSecondaryArea.grantFocus();
		} else if (dialogRightArea != null) {
			currentArea = dialogRightArea;
			dialogRightArea.grantFocus();
		} else if (dialogDefaultArea != null) {
			currentArea = dialogDefaultArea;
			dialogDefaultArea.grantFocus();
		} else if (dialogCancelArea != null) {
			currentArea = dialogCancelArea;
			dialogCancelArea.grantFocus();
		}
		return this;
	}
	
	/**
	 * Set the FocusNode of the new feature dialog and grant it focus
	 * @param area The FocusNode of the new feature dialog
	 * @return A FocusManager instance
	 */
	public FocusManager setNewFeatureDialogArea(FocusNode area) {
		// A null area is ignored and does not clear an existing new feature area.
		if (area != null) {
			newFeatureDialogArea = area;
			newFeatureDialogArea.grantFocus();
			if (listener != null) {
				List<FocusNode> addedAreas = new ArrayList<FocusNode>();
				addedAreas.add(area);
				listener.onFocusAreaReplaced(addedAreas);
			}
		}
		return this;
	}
	
	public FocusManager clearNewFeatureDialogArea() {
		newFeatureDialogArea = null;
		return this;
	}
	
	/**
	 * Set FocusNode for main layer
	 * @param areas FocusNode for main layer except default area
	 * @return A FocusManager instance 
	 */
	public FocusManager setDirectionalAreas(FocusNode...areas) {
		// Only the main-layer slots are cleared first. Dialog positions 7 to 11 given here
		// overwrite dialog slots but are not cleared. topArea and defaultArea stay untouched, and
		// positions 13 to 15 are ignored.
		clearDirectionalAreas();
		if (areas != null) {
			for (int i=0; i<areas.length; ++i) {
				if (areas[i] != null) {
					switch (areas[i].getPosition()) {
					case 2:
						leftArea = areas[i];
						break;
					case 3:
						upArea = areas[i];
						break;
					case 4:
						downArea = areas[i];
						break;
					case 5:
						rightArea = areas[i];
						Logger.d("cxq area 2", "mFocusAreaRight: " + rightArea);
						break;
					case 6:
						bottomArea = areas[i];
						break;
					case 7:
						dialogDefaultArea = areas[i];
						break;
					case 8:
						dialogPrimaryArea = areas[i];
						break;
					case 9:
						dialogSecondaryArea = areas[i];
						break;
					case 10:
						dialogRightArea = areas[i];
						break;
					case 11:
						dialogCancelArea = areas[i];
						break;
					default:
						break;
					}
				}
			}
			// The listener is not called when the array itself is null.
			if (listener != null) {
				listener.onFocusAreaReplaced(Arrays.asList(areas));
			}
		}
		return this;
	}
	
	/**
	 * Clear all FocusNode for main layer, except default area.
	 * @return A FocusManager instance 
	 */
	public FocusManager clearDirectionalAreas() {
		upArea = null;
		downArea = null;
		rightArea = null;
		bottomArea = null;
		leftArea = null;
		return this;
	}
	
	/**
	 * Clear all FocusNode for dialog layer
	 * @return A FocusManager instance
	 */
	public FocusManager clearDialogAreas() {
		dialogCancelArea = null;
		dialogDefaultArea = null;
		dialogSecondaryArea = null;
		dialogRightArea = null;
		dialogPrimaryArea = null;
		dialogConfirmArea = null;
		dialogListArea = null;
		dialogInputArea = null;
		currentArea = null;
		
		//Notify listener
		if (listener != null) {
			listener.onDialogFocusCleared();
		}
		return this;
	}
	
	/**
	 * Find the next focusable FocusNode.
	 * The returned FocusNode can be any FocusNode such as those for dialog layer or those for main layer.
	 * @param fromArea The current FocusNode
	 * @return The next focusable FocusNode. Null if no available FocusNode
	 */
	public FocusNode findNextArea(FocusNode fromArea) {
		if (fromArea == null) {
			return null;
		}
		
		// Slot positions follow the switch cases in setDirectionalAreas() and setDialogAreas(). A
		// null result means there is no further area in this direction.
		switch(fromArea.getPosition()) {
			case 0:{
				if (leftArea != null) {
					return leftArea;
				} else if (upArea != null) {
					return upArea;
				} else if (downArea != null) {
					return downArea;
				} else if (rightArea != null) {
					return rightArea;
				} else if (bottomArea != null) {
					return bottomArea;
				} else {
					return defaultArea;
				}
			}

			case 1:
				return null;
				
			case 2:{
				if (upArea != null) {
					return upArea;
				} else if (downArea != null) {
					return downArea;
				} else if (rightArea != null) {
					return rightArea;
				} else if (bottomArea != null) {
					return bottomArea;
				} else {
					return defaultArea;
				}
			}
					
			// Up, down and right all jump straight to the bottom area. Moving within their row
			// uses findLeftArea() and findRightArea().
			case 3:
			case 4:
			case 5:{
				if (bottomArea != null) {
					return bottomArea;
				} else {
					return defaultArea;
				}
			}
						
			case 6:
				return defaultArea;
	
			// The dialog chain runs default, confirm, list, input, cancel. Primary, secondary and
			// right lead to cancel, and cancel ends it.
			case 7:{
				if (dialogConfirmArea != null) {
					return dialogConfirmArea;
				} else if (dialogPrimaryArea != null) {
					return dialogPrimaryArea;
				} else if (dialogSecondaryArea != null) {
					return dialogSecondaryArea;
				} else if (dialogRightArea != null) {
					return dialogRightArea;
				} else if (dialogCancelArea != null) {
					return dialogCancelArea;
				} else {
					return null;
				}
			}
			case 8:
			case 9:
			case 10:
			case 15: {
				if (dialogCancelArea != null) {
					return dialogCancelArea;
				} else {
					return null;
				}
			}
			case 11: {
				return null;
			}
			case 13: {
				if (dialogListArea != null) {
					return dialogListArea;
				} else {
					return null;
				}
			}
			
			case 14: {
				if (dialogInputArea != null) {
					return dialogInputArea;
				} else {
					return null;
				}
			}
					
			default:
				return null;
		}
	}

	/**
	 * Find the previous focusable FocusNode.
	 * The returned FocusNode can be any FocusNode such as those for dialog layer or those for main layer.
	 * @param fromArea The current FocusNode
	 * @return The previous focusable FocusNode. Null if no available FocusNode
	 */
	public FocusNode findPreviousArea(FocusNode fromArea) {
		if (fromArea == null) {
			return null;
		}
		
		switch(fromArea.getPosition()) {
			case 0: {
				return null;
			}

			case 1: {
				if (bottomArea != null) {
					return bottomArea;
				} else if (upArea != null) {
					return upArea;
				} else if (downArea != null) {
					return downArea;
				} else if (rightArea != null) {
					return rightArea;
				} else if (leftArea != null) {
					return leftArea;
				} else {
					return topArea;
				}
			}
				
			case 2:{
				return topArea;
			}
					
			case 3:
			case 4:
			case 5:{
				if (leftArea != null) {
					return leftArea;
				} else {
					return topArea;
				}
			}
						
			case 6:
				if (upArea != null) {
					return upArea;
				} else if (downArea != null) {
					return downArea;
				} else if (rightArea != null) {
					return rightArea;
				} else if (leftArea != null) {
					return leftArea;
				} else {
					return topArea;
				}
	
			case 7:{
				return null;
			}
			case 8:
			case 9:
			case 10:
			case 13:{
				if (dialogDefaultArea != null) {
					return dialogDefaultArea;
				} else {
					return null;
				}
			}
			
			// The reverse of the dialog chain starts from cancel and steps back through input,
			// then the button row, then default.
			case 11: {
				if (dialogInputArea != null) {
					return dialogInputArea;
				} else if (dialogPrimaryArea != null) {
					return dialogPrimaryArea;
				} else if (dialogSecondaryArea != null) {
					return dialogSecondaryArea;
				} else if (dialogRightArea != null) {
					return dialogRightArea;
				} else if (dialogDefaultArea != null) {
					return dialogDefaultArea;
				} else {
					return null;
				}
			}
			
			case 14: {
				if (dialogConfirmArea != null) {
					return dialogConfirmArea;
				} else {
					return null;
				}
			}
			
			case 15: {
				if (dialogListArea != null) {
					return dialogListArea;
				} else {
					return null;
				}
			}
			default:
				return null;
		}
	}
	
	/**
	 * Find the focusable FocusNode located on the same row and left to
	 * the argument FocusNode
	 * @param fromArea The current FocusNode
	 * @return The focusable FocusNode located on the same row at left, null if no available FocusNode located on the same row or it's already at the leftmost
	 */
	public FocusNode findLeftArea(FocusNode fromArea) {
		if (fromArea == null) {
			return null;
		}
		
		switch(fromArea.getPosition()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 11:
				return null;
					
			// In the row up, down, right, stepping left from right prefers down and skips to up
			// when down is absent.
			case 5:{
				if (downArea != null) {
					return downArea;
				} else {
					return upArea;
				}
			}
						
			case 4:
				return upArea;
	
			case 9:
				return dialogPrimaryArea;

			// In the dialog row primary, secondary, right, a missing secondary is skipped in both
			// directions.
			case 10:
				if (dialogSecondaryArea != null) {
					return dialogSecondaryArea;
				} else {
					return dialogPrimaryArea;
				}

			default:
				return null;
		}
	}

	/**
	 * Find the focusable FocusNode located on the same row and right to
	 * the argument FocusNode
	 * @param fromArea The current FocusNode
	 * @return The focusable FocusNode located on the same row at right, null if no available FocusNode located on the same row or it's already at the rightmost
	 */
	public FocusNode findRightArea(FocusNode fromArea) {
		if (fromArea == null) {
			return null;
		}
		
		switch(fromArea.getPosition()) {
			case 0:
			case 1:
			case 2:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
				return null;
				
			case 3:{
				if (downArea != null) {
					return downArea;
				} else {
					return rightArea;
				}
			}
					
			case 4:
				return rightArea;
	
			case 8:{
				if (dialogSecondaryArea != null) {
					return dialogSecondaryArea;
				} else {
					return dialogRightArea;
				}
			}
			
			case 9:
				return dialogRightArea;

			default:
				return null;
		}
	}
	
	/**
	 * Request a certain FocusNode for focus
	 * @param area The FocusNode to be requested for focus
	 */
	public void requestFocusDelayed(FocusNode area) {
		if(area == null || focusHandler == null){
			return;
		}
		// Only the latest request survives: an earlier one still inside its 100 ms delay is
		// dropped.
		focusHandler.removeMessages(MSG_REQUEST_FOCUS);
		Message msg = new Message();
		msg.what = MSG_REQUEST_FOCUS;
		msg.arg1 = area.getPosition();
		msg.obj = area;
		focusHandler.sendMessageDelayed(msg, 100);
	}
	
	/**
	 * Cancel any delayed focus request
	 */
	public void cancelPendingFocus() {
		if (focusHandler != null) {
			focusHandler.removeMessages(MSG_REQUEST_FOCUS);
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Grants focus to the new feature dialog area or the current area while the root view is in touch mode
	 * @return The result of granting focus, false if nothing was granted
	 */
	public boolean requestDefaultFocus() {
		if (!LogicManager.getInstance().isFocusEnabled()) {
			return false;
		}
		// isTouchMode() is false before bindView(), so nothing is granted until a view is bound.
		// requestFocusFromTouch() leaves touch mode before the area is granted.
		if (rootView != null && isTouchMode()) {
			rootView.requestFocusFromTouch();
			// The new feature dialog takes precedence over currentArea everywhere until
			// clearNewFeatureDialogArea() is called.
			if (newFeatureDialogArea != null) {
				return newFeatureDialogArea.grantFocus();
			} else if (currentArea != null) {
				if (listener != null) {
					listener.onFocusRequest(currentArea);
				}
				return currentArea.grantFocus();
			}
		}
		return false;
	}

	/**
	 * Grants focus to the last focused area again, falling back to {@link #requestDefaultFocus()}
	 * @return The result of granting focus to the new feature dialog area or of the fallback, otherwise false
	 */
	public boolean requestFocusOnResume() {
		if (!LogicManager.getInstance().isFocusEnabled()) {
			return false;
		}
		if (newFeatureDialogArea != null) {
			Logger.d("FocusManager", "requestFocusFromOnResume mFocusNewFeatureDialogArea");
			return newFeatureDialogArea.grantFocus();
		} else if (currentArea != null) {
			Logger.d("FocusManager", "requestFocusFromOnResume mCurrentArea:" + currentArea);
			if (!currentArea.grantFocus()) {
				return requestDefaultFocus();
			} 
		}
		Logger.d("FocusManager", "no area");
		return false;
	}

	/**
	 * Grants focus to the new feature dialog area or the current area
	 * @return True if there is no area to grant focus to.
	 */
	public boolean grantFocusIfNone() {
		// The result is not the grant's outcome: true means there was neither a new feature area
		// nor a current area. The listener is told only about currentArea.
		if (newFeatureDialogArea != null) {
			newFeatureDialogArea.grantFocus();
		} else if (currentArea != null) {
			currentArea.grantFocus();
			if (listener != null) {
				listener.onFocusRequest(currentArea);
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Restore the focus state. If neither the new feature dialog area nor the current area is set,
	 * {@link ContentFragment#onInitFocusAreas()} of the displayed fragment is called.
	 */
	public void restoreFocus() {
		if (!LogicManager.getInstance().isFocusEnabled()) {
			return;
		}
		ContentFragment currentFragment = PresentationManager.getInstance().getCurrentFragment();
		if (newFeatureDialogArea != null) {
			newFeatureDialogArea.grantFocus();
		} else if (currentArea != null) {
			currentArea.grantFocus();
		} else if (currentFragment != null && currentFragment.isDisplayed) {
			currentFragment.onInitFocusAreas();
		}
	}

	@Override
	public void onTouchModeChanged(boolean isInTouchMode) {
		if (!LogicManager.getInstance().isFocusEnabled()) {
			return;
		}
		// The field is stored, but isTouchMode() reads the root view directly.
		inTouchMode = isInTouchMode;
		
		if (isInTouchMode && rootView != null) {
			rootView.requestFocusFromTouch();
			if (newFeatureDialogArea != null) {
				newFeatureDialogArea.grantFocus();
			} else if (currentArea != null) {
				currentArea.grantFocus();
			}
		}
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs FocusManager, so
	 * the first getInstance() call must come from a thread with a Looper.
	 */
	private Handler focusHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Every message, including MSG_ATTACH_VIEW, first retries the default focus while the
			// root view is in touch mode. A MSG_REQUEST_FOCUS area is granted afterwards, so it
			// wins.
			if (isTouchMode()) {
				FocusManager.this.requestDefaultFocus();
			}

			if(msg.what == MSG_REQUEST_FOCUS){
				if (msg.obj != null && msg.obj instanceof FocusNode) {
					((FocusNode)msg.obj).grantFocus();
					if (listener != null) {
						listener.onFocusRequest((FocusNode)msg.obj);
					}
				}
				return;
			}
		}
	};

	// Bit mask of the populated focus regions reported to the car
	private int computeFocusStatus() {
		int focusStatus = 0;

		if (leftArea != null || dialogDefaultArea != null || topArea != null) {
			focusStatus |= 8;
		}

		if (bottomArea != null || dialogCancelArea != null 
				|| defaultArea != null) {
			focusStatus |= 2;
		}

		if (upArea != null || dialogPrimaryArea != null) {
			focusStatus |= 1;
		}

		if (rightArea != null || dialogRightArea != null) {
			focusStatus |= 4;
		}

		return focusStatus;
	}

	public void reportFocusStatus() {
		int status = computeFocusStatus();
		// A packet is sent only when the mask changes, so repeated calls with the same areas do
		// not resend.
		if (focusAreaStatus != status) {
			focusAreaStatus = status;
			GaldeRaPacket packet = new GaldeRaPacket(true);
			packet.setServiceType(65648);
			GaldeRaFocusAreaStatusProto.GaldeRaFocusAreaStatus.Builder areaBuilder = GaldeRaFocusAreaStatusProto.GaldeRaFocusAreaStatus
					.newBuilder();
			areaBuilder.setFocusArea(focusAreaStatus);
			GaldeRaFocusAreaStatusProto.GaldeRaFocusAreaStatus setStatus = areaBuilder
					.build();
			packet.setData(setStatus.toByteArray());
			packet.setDataSize(setStatus.getSerializedSize());

			Message msg = Message
					.obtain(null, packet.getServiceType(),
							1001, 0, packet);
			Logger.d("FocusAreaStatus", "---send mFocusAreStatus:"
					+ focusAreaStatus);
			SettingsManager.getInstance().sendMessage(msg);
		}
	}
}
