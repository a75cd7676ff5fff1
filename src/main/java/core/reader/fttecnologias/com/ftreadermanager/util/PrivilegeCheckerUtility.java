/*
 * Checks how the running app was signed and installed, returning false rather than throwing when a
 * signature check cannot be made.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;

import java.security.MessageDigest;

public class PrivilegeCheckerUtility {
    public static boolean checkIsValidAppSignature(Context context, String authPackage) {
        try {
            // 64 = PackageManager.GET_SIGNATURES
            for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
                signature.toByteArray();
                // "SHA" selects SHA-1; the Base64 digest of each signing certificate is compared
                // with the expected value, and any one match passes.
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                // Both sides are trimmed, which also drops the line break that Base64 default
                // flags append.
                if (authPackage.trim().equals(Base64.encodeToString(instance.digest(), 0).trim())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            CustomUtils.printLog('e', "ContactlessReaderTAG", "checkIsValidAppSignature Exception: " + e.getMessage());
            return false;
        }
    }

    public static boolean verifyInstaller(Context context, String s) {
        String packageName = context.getPackageName();
        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        // A package with no recorded installer fails the check.
        if (installerPackageName == null) {
            return false;
        }
        // A prefix match, so any installer whose package name begins with s passes.
        return installerPackageName.startsWith(s);
    }
}
