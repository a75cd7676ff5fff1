package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class TransactionReversalRequest {

    // Contadores de estado alternados a cada acesso; certas paridades lançam exceção
    private static int stateCounter = 1;
    private static int stateIndex;

    /**
     * Método utilizado para obter o tipo de mensagem
     *
     * @return type of transaction
     */
    public String getMessageType() {
        // Adding 21 and then 107 totals 128, so stateIndex ends where it began. From the initial
        // 0, stateCounter becomes 21 and stateIndex returns to 0. This getter never throws.
        int q = stateIndex + 21;
        int next = stateCounter = q % 128;
        String var0;
        var0 = messageType;
        stateIndex = (next + 107) % 128;
        return var0;
    }

    /**
     * Método utilizado para obter o código de processamento.
     */
    public String getProcessingCode() {
        int q = stateIndex + 99;
        int next = stateCounter = q % 128;
        String var0;
        var0 = processingCode;
        q = next + 41;
        stateIndex = q % 128;
        // q has the same parity as stateIndex at entry, so this throws NullPointerException
        // exactly when stateIndex was odd. From 0 it returns and leaves stateIndex at 12 (99 + 41
        // = 140, modulo 128).
        if (q % 2 != 0) {
            throw null;
        }
        return var0;
    }

    private String messageType = "0400";
    private String processingCode = "000000";
    private String amountTransaction = "";
    private String systemTrace = "";
    private String posEntryMode = "";
    private String posConditionCode = "00";
    private String track2Data = "";
    private String appVersion = "";
    private int quotasData = 0;
    private String iccData = "";
    private String ksn = "";
    private String jackSerial = "";
    private String userName = "";
    private String deviceType = "";
    private String imeiKsn = "";

    /**
     * Método utilizado para obter o valor da transação
     */
    public String getAmountTransaction() {
        int q = stateIndex + 67;
        int next = stateCounter = q % 128;
        String xtr;
        xtr = amountTransaction;
        q = next + 69;
        stateIndex = q % 128;
        // Throws when stateIndex was odd on entry, after both counters are updated.
        if (q % 2 != 0) {
            throw null;
        }
        return xtr;
    }

    /**
     * Método utilizado para definir o valor da transação
     *
     * @param amountTransaction
     */
    public void setAmountTransaction(String amountTransaction) {
        int aux = stateIndex + 119;
        int next = aux % 128;
        stateCounter = next;
        // The field is stored before the parity check. A call that throws (stateIndex odd on
        // entry) still keeps the new amount but leaves stateIndex unchanged.
        this.amountTransaction = amountTransaction;
        if (aux % 2 == 0) {
            throw null;
        }
        next += 73;
        stateIndex = next % 128;
    }

    /**
     * Método utilizado para obter o número do rastro do sistema.
     */
    public String getSystemTrace() {
        int q = stateCounter + 13;
        int next = stateIndex = q % 128;
        String var0;
        var0 = systemTrace;
        q = next + 27;
        stateCounter = q % 128;
        // This depends on stateCounter, not stateIndex. It throws when stateCounter was even on
        // entry.
        if (q % 2 == 0) {
            throw null;
        }
        return var0;
    }

    /**
     * Método utilizado para definir o número do rastro do sistema.
     *
     * @param systemTrace
     */
    public void setSystemTrace(String systemTrace) {
        int counter = stateCounter;
        int q = counter + 13;
        stateIndex = q % 128;
        this.systemTrace = systemTrace;
        // Never throws. Only stateIndex changes, to stateCounter + 91 modulo 128.
        stateIndex = (counter + 91) % 128;
    }

    /**
     * Método utilizado para obter o modo de entrada do POS.
     */
    public String getPosEntryMode() {
        int index = stateIndex;
        int q = index + 49;
        stateCounter = q % 128;
        // Throws before the field is read when stateIndex is odd. stateCounter is already updated
        // by then.
        if (q % 2 == 0) {
            throw null;
        }
        String var0;
        var0 = posEntryMode;
        stateCounter = (index + 41) % 128;
        return var0;
    }

    /**
     * Método utilizado para definir o modo de entrada do POS
     *
     * @param posEntryMode
     */
    public void setPosEntryMode(String posEntryMode) {
        int q = stateIndex + 71;
        stateCounter = q % 128;
        this.posEntryMode = posEntryMode;
        // Division by zero raises ArithmeticException when stateIndex was odd on entry. The field
        // is already set.
        if (q % 2 == 0) {
            int operation = 43 / 0;
        }
    }

    /**
     * Método utilizado para obter o código de condição do POS
     */
    public String getPosConditionCode() {
        int q = stateCounter + 103;
        int next = stateIndex = q % 128;
        String var0;
        var0 = posConditionCode;
        stateCounter = (next + 23) % 128;
        return var0;
    }

    /**
     * Método utilizado para obter o conteúdo da trilha 2
     */
    public String getTrack2Data() {
        int q = stateCounter + 65;
        int next = q % 128;
        stateIndex = next;
        // Throws when stateCounter was even on entry.
        if (q % 2 != 0) {
            throw null;
        }
        String strResult;
        strResult = track2Data;
        next += 121;
        stateCounter = next % 128;
        return strResult;
    }

    /**
     * Método utilizado para definir o conteúdo da trilha 2
     *
     * @param track2Data
     */
    public void setTrack2Data(String track2Data) {
        int counter = stateCounter;
        int q = counter + 45;
        stateIndex = q % 128;
        this.track2Data = track2Data;
        q = counter + 99;
        stateIndex = q % 128;
        // Throws when stateCounter was even on entry, after the field is stored.
        if (q % 2 != 0) {
            throw null;
        }
    }


    /**
     * Método utilizado para obter a versão do app
     *
     * @return string com a versão do app
     */
    public String getAppVersion() {
        int index = stateIndex;
        stateCounter = (index + 79) % 128;
        String strResult;
        strResult = appVersion;
        int q = index + 111;
        stateCounter = q % 128;
        // Throws when stateIndex was odd on entry.
        if (q % 2 == 0) {
            throw null;
        }
        return strResult;
    }

    /**
     * Método utilizado para definir a versão do app
     *
     * @param appVersion
     */
    public void setAppVersion(String appVersion) {
        int index = stateIndex;
        stateCounter = (index + 29) % 128;
        this.appVersion = appVersion;
        stateCounter = (index + 89) % 128;
    }


    /**
     * Método utilizado para obter a quantidade de parcelas da venda.
     *
     * @return número de parcelas
     */
    public int getQuotasData() {
        int q = stateCounter + 27;
        int next = q % 128;
        stateIndex = next;
        // Throws when stateCounter was even on entry, before the value is read.
        if (q % 2 != 0) {
            throw null;
        }
        int strResult;
        strResult = quotasData;
        next += 13;
        stateCounter = next % 128;
        return strResult;
    }

    /**
     * Método utilizado para definir a quantidade de parcelas da venda.
     *
     * @param quotasData número de parcelas
     */
    public void setQuotasData(int quotasData) {
        int index = stateIndex;
        stateCounter = (index + 69) % 128;
        this.quotasData = quotasData;
        stateCounter = (index + 41) % 128;
    }

    /**
     * Método utilizado para obter a string do cartão ICC/EMV
     */
    public String getIccData() {
        int index = stateIndex;
        int q = index + 105;
        stateCounter = q % 128;
        // Throws when stateIndex was odd on entry.
        if (q % 2 == 0) {
            throw null;
        }
        String strResult;
        strResult = iccData;
        stateCounter = (index + 71) % 128;
        return strResult;
    }

    /**
     * Método utilizado para definir a string do cartão ICC/EMV
     *
     * @param iccData
     */
    public void setIccData(String iccData) {
        int q = stateIndex + 13;
        stateCounter = q % 128;
        this.iccData = iccData;
        // Throws when stateIndex was odd on entry, after the field is stored.
        if (q % 2 == 0) {
            throw null;
        }
    }

    /**
     * Método utilizado para obter o KSN.
     */
    public String getKsn() {
        int index = stateIndex;
        int q = index + 113;
        stateCounter = q % 128;
        // Throws when stateIndex was odd on entry.
        if (q % 2 == 0) {
            throw null;
        }
        String strResult;
        strResult = ksn;
        stateCounter = (index + 103) % 128;
        return strResult;
    }

    /**
     * Método utilizado para definir o KSN.
     *
     * @param ksn
     */
    public void setKsn(String ksn) {
        int q = stateIndex + 37;
        stateCounter = q % 128;
        this.ksn = ksn;
        // Throws when stateIndex was odd on entry, after the field is stored.
        if (q % 2 == 0) {
            throw null;
        }
    }

    /**
     * Método utilizado para obter o número do dispositivo do jack conectado
     */
    public String getJackSerial() {
        int counter = stateCounter;
        int q = counter + 93;
        stateIndex = q % 128;
        String strResult;
        strResult = jackSerial;
        q = counter + 41;
        stateIndex = q % 128;
        // Raises ArithmeticException when stateCounter was even on entry.
        if (q % 2 != 0) {
            int i = 29 / 0;
        }
        return strResult;
    }

    /**
     * Método utilizado para definir o número do dispositivo do jack conectado
     *
     * @param jackSerial
     */
    public void setJackSerial(String jackSerial) {
        int q = stateIndex + 27;
        int next = stateCounter = q % 128;
        this.jackSerial = jackSerial;
        q = next + 1;
        stateIndex = q % 128;
        // Throws when stateIndex was odd on entry, after the field is stored.
        if (q % 2 != 0) {
            throw null;
        }
    }

    /**
     * Método utilizado para obter nome de usuário do operador
     */
    public String getUserName() {
        int q = stateIndex + 27;
        int next = stateCounter = q % 128;
        String strResult;
        strResult = userName;
        stateIndex = (next + 91) % 128;
        return strResult;
    }

    /**
     * Método utilizado para definir nome de usuário do operador
     *
     * @param userName
     */
    public void setUserName(String userName) {
        int q = stateCounter + 21;
        stateIndex = q % 128;
        this.userName = userName;
        // Raises ArithmeticException when stateCounter was even on entry, after the field is
        // stored.
        if (q % 2 != 0) {
            int z = 30 / 0;
        }
    }

    /**
     * Método utilizado para obter o tipo de dispositivo
     */
    public String getDeviceType() {
        int q = stateCounter + 121;
        int next = stateIndex = q % 128;
        String strResult;
        strResult = deviceType;
        q = next + 123;
        stateCounter = q % 128;
        // Throws when stateCounter was even on entry.
        if (q % 2 == 0) {
            throw null;
        }
        return strResult;
    }


    /**
     * Método utilizado para definir o tipo de dispositivo
     *
     * @param deviceType
     */
    public void setDeviceType(String deviceType) {
        int q = stateCounter + 115;
        int next = stateIndex = q % 128;
        this.deviceType = deviceType;
        stateCounter = (next + 91) % 128;
    }


    /**
     * Método utilizado para obter o número serial do dispositivo
     */
    public String getImeiKsn() {
        int index = stateIndex;
        stateCounter = (index + 97) % 128;
        String strResult;
        strResult = imeiKsn;
        int q = index + 17;
        stateCounter = q % 128;
        // Throws when stateIndex was odd on entry.
        if (q % 2 == 0) {
            throw null;
        }
        return strResult;
    }

    /**
     * Método utilizado para definir o número serial do dispositivo
     *
     * @param imeiKsn
     */
    public void setImeiKsn(String imeiKsn) {
        int q = stateIndex + 47;
        int next = stateCounter = q % 128;
        this.imeiKsn = imeiKsn;
        q = next + 51;
        stateIndex = q % 128;
        // Raises ArithmeticException when stateIndex was odd on entry, after the field is stored.
        if (q % 2 != 0) {
            int b = 39 / 0;
        }
    }
}
