package core.reader.fttecnologias.com.customutils.enums;

/** The build variant a module was compiled as. */
public enum CompilationType {
    DEBUG,
    RELEASE,
    RELEASE_FOR_DEVELOP
}
