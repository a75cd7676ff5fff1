package core.reader.fttecnologias.com.ftreadermanager.enums;

/**
 * Cryptogram type coded in bits 8-7 of the GENERATE AC reference control parameter and of the
 * Cryptogram Information Data (EMV Book 3, 6.5.5).
 */
public enum ApplicationCryptogram {

    /** 00: Application Authentication Cryptogram, the transaction is declined. */
    AAC,
    /** 01: Transaction Certificate, the transaction is approved offline. */
    TC,
    /** 10: Authorisation Request Cryptogram, the transaction goes online. */
    ARQC,
    /** 11: reserved for future use. */
    RFU
}
