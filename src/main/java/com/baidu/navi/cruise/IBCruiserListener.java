/*
 * Callback contract a cruiser uses to report location fixes, cruise start and quit, and requests
 * to jump to another page.
 */
package com.baidu.navi.cruise;

import com.baidu.navisdk.model.datastruct.LocData;

public interface IBCruiserListener {

    public static int PAGE_JUMP_TO_WHEN_QUIT = 1;
    public static int PAGE_JUMP_TO_OFFLINE_DOWNLOAD = 2;

    public void notifyLoacteData(LocData locData);

    public void notifyStartCruiser();

    public void notifyQuitCruiser();

    public void onPageJump(int jumpWhichPage, Object arg1);
}
