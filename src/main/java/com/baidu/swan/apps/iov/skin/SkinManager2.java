/*
 * Keeps one shared listener that registers with the adapter's skin service and, on each skin
 * change, reskins the current web page. It does this by setting the page body's CSS class to the
 * skin's modeName through a javascript: URL. init must run once to start receiving callbacks;
 * restoreSkin does nothing.
 */
package com.baidu.swan.apps.iov.skin;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.skin.api.SkinManager2.SkinChangeListener;
import com.baidu.iov.aiapp.adapter.skin.model.SkinInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.core.container.NgWebView;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

public class SkinManager2 implements SkinChangeListener {

    /**
     * Lazy holder idiom: INSTANCE is built when InstanceHolder is first loaded, on the first call
     * here, and class loading makes that thread-safe without locks.
     */
    public static SkinManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(){
        ServiceProvider.provideSkinService().init(AppRuntime.getApplication());
        ServiceProvider.provideSkinService().addSkinChangeListener(this);
    }

    @Override
    public void onSkinChanged(SkinInfo skinInfo) {
        // With no current web view the change is dropped, and it is not replayed when a page
        // appears later.
        NgWebView webView = (NgWebView)LifecycleManager.getInstance().getCurrentWebView();
        if (webView != null) {
            // 通过页面 body 的 className 切换皮肤
            String skinTask = "javascript:(function() { document.body.className  = '" + skinInfo.modeName + "' })()";
            webView.loadUrl(skinTask);
            DuerLog.d("IOVSkinManager","webView loadUrl" + skinTask);
        }
    }

    @Override
    public void restoreSkin() {

    }

    private static class InstanceHolder {
        static SkinManager2 INSTANCE = new SkinManager2();
    }
}
