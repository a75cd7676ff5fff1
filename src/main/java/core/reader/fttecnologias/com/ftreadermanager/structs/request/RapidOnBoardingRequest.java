/*
 * Carries the values for an ISO 8583 0800 request with processing code 860000, holding user,
 * contact, identity document, card, acquirer, merchant type and device fields. Fields are only
 * stored and returned through plain getters and setters, with no check of length, format or
 * content. Any encoding or padding must therefore happen where the message is built.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class RapidOnBoardingRequest {

    // Fields ISO 8583
    private String messageType          = "0800";   //-> Longitud = 4
    /**
     * Unlike PINPEKRequest, both message type and processing code have setters here, so a caller
     * can replace 0800 and 860000; no setter enforces the lengths noted on these two lines.
     */
    private String processingCode       = "860000"; //-> Longitud = 6
    /**
     * All String fields begin as empty strings, not null, so reading one that was never set gives
     * an empty value.
     */
    private String systemTrace          = "";

    private String userName             = "";
    private String userFirstname        = "";
    private String userLastName         = "";
    private String userEmail            = "";
    private String userCallerId         = "";
    private String userCallerCountryCode        = "";
    private String userDocId            = "";
    private String pan                  = "";
    private String cardExpDate          = "";
    private String cardCvv              = "";
    /**
     * requestCard defaults to false and stays false unless setRequestCard(true) is called.
     */
    private boolean requestCard         = false;
    /**
     * userDocIdPhoto and userSignature are plain Strings; the class keeps whatever text the caller
     * puts in, with no size limit of its own.
     */
    private String userDocIdPhoto       = "";
    private String userSignature        = "";
    private String acquirerName         = "";
    /**
     * merchantType starts at -1, so a caller can compare against -1 to see that setMerchantType
     * was never called; any int, including negatives, is accepted later.
     */
    private int merchantType            = -1;
    private String jackSerial           = "";
    private String deviceType           = "";
    private String imeiKsn              = "";

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFirstname() {
        return userFirstname;
    }

    public void setUserFirstname(String userFirstname) {
        this.userFirstname = userFirstname;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserCallerId() {
        return userCallerId;
    }

    public void setUserCallerId(String userCallerId) {
        this.userCallerId = userCallerId;
    }

    public String getUserCallerCountryCode() {
        return userCallerCountryCode;
    }

    public void setUserCallerCountryCode(String userCallerCountryCode) {
        this.userCallerCountryCode = userCallerCountryCode;
    }

    public String getUserDocId() {
        return userDocId;
    }

    public void setUserDocId(String userDocId) {
        this.userDocId = userDocId;
    }

    /**
     * The PAN and CVV accessors use upper-case names while their fields are lower-case, so callers
     * must use getPAN, setPAN, getCardCVV and setCardCVV.
     */
    public String getPAN() {
        return pan;
    }

    public void setPAN(String pan) {
        this.pan = pan;
    }

    public String getCardExpDate() {
        return cardExpDate;
    }

    public void setCardExpDate(String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    public String getCardCVV() {
        return cardCvv;
    }

    public void setCardCVV(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public boolean isRequestCard() {
        return requestCard;
    }

    public void setRequestCard(boolean requestCard) {
        this.requestCard = requestCard;
    }

    public String getUserDocIdPhoto() {
        return userDocIdPhoto;
    }

    public void setUserDocIdPhoto(String userDocIdPhoto) {
        this.userDocIdPhoto = userDocIdPhoto;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public String getJackSerial() {
        return jackSerial;
    }

    public void setJackSerial(String jackSerial) {
        this.jackSerial = jackSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * This pair is spelled getImeiKsn and setImeiKsn, whereas PINPEKRequest spells the accessors
     * for its field of the same name getImeiKSN and setImeiKSN, so code that handles both requests
     * cannot use one method name for it.
     */
    public String getImeiKsn() {
        return imeiKsn;
    }

    public void setImeiKsn(String imeiKsn) {
        this.imeiKsn = imeiKsn;
    }
}
