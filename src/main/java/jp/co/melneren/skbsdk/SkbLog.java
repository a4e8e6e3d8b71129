/*
 * Keeps a rolling in-memory log: log sends each message to SdkLogger and also stores a timestamped
 * copy in a synchronized list capped at 3000 entries, dropping the oldest first.
 */
package jp.co.melneren.skbsdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ログ出力
 */
class SkbLog {
    /** デバッグバッファ */
    private static final List<String> buffer;

    static {
        buffer = Collections.synchronizedList(new ArrayList<String>());
    }

    static void appendToBuffer(String text) {
        // バッファが上限に達したら最も古いものを削除する
        if (3000 <= buffer.size()) {
            // With 3000 entries, one is removed and one added, so the size stays at 3000.
            buffer.remove(0);
        }
        buffer.add(text);
    }

    /**
     * ロガーとバッファへログを出力する
     *
     * @param text log message
     */
    static void log(String text) {
        SdkLogger.logInfo(text);
        // A new SimpleDateFormat is built on each call because instances of that class are not
        // thread-safe; the prefix gives the date and time to milliseconds.
        appendToBuffer(String.format("[%s] %s", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(new Date()), text));
    }

}
