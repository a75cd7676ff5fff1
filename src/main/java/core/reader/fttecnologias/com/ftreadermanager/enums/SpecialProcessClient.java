package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Clients whose transactions follow a special process. */
public enum SpecialProcessClient {
    NONE,
    NARANJA_X,
    TOTALNET
}
