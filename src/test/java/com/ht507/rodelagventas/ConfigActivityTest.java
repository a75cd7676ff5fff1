/*
 * Tests the settings screen against a local sales backend under Robolectric. Each test gets a
 * fresh backend and a stored master password, then calls open() itself, so it can seed preferences
 * before the activity reads them. Every test must call open(), because stop() closes the
 * controller unconditionally. Branch data arrives asynchronously, so assertions on the spinner
 * come after a wait for its adapter.
 */
package com.ht507.rodelagventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.SalesBackend;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    private SalesBackend backend;
    private ActivityController<ConfigActivity> controller;
    private ConfigActivity a;

    @Before
    public void start() throws Exception {
        // The port the backend actually uses is read back later with backend.port(0).
        backend = SalesBackend.start(0);
        // The invoice toggle test accepts only this value.
        Ui.prefs().edit().putString("masterPass", "maestra2026").commit();
    }

    @After
    public void stop() {
        controller.close();
        backend.stop();
    }

    private void open() {
        controller = Robolectric.buildActivity(ConfigActivity.class).setup();
        a = controller.get();
    }

    private Spinner spinner() {
        return a.findViewById(R.id.spSucursal);
    }

    private void typeServer(String ip, String port) {
        ((EditText) a.findViewById(R.id.etIPAddress)).setText(ip);
        ((EditText) a.findViewById(R.id.etPort)).setText(port);
    }

    @Test
    public void savedSettingsAreLoadedWithTheSavedBranchSelected() throws Exception {
        // The stored branch "Norte" has to be reselected once the branch list has loaded.
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(backend.port(0)))
                .putString("sucursal", "Norte").putBoolean("invoiceEnabled", true).commit();
        open();
        assertEquals("127.0.0.1", ((EditText) a.findViewById(R.id.etIPAddress)).getText().toString());
        assertTrue(((CheckBox) a.findViewById(R.id.cbEnableInvoice)).isChecked());
        // The adapter is set only when the branch fetch answers, so reading the spinner any
        // earlier would fail.
        assertTrue(Ui.waitFor(() -> spinner().getAdapter() != null));
        assertEquals(3, spinner().getAdapter().getCount());
        assertEquals("Norte", spinner().getSelectedItem());
    }

    @Test
    public void testingTheConnectionListsTheBranches() throws Exception {
        open();
        a.findViewById(R.id.btTest).performClick();
        // Clicking with both fields empty flags the port as required and starts no fetch.
        assertEquals("Obligatorio", ((EditText) a.findViewById(R.id.etPort)).getError().toString());
        typeServer("127.0.0.1", String.valueOf(backend.port(0)));
        a.findViewById(R.id.btTest).performClick();
        assertTrue(Ui.waitFor(() -> spinner().getAdapter() != null));
        assertEquals("Se realizo la conexión con exito. Seleccione una sucursal", ShadowToast.getTextOfLatestToast());
        // The backend returns three branches in the order Central, Norte, Oeste, and the first one
        // is selected.
        assertEquals("Central", spinner().getSelectedItem());
        assertEquals("Oeste", spinner().getAdapter().getItem(2));
    }

    @Test
    public void aFailedTestTellsTheUser() throws Exception {
        open();
        int port = backend.port(0);
        // Stopping the backend first makes the saved port refuse connections, which takes the
        // error path.
        backend.stop();
        typeServer("127.0.0.1", String.valueOf(port));
        a.findViewById(R.id.btTest).performClick();
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Error de conexión, verifique", ShadowToast.getTextOfLatestToast());
        // On failure no adapter is set, so the spinner stays empty.
        assertNull(spinner().getAdapter());
    }

    @Test
    public void saveNeedsABranchAndBothFieldsThenWritesTheSettings() throws Exception {
        open();
        typeServer("127.0.0.1", String.valueOf(backend.port(0)));
        // Without a loaded branch list, saving neither writes preferences nor closes the screen.
        a.findViewById(R.id.btSave).performClick();
        assertFalse(a.isFinishing());
        assertFalse(Ui.prefs().contains("ipaddr"));

        a.findViewById(R.id.btTest).performClick();
        Ui.waitFor(() -> spinner().getAdapter() != null);
        // Index 1 is "Norte", which the save later writes as sucursal.
        spinner().setSelection(1);
        ((EditText) a.findViewById(R.id.etIPAddress)).setText("");
        a.findViewById(R.id.btSave).performClick();
        assertEquals("Obligatorio", ((EditText) a.findViewById(R.id.etIPAddress)).getError().toString());
        assertFalse(a.isFinishing());

        typeServer("127.0.0.1", String.valueOf(backend.port(0)));
        a.findViewById(R.id.btSave).performClick();
        assertEquals("Los cambios fueron salvados", ShadowToast.getTextOfLatestToast());
        assertEquals("Norte", Ui.prefs().getString("sucursal", null));
        assertEquals("127.0.0.1", Ui.prefs().getString("ipaddr", null));
        assertEquals(String.valueOf(backend.port(0)), Ui.prefs().getString("port", null));
        // The default true proves the key was written, as false, because the checkbox was never
        // turned on.
        assertFalse(Ui.prefs().getBoolean("invoiceEnabled", true));
        // A successful save starts the login screen and finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * A null password leaves the dialog field untouched. Idling the main looper runs any work the
     * button handler posted, so its effects can be asserted.
     */
    private void answerPasswordDialog(String password, int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (password != null) Ui.find(d.getWindow().getDecorView(), EditText.class).setText(password);
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void invoiceToggleNeedsTheMasterPassword() {
        open();
        CheckBox cb = a.findViewById(R.id.cbEnableInvoice);
        cb.setChecked(true);
        // The app password is rejected here: only the master password can enable invoicing, and a
        // wrong one unchecks the box.
        answerPasswordDialog("config2026", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Contraseña Incorrecta", ShadowToast.getTextOfLatestToast());
        assertFalse(cb.isChecked());

        cb.setChecked(true);
        // Cancelling also unchecks the box and keeps the "enable" label.
        answerPasswordDialog(null, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(cb.isChecked());
        assertEquals(a.getString(R.string.enable_invoice), cb.getText().toString());

        cb.setChecked(true);
        // The right password keeps the box checked and changes the label to its "disable" text.
        answerPasswordDialog("maestra2026", DialogInterface.BUTTON_POSITIVE);
        assertTrue(cb.isChecked());
        assertEquals(a.getString(R.string.disable_invoice), cb.getText().toString());
    }
}
