/*
 * Loads native-lib when the class is first used and declares three native methods returning string
 * arrays.
 */
package jp.co.melneren.skbsdk;

class JniUtil {
    static {
        System.loadLibrary("native-lib");
    }

    static native String[] getRootAppsPackages();

    static native String[] getSuCheckPaths();

    static native String[] getReadWriteCheckPaths();
}
