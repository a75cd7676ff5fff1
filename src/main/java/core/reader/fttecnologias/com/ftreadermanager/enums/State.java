package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Processing states of a selected EMV application. */
public enum State {
    SELECTED,
    INITIATED,
    RECORDS_READ
}
