/*
 * Adds to the professional navigation view some hooks for the page moving to the background or
 * back to the top, a page tag, and a string of information to upload.
 */
package com.baidu.navisdk.framework.interfaces.pronavi;

import android.os.Bundle;

public abstract class BNBaiduMapNaviView extends BNProNaviView {


    public abstract void onNavPageToBackground();
    public abstract void onNavPageToTop(Bundle bundle);

    public abstract String getPageTag();

    public abstract String infoToUpload();

}
