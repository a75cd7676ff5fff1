/*
 * A dialog built in code that shows a brand name and "Approved" on a solid colour. onCreate builds
 * the layout, onStart arms a timer that dismisses it, and onStop cancels that timer. A tap, the
 * timer or the back key all end in dismiss, and the dismiss listener sends them through one
 * guarded call to the completion listener.
 */
package core.reader.fttecnologias.com.ftreadermanager.misc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onSensoryBrandingComplete;

/**
 * The success splash shown after an approved authorization: the card brand on its colour, closed
 * by a tap or after SPLASH_MILLIS. However it closes, the completion listener is told once, when
 * the dialog is dismissed.
 */
class CardBrandSplashDialog extends Dialog {
    /**
     * The auto-close delay in milliseconds, posted once each time the dialog starts.
     */
    static final long SPLASH_MILLIS = 2000;

    private final String brand;
    private final int background;
    private final onSensoryBrandingComplete listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first dismissal, so a later dismissal, for example after the dialog is shown
     * again, does not call the listener a second time.
     */
    private boolean completed = false;

    CardBrandSplashDialog(@NonNull Context context, String brand, int background,
                          onSensoryBrandingComplete listener) {
        super(context);
        this.brand = brand;
        this.background = background;
        this.listener = listener;
        // The back key cancels the dialog, which also dismisses it, so the listener is still told.
        setCancelable(true);
        setOnDismissListener(dialog -> complete());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(background);
        // Padding of 48 dp converted to pixels; at a density of 2.0 that is 96 px on each side.
        int padding = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView tvBrand = new TextView(getContext());
        tvBrand.setText(brand);
        tvBrand.setTextColor(Color.WHITE);
        // A plain float size is read as scaled pixels (sp).
        tvBrand.setTextSize(32);
        tvBrand.setTypeface(tvBrand.getTypeface(), Typeface.BOLD);
        tvBrand.setGravity(Gravity.CENTER);
        layout.addView(tvBrand);

        TextView tvMessage = new TextView(getContext());
        tvMessage.setText("Approved");
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setGravity(Gravity.CENTER);
        layout.addView(tvMessage);

        layout.setOnClickListener(v -> dismiss());
        setContentView(layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the timer is armed again if the dialog is shown again.
        handler.postDelayed(this::dismiss, SPLASH_MILLIS);
    }

    @Override
    protected void onStop() {
        // A null token removes every pending callback of this handler, so a stopped dialog is not
        // dismissed later by an old timer.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void complete() {
        if (!completed) {
            completed = true;
            if (listener != null) {
                listener.onSensoryDialogClosed();
            }
        }
    }
}
