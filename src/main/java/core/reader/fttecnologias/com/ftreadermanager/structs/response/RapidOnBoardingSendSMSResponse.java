/*
 * Carries the result of a rapid onboarding SMS send: an approval flag plus text fields for trace,
 * response code, reason, jack serial, caller id and caller country code. Every accessor also
 * advances two static ints shared by all instances. Many accessors throw a NullPointerException
 * (via throw null) or an ArithmeticException depending on the parity of that state. So whether a
 * call returns depends on the order of all earlier accessor calls across every instance, not on
 * the object's own data.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class RapidOnBoardingSendSMSResponse {

   // Rolling state advanced on every accessor call
   private static int counter = 1;
   /**
    * Both statics are written only as sums modulo 128, so they stay within 0..127.
    */
   private static int backup;

   private boolean approved = false;
   private String systemTrace = "";
   private String responseCode = "";
   private String reasonText = "";
   private String jackSerial = "";
   private String userCallerId = "";
   private String userCallerCountryCode = "";

   /**
    * With the initial counter of 1, next is 2, so backup becomes 2 and the flag is returned;
    * counter itself is not moved here.
    */
   public boolean isApproved() {
       int next = counter + 1;
       backup = next % 128;
       if (next % 2 != 0) {
           throw null;
       }
       return this.approved;
   }

   /**
    * The flag is stored before the parity test, so it is kept even when the call throws; starting
    * from backup 0, next is 35, which is odd, so there is no throw.
    */
   public void setApproved(boolean approved) {
       int next = backup + 35;
       counter = next % 128;
       int parity = next % 2;
       this.approved = approved;
       if (parity == 0) {
           throw null;
       }
   }

   /**
    * Returns only when counter is odd, because 105 is odd; the second write (counter + 65)
    * replaces the first in backup.
    */
   public String getSystemTrace() {
      int state = counter;
      int next = state + 105;
      backup = next % 128;
      String value = this.systemTrace;
      if (next % 2 != 0) {
          throw new ArithmeticException("/ by zero");
      }
      int after = state + 65;
      backup = after % 128;
      return value;
   }

   /**
    * Both checks pass exactly when counter is odd; for an even counter the value is already stored
    * when the exception is raised.
    */
   public void setSystemTrace(String systemTrace) {
      int state = counter;
      int next = state + 47;
      backup = next % 128;
      int parity = next % 2;
      this.systemTrace = systemTrace;
      if (parity != 0) {
          throw new ArithmeticException("/ by zero");
      }
      int after = state + 83;
      backup = after % 128;
      if (after % 2 != 0) {
          throw null;
      }
   }

   public String getResponseCode() {
      int next = backup + 39;
      counter = next % 128;
      if (next % 2 == 0) {
          throw null;
      }
      return this.responseCode;
   }

   public void setResponseCode(String responseCode) {
       int next = backup + 85;
       int state = next % 128;
       counter = state;
       int parity = next % 2;
       this.responseCode = responseCode;
       if (parity == 0) {
           throw null;
       }
       state += 3;
       backup = state % 128;
   }

   /**
    * Since 35 + 93 = 128, backup ends where it began and the call throws exactly when backup is
    * odd; backup 0 gives counter 35 and returns.
    */
   public String getReasonText() {
       int next = backup + 35;
       int state = next % 128;
       counter = state;
       String value = this.reasonText;
       int after = state + 93;
       backup = after % 128;
       if (after % 2 != 0) {
           throw null;
       }
       return value;
   }

   /**
    * Never throws; backup moves by 97 + 99 = 196, that is by 68 modulo 128.
    */
   public void setReasonText(String reasonText) {
       int next = backup + 97;
       int state = next % 128;
       counter = state;
       this.reasonText = reasonText;
       int after = state + 99;
       backup = after % 128;
   }

   public String getJackSerial() {
       int next = backup + 111;
       int state = next % 128;
       counter = state;
       String value = this.jackSerial;
       int after = state + 93;
       backup = after % 128;
       if (after % 2 != 0) {
           throw null;
       }
       return value;
   }

   public void setJackSerial(String jackSerial) {
       int next = backup + 59;
       counter = next % 128;
       int parity = next % 2;
       this.jackSerial = jackSerial;
       if (parity == 0) {
           throw null;
       }
   }

   /**
    * Never throws and leaves backup at (counter + 31) % 128, since the second write replaces the
    * first.
    */
   public String getUserCallerId() {
       int next = counter + 37;
       backup = next % 128;
       String value = this.userCallerId;
       int after = counter + 31;
       backup = after % 128;
       return value;
   }

   public void setUserCallerId(String userCallerId) {
       int state = RapidOnBoardingSendSMSResponse.counter;
       int next = state + 39;
       RapidOnBoardingSendSMSResponse.backup = next % 128;
       this.userCallerId = userCallerId;
       int after = state + 101;
       RapidOnBoardingSendSMSResponse.backup = after % 128;
   }

    public String getUserCallerCountryCode() {
       int state = backup;
       int next = state + 79;
       counter = next % 128;
       if (next % 2 == 0) {
           throw null;
       }
       String value = this.userCallerCountryCode;
       int after = state + 19;
       counter = after % 128;
       if (after % 2 == 0) {
           throw null;
       }
       return value;
    }

    /**
     * Never throws; counter ends 72 higher modulo 128, via backup = counter + 9 and then + 63.
     */
    public void setUserCallerCountryCode(String userCallerCountryCode) {
       int next = counter + 9;
       int state = next % 128;
       backup = state;
       this.userCallerCountryCode = userCallerCountryCode;
       int after = state + 63;
       counter = after % 128;
    }

}
