package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

/**
 * The log callback that ftContactlessManager.setLogCallback accepts. No log line is handed to it,
 * so it declares no method.
 */
public interface onCertificationLog {
}
