package com.ht507.rodelagventas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helpers: the app's prefs, and waiting for Volley's answers on the main looper. */
final class Ui {
    private Ui() {}

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);
    }

    /** MenuActivity as MainActivity starts it after a login. */
    static org.robolectric.android.controller.ActivityController<MenuActivity> menu() {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra("nombreVendedor", "Juan Perez");
        return org.robolectric.Robolectric.buildActivity(MenuActivity.class, intent).setup();
    }

    /** The fragment the menu's NavHostFragment shows. */
    static androidx.fragment.app.Fragment shown(MenuActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Runs the main looper until the condition holds or five seconds pass; returns the condition. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The first view of a type in a tree (for dialogs whose views have no id). */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
