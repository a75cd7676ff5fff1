package core.reader.fttecnologias.com.pinmanagement.dialog;

/**
 * Stands where the PIN package's name resolver is missing from the tree. PinEntryActivity and the
 * RecurrentSecurity checks build their callbacks, timer tasks and listeners from a class whose name is
 * hidden behind the three numbers given to {@code setKeysetPrefName.EncryptedFile$Builder(char, int, int)}.
 *
 * By the project's developer guide, hidden names are not decoded here and no plain name takes their
 * place, so the method only says that the name is not decoded. It throws
 * UnsupportedOperationException without a cause, which the callers' own catch blocks rethrow as it is.
 */
public class setKeysetPrefName {

    private setKeysetPrefName() {
    }

    /**
     * Never returns a class: the hidden name these numbers stand for is not decoded.
     *
     * @throws UnsupportedOperationException always, naming the numbers it was given
     */
    public static Object EncryptedFile$Builder(char first, int second, int third) {
        throw new UnsupportedOperationException("hidden class name (" + (int) first + ", " + second + ", " + third
                + ") is not decoded: this build decodes no hidden names");
    }
}
