/*
 * Runs the whole app once against a local sales backend and prints what the screens show instead
 * of asserting anything. The backend is started and the server address written to preferences
 * before the launcher activity is built, so the activity reads them when it is created. Login
 * reuses the same activity, and the menu screen is built from the intent that login started. The
 * finally block stops the backend on every path, including the early return when no menu opens.
 */
package com.ht507.rodelagventas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.SalesBackend;

/**
 * The README's start command: starts the sales backend replacement (stubs/backend) on 127.0.0.1, points the
 * app's settings at it, launches the launcher activity under Robolectric and prints the login screen once the
 * master password fetch has answered; then logs in as a seeded seller and prints the menu screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        // The clone leaves SalesBackend.PORTS as it is; only the first port changes, so running
        // with -Dport=3100 starts on 3100 and on the other ports unchanged.
        int[] ports = SalesBackend.PORTS.clone();
        // A non-numeric "port" property throws NumberFormatException here, before any backend is
        // started.
        ports[0] = Integer.parseInt(System.getProperty("port", "3000"));
        SalesBackend backend = SalesBackend.start(ports);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // commit() writes synchronously, so the values are stored before setup() creates the
        // activity.
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(ports[0])).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            // The boolean that waitFor returns is not checked, so printing goes ahead even if
            // lastUpdate never appears.
            Ui.waitFor(() -> Ui.prefs().contains("lastUpdate"));
            System.out.println("== " + a.getTitle());
            // The Button and the Switch are TextView subclasses, so one cast serves all six views.
            for (int id : new int[] {R.id.tvSucursal, R.id.tvRelease, R.id.tvIPAddr, R.id.btkeySwitch, R.id.swPass, R.id.btLogIn}) {
                System.out.println(((TextView) a.findViewById(id)).getText());
            }
            System.out.println("Ultima actualización: " + Ui.prefs().getString("lastUpdate", "No actualizado"));

            // log in as a seeded seller and show the menu screen that opens
            ((EditText) a.findViewById(R.id.etUser)).setText(System.getProperty("usuario", "jperez"));
            ((EditText) a.findViewById(R.id.etPassword)).setText(System.getProperty("password", "1234"));
            a.findViewById(R.id.btLogIn).performClick();
            // A toast means the login was refused or failed; a stored vendedorNombre means it
            // succeeded.
            Ui.waitFor(() -> ShadowToast.getLatestToast() != null || Ui.prefs().contains("vendedorNombre"));
            // getNextStartedActivity consumes one intent per call, so the loop drops other started
            // screens until it reaches MenuActivity or runs out.
            Intent menu = shadowOf(a).getNextStartedActivity();
            while (menu != null && !MenuActivity.class.getName().equals(menu.getComponent().getClassName())) {
                menu = shadowOf(a).getNextStartedActivity();
            }
            // Null means no menu was started; the latest toast text explains why, and it is null
            // if no toast was shown.
            if (menu == null) {
                System.out.println(ShadowToast.getTextOfLatestToast());
                return;
            }
            // Passing the captured intent gives MenuActivity the extras login put in it, such as
            // nombreVendedor.
            try (ActivityController<MenuActivity> m = Robolectric.buildActivity(MenuActivity.class, menu).setup()) {
                Menu drawer = ((NavigationView) m.get().findViewById(R.id.nav_view)).getMenu();
                // The surveys item gets a colon only after its count has loaded, so waiting on it
                // keeps the printed drawer complete.
                Ui.waitFor(() -> drawer.findItem(R.id.nav_encuestas).getTitle().toString().contains(":"));
                System.out.println("== " + m.get().getSupportActionBar().getTitle() + " (" + menu.getStringExtra("nombreVendedor") + ")");
                for (int i = 0; i < drawer.size(); i++) System.out.println("  " + drawer.getItem(i).getTitle());
            }
        } finally {
            backend.stop();
        }
    }
}
