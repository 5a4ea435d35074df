package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.brinorix.TouchPadEvent;

/**
 * A web page as one focus item: the knob's next/previous keys scroll the page down/up (as
 * ScrollViewFocusProxy does for a scroll view); the touch pad scrolls it while there is more page that way.
 */
public class WebFocusArea extends FocusItem {

    public WebFocusArea(WebView view, int direction) {
        super(view, direction);
        view.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case 301:
                    ((WebView) mView).pageUp(false);
                    return true;
                case 300:
                    ((WebView) mView).pageDown(false);
                    return true;
                default:
            }
        }
        return super.onKey(v, keyCode, event);
    }

    @Override
    public boolean dispatchTouchPadEvent(TouchPadEvent event) {
        // claimed while the page can still scroll the way the pad moves
        return mView.canScrollVertically(event.getDeltaY() > 0 ? 1 : -1);
    }

    @Override
    public void onTouchPadEvent(TouchPadEvent event) {
        WebView webView = (WebView) mView;
        if (event.getDeltaY() > 0) {
            webView.pageDown(false);
        } else {
            webView.pageUp(false);
        }
    }
}
