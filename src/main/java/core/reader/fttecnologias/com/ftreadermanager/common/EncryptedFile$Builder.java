package core.reader.fttecnologias.com.ftreadermanager.common;

/**
 * Stands where the library's name resolver is missing from the tree. Every entry point of
 * ftContactlessManager reaches its card handler through
 * {@code EncryptedFile$Builder.openFileOutput(int, char, int)}: the three numbers stand for a hidden
 * class name, and the resolver turns that name into the class that is then built or called by
 * reflection.
 *
 * By the project's developer guide, hidden names are not decoded here and no plain class name takes
 * their place, so openFileOutput only says that the name is not decoded. It throws
 * UnsupportedOperationException without a cause, so each entry point ends in the error path its own
 * code already has: its catch (Throwable) around the reflective call finds no cause and rethrows the
 * exception as it is, its catch (Exception) logs "... Exception: " with the message under
 * ContactlessReaderTAG, and rethrow$ hands the same exception to the caller. The handler is never
 * built, so the entry points that first look at it report INIT_INTERNAL_MANAGER through
 * onGeneralException.
 *
 * The callers spell the class {@code core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder}.
 * javac does not resolve a '$' name to a nested class written in source, so the class is declared
 * under that name; its binary name is the one a nested class Builder of EncryptedFile would have.
 */
public class EncryptedFile$Builder {

    private EncryptedFile$Builder() {
    }

    /**
     * Never returns a class: the hidden name these numbers stand for is not decoded.
     *
     * @throws UnsupportedOperationException always, naming the numbers it was given
     */
    public static Object openFileOutput(int first, char second, int third) {
        throw new UnsupportedOperationException("hidden class name (" + first + ", " + (int) second + ", " + third
                + ") is not decoded: this build decodes no hidden names");
    }
}
