/*
 * Stores three string fields for a currency, each starting empty; every accessor also steps two
 * static counters shared by all instances, so whether a call returns or throws depends on earlier
 * calls.
 */
package core.reader.fttecnologias.com.customutils.structs;

public class CurrencyInfo {

// Static counters stepped on every accessor call; their parity gates the failure branches.
private static int counter = 1;
private static int lastCounter;

private String currencyCode="";
private String currencyDescription="";
private String currencyCode3="";



public String   getCurrencyCode() {
    int i = (counter + 75) % 128;
    lastCounter = i;
    String str2 = currencyCode;
    counter = (lastCounter + 13) % 128;
    return str2;
}
/**
 * The net step is counter+90, so parity holds and this throws only when counter is even on entry;
 * from the initial 1, counter becomes 91.
 */
public void     setCurrencyCode(String currencyCode) {
    int i = (counter + 63) % 128;
    lastCounter = i;
    this.currencyCode = currencyCode;
    counter = (lastCounter + 27) % 128;
    if (counter % 2 == 0) {
        throw null;
    }
}

public String   getCurrencyDescription() {
    int i = lastCounter;
    counter = (i + 41) % 128;
    String str2 = currencyDescription;
    // Only this second assignment to counter survives; it never throws and leaves counter with the
    // opposite parity to lastCounter.
    counter = (lastCounter + 121) % 128;
    return str2;
}
public void     setCurrencyDescription(String currencyDescription) {
    int i = counter;
    lastCounter = (i + 79) % 128;
    this.currencyDescription = currencyDescription;
    lastCounter = (counter + 117) % 128;
}

/**
 * Throws when counter is even on entry; with the initial 1, lastCounter becomes 26 and the code is
 * returned.
 */
public String   getCurrencyCode3() {
    int i = counter;
    lastCounter = (i + 91) % 128;
    String str2 = currencyCode3;
    lastCounter = (counter + 25) % 128;
    if (lastCounter % 2 != 0) {
        throw null;
    }
    return str2;
}
/**
 * Throws when lastCounter is odd, after the value is already stored.
 */
public void     setCurrencyCode3(String currencyCode3) {
    int i = lastCounter;
    counter = (i + 85) % 128;
    if ((i + 85) % 2 == 0) {
        this.currencyCode3 = currencyCode3;
        throw null;
    }
    this.currencyCode3 = currencyCode3;
}
}
