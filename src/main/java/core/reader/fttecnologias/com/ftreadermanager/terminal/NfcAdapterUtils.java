/*
 * Wraps the Android NfcAdapter for one Activity and offers two ways to detect a card. In reader
 * mode a callback passes each discovered tag to the EMVTerminal singleton. In foreground dispatch,
 * tag intents are routed back to the same activity. initAdapter must run first, since it stores
 * the activity and adapter that the other methods use.
 */
package core.reader.fttecnologias.com.ftreadermanager.terminal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onCurrentCardConnection;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTerminal;

public class NfcAdapterUtils {

    private Activity activity;
    private NfcAdapter nfcAdapter;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public NfcAdapterUtils() {
    }

    // NFC Adapter
    public NfcAdapter initAdapter(Activity act) {
        activity = act;
        // getDefaultAdapter returns null on devices without NFC; isNFCOn then reports false, so
        // the receiver is not registered and WaitForCardTap refuses to start.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (isNFCOn()) {
            IntentFilter intentFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            this.activity.registerReceiver(stateReceiver, intentFilter);
            this.nfcAdapter.disableForegroundNdefPush(this.activity);
        }
        return nfcAdapter;
    }

    /**
     * Treats a missing adapter or any exception from isEnabled as off, so callers only need the
     * boolean.
     */
    public boolean isNFCOn() {
        try {
            if(nfcAdapter != null) {
                return nfcAdapter.isEnabled();
            } else return false;
        } catch (Exception ex) { return false; }
    }

    public boolean WaitForCardTap(onCurrentCardConnection listener) {
        if (isNFCOn()) {
            Bundle options = new Bundle();
            // Limits reader mode to NFC-A tags and turns off the NDEF check and platform sounds.
            // Discovered tags go to CardTapCallback instead of arriving as intents.
            nfcAdapter.enableReaderMode(activity,
                    new CardTapCallback(this, listener),
                    NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                            | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, options);
            return true;
        } else return false;
    }

    public void setupForegroundDispatch() {
        try {
            PendingIntent pendingIntent;
            // The first filter matches NDEF intents in the default category, the second matches
            // any tag-discovered intent, and the tech list admits NFC-A tags.
            IntentFilter[] intentFilter = new IntentFilter[] { new IntentFilter(), new IntentFilter() };
            String[][] techList = new String[][] { new String[] { NfcA.class.getName() } };
            intentFilter[0].addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
            intentFilter[0].addCategory(Intent.CATEGORY_DEFAULT);
            intentFilter[1].addAction(NfcAdapter.ACTION_TAG_DISCOVERED);

            Intent targetIntent = new Intent(activity, activity.getClass());
            // SINGLE_TOP with CLEAR_TOP makes an existing instance of the activity receive the tag
            // intent instead of a new one being started on top.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // From Android 12 a PendingIntent must declare mutability, so FLAG_MUTABLE is set
            // there so the system can add the tag extras. Older versions pass no flags.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                pendingIntent =  PendingIntent.getActivity(activity,0,targetIntent,0);
            else { //Build.VERSION_CODES.S or above
                pendingIntent =  PendingIntent.getActivity(activity,0,targetIntent,
                        PendingIntent.FLAG_MUTABLE);
            }

            nfcAdapter.enableForegroundDispatch(activity,pendingIntent,intentFilter,techList);

        } catch (Exception ex) {
            // A call made before initAdapter fails on the null activity or adapter and ends up
            // here, logged rather than thrown.
            CustomUtils.printLog('E', "ContactlessReaderTAG", "setupForegroundDispatch Exception: "+ex.getMessage());
        }
    }

    public void stopListeningCardTap() {
        if (nfcAdapter != null) {
            // Uses the activity stored by initAdapter, so reader mode is disabled on the same
            // activity it was enabled on.
            nfcAdapter.disableReaderMode(activity);
        }
    }

    /**
     * Bridges reader-mode discovery to the EMV layer: each tag found while reader mode is on is
     * passed to EMVTerminal.getInstance().setTagAndDataObject.
     */
    private static final class CardTapCallback implements NfcAdapter.ReaderCallback {

        private final NfcAdapterUtils nfcAdapterUtils;
        private final onCurrentCardConnection listener;

        CardTapCallback(NfcAdapterUtils outer,
                        onCurrentCardConnection listener) {
            this.nfcAdapterUtils = outer;
            this.listener = listener;
        }

        @Override
        public void onTagDiscovered(Tag tag) {
            try {
                // Runs on the reader-mode callback thread. Exceptions from the terminal are
                // logged here.
                EMVTerminal.getInstance().setTagAndDataObject(tag);
            }
            catch (Exception ex) {
                CustomUtils.printLog('E', "ContactlessReaderTAG", "onTagDiscovered Exception: "+ex.getMessage());
            }
        }
    }

}
