/*
 * Handles a click on a launchpad item as a lazily created singleton. The public handleUrlClicked
 * sends a prologue request with no callback. Then, in the same call and on the caller's thread, it
 * reports the change event and decides whether a prologue is wanted. When the item has a prologue,
 * it sends a second prologue request, and that request's callback result feeds the private
 * handleUrlClicked overload, which logs the item and reads the current token.
 */
package com.baidu.che.codriver.tpskill;

import android.text.TextUtils;

import com.baidu.che.codriver.module.thirdpartyskill.ThirdPartySkillManager;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadChangedPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadItem;
import com.baidu.che.codriver.util.LogUtil;

import io.reactivex.functions.Consumer;

/**
 * 进行第三方技能开场白的处理
 */

public class LaunchpadClickHandler {
    private static final String TAG = "LaunchpadClickHandler";
    /**
     * Scheme prefix tested by isDuerOSUrl; the match is case-sensitive, and a null URL never
     * matches.
     */
    private static final String PREFIX = "dueros://";

    /**
     * Holder class: INSTANCE is built once, on the first getInstance call, through class
     * initialization.
     */
    private static class InstanceHolder {
        private static final LaunchpadClickHandler INSTANCE = new LaunchpadClickHandler();
    }

    public static LaunchpadClickHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static boolean isDuerOSUrl(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    private LaunchpadClickHandler() {
    }

    public void handleUrlClicked(final LaunchpadChangedPayload.ItemType itemType, final LaunchpadItem item) {
        ThirdPartySkillManager.getInstance().sendItemPrologueRequest(item, null);

        // The Runnable is invoked directly with run(), so its body executes synchronously right
        // after the first request, not on another thread.
        new Runnable() {
            @Override
            public void run() {
                ThirdPartySkillManager.getInstance().asyncReportChangedEvent(item, itemType);
                final String url = item.url;
                // A null or empty prologue gives showPrologue true and skips the second request.
                if (TextUtils.isEmpty(item.prologue)) {
                    handleUrlClicked(item, true);
                    return;
                }
                if (isDuerOSUrl(url)) {
                    ThirdPartySkillManager.getInstance().sendItemPrologueRequest(item, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            onPrologueResult(result);
                        }

                        public void onPrologueResult(Boolean result) throws Exception {
                            handleUrlClicked(item, !result);
                        }
                    });
                } else {
                    ThirdPartySkillManager.getInstance().sendItemPrologueRequest(item, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            onPrologueResult(result);
                        }

                        public void onPrologueResult(Boolean result) throws Exception {
                            // For any other URL the result is ignored and showPrologue is always
                            // true.
                            handleUrlClicked(item, true);
                        }
                    });
                }
            }
        }.run();
    }

    /**
     * 进行url的支持性处理
     */
    private void handleUrlClicked(final LaunchpadItem item, boolean showPrologue) {
        LogUtil.i(TAG, "handleUrlClicked: " + item);
        ThirdPartySkillManager.getInstance().getCurrentToken();
    }

    private boolean checkNetworkAvailable() {
        return true;
    }
}
