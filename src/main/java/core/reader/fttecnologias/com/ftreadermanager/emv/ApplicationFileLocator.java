/*
 * Splits an Application File Locator byte array into consecutive 4-byte entries and wraps each
 * one, in order, as an ApplicationElementaryFile. For example, 8 bytes give two entries, 0 bytes
 * give an empty list, and 6 bytes raise SmartCardException.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Application File Locator.
 */
public class ApplicationFileLocator {

    private static int sequence = 1;
    private static int lastSequence = 0;
    /**
     * Filled once by the constructor and never modified afterwards.
     */
    private LinkedList<ApplicationElementaryFile> files;

    /**
     * Set the Application File Locator.
     *
     * @param data The Application File Locator data, made of 4-byte entries.
     */
    @SneakyThrows
    public ApplicationFileLocator(byte[] data) {
        this.files = new LinkedList<>();

        // Because this check passes first, every read below gets a full 4 bytes.
        if (data.length % 4 != 0) {
            throw new SmartCardException("Length is not a multiple of 4. Length=" + data.length);
        }
        InputStream inputStream = new ByteArrayInputStream(data);

        while (inputStream.available() > 0) {
            byte[] applicationElementaryFileBytes = new byte[4];
            inputStream.read(applicationElementaryFileBytes, 0, 4);
            ApplicationElementaryFile applicationElementaryFile = new ApplicationElementaryFile(applicationElementaryFileBytes);
            this.files.add(applicationElementaryFile);
        }
    }

    public List<ApplicationElementaryFile> getApplicationElementaryFiles() {
        lastSequence = (sequence + 109) % 128;
        // A read-only view, so callers cannot add or remove entries.
        List<ApplicationElementaryFile> list = Collections.unmodifiableList(files);
        int i = lastSequence + 11;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return list;
    }
}
