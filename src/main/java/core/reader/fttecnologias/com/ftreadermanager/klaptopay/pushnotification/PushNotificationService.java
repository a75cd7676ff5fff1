/*
 * Receives Firebase push intents, turns their extras into a ChargeRequest and hands each charge
 * that has a chargeId to the registered callback, or keeps it in one static slot until
 * getPendingNotification collects it. All instances share the static callback, flag and charge,
 * and the flag and charge are read and written under the class lock that the static synchronized
 * methods also hold. A charge that arrives before any callback is set waits in the slot. Once
 * getPendingNotification registers a callback, later charges go straight to it. Only one charge is
 * held, so a newer one replaces one that was never delivered.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.pushnotification;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces.onNewPushNotificationRecived;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.ChargeRequest;

/**
 * This service receives and processes the push notifications sent from the server.
 * To get the ChargeRequest, use the static
 * method {@link #getPendingNotification(onNewPushNotificationRecived)}
 */
public class PushNotificationService extends FirebaseMessagingService {
    private static volatile onNewPushNotificationRecived callback = null;
    private static boolean hasPending = false;
    private static ChargeRequest pendingCharge;

    public PushNotificationService() {
        // A new instance resets the shared charge only when nothing is pending; the charge is
        // static state and is not owned by one service.
        synchronized (PushNotificationService.class) {
            if (!hasPending) {
                pendingCharge = new ChargeRequest();
            }
        }
    }

    public static void setCallback(onNewPushNotificationRecived calb){
        callback = calb;
    }

    /**
     * The callback is registered before the check, so a waiting charge is returned here rather
     * than passed to the callback. The flag is then cleared, so a second call returns null until
     * another charge arrives.
     */
    public static synchronized ChargeRequest getPendingNotification(onNewPushNotificationRecived calb){
        try {
            setCallback(calb);
            if(hasPending) {
                hasPending = false;
                return pendingCharge;
            }
        }catch(Exception e){
            CustomUtils.printLog('I', "ContactlessReaderTAG", "returnPendingNotification Exception: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void handleIntent(Intent intent) {
        CustomUtils.printLog('I', "ContactlessReaderTAG", "handleIntent");
        // Only an intent that parses and carries a chargeId is stored and flagged as pending.
        ChargeRequest charge = getChargeFromIntent(intent);
        if (charge != null && charge.getChargeId() != null) {
            synchronized (PushNotificationService.class) {
                pendingCharge = charge;
                hasPending = true;
                // deliverNotification is static synchronized on the same class lock, and Java
                // locks can be re-entered, so it runs while this block still holds the lock.
                deliverNotification();
            }
        }
        super.handleIntent(intent);
    }

    private static synchronized void deliverNotification(){
        try {
            if (callback != null) {
                if(hasPending) {
                    callback.onNotificationReceived(pendingCharge);
                    // The flag is cleared only after the callback returns; if the callback throws,
                    // the catch leaves the charge pending for getPendingNotification.
                    hasPending = false;
                    pendingCharge = new ChargeRequest();
                }
            }
        }catch(Exception e){
            CustomUtils.printLog('I', "ContactlessReaderTAG", "returnPendingNotification Exception: " + e.getMessage());
        }
    }

    @Override
    public void onNewToken(String s) {
        // A token is only forwarded while a callback is registered; a token that arrives earlier
        // is not kept.
        if (callback != null) {
            callback.onNewTokenGenerated(s);
        }
        super.onNewToken(s);
    }

    public static ChargeRequest getChargeFromIntent(Intent intent){
        ChargeRequest cr = null;
        try{
            // With no extras bundle, the next read throws and the catch returns null. An absent
            // key gives a null field, so a missing chargeId makes handleIntent drop the charge.
            Bundle message = intent.getExtras();
            cr = new ChargeRequest();
            cr.setNonceId(message.getString("nonceId"));
            cr.setSafetynetApiKey(message.getString("safetynetApiKey"));
            cr.setChargeId(message.getString("chargeId"));
            cr.setMerchantName(message.getString("merchantName"));
            cr.setChargeDescription(message.getString("chargeDescription"));
            cr.setChargeCurrency(message.getString("chargeCurrency"));
            cr.setChargeAmount(message.getString("chargeAmount"));
        }catch(Exception e){
            CustomUtils.printLog('E', "ContactlessReaderTAG", "getChargeFromIntent Exception: " + e.getMessage());
            cr = null;
        }
        return cr;
    }
}
