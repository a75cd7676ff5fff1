/*
 * Holds one transaction history entry as public fields and turns its raw card and host values into
 * display form. The no-argument constructor sets every string to "", the amount to zero and the
 * loyalty flag to false. The seven-argument constructor fills only the card, code, date,
 * reference, amount and type fields. formatData then rewrites several of those fields in place for
 * display.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;

public class HistoryItem {
    // Rolling state counters updated by the formatting methods
    private static int formatIndex;
    private static int formatStep = 1;
    public String _authorizationCode;
    public double _amountNumber;
    public String _lastFourDigits;
    public String _processingCode;
    public String _dateTimeOfTransaction;
    public String _mainReferenceValue;
    public String _transactionAmount;
    public String _transactionType;
    public String _terminalID;
    public String _commerceID;
    public String _posEntryMode;
    public String _quotas;
    public String _extrafinancingQuotas;
    public boolean _isLoyalty;
    public String _currencyCodeTransaction;
    public String _currencyCode3Transaction;
    public String _systemTraceNumber;
    public String _id;

    public HistoryItem(){
        this._id = "";
        this._amountNumber = 0.0;
        this._lastFourDigits = "";
        this._processingCode = "";
        this._authorizationCode= "";
        this._dateTimeOfTransaction= "";
        this._mainReferenceValue= "";
        this._transactionAmount= "";
        this._transactionType= "";
        this._terminalID  = "";
        this._commerceID= "";
        this._posEntryMode= "";
        this._quotas= "";
        this._extrafinancingQuotas= "";
        this._isLoyalty = false;
        this._currencyCodeTransaction= "";
        this._systemTraceNumber= "";
        this._currencyCode3Transaction= "";
    }

    /**
     * Fields this constructor does not assign, such as _terminalID, _quotas and the currency
     * codes, keep Java's default of null rather than "". The retrieval reference number becomes
     * both _id and _mainReferenceValue.
     */
    public HistoryItem(String lastFourDigitsPan,
                       String processingCode,
                       String authorizationCode,
                       String dateTimeOfTransaction,
                       String retrievalReferenceNumber,
                       String transactionAmount,
                       String transactionType){
        this._id = retrievalReferenceNumber;
        // Double.parseDouble throws NumberFormatException for text such as "12,50" and
        // NullPointerException for null. formatData, by contrast, swaps the comma for a dot first.
        this._amountNumber = Double.parseDouble(transactionAmount);
        this._lastFourDigits = lastFourDigitsPan;
        this._processingCode = processingCode;
        this._authorizationCode = authorizationCode;
        this._dateTimeOfTransaction = dateTimeOfTransaction;
        this._mainReferenceValue = retrievalReferenceNumber;
        this._transactionAmount = transactionAmount;
        this._transactionType = transactionType;
    }

    /**
     * Run this once per item: a second call prepends the mask again and passes the already
     * reformatted date back through formatDate.
     */
    public void formatData(){
        this._id = this._mainReferenceValue;
        // The amount is parsed before _transactionAmount is rewritten further down, so it reads
        // the raw amount; "12,50" becomes 12.5.
        this._amountNumber = Double.parseDouble(this._transactionAmount.replace(",","."));
        this._lastFourDigits = "**** **** **** " + this._lastFourDigits;
        this._dateTimeOfTransaction = this.formatDate(this._dateTimeOfTransaction);
        this._mainReferenceValue = this._mainReferenceValue;
        this._transactionAmount = CustomUtils.obfuscateAmount(this._transactionAmount);
        if (!CustomUtils.isBlank(this._quotas)) {
            int i = formatIndex + 5;
            formatStep = i % 128;
            this._quotas = this._quotas;
            int i3 = formatIndex + 73;
            formatStep = i3 % 128;
        }
    }

    /**
     * Expects at least ten characters laid out as month, day, hour, minute and second, two digits
     * each. For example, "0315142530" yields "15|03 14:25:30", and a shorter input makes substring
     * throw StringIndexOutOfBoundsException.
     */
    private String formatDate(String val) {
        String month = val.substring(0, 2);
        String day = val.substring(2, 4);
        String monthDay = day + "|" + month;
        String hour = val.substring(4, 6);
        String minute = val.substring(6, 8);
        String second = val.substring(8, 10);
        String hourMinute = hour + ":" + minute + ":" + second;
        String dateTime = monthDay + " " + hourMinute;
        int i = formatIndex + 59;
        formatStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return dateTime;
    }
}
