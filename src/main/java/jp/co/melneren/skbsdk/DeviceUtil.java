/*
 * Converts bytes to uppercase hex and back, reverses byte order, and answers three device checks:
 * root, emulator and Bluetooth. isRooted takes its package, su-path and mount-path lists from
 * JniUtil, or from the Java arrays below when the native calls fail to link. It then tests the
 * lists in order and stops at the first hit. isEmulator reads only Build fields, and
 * isBluetoothEnabled reads only the system Bluetooth service. All methods are static and keep no
 * state.
 */
package jp.co.melneren.skbsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Byte helpers and the device checks the SDK refuses to run without: no root, no emulator,
 * Bluetooth on.
 * <p>
 * The root check takes its lists from JniUtil's native library. Where that library cannot be had
 * (it is not in the tree, and nothing loads on the JVM), ROOT_APP_PACKAGES, SU_PATHS and
 * READ_WRITE_PATHS stand in for it in plain Java: common, publicly known root markers, not the
 * native library's own lists. The check stays in force either way.
 */
class DeviceUtil {
    private static final String[] ROOT_APP_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su"};
    private static final String[] SU_PATHS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/", "/data/local/", "/data/local/bin/",
            "/data/local/xbin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/cache/", "/data/"};
    private static final String[] READ_WRITE_PATHS = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    /**
     * Each byte is masked with 0xFF so negative values still print as two digits, e.g. {0x0A,
     * (byte) 0xFF} gives "0AFF"; null gives an empty string instead of throwing.
     */
    static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Reads two characters per byte, so an odd-length string drops its last character, e.g. "0AF"
     * gives {0x0A}; a pair that is not hex throws NumberFormatException.
     */
    static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Builds a new array and leaves the input untouched: {1, 2, 3} gives {3, 2, 1}.
     */
    static byte[] reverseBytes(byte[] bytes) {
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }

    static boolean isRooted(Context context) {
        String[] packages;
        String[] suPaths;
        String[] readWritePaths;
        try {
            packages = JniUtil.getRootAppsPackages();
            suPaths = JniUtil.getSuCheckPaths();
            readWritePaths = JniUtil.getReadWriteCheckPaths();
        } catch (LinkageError e) {
            packages = ROOT_APP_PACKAGES;
            suPaths = SU_PATHS;
            readWritePaths = READ_WRITE_PATHS;
        }
        PackageManager pm = context.getPackageManager();
        // getPackageInfo returning at all means the package is installed; NameNotFoundException
        // means it is not, and the loop moves on.
        for (String name : packages) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        for (String path : suPaths) {
            if (new File(path, "su").exists()) {
                return true;
            }
        }
        // A system path mounted read-write: each /proc/mounts line is "device mountPoint type options ...".
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(" ");
                // The length test guards fields[3]; e.g. "/dev/block/dm-0 /system ext4 rw,seclabel
                // 0 0" has mount point "/system" and the option "rw", so it counts, while "ro"
                // would not.
                if (fields.length > 3 && Arrays.asList(readWritePaths).contains(fields[1])
                        && Arrays.asList(fields[3].split(",")).contains("rw")) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        }
        // An unreadable /proc/mounts is ignored, and the check falls through to the build tags.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    static boolean isEmulator() {
        // One matching marker is enough, e.g. Build.HARDWARE "ranchu" alone returns true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    static boolean isBluetoothEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing service and a missing adapter both read as Bluetooth off.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
