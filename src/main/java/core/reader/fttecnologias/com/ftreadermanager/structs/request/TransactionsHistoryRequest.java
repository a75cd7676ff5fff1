package core.reader.fttecnologias.com.ftreadermanager.structs.request;

/**
 * Accessors here share two static counters declared at the end of the class, separate from those
 * of TransactionReversalRequest. They start at stateCounter 0 and stateIndex 1, and every instance
 * sees the same values.
 */
public class TransactionsHistoryRequest {

    private String messageType = "0800";
    private String processingCode = "910000";
    private String systemTrace = "";
    private String jackSerial = "";
    private String userName = "";
    private String userPassword = "";
    private String deviceType = "";
    private String imeiKsn = "";

    /**
     * Método que retorna o valor contido em Trace
     *
     * @return String com o Trace
     */
    public String getSystemTrace() {
        int q = stateCounter + 33;
        stateIndex = q % 128;
        // Throws when stateCounter was odd on entry. From the initial 0 it returns and sets
        // stateIndex to 33.
        if (q % 2 == 0) {
            throw null;
        }
        return systemTrace;
    }

    /**
     * Método que define o valor de Trace
     *
     * @param systemTrace String com o trace a ser definido
     */
    public void setSystemTrace(String systemTrace) {
        int q = stateCounter + 59;
        int next = stateIndex = q % 128;
        this.systemTrace = systemTrace;
        stateCounter = (next + 43) % 128;
    }

    /**
     * Método que retorna o valor de JackSerial
     *
     * @return String com o jack
     */
    public String getJackSerial() {
        int q = stateCounter + 43;
        stateIndex = q % 128;
        if (q % 2 == 0) {
            throw null;
        }
        return jackSerial;
    }

    /**
     * Método que define o valor de JackSerial
     *
     * @param jackSerial String com o jack
     */
    public void setJackSerial(String jackSerial) {
        int index = stateIndex;
        int q = index + 33;
        stateCounter = q % 128;
        this.jackSerial = jackSerial;
        q = index + 125;
        stateCounter = q % 128;
        // Throws when stateIndex was even on entry, after the field is stored. From the initial 1
        // it returns and leaves stateCounter at 126.
        if (q % 2 != 0) {
            throw null;
        }
    }

    /**
     * Método que retorna o valor de userName
     *
     * @return String com o username
     */
    public String getUserName() {
        int counter = stateCounter;
        int q = counter + 3;
        stateIndex = q % 128;
        String strResult;
        strResult = userName;
        // Both checks test the same input. An odd stateCounter at entry raises ArithmeticException
        // here, and an even one makes counter + 45 odd, so the next test passes.
        if (q % 2 == 0) {
            int r = 66 / 0;
        }
        counter += 45;
        stateIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return strResult;
    }

    /**
     * Método que define o valor de UserName
     *
     * @param userName String com o username
     */
    public void setUserName(String userName) {
        int q = stateCounter + 59;
        stateIndex = q % 128;
        this.userName = userName;
        // Raises ArithmeticException when stateCounter was odd on entry. The username is already
        // stored.
        if (q % 2 == 0) {
            int r = 38 / 0;
        }
    }

    /**
     * Método que retorna o valor de UserPassword
     *
     * @return String com a senha do usuário
     */
    public String getUserPassword() {
        int index = stateIndex;
        int q = index + 59;
        stateCounter = q % 128;
        String strResult;
        strResult = userPassword;
        q = index + 45;
        stateCounter = q % 128;
        // Throws when stateIndex was even on entry, before the password is returned.
        if (q % 2 != 0) {
            throw null;
        }
        return strResult;
    }

    /**
     * Método que define o valor de UserPassword
     *
     * @param userPassword String com a senha do usuário
     */
    public void setUserPassword(String userPassword) {
        int q = stateIndex + 17;
        int next = stateCounter = q % 128;
        this.userPassword = userPassword;
        stateIndex = (next + 3) % 128;
    }

    /**
     * Método que retorna o device type
     *
     * @return String com o dispositivo
     */
    public String getDeviceType() {
        int q = stateIndex + 87;
        int next = stateCounter = q % 128;
        String strResult;
        strResult = deviceType;
        stateIndex = (next + 21) % 128;
        return strResult;
    }


    /**
     * Método que define o dispositivo
     *
     * @param deviceType String com o dispositivo
     */
    public void setDeviceType(String deviceType) {
        int counter = stateCounter;
        stateIndex = (counter + 93) % 128;
        this.deviceType = deviceType;
        stateIndex = (counter + 57) % 128;
    }


    /**
     * Método que retorna a messageType
     *
     * @return String com a messageType
     */
    public String getMessageType() {
        int counter = stateCounter;
        stateIndex = (counter + 53) % 128;
        String strResult;
        strResult = messageType;
        int q = counter + 1;
        stateIndex = q % 128;
        // Throws when stateCounter was odd on entry.
        if (q % 2 == 0) {
            throw null;
        }
        return strResult;
    }

    /**
     * Método que retorna o ProcessingCODE
     * @return String referente ao Processing Code
     */
    public String getProcessingCode() {
        int counter = stateCounter;
        int q = counter + 37;
        stateIndex = q % 128;
        // Throws when stateCounter was odd on entry, before the field is read.
        if (q % 2 == 0) {
            throw null;
        }
        String strResult;
        strResult = processingCode;
        stateIndex = (counter + 103) % 128;
        return strResult;
    }

    /**
     * Método que retorna o IMEI + KSN
     * @return String referente ao IMEI + KSN
     */
    public String getImeiKsn() {
        int counter = stateCounter;
        stateIndex = (counter + 41) % 128;
        String strResult;
        strResult = imeiKsn;
        // Never throws. It leaves stateIndex at stateCounter + 69 modulo 128.
        stateIndex = (counter + 69) % 128;
        return strResult;
    }

    /**
     * Método que define o valor de IMEI + KSN
     * @param imeiKsn String com o IMEI + KSN
     */
    public void setImeiKsn(String imeiKsn) {
        int counter = stateCounter;
        stateIndex = (counter + 49) % 128;
        this.imeiKsn = imeiKsn;
        // Never throws. It leaves stateIndex at stateCounter + 45 modulo 128.
        stateIndex = (counter + 45) % 128;
    }

    // Contadores de estado alternados a cada acesso; certas paridades lançam exceção
    private static int stateCounter;
    private static int stateIndex = 1;
}
