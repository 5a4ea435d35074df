package com.baidu.iov.frame.ui.interfaces.fragment;

import com.baidu.iov.frame.ui.model.page.PageModel;

/**
 * The mini-app page stack as the host's frame UI drives it.
 */
public interface ISwanAppPageManager {

    IFragment getTopPage();

    <T extends IFragment> T findPageByClass(Class<T> fragmentClass);

    int getPageCount();

    IFragment getPage(int pageIndex);

    void pushPage(PageType type, PageModel pageModel, boolean isFirstPage);

    void routePage(PageType type, RouteType routeType, PageModel pageModel, boolean isFirstPage);

    void navigateBack(RouteType type);

    void attachPage(IFragment fragment);

    void detachPage(IFragment fragment);

    /**
     * Page types; the type string is the one the page stack's startPage dispatches on.
     */
    enum PageType {
        NORMAL("normal"),
        ABOUT("about"),
        AUTHORITY("authority"),
        PLUGIN_FUN_PAGE("pluginFunPage"),
        GAME("game"),
        QR_CODE_PAY("qrCodePay");

        private final String type;

        PageType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * The page type of a type string; a string with no page type of its own is a normal page.
         */
        public static PageType of(String type) {
            for (PageType pageType : values()) {
                if (pageType.type.equals(type)) {
                    return pageType;
                }
            }
            return NORMAL;
        }
    }

    /**
     * Route types of the mini app's page navigation; the type string becomes the transaction tag.
     */
    enum RouteType {
        NAVIGATE_TO("navigateTo"),
        NAVIGATE_BACK("navigateBack");

        private final String type;

        RouteType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
