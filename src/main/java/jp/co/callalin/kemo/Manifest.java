package jp.co.callalin.kemo;

/** Manifest class declaring required permissions */
public final class Manifest {
    public static final class permission {
        /**
         * GCM expects this permission to be the package name plus ".permission.C2D_MESSAGE".
         */
        public static final String C2D_MESSAGE = "jp.co.callalin.kemo.permission.C2D_MESSAGE";
    }
}
