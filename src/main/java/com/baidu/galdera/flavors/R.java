package com.baidu.galdera.flavors;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int test_name = 0x7f0f1214;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int flavors_icon = 0x7f080623;
        public static final int launchic = 0x7f0807f0;
        public static final int map_logo_day = 0x7f0808b8;
        public static final int map_logo_neight = 0x7f0808b9;
        public static final int mask_logo = 0x7f0808ba;
    }
}
