package core.reader.fttecnologias.com.ftreadermanager.enums;

/**
 * What the security checks found on the device. The host sends the name of a constant back in its
 * security message, which valueOf turns into the constant.
 */
public enum GeneralSecurityException {
    NONE,
    STATE_DEVICE_IS_DEBUG,
    STATE_DEVICE_IS_EMULATOR,
    STATE_DEVICE_IS_ROOTED
}
