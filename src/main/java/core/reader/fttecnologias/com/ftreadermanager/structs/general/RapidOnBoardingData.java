/*
 * Collects the details for a rapid onboarding request: the user's identity and contact data,
 * document number and photo, signature, card number, expiry and CVV, whether a card is requested,
 * the acquirer name and a merchant type. All String fields start as empty strings, so getters
 * return "" rather than null unless a caller passes null to a setter, which is stored as is. Every
 * setter assigns its argument unchanged, with no format checks on the email, numbers, dates or
 * codes.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

public class RapidOnBoardingData {

    //region Class Declarations

    private String userName = "";
    private String userFirstname = "";
    private String userLastName = "";
    private String userEmail = "";
    private String userCallerId = "";
    private String userCallerCountryCode = "";
    private String userDocId = "";
    /**
     * Card number, expiry and CVV are kept as plain strings in whatever format the caller
     * supplies. Nothing here masks, trims or checks their length.
     */
    private String pan = "";
    private String cardExpDate = "";
    private String cardCvv = "";
    /**
     * False by default, so no card is requested unless setRequestCard(true) is called.
     */
    private boolean requestCard = false;
    private String userDocIdPhoto = "";
    private String userSignature = "";
    private String acquirerName = "";
    /**
     * Starts at -1 rather than 0, so reading back 0 means setMerchantType(0) was called. Any int
     * is accepted, negatives included.
     */
    private int merchantType = -1;

    //endregion

    //region Getters n Setters

    public String getUserName() {
        return userName;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public String getUserFirstname() {
        return userFirstname;
    }

    public void setUserFirstname(String name) {
        userFirstname = name;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String name) {
        userLastName = name;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public String getUserCallerId() {
        return userCallerId;
    }

    public void setUserCallerId(String id) {
        userCallerId = id;
    }

    public String getUserCallerCountryCode() {
        return userCallerCountryCode;
    }

    public void setUserCallerCountryCode(String id) {
        userCallerCountryCode = id;
    }

    public String getUserDocId() {
        return userDocId;
    }

    public void setUserDocId(String id) {
        userDocId = id;
    }

    public String getPAN() {
        return pan;
    }

    public void setPAN(String PAN) {
        pan = PAN;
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

    public void setCardCVV(String cardCVV) {
        this.cardCvv = cardCVV;
    }

    public boolean isRequestCard() {
        return requestCard;
    }

    public void setRequestCard(boolean request) {
        requestCard = request;
    }

    public String getUserDocIdPhoto() {
        return userDocIdPhoto;
    }

    public void setUserDocIdPhoto(String url) {
        userDocIdPhoto = url;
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

    public void setAcquirerName(String name) {
        acquirerName = name;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int v) {
        this.merchantType = v;
    }

    //endregion
}
