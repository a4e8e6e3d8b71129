package jp.co.melneren.skbsdk;

/**
 * The SDK's settings as one value, read with BleStateHolder.getConfig and written with setConfig.
 * Every field is kept in SkbPreferences.
 */
public class SkbConfig {
    public int scanDurationMs;
    public int rssiClearDelaySec;
    public int rssiInRangeThreshold;
    public int rssiNearEnterThreshold;
    public int rssiNearExitThreshold;
    public int rssiRangeThreshold;
    public int rssiWarningThreshold;
    public int rssiSampleCount;
    public int rssiWindowSize;
    public int scanDelayMs;
    public boolean rssiNotifyEnabled;
    public int retryCount;
    public int keyRangeTimeoutMs;
    public int minVolumePercent;
    public int lockTimeoutMs;
    public int sendIntervalMs;
    public int retryLimit;
    public int retryLimitB;
}
