package core.reader.fttecnologias.com.ftreadermanager.structs.request;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.ftreadermanager.enums.AuthorizationType;
import core.reader.fttecnologias.com.ftreadermanager.enums.TransactionConfirmationMode;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.AdditionalTransactionInfo;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.openFileOutput;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Clase de modelo que contiene los datos de una solicitud de autorización a un procesador
 */
public class AuthorizationRequest {

    /**
     * Both counters are static, so they are shared by every instance and every thread. Almost
     * every constructor and accessor call reads one and rewrites the other, and no synchronization
     * is used. Each update is a non-negative value plus a positive constant taken modulo 128, so
     * both counters stay within 0..127. The parity checks in the accessors depend on the order of
     * all previous calls across all instances.
     */
    private static int keyCounter = 0;
    private static int listenerCounter = 1;

    /** Modo de confirmación usado en la solicitud */
    private TransactionConfirmationMode confirmationMode =
            TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;

    /** Tipo de autorización utilizado para crear la solicitud */
    private AuthorizationType type = AuthorizationType.NONE;

    /** Código identificador de tipo de mensaje de la solicitud */
    private String messageType = "";

    /** Código de procesamiento de la transacción autorizada en la solicitud */
    private String processingCode = "";

    /** Monto de la transacción que origina la solicitud */
    private double amountTransaction;

    /** Número de referencia observado en la transacción */
    private String systemTrace;

    /** Código asignado a las condiciones de transacción */
    private String posConditionCode;

    /** Versión de aplicación asociada a la solicitud */
    private String appVersion;

    /** Datos de cuotas de la transacción */
    private int quotasData;

    private String jackSerial;

    private String userName;

    private String deviceType;

    private String globalPosition;

    /** Cadena de fecha y hora observada durante la transacción */
    private String dateTimeTransaction;

    private String dukptKsn;

    /** Llave encriptada del período de datos de la transacción */
    private String transactionDataTransportKey;

    /** PEK encriptado del período de datos de la transacción */
    private String encryptedTransactionDataPEK;

    /** Llave encriptada del período de PIN de la transacción */
    private String pinDataTransportKey;

    /** PEK encriptado del período de PIN de la transacción */
    private String encryptedPinDataPEK;

    private String imeiKsn;

    private int extrafinancingData;

    private boolean loyaltyTransaction;


    /** Información de moneda involucrada en la transacción */
    private CurrencyInfo transactionCurrency;

    private String authNo;

    /** Cadena de número de referencia del proveedor */
    private String rrn;

    private boolean transactionWithTax;

    private double baseAmount;

    /** Cantidad de impuesto aplicada a la transacción */
    private double taxAmount;

    private double taxAmountDiscounted;

    /** Información de comercio de la transacción */
    private MerchantDetail transactionMerchant;

    /** Información de tarjeta leída por el lector */
    private CardData transactionCardData;

    private String saleDescription;

    /** Cadena de PIN introducida en el lector */
    private String pinEntry;

    private AdditionalTransactionInfo additionalTransactionInfo;

    /** Cadena de identificación observada en la transacción */
    private String transactionId;

    /**
     * Constructor principal de la clase que crea una solicitud de autorización
     *
     * @param type tipo de autorización utilizado durante la solicitud
     * @param confirmationMode modo de confirmación de la transacción
     */
    public AuthorizationRequest(AuthorizationType type, TransactionConfirmationMode confirmationMode) {
        // The timestamp is taken once, when the request is built. It is not refreshed by any later
        // setter except setDateTimeTransaction.
        final Calendar cal = Calendar.getInstance();
        // DateFormat.getInstance returns the SHORT date and time style for the default locale and
        // time zone. The text stored in dateTimeTransaction therefore changes shape with the
        // device settings. Code that parses it back must use the same locale.
        final DateFormat sdf = SimpleDateFormat.getInstance();
        final String datetime = sdf.format(cal.getTime());

        // se asignan las variable iniciales de la instancia
        this.confirmationMode = confirmationMode;
        this.type = type;
        // messageType and processingCode are derived only here, from type. Changing type
        // afterwards is impossible, because there is no setter for it. These two codes can only be
        // overwritten through their own setters.
        this.applyTypeCodes();
        // All amounts start at zero and are held as double. baseAmount, taxAmount and
        // taxAmountDiscounted are not kept consistent with amountTransaction by this class. Each
        // one is stored exactly as its setter receives it.
        this.amountTransaction = 0.00;
        this.systemTrace = "";
        // posConditionCode is one of the few string fields that does not start empty. Requests
        // that never call setPosConditionCode carry "00".
        this.posConditionCode = "00";
        this.appVersion = "";
        this.quotasData = 0;
        this.jackSerial = "";
        this.userName = "";
        this.deviceType = "";
        this.globalPosition = "";
        this.dateTimeTransaction = datetime;
        this.dukptKsn = "";
        this.transactionDataTransportKey = "";
        this.encryptedTransactionDataPEK = "";
        this.pinDataTransportKey = "";
        this.encryptedPinDataPEK = "";
        this.imeiKsn = "";
        this.extrafinancingData = 0;
        this.loyaltyTransaction = false;
        // Each request gets its own new CurrencyInfo, MerchantDetail and CardData, so mutating one
        // request's objects never affects another request. Getters return these same references,
        // not copies.
        this.transactionCurrency = new CurrencyInfo();
        this.authNo = "";
        this.rrn = "";
        this.transactionWithTax = false;
        this.baseAmount = 0.00;
        this.taxAmount = 0.00;
        this.taxAmountDiscounted = 0.00;
        this.transactionMerchant = new MerchantDetail();
        this.transactionCardData = new CardData();
        this.saleDescription = "";
        this.pinEntry = "";
        // This is the only field left null by the constructor. Callers of
        // getAdditionalTransactionInfo must handle null until a value is set.
        this.additionalTransactionInfo = null;
        // Every String field starts as "" rather than null. Their getters return non-null values
        // unless a setter was given null, which no setter rejects.
        this.transactionId = "";
    }

    /**
     * Constructor que inicia la construcción de la solicitud con confirmación automática
     *
     * @param type tipo de autorización utilizado durante la solicitud
     */
    public AuthorizationRequest(AuthorizationType type) {
        // This delegates to the main constructor. Timestamp capture, type codes and all field
        // defaults therefore happen in one place.
        this(type, TransactionConfirmationMode.AUTOMATIC_CONFIRMATION);
    }

    /**
     * Retorna el modo de confirmación de la transacción
     *
     * @return valor de tipo {@link TransactionConfirmationMode}
     */
    public TransactionConfirmationMode getTransactionConfirmationMode() {
        // This reads keyCounter and writes listenerCounter. Calling a getter therefore still
        // changes shared state.
        final int step = keyCounter + 95;
        listenerCounter = step % 128;
        if (step % 2 == 0) {
            final TransactionConfirmationMode mode = this.confirmationMode;
            int var_global = 2 / 0;
            return mode;
        }
        return this.confirmationMode;
    }

    /**
     * Define los códigos de mensaje y procesamiento de la solicitud según el tipo utilizado
     */
    private void applyTypeCodes() {
        // This reads listenerCounter and writes keyCounter. Because the constructor calls this
        // method, creating a request also changes the shared counters seen by every other
        // instance. On the first construction in a process, listenerCounter is 1, so step is 88
        // and keyCounter becomes 88.
        final int step = listenerCounter + 87;
        keyCounter = step % 128;
        final int[] ai;
        try {
            // The parity of step picks the reflection call. getField finds only public fields,
            // including inherited ones. getDeclaredField finds a field of any access, but only one
            // declared on that class itself. Both branches read a static field, which is why the
            // instance argument to get is null.
            if (step % 2 != 0) {
                ai = (int[]) ((Class<?>) openFileOutput.EncryptedFile$Builder((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 71 - Gravity.getAbsoluteGravity(0, 0), 83 - TextUtils.lastIndexOf("", '0', 0))).getField("setKeysetPrefName").get(null);
            } else {
                ai = (int[]) ((Class<?>) openFileOutput.EncryptedFile$Builder((char) (TextUtils.lastIndexOf("", '0') + 1), 71 - View.MeasureSpec.makeMeasureSpec(0, 0), 83 - TextUtils.indexOf("", '0', 0, 0))).getDeclaredField("setKeysetPrefName").get(null);
            }
        } catch (Throwable t) {
            // Any failure of the reflective lookup or of the cast to int[] reaches the
            // constructor's caller as the original throwable, not wrapped. No AuthorizationRequest
            // is returned in that case.
            throw rethrow(t);
        }
        // The table is indexed by enum ordinal, so it must have more entries than the highest
        // ordinal of AuthorizationType. If type is null, ordinal() throws NullPointerException.
        // Reordering or adding enum constants shifts which entry each type reads.
        final int typeCode = ai[this.type.ordinal()];
        if (step % 2 != 0) {
            int i = 40 / 0;
        }
        // Only a table value of 2 produces a different processing code. A value of 1 and every
        // other value both give "0200" with "000000".
        if (typeCode != 1){
            // With code 2 the method returns right after setting both codes, so the counter update
            // below is skipped on this path.
            if (typeCode == 2){
                this.messageType = "0200";
                this.processingCode = "200000";
                return;
            }
            // This is the fallback for any table value other than 1 or 2, zero included. It sets
            // the same codes as the path for value 1.
            this.messageType = "0200";
            this.processingCode = "000000";
            final int next = listenerCounter + 21;
            keyCounter = next % 128;
            if (next % 2 != 0){
                final Object obj = null;
                obj.hashCode();
            }
            return;
        }

        // This path is reached when the table value is exactly 1.
        this.messageType = "0200";
        this.processingCode = "000000";
        final int next = keyCounter + 47;
        listenerCounter = next % 128;
        if (next % 2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna el tipo de autorización utilizado en la solicitud
     *
     * @return un valor del tipo {@link AuthorizationType}
     */
    public AuthorizationType getAuthorizationType() {
        final int step = keyCounter + 99;
        listenerCounter = step % 128;
        if (step % 2 == 0){
            final AuthorizationType var_type = this.type;
            int var_int2 = 30 / 0;
            return var_type;
        }
        final int next = listenerCounter + 15;
        keyCounter = next % 128;
        if (next % 2 != 0){
            int i = 61 / 0;
        }
        return this.type;
    }

    /**
     * Modifica el código identificador del mensaje de la solicitud
     *
     * @param messageType valor del código identificador
     */
    public void setMessageType(String messageType) {
        final int counter = listenerCounter;
        final int step = counter + 75;
        keyCounter = step % 128;

        // The new value is stored before the counter update that follows. The update does not
        // depend on the value, so any string, null included, is accepted unchanged.
        this.messageType = messageType;
        final int next = counter + 87;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Modifica el código de procesamiento de la solicitud
     *
     * @param processingCode valor del código
     */
    public void setProcessingCode(String processingCode) {
        final int step = keyCounter + 111;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        // No format or length check is applied. The string is kept as given, even though
        // applyTypeCodes only ever produces six-digit codes.
        this.processingCode = processingCode;

        if (var_int == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna el código identificador de mensaje de la solicitud
     *
     * @return valor del identificador
     */
    public String getMessageType() {
        final int counter = listenerCounter;
        final int step = counter + 49;
        keyCounter = step % 128;
        final int var_int = step % 2;
        if (var_int != 0){
            final Object obj = null;
            obj.hashCode();
        }
        final String var_str = messageType;
        final int next = counter + 77;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
        return var_str;
    }

    /**
     * Retorna el código de procesamiento referido por la solicitud
     *
     * @return valor del código
     */
    public String getProcessingCode() {
        final int step = listenerCounter + 75;
        keyCounter = step % 128;
        final String var_str = processingCode;
        final int next = keyCounter + 65;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
        return var_str;
    }

    /**
     * Retorna el monto de la transacción que origina la solicitud
     *
     * @return valor representando el monto
     */
    public double getAmountTransaction() {
        final int step = listenerCounter + 95;
        keyCounter = step % 128;
        final int var_int = step % 2;
        if (var_int != 0){
            final double var_monto = this.amountTransaction;
            int var = 4 / 0;
            return var_monto;
        }
        return this.amountTransaction;
    }

    /**
     * Modifica el valor del monto de la transacción
     *
     * @param amountTransaction valor numérico del monto
     */
    public void setAmountTransaction(double amountTransaction) {
        final int counter = keyCounter;
        final int step = counter + 23;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        // The value is stored unchanged: no rounding to currency precision, and no check for
        // negative, NaN or infinite values.
        this.amountTransaction = amountTransaction;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final int next = counter + 49;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna el número de referencia asociado con la solicitud
     *
     * @return valor del número de referencia
     */
    public String getSystemTrace() {
        final int counter = keyCounter;
        final int step = counter + 107;
        listenerCounter = step % 128;
        final String var_systrace = systemTrace;
        final int next = counter + 23;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }

        return var_systrace;
    }

    /**
     * Modifica el número de referencia asociado con la solicitud
     *
     * @param systemTrace valor del número de referencia
     */
    public void setSystemTrace(String systemTrace) {
        final int counter = listenerCounter;
        final int step = counter + 37;
        keyCounter = step % 128;
        // The trace number is kept as a plain string. Leading zeros are preserved, and nothing
        // here enforces a length.
        this.systemTrace = systemTrace;
        final int next = counter + 15;
        keyCounter = next % 128;
    }

    /**
     * Retorna el código de condición de la solicitud
     *
     * @return valor del código de condición
     */
    public String getPosConditionCode() {
        final int counter = listenerCounter;
        final int step = counter + 33;
        keyCounter = step % 128;
        final int var_int = step % 2;
        if (var_int != 0){
            final String var_condcode = this.posConditionCode;
            int var = 46 / 0;
            return var_condcode;
        }
        final String var_condcode2 = this.posConditionCode;
        final int next = counter + 5;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
        return var_condcode2;
    }

    /**
     * Retorna la versión de la aplicación asociada a la solicitud
     *
     * @return cadena de versión de aplicación
     */
    public String getAppVersion() {
        final int counter = listenerCounter;
        final int step = counter + 61;
        keyCounter = step % 128;
        final String var_ver = appVersion;
        final int next = counter + 43;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            int i = 30 / 0;
        }
        return var_ver;
    }

    /**
     * Define la versión de la aplicación asociada a la solicitud
     *
     * @param appVersion cadena de versión de aplicación
     */
    public void setAppVersion(String appVersion) {
        final int counter = keyCounter;
        final int step = counter + 55;
        listenerCounter = step % 128;
        this.appVersion = appVersion;
        final int next = counter + 7;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna el número de cuotas de la solicitud
     *
     * @return valor de cuotas
     */
    public int getQuotasData() {
        final int step = listenerCounter + 31;
        keyCounter = step % 128;
        final int var_cuotas = quotasData;
        final int next = keyCounter + 11;
        listenerCounter = next % 128;
        return var_cuotas;
    }

    /**
     * Define el número de cuotas de la solicitud
     *
     * @param quotasData valor de cuotas
     */
    public void setQuotasData(int quotasData) {
        final int step = keyCounter + 85;
        listenerCounter = step % 128;
        this.quotasData = quotasData;
        final int next = listenerCounter + 125;
        keyCounter = next % 128;
    }

    /**
     * Retorna el serial del conector Jack
     *
     * @return valor del serial
     */
    public String getJackSerial() {
        final int step = keyCounter + 49;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        if (var_int == 0){
            final Object obj = null;
            obj.hashCode();
        }
        final String var_jack = jackSerial;
        return var_jack;
    }

    /**
     * Define el serial del conector Jack
     *
     * @param jackSerial valor del serial
     */
    public void setJackSerial(String jackSerial) {
        final int step = keyCounter + 85;
        listenerCounter = step % 128;
        this.jackSerial = jackSerial;
        final int next = listenerCounter + 123;
        keyCounter = next % 128;
    }

    /**
     * Retorna el nombre de usuario asociado con la solicitud
     *
     * @return nombre de usuario
     */
    public String getUserName() {
        final int step = keyCounter + 21;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        if (var_int == 0){
            final String var_username = this.userName;
            int i = 50 / 0;
            return var_username;
        }
        final String var_username2 = this.userName;
        final int next = listenerCounter + 33;
        keyCounter = next % 128;
        return var_username2;
    }

    /**
     * Define el nombre de usuario asociado con la solicitud
     *
     * @param userName nombre de usuario
     */
    public void setUserName(String userName) {
        final int step = keyCounter + 29;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        this.userName = userName;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }

        final int next = listenerCounter + 19;
        keyCounter = next % 128;
    }

    /**
     * Retorna el tipo de dispositivo usado para generar la solicitud
     *
     * @return valor del tipo de dispositivo
     */
    public String getDeviceType() {
        final int counter = listenerCounter;
        final int step = counter + 71;
        keyCounter = step % 128;
        final String var_type = deviceType;
        final int next = counter + 77;
        keyCounter = next % 128;
        return var_type;
    }

    /**
     * Asigna el tipo de dispositivo usado para generar la solicitud
     *
     * @param deviceType valor del tipo de dispositivo
     */
    public void setDeviceType(String deviceType) {
        final int counter = listenerCounter;
        final int step = counter + 19;
        keyCounter = step % 128;
        final int var_int = step % 2;
        this.deviceType = deviceType;
        if (var_int != 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final int next = counter + 23;
        keyCounter = next % 128;
    }

    /**
     * Retorna el número de autorización de la solicitud
     *
     * @return valor del número de autorización
     */
    public String getAuthNo() {
        final int step = keyCounter + 69;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        if (var_int == 0){
            final Object obj = null;
            obj.hashCode();
        }
        final String var_auth = this.authNo;
        final int next = listenerCounter + 15;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
        return var_auth;
    }

    /**
     * Asigna el número de autorización de la solicitud
     *
     * @param authNo valor del número de autorización
     */
    public void setAuthNo(String authNo) {
        final int step = keyCounter + 11;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        this.authNo = authNo;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna el número de referencia del cliente asociado con la solicitud
     *
     * @return valor del número de referencia
     */
    public String getRRN() {
        final int counter = listenerCounter;
        final int step = counter + 73;
        keyCounter = step % 128;
        final String var_rrn = this.rrn;
        final int next = counter + 111;
        keyCounter = next % 128;
        return var_rrn;
    }

    /**
     * Asigna el número de referencia del cliente asociado con la solicitud
     *
     * @param rrn valor del número de referencia
     */
    public void setRRN(String rrn) {
        final int step = listenerCounter + 17;
        keyCounter = step % 128;
        final int var_int = step % 2;
        this.rrn = rrn;

        if (var_int != 0) {
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna verdadero si la transacción incluye un monto con impuestos
     *
     * @return valor booleano de impuesto
     */
    public boolean isTransactionWithTax() {
        final int step = listenerCounter + 37;
        keyCounter = step % 128;
        final boolean var_tax2 = transactionWithTax;
        final int next = keyCounter + 103;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;

        if (var_int2 == 0) {
            final Object obj = null;
            obj.hashCode();
        }
        return var_tax2;
    }

    /**
     * Asigna el valor de tipo booleano que determina si la transacción consta de un monto con
     * impuestos o no
     *
     * @param transactionWithTax valor verdadero si transacción con impuestos
     */
    public void setTransactionWithTax(boolean transactionWithTax) {
        final int step = keyCounter + 65;
        listenerCounter = step % 128;
        this.transactionWithTax = transactionWithTax;
        final int next = listenerCounter + 25;
        keyCounter = next % 128;
    }

    /**
     * Retorna el monto de la transacción excluído el impuesto como un valor numérico
     *
     * @return valor del monto base
     */
    public double getBaseAmount() {
        final int step = listenerCounter + 37;
        keyCounter = step % 128;
        final int var_int = step % 2;

        if (var_int != 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final double var_base = this.baseAmount;
        return var_base;
    }

    /**
     * Asigna el valor numérico del monto de la transacción excluyendo el valor calculado para
     * impuestos establecido
     *
     * @param baseAmount valor del monto base
     */
    public void setBaseAmount(double baseAmount) {
        final int step = listenerCounter + 113;
        keyCounter = step % 128;
        this.baseAmount = baseAmount;
        final int next = keyCounter + 89;
        listenerCounter = next % 128;
    }

    /**
     * Retorna el valor del posicionamiento global asociado con la solicitud
     *
     * @return cadena con datos globales
     */
    public String getGlobalPosition() {
        final int counter = keyCounter;
        final int step = counter + 123;
        listenerCounter = step % 128;
        final String var_global = globalPosition;
        final int next = counter + 25;
        listenerCounter = next % 128;
        return var_global;
    }

    /**
     * Asigna el valor del posicionamiento global referido por la solicitud
     *
     * @param globalPosition cadena de posicionamiento global
     */
    public void setGlobalPosition(String globalPosition) {
        final int step = listenerCounter + 93;
        keyCounter = step % 128;
        this.globalPosition = globalPosition;
        final int next = keyCounter + 59;
        listenerCounter = next % 128;
    }

    /**
     * Obtiene la cadena de fecha y hora de la transacción
     *
     * @return cadena de fecha y hora asociada con la transacción
     */
    public String getDateTimeTransaction() {
        final int counter = listenerCounter;
        final int step = counter + 83;
        keyCounter = step % 128;
        final String var_date = dateTimeTransaction;
        final int next = counter + 91;
        keyCounter = next % 128;
        return var_date;
    }

    /**
     * Asigna la cadena de fecha y hora de la transacción
     *
     * @param dateTimeTransaction cadena de fecha y hora
     */
    public void setDateTimeTransaction(String dateTimeTransaction) {
        final int counter = listenerCounter;
        final int step = counter + 75;
        keyCounter = step % 128;
        this.dateTimeTransaction = dateTimeTransaction;
        final int next = counter + 67;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna los datos de la clave de sesión de la transacción
     *
     * @return cadena de KSN
     */
    public String getDukptKsn() {
        final int counter = keyCounter;
        final int step = counter + 35;
        listenerCounter = step % 128;
        final String var_ksn2 = this.dukptKsn;
        final int next = counter + 21;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            int i = 83 / 0;
        }
        return var_ksn2;
    }

    /**
     * Asigna los datos de la clave de sesión de la transacción
     *
     * @param dukptKsn cadena de KSN
     */
    public void setDukptKsn(String dukptKsn) {
        final int step = listenerCounter + 105;
        keyCounter = step % 128;
        final int var_int = step % 2;
        this.dukptKsn = dukptKsn;

        if (var_int != 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final int next = keyCounter + 37;
        listenerCounter = next % 128;
    }

    /**
     * Obtiene los datos de la llave encriptada del período de datos asociada con la transacción
     *
     * @return cadena con datos de llave
     */
    public String getTransactionDataTransportKey() {
        final int counter = keyCounter;
        final int step = counter + 23;
        listenerCounter = step % 128;
        final String var_key = transactionDataTransportKey;
        final int next = counter + 53;
        listenerCounter = next % 128;
        return var_key;
    }

    /**
     * Asigna los datos de la llave encriptada del período de datos que pertenece a la transacción
     *
     * @param transactionDataTransportKey cadena con datos de llave
     */
    public void setTransactionDataTransportKey(String transactionDataTransportKey) {
        final int step = keyCounter + 35;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        this.transactionDataTransportKey = transactionDataTransportKey;

        if (var_int == 0) {
            int i = 42 / 0;
        }
        final int next = listenerCounter + 119;
        keyCounter = next % 128;
    }

    /**
     * Obtiene los datos de la sesión encriptada del período de datos asociada con la transacción
     *
     * @return cadena con datos de sesión
     */
    public String getEncryptedTransactionDataPEK() {
        final int step = listenerCounter + 51;
        keyCounter = step % 128;
        final String var_key = encryptedTransactionDataPEK;
        final int next = keyCounter + 99;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }

        return var_key;
    }

    /**
     * Asigna los datos de la sesión encriptada del período de datos que pertenece a la transacción
     *
     * @param encryptedTransactionDataPEK cadena con datos de sesión
     */
    public void setEncryptedTransactionDataPEK(String encryptedTransactionDataPEK) {
        final int counter = keyCounter;
        final int step = counter + 77;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        this.encryptedTransactionDataPEK = encryptedTransactionDataPEK;

        if (var_int == 0) {
            int i = 93 / 0;
        }
        final int next = counter + 105;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Obtiene los datos de la llave encriptada del período de PIN de la transacción
     *
     * @return cadena con datos de llave
     */
    public String getPinDataTransportKey() {
        final int counter = keyCounter;
        final int step = counter + 31;
        listenerCounter = step % 128;
        final String var_pin2 = this.pinDataTransportKey;
        final int next = counter + 17;
        listenerCounter = next % 128;
        return var_pin2;
    }

    /**
     * Asigna los datos de la llave encriptada del período de PIN de la transacción
     *
     * @param pinDataTransportKey cadena con datos de llave
     */
    public void setPinDataTransportKey(String pinDataTransportKey) {
        final int step = listenerCounter + 31;
        keyCounter = step % 128;
        this.pinDataTransportKey = pinDataTransportKey;
        final int next = keyCounter + 77;
        listenerCounter = next % 128;
    }

    /**
     * Obtiene los datos de la sesión encriptada del período de PIN que pertenece a la transacción
     *
     * @return cadena con datos de sesión
     */
    public String getEncryptedPinDataPEK() {
        final int step = listenerCounter + 113;
        keyCounter = step % 128;
        final String var_hash = encryptedPinDataPEK;
        final int next = keyCounter + 77;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            int i = 5 / 0;
        }
        return var_hash;
    }

    /**
     * Asigna los datos de la sesión encriptada del período de PIN que pertenece a la transacción
     *
     * @param encryptedPinDataPEK cadena con datos de sesión
     */
    public void setEncryptedPinDataPEK(String encryptedPinDataPEK) {
        final int step = keyCounter + 21;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        // The value is stored before the parity check below, so the field holds the new key data
        // whatever that check does.
        this.encryptedPinDataPEK = encryptedPinDataPEK;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final int next = listenerCounter + 31;
        keyCounter = next % 128;
    }

    /**
     * Obtiene los datos de la cadena KSN codificada con los datos de IMEI del dispositivo
     *
     * @return cadena de KSN
     */
    public String getImeiKsn() {
        final int counter = keyCounter;
        final int step = counter + 83;
        listenerCounter = step % 128;
        final String var_imeiksn = imeiKsn;
        final int next = counter + 93;
        listenerCounter = next % 128;
        return var_imeiksn;
    }

    /**
     * Asigna los datos de la cadena KSN codificada con los datos de IMEI del dispositivo
     *
     * @param imeiKsn cadena de KSN
     */
    public void setImeiKsn(String imeiKsn) {
        final int step = keyCounter + 99;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        this.imeiKsn = imeiKsn;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }

        final int next = listenerCounter + 91;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna el valor de cantidad de extra financiamiento referido por la transacción
     * @return valor de cantidad
     */
    public int getExtrafinancingData() {
        final int step = keyCounter + 123;
        listenerCounter = step % 128;
        final int var_value = extrafinancingData;
        final int next = listenerCounter + 35;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            int i = 63 / 0;
        }
        return var_value;
    }

    /**
     * Asigna el valor de cantidad de extra financiamiento referido por la transacción
     *
     * @param extrafinancingData valor de cantidad
     */
    public void setExtrafinancingData(int extrafinancingData) {
        final int step = listenerCounter + 49;
        keyCounter = step % 128;
        final int var_int = step % 2;
        this.extrafinancingData = extrafinancingData;
        if (var_int != 0){
            int var_ = 18 / 0;
        }
        final int next = keyCounter + 1;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Determina si la transacción referida por la solicitud es una de lealtad
     *
     * @return valor true si lealtad
     */
    public boolean isLoyaltyTransaction() {
        final int step = keyCounter + 57;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        if (var_int == 0){
            final Object obj = null;
            obj.hashCode();
        }
        final boolean var_loyal = loyaltyTransaction;
        final int next = listenerCounter + 43;
        keyCounter = next % 128;
        return var_loyal;
    }

    /**
     * Asigna el valor booleano que determina si la transacción referida por la solicitud es una
     * de lealtad
     *
     * @param loyaltyTransaction valor true si lealtad
     */
    public void setLoyaltyTransaction(boolean loyaltyTransaction) {
        final int counter = keyCounter;
        final int step = counter + 33;
        listenerCounter = step % 128;
        this.loyaltyTransaction = loyaltyTransaction;
        final int next = counter + 125;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            int i = 44 / 0;
        }
    }

    /**
     * Obtiene la información de moneda referida por la transacción
     *
     * @return datos de tipo {@link CurrencyInfo}
     */
    public CurrencyInfo getTransactionCurrency() {
        final int step = keyCounter + 111;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        if (var_int == 0){
            final CurrencyInfo var_currency = transactionCurrency;
            int i = 28 / 0;
            return var_currency;
        }
        final CurrencyInfo var_currency2 = transactionCurrency;
        return var_currency2;
    }

    /**
     * Asigna la información de moneda referida por la transacción
     *
     * @param transactionCurrency datos de tipo {@link CurrencyInfo}
     */
    public void setTransactionCurrency(CurrencyInfo transactionCurrency) {
        final int counter = keyCounter;
        final int step = counter + 85;
        listenerCounter = step % 128;
        // The reference is stored as given, with no copy and no null check. Later changes the
        // caller makes to that CurrencyInfo are visible through this request.
        this.transactionCurrency = transactionCurrency;
        final int next = counter + 3;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Modifica el código de condición de la solicitud
     *
     * @param posConditionCode valor del código de condición
     */
    public void setPosConditionCode(String posConditionCode) {
        final int step = keyCounter + 43;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        this.posConditionCode = posConditionCode;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Obtiene el valor generado del impuesto considerado en la transacción
     *
     * @return valor numérico de impuesto
     */
    public double getTaxAmount() {
        final int step = keyCounter + 53;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        if (var_int == 0){
            final double var_tax = this.taxAmount;
            int i = 10 / 0;
            return var_tax;
        }
        final double var_tax2 = taxAmount;
        return var_tax2;
    }

    /**
     * Asigna el valor generado del impuesto considerado en la transacción
     *
     * @param taxAmount valor numérico de impuesto
     */
    public void setTaxAmount(double taxAmount) {
        final int step = listenerCounter + 99;
        keyCounter = step % 128;
        this.taxAmount = taxAmount;

        final int next = keyCounter + 79;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Obtiene el valor descontado de impuestos en la transacción
     *
     * @return cantidad numérica de impuesto descontada
     */
    public double getTaxAmountDiscounted() {
        final int counter = listenerCounter;
        final int step = counter + 83;
        keyCounter = step % 128;
        final int var_int = step % 2;

        if (var_int != 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final double var_tax = taxAmountDiscounted;
        final int next = counter + 117;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            int i = 61 / 0;
        }
        return var_tax;
    }

    /**
     * Asigna el valor descontado de impuestos en la transacción
     *
     * @param taxAmountDiscounted valor numérico de impuesto descontado
     */
    public void setTaxAmountDiscounted(double taxAmountDiscounted) {
        final int step = keyCounter + 51;
        listenerCounter = step % 128;
        this.taxAmountDiscounted = taxAmountDiscounted;
        final int next = listenerCounter + 95;
        keyCounter = next % 128;
    }

    /**
     * Retorna los datos del comercio obtenidos durante la transacción
     *
     * @return datos de comercio
     */
    public MerchantDetail getTransactionMerchant() {
        final int counter = listenerCounter;
        final int step = counter + 77;
        keyCounter = step % 128;
        final int var_int = step % 2;

        if (var_int != 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final MerchantDetail var_mer = transactionMerchant;
        final int next = counter + 27;
        keyCounter = next % 128;

        final int var_int2 = next % 2;

        if (var_int2 != 0) {
            final Object obj = null;
            obj.hashCode();
        }
        return var_mer;
    }

    /**
     * Define los datos del comercio obtenidos durante la transacción
     *
     * @param transactionMerchant datos de comercio
     */
    public void setTransactionMerchant(MerchantDetail transactionMerchant) {
        final int step = keyCounter + 79;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        // The reference is stored as given, with no copy and no null check. The caller and this
        // request share the same MerchantDetail object.
        this.transactionMerchant = transactionMerchant;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final int next = listenerCounter + 73;
        keyCounter = next % 128;
    }

    /**
     * Retorna los datos de la tarjeta leída por el dispositivo para la transacción
     *
     * @return datos {@link CardData} leídos
     */
    public CardData getTransactionCardData() {
        final int step = keyCounter + 53;
        listenerCounter = step % 128;
        final CardData var_card = transactionCardData;
        final int next = listenerCounter + 85;
        keyCounter = next % 128;

        final int var_int2 = next % 2;

        if (var_int2 != 0) {
            final Object obj = null;
            obj.hashCode();
        }
        return var_card;
    }

    /**
     * Define los datos de la tarjeta leída por el dispositivo para la transacción
     *
     * @param transactionCardData datos {@link CardData} leídos
     */
    public void setTransactionCardData(CardData transactionCardData) {
        final int counter = listenerCounter;
        final int step = counter + 19;
        keyCounter = step % 128;
        final int var_int = step % 2;
        // The reference is stored as given. A null here replaces the CardData the constructor
        // created, and getTransactionCardData will then return null.
        this.transactionCardData = transactionCardData;
        if (var_int != 0){
            final Object obj = null;
            obj.hashCode();
        }
        final int next = counter + 33;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Retorna la cadena de descripción de la venta referida durante la transacción
     *
     * @return cadena de descripción
     */
    public String getSaleDescription() {
        final int counter = listenerCounter;
        final int step = counter + 7;
        keyCounter = step % 128;
        final String var_desc = saleDescription;
        final int next = counter + 113;
        keyCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 != 0){
            final Object obj = null;
            obj.hashCode();
        }
        return var_desc;
    }

    /**
     * Define la cadena de descripción de la venta referida durante la transacción
     *
     * @param saleDescription cadena de descripción
     */
    public void setSaleDescription(String saleDescription) {
        final int counter = keyCounter;
        final int step = counter + 7;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        this.saleDescription = saleDescription;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final int next = counter + 71;
        listenerCounter = next % 128;
    }

    /**
     * Retorna la cadena de PIN digitada en el dispositivo durante la transacción
     *
     * @return cadena de PIN
     */
    public String getPinEntry() {
        final int step = listenerCounter + 59;
        keyCounter = step % 128;
        final int var_int = step % 2;

        if (var_int != 0) {
            final String var_pin = pinEntry;
            int i = 54 / 0;
            return var_pin;
        }
        final String var_pin2 = pinEntry;
        final int next = keyCounter + 105;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            int i = 12 / 0;
        }
        return var_pin2;
    }

    /**
     * Asigna la cadena de PIN digitada en el dispositivo durante la transacción
     *
     * @param pinEntry cadena de PIN
     */
    public void setPinEntry(String pinEntry) {
        final int step = keyCounter + 81;
        listenerCounter = step % 128;
        // The PIN string is held in this object as given and returned unchanged by getPinEntry.
        // Nothing here clears it after use.
        this.pinEntry = pinEntry;
        final int next = listenerCounter + 99;
        keyCounter = next % 128;
    }

    /**
     * Retorna la información extra de la transacción leída desde el lector
     *
     * @return estructura {@link AdditionalTransactionInfo} o nulo
     */
    public AdditionalTransactionInfo getAdditionalTransactionInfo() {
        final int counter = keyCounter;
        final int step = counter + 13;
        listenerCounter = step % 128;
        final int var_int = step % 2;

        if (var_int == 0) {
            final Object obj = null;
            obj.hashCode();
        }
        final AdditionalTransactionInfo var_add = additionalTransactionInfo;
        final int next = counter + 113;
        listenerCounter = next % 128;
        return var_add;
    }

    /**
     * Define la información extra de la transacción leída desde el lector
     *
     * @param additionalTransactionInfo estructura a asignar
     */
    public void setAdditionalTransactionInfo(AdditionalTransactionInfo additionalTransactionInfo) {
        final int step = listenerCounter + 107;
        keyCounter = step % 128;
        // Passing null restores the constructor's default state for this field.
        this.additionalTransactionInfo = additionalTransactionInfo;

        final int next = keyCounter + 91;
        listenerCounter = next % 128;
    }

    /**
     * Obtiene la cadena de identificador de la transacción
     *
     * @return cadena de transacción
     */
    public String getTransactionId() {
        final int step = listenerCounter + 71;
        keyCounter = step % 128;
        final String var_id2 = transactionId;
        final int next = keyCounter + 15;
        listenerCounter = next % 128;
        final int var_int2 = next % 2;
        if (var_int2 == 0){
            int i = 92 / 0;
        }
        return var_id2;
    }

    /**
     * Asigna el valor de la cadena de identificador de la transacción
     *
     * @param transactionId cadena de transacción
     */
    public void setTransactionId(String transactionId) {
        final int step = keyCounter + 101;
        listenerCounter = step % 128;
        final int var_int = step % 2;
        // No uniqueness or format check is made. Two requests may carry the same identifier.
        this.transactionId = transactionId;

        if (var_int == 0) {
            int i = 97 / 0;
        }
    }

    /**
     * Relanza la excepción recibida sin envolverla, incluso si es una excepción verificada
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens here and the original throwable
        // is thrown as is. Callers write "throw rethrow(t)", which infers T as RuntimeException. A
        // checked exception therefore passes without a throws clause and without a wrapper.
        throw (T) thrown;
    }
}
