package core.reader.fttecnologias.com.ftreadermanager.util;

import java.util.Arrays;
import java.util.Objects;

/**
 * Wraps a byte array, and provides a sane implementation of equals and hashCode
 * functions to allow comparing arrays for use in Maps and Sets.
 */
public final class ByteArrayWrapper {
    private final byte[] bytes;
    private final int hash;

    /**
     * The caller's array is shared, not copied, so changing it afterwards alters equals but not
     * the stored hash.
     */
    public static ByteArrayWrapper wrapperAround(byte[] data) {
        return new ByteArrayWrapper(Objects.requireNonNull(data));
    }
    public static ByteArrayWrapper copyOf(byte[] array) {
        return new ByteArrayWrapper(Util.copyByteArray(Objects.requireNonNull(array)));
    }
    private ByteArrayWrapper(byte[] data) {
        this.bytes = data;
        // Computed once, so the array must stay unchanged while the wrapper is a map key or set
        // member.
        this.hash = Arrays.hashCode(this.bytes);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ByteArrayWrapper && Arrays.equals(this.bytes, ((ByteArrayWrapper)o).bytes);
    }
    @Override
    public final int hashCode() {
        return this.hash;
    }
}
