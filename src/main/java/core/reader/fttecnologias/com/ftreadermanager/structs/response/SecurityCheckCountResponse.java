/*
 * Carries the result of a security check count request: approval, response code, reason, trace, a
 * GeneralSecurityException message and an active-terminal flag. As in the sibling response
 * classes, each accessor shifts two static ints shared by all instances. Many accessors throw
 * depending on the parity of those ints, so outcomes hinge on the sequence of prior calls.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;

public class SecurityCheckCountResponse {

   // Rolling state advanced on every accessor call
   private static int counter;
   private static int backup = 1;

   private boolean approved = false;
   private String responseCode = "";
   private String reasonText = "";
   private String systemTrace = "";
   private GeneralSecurityException securityMessage;
   private boolean activeTerminal;

   /**
    * Starts the message at NONE rather than null and marks the terminal as inactive.
    */
   public SecurityCheckCountResponse() {
      this.securityMessage = GeneralSecurityException.NONE;
      this.activeTerminal = false;
   }

   /**
    * With the initial backup of 1, next is 98, which is even, so the flag returns and counter
    * becomes 98.
    */
   public boolean isApproved() {
       int next = backup + 97;
       counter = next % 128;
       if (next % 2 != 0) {
           throw null;
       }
       return this.approved;
   }

   /**
    * Returns normally exactly when backup is odd, leaving backup 76 higher modulo 128; the flag is
    * stored before either test.
    */
   public void setApproved(boolean approved) {
       int next = backup + 83;
       int state = next % 128;
       counter = state;
       int parity = next % 2;
       this.approved = approved;
       if (parity != 0) {
           throw new ArithmeticException("/ by zero");
       }
       state += 121;
       backup = state % 128;
       if (state % 2 == 0) {
           throw new ArithmeticException("/ by zero");
       }
   }

   /**
    * Throws before reading when backup is even; otherwise counter ends at (backup + 99) % 128.
    */
   public String getReasonText() {
       int state = backup;
       int next = state + 23;
       counter = next % 128;
       if (next % 2 != 0) {
           throw null;
       }
       String value = this.reasonText;
       int after = state + 99;
       counter = after % 128;
       return value;
   }

   public void setReasonText(String reasonText) {
       int next = counter + 111;
       backup = next % 128;
       int parity = next % 2;
       this.reasonText = reasonText;
       if (parity == 0) {
           throw null;
       }
   }

   /**
    * Throws when backup is even, since 69 + 119 = 188 keeps backup's parity; backup ends 60 higher
    * modulo 128.
    */
   public String getResponseCode() {
       int next = backup + 69;
       int state = next % 128;
       counter = state;
       String value = this.responseCode;
       int after = state + 119;
       backup = after % 128;
       if (after % 2 == 0) {
           throw new ArithmeticException("/ by zero");
       }
       return value;
   }

   /**
    * Stores the code, then throws when counter is odd, since counter + 109 is then even.
    */
   public void setResponseCode(String responseCode) {
       int state = counter;
       int next = state + 33;
       backup = next % 128;
       this.responseCode = responseCode;
       int after = state + 109;
       backup = after % 128;
       if (after % 2 == 0) {
           throw new ArithmeticException("/ by zero");
       }
   }

   /**
    * Never throws; counter ends 51 + 69 = 120 higher modulo 128.
    */
   public String getSystemTrace() {
       int next = counter + 51;
       int state = next % 128;
       backup = state;
       String value = this.systemTrace;
       int after = state + 69;
       counter = after % 128;
       return value;
   }

   public void setSystemTrace(String systemTrace) {
       int state = backup;
       int next = state + 29;
       counter = next % 128;
       int parity = next % 2;
       this.systemTrace = systemTrace;
       if (parity != 0) {
           throw new ArithmeticException("/ by zero");
       }
       int after = state + 5;
       counter = after % 128;
       if (after % 2 != 0) {
           throw null;
       }
   }

    /**
     * Passes both tests exactly when backup is odd; backup 1 gives counter 88 and backup 111, and
     * returns.
     */
    public GeneralSecurityException getSecurityMessage() {
        int next = backup + 87;
        int state = next % 128;
        counter = state;
        if (next % 2 != 0) {
            throw null;
        }
        GeneralSecurityException value = this.securityMessage;
        state += 23;
        backup = state % 128;
        if (state % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return value;
    }

    /**
     * Never throws; backup ends at (counter + 95) % 128.
     */
    public void setSecurityMessage(GeneralSecurityException securityMessage) {
        int state = counter;
        int next = state + 71;
        backup = next % 128;
        this.securityMessage = securityMessage;
        int after = state + 95;
        backup = after % 128;
    }

   public boolean isActiveTerminal() {
       int next = counter + 9;
       backup = next % 128;
       if (next % 2 == 0) {
           throw null;
       }
       return this.activeTerminal;
    }

    /**
     * Stores the flag, then throws when counter is odd, since counter + 35 is then even.
     */
    public void setActiveTerminal(boolean activeTerminal) {
       int state = counter;
       int next = state + 119;
       backup = next % 128;
       this.activeTerminal = activeTerminal;
       int after = state + 35;
       backup = after % 128;
       if (after % 2 == 0) {
           throw null;
       }
    }
}
