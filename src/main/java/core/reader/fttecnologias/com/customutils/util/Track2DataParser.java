package core.reader.fttecnologias.com.customutils.util;

import core.reader.fttecnologias.com.customutils.structs.Track2Data;

public class Track2DataParser {
    /**
     * All fields are sliced relative to the first 'D' in the hex string. On any exception the
     * partly filled object is returned, never null.
     */
    public static Track2Data parseTrack2Data(byte[] track2Bytes, boolean odd) {
        Track2Data track2Data = new Track2Data();
        try {
            track2Data.setT2_clean(CustomUtils.bytesToHexStr(track2Bytes, 6, track2Bytes.length - 6));
            // If there is no 'D', indexOf returns -1 and the length becomes 11.
            track2Data.setT2_primaryAccountLength(track2Data.getT2_clean().indexOf('D') + 12);
            byte[] bPrimaryAccount = new byte[CustomUtils.bytesToCut(track2Data.getT2_primaryAccountLength())];
            // This copies from the start of the raw bytes, not from the offset used to build the
            // hex string.
            System.arraycopy(track2Bytes, 0, bPrimaryAccount, 0, bPrimaryAccount.length);
            track2Data.setT2_bPrimaryAccount(bPrimaryAccount);
            if(CustomUtils.odd(track2Data.getT2_primaryAccountLength())) {
                // Pad the last nibble with 0xF for odd lengths
                if (odd) {
                    track2Data.getT2_bPrimaryAccount()[track2Data.getT2_bPrimaryAccount().length-1] |= 0x0F;
                }
            }
            // [char/IDXs] Length   0 1 2 3 4 5 6 7 8 9
            // [DDDD date]  Length  ------D 1 9 2 9 | I1 | I2 | I3 | I4 | ~ Discretionary Data ~
            //     ===> EXPIRATION DATE PARSING X <===
            track2Data.setT2_expirationDate(track2Data.getT2_clean().substring(track2Data.getT2_clean().indexOf('D') + 1, track2Data.getT2_clean().indexOf('D') + 5));
            //     ===> SERVICE CODE PARSING X <===
            track2Data.setT2_serviceCode(track2Data.getT2_clean().substring(track2Data.getT2_clean().indexOf('D') + 5, track2Data.getT2_clean().indexOf('D') + 8));
            //     ===> PIN VERIFICATION KEY INDEX PARSING X <===
            track2Data.setT2_pvki(Integer.valueOf(track2Data.getT2_clean().substring(track2Data.getT2_clean().indexOf('D') + 8, track2Data.getT2_clean().indexOf('D') + 9)));
            //     ===> PIN VERIFICATION VALUE PARSING X <===
            track2Data.setT2_pvv(track2Data.getT2_clean().substring(track2Data.getT2_clean().indexOf('D') + 9, track2Data.getT2_clean().indexOf('D') + 13));
            //     ===> DISCRETIONARY DATA PARSING X <===
            track2Data.setT2_discretionaryData(track2Data.getT2_clean().substring(track2Data.getT2_clean().indexOf('D') + 13));
        } catch (Exception e) {
            // Fields parsed so far are kept
        }
        return track2Data;
    }

    public static Track2Data parseTrack2Data(byte[] track2Bytes) {
        // Defaults to padding an odd-length account with 0xF.
        return parseTrack2Data(track2Bytes, true);
    }
}
