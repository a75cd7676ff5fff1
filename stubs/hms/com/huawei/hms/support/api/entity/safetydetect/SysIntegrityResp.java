/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device without HMS Core does. Written from this project's callers, with only the members they use.
 */
package com.huawei.hms.support.api.entity.safetydetect;

/** The system-integrity result (a JWS). Without HMS Core no check succeeds, so none is ever made here. */
public class SysIntegrityResp {
    private String result;

    public String getResult() {
        return result;
    }
}
