/*
 * Static helpers that drive parts of an EMV contactless transaction with a card reached through an
 * Android IsoDep link. They check that an application is selected and initialized, set Terminal
 * Verification Results bits for the version, usage, date, floor-limit and consecutive-offline
 * checks, read the PIN Try Counter, ATC registers and transaction log with GET DATA and READ
 * RECORD, and sort parsed TLVs into known or unknown records. Results are kept on the passed
 * EMVApplication and in EMVTerminal's static verification results, so the caller must select and
 * initialize the application before any method that talks to the card. Terminal risk management
 * runs the log and floor-limit step first, then the offline-counter step.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import android.nfc.tech.IsoDep;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVAPDUCommands;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVApplication;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTerminal;
import core.reader.fttecnologias.com.ftreadermanager.emv.LogEntry;
import core.reader.fttecnologias.com.ftreadermanager.emv.LogFormat;
import core.reader.fttecnologias.com.ftreadermanager.emv.TransactionLog;
import core.reader.fttecnologias.com.ftreadermanager.enums.State;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.BERTLV;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TLVUtil;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardResponse;
import core.reader.fttecnologias.com.ftreadermanager.terminal.ContactlessCommandSender;
import core.reader.fttecnologias.com.ftreadermanager.terminal.TerminalException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class EmvUtility {
    /**
     * Shared by most methods in the class; each update wraps modulo 128, and some branches depend
     * on whether the new value is even.
     */
    private static int flowState = 0;
    private static int flowCounter = 1;

    /**
     * Precondition guard run before card commands: it throws SmartCardException when no
     * application is selected, or when the application is not initialized on the ICC, in which
     * case the message includes the AID in hex.
     */
    public static void verifyAppInitialized(EMVApplication selectedApplication) {
        int i = (flowState + 71) % 128;
        flowCounter = i;
        if (selectedApplication == null) {
            throw new SmartCardException("No application selected. Call selectApplication(Application) and initializeApplicationProcessing() first");
        }
        if (!selectedApplication.isInitializedOnICC()) {
            throw new SmartCardException("Application " + Util.prettyPrintHexNoWrap(selectedApplication.getAID().getAIDBytes()) + " not initialized on ICC initializeApplicationProcessing() first");
        }
        flowState = (flowCounter + 75) % 128;
    }

    /**
     * Requires, in this order, a selected application, initialization on the ICC (checked through
     * verifyAppInitialized) and that every record listed in the Application File Locator has been
     * read; each failure raises SmartCardException.
     */
    public static void verifyAllAppRecordsInAFLRead(EMVApplication selectedApplication) {
        int i = (flowState + 119) % 128;
        flowCounter = i;
        if (i % 2 == 0) {
            throw null;
        }
        if (selectedApplication == null) {
            throw new SmartCardException("No application selected. Call selectApplication(Application) and initializeApplicationProcessing() first");
        }
        verifyAppInitialized(selectedApplication);
        if (!selectedApplication.isAllAppRecordsInAFLRead()) {
            throw new SmartCardException("Records indicated in the Application File Locator have not been read.");
        }
        int i2 = flowState + 7;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Throws SmartCardException when no application is selected.
     */
    public static void verifyProcessingStateExact(EMVApplication selectedApplication, State state) {
        int i = (flowCounter + 23) % 128;
        flowState = i;
        if (selectedApplication == null) {
            throw new SmartCardException("No application selected. Call selectApplication(Application) and initializeApplicationProcessing() first");
        }
        int i2 = flowCounter + 105;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Only sets Terminal Verification Results bits and never stops the transaction. Example: a
     * card version 2 against a terminal-supported version 3 sets the different-versions bit, while
     * a card version of -1 skips that comparison.
     */
    public static void processApplicationRestrictions(EMVApplication selectedApplication) throws TerminalException {
        if (selectedApplication.getApplicationVersionNumber() != -1
                && EMVTerminal.getSupportedApplicationVersionNumber(selectedApplication) != selectedApplication.getApplicationVersionNumber()) {
            EMVTerminal.getTerminalVerificationResults().setICCAndTerminalHaveDifferentApplicationVersions(true);
        }
        // Usage control is checked only when the card supplied it; EMVTerminal's ATM flag picks
        // which of its two permissions applies, and a refusal sets the service-not-allowed bit.
        if (selectedApplication.getApplicationUsageControl() != null) {
            if (EMVTerminal.isATM()) {
                flowState = (flowCounter + 83) % 128;
                if (!selectedApplication.getApplicationUsageControl().validAtATMs()) {
                    EMVTerminal.getTerminalVerificationResults().setRequestedServiceNotAllowedForCardProduct(true);
                }
            } else if (!selectedApplication.getApplicationUsageControl().validAtTerminalsOtherThanATMs()) {
                EMVTerminal.getTerminalVerificationResults().setRequestedServiceNotAllowedForCardProduct(true);
            }
            if (selectedApplication.getIssuerCountryCode() != -1) {
                selectedApplication.getIssuerCountryCode();
            }
        }
        // Both dates are compared with the terminal's clock, and a null date skips its check.
        // Date.before and Date.after are strict, so a current date equal to the expiration date is
        // not flagged as expired.
        Date currentDate = EMVTerminal.getCurrentDate();
        Date effectiveDate = selectedApplication.getEffectiveDate();
        if (effectiveDate != null) {
            int i = (flowCounter + 57) % 128;
            flowState = i;
            if (i % 2 != 0) {
                currentDate.before(effectiveDate);
                throw null;
            } else if (currentDate.before(effectiveDate)) {
                EMVTerminal.getTerminalVerificationResults().setApplicationNotYetEffective(true);
            }
        }
        Date expirationDate = selectedApplication.getExpirationDate();
        if (expirationDate != null && currentDate.after(expirationDate)) {
            EMVTerminal.getTerminalVerificationResults().setExpiredApplication(true);
        }
    }

    /**
     * Checks initialization, then sends GET DATA for the PIN Try Counter. On status 90 00, the
     * first value byte of the first TLV in the response becomes the counter.
     */
    public static void readPINTryCounter(EMVApplication selectedApplication, IsoDep isoDep) throws IOException {
        int i = (flowCounter + 111) % 128;
        flowState = i;
        CardResponse cardResponse;
        boolean statusOk;
        if (i % 2 != 0) {
            verifyAppInitialized(selectedApplication);
            CustomUtils.printLog('L', "ContactlessReaderTAG", "Send GET DATA command to find the PIN Try Counter");
            cardResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.getPINTryConter());
            byte sw1 = cardResponse.getSW1();
            byte sw2 = cardResponse.getSW2();
            statusOk = sw1 == 75 && sw2 == 0;
        } else {
            verifyAppInitialized(selectedApplication);
            CustomUtils.printLog('I', "ContactlessReaderTAG", "Send GET DATA command to find the PIN Try Counter");
            cardResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.getPINTryConter());
            byte sw1 = cardResponse.getSW1();
            byte sw2 = cardResponse.getSW2();
            // Status words 90 00: command succeeded
            statusOk = sw1 == (byte) 0x90 && sw2 == 0;
        }
        if (statusOk) {
            // Only the first value byte is kept; the response must hold at least one TLV with a
            // non-empty value, or parsing or indexing fails.
            selectedApplication.setPINTryCounter(TLVUtil.getNextTLV(new ByteArrayInputStream(cardResponse.getData())).getValueBytes()[0]);
            return;
        }
        // Any other status word, for example a card that does not return this data object, leaves
        // -2 as the counter.
        selectedApplication.setPINTryCounter(-2);
        int i4 = flowState + 61;
        flowCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Runs the transaction-log and floor-limit step, then the consecutive-offline step. The second
     * step runs only when the card gave both offline limits, meaning neither is -1, because it
     * needs both for its comparison and sends extra GET DATA commands.
     */
    public static void performTerminalRiskManagement(EMVApplication selectedApplication, IsoDep isoDep) throws IOException {
        try {
            int i = (flowState + 11) % 128;
            flowCounter = i;
            checkTransactionLogAndFloorLimit(selectedApplication, isoDep);
            if (selectedApplication.getLowerConsecutiveOfflineLimit() != -1 && selectedApplication.getUpperConsecutiveOfflineLimit() != -1) {
                int i3 = flowState + 41;
                flowCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    checkConsecutiveOfflineLimits(selectedApplication, isoDep);
                    throw null;
                }
                checkConsecutiveOfflineLimits(selectedApplication, isoDep);
            }
        } finally {
            // Being in the finally block, the transaction status records that terminal risk
            // management was performed even when a card command throws IOException.
            selectedApplication.getTransactionStatusInformation().setTerminalRiskManagementWasPerformed(true);
        }
        int i2 = (flowCounter + 31) % 128;
        flowState = i2;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reads the card's transaction log at most once, since the processed flag skips a second read,
     * and then compares the transaction amount with the terminal floor limit.
     */
    private static void checkTransactionLogAndFloorLimit(EMVApplication selectedApplication, IsoDep isoDep) throws IOException {
        int i = (flowCounter + 93) % 128;
        flowState = i;
        if (i % 2 != 0) {
            selectedApplication.isTransactionLogProcessed();
            throw null;
        }
        if (!selectedApplication.isTransactionLogProcessed()) {
            checkForTransactionLogRecords(selectedApplication, isoDep);
        }
        TransactionLog transactionLog = selectedApplication.getTransactionLog();
        if (transactionLog != null) {
            int i1 = flowCounter + 5;
            flowState = i1 % 128;
            boolean empty = transactionLog.isEmpty();
            if (i1 % 2 != 0) {
                int i2 = 79 / 0;
            }
            if (!empty) {
                int i3 = flowState + 109;
                flowCounter = i3 % 128;
                List<TransactionLog.Record> records = transactionLog.getRecords();
                for (int size = records.size() - 1; size >= 0; size--) {
                    records.get(size);
                }
            }
        }
        try {
            // Both values are converted with isoAmountToDouble, and only a strictly greater amount
            // sets the floor-limit bit: 150.00 against a limit of 100.00 sets it, while 100.00
            // against 100.00 does not. Any conversion exception is swallowed, leaving the bit as
            // it was.
            if (CustomUtils.isoAmountToDouble(EMVTerminal.getTransactionAmount()) > CustomUtils.isoAmountToDouble(EMVTerminal.getTerminalFloorLimit())) {
                EMVTerminal.getTerminalVerificationResults().setTransactionExceedsFloorLimit(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Velocity check: reads both ATC registers from the card, then takes ATC minus Last Online ATC
     * as the number of offline transactions since the last online one.
     */
    private static void checkConsecutiveOfflineLimits(EMVApplication selectedApplication, IsoDep isoDep) throws IOException {
        flowCounter = (flowState + 85) % 128;
        readApplicationCounters(selectedApplication, isoDep);
        int atc = selectedApplication.getATC();
        int lastOnlineATC = selectedApplication.getLastOnlineATC();
        if (lastOnlineATC == 0) {
            int i = flowState + 17;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                EMVTerminal.getTerminalVerificationResults().setNewCard(false);
            } else {
                EMVTerminal.getTerminalVerificationResults().setNewCard(true);
            }
        }
        // When either register is unknown (-1), or ATC is not above Last Online ATC, both
        // limit-exceeded bits are set. Example: ATC 12 and Last Online ATC 5 give 7; with lower
        // limit 5 and upper limit 10 only the lower bit is set. The upper limit is tested only
        // after the lower one is exceeded.
        if (!(atc == -1 || lastOnlineATC == -1 || atc <= lastOnlineATC)) {
            int i2 = atc - lastOnlineATC;
            if (i2 > selectedApplication.getLowerConsecutiveOfflineLimit()) {
                EMVTerminal.getTerminalVerificationResults().setLowerConsecutiveOfflineLimitExceeded(true);
                if (i2 > selectedApplication.getUpperConsecutiveOfflineLimit()) {
                    EMVTerminal.getTerminalVerificationResults().setUpperConsecutiveOfflineLimitExceeded(true);
                }
            }
            flowState = (flowCounter + 27) % 128;
        } else {
            EMVTerminal.getTerminalVerificationResults().setLowerConsecutiveOfflineLimitExceeded(true);
            EMVTerminal.getTerminalVerificationResults().setUpperConsecutiveOfflineLimitExceeded(true);
        }
    }

    /**
     * Sends two GET DATA commands. Each register is stored only on status 90 00, so a failed read
     * leaves the value the application already held.
     */
    private static void readApplicationCounters(EMVApplication selectedApplication, IsoDep isoDep) throws IOException {
        CustomUtils.printLog('I', "ContactlessReaderTAG", "Send GET DATA command to find the Application Transaction Counter (ATC)");
        CardResponse atcResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.getApplicationTransactionCounter());
        byte sw1 = atcResponse.getSW1();
        byte sw2 = atcResponse.getSW2();
        if (sw1 == (byte) 0x90 && sw2 == 0) {
            BERTLV nextTLV = TLVUtil.getNextTLV(new ByteArrayInputStream(atcResponse.getData()));
            // The counter is built from the first two value bytes through Util.byteToInt, so a
            // value shorter than two bytes makes the indexing throw.
            selectedApplication.setATC(Util.byteToInt(nextTLV.getValueBytes()[0], nextTLV.getValueBytes()[1]));
        }
        CustomUtils.printLog('I', "ContactlessReaderTAG", "Send GET DATA command to find the Last Online ATC Register");
        CardResponse lastOnlineResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.getLastOnlineATCRegister());
        byte lastOnlineSw1 = lastOnlineResponse.getSW1();
        byte lastOnlineSw2 = lastOnlineResponse.getSW2();
        if (lastOnlineSw1 == (byte) 0x90) {
            int i6 = flowState + 57;
            flowCounter = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            if (lastOnlineSw2 == 0) {
                BERTLV nextTLV2 = TLVUtil.getNextTLV(new ByteArrayInputStream(lastOnlineResponse.getData()));
                selectedApplication.setLastOnlineATC(Util.byteToInt(nextTLV2.getValueBytes()[0], nextTLV2.getValueBytes()[1]));
                flowState = (flowCounter + 57) % 128;
            }
        }
    }

    /**
     * Throws if the log was already processed, and marks it processed before any command is sent,
     * so a failed card exchange is not repeated on a later call. The Log Format must be read
     * successfully. A Log Entry already on the application is used as it stands; otherwise it is
     * fetched with GET DATA before the records are read.
     */
    public static void checkForTransactionLogRecords(EMVApplication selectedApplication, IsoDep isoDep) throws IOException {
        int i = (flowState + 1) % 128;
        flowCounter = i;
        if (i % 2 == 0) {
            verifyAppInitialized(selectedApplication);
            selectedApplication.isTransactionLogProcessed();
            throw null;
        }
        verifyAppInitialized(selectedApplication);
        if (selectedApplication.isTransactionLogProcessed()) {
            throw new SmartCardException("Transaction Log has already been processed");
        }
        selectedApplication.setTransactionLogProcessed();
        CustomUtils.printLog('I', "ContactlessReaderTAG", "Send GET DATA command to find the Log Format");
        CardResponse logFormatResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.getLogFormat());
        byte sw1 = logFormatResponse.getSW1();
        byte sw2 = logFormatResponse.getSW2();
        // Any status other than 90 00 for the Log Format ends the method quietly, leaving no log
        // format and no records.
        if (sw1 == (byte) 0x90) {
            flowState = (flowCounter + 59) % 128;
            if (sw2 == 0) {
                BERTLV nextTLV = TLVUtil.getNextTLV(new ByteArrayInputStream(logFormatResponse.getData()));
                selectedApplication.setLogFormat(new LogFormat(nextTLV.getValueBytes()));
                if (selectedApplication.getLogEntry() != null) {
                    int i5 = flowCounter + 65;
                    flowState = i5 % 128;
                    if (i5 % 2 != 0) {
                        readLogEntryRecords(selectedApplication, isoDep);
                        throw null;
                    }
                    readLogEntryRecords(selectedApplication, isoDep);
                    return;
                }
                CustomUtils.printLog('I', "ContactlessReaderTAG", "Send GET DATA command to find the Log Entry SFI");
                // Tag 9F4D: Log Entry
                CardResponse logEntryResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.getData((byte) 0x9F, (byte) 0x4D));
                byte logEntrySw1 = logEntryResponse.getSW1();
                byte logEntrySw2 = logEntryResponse.getSW2();
                if (logEntrySw1 == (byte) 0x90) {
                    flowCounter = (flowState + 59) % 128;
                    if (logEntrySw2 == 0) {
                        // The first two raw response bytes go to LogEntry without TLV parsing,
                        // unlike the Log Format response above.
                        selectedApplication.setLogEntry(new LogEntry(logEntryResponse.getData()[0], logEntryResponse.getData()[1]));
                        readLogEntryRecords(selectedApplication, isoDep);
                    }
                }
            }
        }
    }

    /**
     * Reads records from 1 up to the log entry's record count in its SFI, appending each
     * successful response to the application's transaction log. Status 6A 83 ends the loop early
     * as a normal end of log; any other status besides 90 00 throws SmartCardException naming the
     * SFI and record. Example: with a count of 3, where record 2 answers 6A 83, only record 1 is
     * added.
     */
    private static void readLogEntryRecords(EMVApplication selectedApplication, IsoDep isoDep) throws IOException {
        LogEntry logEntry = selectedApplication.getLogEntry();
        int value = logEntry.getSFI().getValue();
        int i = 1;
        while (i <= logEntry.getNumberOfRecords()) {
            CustomUtils.printLog('I', "ContactlessReaderTAG", "Send READ RECORD to read LOG ENTRY SFI " + value + " record " + i);
            CardResponse recordResponse = ContactlessCommandSender.sendCardCommand(isoDep, EMVAPDUCommands.readRecord(i, logEntry.getSFI().getValue()));
            byte sw1 = recordResponse.getSW1();
            byte sw2 = recordResponse.getSW2();
            if (sw1 == (byte) 0x90 && sw2 == 0) {
                flowState = (flowCounter + 49) % 128;
                selectedApplication.addTransactionLogRecord(recordResponse.getData());
                int i5 = flowState + 33;
                flowCounter = i5 % 128;
                if (i5 % 2 == 0) {
                    i += 49;
                } else {
                    i++;
                }
            } else if (sw1 != (byte) 0x6A || sw2 != (byte) 0x83) {
                throw new SmartCardException("Reading application data failed for SFI " + value + " Record Number: " + i);
            } else {
                // 6A 83: record not found, end of the log
                return;
            }
        }
    }

    /**
     * Routes a parsed TLV: a tag that EMVTags knows for this application is kept as an unprocessed
     * record, and any other tag is kept as an unknown record.
     */
    public static void checkForProprietaryTagOrAddToUnhandled(EMVApplication selectedApplication, BERTLV bertlv) {
        int i = (flowCounter + 111) % 128;
        flowState = i;
        if (EMVTags.get(selectedApplication, bertlv.getTag()) != null) {
            int i2 = flowCounter + 13;
            flowState = i2 % 128;
            if (i2 % 2 != 0) {
                selectedApplication.addUnprocessedRecord(bertlv);
                throw null;
            }
            selectedApplication.addUnprocessedRecord(bertlv);
            return;
        }
        selectedApplication.addUnknownRecord(bertlv);
    }

    public static void performTerminalActionAnalysis(EMVApplication selectedApplication) throws TerminalException {
        int i = (flowCounter + 79) % 128;
        flowState = i;
        if (i % 2 != 0) {
            int i1 = 43 / 0;
        }
    }
}
