/*
 * Encrypts card track data and PIN blocks under a hex-encoded key and returns the ciphertext as a
 * hex string from CustomUtils.bytesToHexStr. The cipher is triple DES in CBC mode or AES with a
 * zeroed 16-byte IV, as chosen by DUKPTAlgorithm. Track data is first framed with a fixed hex
 * header, a length byte and a zero-filled pad, while PIN blocks are encrypted exactly as given.
 */
package core.reader.fttecnologias.com.customutils.util;

import core.reader.fttecnologias.com.customutils.enums.DUKPTAlgorithm;

import java.util.Arrays;

public class DukptUtility {
    private static int stateA = 1;
    private static int stateB = 0;

    public static String DUKPTEncryptTrackWithPEK(String currentKey, byte[] currentTrackData, DUKPTAlgorithm dukptAlgorithm) throws Exception {
        String tag = "5A0057";
        // Length byte of the frame: the track length in bytes, converted by
        // CustomUtils.intToHexInt and left-padded with '0' to two characters, which makes the
        // header eight hex characters.
        String trackLength = CustomUtils.leftPad(CustomUtils.intToHexInt(currentTrackData.length), 2, "0");
        String padTag = tag + trackLength;
        String pad56 = "5600";
        String incomingTrackString;
        byte[] arrayPostPadding;
        int posToPut;
        int fillerPointer;
        String finalTrackData;

        // Lengths here count hex characters, two per byte. For triple DES the pad grows until the
        // whole frame fills 8-byte blocks: a 19-byte track gives 8 + 38 + 4 = 50, so 14 zeros are
        // added to reach 64 characters, which is 32 bytes.
        if (dukptAlgorithm.equals(DUKPTAlgorithm.THREE_DES)){
            while (((padTag.length() + (currentTrackData.length << 1) + pad56.length()) % 16) != 0){
                pad56 += "0";
            }
        } else if (dukptAlgorithm.equals(DUKPTAlgorithm.AES)){
            // For AES the pad grows only while the frame is under 64 hex characters (32 bytes). A
            // 40-byte track gives 8 + 80 + 4 = 92 characters, so the pad stays at four characters.
            while ((padTag.length() + (currentTrackData.length << 1) + pad56.length()) < 64){
                pad56 += "0";
            }
        }

        byte[] arrayPre = CustomUtils.hexStringToByteArray(padTag);
        byte[] arrayPad = CustomUtils.hexStringToByteArray(pad56);
        byte[] arrayPost;
        incomingTrackString = currentTrackData.toString();
        // Track data that already starts with the four header bytes (header plus this length byte)
        // is encrypted unchanged. Otherwise the frame is built as header, then raw track, then
        // pad.
        if (!(currentTrackData.length >= arrayPre.length && Arrays.equals(Arrays.copyOf(currentTrackData, arrayPre.length), arrayPre))){
            posToPut = stateB+25;
            stateA = (posToPut)%128;
            boolean b = (posToPut)%2 !=0;
            arrayPost = new byte[(arrayPre.length + currentTrackData.length + arrayPad.length)];
            System.arraycopy(arrayPre, 0,
                    arrayPost, 0, arrayPre.length);
            System.arraycopy(currentTrackData, 0,
                    arrayPost, arrayPre.length, currentTrackData.length);
            System.arraycopy(arrayPad, 0,
                    arrayPost, arrayPre.length + currentTrackData.length, arrayPad.length);
        } else {
            arrayPost = new byte[currentTrackData.length];
            System.arraycopy(currentTrackData, 0,
                    arrayPost, 0, currentTrackData.length);
        }

        byte[] byteKey = CustomUtils.hexStringToByteArray(currentKey);
        String trackData = "";
        try {

            if (dukptAlgorithm.equals(DUKPTAlgorithm.THREE_DES)){
                posToPut = stateB+81;
                stateA = (posToPut)%128;
                if ((posToPut)%2 != 0){
                    trackData = CustomUtils.bytesToHexStr(CryptoUtility.tripleDESHEXEncryptCBC(arrayPost, byteKey));
                } else {
                    trackData = CustomUtils.bytesToHexStr(CryptoUtility.tripleDESHEXEncryptCBC(arrayPost, byteKey));
                    throw null;
                }
            } else if (dukptAlgorithm.equals(DUKPTAlgorithm.AES)){
                // AES gets a fresh zeroed IV, and fillerPointer is passed to
                // CryptoUtility.AESEncrypt as 0.
                byte[] iv = new byte[16];

                fillerPointer = 0;
                finalTrackData = CustomUtils.bytesToHexStr(CryptoUtility.AESEncrypt(byteKey, iv, arrayPost, fillerPointer));
                trackData = finalTrackData;
            }

        } catch (Exception exception) {
            // The exception is logged under the reader tag and then rethrown, so callers still see
            // the failure.
            CustomUtils.printLog('E', "ContactlessReaderTAG", exception.getMessage());
            throw exception;
        }

        return trackData;

    }

    public static String DUKPTEncryptPINWithPEK(String currentKey, byte[] currentPINBlock, DUKPTAlgorithm dukptAlgorithm) throws Exception {
        int rollingRegister = stateA+83;
        stateB = rollingRegister%128;
        byte[] byteKey = CustomUtils.hexStringToByteArray(currentKey);
        String pinData;
        if (dukptAlgorithm.equals(DUKPTAlgorithm.THREE_DES)){
            pinData = CustomUtils.bytesToHexStr(CryptoUtility.tripleDESHEXEncryptCBC(currentPINBlock, byteKey));
        } else if (dukptAlgorithm.equals(DUKPTAlgorithm.AES)){
            rollingRegister = stateA+19;
            stateB = rollingRegister%128;

            byte[] iv = new byte[16];

            int fillerPointer = 0;

            String finalPINData = CustomUtils.bytesToHexStr(CryptoUtility.AESEncrypt(byteKey, iv, currentPINBlock, fillerPointer));
            pinData = finalPINData;
        } else {
            // An algorithm matching neither branch yields an empty string rather than an
            // exception.
            pinData = "";
        }

        return pinData;
    }

}
