/*
 * Receives event callbacks from the card reader library by implementing its contactless response
 * interface. The callbacks cover connecting, presenting the card, PIN entry, authorization,
 * confirmation, history, sign-up and SMS codes, settlement, annulment and vouchers. Every override
 * has an empty body, so no event changes state or reaches the screen. The class holds no fields.
 * initBackgroundService is the only method with logic: it fills a PIN dialog style with app colors
 * and then asks the contactless manager for its core version.
 */
package com.ht507.rodelagventas.services;

import android.app.Activity;

import com.ht507.rodelagventas.R;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.common.ftContactlessManager;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.MerchantCategory;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.PresentCardTransactionData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TerminalData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionConfirmation;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionVoucherData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionsHistory;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

import java.util.List;

/**
 * An instance can be registered as the listener for reader events. The no-argument constructor
 * does no setup, so creating one has no side effects.
 */
public class CardService implements onContactlessReaderResponse {

    public CardService(){

    }

    /**
     * Sets up the PIN pad's look in this order: the dialog and its dividers, then the header and
     * the PIN field, then the key pad and its buttons.
     */
    public void initBackgroundService(Activity activity)
    {
        PinDialogStyle stylePin = new PinDialogStyle();
        // Each setter gets a color resource ID from R.color, which is an int that names a
        // resource, not a resolved color value.
        stylePin.setDialogBackgroundColor(R.color.kl_primary_color);
        stylePin.setDividerPrimaryColor(R.color.transparent);
        stylePin.setDividerSecondaryColor(R.color.kl_secondary_color);
        stylePin.setHeaderTextColor(R.color.white);
        stylePin.setPinBackground(R.color.kl_secondary_color_opa_80);
        stylePin.setPinTextColor(R.color.white);
        stylePin.setButtonsPadBackgroundColor(R.color.white);
        stylePin.setButtonsPadTextColor(R.color.black);
        stylePin.setButtonsBackground(R.color.kl_secondary_color_opa_80);
        stylePin.setButtonsTextColor(R.color.white);

        // The version string from the manager is not stored or returned.
        ftContactlessManager.getManager().getCoreVersion();
    }

    @Override
    public void onConnectingService() {

    }

    @Override
    public void onServiceConnected(TerminalData terminalData) {

    }

    @Override
    public void onCouldNotConnectService(String s) {

    }

    @Override
    public void onGeneralException(GeneralException e, String s) {

    }

    @Override
    public void onDeviceIdResponse(String s) {

    }

    @Override
    public void onPresentCardRequest(PresentCardTransactionData presentCardTransactionData) {

    }

    @Override
    public void onUserCardPinRequest() {

    }

    @Override
    public void onUserCardPinCanceled() {

    }

    @Override
    public void onReadingCardData() {

    }

    @Override
    public void GeneralSecurityException(GeneralSecurityException e) {

    }

    @Override
    public void onSendingTransactionAuthorization() {

    }

    /**
     * The long argument comes from the reader with the branding event, and it is not read here.
     */
    @Override
    public void onShowVisaSensoryBranding(long l) {

    }

    @Override
    public void onSendTransactionConfirmation(TransactionConfirmation transactionConfirmation) {

    }

    @Override
    public void onTransactionCancelled() {

    }

    @Override
    public void onTransactionFinished(TransactionVoucherData transactionVoucherData) {

    }

    @Override
    public void onHistoryTransactionsResponse(TransactionsHistory transactionsHistory) {

    }

    @Override
    public void onOSOrDeviceNotCompatible(String s) {

    }

    @Override
    public void onGPSNeeded() {

    }

    @Override
    public void onNFCStateOff() {

    }

    @Override
    public void onProcessingCommand() {

    }

    /**
     * The boolean and message carry the outcome of a ROB request. Neither is inspected.
     */
    @Override
    public void onROBResponse(boolean b, String s) {

    }

    @Override
    public void onSignUpUserResponse(boolean b, String s, String s1, String s2, String s3) {

    }

    /**
     * Gets the SMS code validation result along with a list of MerchantCategory entries. Nothing
     * in the list is read, and a null list would not be touched.
     */
    @Override
    public void onROBValidateSMSCodeResponse(boolean b, String s, boolean b1, String s1, String s2, List<MerchantCategory> list) {

    }

    @Override
    public void onROBResendSMSResponse(boolean b, String s) {

    }

    @Override
    public void onROBDataException(String s) {

    }

    @Override
    public void onROBSendSMSResponse(boolean b, String s, String s1, String s2) {

    }

    @Override
    public void onStoringOfflineAuthorizedTransaction() {

    }

    @Override
    public void onSendingRefundTransactionAuthorization() {

    }

    @Override
    public void onSettlementResponse(boolean b, String s) {

    }

    /**
     * Gets the outcome of an annulment as a flag and three strings. None of them is used.
     */
    @Override
    public void onAnnulmentResponse(boolean b, String s, String s1, String s2) {

    }

    @Override
    public void onNewDeviceIdResponse(String s) {

    }

    @Override
    public void onVoucherSent() {

    }
}
