/*
 * Carries the results of device and app integrity checks from the code that runs them to the code
 * that reads them. A checker calls the setters and readers call the matching is-methods. Each pair
 * stores and returns one boolean field, and each accessor also updates at least one of the two
 * static counters. Nothing here combines the flags into one verdict, so a reader must test each
 * flag it cares about.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

/**
 * Results of device and app integrity checks as plain flags. Every flag defaults to false. An
 * unset validSignature therefore reads as invalid, while unset rooted, debug, debugger, emulator
 * and tamper flags read as not detected.
 */
public class InternalValidationResult {
    // Rolling state counters updated by the accessors
    private static int validationStep = 1;
    /**
     * Static counters shared by every instance. Each accessor advances them modulo 128, keeping
     * both in 0..127.
     */
    private static int validationIndex;
    /**
     * Only validSignature means "good" when true. For every other flag, true reports a detected
     * condition.
     */
    private boolean validSignature = false;
    private boolean rooted = false;
    private boolean debug = false;
    private boolean debuggerConnected = false;
    private boolean emulator = false;
    private boolean appTampered = false;

    public boolean isValidSignature() {
        int i = validationIndex + 33;
        validationStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.validSignature;
    }

    /**
     * Only this flag is stored. The others keep their values, so an instance reused for a second
     * round of checks still holds flags from the first round unless each one is set again.
     */
    public void setValidSignature(boolean validSignature) {
        int i = validationStep;
        int i2 = i + 45;
        validationIndex = i2 % 128;
        this.validSignature = validSignature;
        int i4 = i + 103;
        validationIndex = i4 % 128;
    }

    /**
     * Returns the field as last set. The counter arithmetic around the read never changes the
     * value returned.
     */
    public boolean isRooted() {
        int i = validationIndex;
        int i2 = i + 31;
        validationStep = i2 % 128;
        boolean value = this.rooted;
        int i4 = i + 91;
        validationStep = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 15 / 0;
        }
        return value;
    }

    public void setRooted(boolean rooted) {
        int i = validationStep + 13;
        validationIndex = i % 128;
        this.rooted = rooted;
        int i3 = validationIndex + 111;
        validationStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 41 / 0;
        }
    }

    /**
     * Reports the stored debug flag only. It is separate from debuggerConnected, and setting one
     * does not change the other.
     */
    public boolean isDebug() {
        int i = validationIndex + 25;
        validationStep = i % 128;
        boolean value = this.debug;
        int i3 = validationStep + 17;
        validationIndex = i3 % 128;
        return value;
    }

    public void setDebug(boolean debug) {
        int i = validationStep;
        int i2 = i + 27;
        validationIndex = i2 % 128;
        this.debug = debug;
        int i4 = i + 119;
        validationIndex = i4 % 128;
    }

    public boolean isDebuggerConnected() {
        int i = validationIndex + 53;
        validationStep = i % 128;
        boolean value = this.debuggerConnected;
        int i3 = validationStep + 11;
        validationIndex = i3 % 128;
        return value;
    }

    /**
     * Stores whether a debugger was found attached. This is separate from the debug flag, so a
     * reader checking for debugging must test both.
     */
    public void setDebuggerConnected(boolean debuggerConnected) {
        int i = validationStep;
        int i2 = i + 115;
        validationIndex = i2 % 128;
        this.debuggerConnected = debuggerConnected;
        int i4 = i + 75;
        validationIndex = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 34 / 0;
        }
    }

    /**
     * Both branches read the same field, so the value returned does not depend on which branch
     * runs.
     */
    public boolean isEmulator() {
        int i = validationStep;
        int i2 = i + 73;
        validationIndex = i2 % 128;
        boolean value;
        if (i2 % 2 != 0) {
            value = this.emulator;
            int i3 = 22 / 0;
        } else {
            value = this.emulator;
        }
        int i4 = i + 37;
        validationIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setEmulator(boolean emulator) {
        int i = validationIndex + 37;
        validationStep = i % 128;
        this.emulator = emulator;
        int i3 = validationStep + 19;
        validationIndex = i3 % 128;
    }

    public boolean isAppTampered() {
        int i = validationStep;
        int i2 = i + 69;
        validationIndex = i2 % 128;
        boolean value = this.appTampered;
        int i4 = i + 53;
        validationIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Sets the tamper flag. Like the other detection flags, passing false records that nothing was
     * found, which is the same as never calling this setter.
     */
    public void setAppTampered(boolean appTampered) {
        int i = validationStep + 51;
        validationIndex = i % 128;
        this.appTampered = appTampered;
        int i3 = validationIndex + 75;
        validationStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 76 / 0;
        }
    }
}
