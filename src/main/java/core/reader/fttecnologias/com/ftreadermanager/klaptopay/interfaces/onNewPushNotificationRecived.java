package core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces;

import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.ChargeRequest;

/**
 * The callback PushNotificationService delivers charges and new push tokens to.
 */
public interface onNewPushNotificationRecived {
    void onNotificationReceived(ChargeRequest request);

    void onNewTokenGenerated(String token);
}
