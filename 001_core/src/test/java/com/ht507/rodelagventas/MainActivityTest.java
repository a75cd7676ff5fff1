package com.ht507.rodelagventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        // a listener on this machine only records what the login screen sends
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE).edit()
                .putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(server.getAddress().getPort()))
                .putString("sucursal", "Central").commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stop() {
        controller.close();
        server.stop(0);
    }

    @Test
    public void loginScreenShowsItsLabels() {
        MainActivity a = controller.get();
        assertTrue(a.getTitle().toString().startsWith("Acme Ventas - "));
        assertEquals("Sucursal: Central", ((TextView) a.findViewById(R.id.tvSucursal)).getText().toString());
        assertEquals("Server: xxx.xxx.0.1", ((TextView) a.findViewById(R.id.tvIPAddr)).getText().toString());
        assertEquals("123", ((Button) a.findViewById(R.id.btkeySwitch)).getText().toString());
    }

    @Test
    public void emptyUserIsRefusedAndNothingIsSent() throws Exception {
        MainActivity a = controller.get();
        Button login = a.findViewById(R.id.btLogIn);
        login.performClick();
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        assertEquals("Obligatorio", ((EditText) a.findViewById(R.id.etUser)).getError().toString());
        assertEquals("Obligatorio", ((EditText) a.findViewById(R.id.etPassword)).getError().toString());
        assertEquals("Debe ingresar el usuario y contraseña", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progBar).getVisibility());
        assertFalse(paths.contains("/users/validateUser"));
    }

    @Test
    public void keyboardAndShowPasswordSwitches() {
        MainActivity a = controller.get();
        EditText pass = a.findViewById(R.id.etPassword);
        Button key = a.findViewById(R.id.btkeySwitch);
        key.performClick();
        assertEquals("ABC", key.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, pass.getInputType());
        key.performClick();
        assertEquals("123", key.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT, pass.getInputType());

        Switch sw = a.findViewById(R.id.swPass);
        sw.setChecked(true);
        assertEquals("Ocultar contraseña", sw.getText().toString());
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        sw.setChecked(false);
        assertEquals("Mostrar contraseña", sw.getText().toString());
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
