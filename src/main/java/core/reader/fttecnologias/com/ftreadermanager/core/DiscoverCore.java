/*
 * Reads a contactless EMV card over an Android IsoDep link and turns what it reads into a CardData
 * result, which it delivers through the onContactlessCardResponse callback. processCard walks the
 * card's applications in order. For each one it runs SELECT, then GET PROCESSING OPTIONS, then
 * READ RECORD for every record the Application File Locator lists, then adds terminal values and
 * builds the transaction data. Each card response first goes through parseResponseData, which
 * collects its tags into the shared tagValues map and rejects some duplicated or inconsistent
 * data, while separate parsers copy the same data into the EMVApplication object. Each step
 * returns a ProcessCardDataResult that processCard maps to a CardResponseType event.
 */
package core.reader.fttecnologias.com.ftreadermanager.core;

import android.nfc.tech.IsoDep;

import core.reader.fttecnologias.com.customutils.enums.DUKPTAlgorithm;
import core.reader.fttecnologias.com.customutils.structs.Track2Data;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.customutils.util.DukptUtility;
import core.reader.fttecnologias.com.customutils.util.Track2DataParser;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.emv.ApplicationElementaryFile;
import core.reader.fttecnologias.com.ftreadermanager.emv.ApplicationFileLocator;
import core.reader.fttecnologias.com.ftreadermanager.emv.ApplicationInterchangeProfile;
import core.reader.fttecnologias.com.ftreadermanager.emv.ApplicationPriorityIndicator;
import core.reader.fttecnologias.com.ftreadermanager.emv.ApplicationUsageControl;
import core.reader.fttecnologias.com.ftreadermanager.emv.CVMList;
import core.reader.fttecnologias.com.ftreadermanager.emv.CardTransactionQualifiers;
import core.reader.fttecnologias.com.ftreadermanager.emv.DOL;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVAPDUCommands;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVApplication;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTerminal;
import core.reader.fttecnologias.com.ftreadermanager.emv.ICCPinEnciphermentPublicKeyCertificate;
import core.reader.fttecnologias.com.ftreadermanager.emv.ICCPublicKeyCertificate;
import core.reader.fttecnologias.com.ftreadermanager.emv.IssuerIdentificationNumber;
import core.reader.fttecnologias.com.ftreadermanager.emv.IssuerPublicKeyCertificate;
import core.reader.fttecnologias.com.ftreadermanager.emv.LanguagePreference;
import core.reader.fttecnologias.com.ftreadermanager.emv.LogEntry;
import core.reader.fttecnologias.com.ftreadermanager.emv.PAN;
import core.reader.fttecnologias.com.ftreadermanager.emv.Record;
import core.reader.fttecnologias.com.ftreadermanager.emv.SignedStaticApplicationData;
import core.reader.fttecnologias.com.ftreadermanager.emv.StaticDataAuthenticationTagList;
import core.reader.fttecnologias.com.ftreadermanager.emv.TerminalTransactionQualifiers;
import core.reader.fttecnologias.com.ftreadermanager.emv.Track2EquivalentData;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.visa.VISATags;
import core.reader.fttecnologias.com.ftreadermanager.enums.CardResponseType;
import core.reader.fttecnologias.com.ftreadermanager.enums.SW;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.AID;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.BERTLV;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TLVUtil;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagAndLength;
import core.reader.fttecnologias.com.ftreadermanager.smartcard.SmartCard;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardData;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.ProcessCardDataResult;
import core.reader.fttecnologias.com.ftreadermanager.terminal.ContactlessCommandSender;
import core.reader.fttecnologias.com.ftreadermanager.util.EmvTagUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.EmvUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Per-reading state lives in instance fields, and tagValues is replaced at the start of every
 * application. One instance therefore serves one card reading at a time: two concurrent
 * processCard calls on the same object would read and write the same map.
 */
public class DiscoverCore {

    /**
     * Log tag passed to every CustomUtils.printLog call in this class.
     */
    private static final String DEBUG_TAG = "ContactlessReaderTAG";
    /**
     * Compared with CustomUtils.getAppBuildType(). Only when the two match are the debug response
     * overrides and recordCache consulted, so release builds always use the real card answers.
     */
    private static final String DEBUG_BUILD_TYPE = "DEBUG";

    /**
     * Command Response strings for testing
     */
    String debugSelectResponse = "";

    /**
     * Hex text that, when not empty in a debug build, replaces the data of the GET PROCESSING
     * OPTIONS response, with the status word set to 9000. The replacement then goes through the
     * same parsing as a real answer.
     */
    String debugGpoResponse = "";

    /**
     * Debug-only replay table for READ RECORD. The key is the SFI value followed by the record
     * number as decimal text (SFI 1, record 3 gives "13") and the value is hex record data. An
     * empty table leaves the real card responses in place, and Hashtable accepts no null keys or
     * values.
     */
    Map<String, String> recordCache = new Hashtable<String, String>();

    /**
     * Tags collected for the current application, first from the card and then from the terminal.
     * parseResponseData stores Track 2 and PAN as byte[] and every other card tag as uppercase hex
     * String; fillTerminalData adds whatever EMVTerminal returns. Readers must check the value
     * type before converting.
     */
    private Map<Tag, Object> tagValues;
    /**
     * Receives every progress and result event. processCard sends the progress and failure events,
     * and processContactlessData sends the final CardData.
     */
    private onContactlessCardResponse callback;

    /**
     * Default class constructor
     *
     * @param callback Listener notified about the card reading events
     */
    public DiscoverCore(onContactlessCardResponse callback)
    {
        this.callback = callback;
    }

    /**
     * Main entry point to process the card
     *
     * @param dep       IsoDep instance of the tapped card
     * @param aKsn      Key data passed to the DUKPT track encryption
     * @param card      SmartCard data object filled with default information
     * @param algorithm DUKPT algorithm used to encrypt the track data
     */
    public void processCard(IsoDep dep, String aKsn, SmartCard card, DUKPTAlgorithm algorithm) {

        // This is set only when the user cancels. Every other path that
        // leaves the loop without returning ends in READING_CARD_ERROR below.
        boolean processedAnyAid = false;
        // Holds the result of the latest step; its canContinueProcess flag and processResult
        // decide whether to move on, try the next application or stop.
        ProcessCardDataResult lastResult;

        try
        {
            // A fresh map is created even before the loop, so nothing from an earlier call
            // survives when the application list turns out to be empty.
            tagValues = new HashMap<Tag, Object>();

            //<editor-fold desc="Loop All AID's">
            for (int i = 0; i < card.getEmvApplications().size(); i++) {

                // The applications collection is converted to an array on every pass and indexed
                // by position, so the collection's iteration order decides which application is
                // tried first.
                EMVApplication app = (EMVApplication) card.getEmvApplications().toArray()[i];

                // Each application gets its own tag map. Without this reset, the duplicate checks
                // in parseResponseData would reject the second application's AFL, AIP or Track 2
                // because the first application had already stored them.
                tagValues = new HashMap<Tag, Object>();

                //2. Select Application
                lastResult = selectApplication(app, dep, card);
                // Only a successful SELECT, with a parsed FCI and a PDOL that asks for the TTQ,
                // reaches GPO. Every other select result except restart and cancel moves on to the
                // next application.
                if(lastResult.canContinueProcess()) {
                    //3. Request Tx by GPO
                    EMVApplication selectedApp = card.getSelectedApplication();
                    // On success, selectApplication stored the application it selected on the card
                    // object, so selectedApp is the application GET PROCESSING OPTIONS runs
                    // against.
                    lastResult = getProcessingOptions(selectedApp, dep);

                    // Once GPO succeeds for an application, this iteration ends by return or break
                    // whatever happens later. The remaining applications are not tried even if
                    // reading records or processing the data fails.
                    if(lastResult.canContinueProcess()){
                        //4. Read Application Records
                        if (app.getApplicationFileLocator().getApplicationElementaryFiles().size() > 0)
                        {
                            // Records are read only when the AFL lists at least one elementary
                            // file. Otherwise processing goes straight to the terminal data with
                            // only what SELECT and GPO returned.
                            lastResult = readAppRecords(selectedApp, dep);

                            if (!lastResult.canContinueProcess())
                            {
                                // A lost connection while reading records asks the caller to
                                // restart the whole transaction instead of reporting an error.
                                if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION)){
                                    callback.onDeviceReadingCardResponse(CardResponseType.RESTART_TRANSACTION);
                                    return;
                                }
                                if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION))
                                {
                                    processedAnyAid = true;
                                    callback.onDeviceReadingCardResponse(CardResponseType.TRANSACTION_CANCELLED_BY_USER);
                                    break;
                                }
                                // Any other record failure (a bad status word, a record that fails
                                // parsing or checks, or an exception) ends the reading with an
                                // error; another application is not tried.
                                callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                                return;
                            }
                        }
                        //5. Process Application Data
                        fillTerminalData(selectedApp);
                        // The card is not needed after the records are read, so the listener is
                        // told it can be removed before the offline checks, building of the ICC
                        // data and DUKPT encryption run.
                        callback.onDeviceReadingCardResponse(CardResponseType.USER_CAN_REMOVE_CARD);
                        // On success processContactlessData sends
                        // onDeviceReadingCardCompleteResponse itself, so this method only needs to
                        // send events for failures.
                        lastResult = processContactlessData(tagValues, aKsn, algorithm);
                        if (!lastResult.canContinueProcess())
                        {
                            // A failed cardholder verification or a Cryptogram Information Data of
                            // "00" is reported as an offline decline. Missing mandatory tags and
                            // exceptions become a reading error.
                            if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM) || lastResult.getProcessResult().equals(ProcessCardDataResult.result.CID_AAC))
                            {
                                callback.onDeviceReadingCardResponse(CardResponseType.OFFLINE_DECLINED);
                                return;
                            }
                            callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                        }
                        return;
                    }else{
                        // A GPO response that failed to parse, or any status word other than the
                        // mapped ones, ends the loop with a break. processedAnyAid stays false, so
                        // READING_CARD_ERROR is sent after the loop.
                        if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION))
                        {
                            break;
                        }
                        if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.REFER_CARDHOLDER_TO_PAYMENT_DEVICE))
                        {
                            callback.onDeviceReadingCardResponse(CardResponseType.VISA_REFER_CARD_HOLDER_TO_PAYMENT_DEVICE);
                            return;
                        }
                        if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION)){
                            callback.onDeviceReadingCardResponse(CardResponseType.RESTART_TRANSACTION);
                            return;
                        }
                        if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION))
                        {
                            processedAnyAid = true;
                            callback.onDeviceReadingCardResponse(CardResponseType.TRANSACTION_CANCELLED_BY_USER);
                            // processedAnyAid is set here, so READING_CARD_ERROR does not follow
                            // TRANSACTION_CANCELLED_BY_USER after the loop.
                            break;
                        }
                        // A null app, an application already initialized on the card, a
                        // conditions-of-use refusal and a GPO exception all fall through to here,
                        // and the next application is tried.
                        callback.onDeviceReadingCardResponse(CardResponseType.SELECT_NEXT_AID);
                    }
                }
                else {
                    // Select failures other than restart and cancel (blocked application, missing
                    // TTQ, unreadable FCI, other status words, exceptions) skip to the next
                    // application.
                    if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION)) {
                        callback.onDeviceReadingCardResponse(CardResponseType.RESTART_TRANSACTION);
                        return;
                    }
                    if (lastResult.getProcessResult().equals(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION)){
                        processedAnyAid = true;
                        callback.onDeviceReadingCardResponse(CardResponseType.TRANSACTION_CANCELLED_BY_USER);
                        // processedAnyAid is set here, so READING_CARD_ERROR does not follow the
                        // cancel notice.
                        break;
                    }
                    callback.onDeviceReadingCardResponse(CardResponseType.SELECT_NEXT_AID);
                }
            }
            //</editor-fold>
            if ((card.getEmvApplications().size() == 0) || !processedAnyAid){
                // Reached with an empty application list, after the last application was skipped,
                // or after a STOP_THE_CURRENT_TRANSACTION break. A user cancel is excluded by
                // processedAnyAid.
                callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
            }

        } catch (Exception ex) {
            // Exceptions not caught inside the steps, such as from fillTerminalData, from the
            // application list or from a listener call, end here as a reading error.
            callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
            CustomUtils.printLog('E', DEBUG_TAG, "processCard Exception: " + ex.getMessage());
        }

    }

    //<editor-fold desc="Private DiscoverCore Methods">

    /**
     * Select the Application to process the Card
     *
     * @param app Card Application to process
     * @param dep Current IsoDep instance
     * @return ProcessCardDataResult object with all data and results about the process step
     */
    private ProcessCardDataResult selectApplication(EMVApplication app, IsoDep dep, SmartCard sc) {

        // Every path below sets both canContinueProcess and a processResult, because processCard
        // reads both.
        ProcessCardDataResult result = new ProcessCardDataResult();

        try {

            CustomUtils.printLog('I', DEBUG_TAG, "Select APPLICATION: " + app.getAID().toString());

            if (app == null) {
                CustomUtils.printLog('I', DEBUG_TAG, "App to select Is NULL");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.INVALID_APP_TO_SELECT_OR_NULL);
                return result;
            }

            AID app_aid = app.getAID();

            // The AID is stored as an uppercase terminal property before the command is sent. It
            // therefore stays set even when SELECT then fails.
            EMVTerminal.setProperty(EMVTags.AID_TERMINAL.getTagHexID(), app_aid.toString().toUpperCase());

            CardResponse response = null;

            // SELECT by name with the AID bytes. The response carries the data and the status word
            // separately.
            response = ContactlessCommandSender.sendCardCommand(dep, EMVAPDUCommands.selectAPP(app_aid.getAIDBytes()));

            // A timeout that was not caused by a cancel is treated as a lost connection and
            // restarts the whole transaction. The cancel test comes second so that a cancelled
            // command is never reported as a restart.
            if ((response.isTimeOutResponse() && !response.isCommandCancelled()))
            {
                CustomUtils.printLog('I', DEBUG_TAG, "Lost Card Connection, restarting transaction...");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION);
                return result;
            }

            if (response.isCommandCancelled()){
                CustomUtils.printLog('I', DEBUG_TAG, "Command was cancelled, stop the transaction...");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION);
                return result;
            }

            //Debug builds can replace the card response with a test response
            if (!debugSelectResponse.equals("") && CustomUtils.getAppBuildType().equals(DEBUG_BUILD_TYPE)) {
                // The replacement is parsed like a real answer, so a test can feed a fixed FCI. It
                // has no effect outside debug builds.
                response = new CardResponse(CustomUtils.hexStringToByteArray(debugSelectResponse), CustomUtils.hexStringToByteArray("9000"));
            }

            // The raw status word is kept in the result even when the step fails, so it can be
            // inspected afterwards.
            result.setSW(response.getSw1sw2());

            if (response.getSW() == SW.SUCCESS.getSW()) {
                // parseFciResponse also fills tagValues through parseResponseData. A failed FCI
                // may therefore leave tags behind, which processCard discards by replacing the map
                // for the next application.
                if (parseFciResponse(response.getData(), app)) {

                    // The card object records this application as selected before the TTQ check.
                    // If that check then fails, the object stays selected until another
                    // application is selected.
                    sc.setSelectedApplication(app);

                    //Verify if TTQ is in the response (Mandatory)
                    boolean findTTQ = false;
                    // The PDOL must list the Terminal Transaction Qualifiers tag. A missing PDOL,
                    // an empty list and a PDOL without that tag all count as missing mandatory
                    // data.
                    if (app.getPDOL() != null && app.getPDOL().getTagAndLengthList() != null) {
                        for(TagAndLength tag : app.getPDOL().getTagAndLengthList()) {
                            if (tag.getTag().getTagHexID().equals(VISATags.TERMINAL_TRANSACTION_QUALIFIERS.getTagHexID())) {
                                findTTQ = true;
                                break;
                            }
                        }
                    }

                    if (!findTTQ) {
                        CustomUtils.printLog('I', DEBUG_TAG, "Response not request the TTQ (Mandatory)");
                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                        return result;
                    }

                    result.setCanContinueProcess(true);
                    result.setProcessResult(ProcessCardDataResult.result.OK);
                    return result;

                } else {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.CONTINUE_NEXT_AID_IF_AVAILABLE);
                    return result;
                }
            } else if (response.getSW() == SW.SELECTED_FILE_INVALIDATED.getSW()) {
                // An invalidated file marks the application as blocked. processCard treats that
                // like any other select failure and moves to the next application.
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.BLOCKED_APPLICATION);
                return result;

            } else {
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.CONTINUE_NEXT_AID_IF_AVAILABLE);
            }
            return result;

        } catch (Exception ex) {
            // Any exception, including one thrown while parsing the FCI (for example a log entry
            // shorter than two bytes), becomes GENERAL_ERROR.
            CustomUtils.printLog('E', DEBUG_TAG, "selectApplication Exception: " + ex.getMessage());
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
            return result;
        }
    }

    /**
     * Parses the FCI template returned by SELECT: the dedicated file name and the
     * FCI proprietary template (label, PDOL, language preference, preferred name,
     * issuer code table index, priority indicator and issuer discretionary data).
     */
    private boolean parseFciResponse(final byte[] data, EMVApplication app) throws Exception {

        // Tag collection and its consistency checks run first. If they reject the data, nothing
        // from the FCI is copied into app.
        if(!parseResponseData(data)){
            return false;
        }

        // A null array never gets this far: the ByteArrayInputStream constructor inside
        // parseResponseData throws, and that method reports false.
        if (data == null || data.length < 2) {
            return false;
        }

        //first tag should be the FCI Template
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        // Only the first TLV of the response is read; any bytes after it are ignored.
        BERTLV fciTemplate = TLVUtil.getNextTLV(bis);
        if (fciTemplate == null){
            return false;
        }

        // If the first TLV is not the FCI template, it is handed to the proprietary or unhandled
        // tag list and the application is rejected.
        if(!fciTemplate.getTag().equals(EMVTags.FCI_TEMPLATE)){
            EmvUtility.checkForProprietaryTagOrAddToUnhandled(app, fciTemplate);
            return false;
        }

        ByteArrayInputStream fciBis = fciTemplate.getValueStream();

        boolean allTLVsParsed = false;

        // The loop stops when fewer than two bytes remain, the smallest possible tag plus length.
        // A single trailing byte is skipped.
        while (fciBis.available() >= 2) {
            BERTLV tlv = TLVUtil.getNextTLV(fciBis);

            if (tlv != null) {

                if (tlv.getTag().equals(EMVTags.DEDICATED_FILE_NAME)) {
                    // The dedicated file name returned by the card replaces the AID the
                    // application was selected with.
                    app.setAID(new AID(tlv.getValueBytes()));
                    CustomUtils.printLog('I', DEBUG_TAG, "ADDED AID to app. " +
                            "AID after set: " + Util.prettyPrintHexNoWrap(app.getAID().getAIDBytes()) +
                            " - AID in FCI: " + Util.prettyPrintHexNoWrap(tlv.getValueBytes()));
                    continue;
                }


                if (tlv.getTag().equals(EMVTags.FCI_PROPRIETARY_TEMPLATE)) {
                    ByteArrayInputStream fciPropBis = tlv.getValueStream();

                    // The inner loop runs while more bytes remain than the count at entry minus
                    // the declared length. If the value stream holds exactly the value (20 bytes
                    // available, length 20), it runs until the stream is empty.
                    int maxNumberOfBytesAvailableAtEntry = fciPropBis.available();
                    int tlvLength = tlv.getLength();

                    while (fciPropBis.available() > (maxNumberOfBytesAvailableAtEntry - tlvLength)) {
                        BERTLV propTlv = TLVUtil.getNextTLV(fciPropBis);

                        if (propTlv != null) {
                            if (propTlv.getTag().equals(EMVTags.APPLICATION_LABEL)) {
                                app.setLabel(Util.getSafePrintChars(propTlv.getValueBytes()));
                            } else if (propTlv.getTag().equals(EMVTags.PDOL)) {
                                app.setPDOL(new DOL(DOL.Type.PDOL, propTlv.getValueBytes()));
                            } else if (propTlv.getTag().equals(EMVTags.LANGUAGE_PREFERENCE)) {
                                app.setLanguagePreference(new LanguagePreference(propTlv.getValueBytes()));
                            } else if (propTlv.getTag().equals(EMVTags.APP_PREFERRED_NAME)) {
                                app.setPreferredName(Util.getSafePrintChars(propTlv.getValueBytes()));
                            } else if (propTlv.getTag().equals(EMVTags.ISSUER_CODE_TABLE_INDEX)) {
                                app.setIssuerCodeTableIndex(Util.byteArrayToInt(propTlv.getValueBytes()));
                            } else if (propTlv.getTag().equals(EMVTags.APPLICATION_PRIORITY_INDICATOR)) {
                                // Only the first byte of the priority indicator is used. An empty
                                // value throws, and the select step ends as GENERAL_ERROR.
                                app.setApplicationPriorityIndicator(new ApplicationPriorityIndicator(propTlv.getValueBytes()[0]));
                            } else if (propTlv.getTag().equals(EMVTags.FCI_ISSUER_DISCRETIONARY_DATA)) {
                                ByteArrayInputStream logEntryDiscrDataBis = propTlv.getValueStream();
                                int maxNumberOfBytesAvailableAtEntry2 = logEntryDiscrDataBis.available();
                                int tlvLength2 = propTlv.getLength();

                                // Uses the same bound as the proprietary loop, applied to the
                                // issuer discretionary data nested inside it.
                                while (logEntryDiscrDataBis.available() > maxNumberOfBytesAvailableAtEntry2 - tlvLength2) {

                                    BERTLV logEntryTlv = TLVUtil.getNextTLV(logEntryDiscrDataBis);

                                    if (logEntryTlv != null) {
                                        if (logEntryTlv.getTag().equals(EMVTags.LOG_ENTRY)) {
                                            // The log entry needs at least two value bytes; the
                                            // first two are passed to the constructor in order.
                                            app.setLogEntry(new LogEntry(logEntryTlv.getValueBytes()[0], logEntryTlv.getValueBytes()[1]));
                                        } else if (logEntryTlv.getTag().equals(VISATags.VISA_LOG_ENTRY)) {
                                            //Ignored
                                        } else if (logEntryTlv.getTag().equals(EMVTags.ISSUER_IDENTIFICATION_NUMBER)) {
                                            app.setIssuerIdentificationNumber(new IssuerIdentificationNumber(logEntryTlv.getValueBytes()));
                                        } else if (logEntryTlv.getTag().equals(EMVTags.ISSUER_COUNTRY_CODE_ALPHA3)) {
                                            app.setIssuerCountryCodeAlpha3(Util.getSafePrintChars(logEntryTlv.getValueBytes()));
                                        } else {
                                            EmvUtility.checkForProprietaryTagOrAddToUnhandled(app, logEntryTlv);
                                        }
                                    }
                                }
                            } else {
                                // Unknown tags at every nesting level go to
                                // checkForProprietaryTagOrAddToUnhandled instead of failing the
                                // parse.
                                EmvUtility.checkForProprietaryTagOrAddToUnhandled(app, propTlv);
                            }
                        }
                    }

                    // Set once a proprietary template has been walked. An FCI without one fails
                    // even if it carried a dedicated file name.
                    allTLVsParsed = true;

                }
            }
        }

        if(allTLVsParsed){
            //APP DOES NOT HAVE AID
            if(!tagValues.containsKey(EMVTags.DEDICATED_FILE_NAME)){
                // The AID check looks in tagValues, which parseResponseData filled, not in app.
                // The dedicated file name must therefore have been collected from the FCI
                // template's direct children.
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Request the GET PROCESSING OPTIONS for the selected Application
     *
     * @param app Card Application to process
     * @param dep Current IsoDep instance
     * @return ProcessCardDataResult object with all data and results about the process step
     */
    private ProcessCardDataResult getProcessingOptions(EMVApplication app, IsoDep dep) {

        ProcessCardDataResult result = new ProcessCardDataResult();

        try {
            CustomUtils.printLog('I', DEBUG_TAG, "Select GPO");

            if (app == null) {
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.INVALID_APP_TO_SELECT_OR_NULL);
                return result;
            }

            // An application already marked as initialized by an earlier GPO is not sent GPO
            // again; processCard then tries the next application.
            if (app.isInitializedOnICC()) {
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.APP_ALREADY_INITIALIZED_ON_ICC);
                return result;
            }

            // The terminal verification results and the application's transaction status are
            // cleared before the command, so the values fillTerminalData copies later describe
            // only this attempt.
            EMVTerminal.resetTVR();
            app.getTransactionStatusInformation().reset();

            // The PDOL taken from the FCI decides which terminal data the command carries; app is
            // passed as well for building it.
            CardResponse response = ContactlessCommandSender.sendCardCommand(dep, EMVAPDUCommands.getProcessingOpts(app.getPDOL(), app));

            if ((response.isTimeOutResponse() && !response.isCommandCancelled()))
            {
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION);
                return result;
            }

            if (response.isCommandCancelled()){
                CustomUtils.printLog('I', DEBUG_TAG, "Command was cancelled, stop the transaction...");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION);
                return result;
            }

            //Debug builds can replace the card response with a test response
            if (!debugGpoResponse.equals("") && CustomUtils.getAppBuildType().equals(DEBUG_BUILD_TYPE)) {
                // Same debug override as in selectApplication, using debugGpoResponse.
                response = new CardResponse(CustomUtils.hexStringToByteArray(debugGpoResponse), CustomUtils.hexStringToByteArray("9000"));
            }

            result.setSW(response.getSw1sw2());

            if (response.getSW() == SW.SUCCESS.getSW()) {
                // A GPO answer that fails tag collection or the template checks stops the
                // transaction instead of trying another application.
                if (!parseProcessingOptions(response.getData(), app)) {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                    return result;
                }

                // The application is marked only after a successful parse; the isInitializedOnICC
                // check above tests this mark on a repeat.
                app.setInitializedOnICC();
                result.setCanContinueProcess(true);
                result.setProcessResult(ProcessCardDataResult.result.OK);
                return result;
            }
            else if (response.getSW() == SW.COMMAND_NOT_ALLOWED_NO_CURRENT_EF.getSW()) {

                // This status word makes processCard send VISA_REFER_CARD_HOLDER_TO_PAYMENT_DEVICE
                // and end the reading.
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.REFER_CARDHOLDER_TO_PAYMENT_DEVICE);
                return result;
            }
            else if (response.getSW() == SW.COMMAND_NOT_ALLOWED_CONDITIONS_OF_USE_NOT_SATISFIED.getSW()) {
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.COMMAND_NOT_ALLOWED_CONDITIONS_OF_USE_NOT_SATISFIED);
                return result;
            }
            else {
                // Every other status word stops the transaction, which processCard reports as
                // READING_CARD_ERROR.
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                return result;
            }

        } catch (Exception ex) {
            CustomUtils.printLog('E', DEBUG_TAG, "SelectAppGPO Exception: " + ex.getMessage());
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
            return result;
        }
    }

    /**
     * Returns only true or false, with exceptions caught below, so getProcessingOptions sees a
     * plain pass or fail.
     */
    private boolean parseProcessingOptions(byte[] data, EMVApplication app) {
        /*
        Parses the GPO response message template: it holds the Application Interchange Profile
        and the Application File Locator, either as raw bytes (template 1) or as nested TLVs (template 2).
         */

        try {

            // The same tag collection as for SELECT runs first. A second AIP or AFL in the same
            // application is rejected there before the template is read.
            if(!parseResponseData(data)){
                return false;
            }

            //first tag should be the response message template
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            if (bis.available() < 2) {
                CustomUtils.printLog('I', DEBUG_TAG, "Error parsing Processing Options. Invalid TLV Length. Data: " + Util.byteArrayToHexString(data));
                return false;
            }
            BERTLV tlv = TLVUtil.getNextTLV(bis);

            if (tlv != null) {
                //handle the case when AFL and AIP are nested within the Message Template TLV
                ByteArrayInputStream msgTempBis = tlv.getValueStream();

                // Only the template whose hex ID matches RESPONSE_MESSAGE_TEMPLATE_2 is accepted;
                // any other first tag fails the GPO.
                if (!tlv.getTag().getTagHexID().equals(EMVTags.RESPONSE_MESSAGE_TEMPLATE_2.getTagHexID())) {
                    return false;
                }

                // An empty or one-byte template fails before any field is read.
                if (msgTempBis.available() < 2) {
                    CustomUtils.printLog('I', DEBUG_TAG, "Error parsing Processing Options: Invalid ValueBytes length: " + msgTempBis.available());
                    return false;
                }

                if (tlv.getTag().equals(EMVTags.RESPONSE_MESSAGE_TEMPLATE_1)) {
                    app.setApplicationInterchangeProfile(new ApplicationInterchangeProfile((byte) msgTempBis.read(), (byte) msgTempBis.read()));

                    if(msgTempBis.available() % 4 != 0){
                        CustomUtils.printLog('I', DEBUG_TAG, "Error parsing Processing Options: Invalid AFL length: " + msgTempBis.available());
                        return false;
                    }

                    byte[] rest = new byte[msgTempBis.available()];

                    msgTempBis.read(rest, 0, rest.length);

                    app.setApplicationFileLocator(new ApplicationFileLocator(rest));

                } else if (tlv.getTag().equals(EMVTags.RESPONSE_MESSAGE_TEMPLATE_2)) {
                    //need to iterate through the TLVs until the message template is all used up, it can have an AIP followed by an AFL
                    while (msgTempBis.available() >= 2) {
                        tlv = TLVUtil.getNextTLV(msgTempBis);

                        if (tlv != null) {
                            if (tlv.getTag().equals(EMVTags.APPLICATION_INTERCHANGE_PROFILE)) {
                                byte[] AIPData = tlv.getValueBytes();

                                Util.byteArrayToHexString(AIPData);

                                // The AIP needs at least two value bytes. Fewer make the indexing
                                // throw, and the catch below returns false.
                                app.setApplicationInterchangeProfile(new ApplicationInterchangeProfile(AIPData[0], AIPData[1]));

                            } else if (tlv.getTag().equals(EMVTags.APPLICATION_FILE_LOCATOR)) {
                                // An AFL is taken only while the application's locator still lists
                                // no files, so once a locator with files is set, a later AFL
                                // leaves it unchanged.
                                if(app.getApplicationFileLocator().getApplicationElementaryFiles().size() == 0){
                                    byte[] AFLData = tlv.getValueBytes();

                                    app.setApplicationFileLocator(new ApplicationFileLocator(AFLData));
                                }
                            }
                            else{
                                // Other tags in the template, such as Track 2 or the cryptogram,
                                // go to checkForProprietaryTagOrAddToUnhandled here. The values
                                // processContactlessData uses come from tagValues.
                                EmvUtility.checkForProprietaryTagOrAddToUnhandled(app, tlv);
                            }
                        }
                    }

                }
                else{
                    EmvUtility.checkForProprietaryTagOrAddToUnhandled(app, tlv);
                }
            }

            // A null first TLV also ends here as success and leaves app unchanged.
            return true;

        } catch (Exception ex) {
            CustomUtils.printLog('E', DEBUG_TAG, "parseProcessingOpts Exception: " + ex.getMessage());
            return false;
        }
    }

    private ProcessCardDataResult readAppRecords(EMVApplication app, IsoDep dep) {

        ProcessCardDataResult result = new ProcessCardDataResult();

        try {
            CustomUtils.printLog('I', DEBUG_TAG, "Read App Records");

            // Files are read in AFL order, and within each file records run from the start number
            // to the end number inclusive. A start greater than the end reads nothing from that
            // file.
            for (ApplicationElementaryFile aef : app.getApplicationFileLocator().getApplicationElementaryFiles()) {

                int firstRecord = aef.getStartRecordNumber();
                int lastRecord = aef.getEndRecordNumber();

                for (int recordNum = firstRecord; recordNum <= lastRecord; recordNum++) {
                    CustomUtils.printLog('I', DEBUG_TAG, "Send READ RECORD to read SFI " + aef.getSFI().getValue() + " record " + recordNum);
                    CardResponse response;

                    // READ RECORD addresses the record by its number and the file's SFI.
                    response = ContactlessCommandSender.sendCardCommand(dep, EMVAPDUCommands.readRecord(recordNum, aef.getSFI().getValue()));

                    if ((response.isTimeOutResponse() && !response.isCommandCancelled()))
                    {
                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION);
                        return result;
                    }

                    if (response.isCommandCancelled()){
                        CustomUtils.printLog('I', DEBUG_TAG, "Command was cancelled, stop the transaction...");
                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION);
                        return result;
                    }

                    if (CustomUtils.getAppBuildType().equals(DEBUG_BUILD_TYPE))
                    {
                        //Debug builds can replay cached record responses, keyed by SFI and record number
                        if (recordCache.size() > 0) {
                            // Missing or blank cache entries fall back to a fixed hex string, so
                            // every record in the AFL still gets an answer once the cache has any
                            // entry.
                            String hexCommand = recordCache.get(String.valueOf(aef.getSFI().getValue()) + recordNum);
                            hexCommand = CustomUtils.isNullOrBlank(hexCommand) ? "70009000" : hexCommand;
                            response = new CardResponse(CustomUtils.hexStringToByteArray(hexCommand), CustomUtils.hexStringToByteArray("9000"));
                        }
                    }

                    result.setSW(response.getSw1sw2());

                    if (response.getSW() == SW.SUCCESS.getSW()) {

                        // parseRecord both stores the record's tags in tagValues and copies them
                        // into app. It returns false when the record fails a check: wrong
                        // template, a duplicate tag, or a PAN that differs from Track 2.
                        if (!parseRecord(response.getData(), app)) {
                            result.setCanContinueProcess(false);
                            result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                            return result;
                        }

                        boolean includeInOfflineDataAuth = true;
                        // Records are counted from the file's first record. With start 1, end 3
                        // and 2 records involved in offline data authentication, records 1 and 2
                        // are included and record 3 is not.
                        if ((recordNum - firstRecord + 1) > aef.getNumRecordsInvolvedInOfflineDataAuthentication()) {
                            includeInOfflineDataAuth = false;
                        }

                        // The raw record data is kept on the elementary file under its record
                        // number, with the offline-authentication flag just computed.
                        aef.setRecord(recordNum, new Record(response.getData(), recordNum, includeInOfflineDataAuth));

                    }
                    else {
                        // A non-success status word for any record stops the whole reading; single
                        // records are never skipped.
                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                        return result;
                    }
                }
            }

            // Set only when every listed record was read and parsed. An early return leaves it
            // unset.
            app.setAllAppRecordsInAFLRead();
            result.setCanContinueProcess(true);
            result.setProcessResult(ProcessCardDataResult.result.OK);

        } catch (Exception ex) {
            CustomUtils.printLog('E', DEBUG_TAG, "readAppRecords Exception: " + ex.getMessage());
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
        }
        return result;
    }

    /**
     * Throws on malformed values, for example an empty PAN sequence number or an application usage
     * control shorter than two bytes. readAppRecords turns that into GENERAL_ERROR.
     */
    private boolean parseRecord(byte[] data, EMVApplication app) throws Exception {
        //Parses a READ RECORD response: a record template holding the application data objects

        if(!parseResponseData(data)){
            return false;
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        if (bis.available() < 2) {
            CustomUtils.printLog('I', DEBUG_TAG, "Error parsing Application Record. Data: " + Util.byteArrayToHexString(data));
            return false;
        }
        BERTLV tlv = TLVUtil.getNextTLV(bis);

        if (tlv != null) {
            // The outer TLV must be the record template. Any other tag fails the record and so
            // stops the transaction.
            if (!tlv.getTag().getTagHexID().equals(EMVTags.RECORD_TEMPLATE.getTagHexID())) {
                return false;
            }

            //handle the case when tags are nested within the record template TLV
            ByteArrayInputStream msgTempBis = new ByteArrayInputStream(tlv.getValueBytes());

            // Only the template's direct children are matched here, and nested constructed tags
            // fall to the last branch. parseResponseData has already walked into them for
            // tagValues.
            while (msgTempBis.available() >= 2) {
                tlv = TLVUtil.getNextTLV(msgTempBis);

                if (tlv != null) {
                    if (tlv.getTag().equals(EMVTags.CARDHOLDER_NAME)) {
                        app.setCardholderName(Util.getSafePrintChars(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.TRACK1_DISCRETIONARY_DATA)) {
                        app.setTrack1DiscretionaryData(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.TRACK2_DISCRETIONARY_DATA)) {
                        app.setTrack2DiscretionaryData(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.TRACK_2_EQV_DATA)) {
                        app.setTrack2EquivalentData(new Track2EquivalentData(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.APP_EXPIRATION_DATE)) {
                        app.setExpirationDate(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.APP_EFFECTIVE_DATE)) {
                        app.setEffectiveDate(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.PAN)) {
                        app.setPAN(new PAN(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.PAN_SEQUENCE_NUMBER)) {
                        app.setPANSequenceNumber(tlv.getValueBytes()[0]);
                    } else if (tlv.getTag().equals(EMVTags.APP_USAGE_CONTROL)) {
                        app.setApplicationUsageControl(new ApplicationUsageControl(tlv.getValueBytes()[0], tlv.getValueBytes()[1]));
                    } else if (tlv.getTag().equals(EMVTags.CVM_LIST)) {
                        app.setCVMList(new CVMList(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.LANGUAGE_PREFERENCE)) {
                        app.setLanguagePreference(new LanguagePreference(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.ISSUER_ACTION_CODE_DEFAULT)) {
                        app.setIssuerActionCodeDefault(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ISSUER_ACTION_CODE_DENIAL)) {
                        app.setIssuerActionCodeDenial(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ISSUER_ACTION_CODE_ONLINE)) {
                        app.setIssuerActionCodeOnline(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ISSUER_COUNTRY_CODE)) {
                        // Country code, currency code, currency exponent and service code are
                        // converted from their hex text. The version number and the offline limits
                        // are converted from the bytes directly.
                        app.setIssuerCountryCode(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(tlv.getValueBytes())));
                    } else if (tlv.getTag().equals(EMVTags.APPLICATION_CURRENCY_CODE)) {
                        app.setApplicationCurrencyCode(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(tlv.getValueBytes())));
                    } else if (tlv.getTag().equals(EMVTags.APP_CURRENCY_EXPONENT)) {
                        app.setApplicationCurrencyExponent(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(tlv.getValueBytes())));
                    } else if (tlv.getTag().equals(EMVTags.APP_VERSION_NUMBER_CARD)) {
                        app.setApplicationVersionNumber(Util.byteArrayToInt(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.CDOL1)) {
                        app.setCDOL1(new DOL(DOL.Type.CDOL1, tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.CDOL2)) {
                        app.setCDOL2(new DOL(DOL.Type.CDOL2, tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.LOWER_CONSEC_OFFLINE_LIMIT)) {
                        app.setLowerConsecutiveOfflineLimit(Util.byteArrayToInt(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.UPPER_CONSEC_OFFLINE_LIMIT)) {
                        app.setUpperConsecutiveOfflineLimit(Util.byteArrayToInt(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.SERVICE_CODE)) {
                        app.setServiceCode(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(tlv.getValueBytes())));
                    } else if (tlv.getTag().equals(EMVTags.SDA_TAG_LIST)) {
                        app.setStaticDataAuthenticationTagList(new StaticDataAuthenticationTagList(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.CA_PUBLIC_KEY_INDEX_CARD)) {
                        // The issuer certificate object is created by whichever of the index,
                        // certificate, exponent or remainder tags comes first, and then shared.
                        // These tags can therefore arrive in any order and spread across records.
                        IssuerPublicKeyCertificate issuerPublicKeyCert = app.getIssuerPublicKeyCertificate();
                        if (issuerPublicKeyCert == null) {
                            issuerPublicKeyCert = new IssuerPublicKeyCertificate();
                            app.setIssuerPublicKeyCertificate(issuerPublicKeyCert);
                        }
                        issuerPublicKeyCert.setCAPublicKeyIndex(Util.byteArrayToInt(tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.ISSUER_PUBLIC_KEY_CERT)) {
                        IssuerPublicKeyCertificate issuerPublicKeyCert = app.getIssuerPublicKeyCertificate();
                        if (issuerPublicKeyCert == null) {
                            issuerPublicKeyCert = new IssuerPublicKeyCertificate();
                            app.setIssuerPublicKeyCertificate(issuerPublicKeyCert);
                        }
                        issuerPublicKeyCert.setSignedBytes(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ISSUER_PUBLIC_KEY_EXP)) {
                        IssuerPublicKeyCertificate issuerPublicKeyCert = app.getIssuerPublicKeyCertificate();
                        if (issuerPublicKeyCert == null) {
                            issuerPublicKeyCert = new IssuerPublicKeyCertificate();
                            app.setIssuerPublicKeyCertificate(issuerPublicKeyCert);
                        }
                        issuerPublicKeyCert.getIssuerPublicKey().setExponent(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ISSUER_PUBLIC_KEY_REMAINDER)) {
                        IssuerPublicKeyCertificate issuerPublicKeyCert = app.getIssuerPublicKeyCertificate();
                        if (issuerPublicKeyCert == null) {
                            issuerPublicKeyCert = new IssuerPublicKeyCertificate();
                            app.setIssuerPublicKeyCertificate(issuerPublicKeyCert);
                        }
                        issuerPublicKeyCert.getIssuerPublicKey().setRemainder(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.SIGNED_STATIC_APP_DATA)) {
                        SignedStaticApplicationData signedStaticAppData = app.getSignedStaticApplicationData();
                        if (signedStaticAppData == null) {
                            signedStaticAppData = new SignedStaticApplicationData(app);
                            app.setSignedStaticApplicationData(signedStaticAppData);
                        }
                        signedStaticAppData.setSignedBytes(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ICC_PUBLIC_KEY_CERT)) {
                        ICCPublicKeyCertificate iccPublicKeyCert = app.getICCPublicKeyCertificate();
                        if (iccPublicKeyCert == null) {
                            // The ICC certificate is linked to the issuer certificate app holds
                            // when the ICC object is first created. That may still be null if the
                            // issuer tags come in a later record.
                            iccPublicKeyCert = new ICCPublicKeyCertificate(app.getIssuerPublicKeyCertificate());
                            app.setICCPublicKeyCertificate(iccPublicKeyCert);
                        }
                        iccPublicKeyCert.setSignedBytes(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ICC_PUBLIC_KEY_EXP)) {
                        ICCPublicKeyCertificate iccPublicKeyCert = app.getICCPublicKeyCertificate();
                        if (iccPublicKeyCert == null) {
                            iccPublicKeyCert = new ICCPublicKeyCertificate(app.getIssuerPublicKeyCertificate());
                            app.setICCPublicKeyCertificate(iccPublicKeyCert);
                        }
                        iccPublicKeyCert.getICCPublicKey().setExponent(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ICC_PUBLIC_KEY_REMAINDER)) {
                        ICCPublicKeyCertificate iccPublicKeyCert = app.getICCPublicKeyCertificate();
                        if (iccPublicKeyCert == null) {
                            iccPublicKeyCert = new ICCPublicKeyCertificate(app.getIssuerPublicKeyCertificate());
                            app.setICCPublicKeyCertificate(iccPublicKeyCert);
                        }
                        iccPublicKeyCert.getICCPublicKey().setRemainder(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_CERT)) {
                        ICCPinEnciphermentPublicKeyCertificate iccPinEnciphPublicKeyCert = app.getICCPinEnciphermentPublicKeyCertificate();
                        if (iccPinEnciphPublicKeyCert == null) {
                            // The PIN encipherment certificate is created lazily in the same way.
                            // It is linked to app and to the issuer certificate present at that
                            // moment.
                            iccPinEnciphPublicKeyCert = new ICCPinEnciphermentPublicKeyCertificate(app, app.getIssuerPublicKeyCertificate());
                            app.setICCPinEnciphermentPublicKeyCertificate(iccPinEnciphPublicKeyCert);
                        }
                        iccPinEnciphPublicKeyCert.setSignedBytes(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_EXP)) {
                        ICCPinEnciphermentPublicKeyCertificate iccPinEnciphPublicKeyCert = app.getICCPinEnciphermentPublicKeyCertificate();
                        if (iccPinEnciphPublicKeyCert == null) {
                            iccPinEnciphPublicKeyCert = new ICCPinEnciphermentPublicKeyCertificate(app, app.getIssuerPublicKeyCertificate());
                            app.setICCPinEnciphermentPublicKeyCertificate(iccPinEnciphPublicKeyCert);
                        }
                        iccPinEnciphPublicKeyCert.getICCPublicKey().setExponent(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_REM)) {
                        ICCPinEnciphermentPublicKeyCertificate iccPinEnciphPublicKeyCert = app.getICCPinEnciphermentPublicKeyCertificate();
                        if (iccPinEnciphPublicKeyCert == null) {
                            iccPinEnciphPublicKeyCert = new ICCPinEnciphermentPublicKeyCertificate(app, app.getIssuerPublicKeyCertificate());
                            app.setICCPinEnciphermentPublicKeyCertificate(iccPinEnciphPublicKeyCert);
                        }
                        iccPinEnciphPublicKeyCert.getICCPublicKey().setRemainder(tlv.getValueBytes());
                    } else if (tlv.getTag().equals(EMVTags.DDOL)) {
                        app.setDDOL(new DOL(DOL.Type.DDOL, tlv.getValueBytes()));
                    } else if (tlv.getTag().equals(EMVTags.APP_DISCRETIONARY_DATA)) {
                        app.setDiscretionaryData(tlv.getValueBytes());
                    } else {
                        // Tags not listed above go to checkForProprietaryTagOrAddToUnhandled
                        // instead of failing the record.
                        EmvUtility.checkForProprietaryTagOrAddToUnhandled(app, tlv);
                    }
                }

            }
        }

        // A null first TLV also returns true, so the record is accepted with nothing copied into
        // app.
        return true;
    }

    /**
     * Recursive: each call reads one outer TLV and stores its children, descending into
     * constructed children by re-encoding them and calling itself. It returns false on a rejection
     * or on any exception.
     */
    private boolean parseResponseData(byte[] data){
        /*
           Collects the tags of a response into the tag list, rejecting duplicated or inconsistent data
         */

        try {

            // A null array makes this constructor throw; the catch below then returns false.
            ByteArrayInputStream bis = new ByteArrayInputStream(data);

            if (bis.available() < 2) {
                CustomUtils.printLog('I', DEBUG_TAG, "Error parsing Response Data (invalid length): " + Util.byteArrayToHexString(data));
                return false;
            }

            BERTLV tlv = TLVUtil.getNextTLV(bis);

            // Only the first outer TLV is walked. The outer tag itself, such as the FCI or record
            // template, is never stored.
            if (tlv != null) {
                //handle the case when tags are nested within the outer template TLV
                ByteArrayInputStream respDtBis = new ByteArrayInputStream(tlv.getValueBytes());

                while (respDtBis.available() >= 2) {

                    tlv = TLVUtil.getNextTLV(respDtBis);

                    if (tlv != null) {

                        //Verify if any Visa Spec Tag is Duplicated
                        if (tagValues.containsKey(tlv.getTag()) && (
                                tlv.getTag().getTagHexID().equals(EMVTags.APPLICATION_FILE_LOCATOR.getTagHexID()) ||
                                tlv.getTag().getTagHexID().equals(EMVTags.TRACK_2_EQV_DATA.getTagHexID()) ||
                                tlv.getTag().getTagHexID().equals(EMVTags.CARDHOLDER_NAME.getTagHexID()) ||
                                tlv.getTag().getTagHexID().equals(VISATags.FORM_FACTOR_INDICATOR.getTagHexID()) ||
                                tlv.getTag().getTagHexID().equals(VISATags.CUSTOMER_EXCLUSIVE_DATA.getTagHexID()) ||
                                tlv.getTag().getTagHexID().equals(EMVTags.APPLICATION_INTERCHANGE_PROFILE.getTagHexID())
                                )) {
                            // A second occurrence of AFL, Track 2 equivalent data, cardholder
                            // name, Form Factor Indicator, customer exclusive data or AIP fails
                            // the whole response. The map is shared across SELECT, GPO and all
                            // records of one application, so a repeat in a later record also
                            // counts.
                            return false;
                        }

                        if (tlv.getTag().isConstructed()){
                            // The constructed tag is re-encoded with its own tag and length, so
                            // the recursive call treats it as the outer TLV and stores only its
                            // children. A rejection anywhere inside fails the whole response.
                            if (!parseResponseData(tlv.toBERTLVByteArray())){
                                return false;
                            }
                            continue;
                        }
                        else {
                            //The PAN and the PAN inside the track 2 data must match
                            if (tlv.getTag().getTagHexID().equals(EMVTags.PAN.getTagHexID()) && tagValues.containsKey(EMVTags.TRACK_2_EQV_DATA)) {
                                // Whichever of PAN and Track 2 arrives second is compared with the
                                // first. In this case the new PAN must equal, byte for byte, the
                                // primary account number parsed from the stored Track 2.
                                Track2Data track2Data = Track2DataParser.parseTrack2Data((byte[]) tagValues.get(EMVTags.TRACK_2_EQV_DATA));
                                if (!Arrays.equals(tlv.getValueBytes(), track2Data.getT2_bPrimaryAccount())) {
                                    return false;
                                }
                            } else if (tlv.getTag().getTagHexID().equals(EMVTags.TRACK_2_EQV_DATA.getTagHexID())) {
                                if (tagValues.containsKey(EMVTags.PAN)) {
                                    // In this case the new Track 2 is parsed and its account
                                    // number compared with the stored PAN bytes.
                                    Track2Data track2Data = Track2DataParser.parseTrack2Data(tlv.getValueBytes());

                                    if (!Arrays.equals((byte[]) tagValues.get(EMVTags.PAN), track2Data.getT2_bPrimaryAccount())) {
                                        return false;
                                    }
                                }
                            }
                        }

                        //Add to List
                        if ((tlv.getTag().equals(EMVTags.TRACK_2_EQV_DATA) || (tlv.getTag().equals(EMVTags.TRACK2_DATA))) && !tagValues.containsKey(EMVTags.TRACK_2_EQV_DATA)) {

                            // The first of either Track 2 tag is stored as bytes under
                            // TRACK_2_EQV_DATA. A TRACK2_DATA seen after that falls to the last
                            // branch and is stored as hex text under its own tag.
                            byte[] trackData = tlv.getValueBytes();

                            // Values longer than 19 bytes are cut to their first 19 bytes.
                            if (trackData.length > 19) {
                                trackData = Arrays.copyOf(trackData, 19);
                            }

                            // Only a value of exactly 19 bytes gets its last nibble forced to F,
                            // so a last byte 0x12 becomes 0x1F. Shorter values are stored
                            // unchanged.
                            if (trackData.length == 19) {
                                //Force the last nibble of the track 2 data to F
                                int trackDataIdx = trackData.length - 1;
                                byte b = trackData[trackDataIdx];
                                if ((b & 15) != 15) {
                                    String x = CustomUtils.leftPad(CustomUtils.byteToHex(b), 2, '0');
                                    String replace = x.substring(0, 1) + "F";
                                    trackData[trackDataIdx] = CustomUtils.hexToByte(replace);
                                    CustomUtils.printLog('I', DEBUG_TAG, "");
                                }
                            }

                            tagValues.put(EMVTags.TRACK_2_EQV_DATA, trackData);

                        } else if (tlv.getTag().equals(EMVTags.PAN) && !tagValues.containsKey(EMVTags.PAN)) {
                            // The first PAN is kept as raw bytes, for the Track 2 comparison above
                            // and for processContactlessData.
                            tagValues.put(EMVTags.PAN, tlv.getValueBytes());
                        } else if (tlv.getTag().equals(VISATags.FORM_FACTOR_INDICATOR)) {

                            // Bits 29 to 32 are cleared and setBitForEmv is applied only when the
                            // value has at least four bytes. Shorter values are stored as hex
                            // without change.
                            byte[] fiaByte = tlv.getValueBytes();
                            if (fiaByte.length >= 4) {
                                CustomUtils.unSetBit(29, fiaByte);
                                CustomUtils.unSetBit(30, fiaByte);
                                CustomUtils.unSetBit(31, fiaByte);
                                CustomUtils.unSetBit(32, fiaByte);
                            }

                            if (fiaByte.length >= 4) {
                                CustomUtils.setBitForEmv(fiaByte, 4, 8, true);
                            }

                            String fiaToHex = CustomUtils.bytesToHexStr(fiaByte);
                            tagValues.put(VISATags.FORM_FACTOR_INDICATOR, fiaToHex);

                        } else {
                            // Every other tag is stored as uppercase hex text. A repeat of a tag
                            // outside the six checked above overwrites the earlier value.
                            String st = Util.byteArrayToHexString(tlv.getValueBytes());

                            tagValues.put(tlv.getTag(), st.toUpperCase());
                        }

                    }
                }
            }

            return true;

        } catch (Exception ex) {
            // Exceptions, such as a Track 2 that cannot be parsed during the PAN check, are logged
            // and reported as a rejection.
            CustomUtils.printLog('E', DEBUG_TAG, "ParseCollectedData Exception: " + ex.getMessage());
            return false;
        }
    }

    /**
     * Adds the terminal's side of the transaction to tagValues after the card reads, overwriting
     * any card tag stored under the same key. Values are taken from EMVTerminal at this moment, so
     * TVR and TSI show what happened since GPO reset them.
     */
    private void fillTerminalData(EMVApplication app) {

        //<editor-fold desc="Add Data to Tags List">
        tagValues.put(EMVTags.TERMINAL_VERIFICATION_RESULTS, Util.byteArrayToHexString(EMVTerminal.getTerminalVerificationResults().toByteArray()));
        tagValues.put(EMVTags.TRANSACTION_STATUS_INFORMATION, Util.byteArrayToHexString(app.getTransactionStatusInformation().getBytes()));
        tagValues.put(EMVTags.CVM_RESULTS, Util.byteArrayToHexString(EMVTerminal.getCVMResults().getBytes()));
        tagValues.put(EMVTags.TRANSACTION_DATE, EMVTerminal.getTransactionDate());
        tagValues.put(EMVTags.TERMINAL_CAPABILITIES, EMVTerminal.getTerminalCapabilities());
        tagValues.put(EMVTags.TERMINAL_FLOOR_LIMIT, EMVTerminal.getTerminalFloorLimit());
        tagValues.put(EMVTags.AMOUNT_AUTHORISED_NUMERIC, EMVTerminal.getTransactionAmount());
        tagValues.put(EMVTags.AMOUNT_OTHER_NUMERIC, EMVTerminal.getAmountOtherNumeric());
        tagValues.put(EMVTags.TERMINAL_COUNTRY_CODE, EMVTerminal.getTerminalCountryCode());
        tagValues.put(EMVTags.TRANSACTION_CURRENCY_CODE, EMVTerminal.getTransactionCurrencyCode());
        tagValues.put(EMVTags.TRANSACTION_TYPE, EMVTerminal.getTransactionType());
        tagValues.put(EMVTags.UNPREDICTABLE_NUMBER, EMVTerminal.getTransactionUnpredictableNumber());
        tagValues.put(EMVTags.POINT_OF_SERVICE_ENTRY_MODE, EMVTerminal.getProperty(EMVTags.POINT_OF_SERVICE_ENTRY_MODE.getTagHexID()));
        // The terminal entry capability is a fixed value, not read from EMVTerminal.
        tagValues.put(EMVTags.TERMINAL_ENTRY_CAPABILITY, "08");
        tagValues.put(EMVTags.TRANSACTION_TIME, EMVTerminal.getProperty(EMVTags.TRANSACTION_TIME.getTagHexID()));
        tagValues.put(EMVTags.TERMINAL_TYPE, EMVTerminal.getProperty(EMVTags.TERMINAL_TYPE.getTagHexID()));
        //</editor-fold>

    }

    /**
     * Works on the map passed in, which processCard passes as tagValues, and may add the
     * Cryptogram Information Data to it. On success it calls onDeviceReadingCardCompleteResponse
     * before returning OK; failures return without an event.
     */
    private ProcessCardDataResult processContactlessData(Map<Tag, Object> transactionTags, String aKsn, DUKPTAlgorithm algorithm) {

        ProcessCardDataResult result = new ProcessCardDataResult();
        CardData cardData = new CardData();

        try {

            //<editor-fold desc="Card Verification">
            //Derive the Cryptogram Information Data from the Issuer Application Data when the card did not send it
            if(!transactionTags.containsKey(EMVTags.CRYPTOGRAM_INFORMATION_DATA)){
                // Starts at zero. With no Issuer Application Data the stored value is the hex of
                // zero, and the mandatory check below then fails anyway because IAD is required.
                byte cardBits = new Byte("0");

                if (transactionTags.containsKey(EMVTags.ISSUER_APPLICATION_DATA)) {
                    String b = String.valueOf(transactionTags.get(EMVTags.ISSUER_APPLICATION_DATA));

                    // Reads the fifth IAD byte (index 4): its bit 6 is copied to bit 8 and its bit
                    // 5 to bit 7 of the derived value, in the numbering Util.setBit and
                    // Util.isBitSet share. An IAD shorter than five bytes throws, ending as
                    // GENERAL_ERROR.
                    byte dktData = CustomUtils.hexStringToByteArray(b)[4];
                    cardBits = Util.setBit(cardBits, 8, Util.isBitSet(dktData, 6));
                    cardBits = Util.setBit(cardBits, 7, Util.isBitSet(dktData, 5));
                }

                //set the Cryptogram Information Data
                transactionTags.put(EMVTags.CRYPTOGRAM_INFORMATION_DATA, CustomUtils.byteToHex(cardBits));
            }
            //</editor-fold>

            //<editor-fold desc="Mandatory Data Checking">
            {
                // Track 2, AIP, IAD, cryptogram and transaction counter must all be present. The
                // first missing one returns MISSING_MANDATORY_DATA, which processCard reports as
                // READING_CARD_ERROR; only presence is checked here, not content.
                if (!transactionTags.containsKey(EMVTags.TRACK_2_EQV_DATA)) {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                    return result;
                }
                if (!transactionTags.containsKey(EMVTags.APPLICATION_INTERCHANGE_PROFILE)) {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                    return result;
                }

                if (!transactionTags.containsKey(EMVTags.ISSUER_APPLICATION_DATA)) {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                    return result;
                }

                if (!transactionTags.containsKey(EMVTags.APP_CRYPTOGRAM)) {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                    return result;
                }

                if (!transactionTags.containsKey(EMVTags.APP_TRANSACTION_COUNTER)) {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                    return result;
                }

            }
            //</editor-fold>

            result = checkCardholderVerification(transactionTags, cardData);

            // A CVM failure returns before the decline check and before any card data is built.
            if (!result.canContinueProcess()) return result;

            //Deny only if the Cryptogram Information Data is '00'
            String tType = EMVTerminal.getTransactionType();
            // The comparison is on the stored text, so only the exact string "00" declines. When
            // the terminal transaction type is "20", this check never declines.
            if(transactionTags.containsKey(EMVTags.CRYPTOGRAM_INFORMATION_DATA) && !tType.equals("20") && String.valueOf(transactionTags.get(EMVTags.CRYPTOGRAM_INFORMATION_DATA)).equals("00")){
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.CID_AAC);
                return result;
            }

            //<editor-fold desc="Card Data">
            Track2Data track = new Track2Data();
            StringBuilder transactionT55 = new StringBuilder();

            // HashMap iteration order is unspecified, so tags appear in the ICC data in no fixed
            // order. Only keys that EmvTagUtility.isTagInWhiteListForVisa accepts are written.
            for (Map.Entry<Tag, Object> collectedDataVal : transactionTags.entrySet()) {
                if (!EmvTagUtility.isTagInWhiteListForVisa(collectedDataVal.getKey().getTagHexID())) {
                    continue;
                }

                // Blank values are left out. A null value would throw on toString and end the step
                // as GENERAL_ERROR.
                if (!CustomUtils.isNullOrBlank((collectedDataVal.getValue() instanceof byte[]) ? CustomUtils.bytesToHexStr((byte[]) collectedDataVal.getValue()) : collectedDataVal.getValue().toString())) {

                    String tagValue = (collectedDataVal.getValue() instanceof byte[]) ? CustomUtils.bytesToHexStr((byte[]) collectedDataVal.getValue()) : collectedDataVal.getValue().toString();

                    //Prevent invalid length on numeric values
                    if (collectedDataVal.getKey().getTagValueType().equals(TagValueType.NUMERIC)) {
                        // Numeric tags are left-padded with zeros to whole bytes, so "123" becomes
                        // "0123".
                        while ((tagValue.length() % 2) != 0) {
                            tagValue = "0" + tagValue;
                        }
                    }

                    //Length of the value in bytes, as hex
                    String keyLength = CustomUtils.HEX_TABLE[(tagValue.length() / 2)];

                    // Each entry is the tag hex ID, then the HEX_TABLE entry at the byte count,
                    // then the value. For example, a six-character value uses HEX_TABLE[3].
                    transactionT55.append(collectedDataVal.getKey().getTagHexID()).append(keyLength).append(tagValue);

                }
            }

            // The assembled string is upper-cased, so hex from byte[] values and from terminal
            // strings ends up in one case.
            String transactionIccData = transactionT55.toString().toUpperCase();

            CustomUtils.printLog('I', DEBUG_TAG, "Transaction Icc Data T55: " + transactionIccData);

            // Dash placeholders stay in the result wherever a display field has no value.
            String tsiData = "----";
            if (transactionTags.containsKey(EMVTags.TRANSACTION_STATUS_INFORMATION) && !CustomUtils.isNullOrBlank(String.valueOf(transactionTags.get(EMVTags.TRANSACTION_STATUS_INFORMATION)))) {
                tsiData = String.valueOf(transactionTags.get(EMVTags.TRANSACTION_STATUS_INFORMATION));
            }

            String cryptogramData = "";
            if (transactionTags.containsKey(EMVTags.APP_CRYPTOGRAM) && !CustomUtils.isNullOrBlank(String.valueOf(transactionTags.get(EMVTags.APP_CRYPTOGRAM)))) {
                cryptogramData = String.valueOf(transactionTags.get(EMVTags.APP_CRYPTOGRAM));
            }

            String holderName = "--------------------------";
            if (transactionTags.containsKey(EMVTags.CARDHOLDER_NAME) && !CustomUtils.isNullOrBlank(String.valueOf(transactionTags.get(EMVTags.CARDHOLDER_NAME)))) {
                String st = String.valueOf(transactionTags.get(EMVTags.CARDHOLDER_NAME));
                // The cardholder name, like the application label below, is kept in tagValues as
                // hex text and is decoded back to characters here.
                holderName = CustomUtils.hexStringToString(st);
            }

            byte[] track2Bytes = new byte[0];

            // Uses the byte[] that parseResponseData stored, trimmed to at most 19 bytes.
            if (transactionTags.containsKey(EMVTags.TRACK_2_EQV_DATA)) {
                track2Bytes = (byte[]) transactionTags.get(EMVTags.TRACK_2_EQV_DATA);
            } else if (transactionTags.containsKey(EMVTags.TRACK2_DATA)) {
                track2Bytes = (byte[]) transactionTags.get(EMVTags.TRACK2_DATA);
            }

            String encryptedTrack2 = "";

            if (track2Bytes != null && track2Bytes.length > 0) {
                // Parse or encryption failures are passed on, and this step ends as
                // GENERAL_ERROR.
                try {
                    // The same Track 2 bytes are parsed for the PAN and expiry, and are passed
                    // with aKsn and algorithm to DUKPTEncryptTrackWithPEK.
                    track = Track2DataParser.parseTrack2Data(track2Bytes);
                    encryptedTrack2 = DukptUtility.DUKPTEncryptTrackWithPEK(aKsn, track2Bytes, algorithm);
                } catch (Exception ex) {
                    throw ex;
                }
            }

            byte[] panBytes = new byte[0];
            String panObfuscated = "----------------";
            String panBin = "";
            String panTail = "";

            if (transactionTags.containsKey(EMVTags.PAN)) {
                panBytes = (byte[]) transactionTags.get(EMVTags.PAN);
            }
            else {
                try { //if we fall here that means that PAN is in the T2P Data
                    panBytes = track.getT2_bPrimaryAccount();
                } catch (Exception ex) {}
            }

            try {
                // Errors while splitting the PAN are ignored, leaving the dashes and an empty BIN
                // and tail.
                if (panBytes != null && panBytes.length > 0) {
                    panObfuscated = CustomUtils.getObfuscatedPanFromBytes(panBytes);
                    panBin = CustomUtils.getCardPANBin(panBytes);
                    panTail = CustomUtils.getCardPANTail(panBytes);
                }
            } catch (Exception ex) {}

            panObfuscated = CustomUtils.getObfuscatedPAN(panObfuscated, 'F');

            String aid = "";
            if (transactionTags.containsKey(EMVTags.DEDICATED_FILE_NAME) && !CustomUtils.isNullOrBlank(String.valueOf(transactionTags.get(EMVTags.DEDICATED_FILE_NAME)))) {
                // The reported AID is the dedicated file name from the FCI, as uppercase hex text.
                aid = String.valueOf(transactionTags.get(EMVTags.DEDICATED_FILE_NAME));
            } else {
                aid = "--------------------------";
            }

            String appName = "--------------------------";
            if (transactionTags.containsKey(EMVTags.APPLICATION_LABEL) && !CustomUtils.isNullOrBlank(String.valueOf(transactionTags.get(EMVTags.APPLICATION_LABEL)))) {
                String st = String.valueOf(transactionTags.get(EMVTags.APPLICATION_LABEL));
                appName = CustomUtils.hexStringToString(st);
            }

            String cardTransQualifiers = "----";
            if (transactionTags.containsKey(VISATags.CARD_TRANSACTION_QUALIFIERS) && !CustomUtils.isNullOrBlank(String.valueOf(transactionTags.get(VISATags.CARD_TRANSACTION_QUALIFIERS)))) {
                cardTransQualifiers = String.valueOf(transactionTags.get(VISATags.CARD_TRANSACTION_QUALIFIERS));
            }
            //</editor-fold>

            cardData.setCardHolderName(holderName);
            cardData.setDukptEncryptedTrack(encryptedTrack2);
            cardData.setCardObfPan(panObfuscated);
            cardData.setCardPanBin(panBin);
            cardData.setCardPanTail(panTail);
            cardData.setSelectedAID(aid);
            cardData.setSelectedLabel(appName);
            cardData.setTransactionIccData(transactionIccData);
            cardData.setTransactionTSI(tsiData);
            cardData.setApplicationCryptogram(cryptogramData);
            // The POS entry mode is a fixed value for this reading path rather than a value read
            // from EMVTerminal.
            cardData.setPosEntryMode("071");
            cardData.setCTQ(cardTransQualifiers);
            // The expiry comes from the parsed Track 2, not from the application expiration date
            // tag.
            cardData.setCardExpirationDate(track.getT2_expirationDate());

            // The complete event is sent before processCard sees the result. An exception from the
            // listener lands in the catch below and becomes GENERAL_ERROR.
            callback.onDeviceReadingCardCompleteResponse(cardData);

            result.setCanContinueProcess(true);
            result.setProcessResult(ProcessCardDataResult.result.OK);
            return result;

        } catch (Exception ex) {
            CustomUtils.printLog('E', DEBUG_TAG, "ProcessContactlessData Exception: " + ex.getMessage());

            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
            return result;
        }

    }

    /**
     * Decides from the terminal and card transaction qualifiers whether signature or online PIN is
     * requested, and writes the flags into cardData. It starts from OK, and the early returns for
     * a card requirement skip the final TTQ checks.
     */
    private static ProcessCardDataResult checkCardholderVerification(Map<Tag, Object> cardLinkedTags, CardData cardData) {

        ProcessCardDataResult result = new ProcessCardDataResult();
        result.setProcessResult(ProcessCardDataResult.result.OK);
        result.setCanContinueProcess(true);

        // The terminal's TTQ is read as hex from the EMVTerminal properties, not from the card
        // tags.
        String terminalTTQData = EMVTerminal.getProperty(VISATags.TERMINAL_TRANSACTION_QUALIFIERS.getTagHexID());
        TerminalTransactionQualifiers terminalTransactionQualifiers = new TerminalTransactionQualifiers(CustomUtils.hexStringToByteArray(terminalTTQData));
        //Card did not send the CTQ tag
        if (!cardLinkedTags.containsKey(VISATags.CARD_TRANSACTION_QUALIFIERS)) {

            // With no CTQ from the card, a CVM requirement is met by whatever the terminal
            // supports, and both flags may be set. If the terminal supports neither signature nor
            // online PIN, verification fails.
            if (terminalTransactionQualifiers.cvmRequired()) {
                if (terminalTransactionQualifiers.signatureSupported() || terminalTransactionQualifiers.onlinePINsupported()) {
                    if (terminalTransactionQualifiers.signatureSupported()) {
                        cardData.setRequestSignature(true);
                    }

                    if (terminalTransactionQualifiers.onlinePINsupported()) {
                        cardData.setRequestOnlinePIN(true);
                    }

                } else {
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                    return result;
                }
            }
        } else {
            //Card Send Tag CTQ
            String cardTQData = String.valueOf(cardLinkedTags.get(VISATags.CARD_TRANSACTION_QUALIFIERS));
            // A CTQ stored as blank text requests nothing and falls through to the final TTQ
            // checks.
            if (!CustomUtils.isNullOrBlank(cardTQData)) {

                CardTransactionQualifiers cardTransactionQualifiers = new CardTransactionQualifiers(CustomUtils.hexStringToByteArray(cardTQData));

                // If the card requires online PIN and the terminal supports it, PIN is requested
                // and the final checks are skipped. If the terminal lacks online PIN, evaluation
                // continues with the consumer device check.
                if (cardTransactionQualifiers.onlinePINRequired() && terminalTransactionQualifiers.onlinePINsupported()) {
                    cardData.setRequestOnlinePIN(true);
                    result.setProcessResult(ProcessCardDataResult.result.OK);
                    result.setCanContinueProcess(true);
                    return result;
                }

                if (cardTransactionQualifiers.consumerDeviceCVMPerformed()) {
                    if (cardLinkedTags.containsKey(VISATags.CARD_AUTHENTICATION_RELATE_DATA)) {
                        byte[] cardAuthRelDt = CustomUtils.hexStringToByteArray(String.valueOf(cardLinkedTags.get(VISATags.CARD_AUTHENTICATION_RELATE_DATA)));

                        // The related data must be exactly 7 bytes, so that the zero-based indexes
                        // 5 and 6 used next exist.
                        if (cardAuthRelDt.length != 7) {
                            result.setCanContinueProcess(false);
                            result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                            return result;
                        }

                        //The CTQ bytes must match the copy inside the Card Authentication Related Data
                        if (cardTransactionQualifiers.getBytes()[0] != cardAuthRelDt[5] || cardTransactionQualifiers.getBytes()[1] != cardAuthRelDt[6]) {
                            result.setCanContinueProcess(false);
                            result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                            return result;
                        } else {
                            // A consumer device CVM confirmed by matching bytes clears both
                            // requests.
                            cardData.setRequestSignature(false);
                            cardData.setRequestOnlinePIN(false);
                            result.setProcessResult(ProcessCardDataResult.result.OK);
                            result.setCanContinueProcess(true);
                            return result;
                        }
                    } else {
                        String cryptogramInfoData = cardLinkedTags.containsKey(EMVTags.CRYPTOGRAM_INFORMATION_DATA) ? String.valueOf(cardLinkedTags.get(EMVTags.CRYPTOGRAM_INFORMATION_DATA)) : "";
                        // Without the related data, the device CVM is accepted only when the
                        // Cryptogram Information Data text is exactly "80". This may be the value
                        // processContactlessData derived from the IAD, because that derivation
                        // runs before this check.
                        if (cryptogramInfoData.equals("80")) {
                            cardData.setRequestSignature(false);
                            cardData.setRequestOnlinePIN(false);
                            result.setProcessResult(ProcessCardDataResult.result.OK);
                            result.setCanContinueProcess(true);
                            return result;
                        } else {
                            result.setCanContinueProcess(false);
                            result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                            return result;
                        }
                    }
                } else {
                    // If the card requires a signature but the terminal does not support it,
                    // nothing is set here and the final checks decide.
                    if (cardTransactionQualifiers.signatureRequired() && terminalTransactionQualifiers.signatureSupported()) {
                        cardData.setRequestSignature(true);
                        result.setProcessResult(ProcessCardDataResult.result.OK);
                        result.setCanContinueProcess(true);
                        return result;
                    }
                }
            }
        }

        // Reached only when no early return fired; if the TTQ requires CVM and neither flag is
        // set, verification fails. Example: the CTQ requires online PIN, the terminal supports
        // only signature, the card's signature bit is clear and the TTQ requires CVM. Both flags
        // stay false, so the result is COULD_NOT_VERIFY_CVM.
        if (terminalTransactionQualifiers.cvmRequired()) {
            if (!cardData.isRequestSignature() && !cardData.isRequestOnlinePIN()) {
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                return result;
            }
        }

        // When the terminal does not require CVM, both flags are cleared on this path, so the
        // result asks for neither signature nor PIN.
        if (!terminalTransactionQualifiers.cvmRequired()) {
            cardData.setRequestOnlinePIN(false);
            cardData.setRequestSignature(false);
        }

        return result;
    }

    //</editor-fold>
}
