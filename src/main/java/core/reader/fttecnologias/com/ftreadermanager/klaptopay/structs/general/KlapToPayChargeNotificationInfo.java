package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general;

/**
 * This data structure contains the information of a charge notification.
 */
public class KlapToPayChargeNotificationInfo {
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
     * Returns the unique identifier of the transaction.
     * @return Unique identifier of the transaction.
     */
    public String getChargeId(){
        // Returns the empty string until a setter is called.
        return this.chargeId;
    }

    /**
     * Sets the unique identifier of the transaction.
     * @param id Unique identifier of the transaction.
     */
    public void setChargeId(String id){
        // Stores the value as given; null replaces the empty default.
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
        // Kept as text, unlike the double amount held by
        // KlapToPayTransactionAuthorizationRequestData. Nothing converts between the two.
        return this.chargeAmount;
    }

    /**
     * Sets the charge amount.
     * @param amount Charge amount.
     */
    public void setChargeAmount(String amount){
        // Any string is accepted, including null or non-numeric text; no check happens here.
        this.chargeAmount = amount;
    }
}
