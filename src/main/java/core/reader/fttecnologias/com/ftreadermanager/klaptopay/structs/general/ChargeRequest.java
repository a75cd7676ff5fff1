package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general;

/**
 * This data structure represents a charge, that can be received through
 * the push notification, sent from server.
 */
public class ChargeRequest {
    //Nonce of the charge.
    private String nonceId = "";
    //SafetyNet API key.
    private String safetynetApiKey = "";
    //Unique identifier of the transaction.
    private String chargeId = "";
    //Merchant name.
    private String merchantName = "";
    //Charge description.
    private String chargeDescription = "";
    //Currency of the transaction.
    private String chargeCurrency = "";
    //Charge amount.
    private String chargeAmount = "";

    /**
     * Returns the nonce of the charge.
     */
    public String getNonceId(){
        // Returns the empty string until a setter is called.
        return this.nonceId;
    }

    /**
     * Sets the nonce of the charge.
     * @param nonceId Nonce of the charge.
     */
    public void setNonceId(String nonceId){
        // Stores the value as given with no null or format check. getChargeFromIntent passes null
        // here for a missing key.
        this.nonceId = nonceId;
    }

    /**
     * Returns the SafetyNet API key.
     */
    public String getSafetynetApiKey(){
        return this.safetynetApiKey;
    }

    /**
     * Sets the SafetyNet API key.
     */
    public void setSafetynetApiKey(String key){
        // The key is kept as plain text as given; nothing here encodes or checks it.
        this.safetynetApiKey = key;
    }

    /**
     * Returns the unique identifier of the transaction.
     * @return Unique identifier of the transaction.
     */
    public String getChargeId(){
        return this.chargeId;
    }

    /**
     * Sets the unique identifier of the transaction.
     * @param id Unique identifier of the transaction.
     */
    public void setChargeId(String id){
        // Stores the value as given. Nothing here checks that the id is unique or non-empty.
        this.chargeId = id;
    }

    /**
     * Returns the Merchant name.
     * @return Merchant name.
     */
    public String getMerchantName(){
        return this.merchantName;
    }

    /**
     * Sets the merchant name.
     * @param merchantName Merchant name.
     */
    public void setMerchantName(String merchantName){
        this.merchantName = merchantName;
    }

    /**
     * Returns the charge description.
     * @return Charge description.
     */
    public String getChargeDescription(){
        return this.chargeDescription;
    }

    /**
     * Sets the charge description.
     * @param desc Charge description.
     */
    public void setChargeDescription(String desc){
        this.chargeDescription = desc;
    }

    /**
     * Returns the currency of the transaction.
     * @return Currency of the transaction.
     */
    public String getChargeCurrency(){
        return this.chargeCurrency;
    }

    /**
     * Sets the currency of the transaction.
     * @param currency Currency of the transaction.
     */
    public void setChargeCurrency(String currency){
        this.chargeCurrency = currency;
    }

    /**
     * Returns the charge amount.
     * @return Charge amount.
     */
    public String getChargeAmount(){
        // Returned as text exactly as received; it is never parsed into a number in this class.
        return this.chargeAmount;
    }

    /**
     * Sets the charge amount.
     * @param amount Charge amount.
     */
    public void setChargeAmount(String amount){
        // Any string is accepted, including null, empty or non-numeric text.
        this.chargeAmount = amount;
    }
}
