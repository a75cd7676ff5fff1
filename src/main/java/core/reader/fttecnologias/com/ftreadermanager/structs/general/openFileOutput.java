package core.reader.fttecnologias.com.ftreadermanager.structs.general;

/**
 * Stands where the library's name resolver is missing from the tree. UIRDLog and
 * AuthorizationRequest read their code tables from a class whose name is hidden behind the three
 * numbers given to {@code openFileOutput.EncryptedFile$Builder(char, int, int)}.
 *
 * By the project's developer guide, hidden names are not decoded here and no plain name takes their
 * place, so the method only says that the name is not decoded. It throws
 * UnsupportedOperationException, which the callers' own catch blocks rethrow: a UIRD or an
 * authorization request that needs such a table is not built.
 */
public class openFileOutput {

    private openFileOutput() {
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
