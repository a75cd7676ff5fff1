/*
 * Maps a caller's package name to a special-processing client and lists the packages allowed
 * special mode, both compared in upper case. Any name that is not listed falls back to NONE.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import core.reader.fttecnologias.com.ftreadermanager.enums.SpecialProcessClient;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final int supportedAndroidOS = 30;

    public static List<String> getAllowedPackagesForSpecialMode(){
        try{
            List<String> allowedPkgs = new ArrayList<>();
            // Entries are stored upper-cased, the same form that getSpecialProcessClient switches
            // on.
            allowedPkgs.add("core.reader.fttecnologias.com.t2p.naranjax".toUpperCase());
            allowedPkgs.add("core.reader.fttecnologias.com.t2p.totalnet".toUpperCase());
            return allowedPkgs;
        } catch (Exception e){
            return new ArrayList<>();
        }
    }

    public static SpecialProcessClient getSpecialProcessClient(String clientPackage) {
        try {
            // Upper-casing makes the match ignore case; a null package throws here and is caught,
            // so it yields NONE like any unmatched name.
            switch (clientPackage.toUpperCase()) {
                case "CORE.READER.FTTECNOLOGIAS.COM.T2P.NARANJAX":
                    return SpecialProcessClient.NARANJA_X;

                case "CORE.READER.FTTECNOLOGIAS.COM.T2P.TOTALNET":
                    return SpecialProcessClient.TOTALNET;
            }
        } catch (Exception ignored){
        }
        return SpecialProcessClient.NONE;
    }
}
