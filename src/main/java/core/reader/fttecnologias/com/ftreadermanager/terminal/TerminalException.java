package core.reader.fttecnologias.com.ftreadermanager.terminal;

/**
 * A terminal-side step of the EMV flow that cannot be carried out.
 */
public class TerminalException extends Exception {

    public TerminalException(String message) {
        super(message);
    }
}
