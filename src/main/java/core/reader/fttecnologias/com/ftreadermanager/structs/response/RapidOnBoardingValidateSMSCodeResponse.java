/*
 * Carries the result of validating a rapid onboarding SMS code: approval, trace, response code,
 * reason, jack serial, a merchant-creation flag, caller id and country code, and a list of
 * MerchantCategory entries. Each accessor reads one of two static ints shared by all instances and
 * writes sums modulo 128 back into them. Many accessors throw on a fixed parity, so a call's
 * outcome depends on every earlier accessor call in the class.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

import core.reader.fttecnologias.com.ftreadermanager.structs.general.MerchantCategory;

import java.util.ArrayList;
import java.util.List;

public class RapidOnBoardingValidateSMSCodeResponse {

   // Rolling state advanced on every accessor call
   private static int counter;
   private static int backup = 1;

   private boolean approved = false;
   private String systemTrace = "";
   private String responseCode = "";
   private String reasonText = "";
   private String jackSerial = "";
   private boolean allowCreateMerchant = false;
   private String userCallerId = "";
   private String userCallerCountryCode = "";
   /**
    * Starts as an empty ArrayList; the getter and setter pass the reference itself, so caller and
    * object share one list.
    */
   private List<MerchantCategory> robSupportedMerchantCategoryList = new ArrayList<>();

   /**
    * Throws exactly when counter is odd, as 71 + 9 = 80 is even; counter 0 leaves backup 71 and
    * counter 80, and returns.
    */
   public boolean isApproved() {
       int next = counter + 71;
       int state = next % 128;
       backup = state;
       boolean value = this.approved;
       int after = state + 9;
       counter = after % 128;
       if (after % 2 != 0) {
           throw null;
       }
       return value;
   }

   /**
    * The flag is stored first; the call then throws when backup is even, since backup + 45 is then
    * odd.
    */
   public void setApproved(boolean approved) {
       int state = backup;
       int next = state + 49;
       counter = next % 128;
       this.approved = approved;
       int after = state + 45;
       counter = after % 128;
       if (after % 2 != 0) {
           throw null;
       }
   }

   public String getSystemTrace() {
       int state = backup;
       int next = state + 73;
       counter = next % 128;
       String value = this.systemTrace;
       int after = state + 35;
       counter = after % 128;
       if (after % 2 != 0) {
           throw null;
       }
       return value;
   }

   /**
    * Never throws; counter ends at (backup + 83) % 128 because the second write replaces the
    * first.
    */
   public void setSystemTrace(String systemTrace) {
       int state = backup;
       int next = state + 23;
       counter = next % 128;
       this.systemTrace = systemTrace;
       int after = state + 83;
       counter = after % 128;
   }

   public String getResponseCode() {
       int state = counter;
       int next = state + 45;
       backup = next % 128;
       String value = this.responseCode;
       int after = state + 17;
       backup = after % 128;
       if (after % 2 == 0) {
           throw null;
       }
       return value;
   }

   public void setResponseCode(String responseCode) {
       int next = backup + 73;
       int state = next % 128;
       counter = state;
       this.responseCode = responseCode;
       int after = state + 13;
       backup = after % 128;
   }

   public String getReasonText() {
       int state = counter;
       int next = state + 7;
       backup = next % 128;
       String value = this.reasonText;
       int after = state + 27;
       backup = after % 128;
       return value;
   }

   /**
    * Stores the text, then throws when counter is odd, because counter + 29 + 77 = counter + 106
    * keeps counter's parity.
    */
   public void setReasonText(String reasonText) {
       int next = counter + 29;
       int state = next % 128;
       backup = state;
       this.reasonText = reasonText;
       int after = state + 77;
       counter = after % 128;
       if (after % 2 != 0) {
           throw new ArithmeticException("/ by zero");
       }
   }

   /**
    * Both tests fail together: any odd counter throws at the first check, and any even counter
    * passes both.
    */
   public String getJackSerial() {
       int state = counter;
       int next = state + 107;
       backup = next % 128;
       String value = this.jackSerial;
       if (next % 2 == 0) {
           throw new ArithmeticException("/ by zero");
       }
       int after = state + 83;
       backup = after % 128;
       if (after % 2 == 0) {
           throw null;
       }
       return value;
   }

   /**
    * backup ends 152, that is 24, higher modulo 128; an even starting backup throws after the
    * value is stored.
    */
   public void setJackSerial(String jackSerial) {
       int next = backup + 69;
       int state = next % 128;
       counter = state;
       this.jackSerial = jackSerial;
       int after = state + 83;
       backup = after % 128;
       if (after % 2 == 0) {
           throw null;
       }
   }

   /**
    * Never throws; counter is left at (backup + 15) % 128.
    */
   public boolean allowCreateMerchant() {
       int state = backup;
       int next = state + 35;
       counter = next % 128;
       boolean value = this.allowCreateMerchant;
       int after = state + 15;
       counter = after % 128;
       return value;
   }

   public void setAllowCreateMerchant(boolean allowCreateMerchant) {
       int next = backup + 95;
       counter = next % 128;
       int parity = next % 2;
       this.allowCreateMerchant = allowCreateMerchant;
       if (parity != 0) {
           throw null;
       }
   }

   public String getUserCallerId() {
       int next = counter + 117;
       backup = next % 128;
       if (next % 2 == 0) {
           throw null;
       }
       return this.userCallerId;
   }

   public void setUserCallerId(String userCallerId) {
       int next = counter + 49;
       backup = next % 128;
       int parity = next % 2;
       this.userCallerId = userCallerId;
       if (parity == 0) {
           throw null;
       }
   }

   /**
    * Throws when backup is even, as 31 + 107 = 138; backup 1 gives counter 32 and backup 11, and
    * returns.
    */
   public String getUserCallerCountryCode() {
      int next = backup + 31;
      int state = next % 128;
      counter = state;
      String value = this.userCallerCountryCode;
      int after = state + 107;
      backup = after % 128;
      if (after % 2 == 0) {
          throw new ArithmeticException("/ by zero");
      }
      return value;
   }

   /**
    * Never throws; only backup changes, to (counter + 27) % 128.
    */
   public void setUserCallerCountryCode(String userCallerCountryCode) {
       int state = counter;
       int next = state + 41;
       backup = next % 128;
       this.userCallerCountryCode = userCallerCountryCode;
       int after = state + 27;
       backup = after % 128;
   }

   public List<MerchantCategory> getRobSupportedMerchantCategoryList() {
       int next = counter + 111;
       backup = next % 128;
       List<MerchantCategory> value = this.robSupportedMerchantCategoryList;
       if (next % 2 == 0) {
           throw new ArithmeticException("/ by zero");
       }
       return value;
   }

   /**
    * Returns normally exactly when backup is odd, leaving backup at (backup + 74) % 128; the list
    * is stored before either test.
    */
   public void setRobSupportedMerchantCategoryList(List<MerchantCategory> robSupportedMerchantCategoryList) {
      int next = backup + 23;
      int state = next % 128;
      counter = state;
      int parity = next % 2;
      this.robSupportedMerchantCategoryList = robSupportedMerchantCategoryList;
      if (parity != 0) {
          throw null;
      }
      state += 51;
      backup = state % 128;
      if (state % 2 == 0) {
          throw new ArithmeticException("/ by zero");
      }
   }
}
