package com.ht507.rodelagventas;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.SalesBackend;

/**
 * The README's start command: starts the sales backend replacement (stubs/backend) on 127.0.0.1, points the
 * app's settings at it, launches the launcher activity under Robolectric and prints the login screen once the
 * master password fetch has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        int[] ports = SalesBackend.PORTS.clone();
        ports[0] = Integer.parseInt(System.getProperty("port", "3000"));
        SalesBackend backend = SalesBackend.start(ports);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(ports[0])).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            Ui.waitFor(() -> Ui.prefs().contains("lastUpdate"));
            System.out.println("== " + a.getTitle());
            for (int id : new int[] {R.id.tvSucursal, R.id.tvRelease, R.id.tvIPAddr, R.id.btkeySwitch, R.id.swPass, R.id.btLogIn}) {
                System.out.println(((TextView) a.findViewById(id)).getText());
            }
            System.out.println("Ultima actualización: " + Ui.prefs().getString("lastUpdate", "No actualizado"));
        } finally {
            backend.stop();
        }
    }
}
