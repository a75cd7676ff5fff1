/*
 * Holds the data for one payment-card transaction voucher as a mutable bean: approval flags, card
 * data, amounts, tax figures and host response details, each reached through a getter and setter
 * pair. Each accessor also writes to one or both of two static integer counters, computing each
 * from the other plus a fixed offset modulo 128. The counters are shared by all instances, so a
 * call on one voucher changes the values seen by any other. No accessor validates its input, and
 * no call order is required.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.ftreadermanager.enums.AuthorizationType;

/**
 * Setters store the argument exactly as given, so passing null to a String or enum setter makes
 * the matching getter return null afterwards, even though every field starts non-null.
 */
public class TransactionVoucherData {

	private boolean transactionApproved = false; // bool: transaction approved ?
	private boolean transactionReversed = false; // bool: transaction reversed ?
	/**
	 * Unlike the other flags this one starts true, so a voucher that never has setSignatureNeeded
	 * called still reports that a signature is needed.
	 */
	private boolean signatureNeeded = true;
	private boolean transactionOfflineApproved = false; // bool: transaction
														// offline approved ?
	private AuthorizationType authorizationType = AuthorizationType.NONE;
	
	private String cardAID = ""; // aid string
	private String cardLabel = ""; // chip label string
	private String cardholderName = "";
	private int quotas = 0; // int: quotas number
	private String cardTSI = ""; // string: card terminal status information
	private String cardApplicationCryptogram = ""; // string: card application cryptogram
	private String cardObfPAN = ""; // string: card primary account number
	private double transactionAmount = 0; // double: amount transferred
	private String posEntryMode = ""; // string: card transaction type
	private String authorizationId = ""; // string: authorization id
	private String cardAcquirerName = ""; // string: card transaction acquirer name
	private String cardAcquirerId = ""; // string: card transaction acquirer id
	private String terminalId = ""; // string: authorization terminal id
	private String systemTrace = ""; // string: authorization systemtrace
	private String batchNumber = ""; // transaction batch number
	private String referenceNumber = ""; // string: transaction reference
	private String transactionDateTime = ""; // string: transaction date	
	private String transactionCurrencyCode = ""; // string: transaction currency code
	/**
	 * Separate from transactionCurrencyCode: setting either one leaves the other unchanged, so
	 * callers must fill both if both are read.
	 */
	private String transactionCurrencyCode3 = "";
	private String responseCode = ""; // string: transaction response code
	
	private String reasonText = ""; // String: transaction reason text
	private String responseCodeDescription = ""; // string: response code description	
	private String globalPosition="";
	private String CTQ="";
	/**
	 * Not derived from the tax amounts: setting taxAmount to a non-zero value does not switch this
	 * flag on, and setTransactionWithTax does not touch any amount.
	 */
	private boolean isTransactionWithTax = false;
	/**
	 * The 0f float literals widen to 0.0 doubles. No relation between the amounts is enforced, so
	 * setting baseAmount to 100 and taxAmount to 19 leaves transactionAmount at whatever was last
	 * stored.
	 */
	private double baseAmount = 0f;
	private double taxAmount = 0f;
	private double taxAmountDiscounted = 0f;
	private double taxAmountDiscount = 0f;
	/**
	 * Independent of quotas; setExtrafinancing writes only this field, so changing one count never
	 * adjusts the other.
	 */
	private int extrafinancing = 0;
	private boolean isLoyaltyTransaction = false;
	private double miscellaneousAmount = 0f;
	// rolling counters updated on every accessor call
	private static int sequence = 1;
    /**
     * Starts at the int default of 0. Each update adds an offset of at most 125 to a value in
     * 0..127 and takes the remainder mod 128, so both counters stay within 0..127 and the sum
     * never overflows.
     */
    private static int sequenceBuilder;

	public boolean isTransactionApproved() {
		// Worked example from the initial state (sequence 1, sequenceBuilder 0): this line sets
		// sequence to (0+117)%128 = 117 and the next update sets it to (0+23)%128 = 23, so only
		// the second write survives.
		sequence=(sequenceBuilder+117)%128;
		// The field is copied into a local between the two counter updates, and that copy is what
		// gets returned, so the counters never affect the result.
		boolean transactionApproved=this.transactionApproved;
		sequence=(sequenceBuilder+23)%128;
        return transactionApproved;
    }

    public void setTransactionApproved(boolean p_Value) {
		// Setters run in the opposite direction to this getter, deriving sequenceBuilder from
		// sequence. With sequence at 23, this gives (23+85)%128 = 108, then the later line gives
		// (23+45)%128 = 68.
		sequenceBuilder=(sequence+85)%128;
        this.transactionApproved = p_Value;
		sequenceBuilder=(sequence+45)%128;
    }

    public boolean isTransactionReversed() {
		sequence=(sequenceBuilder+3)%128;
		boolean transactionReversed=this.transactionReversed;
		sequenceBuilder=(sequence+97)%128;
        return transactionReversed;
    }

    public void setTransactionReversed(boolean p_Value) {
		// Only one counter update here: (sequence+95)%128 is written to sequenceBuilder before the
		// flag is stored.
		sequenceBuilder=(sequence+95)%128;
        this.transactionReversed = p_Value;
    }

    public boolean isSignatureNeeded() {
		// Both updates read sequence and write sequenceBuilder, so the first write is overwritten
		// by (sequence+73)%128 before the method returns.
		sequenceBuilder=(sequence+55)%128;
		boolean signatureNeeded=this.signatureNeeded;
		sequenceBuilder=(sequence+73)%128;
        return signatureNeeded;
    }

    /**
     * The parameter has the same name as the field, which is why the assignment needs this. to
     * reach the field.
     */
    public void setSignatureNeeded(boolean signatureNeeded) {
		sequenceBuilder=(sequence+121)%128;
        this.signatureNeeded = signatureNeeded;
		sequenceBuilder=(sequence+111)%128;
    }

    public boolean isTransactionOfflineApproved() {
		// With sequenceBuilder at 0, this sets sequence to 85 and then returns the flag directly
		// without taking a local copy.
		sequence=(sequenceBuilder+85)%128;
        return transactionOfflineApproved;
    }

    public void setTransactionOfflineApproved(boolean p_Value) {
		sequenceBuilder=(sequence+11)%128;
        this.transactionOfflineApproved = p_Value;
		sequence=(sequenceBuilder+43)%128;
    }
    
    public AuthorizationType getAuthorizationType() {
        // Getters differ in which counter they write. This one updates sequenceBuilder from
        // sequence, while isTransactionOfflineApproved updates sequence from sequenceBuilder.
        sequenceBuilder=(sequence+83)%128;
        return authorizationType;
    }

    public void setAuthorizationType(AuthorizationType p_Value) {
        sequenceBuilder=(sequence+57)%128;
        this.authorizationType = p_Value;
		sequenceBuilder=(sequence+29)%128;
    }
    
    public String getCardAID() {
		sequenceBuilder=(sequence+7)%128;
		String cardAID=this.cardAID;
		sequenceBuilder=(sequence+23)%128;
        return cardAID;
    }

    public void setCardAID(String p_Value) {
		// The counter write happens before the assignment, so the stored value is in place once
		// the method returns, whatever the counters hold.
		sequence=(sequenceBuilder+105)%128;
        this.cardAID = p_Value;		
    }


    public String getCardLabel() {
		sequenceBuilder=(sequence+69)%128;
		String cardLabel=this.cardLabel;
		sequenceBuilder=(sequence+93)%128;
        return cardLabel;
    }

    public void setCardLabel(String p_Value) {
		sequenceBuilder=(sequence+61)%128;
        this.cardLabel = p_Value;
    }

    public String getCardholderName() {
		sequence=(sequenceBuilder+113)%128;
		String cardholderName=this.cardholderName;
		sequence=(sequenceBuilder+69)%128;
        return cardholderName;
    }

    public void setCardholderName(String p_Value) {
		sequence=(sequenceBuilder+11)%128;
        this.cardholderName = p_Value;
		sequenceBuilder=(sequence+117)%128;
    }

    /**
     * Returns the stored count unchanged; nothing here checks that it is positive or within any
     * range.
     */
    public int getQuotas() {
		sequence=(sequenceBuilder+19)%128;
		int quotas=this.quotas;
		sequenceBuilder=(sequence+123)%128;
        return quotas;
    }

    public void setQuotas(int p_Value) {
		sequence=(sequenceBuilder+107)%128;
        this.quotas = p_Value;
		sequence=(sequenceBuilder+5)%128;
    }

    public String getCardTSI() {
		sequence=(sequenceBuilder+101)%128;
		String cardTSI=this.cardTSI;
		sequence=(sequenceBuilder+23)%128;
        return cardTSI;
    }

    public void setCardTSI(String p_Value) {
		sequenceBuilder=(sequence+33)%128;
        this.cardTSI = p_Value;
		sequenceBuilder=(sequence+1)%128;
    }
    
    public String getCardApplicationCryptogram() {
		sequenceBuilder=(sequence+51)%128;
		String cardApplicationCryptogram=this.cardApplicationCryptogram;
		sequence=(sequenceBuilder+53)%128;
        return cardApplicationCryptogram;
    }

    public void setCardApplicationCryptogram(String p_Value) {
		sequence=(sequenceBuilder+31)%128;
        this.cardApplicationCryptogram = p_Value;
    }

    public String getCardObfPAN() {
		sequenceBuilder=(sequence+109)%128;
		String cardObfPAN=this.cardObfPAN;
		sequenceBuilder=(sequence+37)%128;
        return cardObfPAN;
    }

    public void setCardObfPAN(String p_Value) {
		// Both updates read sequenceBuilder, so sequence ends as (sequenceBuilder+17)%128. For
		// sequenceBuilder 10, the result is 27.
		sequence=(sequenceBuilder+109)%128;
        this.cardObfPAN = p_Value;
		sequence=(sequenceBuilder+17)%128;
    }

    public double getTransactionAmount() {
		sequence=(sequenceBuilder+49)%128;
		double transactionAmount=this.transactionAmount;
		sequenceBuilder=(sequence+65)%128;
        return transactionAmount;
    }

    /**
     * The amount is stored as a double without rounding, so a value such as 10.005 is returned
     * exactly as the nearest double that was passed in.
     */
    public void setTransactionAmount(double p_Value) {
		sequenceBuilder=(sequence+77)%128;
        this.transactionAmount = p_Value;
		sequence=(sequenceBuilder+27)%128;
    }
    
    public String getPosEntryMode() {
		sequenceBuilder=(sequence+99)%128;
		String posEntryMode=this.posEntryMode;
		sequence=(sequenceBuilder+77)%128;
        return posEntryMode;
    }

    public void setPosEntryMode(String p_Value) {
		sequenceBuilder=(sequence+111)%128;
        this.posEntryMode = p_Value;
		sequenceBuilder=(sequence+47)%128;
    }
    
    public String getAuthorizationId() {
		sequenceBuilder=(sequence+77)%128;
		String authorizationId=this.authorizationId;
		sequence=(sequenceBuilder+55)%128;
        return authorizationId;
    }

    public void setAuthorizationId(String p_Value) {
		sequenceBuilder=(sequence+113)%128;
        this.authorizationId = p_Value;
    }
    
    public String getCardAcquirerName() {
		sequenceBuilder=(sequence+43)%128;
		String cardAcquirerName=this.cardAcquirerName;
		sequenceBuilder=(sequence+29)%128;
        return cardAcquirerName;
    }

    public void setCardAcquirerName(String p_Value) {
		sequence=(sequenceBuilder+65)%128;
        this.cardAcquirerName = p_Value;
		sequenceBuilder=(sequence+67)%128;
    }
    
    public String getCardAcquirerId() {
		sequence=(sequenceBuilder+11)%128;
		String cardAcquirerId=this.cardAcquirerId;
		sequenceBuilder=(sequence+79)%128;
        return cardAcquirerId;
    }

    public void setCardAcquirerId(String p_Value) {
		sequence=(sequenceBuilder+25)%128;
        this.cardAcquirerId = p_Value;		
    }
    
    public String getTerminalId() {
		sequenceBuilder=(sequence+5)%128;
		String terminalId=this.terminalId;
		sequence=(sequenceBuilder+47)%128;
        return terminalId;
    }

    public void setTerminalId(String p_Value) {
		sequence=(sequenceBuilder+61)%128;
        this.terminalId = p_Value;		
		sequenceBuilder=(sequence+123)%128;
    }
    
    public String getSystemTrace() {
		sequenceBuilder=(sequence+79)%128;
		String systemTrace=this.systemTrace;
		sequence=(sequenceBuilder+99)%128;
        return systemTrace;
    }

    public void setSystemTrace(String p_Value) {
		sequenceBuilder=(sequence+87)%128;
        this.systemTrace = p_Value;
		sequence=(sequenceBuilder+15)%128;
    }
    
    /**
     * Returns the field directly after a single counter update, unlike most getters that take a
     * local copy between two updates.
     */
    public String getBatchNumber() {
		sequence=(sequenceBuilder+9)%128;
        return batchNumber;		
    }

    public void setBatchNumber(String p_Value) {
		sequence=(sequenceBuilder+5)%128;
        this.batchNumber = p_Value;		
    }

    public String getReferenceNumber() {
		sequence=(sequenceBuilder+47)%128;
		String referenceNumber=this.referenceNumber;
		sequence=(sequenceBuilder+61)%128;
        return referenceNumber;
    }

    public void setReferenceNumber(String p_Value) {
		sequenceBuilder=(sequence+101)%128;
        this.referenceNumber = p_Value;
		sequence=(sequenceBuilder+31)%128;
    }

    public String getTransactionDateTime() {
		sequenceBuilder=(sequence+45)%128;
		String transactionDateTime=this.transactionDateTime;
		sequence=(sequenceBuilder+101)%128;
        return transactionDateTime;
    }

    public void setTransactionDateTime(String p_Value) {
		sequenceBuilder=(sequence+5)%128;
        this.transactionDateTime = p_Value;
		sequenceBuilder=(sequence+123)%128;
    }

    public String getTransactionCurrencyCode() {
		sequenceBuilder=(sequence+23)%128;
		String transactionCurrencyCode=this.transactionCurrencyCode;
		sequence=(sequenceBuilder+107)%128;
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyCode(String p_Value) {
		// Writes only transactionCurrencyCode; the three-character variant below has its own
		// setter.
		sequence=(sequenceBuilder+107)%128;
        this.transactionCurrencyCode = p_Value;
    }


    public String getTransactionCurrencyCode3() {
		sequence=(sequenceBuilder+81)%128;
		String transactionCurrencyCode3=this.transactionCurrencyCode3;
		sequence=(sequenceBuilder+21)%128;
        return transactionCurrencyCode3;
    }

    public void setTransactionCurrencyCode3(String p_Value) {
		sequence=(sequenceBuilder+5)%128;
        this.transactionCurrencyCode3 = p_Value;
		sequenceBuilder=(sequence+35)%128;
    }

    /**
     * If setResponseCode was never called, this returns the empty string from the initialiser, not
     * null.
     */
    public String getResponseCode() {
		sequenceBuilder=(sequence+79)%128;
        return responseCode;		
    }

    public void setResponseCode(String p_Value) {
        sequenceBuilder=(sequence+21)%128;
        this.responseCode = p_Value;		
		sequenceBuilder=(sequence+119)%128;
    }

    public String getReasonText() {
		sequenceBuilder=(sequence+109)%128;
		String reasonText=this.reasonText;
		sequence=(sequenceBuilder+53)%128;
        return reasonText;
    }

    public void setReasonText(String p_Value) {
		sequenceBuilder=(sequence+125)%128;
        this.reasonText = p_Value;		
		sequenceBuilder=(sequence+37)%128;
    }

    public String getResponseCodeDescription() {
		sequence=(sequenceBuilder+21)%128;
		String responseCodeDescription=this.responseCodeDescription;
		sequenceBuilder=(sequence+79)%128;
        return responseCodeDescription;
    }

    public void setResponseCodeDescription(String p_Value) {
		sequenceBuilder=(sequence+93)%128;
        this.responseCodeDescription = p_Value;
		sequenceBuilder=(sequence+119)%128;
    }

    public String getGlobalPosition() {
		sequence=(sequenceBuilder+61)%128;
        return globalPosition;
    }

    /**
     * Both updates write sequence from sequenceBuilder, so sequence ends as
     * (sequenceBuilder+25)%128.
     */
    public void setGlobalPosition(String p_Value) {
		sequence=(sequenceBuilder+95)%128;
        this.globalPosition = p_Value;
		sequence=(sequenceBuilder+25)%128;
    }
    
    /**
     * The field is named CTQ in upper case; the local and the setter parameter use cTQ, which
     * differs only by case.
     */
    public String getCTQ() {
    	sequenceBuilder=(sequence+23)%128;
		String cTQ=CTQ;
		sequenceBuilder=(sequence+121)%128;
        return cTQ;
    }

    /**
     * Because the parameter cTQ and the field CTQ have different names, the plain assignment CTQ =
     * cTQ reaches the field without this.
     */
    public void setCTQ(String cTQ) {
		sequence=(sequenceBuilder+3)%128;
        CTQ = cTQ;		
		sequenceBuilder=(sequence+27)%128;
    }
    
    public boolean isTransactionWithTax() {
		sequenceBuilder=(sequence+51)%128;
        return isTransactionWithTax;
    }

    /**
     * The setter drops the is prefix of the field name; it stores the flag and moves only
     * sequenceBuilder.
     */
    public void setTransactionWithTax(boolean p_Value) {
		sequenceBuilder=(sequence+125)%128;
        this.isTransactionWithTax = p_Value;
    }

    public double getBaseAmount() {
		sequenceBuilder=(sequence+59)%128;
		double baseAmount=this.baseAmount;
		sequence=(sequenceBuilder+107)%128;
        return baseAmount;
    }

    public void setBaseAmount(double p_Value) {
		sequenceBuilder=(sequence+85)%128;
        this.baseAmount = p_Value;
		sequence=(sequenceBuilder+103)%128;
    }

    public double getTaxAmount() {
		sequenceBuilder=(sequence+5)%128;
		double taxAmount=this.taxAmount;
		sequence=(sequenceBuilder+117)%128;
        return taxAmount;
    }

    public void setTaxAmount(double p_Value) {
		sequenceBuilder=(sequence+125)%128;
        this.taxAmount = p_Value;
    }

    /**
     * This field is separate from taxAmountDiscount below; the two names differ only in their
     * ending, and each accessor pair touches its own field.
     */
    public double getTaxAmountDiscounted() {
		sequence=(sequenceBuilder+91)%128;
        return taxAmountDiscounted;
    }

    public void setTaxAmountDiscounted(double p_Value) {
		sequence=(sequenceBuilder+83)%128;
        this.taxAmountDiscounted = p_Value;
		sequenceBuilder=(sequence+89)%128;
    }
    
	public double getTaxAmountDiscount() {
		sequence=(sequenceBuilder+87)%128;
		double taxAmountDiscount=this.taxAmountDiscount;
		sequence=(sequenceBuilder+77)%128;
        return taxAmountDiscount;
    }

    /**
     * The parameter is named discountTaxAmount but is stored in taxAmountDiscount, not in
     * taxAmountDiscounted.
     */
    public void setTaxAmountDiscount(double discountTaxAmount) {
		sequenceBuilder=(sequence+71)%128;
        this.taxAmountDiscount = discountTaxAmount;
		sequenceBuilder=(sequence+95)%128;
    }
    
    public int getExtrafinancing() {
		sequence=(sequenceBuilder+117)%128;
		int extrafinancing=this.extrafinancing;
		sequence=(sequenceBuilder+111)%128;
        return extrafinancing;
    }

    /**
     * The parameter is named extraquotas but is stored in extrafinancing; quotas is left
     * unchanged.
     */
    public void setExtrafinancing(int extraquotas) {
		sequence=(sequenceBuilder+89)%128;
        this.extrafinancing = extraquotas;
		sequence=(sequenceBuilder+31)%128;
    }

	public boolean isLoyaltyTransaction() {
		sequenceBuilder=(sequence+59)%128;
		boolean isLoyaltyTransaction=this.isLoyaltyTransaction;
		sequenceBuilder=(sequence+115)%128;
		return isLoyaltyTransaction;
	}

	/**
	 * The parameter shadows the field of the same name, so this. is required; a bare assignment
	 * would only write the parameter back to itself.
	 */
	public void setLoyaltyTransaction(boolean isLoyaltyTransaction) {
		sequenceBuilder=(sequence+105)%128;
		this.isLoyaltyTransaction = isLoyaltyTransaction;
	}

	/**
	 * With sequenceBuilder 0, sequence becomes 27 and then 117 before the stored amount is
	 * returned.
	 */
	public double getMiscellaneousAmount() {
		sequence=(sequenceBuilder+27)%128;
		double miscellaneousAmount=this.miscellaneousAmount;
		sequence=(sequenceBuilder+117)%128;
		return miscellaneousAmount;
		
	}

	/**
	 * The parameter shadows the field, so the assignment needs this. to store the amount. The last
	 * update leaves sequence at (sequenceBuilder+121)%128.
	 */
	public void setMiscellaneousAmount(double miscellaneousAmount) {
		sequence=(sequenceBuilder+23)%128;
		this.miscellaneousAmount = miscellaneousAmount;
		
		sequence=(sequenceBuilder+121)%128;
	}
    
    
}
