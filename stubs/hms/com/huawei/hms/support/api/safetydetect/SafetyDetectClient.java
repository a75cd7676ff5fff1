/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device without HMS Core does. Written from this project's callers, with only the members they use.
 */
package com.huawei.hms.support.api.safetydetect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp;

public class SafetyDetectClient {
    /** With no HMS Core to run the check, the task fails. */
    public Task<SysIntegrityResp> sysIntegrity(byte[] nonce, String appId) {
        return new Task<>(new ApiException(CommonStatusCodes.SERVICE_MISSING, "HMS Core is not installed"));
    }
}
