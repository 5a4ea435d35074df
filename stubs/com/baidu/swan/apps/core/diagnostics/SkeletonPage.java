// Stand-in for the mini-app runtime's skeleton page (the runtime is not here): no first page failed into one.
package com.baidu.swan.apps.core.diagnostics;

final class SkeletonPage {
    private SkeletonPage() {
    }

    static String getErrorFirstPage() {
        return null;
    }
}
