package core.reader.fttecnologias.com.ftreadermanager.structs.request;

/**
 * Datos de la peticion de transaccion de anulacion.
 *
 */
public class TransactionAnnulmentRequest {

    /**
     * Tipo de mensaje.
     */
    private String messageType;

    /**
     * Codigo de procesamiento.
     */
    private String processingCode;

    /**
     * Secuencia de auditoria para el mensaje de anulacion.
     */
    private String systemTrace;

    /**
     * Modo de entrada.
     */
    private String posEntryMode;

    /**
     * Código de condición.
     */
    private String posConditionCode;

    /**
     * Numero de referencia secuencial de la transaccion original.
     */
    private String retrievalRefNo;

    /**
     * Identificador de la terminal.
     */
    private String terminalId;

    /**
     * Identificador unico de la TPV.
     */
    private String cardAcqId;

    /**
     * Número de serie de la clavija.
     */
    private String jackSerial;

    /**
     * Nombre de usuario para la autenticacion.
     */
    private String userName;

    /**
     * Contraseña de usuario para la autenticacion.
     */
    private String userPassword;

    /**
     * Tipo de dispositivo móvil.
     */
    private String deviceType;

    /**
     * IMEI del dispositivo móvil.
     */
    private String imeiKsn;

    /**
     * Número de meses en que se fracciona una operación con tarjeta. Este campo adquirirá un valor igual a 0 cuando la operación no sea
     * a diferido.
     */
    private int quotas;

    /**
     * Bloque de datos utilizado para enviar diversa información adicional sobre una operación.
     */
    private int extrafinancing;

    /**
     * Indica si la transaccion es de fidelidad o no.
     * true: es transaccion de fidelidad.
     * false: no es transaccion de fidelidad.
     */
    private boolean loyaltyTransaction;

    /**
     * Builds an annulment request with a fixed message type and processing code. Every other text
     * field starts as an empty string, the numbers start at 0 and the loyalty flag starts off, so
     * a new instance holds no null.
     */
    public TransactionAnnulmentRequest() {
        // Message type and processing code have no setters, so these are the only values any
        // instance ever carries. Changing them here changes every annulment request.
        this.messageType = "0200";
        this.processingCode = "020000";
        // Empty strings rather than null let callers read any field without a null check. Only a
        // setter given null can put one back.
        this.systemTrace = "";
        this.posEntryMode = "";
        // The condition code "00" is only a default: unlike the two codes above, it can be
        // replaced through setPosConditionCode.
        this.posConditionCode = "00";
        this.retrievalRefNo = "";
        this.terminalId = "";
        this.cardAcqId = "";
        this.jackSerial = "";
        this.userName = "";
        this.userPassword = "";
        this.deviceType = "";
        this.imeiKsn = "";
        // Starting at 0 keeps a new request non-deferred until setQuotas is called.
        this.quotas = 0;
        this.extrafinancing = 0;
        this.loyaltyTransaction = false;
    }

    /**
     * @return Secuencia de auditoria para el mensaje de anulacion.
     */
    public String getSystemTrace() {

        return systemTrace;
    }
    /**
     * @param systemTrace Secuencia de auditoria para el mensaje de anulacion.
     */
    public void setSystemTrace(String systemTrace) {
        // Setters store whatever they receive (null, empty or any length) without checks, so
        // format rules must be enforced by the caller.
        this.systemTrace = systemTrace;
    }

    /**
     * @return Modo de entrada.
     */
    public String getPosEntryMode() {

        return posEntryMode;
    }

    /**
     * @param posEntryMode Modo de entrada.
     */
    public void setPosEntryMode(String posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    /**
     * @return Numero de referencia secuencial de la transaccion original.
     */
    public String getRetrievalRefNo() {

        return retrievalRefNo;
    }

    /**
     * @param retrievalRefNo Numero de referencia secuencial de la transaccion original.
     */
    public void setRetrievalRefNo(String retrievalRefNo) {
        this.retrievalRefNo = retrievalRefNo;
    }

    /**
     * @return Identificador de la terminal.
     */
    public String getTerminalId() {

        return terminalId;
    }

    /**
     * @param terminalId  Identificador de la terminal.
     */
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * @return Identificador unico de la TPV.
     */
    public String getCardAcqId() {

        return cardAcqId;
    }

    /**
     * @param cardAcqId Identificador unico de la TPV.
     */
    public void setCardAcqId(String cardAcqId) {
        this.cardAcqId = cardAcqId;
    }

    /**
     * @return Numero de serie de la clavija.
     */
    public String getJackSerial() {

        return jackSerial;
    }

    /**
     * @param jackSerial Numero de serie de la clavija.
     */
    public void setJackSerial(String jackSerial) {
        this.jackSerial = jackSerial;
    }

    /**
     * @return Nombre de usuario para la autenticacion.
     */
    public String getUserName() {

        return userName;
    }

    /**
     * @param userName Nombre de usuario para la autenticacion.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return Contraseña de usuario para la autenticacion.
     */
    public String getUserPassword() {

        return userPassword;
    }

    /**
     * @param userPassword Contraseña de usuario para la autenticacion.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * @return Tipo de dispositivo móvil.
     */
    public String getDeviceType() {

        return deviceType;
    }

    /**
     * @param deviceType Tipo de dispositivo móvil.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return Tipo de mensaje.
     */
    public String getMessageType() {

        return messageType;
    }

    /**
     * @return Codigo de procesamiento.
     */
    public String getProcessingCode() {

        return processingCode;
    }

    /**
     * @return Código de condición.
     */
    public String getPosConditionCode() {

        return posConditionCode;
    }

    /**
     * @param posConditionCode Código de condición.
     */
    public void setPosConditionCode(String posConditionCode) {
        this.posConditionCode = posConditionCode;
    }

    /**
     * @return IMEI del dispositivo móvil.
     */
    public String getImeiKsn() {

        return imeiKsn;
    }

    /**
     * @param imeiKsn IMEI del dispositivo móvil.
     */
    public void setImeiKsn(String imeiKsn) {
        // Here the pair is spelled getImeiKsn/setImeiKsn, while TransactionPEKRequest uses
        // getImeiKSN/setImeiKSN. Code handling both classes must use each spelling.
        this.imeiKsn = imeiKsn;
    }

    /**
     * @return Número de meses en que se fracciona una operación con tarjeta. Este campo adquirirá un valor igual a 0 cuando la operación no sea
     * a diferido.
     */
    public int getQuotas() {

        return quotas;
    }

    /**
     * @param quotas Número de meses en que se fracciona una operación con tarjeta. Este campo adquirirá un valor igual a 0 cuando la operación no sea
     * a diferido.
     */
    public void setQuotas(int quotas) {
        // Negative values are accepted, since nothing here limits the range.
        this.quotas = quotas;
    }

    /**
     * @return Bloque de datos utilizado para enviar diversa información adicional sobre una operación.
     */
    public int getExtrafinancing() {

        return extrafinancing;
    }

    /**
     * @param extrafinancing Bloque de datos utilizado para enviar diversa información adicional sobre una operación.
     */
    public void setExtrafinancing(int extrafinancing) {
        // Stored as given with no range check. A new request keeps 0 until this is called.
        this.extrafinancing = extrafinancing;
    }

    /**
     * @return Indica si la transaccion es de fidelidad o no.
     * true: es transaccion de fidelidad.
     * false: no es transaccion de fidelidad.
     */
    public boolean isLoyaltyTransaction() {

        return loyaltyTransaction;
    }

    /**
     * @param loyaltyTransaction Indica si la transaccion es de fidelidad o no.
     * true: es transaccion de fidelidad.
     * false: no es transaccion de fidelidad.
     */
    public void setLoyaltyTransaction(boolean loyaltyTransaction) {
        // Defaults to false, so only an explicit call marks the annulment as a loyalty
        // transaction.
        this.loyaltyTransaction = loyaltyTransaction;
    }
}
