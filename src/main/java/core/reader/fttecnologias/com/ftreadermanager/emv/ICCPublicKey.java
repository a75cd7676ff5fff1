package core.reader.fttecnologias.com.ftreadermanager.emv;

/**
 * The ICC public key (EMV Book 2, 6.1): the same parts as the issuer key, the leftmost modulus
 * digits recovered from its certificate, the remainder (9F48) and the exponent (9F47) read from
 * the card.
 */
public class ICCPublicKey extends IssuerPublicKey {
}
