package core.reader.fttecnologias.com.customutils.enums;

/** The block cipher a DUKPT key derivation uses (ANSI X9.24-1 TDES, or X9.24-3 AES). */
public enum DUKPTAlgorithm {
    THREE_DES,
    AES
}
