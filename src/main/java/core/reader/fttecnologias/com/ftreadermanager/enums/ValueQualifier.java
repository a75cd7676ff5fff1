package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Value qualifier of a user interface request (EMV contactless Book A): what the value shown is. */
public enum ValueQualifier {
    NONE,
    AMOUNT,
    BALANCE
}
