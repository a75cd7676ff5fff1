/*
 * Maps a fixed build-variant string, upper-cased, to a CompilationType so the module knows which
 * build it runs in. Both develop variants map to RELEASE_FOR_DEVELOP, and an unrecognized value or
 * an exception gives RELEASE.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;

public class EnvironmentVariablesManager {
    /**
     * Counters updated modulo 128 on some branches of getModuleCompilationType.
     */
    private static int flowCounter = 0;
    private static int flowState = 1;

    public static CompilationType getModuleCompilationType() {
        CompilationType type = CompilationType.RELEASE;
        try {
            // The literal upper-cases to RELEASE_DEVELOP_WITH_PIN, so this case sets
            // RELEASE_FOR_DEVELOP, which is returned after the switch.
            switch ("release_Develop_With_PIN".toUpperCase()) {
                case "DEBUG":
                    int i1 = flowState + 123;
                    flowCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        return CompilationType.RELEASE;
                    }
                    return CompilationType.DEBUG;
                case "RELEASE":
                    flowCounter = (flowState + 35) % 128;
                    return CompilationType.RELEASE;
                case "RELEASE_DEVELOP_NO_PIN":
                    type = CompilationType.RELEASE_FOR_DEVELOP;
                    break;
                case "RELEASE_DEVELOP_WITH_PIN":
                    flowState = (flowCounter + 67) % 128;
                    type = CompilationType.RELEASE_FOR_DEVELOP;
                    break;
                default:
                    return CompilationType.RELEASE;
            }
        } catch (Exception e) {
            return type;
        }
        flowState = (flowCounter + 47) % 128;
        return type;
    }
}
