package com.ht507.rodelagventas;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: launches the launcher activity under Robolectric and prints the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE).edit()
                .putString("ipaddr", System.getProperty("ipaddr", "127.0.0.1"))
                .putString("port", System.getProperty("port", "3000")).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            System.out.println("== " + a.getTitle());
            for (int id : new int[] {R.id.tvSucursal, R.id.tvRelease, R.id.tvIPAddr, R.id.btkeySwitch, R.id.swPass, R.id.btLogIn}) {
                System.out.println(((TextView) a.findViewById(id)).getText());
            }
        }
    }
}
