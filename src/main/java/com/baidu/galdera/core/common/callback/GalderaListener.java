/*
 * Declares the contract between the Galdera core and its host. It is a mix of state queries,
 * commands, and input forwarding. The queries return flags such as foreground, navigation, HUD,
 * touch, music and connection state. The commands start and stop navigation on a Surface of given
 * size and density, change volume, brightness and screen mode, and show toasts or cards. Input
 * forwarding covers touch coordinates, raw video frames, key events, key/value messages and
 * turn-by-turn updates carried in TbtInfoBean.
 */
package com.baidu.galdera.core.common.callback;

import android.graphics.Bitmap;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.vivo.car.networking.sdk.bean.TbtInfoBean;

/**
 * Every method here is implicitly public and abstract, so an implementing class must supply all of
 * them, even ones it has no use for.
 */
public abstract interface GalderaListener {

   boolean isGalderaForeground();

   void setBottomBarStatus(boolean visible);

   void onNaviStateChange(boolean navigating);

   void onHudStateChange(boolean hudOn);

   void refreshUi();

   void quitNavi();

   void quitCruise();

   void onGalderaGetFocus();

   int getGalderaState();

   boolean isNaviActive();

   boolean isHudEnabled();

   boolean isTouchEnabled();

   boolean isMusicPlaying();

   void setDisplay(Display display);

   void onDisplayReset();

   void startNavigation(Surface surface, int width, int height, int density, int mode);

   void stopNavigation(int reason);

   void sendTouchDown(int x, int y, int width, int height);

   void sendTouchUp(int x, int y, int width, int height);

   void pushVideoFrame(byte[] data, int offset, int length, int width, int height);

   void dispatchKeyEvent(KeyEvent event);

   void onReceive(String type, String content);

   void sendMessage(int type, String key, String value);

   String getCarInfo(int type, String key, String defaultValue);

   void sendCommand(String command, int param);

   boolean control(int command);

   void setVolume(int volume);

   void setBrightness(int brightness);

   void setScreenMode(int mode);

   boolean isConnected();

   void onAppBackground();

   void onSessionStart();

   void onSessionEnd();

   void showToast(int type, String message);

   void onDisconnect();

   /**
    * Receives one whole navigation card in a single call: six strings, one Bitmap and three ints
    * passed as separate arguments rather than as a model object.
    */
   void showNavigationCard(String title, String subTitle, String distanceText, String roadName,
                           String timeText, Bitmap icon, int turnKind, int remainDistance,
                           String extraInfo, int status);

   String getMusicInfo();

   String getNavigationAddressInfo();

   void setNavigationAddress(String address);

   void onTbtInfoUpdate(TbtInfoBean tbtInfo);

   void onNavigationTouch(MotionEvent event, int type);
}
