package core.reader.fttecnologias.com.ftreadermanager.misc;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onSensoryBrandingComplete;

/**
 * Shown for every approved card that is not Visa; the listener finishes the transaction when it
 * closes.
 */
public class CustomMasterCardSplashDialog extends CardBrandSplashDialog {
    public CustomMasterCardSplashDialog(@NonNull Context context, onSensoryBrandingComplete listener) {
        super(context, "Mastercard", Color.rgb(235, 0, 27), listener);
    }
}
