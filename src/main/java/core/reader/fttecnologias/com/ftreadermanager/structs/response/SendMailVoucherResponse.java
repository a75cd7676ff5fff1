/*
 * Carries the result of mailing a voucher: approval, trace, response code, reason text and jack
 * serial. Accessors share two static ints across all instances and advance them modulo 128. Every
 * accessor except getJackSerial can throw based on the parity of those ints, so call order across
 * instances decides which calls return.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class SendMailVoucherResponse {

    // Rolling state advanced on every accessor call
    private static int counter = 1;
    private static int backup;

   private boolean approved = false;
   private String systemTrace = "";
   private String responseCode = "";
   private String reasonText = "";
   private String jackSerial = "";

   /**
    * With the initial backup of 0, next is 51, which is odd, so the flag returns; backup then ends
    * at 51 + 73 = 124.
    */
   public boolean isApproved() {
       int next = backup + 51;
       int state = next % 128;
       counter = state;
       if (next % 2 == 0) {
           throw null;
       }
       boolean value = this.approved;
       state += 73;
       backup = state % 128;
       return value;
   }

   /**
    * Stores the flag, then throws when counter is even; otherwise counter ends 101 + 51 = 152,
    * that is 24, higher modulo 128.
    */
   public void setApproved(boolean approved) {
       int next = counter + 101;
       int state = next % 128;
       backup = state;
       int parity = next % 2;
       this.approved = approved;
       if (parity != 0) {
           throw null;
       }
       state += 51;
       counter = state % 128;
    }

   public String getSystemTrace() {
      int next = counter + 9;
      int state = next % 128;
      backup = state;
      String value = this.systemTrace;
      int after = state + 37;
      counter = after % 128;
      if (after % 2 == 0) {
          throw null;
      }
      return value;
   }

    /**
     * backup ends 114 higher modulo 128 (121 + 121 = 242), and the call throws after storing when
     * backup starts odd.
     */
    public void setSystemTrace(String systemTrace) {
      int next = backup + 121;
      int state = next % 128;
      counter = state;
      this.systemTrace = systemTrace;
      int after = state + 121;
      backup = after % 128;
      if (after % 2 != 0) {
          throw null;
      }
    }

   /**
    * Both tests agree: an even counter throws at the first, and an odd counter passes both and
    * ends 96 higher.
    */
   public String getResponseCode() {
       int next = counter + 21;
       int state = next % 128;
       backup = state;
       if (next % 2 != 0) {
           throw null;
       }
       String value = this.responseCode;
       state += 75;
       counter = state % 128;
       if (state % 2 == 0) {
           throw null;
       }
       return value;
    }

   /**
    * Returns normally exactly when backup is even, leaving backup 117 + 67 = 184, that is 56,
    * higher modulo 128.
    */
   public void setResponseCode(String responseCode) {
       int next = backup + 117;
       int state = next % 128;
       counter = state;
       int parity = next % 2;
       this.responseCode = responseCode;
       if (parity == 0) {
           throw null;
       }
       state += 67;
       backup = state % 128;
       if (state % 2 != 0) {
           throw new ArithmeticException("/ by zero");
       }
    }

   /**
    * Throws when backup is odd, since backup + 107 is then even.
    */
   public String getReasonText() {
       int next = backup + 107;
       counter = next % 128;
       if (next % 2 == 0) {
           throw null;
       }
       return this.reasonText;
    }

   public void setReasonText(String reasonText) {
       int next = counter + 17;
       backup = next % 128;
       int parity = next % 2;
       this.reasonText = reasonText;
       if (parity != 0) {
           throw null;
       }
    }

   /**
    * Never throws, and since 67 + 61 = 128, counter ends where it began; only backup changes, to
    * (counter + 67) % 128.
    */
   public String getJackSerial() {
       int next = counter + 67;
       int state = next % 128;
       backup = state;
       String value = this.jackSerial;
       int after = state + 61;
       counter = after % 128;
       return value;
      }

   /**
    * Throws after storing when backup is odd, as backup + 117 is then even.
    */
   public void setJackSerial(String jackSerial) {
       int next = backup + 117;
       counter = next % 128;
       int parity = next % 2;
       this.jackSerial = jackSerial;
       if (parity == 0) {
           throw null;
       }
    }
}
