package core.reader.fttecnologias.com.ftreadermanager.structs.request;

/**
 * Datos de la peticion de transaccion de pago ejecucion de kernel.
 *
 */
public class TransactionPEKRequest {

    /**
     * Tipo de mensaje.
     */
    private String messageType;

    /**
     * Codigo de procesamiento.
     */
    private String processingCode;

    /**
     * Secuencia de auditoria para el mensaje de pago.
     */
    private String systemTrace;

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
     *
     */
    private String deviceType;

    /**
     * Llave de transporte para P2PE.
     */
    private String transportKey;

    /**
     * KSN DUKPT para P2PE.
     */
    private String dukptKsn;

    /**
     * El IMEI del dispositivo movil para poseer trazabilidad.
     */
    private String imeiKsn;

    /**
     * Builds a request with a fixed message type and processing code and every other field set to
     * an empty string, so no getter returns null until a setter stores one.
     */
    public TransactionPEKRequest() {
        // Neither value has a setter, so every instance carries exactly these two codes.
        this.messageType = "0800";
        this.processingCode = "990000";
        this.systemTrace = "";
        this.jackSerial = "";
        this.userName = "";
        this.userPassword = "";
        this.deviceType = "";
        this.transportKey = "";
        this.dukptKsn = "";
        this.imeiKsn = "";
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
     * @return Secuencia de auditoria para el mensaje de pago.
     */
    public String getSystemTrace() {

        return systemTrace;
    }

    /**
     * @param systemTrace Secuencia de auditoria para el mensaje de pago.
     */
    public void setSystemTrace(String systemTrace) {
        // Setters store their argument unchecked: null, empty or any length is kept as is.
        this.systemTrace = systemTrace;
    }

    /**
     * @return Número de serie de la clavija.
     */
    public String getJackSerial() {

        return jackSerial;
    }

    /**
     * @param jackSerial Número de serie de la clavija.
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
     * @return Llave de transporte para P2PE.
     */
    public String getTransportKey() {

        return transportKey;
    }

    /**
     * @param transportKey Llave de transporte para P2PE.
     */
    public void setTransportKey(String transportKey) {
        this.transportKey = transportKey;
    }

    /**
     * @return KSN DUKPT para P2PE.
     */
    public String getDukptKSN() {

        // The accessors are spelled with "KSN" while the field is dukptKsn. JavaBeans
        // introspection therefore names the property "dukptKSN", not "dukptKsn".
        return dukptKsn;
    }

    /**
     * @param dukptKsn KSN DUKPT para P2PE.
     */
    public void setDukptKSN(String dukptKsn) {
        this.dukptKsn = dukptKsn;
    }

    /**
     * @return El IMEI del dispositivo movil para poseer trazabilidad.
     */
    public String getImeiKSN() {

        // Same spelling rule: the property is "imeiKSN", unlike getImeiKsn in
        // TransactionAnnulmentRequest.
        return imeiKsn;
    }

    /**
     * @param imeiKsn El IMEI del dispositivo movil para poseer trazabilidad.
     */
    public void setImeiKSN(String imeiKsn) {
        this.imeiKsn = imeiKsn;
    }
}
