// Stand-in for the mini-app runtime's package manager constants: the client/server protocol version.
package com.baidu.swan.pms;

public final class PMSConstants {

    private PMSConstants() {
    }

    public static final class CSProtocol {
        private CSProtocol() {
        }

        public static int getVersion() {
            return 1;
        }
    }
}
