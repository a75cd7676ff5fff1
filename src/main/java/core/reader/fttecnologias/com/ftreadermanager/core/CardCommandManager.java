package core.reader.fttecnologias.com.ftreadermanager.core;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import core.reader.fttecnologias.com.customutils.enums.DUKPTAlgorithm;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVApplication;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTerminal;
import core.reader.fttecnologias.com.ftreadermanager.enums.CardResponseType;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.AID;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.BERTLV;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TLVUtil;
import core.reader.fttecnologias.com.ftreadermanager.smartcard.SmartCard;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.DebugData;
import core.reader.fttecnologias.com.ftreadermanager.terminal.ContactlessCommandSender;
import core.reader.fttecnologias.com.ftreadermanager.terminal.NfcAdapterUtils;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads one contactless card for a charge: the amount and currency go to EMVTerminal, the NFC
 * field waits for a tap, the tapped card's PPSE names its applications, and the core of the card's
 * brand (VisaCore for Visa AIDs, DiscoverCore for the others) reads it and reports through the
 * callback, ending in onDeviceReadingCardCompleteResponse. The caller switches the field off with
 * disableNFCField once the card data is in.
 */
public class CardCommandManager implements NfcAdapter.ReaderCallback {

    private static final String TAG = "ContactlessReaderTAG";
    // SELECT of the contactless directory "2PAY.SYS.DDF01"
    private static final String SELECT_PPSE = "00A404000E325041592E5359532E444446303100";
    private static final String VISA_RID = "A000000003";
    private static final byte AID_TAG = 0x4F;

    private Activity activity;
    private onContactlessCardResponse callback;
    private String pek;
    private NfcAdapterUtils nfcAdapterUtils;
    private DUKPTAlgorithm algorithm;

    public CardCommandManager() {
    }

    public void startReadingCardData(Activity activity, onContactlessCardResponse callback, double amount,
                                     CurrencyInfo currency, MerchantDetail merchant, String pek,
                                     DebugData debugData, NfcAdapterUtils nfcAdapterUtils,
                                     DUKPTAlgorithm algorithm) {
        this.activity = activity;
        this.callback = callback;
        this.pek = pek;
        this.nfcAdapterUtils = nfcAdapterUtils;
        this.algorithm = algorithm;

        // Per-transaction values: the amount in cents as n12 and the ISO 4217 code as n4, e.g.
        // 12.5 gives "000000001250" and "840" gives "0840".
        EMVTerminal.clearTerminalTransactionalData();
        EMVTerminal.setTerminalProcessCancelledByUser(false);
        EMVTerminal.setProperty(EMVTags.AMOUNT_AUTHORISED_NUMERIC.getTagHexID(),
                String.format(Locale.US, "%012d", Math.round(amount * 100)));
        EMVTerminal.setProperty(EMVTags.TRANSACTION_CURRENCY_CODE.getTagHexID(),
                String.format(Locale.US, "%4s", currency.getCurrencyCode()).replace(' ', '0'));
        EMVTerminal.generateUnpredictableNumber();
        CustomUtils.printLog('I', TAG, "Reading card for terminal " + merchant.getTerminalId());

        if (!nfcAdapterUtils.isNFCOn()) {
            callback.onContactlessInterfaceStatusResponse(false);
            return;
        }

        callback.onDeviceReadingCardResponse(CardResponseType.WAVE_CONTACTLESS_CARD);
        // Same polling as NfcAdapterUtils.WaitForCardTap: NFC-A only, no NDEF check, no sounds.
        NfcAdapter.getDefaultAdapter(activity).enableReaderMode(activity, this,
                NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                        | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, new Bundle());
    }

    public void disableNFCField() {
        if (nfcAdapterUtils != null) {
            nfcAdapterUtils.stopListeningCardTap();
        }
    }

    /**
     * Runs on the reader-mode thread. Any failure is reported as READING_CARD_ERROR.
     */
    @Override
    public void onTagDiscovered(android.nfc.Tag tag) {
        try {
            IsoDep isoDep = IsoDep.get(tag);
            if (isoDep == null) {
                callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                return;
            }
            isoDep.connect();

            CardResponse ppse = ContactlessCommandSender.sendCardCommand(isoDep, Util.fromHexString(SELECT_PPSE), false);
            if (ppse.isTimeOutResponse() || ppse.getSW() != (short) 0x9000) {
                isoDep.close();
                callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                return;
            }

            List<byte[]> aids = new ArrayList<>();
            collectAids(new ByteArrayInputStream(ppse.getData()), aids);
            if (aids.isEmpty()) {
                isoDep.close();
                callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
                return;
            }

            SmartCard smartCard = new SmartCard();
            for (byte[] aid : aids) {
                smartCard.addEMVApplication(new EMVApplication(new AID(aid)));
            }

            if (CustomUtils.bytesToHexStr(aids.get(0)).toUpperCase(Locale.US).startsWith(VISA_RID)) {
                new VisaCore(callback).processVisaCard(isoDep, pek, smartCard, algorithm);
            } else {
                new DiscoverCore(callback).processCard(isoDep, pek, smartCard, algorithm);
            }
        } catch (Exception ex) {
            CustomUtils.printLog('E', TAG, "onTagDiscovered Exception: " + ex.getMessage());
            callback.onDeviceReadingCardResponse(CardResponseType.READING_CARD_ERROR);
        }
    }

    /**
     * Walks the PPSE's FCI (6F, A5, BF0C, 61 templates) and keeps each application's AID (4F) in
     * the card's order.
     */
    private static void collectAids(ByteArrayInputStream stream, List<byte[]> aids) {
        while (stream.available() >= 2) {
            BERTLV tlv = TLVUtil.getNextTLV(stream);
            if (tlv == null) {
                return;
            }
            byte[] tagBytes = tlv.getTag().getTagBytes();
            if (tagBytes.length == 1 && tagBytes[0] == AID_TAG) {
                aids.add(tlv.getValueBytes());
            } else if ((tagBytes[0] & 0x20) != 0) {
                collectAids(tlv.getValueStream(), aids);
            }
        }
    }
}
