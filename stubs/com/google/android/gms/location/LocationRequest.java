// Stands in for com.google.android.gms.location.LocationRequest (+Builder) of play-services-location.
package com.google.android.gms.location;

/**
 * Keeps the interval, minimum interval and priority but has no getters, unlike the SDK, so nothing
 * reads them and updates come only from setPosition.
 */
public final class LocationRequest {
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;
    private final int priority;

    private LocationRequest(long intervalMillis, long minUpdateIntervalMillis, int priority) {
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.priority = priority;
    }

    public static final class Builder {
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1;
        private int priority = 102;

        public Builder(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis,
                    minUpdateIntervalMillis == -1 ? intervalMillis : Math.min(minUpdateIntervalMillis, intervalMillis), priority);
        }
    }
}
