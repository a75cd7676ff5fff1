/*
 * Finds the international dialing code for the SIM's country by matching the upper-cased SIM
 * country ISO code against a string-array resource whose rows hold a dial code and an ISO code
 * separated by a comma.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import core.reader.fttecnologias.com.ftreadermanager.R;

public class CallerIdCountryCodeUtility {
    public static String getCountryDialCode(Activity activity) {
        String contryId = "";
        String contryDialCode = null;
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        contryId = tm.getSimCountryIso().toUpperCase();
        String[] arrContryCode = activity.getResources().getStringArray(R.array.DialingCountryCode);
        for (String countryDialCode : arrContryCode) {
            String[] arrDial = countryDialCode.split(",");
            // The first matching row wins; when no row matches, null is returned.
            if (arrDial[1].trim().equals(contryId.trim())) {
                contryDialCode = arrDial[0];
                break;
            }
        }
        return contryDialCode;
    }
}
