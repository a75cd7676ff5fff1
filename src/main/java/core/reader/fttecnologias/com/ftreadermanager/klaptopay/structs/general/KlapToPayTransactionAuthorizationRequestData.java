package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general;

import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.ftreadermanager.enums.AuthorizationType;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardData;

/**
 * This data structure contains the information needed to process
 * a transaction.
 */
public class KlapToPayTransactionAuthorizationRequestData {
    //The transaction requested
    private ChargeRequest currentCharge = new ChargeRequest();
    //The amount of the transaction.
    private double amount = 0;
    //The Key Serial Number.
    private String transactionKsn = "";
    //The system trace audit number of the transaction.
    private String systemTrace = "";
    //The data of the card used in the transaction.
    private CardData cardData = new CardData();
    //The Transport key of the transaction.
    private String transportKey = "";
    //The pek encrypted.
    private String encryptedPek = "";
    //The merchant detail of the transaction.
    private MerchantDetail merchant = new MerchantDetail();
    //The currency of the transaction.
    private CurrencyInfo currency = new CurrencyInfo();
    //The type of authorization needed for this transaction.
    private AuthorizationType authorizationType = AuthorizationType.NONE;

    /**
     * Returns the transaction requested
     * @return The transaction requested
     */
    public ChargeRequest getCurrentCharge() {
        // Returns the held instance, not a copy, so changes made through it change this request.
        return currentCharge;
    }

    /**
     * Sets the transaction requested
     * @param currentCharge The transaction requested
     */
    public void setCurrentCharge(ChargeRequest currentCharge) {
        // Stores the argument as given. Passing null makes getCurrentCharge return null even
        // though the field starts non-null.
        this.currentCharge = currentCharge;
    }

    /**
     * Returns the amount of the transaction.
     * @return The amount of the transaction.
     */
    public double getAmountTransaction() {
        // This value is separate from the text amount inside currentCharge; setting one leaves the
        // other unchanged.
        return amount;
    }

    /**
     * Sets the amount of the transaction.
     * @param amount The amount of the transaction.
     */
    public void setAmountTransaction(double amount) {
        // Any double is accepted, including zero, negative values or NaN; no range check happens
        // here.
        this.amount = amount;
    }

    /**
     * Returns The Key Serial Number.
     * @return The Key Serial Number.
     */
    public String getTransactionKSN() {
        return transactionKsn;
    }

    /**
     * Sets The Key Serial Number.
     * @param transactionKSN The Key Serial Number.
     */
    public void setTransactionKSN(String transactionKSN) {
        // Stored as given with no format or length check; starts as the empty string.
        this.transactionKsn = transactionKSN;
    }

    /**
     * Returns the system trace audit number of the transaction.
     * @return The system trace audit number of the transaction.
     */
    public String getSystemTrace() {
        return systemTrace;
    }

    /**
     * Sets the system trace audit number of the transaction.
     * @param systemTrace The system trace audit number of the transaction.
     */
    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    /**
     * Returns the data of the card used in the transaction.
     * @return The data of the card used in the transaction.
     */
    public CardData getTransactionCardData() {
        // Returns the held instance, not a copy.
        return cardData;
    }

    /**
     * Sets the data of the card used in the transaction.
     * @param cardData The data of the card used in the transaction.
     */
    public void setTransactionCardData(CardData cardData) {
        // null is stored as given, replacing the non-null default.
        this.cardData = cardData;
    }

    /**
     * Returns the Transport key of the transaction.
     * @return The Transport key of the transaction.
     */
    public String getTransactionTransportKey() {
        return transportKey;
    }

    /**
     * Sets the Transport key of the transaction.
     * @param transportKey The Transport key of the transaction.
     */
    public void setTransactionTransportKey(String transportKey) {
        // Stored as given; nothing here checks or transforms the key.
        this.transportKey = transportKey;
    }

    /**
     * Returns the encrypted pek.
     * @return The encrypted pek.
     */
    public String getEncryptedTransactionPEK() {
        return encryptedPek;
    }

    /**
     * Sets the encrypted pek.
     * @param encryptedTransactionPEK The encrypted pek.
     */
    public void setEncryptedTransactionPEK(String encryptedTransactionPEK) {
        // Stored as given; this class performs no encryption or decryption.
        this.encryptedPek = encryptedTransactionPEK;
    }

    /**
     * Returns the merchant detail of the transaction.
     * @return The merchant detail of the transaction.
     */
    public MerchantDetail getTransactionMerchant() {
        // Returns the held instance, not a copy.
        return merchant;
    }

    /**
     * Sets the merchant detail of the transaction.
     * @param merchant The merchant detail of the transaction.
     */
    public void setTransactionMerchant(MerchantDetail merchant) {
        this.merchant = merchant;
    }

    /**
     * Returns the currency of the transaction.
     * @return The currency of the transaction.
     */
    public CurrencyInfo getTransactionCurrency() {
        // Returns the held instance, not a copy.
        return currency;
    }

    /**
     * Sets the currency of the transaction.
     * @param currency The currency of the transaction.
     */
    public void setTransactionCurrency(CurrencyInfo currency) {
        // null is stored as given, replacing the non-null default.
        this.currency = currency;
    }

    /**
     * Returns the type of authorization needed for this transaction.
     * @return The type of authorization needed for this transaction.
     */
    public AuthorizationType getAuthorizationType() {
        // Returns NONE until a setter is called.
        return authorizationType;
    }

    /**
     * Sets the type of authorization needed for this transaction.
     * @param authorizationType The type of authorization needed for this transaction.
     */
    public void setAuthorizationType(AuthorizationType authorizationType) {
        // null is stored as given, replacing the NONE default.
        this.authorizationType = authorizationType;
    }
}
