/*
 * Gathers the data stored with a transaction voucher: user name and password, a queue of email
 * strings, signature data and comments, a position string, device type, unique identifier, jack
 * serial, reason text, imeiKsn and a TransactionVoucherData object. Message type and processing
 * code are set by the constructor and have no setters. Each accessor also advances two static
 * counters shared by every instance. Most accessors then test the parity of a derived sum, ending
 * in NullPointerException or ArithmeticException when the test fires.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionVoucherData;

import java.util.ArrayDeque;
import java.util.Queue;

public class StoreVoucherDataRequest {
    private String messageType;
    private String processingCode;
    private String userName;
    private String userPassword;
    private Queue<String> email;
    private String signatureData;
    private String globalPosition;
    private String deviceType;
    private String uniqueIdentifier;
    private String jackSerial;
    private String signatureComments;
    private String reasonText;
    private TransactionVoucherData transactionVoucherData;
    private String imeiKsn;
    // Counters stepped by every accessor; their parity guards the failure branches.
    private static int secondaryCounter = 0;
    private static int primaryCounter = 1;

    /**
     * email starts as an empty ArrayDeque and transactionVoucherData as a new instance, so neither
     * getter returns null until a setter stores something else. ArrayDeque rejects null elements,
     * so offering null to the default queue throws NullPointerException.
     */
    public StoreVoucherDataRequest() {
        this.messageType = "0320";
        this.processingCode = "000000";
        this.userName = "";
        this.userPassword = "";
        this.email = new ArrayDeque<>();
        this.signatureData = "";
        this.globalPosition = "";
        this.deviceType = "";
        this.uniqueIdentifier = "";
        this.jackSerial = "";
        this.signatureComments = "";
        this.reasonText = "";
        this.transactionVoucherData = new TransactionVoucherData();
        this.imeiKsn = "";
    }

    public String getMessageType() {
        // The read comes before the check on primaryCounter + 47. From primaryCounter 1 the sum is
        // 48, which is even, so the call goes on and leaves secondaryCounter at 1 + 17 = 18.
        int i = primaryCounter + 47;
        secondaryCounter = i % 128;
        String str = this.messageType;
        if (i % 2 != 0) {
            int i2 = 41 / 0;
        }
        int i3 = primaryCounter + 17;
        secondaryCounter = i3 % 128;
        return str;
    }

    public String getProcessingCode() {
        // The check precedes the read: 1 + 29 = 30 is even and passes. primaryCounter then becomes
        // (30 + 19) % 128 = 49, using the secondaryCounter just written.
        int i = primaryCounter + 29;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        String str = this.processingCode;
        int i2 = secondaryCounter + 19;
        primaryCounter = i2 % 128;
        return str;
    }

    public String getUserName() {
        int i = primaryCounter + 115;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        String str = this.userName;
        int i3 = primaryCounter + 85;
        secondaryCounter = i3 % 128;
        return str;
    }

    public void setUserName(String str) {
        // secondaryCounter + 21 is tested after the assignment, so the name is stored even when an
        // even sum throws.
        int i = secondaryCounter + 21;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.userName = str;
        if (i2 == 0) {
            throw null;
        }
    }

    public String getUserPassword() {
        int i = secondaryCounter + 37;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return this.userPassword;
    }

    public void setUserPassword(String str) {
        int i = secondaryCounter + 11;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.userPassword = str;
        if (i2 == 0) {
            int i3 = 94 / 0;
        }
    }

    public Queue<String> getEmail() {
        // Returns the stored queue itself, not a copy, so a caller that adds or polls addresses
        // changes this request. There is no check, so this getter always returns.
        int i = primaryCounter + 37;
        secondaryCounter = i % 128;
        Queue<String> queue = this.email;
        int i3 = primaryCounter + 67;
        secondaryCounter = i3 % 128;
        return queue;
    }

    public void setEmail(Queue<String> queue) {
        // Keeps the caller's queue by reference, with no check. A null argument is stored as is,
        // and getEmail then returns null.
        int i = secondaryCounter + 93;
        primaryCounter = i % 128;
        this.email = queue;
        int i3 = secondaryCounter + 121;
        primaryCounter = i3 % 128;
    }

    public String getSignatureData() {
        // primaryCounter is read once into i, and secondaryCounter ends as (i + 119) % 128. There
        // is no check, so the signature data is always returned.
        int i = primaryCounter;
        int i2 = i + 83;
        secondaryCounter = i2 % 128;
        String str = this.signatureData;
        int i4 = i + 119;
        secondaryCounter = i4 % 128;
        return str;
    }

    public void setSignatureData(String str) {
        // The field is written first, and an even secondaryCounter + 85 then ends the call. For
        // example, from secondaryCounter 0 the sum 85 is odd, so the call completes.
        int i = secondaryCounter + 77;
        primaryCounter = i % 128;
        this.signatureData = str;
        int i3 = secondaryCounter + 85;
        primaryCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public String getGlobalPosition() {
        // The check runs before the read, so an even secondaryCounter + 75 throws before the field
        // is touched.
        int i = secondaryCounter + 75;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.globalPosition;
        int i2 = secondaryCounter + 39;
        primaryCounter = i2 % 128;
        return str;
    }

    public void setGlobalPosition(String str) {
        // This setter has two checks with different exceptions. An odd primaryCounter + 25 gives
        // NullPointerException after the field is set, and an odd primaryCounter + 53 gives
        // ArithmeticException.
        int i = primaryCounter + 25;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        this.globalPosition = str;
        if (i2 != 0) {
            throw null;
        }
        int i3 = primaryCounter + 53;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i5 = 8 / 0;
        }
    }

    public String getDeviceType() {
        int i = secondaryCounter + 7;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.deviceType;
    }

    public void setDeviceType(String str) {
        int i = primaryCounter + 5;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        this.deviceType = str;
        if (i2 != 0) {
            throw null;
        }
    }

    public String getUniqueIdentifier() {
        int i = secondaryCounter + 39;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return this.uniqueIdentifier;
    }

    public void setUniqueIdentifier(String str) {
        int i = secondaryCounter + 87;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.uniqueIdentifier = str;
        if (i2 == 0) {
            int i3 = 52 / 0;
        }
        int i4 = secondaryCounter + 87;
        primaryCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 60 / 0;
        }
    }

    public String getJackSerial() {
        // The jack serial is read first, and an odd primaryCounter + 35 then raises
        // ArithmeticException instead of returning it.
        int i = primaryCounter + 35;
        secondaryCounter = i % 128;
        String str = this.jackSerial;
        if (i % 2 != 0) {
            int i2 = 10 / 0;
        }
        return str;
    }

    public void setJackSerial(String str) {
        int i = secondaryCounter + 51;
        primaryCounter = i % 128;
        this.jackSerial = str;
        int i3 = primaryCounter + 85;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public String getSignatureComments() {
        int i = secondaryCounter + 101;
        primaryCounter = i % 128;
        String str = this.signatureComments;
        if (i % 2 == 0) {
            int i2 = 92 / 0;
        }
        return str;
    }

    public void setSignatureComments(String str) {
        // primaryCounter is read once. An odd i + 101 fires a null dereference after the comments
        // are stored; otherwise secondaryCounter ends as (i + 19) % 128.
        int i = primaryCounter;
        int i2 = i + 101;
        secondaryCounter = i2 % 128;
        int i3 = i2 % 2;
        this.signatureComments = str;
        if (i3 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i4 = i + 19;
        secondaryCounter = i4 % 128;
    }

    public String getReasonText() {
        // Neither reason-text accessor has a check; each only advances the counters and completes.
        int i = secondaryCounter + 77;
        primaryCounter = i % 128;
        String str = this.reasonText;
        int i3 = primaryCounter + 65;
        secondaryCounter = i3 % 128;
        return str;
    }

    public void setReasonText(String str) {
        int i = secondaryCounter + 17;
        primaryCounter = i % 128;
        this.reasonText = str;
        int i3 = secondaryCounter + 91;
        primaryCounter = i3 % 128;
    }

    public TransactionVoucherData getTransactionVoucherData() {
        // Returns the held object itself, so changes the caller makes through it show in this
        // request. An odd primaryCounter + 3 ends the call before the return.
        int i = primaryCounter + 3;
        secondaryCounter = i % 128;
        TransactionVoucherData transactionVoucherData = this.transactionVoucherData;
        if (i % 2 != 0) {
            int i2 = 45 / 0;
        }
        return transactionVoucherData;
    }

    public void setTransactionVoucherData(TransactionVoucherData transactionVoucherData) {
        // The argument, null included, is stored before the even-parity test on secondaryCounter +
        // 49.
        int i = secondaryCounter + 49;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.transactionVoucherData = transactionVoucherData;
        if (i2 == 0) {
            int i3 = 14 / 0;
        }
        int i4 = primaryCounter + 61;
        secondaryCounter = i4 % 128;
    }

    public String getImeiKsn() {
        // Two checks surround the read. An even secondaryCounter + 5 throws before the field is
        // touched, and an odd primaryCounter + 105 throws after it is read.
        int i = secondaryCounter + 5;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.imeiKsn;
        int i2 = primaryCounter + 105;
        secondaryCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 83 / 0;
        }
        return str;
    }

    public void setImeiKsn(String str) {
        // primaryCounter is read once into i, so both sums below come from the same starting
        // value. The field is set before either check.
        int i = primaryCounter;
        int i2 = i + 65;
        secondaryCounter = i2 % 128;
        int i3 = i2 % 2;
        this.imeiKsn = str;
        if (i3 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i4 = i + 25;
        secondaryCounter = i4 % 128;
        if (i4 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }
}
