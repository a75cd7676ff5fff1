/*
 * Turns a Google Play services availability code, as ConnectionResult defines it, into a message
 * for the user or a log. Six known codes get a fixed sentence, and any other code falls to the
 * default.
 */
package core.reader.fttecnologias.com.customutils.util;

import com.google.android.gms.common.ConnectionResult;

/**
 * Gives a readable message for a Google Play services availability code (ConnectionResult).
 */
public class PlayServicesResponseCodeParser
{
    public static String getMessageResult(int resultCode)
    {
        switch (resultCode)
        {
            case ConnectionResult.SUCCESS:
                return "Google Play services is available";
            case ConnectionResult.SERVICE_MISSING:
                return "Google Play services is missing on this device";
            case ConnectionResult.SERVICE_UPDATING:
                return "Google Play services is being updated on this device";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "The installed version of Google Play services is out of date";
            case ConnectionResult.SERVICE_DISABLED:
                return "Google Play services has been disabled on this device";
            case ConnectionResult.SERVICE_INVALID:
                return "The installed version of Google Play services is not authentic";
            // Any code outside the six cases is appended in decimal to a fixed text, so the caller
            // always gets a non-null message.
            default:
                return "Unknown Google Play services result code: " + resultCode;
        }
    }
}
