package core.reader.fttecnologias.com.ftreadermanager.enums;

/** How a transaction is authorised. */
public enum AuthorizationType {
    NONE,
    SALE,
    ATTEMPT_OFFLINE_AUTHORIZATION
}
