/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device with HMS Core installed whose system-integrity check finds nothing. Written from this
 * project's callers, with only the members they use.
 */
package com.huawei.hms.api;

/** Codes of HuaweiApiAvailability.isHuaweiMobileServicesAvailable, as the HMS reference documents them. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;
}
