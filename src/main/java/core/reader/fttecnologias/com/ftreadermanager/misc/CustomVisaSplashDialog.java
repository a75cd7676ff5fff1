package core.reader.fttecnologias.com.ftreadermanager.misc;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onSensoryBrandingComplete;

/**
 * Shown for an approved Visa card (PAN starting with 4) when Visa branding is off; the listener
 * finishes the transaction when it closes.
 */
public class CustomVisaSplashDialog extends CardBrandSplashDialog {
    public CustomVisaSplashDialog(@NonNull Context context, onSensoryBrandingComplete listener) {
        super(context, "VISA", Color.rgb(26, 31, 113), listener);
    }
}
