/*
 * Carries the results of reading a card: the chosen identifier and label, PAN bytes and string
 * pieces, track and ICC strings, expiry, PIN, fallback, signature and offline flags, and a
 * language preference string. Callers fill it through setters and read it back through getters,
 * and no accessor reads another field, so calls may come in any order. Every accessor also moves
 * two static counters shared by all instances, and many then test the parity of the new value to
 * decide whether the call completes or ends with an exception.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.card;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;

/// <summary>
/// Card data structure containing EMV transaction data, original card data and additional info
/// </summary>
public class CardData
{
    // Rolling counters updated on every accessor call.
    private static int sequence = 1;
    /**
     * Both counters stay in 0 to 127, because each write is a non-negative sum of at most 127 plus
     * 125 reduced modulo 128, so no sum overflows. The worked numbers below use the starting
     * values, sequence 1 and sequenceBackup 0.
     */
    private static int sequenceBackup;

    /**
     * These and the other String fields start as empty strings, so a getter called before its
     * setter returns empty rather than null.
     */
    private String selectedAid = "";
    private String selectedLabel = "";
    private String cardResponseType = "";


    private String cardHolderName = "";
    /**
     * Starts as a zero-length array, and the PAN is kept here as raw bytes while the fields below
     * hold separate strings that are set on their own.
     */
    private byte[] cardPan = new byte[0];
    private String cardObfPan = "";
    private String cardPanBin = "";
    private String cardPanAdditional = "";
    private String cardPanTail = "";

    private String dukptEncryptedTrack = "";
    private String posEntryMode = "";

    private String transactionTSI = "";
    private String applicationCryptogram = "";
    private String transactionIccData = "";
    private String cardExpirationDate = "";
    private String cardCVC = "";
    /**
     * All six flags start false until their setters run.
     */
    private boolean pinEntryTimeOut = false;
    private boolean pinVerified = false;
    private boolean fallbackDetected = false;
    private boolean requestSignature = false;
    private boolean requestOnlinePIN = false;
    private boolean offlineApproved = false;
    /**
     * Unlike the other strings, this starts as sixteen zero characters rather than empty.
     */
    private String languagePreference = "0000000000000000";

    private String ctq = "";

    /**
     * With sequenceBackup at 0, sequence becomes 93 and then 91; 91 is odd, so the test fails and
     * the stored AID is returned.
     */
    public String getSelectedAID() {
        int base = sequenceBackup;
        int next = base + 93;
        sequence = next % 128;
        String obj = this.selectedAid;
        next = base + 91;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return obj;
    }

    /**
     * With sequenceBackup at 0 the first sum is 19, which is odd, so the call continues; 19 plus
     * 17 gives 36, which is even, so the call returns with the field and both counters updated.
     */
    public void setSelectedAID(String selectedAid)
    {
        int next = sequenceBackup + 19;
        int current = next % 128;
        sequence = current;
        this.selectedAid = selectedAid;
        if (next % 2 == 0) {
            throw null;
        }

        current += 17;
        sequenceBackup = current % 128;
        if (current % 2 != 0) {
            int fault = 48 / 0;
        }
    }

    /**
     * Has no parity test, so it always returns the stored label; sequenceBackup ends as the new
     * sequence plus 81, modulo 128.
     */
    public String getSelectedLabel() {
        int next = sequenceBackup + 87;
        int current = sequence = next % 128;
        String obj = this.selectedLabel;
        next = current + 81;
        sequenceBackup = next % 128;
        return obj;
    }

    public void setSelectedLabel(String selectedLabel) {
        int next = sequence + 45;
        sequenceBackup = next % 128;
        // The stored value is whatever CustomUtils.removeNonPrintableChars returns for the
        // argument, not the argument itself, so a later getSelectedLabel may differ from what was
        // passed in.
        this.selectedLabel = CustomUtils.removeNonPrintableChars(selectedLabel);
        // This sum starts from the same unchanged sequence as the first one, so it replaces the
        // sequenceBackup value written just before.
        next = sequence + 123;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            int fault = 77 / 0;
        }
    }

    /**
     * With sequence at 1, sequenceBackup becomes 78, then 78 plus 109 is 187, which is 59 modulo
     * 128 in sequence; 59 is odd, so the field is returned.
     */
    public String getCardResponseType() {
        int next = sequence + 77;
        int current = sequenceBackup = next % 128;
        String obj = this.cardResponseType;
        next = current + 109;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return obj;
    }

    public void setCardResponseType(String cardResponseType)
    {
        // The field is assigned before either parity test, so it keeps the new value even when a
        // test ends the call with an exception.
        int next = sequenceBackup + 3;
        int current = next % 128;
        sequence = current;
        this.cardResponseType = cardResponseType;
        if (next % 2 == 0) {
            throw null;
        }
        current += 109;
        sequenceBackup = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
    }

    /**
     * Both branches read the same field, so the parity of base plus 5 only decides whether the
     * call reaches the return.
     */
    public String getCardHolderName() {
        int base = sequence;
        int next = base + 5;
        sequenceBackup = next % 128;
        String cardHolderName;
        if (next % 2 != 0) {
            cardHolderName = this.cardHolderName;
            int fault = 30 / 0;
        } else {
            cardHolderName = this.cardHolderName;
        }
        // This sum is recomputed from the original base and overwrites the sequenceBackup value
        // set by the first sum.
        base += 95;
        sequenceBackup = base % 128;
        return cardHolderName;
    }

    /**
     * Both counter writes start from the same base, so only the second one survives; with
     * sequenceBackup at 0, sequence ends at 111.
     */
    public void setCardHolderName(String cardHolderName) {
        int base = sequenceBackup;
        int next = base + 9;
        sequence = next % 128;
        this.cardHolderName = cardHolderName;
        next = base + 111;
        sequence = next % 128;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are seen by this
     * object and by later callers.
     */
    public byte[] getCardPan() {
        int base = sequence;
        int next = base + 109;
        sequenceBackup = next % 128;
        byte[] cardPan = this.cardPan;
        next = base + 115;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return cardPan;
    }

    /**
     * Reading cardPan.length means a null argument throws NullPointerException before the field is
     * assigned; otherwise the caller's array is kept by reference, so later changes to it show
     * through getCardPan.
     */
    public void setCardPan(byte[] cardPan) {
        int base = sequenceBackup;
        int next = base + 9;
        sequence = next % 128;
        byte[] obj = new byte[cardPan.length];
        this.cardPan = cardPan;
        next = base + 101;
        sequence = next % 128;
        if (next % 2 == 0) {
            int fault = 62 / 0;
        }
    }

    /**
     * With sequenceBackup at 0 the counters become 65 and then 84; 84 is even, so the string is
     * returned.
     */
    public String getCardObfPan() {
        int next = sequenceBackup + 65;
        int current = sequence = next % 128;
        String obj = this.cardObfPan;
        next = current + 19;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return obj;
    }

    /**
     * The field is written before the parity test; with sequence at 1 the sum is 50, which is
     * even, so the call returns normally.
     */
    public void setCardObfPan(String cardObfPan) {
        int next = sequence + 49;
        sequenceBackup = next % 128;
        this.cardObfPan = cardObfPan;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public String getCardPanBin() {
        int next = sequenceBackup + 27;
        int current = sequence = next % 128;
        String obj = this.cardPanBin;
        next = current + 121;
        sequenceBackup = next % 128;
        return obj;
    }

    public void setCardPanBin(String cardPanBin) {
        int next = sequence + 21;
        int current = sequenceBackup = next % 128;
        this.cardPanBin = cardPanBin;
        next = current + 57;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public String getCardPanAdditional() {
        int base = sequenceBackup;
        int next = base + 101;
        sequence = next % 128;
        String obj = this.cardPanAdditional;
        next = base + 99;
        sequence = next % 128;
        return obj;
    }

    /**
     * Two parity tests run, the first on sequence plus 51 and the second on that remainder plus
     * 117, and the field is already set before either.
     */
    public void setCardPanAdditional(String cardPanAdditional) {
        int next = sequence + 51;
        int current = next % 128;
        sequenceBackup = current;
        this.cardPanAdditional = cardPanAdditional;
        if (next % 2 != 0) {
            throw null;
        }
        current += 117;
        sequence = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
    }

    /**
     * sequenceBackup is written twice from sequence and the test uses the second sum: sequence 1
     * gives 54, which is even, so the string is returned.
     */
    public String getCardPanTail() {
        int base = sequence;
        int next = base + 5;
        sequenceBackup = next % 128;
        String obj = this.cardPanTail;
        next = base + 53;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return obj;
    }

    public void setCardPanTail(String cardPanTail)
    {
        int base = sequenceBackup;
        int next = base + 55;
        sequence = next % 128;
        this.cardPanTail = cardPanTail;
        next = base + 105;
        sequence = next % 128;
    }

    /**
     * Has no test and returns the field, leaving sequenceBackup at sequence plus 123, modulo 128,
     * for example 124 when sequence is 1.
     */
    public String getDukptEncryptedTrack() {
        int base = sequence;
        int next = base + 39;
        sequenceBackup = next % 128;
        String dukptEncryptedTrack = this.dukptEncryptedTrack;
        next = base + 123;
        sequenceBackup = next % 128;
        return dukptEncryptedTrack;
    }

    public void setDukptEncryptedTrack(String dukptEncryptedTrack) {
        int next = sequence + 51;
        sequenceBackup = next % 128;
        this.dukptEncryptedTrack = dukptEncryptedTrack;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public String getPosEntryMode() {
        int base = sequence;
        int next = base + 67;
        sequenceBackup = next % 128;
        String posEntryMode = this.posEntryMode;
        next = base + 111;
        sequenceBackup = next % 128;
        return posEntryMode;
    }

    public void setPosEntryMode(String posEntryMode) {
        int next = sequence + 37;
        sequenceBackup = next % 128;
        this.posEntryMode = posEntryMode;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * With sequenceBackup at 0, sequence becomes 95 and then 125; 125 is odd, so the field is
     * returned.
     */
    public String getTransactionTSI() {
        int base = sequenceBackup;
        int next = base + 95;
        sequence = next % 128;
        String obj = this.transactionTSI;
        next = base + 125;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return obj;
    }

    /**
     * sequence is updated before the test and sequenceBackup only after it, so an even first sum
     * leaves sequenceBackup unchanged.
     */
    public void setTransactionTSI(String transactionTSI) {
        int next = sequenceBackup + 75;
        int current = next % 128;
        sequence = current;
        this.transactionTSI = transactionTSI;
        if (next % 2 == 0) {
            int fault = 49 / 0;
        }
        current += 27;
        sequenceBackup = current % 128;
    }

    /**
     * The field is read only after the parity test; with sequence at 1 the sum 46 is even and the
     * cryptogram is returned.
     */
    public String getApplicationCryptogram() {
        int next = sequence + 45;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.applicationCryptogram;
    }

    public void setApplicationCryptogram(String applicationCryptogram) {
        int next = sequenceBackup + 75;
        int current = sequence = next % 128;
        this.applicationCryptogram = applicationCryptogram;
        next = current + 25;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * With sequenceBackup at 0 the sum is 97, which is odd, so the field is read and
     * sequenceBackup becomes 108.
     */
    public String getTransactionIccData() {
        int next = sequenceBackup + 97;
        int current = next % 128;
        sequence = current;
        if (next % 2 == 0) {
            throw null;
        }
        String obj = this.transactionIccData;
        current += 11;
        sequenceBackup = current % 128;
        return obj;
    }

    public void setTransactionIccData(String transactionIccData) {
        int next = sequence + 63;
        int current = sequenceBackup = next % 128;
        this.transactionIccData = transactionIccData;
        next = current + 25;
        sequence = next % 128;
    }

    /**
     * Always returns the field; with sequenceBackup at 0, sequence becomes 115 and sequenceBackup
     * 146 modulo 128, which is 18.
     */
    public String getCardExpirationDate() {
        int next = sequenceBackup + 115;
        int current = sequence = next % 128;
        String cardExpirationDate = this.cardExpirationDate;
        next = current + 31;
        sequenceBackup = next % 128;
        return cardExpirationDate;
    }

    /**
     * With sequenceBackup at 0, sequence becomes 29 and sequenceBackup 52; 52 is even, so the call
     * returns.
     */
    public void setCardExpirationDate(String cardExpirationDate) {
        int next = sequenceBackup + 29;
        int current = sequence = next % 128;
        this.cardExpirationDate = cardExpirationDate;
        next = current + 23;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Both arms read the field, and the parity of sequence plus 51 decides whether the return is
     * reached; with sequence at 1 the sum 52 is even.
     */
    public String getCardCVC() {
        String cardCVC;
        int next = sequence + 51;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            cardCVC = this.cardCVC;
            int fault = 18 / 0;
        } else {
            cardCVC = this.cardCVC;
        }
        return cardCVC;
    }

    public void setCardCVC(String cardCVC) {
        int next = sequence + 117;
        int current = sequenceBackup = next % 128;
        this.cardCVC = cardCVC;
        next = current + 1;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Here an even sum is the case that does not reach the return; with sequenceBackup at 0 the
     * sum 107 is odd, so the flag is returned.
     */
    public boolean isPinEntryTimeOut() {
        boolean pinEntryTimeOut;
        int next = sequenceBackup + 107;
        sequence = next % 128;
        if (next % 2 == 0) {
            pinEntryTimeOut = this.pinEntryTimeOut;
            int fault = 7 / 0;
        } else {
            pinEntryTimeOut = this.pinEntryTimeOut;
        }
        return pinEntryTimeOut;
    }

    public void setPinEntryTimeOut(boolean pinEntryTimeOut) {
        int next = sequence + 1;
        sequenceBackup = next % 128;
        this.pinEntryTimeOut = pinEntryTimeOut;
        if (next % 2 != 0) {
            int fault = 8 / 0;
        }
    }

    /**
     * Only the second sum, sequence plus 111, is tested; with sequence at 1 that is 112, which is
     * even, so the flag is returned.
     */
    public boolean isPinVerified() {
        int base = sequence;
        int next = base + 85;
        sequenceBackup = next % 128;
        boolean pinVerified = this.pinVerified;
        next = base + 111;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            int fault = 95 / 0;
        }
        return pinVerified;
    }

    public void setPinVerified(boolean pinVerified) {
        int next = sequenceBackup + 111;
        sequence = next % 128;
        this.pinVerified = pinVerified;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * The field is read between two tests: with sequence at 1 the first sum is 106, which is even,
     * and 106 plus 105 gives 211, which is 83 modulo 128 and odd, so the flag is returned.
     */
    public boolean isFallbackDetected() {
        int next = sequence + 105;
        int current = next % 128;
        sequenceBackup = current;
        if (next % 2 != 0) {
            throw null;
        }
        boolean fallbackDetected = this.fallbackDetected;
        current += 105;
        sequence = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return fallbackDetected;
    }

    public void setFallbackDetected(boolean fallbackDetected) {
        int next = sequence + 91;
        sequenceBackup = next % 128;
        this.fallbackDetected = fallbackDetected;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * With sequenceBackup at 0 the sum 79 is odd, so the flag is returned.
     */
    public boolean isRequestSignature() {
        boolean requestSignature;
        int next = sequenceBackup + 79;
        sequence = next % 128;
        if (next % 2 == 0) {
            requestSignature = this.requestSignature;
            int fault = 19 / 0;
        } else {
            requestSignature = this.requestSignature;
        }
        return requestSignature;
    }

    /**
     * With sequenceBackup at 0, sequence becomes 53 and sequenceBackup 150 modulo 128, which is
     * 22; 22 is even, so the call returns.
     */
    public void setRequestSignature(boolean requestSignature) {
        int next = sequenceBackup + 53;
        int current = sequence = next % 128;
        this.requestSignature = requestSignature;
        next = current + 97;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * With sequenceBackup at 0 the sum 33 is odd, so the flag is returned, and sequenceBackup ends
     * at 154 modulo 128, which is 26.
     */
    public boolean isRequestOnlinePIN() {
        boolean requestOnlinePIN;
        int next = sequenceBackup + 33;
        int current = next % 128;
        sequence = current;
        if (next % 2 == 0) {
            requestOnlinePIN = this.requestOnlinePIN;
            int fault = 88 / 0;
        } else {
            requestOnlinePIN = this.requestOnlinePIN;
        }
        current += 121;
        sequenceBackup = current % 128;
        return requestOnlinePIN;
    }

    public void setRequestOnlinePIN(boolean requestOnlinePIN) {
        int next = sequenceBackup + 95;
        sequence = next % 128;
        this.requestOnlinePIN = requestOnlinePIN;
        if (next % 2 == 0) {
            int fault = 89 / 0;
        }
    }

    public boolean isOfflineApproved() {
        int base = sequence;
        int next = base + 75;
        sequenceBackup = next % 128;
        boolean offlineApproved = this.offlineApproved;
        next = base + 63;
        sequenceBackup = next % 128;
        return offlineApproved;
    }

    public void setOfflineApproved(boolean offlineApproved) {
        int next = sequenceBackup + 55;
        sequence = next % 128;
        this.offlineApproved = offlineApproved;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Has no test and returns the field as stored, which is the sixteen-zero default until
     * setLanguagePreference runs.
     */
    public String getLanguagePreference() {
        int base = sequence;
        int next = base + 13;
        sequenceBackup = next % 128;
        String languagePreference = this.languagePreference;
        next = base + 29;
        sequenceBackup = next % 128;
        return languagePreference;
    }

    /**
     * sequenceBackup is set before the first test and sequence only after it; with sequence at 1
     * the sums are 8 and 57, both pass, so the call returns.
     */
    public void setLanguagePreference(String languagePreference) {
        int next = sequence + 7;
        int current = next % 128;
        sequenceBackup = current;
        this.languagePreference = languagePreference;
        if (next % 2 != 0) {
            throw null;
        }
        current += 49;
        sequence = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
    }

    /**
     * With sequence at 1, sequenceBackup becomes 52 and sequence 75; 75 is odd, so the value is
     * returned.
     */
    public String getCTQ() {
        int next = sequence + 51;
        int current = sequenceBackup = next % 128;
        String obj = this.ctq;
        next = current + 23;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return obj;
    }

    /**
     * Has no test; both writes go to sequence from the same base, leaving sequence at
     * sequenceBackup plus 11, modulo 128.
     */
    public void setCTQ(String ctq) {
        int base = sequenceBackup;
        int next = base + 97;
        sequence = next % 128;
        this.ctq = ctq;
        next = base + 11;
        sequence = next % 128;
    }
}
