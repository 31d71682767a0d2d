package org.matomo.sdk;

public final class R {
    public static final class id {
        private id() {}

        public static final int view_tree_lifecycle_owner = 0x7F0A08C5;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7F130031;

        public static final int clear_log = 0x7F130056;

        public static final int live = 0x7F1300C1;

        public static final int log_send_no_app = 0x7F1300CB;

        public static final int placeholder = 0x7F1301A3;

        public static final int share = 0x7F130227;
    }

    public static final class xml {
        private xml() {}

        public static final int provider_paths = 0x7F160004;
    }
}
