/*
 * Reads a contactless Visa card over an Android IsoDep link: for each candidate application it
 * sends SELECT, GET PROCESSING OPTIONS and READ RECORD commands, parses the BER-TLV replies into
 * the EMVApplication, and reports progress through the onContactlessCardResponse callback. Every
 * response body first passes through validateResponseData, which rejects inconsistent data and
 * also flattens the tags into the per-application tagValues map. Once the card has been read,
 * terminal values are added to that map. processContactlessData then checks the mandatory tags and
 * the cardholder verification method, builds the ICC data string and the DUKPT-encrypted track,
 * and hands a CardData to the callback. Terminal-side values are read from and written to the
 * static EMVTerminal state.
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
import core.reader.fttecnologias.com.ftreadermanager.emv.TerminalCapabilities;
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
import java.util.Iterator;
import java.util.Map;

/**
 * Holds one tagValues map per application attempt. processVisaCard is the only public entry, and
 * the private steps assume it has already created that map. Concurrent calls on one instance would
 * share and replace the same map and callback state.
 */
public class VisaCore {

    /**
     * When this is non-empty and the build type is "DEBUG", selectApplication replaces the card's
     * SELECT reply with this hex string paired with a success status word.
     */
    String debugSelectResponse = "";
    /**
     * Same debug replacement as debugSelectResponse, applied by getProcessingOptions to the GET
     * PROCESSING OPTIONS reply.
     */
    String debugGpoResponse = "";
    /**
     * Debug replacements for READ RECORD replies, keyed by the SFI value followed directly by the
     * record number; for example, SFI 2 record 1 is looked up as "21". The map is used only in a
     * "DEBUG" build and only when it is non-empty.
     */
    Map<String, String> debugRecordResponses = new Hashtable<>();


    // region Fields
    private Map<Tag, Object> tagValues;

    /**
     * Receives each status notification from processVisaCard and the finished CardData from
     * processContactlessData.
     */
    private onContactlessCardResponse callback;

    // endregion


    // region Constructor
    public VisaCore(onContactlessCardResponse callback){

        this.callback = callback;
    }

    // endregion


    // region General
    public void processVisaCard(IsoDep isoDep, String pek, SmartCard smartCard, DUKPTAlgorithm algorithm) {

        // Tries the card's applications in the order getEmvApplications() yields them and stops at
        // the first one that gets through GET PROCESSING OPTIONS. That application is read and
        // processed, and the method returns whatever the outcome. Restart, cancellation and hard
        // errors end the loop at once, while softer failures move on to the next application. Any
        // exception lands in the catch below and is reported as READING_CARD_ERROR.
        try {
            this.tagValues = new HashMap<>();
            // Set only on a user cancellation, so the check after the loop can tell a cancellation
            // apart from every application being skipped.
            boolean actionResult = false;

            for (int i = 0; i < smartCard.getEmvApplications().size(); ++i) {

                // The collection is turned into an array on each pass so it can be indexed. Its
                // iteration order decides which application is tried first.
                EMVApplication appToSelect = (EMVApplication) smartCard.getEmvApplications().toArray()[i];
                // A fresh map for each application, so the tags and duplicate checks of one
                // application never carry into the next.
                this.tagValues = new HashMap<>();

                ProcessCardDataResult selectAppResult = this.selectApplication(appToSelect, isoDep, smartCard);
                if (!selectAppResult.canContinueProcess()) {
                    // Restart all the application.
                    if(selectAppResult.getProcessResult().equals(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION))
                    {
                        this.callback.onDeviceReadingCardResponse(CardResponseType.RESTART_TRANSACTION);
                        return;
                    }
                    else if  (selectAppResult.getProcessResult().equals(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION))
                    {
                        // The command was cancelled, stop the transaction.
                        actionResult = true;
                        this.callback.onDeviceReadingCardResponse(CardResponseType.TRANSACTION_CANCELLED_BY_USER);
                        // actionResult is set, so READING_CARD_ERROR does not follow this
                        // cancellation.
                        break;
                    }
                    // Any other selection failure, such as a blocked application, a PDOL without
                    // the TTQ, a non-success status or GENERAL_ERROR, only moves on to the next
                    // application.
                    this.callback.onDeviceReadingCardResponse(CardResponseType.SELECT_NEXT_AID);
                    continue;
                }


                // Get Processing Options:
                EMVApplication app = smartCard.getSelectedApplication();
                ProcessCardDataResult processingOptsResult = this.getProcessingOptions(app, isoDep);

                // Read the records:
                if (processingOptsResult.canContinueProcess()) {
                    // Records are read only when the AFL lists at least one elementary file;
                    // otherwise processing goes on with the data from SELECT and GPO alone.
                    if (appToSelect.getApplicationFileLocator().getApplicationElementaryFiles().size() > 0) {

                        ProcessCardDataResult readRecordsResult = this.readAppRecords(app, isoDep);
                        if (!readRecordsResult.canContinueProcess()) {

                            if(readRecordsResult.getProcessResult().equals(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION)){

                                this.callback.onDeviceReadingCardResponse(CardResponseType.RESTART_TRANSACTION);
                                return;
                            }
                            else if(readRecordsResult.getProcessResult().equals(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION))
                            {
                                actionResult = true;
                                this.callback.onDeviceReadingCardResponse(CardResponseType.TRANSACTION_CANCELLED_BY_USER);
                                break;
                            }

                            // A non-success status, an unparsable record or an exception while
                            // reading ends the whole read instead of trying another application.
                            this.callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                            return;
                        }
                    }
                } else {
                    // STOP_THE_CURRENT_TRANSACTION, which comes from an unmapped status word or an
                    // unparsable GPO reply, falls to the READING_CARD_ERROR below. Every other
                    // failure is sorted here.
                    if (!processingOptsResult.getProcessResult().equals(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION)) {

                        if (processingOptsResult.getProcessResult().equals(ProcessCardDataResult.result.REFER_CARDHOLDER_TO_PAYMENT_DEVICE)) {


                            this.callback.onDeviceReadingCardResponse(CardResponseType.VISA_REFER_CARD_HOLDER_TO_PAYMENT_DEVICE);
                            return;
                        } else if (processingOptsResult.getProcessResult().equals(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION)) {


                            this.callback.onDeviceReadingCardResponse(CardResponseType.RESTART_TRANSACTION);
                            return;
                        } else if(processingOptsResult.getProcessResult().equals(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION)){

                            actionResult = true;
                            this.callback.onDeviceReadingCardResponse(CardResponseType.TRANSACTION_CANCELLED_BY_USER);
                            break;
                        }


                        // Unlike a failed select, a skipped GPO announces the next application
                        // only if one is left. For example, with three applications a failure on
                        // the third (i = 2) sends nothing before the loop ends.
                        if (i < smartCard.getEmvApplications().size() - 1) {
                            this.callback.onDeviceReadingCardResponse(CardResponseType.SELECT_NEXT_AID);
                        }

                        continue;
                    }


                    this.callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                    return;
                }

                // Terminal values are added after the card data, so they replace any card value
                // stored under the same tag.
                this.populateTerminalData(app);
                // The card is no longer needed at this point: processContactlessData works only on
                // tagValues and the terminal state, and it sends no further commands.
                this.callback.onDeviceReadingCardResponse(CardResponseType.USER_CAN_REMOVE_CARD);

                // This is the same map the read steps filled. processContactlessData also adds the
                // CID to it when the card did not supply one.
                ProcessCardDataResult processContactlessDataResult = this.processContactlessData(this.tagValues, pek, algorithm);
                if (!processContactlessDataResult.canContinueProcess()) {
                    // A CVM that could not be satisfied and a card-declined cryptogram (CID "00")
                    // both report OFFLINE_DECLINED. Other failures, such as missing mandatory
                    // tags, report READING_CARD_ERROR.
                    if (processContactlessDataResult.getProcessResult().equals(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM)
                            || processContactlessDataResult.getProcessResult().equals(ProcessCardDataResult.result.CID_AAC)) {
                        this.callback.onDeviceReadingCardResponse(CardResponseType.OFFLINE_DECLINED);
                    }
                    else {

                        this.callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                        return;
                    }
                }
                // Reached after any processed application, whether it succeeded or was declined,
                // so only the first application that passes GPO is ever processed.
                return;
            }
            // A cancellation reports no further error.
            if(smartCard.getEmvApplications().size() == 0
                    || !actionResult){

                // Reached when every application was skipped.
                this.callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
            }
        }
        catch(Exception exception){

            // The callback is told first, and the exception message is logged afterwards.
            this.callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
            CustomUtils.printLog('E', "ContactlessReaderTAG", "processCard Exception: " + exception.getMessage());
        }
    }
    // endregion


    // region Select application
    private ProcessCardDataResult selectApplication(EMVApplication appToSelect, IsoDep isoDep, SmartCard smartCard) {

        // Selects one application and decides whether its FCI allows contactless Visa processing.
        // The reply must parse as an FCI, and the PDOL found in it must ask for the Terminal
        // Transaction Qualifiers. The result's status word is set from the card reply before these
        // checks, so callers can inspect it on failure too.
        ProcessCardDataResult result = new ProcessCardDataResult();

        try {
            CustomUtils.printLog('I', "ContactlessReaderTAG", "Select APPLICATION: " + appToSelect.getAID().toString());
            if (appToSelect == null) {

                CustomUtils.printLog('I', "ContactlessReaderTAG", "App to select Is NULL");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.INVALID_APP_TO_SELECT_OR_NULL);
                return result;
            }

            AID appAidToSelect = appToSelect.getAID();
            // The uppercased hex form of the AID is written into the static EMVTerminal
            // properties, under the terminal AID tag, before the SELECT is sent.
            String AID = appAidToSelect.toString().toUpperCase();
            // Set AID to the terminal.
            EMVTerminal.setProperty(EMVTags.AID_TERMINAL.getTagHexID(), AID);

            CardResponse selectApplResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.selectAPP(appAidToSelect.getAIDBytes()));
            // A timeout that was not a user cancellation is treated as a lost card, and the caller
            // is asked to restart the whole transaction. A cancellation is checked next and covers
            // the cancelled-timeout case.
            if (selectApplResponse.isTimeOutResponse() && !selectApplResponse.isCommandCancelled()) {

                CustomUtils.printLog('I', "ContactlessReaderTAG", "Lost Card Connection, restarting transaction...");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION);
                return result;
            }
            else if (selectApplResponse.isCommandCancelled()) {

                CustomUtils.printLog('I', "ContactlessReaderTAG", "Command was cancelled, stop the transaction...");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION);
                return result;
            }

            // Debug override only, and both conditions must hold. Because the status word is
            // forced to success, the branch below always takes the success path.
            if (!debugSelectResponse.equals("") && CustomUtils.getAppBuildType().equals("DEBUG")) {

                selectApplResponse = new CardResponse(CustomUtils.hexStringToByteArray(debugSelectResponse), CustomUtils.hexStringToByteArray("9000"));
            }

            result.setSW(selectApplResponse.getSw1sw2());
            if (selectApplResponse.getSW() == SW.SUCCESS.getSW()) {

                // parseFci runs validateResponseData, which fills tagValues from this reply. A
                // failure here only skips to the next application.
                if (!this.parseFci(selectApplResponse.getData(), appToSelect)) {

                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.CONTINUE_NEXT_AID_IF_AVAILABLE);
                    return result;
                }

                // This is set before the PDOL check, so an application rejected for a missing TTQ
                // still remains the card's selected application.
                smartCard.setSelectedApplication(appToSelect);

                // The PDOL must request the TTQ, otherwise mandatory data is missing.
                if (appToSelect.getPDOL() == null || appToSelect.getPDOL().getTagAndLengthList() == null) {

                    CustomUtils.printLog('I', "ContactlessReaderTAG", "Response not request the TTQ (Mandatory)");
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                    return result;
                }


                boolean foundTTQ = false;
                // Linear scan over the PDOL entries that compares tag hex IDs, so the TTQ is
                // accepted at any position in the PDOL.
                for (TagAndLength tal : appToSelect.getPDOL().getTagAndLengthList()) {

                    tal.getTag().getTagHexID();
                    if (!tal.getTag().getTagHexID().equals(VISATags.TERMINAL_TRANSACTION_QUALIFIERS.getTagHexID())) {
                        continue;
                    }

                    foundTTQ = true;
                    break;
                }

                if (foundTTQ) {

                    result.setCanContinueProcess(true);
                    result.setProcessResult(ProcessCardDataResult.result.OK);
                }
                else {

                    CustomUtils.printLog('I', "ContactlessReaderTAG", "Response not request the TTQ (Mandatory)");
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                }
            }
            else {

                // SELECTED_FILE_INVALIDATED marks the application as blocked; processVisaCard
                // still handles it like any other skip.
                if (selectApplResponse.getSW() == SW.SELECTED_FILE_INVALIDATED.getSW()) {

                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.BLOCKED_APPLICATION);
                } else {

                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.CONTINUE_NEXT_AID_IF_AVAILABLE);
                }
            }
        }
        catch(Exception selAppException){

            // Any exception becomes GENERAL_ERROR, which processVisaCard treats as a reason to try
            // the next application.
            CustomUtils.printLog('E', "ContactlessReaderTAG", "selectApplication Exception: " + selAppException.getMessage());
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
        }

        return result;
    }


    /**
     * Fills the application from an FCI reply. It returns true only when an FCI proprietary
     * template was present and validateResponseData recorded the dedicated file name in tagValues.
     */
    private boolean parseFci(byte[] data, EMVApplication application) {

        // Runs first, so the tags are checked and collected into tagValues even when the parse
        // below later fails.
        if (!this.validateResponseData(data)) {

            return false;
        }

        // Two bytes are the smallest possible tag plus length.
        if (data == null || data.length < 2) {

            return false;
        }

        boolean parsed = false;
        ByteArrayInputStream bis = new ByteArrayInputStream(data);

        BERTLV bertlv = TLVUtil.getNextTLV(bis);
        if (bertlv != null) {

            // Anything other than an FCI template at the top is handed to the proprietary-tag
            // handler, and the reply is rejected.
            if (!bertlv.getTag().equals(EMVTags.FCI_TEMPLATE)) {

                EmvUtility.checkForProprietaryTagOrAddToUnhandled(application, bertlv);
                return false;
            }

            ByteArrayInputStream bis2 = bertlv.getValueStream();
            // Reads the sibling TLVs inside the FCI while at least a tag byte and a length byte
            // remain.
            while (bis2.available() >= 2) {

                BERTLV template = TLVUtil.getNextTLV(bis2);
                if (template != null) {

                    if (template.getTag().equals(EMVTags.DEDICATED_FILE_NAME)) {

                        // The card's DF name overwrites the application's AID; the log line prints
                        // both so they can be compared.
                        application.setAID(new AID(template.getValueBytes()));
                        CustomUtils.printLog('I', "ContactlessReaderTAG", "ADDED AID to app. AID after set: " + Util.prettyPrintHexNoWrap(application.getAID().getAIDBytes()) + " - " +
                                "AID in FCI: " + Util.prettyPrintHexNoWrap(template.getValueBytes()));
                        continue;
                    }

                    if (template.getTag().equals(EMVTags.FCI_PROPRIETARY_TEMPLATE)) {

                        ByteArrayInputStream istream = template.getValueStream();

                        // available is captured before reading, and the loop ends once getLength()
                        // bytes have been consumed from that point. For example, a template of
                        // length 20 with 20 bytes available stops when 0 bytes remain.
                        int available = istream.available();
                        int length = template.getLength();
                        // parsed records only that a proprietary template was present; even an
                        // empty one counts.
                        parsed = true;
                        while (istream.available() > available - length) {

                            BERTLV propTemplate = TLVUtil.getNextTLV(istream);
                            if (propTemplate != null) {

                                if (propTemplate.getTag().equals(EMVTags.APPLICATION_LABEL)) {

                                    application.setLabel(Util.getSafePrintChars(propTemplate.getValueBytes()));
                                } else if (propTemplate.getTag().equals(EMVTags.PDOL)) {
                                    application.setPDOL(new DOL(DOL.Type.PDOL, propTemplate.getValueBytes()));
                                } else if (propTemplate.getTag().equals(EMVTags.LANGUAGE_PREFERENCE)) {
                                    application.setLanguagePreference(new LanguagePreference(propTemplate.getValueBytes()));
                                } else if (propTemplate.getTag().equals(EMVTags.APP_PREFERRED_NAME)) {
                                    application.setPreferredName(Util.getSafePrintChars(propTemplate.getValueBytes()));
                                } else if (propTemplate.getTag().equals(EMVTags.ISSUER_CODE_TABLE_INDEX)) {
                                    application.setIssuerCodeTableIndex(Util.byteArrayToInt(propTemplate.getValueBytes()));
                                } else if (propTemplate.getTag().equals(EMVTags.APPLICATION_PRIORITY_INDICATOR)) {
                                    // Only the first value byte is used.
                                    application.setApplicationPriorityIndicator(new ApplicationPriorityIndicator(propTemplate.getValueBytes()[0]));
                                } else if (propTemplate.getTag().equals(EMVTags.FCI_ISSUER_DISCRETIONARY_DATA)) {

                                    ByteArrayInputStream istreamDiscr = propTemplate.getValueStream();
                                    int availableDiscr = istreamDiscr.available();
                                    int lengthDiscr = propTemplate.getLength();


                                    // Same bounded loop as for the proprietary template, limited
                                    // to the discretionary data's own length.
                                    while (istreamDiscr.available() > availableDiscr - lengthDiscr) {

                                        BERTLV discrTLV = TLVUtil.getNextTLV(istreamDiscr);
                                        if (discrTLV != null) {

                                            if (discrTLV.getTag().equals(EMVTags.LOG_ENTRY)) {

                                                // Takes the first two value bytes as the two
                                                // LogEntry arguments. A shorter value throws out of
                                                // parseFci, and selectApplication turns that into
                                                // GENERAL_ERROR.
                                                application.setLogEntry(new LogEntry(discrTLV.getValueBytes()[0], discrTLV.getValueBytes()[1]));
                                            } else if (!discrTLV.getTag().equals(VISATags.VISA_LOG_ENTRY)) {


                                                // The Visa log entry tag is skipped entirely; the
                                                // remaining discretionary tags are sorted here.
                                                if (discrTLV.getTag().equals(EMVTags.ISSUER_IDENTIFICATION_NUMBER)) {

                                                    application.setIssuerIdentificationNumber(new IssuerIdentificationNumber(discrTLV.getValueBytes()));

                                                } else if (discrTLV.getTag().equals(EMVTags.ISSUER_COUNTRY_CODE_ALPHA3)) {

                                                    application.setIssuerCountryCodeAlpha3(Util.getSafePrintChars(discrTLV.getValueBytes()));
                                                } else {

                                                    EmvUtility.checkForProprietaryTagOrAddToUnhandled(application, discrTLV);
                                                }
                                            }
                                        }
                                    }
                                } else {

                                    EmvUtility.checkForProprietaryTagOrAddToUnhandled(application, propTemplate);
                                }
                            }
                        }
                    }
                }
            }
        }

        // validateResponseData stores DEDICATED_FILE_NAME when it flattens the FCI, so this checks
        // that the reply carried a DF name at all, not just that the application has an AID.
        if (parsed) {

            // Check if tagValues contains the AID
            if (!this.tagValues.containsKey(EMVTags.DEDICATED_FILE_NAME)) {

                return false;
            }

            return true;
        }

        return false;
    }
    // endregion


    // region Processing Options
    private ProcessCardDataResult getProcessingOptions(EMVApplication application, IsoDep isoDep) {

        // Sends GET PROCESSING OPTIONS built from the application's PDOL and parses the reply into
        // the AIP and AFL. It runs once per application: an application already flagged as
        // initialized on the ICC is refused, and the flag is set only after a successful parse.
        ProcessCardDataResult result = new ProcessCardDataResult();

        try {
            CustomUtils.printLog('I', "ContactlessReaderTAG", "Select GPO");
            if (application == null) {

                // Null application to init PDOL
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.INVALID_APP_TO_SELECT_OR_NULL);
                return result;
            }

            if (application.isInitializedOnICC()) {

                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.APP_ALREADY_INITIALIZED_ON_ICC);
                return result;
            }

            // The terminal verification results and the application's transaction status are
            // cleared before each GPO, so nothing from an earlier application reaches
            // populateTerminalData.
            EMVTerminal.resetTVR();
            application.getTransactionStatusInformation().reset();
            CardResponse getProcessingOptsResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.getProcessingOpts(application.getPDOL(), application));
            // A timeout that was not cancelled means restart. A cancelled timeout falls through to
            // the cancellation branch at the end.
            if (getProcessingOptsResponse.isTimeOutResponse()) {

                if (!getProcessingOptsResponse.isCommandCancelled()) {

                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION);
                    return result;
                }
            }

            if (!getProcessingOptsResponse.isCommandCancelled()) {

                // Same debug override as for SELECT, here using debugGpoResponse.
                if (!debugGpoResponse.equals("") && CustomUtils.getAppBuildType().equals("DEBUG")) {

                    getProcessingOptsResponse = new CardResponse(CustomUtils.hexStringToByteArray(debugGpoResponse), CustomUtils.hexStringToByteArray("9000"));
                }

                result.setSW(getProcessingOptsResponse.getSw1sw2());
                if (getProcessingOptsResponse.getSW() != SW.SUCCESS.getSW()) {

                    // Status words map to three outcomes. No current EF refers the cardholder to
                    // their device. Conditions of use not satisfied lets processVisaCard try the
                    // next application. Anything else stops the read with READING_CARD_ERROR.
                    if (getProcessingOptsResponse.getSW() == SW.COMMAND_NOT_ALLOWED_NO_CURRENT_EF.getSW()) {

                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.REFER_CARDHOLDER_TO_PAYMENT_DEVICE);
                    } else if (getProcessingOptsResponse.getSW() == SW.COMMAND_NOT_ALLOWED_CONDITIONS_OF_USE_NOT_SATISFIED.getSW()) {

                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.COMMAND_NOT_ALLOWED_CONDITIONS_OF_USE_NOT_SATISFIED);
                    } else {

                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                    }
                    return result;
                }

                // A reply that fails validation or parsing is treated as fatal, not as a reason to
                // skip the application.
                if (!this.parseProcessingOptions(getProcessingOptsResponse.getData(), application)) {

                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                    return result;
                }

                // The application is marked only here, after parsing has succeeded.
                application.setInitializedOnICC();
                result.setCanContinueProcess(true);
                result.setProcessResult(ProcessCardDataResult.result.OK);
            } else {

                CustomUtils.printLog('I', "ContactlessReaderTAG", "Command was cancelled, stop the transaction...");
                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION);
            }

            return result;
        }
        catch(Exception processOptionsEx) {

            CustomUtils.printLog('E', "ContactlessReaderTAG", "SelectAppGPO Exception: " + processOptionsEx.getMessage());
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
        }

        return result;
    }


    /**
     * Parses a GPO reply into the application's AIP and AFL, after validateResponseData has
     * checked the reply and collected its tags.
     */
    private boolean parseProcessingOptions(byte[] data, EMVApplication application) {

        if (!this.validateResponseData(data)) {

            return false;
        }

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            if (bis.available() < 2) {

                CustomUtils.printLog('I', "ContactlessReaderTAG", "Error parsing Processing Options. Invalid TLV Length. Data: " + Util.byteArrayToHexString(data));
                return false;
            }

            BERTLV bertlv = TLVUtil.getNextTLV(bis);
            // A reply with no readable TLV is accepted as success, and the application gets no AIP
            // or AFL from it.
            if (bertlv == null) {

                return true;
            }

            ByteArrayInputStream stream = bertlv.getValueStream();
            String toHex = bertlv.getTag().getTagHexID();
            // The top tag must have the hex ID of response message template 2; any other top tag
            // is rejected here.
            if (!toHex.equals(EMVTags.RESPONSE_MESSAGE_TEMPLATE_2.getTagHexID())) {

                return false;
            }

            // The template value must hold at least two bytes.
            if (stream.available() < 2) {

                CustomUtils.printLog('I', "ContactlessReaderTAG", "Error parsing Processing Options: Invalid ValueBytes length: " + stream.available());
                return false;
            }

            if (bertlv.getTag().equals(EMVTags.RESPONSE_MESSAGE_TEMPLATE_1)) {

                application.setApplicationInterchangeProfile(new ApplicationInterchangeProfile((byte) stream.read(), (byte) stream.read()));
                // After the two AIP bytes, the rest must split into four-byte AFL entries. For
                // example, 8 remaining bytes give two entries, while 6 are rejected.
                if (stream.available() % 4 != 0) {

                    CustomUtils.printLog('I', "ContactlessReaderTAG", "Error parsing Processing Options: Invalid AFL length: " + stream.available());
                    return false;
                }

                byte[] fileLocator = new byte[stream.available()];
                stream.read(fileLocator, 0, fileLocator.length);
                application.setApplicationFileLocator(new ApplicationFileLocator(fileLocator));
            }
            else if (bertlv.getTag().equals(EMVTags.RESPONSE_MESSAGE_TEMPLATE_2)) {

                // Walks the nested TLVs. The AIP takes the first two bytes of its value, an AFL is
                // stored only if the application has no elementary files yet, and anything else
                // goes to the proprietary-tag handler.
                while (stream.available() >= 2) {

                    BERTLV responseMessage = TLVUtil.getNextTLV(stream);
                    if (responseMessage != null) {

                        if (responseMessage.getTag().equals(EMVTags.APPLICATION_INTERCHANGE_PROFILE)) {

                            byte[] data2 = responseMessage.getValueBytes();
                            Util.byteArrayToHexString(data2);
                            application.setApplicationInterchangeProfile(new ApplicationInterchangeProfile(data2[0], data2[1]));
                        }
                        else {

                            if (!responseMessage.getTag().equals(EMVTags.APPLICATION_FILE_LOCATOR)) {

                                EmvUtility.checkForProprietaryTagOrAddToUnhandled(application, responseMessage);
                            }
                            else if (application.getApplicationFileLocator().getApplicationElementaryFiles().size() == 0) {

                                // Keeping an existing non-empty AFL means the first AFL seen wins;
                                // validateResponseData also rejects a repeated AFL tag within one
                                // application.
                                byte[] data2 = responseMessage.getValueBytes();
                                application.setApplicationFileLocator(new ApplicationFileLocator(data2));
                            }
                        }
                    }
                }
            } else {

                EmvUtility.checkForProprietaryTagOrAddToUnhandled(application, bertlv);
            }
        }
        catch(Exception exception) {

            // Any parsing exception, such as an AIP value of a single byte, makes the GPO reply
            // count as unparsable.
            CustomUtils.printLog('E', "ContactlessReaderTAG", "parseProcessingOpts Exception: " + exception.getMessage());
            return false;
        }

        return true;
    }
    // endregion


    // region Read application Records
    private ProcessCardDataResult readAppRecords(EMVApplication application, IsoDep isoDep) {

        // Reads every record listed in the AFL, file by file and record by record, parsing each
        // one into the application and storing it on its elementary file. The first failure stops
        // the whole loop. Only when every file is done is the application marked as having read
        // all AFL records.
        ProcessCardDataResult result = new ProcessCardDataResult();

        try {
            CustomUtils.printLog('I', "ContactlessReaderTAG", "Read App Records");
            Iterator<ApplicationElementaryFile> itr = application.getApplicationFileLocator().getApplicationElementaryFiles().iterator();
            while (true) {

                if (!itr.hasNext()) {

                    application.setAllAppRecordsInAFLRead();
                    result.setCanContinueProcess(true);
                    result.setProcessResult(ProcessCardDataResult.result.OK);
                    return result;
                }

                ApplicationElementaryFile elementaryFile = itr.next();
                // Both bounds are inclusive; for example, start 1 and end 3 send three READ RECORD
                // commands.
                int startRecord = elementaryFile.getStartRecordNumber();
                int endRecord = elementaryFile.getEndRecordNumber();

                for (int j = startRecord; j <= endRecord; ++j) {

                    CustomUtils.printLog('I', "ContactlessReaderTAG", "Send READ RECORD to read SFI " + elementaryFile.getSFI().getValue() + " record " + j);
                    CardResponse response = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.readRecord(j, elementaryFile.getSFI().getValue()));
                    // Same timeout and cancel rules as for SELECT and GPO: a timeout that was not
                    // cancelled restarts the transaction, and a cancellation stops it.
                    if (response.isTimeOutResponse()) {

                        if (!response.isCommandCancelled()) {

                            result.setCanContinueProcess(false);
                            result.setProcessResult(ProcessCardDataResult.result.RESPONSE_RESTART_TRANSACTION);
                            return result;
                        }
                    }

                    if (response.isCommandCancelled()) {

                        CustomUtils.printLog('I', "ContactlessReaderTAG", "Command was cancelled, stop the transaction...");
                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION);
                        return result;
                    }

                    if (CustomUtils.getAppBuildType().equals("DEBUG")) {

                        if (this.debugRecordResponses.size() > 0) {

                            // The key joins the SFI value and the record number as text. A missing
                            // entry falls back to a fixed default reply, so every record still
                            // gets a response in debug mode.
                            String resp = this.debugRecordResponses.get(String.valueOf(elementaryFile.getSFI().getValue()) + j);
                            if (CustomUtils.isNullOrBlank(resp)) {

                                resp = "70009000";
                            }

                            response = new CardResponse(CustomUtils.hexStringToByteArray(resp), CustomUtils.hexStringToByteArray("9000"));
                        }
                    }

                    result.setSW(response.getSw1sw2());
                    // Any non-success status word stops the transaction instead of skipping the
                    // record.
                    if (response.getSW() != SW.SUCCESS.getSW()) {

                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                        return result;
                    }

                    // parseRecord also feeds tagValues through validateResponseData, so a
                    // duplicate tag or a PAN and Track 2 mismatch caught there stops the read too.
                    if (!this.parseRecord(response.getData(), application)) {

                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.STOP_THE_CURRENT_TRANSACTION);
                        return result;
                    }

                    // Counts records from 1 within this file and flags the first N, where N is the
                    // file's offline data authentication count. For example, start 2, end 4 and a
                    // count of 2 flag records 2 and 3 but not 4.
                    boolean involvedInOfflineDataAuth = j - startRecord + 1 <= elementaryFile.getNumRecordsInvolvedInOfflineDataAuthentication();
                    // The raw reply data is kept, together with its record number, on the
                    // elementary file.
                    elementaryFile.setRecord(j, new Record(response.getData(), j, involvedInOfflineDataAuth));
                }
            }

        }
        catch(Exception readAppRecordsExc) {

            // GENERAL_ERROR here makes processVisaCard report READING_CARD_ERROR.
            CustomUtils.printLog('E', "ContactlessReaderTAG", "readAppRecords Exception: " + readAppRecordsExc.getMessage());
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
        }

        return result;
    }


    /**
     * Parses one READ RECORD reply. After validateResponseData has run, the top TLV must be a
     * record template, and each child tag is copied into the matching field of the application.
     * Tags are matched one by one, so their order inside the record does not matter, and a later
     * copy of a tag overwrites an earlier one.
     */
    private boolean parseRecord(byte[] data, EMVApplication application) {

        if (!this.validateResponseData(data)) {

            return false;
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(data);

        if (bis.available() < 2) {

            CustomUtils.printLog('I', "ContactlessReaderTAG", "Error parsing Application Record. Data: " + Util.byteArrayToHexString(data));
            return false;
        }

        // If no TLV can be read, the record is accepted with nothing stored.
        BERTLV bertlv = TLVUtil.getNextTLV(bis);
        if (bertlv != null) {

            // The template is compared by hex ID, unlike the inner tags, which use Tag equality.
            if (!bertlv.getTag().getTagHexID().equals(EMVTags.RECORD_TEMPLATE.getTagHexID())) {

                return false;
            }

            ByteArrayInputStream stream = new ByteArrayInputStream(bertlv.getValueBytes());
            // Children are walked while at least two bytes remain.
            while (stream.available() >= 2) {

                BERTLV bertlv2 = TLVUtil.getNextTLV(stream);
                if (bertlv2 != null) {

                    if (bertlv2.getTag().equals(EMVTags.CARDHOLDER_NAME)) {

                        application.setCardholderName(Util.getSafePrintChars(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.TRACK1_DISCRETIONARY_DATA)) {

                        application.setTrack1DiscretionaryData(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.TRACK2_DISCRETIONARY_DATA)) {

                        application.setTrack2DiscretionaryData(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.TRACK_2_EQV_DATA)) {

                        application.setTrack2EquivalentData(new Track2EquivalentData(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.APP_EXPIRATION_DATE)) {

                        application.setExpirationDate(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.APP_EFFECTIVE_DATE)) {

                        application.setEffectiveDate(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.PAN)) {

                        application.setPAN(new PAN(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.PAN_SEQUENCE_NUMBER)) {

                        // Only the first byte of the PAN sequence number is kept.
                        application.setPANSequenceNumber(bertlv2.getValueBytes()[0]);
                    }
                    else if (bertlv2.getTag().equals(EMVTags.APP_USAGE_CONTROL)) {

                        // The AUC is built from exactly the first two value bytes. A shorter value
                        // throws out of parseRecord into the catch in readAppRecords.
                        application.setApplicationUsageControl(new ApplicationUsageControl(bertlv2.getValueBytes()[0], bertlv2.getValueBytes()[1]));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.CVM_LIST)) {

                        application.setCVMList(new CVMList(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.LANGUAGE_PREFERENCE)) {

                        application.setLanguagePreference(new LanguagePreference(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ISSUER_ACTION_CODE_DEFAULT)) {

                        application.setIssuerActionCodeDefault(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ISSUER_ACTION_CODE_DENIAL)) {

                        application.setIssuerActionCodeDenial(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ISSUER_ACTION_CODE_ONLINE)) {

                        application.setIssuerActionCodeOnline(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ISSUER_COUNTRY_CODE)) {

                        application.setIssuerCountryCode(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(bertlv2.getValueBytes())));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.APPLICATION_CURRENCY_CODE)) {

                        application.setApplicationCurrencyCode(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(bertlv2.getValueBytes())));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.APP_CURRENCY_EXPONENT)) {

                        application.setApplicationCurrencyExponent(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(bertlv2.getValueBytes())));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.APP_VERSION_NUMBER_CARD)) {

                        application.setApplicationVersionNumber(Util.byteArrayToInt(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.CDOL1)) {

                        application.setCDOL1(new DOL(DOL.Type.CDOL1, bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.CDOL2)) {

                        application.setCDOL2(new DOL(DOL.Type.CDOL2, bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.LOWER_CONSEC_OFFLINE_LIMIT)) {

                        application.setLowerConsecutiveOfflineLimit(Util.byteArrayToInt(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.UPPER_CONSEC_OFFLINE_LIMIT)) {

                        application.setUpperConsecutiveOfflineLimit(Util.byteArrayToInt(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.SERVICE_CODE)) {

                        application.setServiceCode(Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(bertlv2.getValueBytes())));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.SDA_TAG_LIST)) {

                        application.setStaticDataAuthenticationTagList(new StaticDataAuthenticationTagList(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.CA_PUBLIC_KEY_INDEX_CARD)) {

                        // The issuer certificate object is created on first need, so the CA key
                        // index, certificate, exponent and remainder can arrive in any order,
                        // across several records, and still end up on one certificate.
                        IssuerPublicKeyCertificate cert = application.getIssuerPublicKeyCertificate();
                        if (cert == null) {

                            cert = new IssuerPublicKeyCertificate();
                            application.setIssuerPublicKeyCertificate(cert);
                        }

                        cert.setCAPublicKeyIndex(Util.byteArrayToInt(bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ISSUER_PUBLIC_KEY_CERT)) {

                        IssuerPublicKeyCertificate cert = application.getIssuerPublicKeyCertificate();
                        if (cert == null) {

                            cert = new IssuerPublicKeyCertificate();
                            application.setIssuerPublicKeyCertificate(cert);
                        }

                        cert.setSignedBytes(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ISSUER_PUBLIC_KEY_EXP)) {

                        IssuerPublicKeyCertificate cert = application.getIssuerPublicKeyCertificate();
                        if (cert == null) {

                            cert = new IssuerPublicKeyCertificate();
                            application.setIssuerPublicKeyCertificate(cert);
                        }

                        cert.getIssuerPublicKey().setExponent(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ISSUER_PUBLIC_KEY_REMAINDER)) {

                        IssuerPublicKeyCertificate cert = application.getIssuerPublicKeyCertificate();
                        if (cert == null) {

                            cert = new IssuerPublicKeyCertificate();
                            application.setIssuerPublicKeyCertificate(cert);
                        }

                        cert.getIssuerPublicKey().setRemainder(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.SIGNED_STATIC_APP_DATA)) {

                        SignedStaticApplicationData auth = application.getSignedStaticApplicationData();
                        if (auth == null) {

                            // The signed static data object is constructed with the application
                            // itself.
                            auth = new SignedStaticApplicationData(application);
                            application.setSignedStaticApplicationData(auth);
                        }

                        auth.setSignedBytes(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ICC_PUBLIC_KEY_CERT)) {

                        ICCPublicKeyCertificate cert = application.getICCPublicKeyCertificate();
                        if (cert == null) {

                            // A new ICC certificate is bound to whatever issuer certificate the
                            // application holds at the moment the ICC certificate is first
                            // created. The same lazy creation is used for the exponent and
                            // remainder.
                            cert = new ICCPublicKeyCertificate(application.getIssuerPublicKeyCertificate());
                            application.setICCPublicKeyCertificate(cert);
                        }

                        cert.setSignedBytes(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ICC_PUBLIC_KEY_EXP)) {

                        ICCPublicKeyCertificate cert = application.getICCPublicKeyCertificate();
                        if (cert == null) {

                            cert = new ICCPublicKeyCertificate(application.getIssuerPublicKeyCertificate());
                            application.setICCPublicKeyCertificate(cert);
                        }

                        cert.getICCPublicKey().setExponent(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ICC_PUBLIC_KEY_REMAINDER)) {

                        ICCPublicKeyCertificate cert = application.getICCPublicKeyCertificate();
                        if (cert == null) {

                            cert = new ICCPublicKeyCertificate(application.getIssuerPublicKeyCertificate());
                            application.setICCPublicKeyCertificate(cert);
                        }

                        cert.getICCPublicKey().setRemainder(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_CERT)) {

                        ICCPinEnciphermentPublicKeyCertificate packCert = application.getICCPinEnciphermentPublicKeyCertificate();
                        if (packCert == null) {

                            // The PIN encipherment certificate follows the same lazy creation and
                            // is given both the application and its current issuer certificate.
                            packCert = new ICCPinEnciphermentPublicKeyCertificate(application, application.getIssuerPublicKeyCertificate());
                            application.setICCPinEnciphermentPublicKeyCertificate(packCert);
                        }

                        packCert.setSignedBytes(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_EXP)) {

                        ICCPinEnciphermentPublicKeyCertificate packCert = application.getICCPinEnciphermentPublicKeyCertificate();
                        if (packCert == null) {

                            packCert = new ICCPinEnciphermentPublicKeyCertificate(application, application.getIssuerPublicKeyCertificate());
                            application.setICCPinEnciphermentPublicKeyCertificate(packCert);
                        }

                        packCert.getICCPublicKey().setExponent(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_REM)) {

                        ICCPinEnciphermentPublicKeyCertificate packCert = application.getICCPinEnciphermentPublicKeyCertificate();
                        if (packCert == null) {

                            packCert = new ICCPinEnciphermentPublicKeyCertificate(application, application.getIssuerPublicKeyCertificate());
                            application.setICCPinEnciphermentPublicKeyCertificate(packCert);
                        }

                        packCert.getICCPublicKey().setRemainder(bertlv2.getValueBytes());
                    }
                    else if (bertlv2.getTag().equals(EMVTags.DDOL)) {

                        application.setDDOL(new DOL(DOL.Type.DDOL, bertlv2.getValueBytes()));
                    }
                    else if (bertlv2.getTag().equals(EMVTags.APP_DISCRETIONARY_DATA)) {

                        application.setDiscretionaryData(bertlv2.getValueBytes());
                    }
                    else {

                        // Unknown tags go to EmvUtility.checkForProprietaryTagOrAddToUnhandled
                        // instead of being dropped.
                        EmvUtility.checkForProprietaryTagOrAddToUnhandled(application, bertlv2);
                    }
                }
            }
        }
        return true;
    }
    // endregion


    // region Collected Data
    private boolean validateResponseData(byte[] data) {

        // Checks a response body and, as a side effect, copies its tags into tagValues. It reads
        // the top TLV, walks its children, and recurses into constructed children, so nested
        // templates are flattened into the same map. It returns false on a repeated key tag, on a
        // PAN that disagrees with the Track 2 equivalent data, or on any exception. Entries
        // written before a failure stay in the map.
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            // Null data throws in the ByteArrayInputStream constructor, and the catch below
            // reports it as false.
            if (bis.available() < 2) {

                CustomUtils.printLog('I', "ContactlessReaderTAG", "Error parsing Response Data (invalid length): " + Util.byteArrayToHexString(data));
                return false;
            }

            BERTLV bertlv = TLVUtil.getNextTLV(bis);
            // A body with no readable TLV passes without adding anything.
            if (bertlv == null) {

                return true;
            }

            ByteArrayInputStream stream = new ByteArrayInputStream(bertlv.getValueBytes());
            while (stream.available() >= 2) {

                BERTLV tlv = TLVUtil.getNextTLV(stream);
                if (tlv == null) {

                    // An unreadable child is skipped, and the walk goes on.
                    continue;
                }

                // A repeated occurrence of any of these tags invalidates the response.
                if (this.tagValues.containsKey(tlv.getTag())) {

                    String repeatedHex = tlv.getTag().getTagHexID();
                    // Because tagValues is per application, this also catches a tag seen in any
                    // earlier reply; for example, Track 2 equivalent data in two different
                    // records. Other tags may repeat, and the later value then replaces the
                    // earlier one.
                    if (repeatedHex.equals(EMVTags.APPLICATION_FILE_LOCATOR.getTagHexID())
                            || repeatedHex.equals(EMVTags.TRACK_2_EQV_DATA.getTagHexID())
                            || repeatedHex.equals(EMVTags.CARDHOLDER_NAME.getTagHexID())
                            || repeatedHex.equals(VISATags.FORM_FACTOR_INDICATOR.getTagHexID())
                            || repeatedHex.equals(VISATags.CUSTOMER_EXCLUSIVE_DATA.getTagHexID())
                            || repeatedHex.equals(EMVTags.APPLICATION_INTERCHANGE_PROFILE.getTagHexID())) {

                        return false;
                    }
                }

                // Constructed children are re-encoded and passed back in, so their own children
                // land in the same map and face the same checks. The constructed tag itself is
                // never stored.
                if (tlv.getTag().isConstructed()) {

                    if (!this.validateResponseData(tlv.toBERTLVByteArray())) {

                        return false;
                    }
                    continue;
                }

                // The PAN must match the PAN inside the Track 2 equivalent data.
                String tagHex = tlv.getTag().getTagHexID();
                // The check runs only when the other value is already known, so whichever of PAN
                // and Track 2 arrives second is compared byte for byte with the account number of
                // the first.
                if (tagHex.equals(EMVTags.PAN.getTagHexID()) && this.tagValues.containsKey(EMVTags.TRACK_2_EQV_DATA)) {

                    if (!Arrays.equals(tlv.getValueBytes(),
                            Track2DataParser.parseTrack2Data((byte[]) this.tagValues.get(EMVTags.TRACK_2_EQV_DATA)).getT2_bPrimaryAccount())) {

                        return false;
                    }
                }
                else if (tagHex.equals(EMVTags.TRACK_2_EQV_DATA.getTagHexID()) && this.tagValues.containsKey(EMVTags.PAN)) {

                    Track2Data track2Data = Track2DataParser.parseTrack2Data(tlv.getValueBytes());
                    if (!Arrays.equals((byte[]) this.tagValues.get(EMVTags.PAN), track2Data.getT2_bPrimaryAccount())) {

                        return false;
                    }
                }

                // Track 2 equivalent data and Track 2 data both go, as raw bytes, under the Track
                // 2 equivalent key, and only the first one is kept. processContactlessData casts
                // that entry back to a byte array.
                if ((tlv.getTag().equals(EMVTags.TRACK_2_EQV_DATA) || tlv.getTag().equals(EMVTags.TRACK2_DATA))
                        && !this.tagValues.containsKey(EMVTags.TRACK_2_EQV_DATA)) {

                    byte[] track2 = tlv.getValueBytes();
                    // At most 19 bytes are kept; for example, a 21-byte value is cut to its first
                    // 19.
                    if (track2.length > 19) {

                        track2 = Arrays.copyOf(track2, 19);
                    }

                    // A full 19 byte track ends with an 'F' nibble.
                    if (track2.length == 19) {

                        byte last = track2[track2.length - 1];
                        // When the low nibble of the last byte is not F, it is replaced and the
                        // high nibble is kept; for example, 0x12 becomes 0x1F. leftPad makes a
                        // value such as 0x05 go through as "05" and become 0x0F.
                        if ((last & 0xf) != 15) {

                            String lastHex = CustomUtils.leftPad(CustomUtils.byteToHex(last), 2, '0');
                            track2[track2.length - 1] = CustomUtils.hexToByte(lastHex.substring(0, 1) + "F");
                            CustomUtils.printLog('I', "ContactlessReaderTAG", "");
                        }
                    }

                    this.tagValues.put(EMVTags.TRACK_2_EQV_DATA, track2);
                }
                else if (tlv.getTag().equals(EMVTags.PAN) && !this.tagValues.containsKey(EMVTags.PAN)) {

                    // The first PAN is stored as raw bytes for the comparison above and for
                    // processContactlessData.
                    this.tagValues.put(EMVTags.PAN, tlv.getValueBytes());
                }
                else if (tlv.getTag().equals(VISATags.FORM_FACTOR_INDICATOR)) {

                    byte[] formFactor = tlv.getValueBytes();
                    // Only values of at least four bytes are changed in place by the CustomUtils
                    // bit helpers. The result is stored as a hex string either way.
                    if (formFactor.length >= 4) {

                        CustomUtils.unSetBit(29, formFactor);
                        CustomUtils.unSetBit(30, formFactor);
                        CustomUtils.unSetBit(31, formFactor);
                        CustomUtils.unSetBit(32, formFactor);
                        CustomUtils.setBitForEmv(formFactor, 4, 8, true);
                    }

                    this.tagValues.put(VISATags.FORM_FACTOR_INDICATOR, CustomUtils.bytesToHexStr(formFactor));
                }
                else {

                    // Every other primitive tag is stored as an uppercase hex string, so readers
                    // of the map must handle both strings and byte arrays.
                    this.tagValues.put(tlv.getTag(), Util.byteArrayToHexString(tlv.getValueBytes()).toUpperCase());
                }
            }

            return true;
        }
        catch (Exception exception) {

            CustomUtils.printLog('E', "ContactlessReaderTAG", "ParseCollectedData Exception: " + exception.getMessage());
            return false;
        }
    }
    // endregion


    // region Populate Terminal Data
    private void populateTerminalData(EMVApplication application) {

        // Adds the terminal's side of the transaction to tagValues from the static EMVTerminal
        // state, and put replaces any value the card supplied under the same tag. These entries
        // are available to the Visa white list when the ICC data string is built.
        this.tagValues.put(EMVTags.TERMINAL_VERIFICATION_RESULTS, Util.byteArrayToHexString(EMVTerminal.getTerminalVerificationResults().toByteArray()));
        this.tagValues.put(EMVTags.TRANSACTION_STATUS_INFORMATION, Util.byteArrayToHexString(application.getTransactionStatusInformation().getBytes()));
        this.tagValues.put(EMVTags.CVM_RESULTS, Util.byteArrayToHexString(EMVTerminal.getCVMResults().getBytes()));
        this.tagValues.put(EMVTags.TRANSACTION_DATE, EMVTerminal.getTransactionDate());
        this.tagValues.put(EMVTags.TERMINAL_CAPABILITIES, EMVTerminal.getTerminalCapabilities());
        this.tagValues.put(EMVTags.TERMINAL_FLOOR_LIMIT, EMVTerminal.getTerminalFloorLimit());
        this.tagValues.put(EMVTags.AMOUNT_AUTHORISED_NUMERIC, EMVTerminal.getTransactionAmount());
        this.tagValues.put(EMVTags.AMOUNT_OTHER_NUMERIC, EMVTerminal.getAmountOtherNumeric());
        this.tagValues.put(EMVTags.TERMINAL_COUNTRY_CODE, EMVTerminal.getTerminalCountryCode());
        this.tagValues.put(EMVTags.TRANSACTION_CURRENCY_CODE, EMVTerminal.getTransactionCurrencyCode());
        this.tagValues.put(EMVTags.TRANSACTION_TYPE, EMVTerminal.getTransactionType());
        this.tagValues.put(EMVTags.UNPREDICTABLE_NUMBER, EMVTerminal.getTransactionUnpredictableNumber());
        this.tagValues.put(EMVTags.POINT_OF_SERVICE_ENTRY_MODE, EMVTerminal.getProperty(EMVTags.POINT_OF_SERVICE_ENTRY_MODE.getTagHexID()));
        // The terminal entry capability is a fixed value here, not read from EMVTerminal.
        this.tagValues.put(EMVTags.TERMINAL_ENTRY_CAPABILITY, "08");
        this.tagValues.put(EMVTags.TRANSACTION_TIME, EMVTerminal.getProperty(EMVTags.TRANSACTION_TIME.getTagHexID()));
        this.tagValues.put(EMVTags.TERMINAL_TYPE, EMVTerminal.getProperty(EMVTags.TERMINAL_TYPE.getTagHexID()));
    }
    // endregion


    // region Process Contactless Data
    private ProcessCardDataResult processContactlessData(Map<Tag, Object> tagValues, String pek, DUKPTAlgorithm dukptAlgorithm) {

        // Turns the collected tags into a CardData. It fills in a missing CID, requires five
        // mandatory tags, settles the CVM and rejects a declined cryptogram. It then builds the
        // ICC data string, the encrypted track and the PAN fields and sends the result to the
        // callback. Every failure comes back with canContinueProcess false, and exceptions become
        // GENERAL_ERROR.
        ProcessCardDataResult result = new ProcessCardDataResult();
        CardData cardData = new CardData();

        try {

            if(!tagValues.containsKey(EMVTags.CRYPTOGRAM_INFORMATION_DATA)){

                // CID bits 8 and 7 come from bits 6 and 5 of the fifth issuer application data byte.
                byte cid = 0;
                if(tagValues.containsKey(EMVTags.ISSUER_APPLICATION_DATA)) {
                    // The fifth byte is indexed directly, so issuer application data shorter than
                    // five bytes throws and ends as GENERAL_ERROR.
                    byte[] cvr = CustomUtils.hexStringToByteArray((String.valueOf(tagValues.get(EMVTags.ISSUER_APPLICATION_DATA))));
                    cid = Util.setBit(Util.setBit(cid, 8, Util.isBitSet(cvr[4], 6)), 7, Util.isBitSet(cvr[4], 5));
                }
                // Without issuer application data the CID stays zero, and the issuer application
                // data check below then fails anyway. For example, a fifth byte with only bit 6
                // set gives the CID its bit 8, a value of 0x80.
                tagValues.put(EMVTags.CRYPTOGRAM_INFORMATION_DATA, CustomUtils.byteToHex(cid));
            }

            // Track 2 equivalent data, AIP, issuer application data, cryptogram and ATC are each
            // required. A missing one ends with MISSING_MANDATORY_DATA, which processVisaCard
            // reports as READING_CARD_ERROR.
            if(!tagValues.containsKey(EMVTags.TRACK_2_EQV_DATA)){

                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                return result;
            }

            if(!tagValues.containsKey(EMVTags.APPLICATION_INTERCHANGE_PROFILE)){

                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                return result;
            }

            if(!tagValues.containsKey(EMVTags.ISSUER_APPLICATION_DATA)){


                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                return result;
            }

            if(!tagValues.containsKey(EMVTags.APP_CRYPTOGRAM)){


                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                return result;
            }

            if(!tagValues.containsKey(EMVTags.APP_TRANSACTION_COUNTER))
            {

                result.setCanContinueProcess(false);
                result.setProcessResult(ProcessCardDataResult.result.MISSING_MANDATORY_DATA);
                return result;
            }

            // checkCvm replaces the result and sets the signature and online PIN flags on
            // cardData.
            result = checkCvm(tagValues, cardData);
            if(!result.canContinueProcess()) return result;

            String transactionType = EMVTerminal.getTransactionType();

            // The CID is always present by now. For any transaction type other than "20", a CID
            // equal to the string "00" ends as CID_AAC, which processVisaCard reports as
            // OFFLINE_DECLINED.
            if(tagValues.containsKey(EMVTags.CRYPTOGRAM_INFORMATION_DATA)){
                if (!transactionType.equals("20")){
                    if(String.valueOf(tagValues.get(EMVTags.CRYPTOGRAM_INFORMATION_DATA)).equals("00") ){
                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.CID_AAC);
                        return result;
                    }
                }
            }


            Track2Data track2Data = new Track2Data();

            // Build the ICC data (T55) from the white-listed tags.
            StringBuilder transactionICC55Data = new StringBuilder();

            // HashMap iteration order drives this loop, so the order of tags in the ICC data
            // string is not fixed.
            Iterator tagsWhiteList = tagValues.entrySet().iterator();
            while(tagsWhiteList.hasNext()) {

                Map.Entry pair = (Map.Entry) tagsWhiteList.next();
                if(EmvTagUtility.isTagInWhiteListForVisa( String.valueOf(((Tag)pair.getKey()).getTagHexID()))) {

                    // Byte-array values are converted to hex and other values use toString; blank
                    // values are left out.
                    String tagValue = pair.getValue() instanceof byte[] ? CustomUtils.bytesToHexStr( (byte[]) pair.getValue() ) : pair.getValue().toString();
                    if(!CustomUtils.isNullOrBlank((tagValue))) {

                        if(((Tag)pair.getKey()).getTagValueType().equals(TagValueType.NUMERIC)){

                            // Numeric tags are left-padded with zeros to whole bytes; for example,
                            // "123" becomes "0123".
                            while (tagValue.length() % 2 != 0) {

                                tagValue = "0" + tagValue;
                            }
                        }

                        // The length field is looked up in CustomUtils.HEX_TABLE at the value's
                        // byte count; for example, "0123" uses index 2. Each entry is written as
                        // tag hex, then length, then value.
                        Integer byteLengthInt = (tagValue.length() / 2);
                        String byteLength = CustomUtils.HEX_TABLE[byteLengthInt];
                        transactionICC55Data.append(((Tag)pair.getKey()).getTagHexID());
                        transactionICC55Data.append(byteLength);
                        transactionICC55Data.append(tagValue);
                    }
                }
            }

            // The whole string is uppercased once it has been built.
            transactionICC55Data = new StringBuilder(transactionICC55Data.toString().toUpperCase());

            CustomUtils.printLog('I', "ContactlessReaderTAG", "Transaction Icc Data T55: " + transactionICC55Data);

            // Display fields start from dash placeholders and are replaced only when their tag
            // holds a non-blank value.
            String tsi = "----";
            if(tagValues.containsKey(EMVTags.TRANSACTION_STATUS_INFORMATION) && !CustomUtils.isNullOrBlank(String.valueOf(tagValues.get(EMVTags.TRANSACTION_STATUS_INFORMATION)))){
                tsi = String.valueOf(tagValues.get(EMVTags.TRANSACTION_STATUS_INFORMATION));
            }

            String cryptogram = "";
            if(tagValues.containsKey(EMVTags.APP_CRYPTOGRAM) && !CustomUtils.isNullOrBlank(String.valueOf(tagValues.get(EMVTags.APP_CRYPTOGRAM)))){

                cryptogram = String.valueOf(tagValues.get(EMVTags.APP_CRYPTOGRAM));
            }

            String cardHolderName = "--------------------------";
            if (tagValues.containsKey(EMVTags.CARDHOLDER_NAME) && !CustomUtils.isNullOrBlank(String.valueOf(tagValues.get(EMVTags.CARDHOLDER_NAME))))
            {
                // The cardholder name is stored as hex and is turned back into text here, as the
                // application label is below.
                cardHolderName = CustomUtils.hexStringToString(String.valueOf(tagValues.get(EMVTags.CARDHOLDER_NAME)));
            }


            // The Track 2 bytes are cast straight from the map, which relies on
            // validateResponseData storing them as byte arrays.
            byte[] t2 = new byte[0];
            if(tagValues.containsKey(EMVTags.TRACK_2_EQV_DATA)){

                t2 = (byte[])tagValues.get(EMVTags.TRACK_2_EQV_DATA);
            }
            else {
                if (tagValues.containsKey(EMVTags.TRACK2_DATA))
                    t2 = (byte[]) tagValues.get(EMVTags.TRACK2_DATA);
            }

            String dukptEncryptedTrack = "";
            try {

                // Parsing and encryption happen only for a non-empty track. The parsed track2Data
                // is reused below for the PAN fallback and the expiry date.
                if(t2 != null && t2.length > 0){

                    track2Data = Track2DataParser.parseTrack2Data(t2);
                    // A DUKPT failure is passed on, and this step ends as GENERAL_ERROR.
                    dukptEncryptedTrack = DukptUtility.DUKPTEncryptTrackWithPEK(pek, t2, dukptAlgorithm);
                }
            }
            catch(Exception dukptException){

                throw dukptException;
            }


            //-------------------- Parse PAN -------------------
            String obfPAN = "----------------";
            String panIIN = "";
            String panAdditional = "";
            String panTail = "";

            byte[] panBytes = new byte[0];
            // The PAN tag wins. Otherwise the PAN is taken from the parsed Track 2, and a failure
            // there leaves the placeholders.
            if(tagValues.containsKey(EMVTags.PAN)){

                panBytes = (byte[]) tagValues.get(EMVTags.PAN);
            }
            else{

                try {

                    panBytes = track2Data.getT2_bPrimaryAccount();
                }
                catch (Exception ex) {

                    panBytes = null;
                }
            }

            if(panBytes != null && panBytes.length > 0){

                try {

                    obfPAN = CustomUtils.getObfuscatedPanFromBytes(panBytes);
                    panIIN = CustomUtils.getCardPANBin(panBytes);

                    try {

                        panAdditional = CustomUtils.getCardPANAdditional(panBytes);
                        panTail = CustomUtils.getCardPANTail(panBytes);
                    }
                    catch (Exception ex) {

                        // Keep the values read so far.
                    }
                }
                catch (Exception ex) {

                    // Keep the default values.
                }
            }

            String censoredPAN = CustomUtils.getObfuscatedPAN(obfPAN, 'F');

            //--------------------------------------------------

            String aidLabel = "--------------------------";
            if(tagValues.containsKey(EMVTags.DEDICATED_FILE_NAME) && !CustomUtils.isNullOrBlank(String.valueOf(tagValues.get(EMVTags.DEDICATED_FILE_NAME))))
            {
                // The selected AID field holds the DF name hex string that validateResponseData
                // stored from the FCI.
                aidLabel = String.valueOf(tagValues.get(EMVTags.DEDICATED_FILE_NAME));
            }

            String selectedAppLabel = "--------------------------";
            if(tagValues.containsKey(EMVTags.APPLICATION_LABEL) &&  !CustomUtils.isNullOrBlank(String.valueOf(tagValues.get(EMVTags.APPLICATION_LABEL))))
            {
                selectedAppLabel = CustomUtils.hexStringToString(String.valueOf(tagValues.get(EMVTags.APPLICATION_LABEL)));
            }

            String ctq = "----";
            if(tagValues.containsKey(VISATags.CARD_TRANSACTION_QUALIFIERS) && !CustomUtils.isNullOrBlank(String.valueOf(tagValues.get(VISATags.CARD_TRANSACTION_QUALIFIERS))))
            {
                ctq = String.valueOf(tagValues.get(VISATags.CARD_TRANSACTION_QUALIFIERS));
            }

            cardData.setCardHolderName(cardHolderName);
            cardData.setDukptEncryptedTrack(dukptEncryptedTrack);
            cardData.setCardObfPan(censoredPAN);
            cardData.setCardPanBin(panIIN);
            cardData.setCardPanAdditional(panAdditional);
            cardData.setCardPanTail(panTail);
            cardData.setSelectedAID(aidLabel);
            cardData.setSelectedLabel(selectedAppLabel);
            cardData.setTransactionIccData(transactionICC55Data.toString());
            cardData.setTransactionTSI(tsi);
            cardData.setApplicationCryptogram(cryptogram);

            // Terminal capabilities come from the EMVTerminal property. A parse failure is logged
            // and treated like missing capabilities.
            TerminalCapabilities tc = null;
            try {
                String devCap = EMVTerminal.getProperty(EMVTags.TERMINAL_CAPABILITIES.getTagHexID());
                tc = new TerminalCapabilities(CustomUtils.hexStringToByteArray(devCap));
            }
            catch (Exception ex){

                CustomUtils.printLog('E', "ContactlessReaderTAG", "ProcessContactlessData load terminalCapabilities Exception: " + ex.getMessage());
                tc = null;
            }

            // POS entry mode "072" is used only when the capabilities parsed and lack enciphered
            // PIN for online verification. Every other case, including unreadable capabilities,
            // gives "071".
            if(tc != null && !tc.isEncipheredPinForOnlineVerification())
                cardData.setPosEntryMode("072");
            else
                cardData.setPosEntryMode("071");

            cardData.setCTQ(ctq);

            // The expiry date comes from the parsed Track 2.
            cardData.setCardExpirationDate(track2Data.getT2_expirationDate());

            // The callback gets the card data before the OK result is returned, so processVisaCard
            // sends no further status after a success.
            this.callback.onDeviceReadingCardCompleteResponse(cardData);
            result.setCanContinueProcess(true);
            result.setProcessResult(ProcessCardDataResult.result.OK);
        }
        catch(Exception sendContactlessDataEx) {

            CustomUtils.printLog('E', "ContactlessReaderTAG", "ProcessContactlessData Exception: " + sendContactlessDataEx.getMessage());
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.GENERAL_ERROR);
        }


        return result;
    }

    /**
     * Decides how the cardholder is verified from the terminal's TTQ and the card's CTQ, and
     * records the choice in the signature and online PIN flags of cardData. It returns OK unless a
     * required CVM cannot be met, in which case it returns COULD_NOT_VERIFY_CVM, which
     * processVisaCard reports as OFFLINE_DECLINED.
     */
    private static ProcessCardDataResult checkCvm(Map<Tag, Object> tagValues, CardData cardData) {

        ProcessCardDataResult result = new ProcessCardDataResult();
        result.setProcessResult(ProcessCardDataResult.result.OK);
        result.setCanContinueProcess(true);

        // The TTQ comes from the terminal properties, not from the card data.
        String ttqHex = EMVTerminal.getProperty(VISATags.TERMINAL_TRANSACTION_QUALIFIERS.getTagHexID());
        TerminalTransactionQualifiers ttq =new TerminalTransactionQualifiers(CustomUtils.hexStringToByteArray(ttqHex));

        // Without a CTQ, use the CVMs supported by the terminal when a CVM is required.
        if(!tagValues.containsKey(VISATags.CARD_TRANSACTION_QUALIFIERS)){

            // Every supported method is flagged. For example, a terminal supporting both methods
            // sets both flags, and one supporting neither fails.
            if(ttq.cvmRequired() ){
                if(!ttq.signatureSupported() && !ttq.onlinePINsupported()){

                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                    return result;
                }
                else{

                    if(ttq.signatureSupported()) {
                        cardData.setRequestSignature(true);
                    }
                    if(ttq.onlinePINsupported()) {
                        cardData.setRequestOnlinePIN(true);
                    }

                }
            }
        }
        // Cardholder verification method
        else{


            // A blank CTQ skips all card rules and leaves only the final TTQ checks.
            String cardCtq = String.valueOf(tagValues.get(VISATags.CARD_TRANSACTION_QUALIFIERS));
            if (!CustomUtils.isNullOrBlank(cardCtq))
            {

                CardTransactionQualifiers ctq = new CardTransactionQualifiers(CustomUtils.hexStringToByteArray((cardCtq)));
                // Checked in order: an online PIN required by the card and supported by the
                // terminal, then a consumer device CVM, then a signature. The first match decides.
                if(ctq.onlinePINRequired() && ttq.onlinePINsupported())
                {

                    cardData.setRequestOnlinePIN(true);
                    result.setProcessResult(ProcessCardDataResult.result.OK);
                    result.setCanContinueProcess(true);
                    return result;
                }
                else if(ctq.consumerDeviceCVMPerformed()){



                    // When card authentication related data is present, a consumer device CVM is
                    // accepted only if that data confirms the CTQ. Without that data, only a CID
                    // of "80" is accepted.
                    if(tagValues.containsKey(VISATags.CARD_AUTHENTICATION_RELATE_DATA)){

                        String ardData = String.valueOf(tagValues.get(VISATags.CARD_AUTHENTICATION_RELATE_DATA));
                        byte[] ardBytes = CustomUtils.hexStringToByteArray(ardData);

                        // The CTQ bytes must match bytes 6 and 7 of the card authentication related data.
                        if(ardBytes.length == 7 && ctq.getBytes()[0] == ardBytes[5] && ctq.getBytes()[1] == ardBytes[6]){

                            cardData.setRequestSignature(false);
                            cardData.setRequestOnlinePIN(false);
                            result.setProcessResult(ProcessCardDataResult.result.OK);
                            result.setCanContinueProcess(true);
                            return result;
                        }

                        // A wrong length or mismatched bytes fail; for example, 6-byte data always
                        // fails here.
                        result.setCanContinueProcess(false);
                        result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                        return result;
                    }
                    else if(String.valueOf(tagValues.containsKey(EMVTags.CRYPTOGRAM_INFORMATION_DATA) ?
                            tagValues.get(EMVTags.CRYPTOGRAM_INFORMATION_DATA) : "").equals("80")){

                        // Accepted without asking the terminal for any CVM.
                        cardData.setRequestSignature(false);
                        cardData.setRequestOnlinePIN(false);
                        result.setProcessResult(ProcessCardDataResult.result.OK);
                        result.setCanContinueProcess(true);
                        return result;
                    }

                    // A consumer device CVM with neither matching data nor a CID of "80" fails.
                    result.setCanContinueProcess(false);
                    result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
                    return result;
                }
                else if(ctq.signatureRequired()) {
                    // If the terminal cannot take a signature, the card's signature request falls
                    // through to the general checks below.
                    if (ttq.signatureSupported()) {

                        cardData.setRequestSignature(true);
                        result.setProcessResult(ProcessCardDataResult.result.OK);
                        result.setCanContinueProcess(true);
                        return result;
                    }
                }
            }
        }

        // Catches every path that chose no CVM while the terminal requires one; for example, a CTQ
        // asking for online PIN on a terminal without online PIN support.
        if(ttq.cvmRequired() && !cardData.isRequestSignature()
                && !cardData.isRequestOnlinePIN())
        {
            result.setCanContinueProcess(false);
            result.setProcessResult(ProcessCardDataResult.result.COULD_NOT_VERIFY_CVM);
            return result;
        }

        // When the terminal requires no CVM, both flags end up cleared whatever the paths above
        // did.
        if(!ttq.cvmRequired()) {

            cardData.setRequestOnlinePIN(false);
            cardData.setRequestSignature(false);
        }

        return result;
    }
    // endregion
}
