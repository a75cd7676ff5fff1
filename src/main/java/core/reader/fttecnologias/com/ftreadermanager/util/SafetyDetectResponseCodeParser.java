package core.reader.fttecnologias.com.ftreadermanager.util;

import com.huawei.hms.api.ConnectionResult;

/**
 * Maps a Huawei Mobile Services availability code to a plain message, falling back to a default
 * message for any code not listed.
 */
public class SafetyDetectResponseCodeParser
{
    public static String parseResponseCode(int responseCode)
    {
        switch (responseCode) {
            case ConnectionResult.SERVICE_MISSING:
                return "Huawei Mobile Services are not installed on this device";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "Huawei Mobile Services are out of date and must be updated";
            case ConnectionResult.SERVICE_DISABLED:
                return "Huawei Mobile Services are disabled on this device";
            case ConnectionResult.SERVICE_INVALID:
                return "The installed Huawei Mobile Services are not genuine";
            default:
                return "Unknown Huawei Mobile Services response code";
        }
    }
}
