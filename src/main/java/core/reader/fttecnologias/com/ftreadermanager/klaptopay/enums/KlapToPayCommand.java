package core.reader.fttecnologias.com.ftreadermanager.klaptopay.enums;

/**
 * The request WebApiManager sent last; its reply is parsed as that request's response.
 */
public enum KlapToPayCommand {
    SEND_APP_LOGON_REQUEST,
    SEND_USER_SIGN_UP_REQUEST,
    SEND_USER_LOG_IN_REQUEST,
    SEND_USER_VALIDATE_CHARGE_REQUEST,
    SEND_USER_DO_TRANSACTION_REQUEST,
    SEND_USER_STORE_VOUCHER_DATA_REQUEST
}
