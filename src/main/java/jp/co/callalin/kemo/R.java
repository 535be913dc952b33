package jp.co.callalin.kemo;

/** Container for resources IDs  */
public final class R {
    public static final class attr {}

    public static final class drawable {
        public static final int app_icon = 0x7f020000;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f040000;
    }

    public static final class string {
        public static final int app_name = 0x7f030000;
    }
}
