package core.reader.fttecnologias.com.ftreadermanager.enums;

/** General states and failures the reader manager reports through onGeneralException. */
public enum GeneralException {
    /** The internal manager behind an entry point could not be created. */
    INIT_INTERNAL_MANAGER,
    /** The permissions the reader needs are granted. */
    STATE_ESSENTIAL_PERMISSIONS_OK,
    /** The Android version is older than the reader supports. */
    STATE_UNSUPPORTED_OS_VERSION
}
