/*
 * Tests the login screen against a local sales backend under Robolectric. Setup stores the server
 * address and branch before the activity is built, then drains the screens started by the start-up
 * permission check, so later intent checks see only what the test causes. logIn types the
 * credentials, clicks, and waits for either a started activity or a toast. It returns the started
 * intent, or null when only a toast appeared.
 */
package com.ht507.rodelagventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.SalesBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SalesBackend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @Before
    public void start() throws Exception {
        backend = SalesBackend.start(0);
        ShadowEnvironment.addExternalDir("sdcard");
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(backend.port(0)))
                .putString("sucursal", "Central").commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        // the settings screens that the start-up permission check opens
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    @After
    public void stop() {
        controller.close();
        backend.stop();
    }

    private Intent logIn(String user, String pass) throws Exception {
        ((EditText) a.findViewById(R.id.etUser)).setText(user);
        ((EditText) a.findViewById(R.id.etPassword)).setText(pass);
        a.findViewById(R.id.btLogIn).performClick();
        // peek does not consume the intent, so the get that follows returns the same one.
        Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginScreenShowsItsLabels() {
        // Only the title prefix is fixed; the rest is not checked.
        assertTrue(a.getTitle().toString().startsWith("Acme Ventas - "));
        assertEquals("Sucursal: Central", ((TextView) a.findViewById(R.id.tvSucursal)).getText().toString());
        assertEquals("Server: xxx.xxx.0.1", ((TextView) a.findViewById(R.id.tvIPAddr)).getText().toString());
        // The keyboard switch starts labelled "123", with the text keyboard in use.
        assertEquals("123", ((Button) a.findViewById(R.id.btkeySwitch)).getText().toString());
    }

    @Test
    public void rightUserAndPasswordOpenTheMenu() throws Exception {
        // A successful login passes the seller name to the menu and stores the seller ID, name and
        // employee number.
        Intent menu = logIn("jperez", "1234");
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("Juan Perez", menu.getStringExtra("nombreVendedor"));
        assertEquals("jperez", Ui.prefs().getString("vendedor", null));
        assertEquals("Juan Perez", Ui.prefs().getString("vendedorNombre", null));
        assertEquals("1001", Ui.prefs().getString("empleado", null));
        // After login ends, the button is enabled again and the progress bar hidden.
        assertTrue(a.findViewById(R.id.btLogIn).isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progBar).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertNull(logIn("jperez", "9999"));
        assertEquals("El usuario o la contraseña son incorrectos", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btLogIn).isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progBar).getVisibility());
    }

    @Test
    public void serverNotRunningIsAConnectionError() throws Exception {
        backend.stop();
        // With the backend stopped, the login fails as a connection error rather than as wrong
        // credentials.
        assertNull(logIn("jperez", "1234"));
        assertEquals("Error de conexión, verifique", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btLogIn).isEnabled());
    }

    @Test
    public void emptyUserOrPasswordIsRefused() throws Exception {
        // Even though a password is given, both fields are flagged as required.
        assertNull(logIn("", "1234"));
        assertEquals("Obligatorio", ((EditText) a.findViewById(R.id.etUser)).getError().toString());
        assertEquals("Obligatorio", ((EditText) a.findViewById(R.id.etPassword)).getError().toString());
        assertEquals("Debe ingresar el usuario y contraseña", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btLogIn).isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progBar).getVisibility());

        // Clearing toasts first makes the next assertion see the toast from the second attempt.
        ShadowToast.reset();
        assertNull(logIn("jperez", ""));
        assertEquals("Debe ingresar el usuario y contraseña", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void masterAndAppPasswordsAreFetchedAndStored() throws Exception {
        // lastUpdate is written once the fetch answers, so waiting on it ensures both passwords
        // are stored.
        assertTrue(Ui.waitFor(() -> Ui.prefs().contains("lastUpdate")));
        assertEquals("maestra2026", Ui.prefs().getString("masterPass", null));
        assertEquals("config2026", Ui.prefs().getString("appPass", null));
    }

    @Test
    public void configDialogOpensSettingsOnlyWithTheAppPassword() throws Exception {
        Ui.waitFor(() -> Ui.prefs().contains("lastUpdate"));
        // The gear opens a password dialog showing the last update time.
        a.findViewById(R.id.ivGear).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.tvLastUpdate)).getText().toString()
                .endsWith(Ui.prefs().getString("lastUpdate", null)));
        EditText pass = d.findViewById(R.id.etPass);
        pass.setText("maestra2026");
        // The master password is refused here, and assertNull shows that no screen was started.
        d.findViewById(R.id.btPOk).performClick();
        assertEquals("Error de contraseña", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        pass.setText("config2026");
        // Only the app password opens the settings screen, and the dialog is then dismissed.
        d.findViewById(R.id.btPOk).performClick();
        assertEquals(ConfigActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!d.isShowing());
    }

    @Test
    public void keyboardAndShowPasswordSwitches() {
        EditText pass = a.findViewById(R.id.etPassword);
        Button key = a.findViewById(R.id.btkeySwitch);
        // Each click flips the password input between number and text, and the label names the
        // other mode.
        key.performClick();
        assertEquals("ABC", key.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, pass.getInputType());
        key.performClick();
        assertEquals("123", key.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT, pass.getInputType());

        Switch sw = a.findViewById(R.id.swPass);
        // The switch both reveals or hides the password and relabels itself to match.
        sw.setChecked(true);
        assertEquals("Ocultar contraseña", sw.getText().toString());
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        sw.setChecked(false);
        assertEquals("Mostrar contraseña", sw.getText().toString());
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
