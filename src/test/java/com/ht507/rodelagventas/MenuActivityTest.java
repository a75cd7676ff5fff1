/*
 * Robolectric tests of the menu activity that runs the app after login. Each test starts a local
 * sales backend, points the app's shared preferences at it, builds the menu through Ui.menu and
 * then drives the navigation drawer, the quote search and pending-quote screens and the invoicing
 * switch. The helpers share the controller and activity fields that open sets, so open must run
 * before shown, list, go or openLines. Server answers arrive on the main looper, so each check on
 * loaded data goes through Ui.waitFor, which idles that looper for up to five seconds.
 */
package com.ht507.rodelagventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.ht507.rodelagventas.fragments.consulta.ConsultaFragment;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;
import com.ht507.rodelagventas.fragments.recover.RecoverFragment;
import com.ht507.rodelagventas.services.CardService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.SalesBackend;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private SalesBackend backend;
    /**
     * Set by open; a test that never opens the menu leaves it null, which is why stop checks it
     * before closing.
     */
    private ActivityController<MenuActivity> controller;
    private MenuActivity a;

    @Before
    public void start() throws Exception {
        backend = SalesBackend.start(0, 3003, 3006);
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(backend.port(0)))
                .putString("sucursal", "Central").putString("vendedor", "jperez").putString("vendedorNombre", "Juan Perez").commit();
    }

    @After
    public void stop() {
        if (controller != null) controller.close();
        backend.stop();
    }

    private void open() {
        controller = Ui.menu();
        a = controller.get();
    }

    private Fragment shown() {
        return Ui.shown(a);
    }

    /**
     * Waits for the screen to set an adapter, then has Robolectric build the row views so
     * getChildAt returns rows. Callers clear the adapter first when they need the next result and
     * not the one already shown.
     */
    private ListView list(int id) throws Exception {
        ListView lv = shown().getView().findViewById(id);
        Ui.waitFor(() -> lv.getAdapter() != null);
        shadowOf(lv).populateItems();
        return lv;
    }

    /**
     * Navigates straight through the NavController, then idles the main looper so the fragment
     * transaction has run before the shown fragment is read.
     */
    private Fragment go(int destination) {
        Navigation.findNavController(a, R.id.nav_host_fragment).navigate(destination);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown();
    }

    /**
     * Sends a bodyless POST straight to the backend, bypassing the app; asking for the response
     * code sends the request and waits for its answer.
     */
    private static void post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.getResponseCode();
        c.disconnect();
    }

    @Test
    public void menuOpensOnTheQuoteScreenWithTodaysSurveyCount() throws Exception {
        // Creates a survey for Central and Juan Perez and records one answer, so today's count in
        // the drawer should become 1.
        post("http://127.0.0.1:3006/survey/getSurveyID?sucursal=Central&vendedor=Juan+Perez");
        post("http://127.0.0.1:3006/survey/setSimpleSurvey?surveyid=2&sucursal=Central&rep=Juan+Perez&pregunta=1&respuesta=Canal+4");
        open();
        assertTrue(shown() instanceof QuoteFragment);
        Menu drawer = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        // The drawer has eight items, and nav_talleres is not among them.
        assertEquals(8, drawer.size());
        assertNull(drawer.findItem(R.id.nav_talleres));
        // The title is filled in only after the menu opens and the count arrives, so it is polled
        // instead of read at once.
        assertTrue(Ui.waitFor(() -> drawer.findItem(R.id.nav_encuestas).getTitle().toString().endsWith(":  1")));
        assertEquals("Encuenstas - Realizadas hoy:  1", drawer.findItem(R.id.nav_encuestas).getTitle().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndSettingsGoesBackToLogin() {
        open();
        Menu drawer = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction runs the drawer's item handler as a tap would; idling lets the
        // navigation it posts take effect before the shown fragment is checked.
        drawer.performIdentifierAction(R.id.nav_consulta, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ConsultaFragment);
        drawer.performIdentifierAction(R.id.nav_recover, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof RecoverFragment);

        // The settings item leaves the menu: it starts MainActivity and finishes this activity.
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void quoteSearchFiltersByTextAndBranch() throws Exception {
        open();
        go(R.id.nav_consulta);
        ListView lv = list(R.id.lvHis);
        // With no filter the search lists four quotes, and the first row shows quote 103.
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("103", ((TextView) lv.getChildAt(0).findViewById(R.id.tvID)).getText().toString());

        CheckBox only = shown().getView().findViewById(R.id.cbSucursalOnly);
        // Clearing the adapter makes list() wait for the adapter set by the filtered reload;
        // otherwise it would return at once with the old four rows.
        lv.setAdapter(null);
        only.setChecked(true);
        // Restricting the search to the seller's branch leaves three of the four.
        assertEquals(3, list(R.id.lvHis).getAdapter().getCount());

        ((EditText) shown().getView().findViewById(R.id.etHSear)).setText("torres");
        lv.setAdapter(null);
        // The branch box is still checked, so only one quote matches "torres" within the branch.
        shown().getView().findViewById(R.id.btHSear).performClick();
        lv = list(R.id.lvHis);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Ana Torres", ((TextView) lv.getChildAt(0).findViewById(R.id.tvCliente)).getText().toString());
    }

    @Test
    public void aSearchWithNoResultWarns() throws Exception {
        open();
        go(R.id.nav_consulta);
        list(R.id.lvHis);
        ((EditText) shown().getView().findViewById(R.id.etHSear)).setText("nadie");
        shown().getView().findViewById(R.id.btHSear).performClick();
        // On no match the screen sets a null adapter and shows the warning dialog, so the wait is
        // for a null adapter here.
        assertTrue(Ui.waitFor(() -> ((ListView) shown().getView().findViewById(R.id.lvHis)).getAdapter() == null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("No existe ninguna cotización con este criterio de búsqueda",
                ((TextView) d.findViewById(R.id.tvWDescrip)).getText().toString());
    }

    /**
     * Remembers the latest dialog before the click so the wait only accepts a newer one that is
     * showing and whose line list has been filled.
     */
    private Dialog openLines(int row) throws Exception {
        ListView lv = list(R.id.lvHis);
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(lv).performItemClick(row);
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvHistoryDetails)).getAdapter() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSearchedQuoteOpensInTheQuoter() throws Exception {
        open();
        go(R.id.nav_consulta);
        // Row 0 is quote 103, the first row in the search test, and it has two lines.
        Dialog d = openLines(0);
        assertEquals(2, ((ListView) d.findViewById(R.id.lvHistoryDetails)).getAdapter().getCount());
        // Adding a searched quote stores type C in prefs and returns to the quote screen, which
        // then loads that quote's lines and customer.
        d.findViewById(R.id.btAgregarCotizador).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("C", Ui.prefs().getString("type", null));
        assertTrue(shown() instanceof QuoteFragment);
        View quote = shown().getView();
        ListView lines = quote.findViewById(R.id.lvQuote);
        assertTrue(Ui.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2));
        assertEquals("Ana Torres", ((TextView) quote.findViewById(R.id.tvNombreCliente)).getText().toString());
        assertEquals("Cotización No. 103", ((TextView) quote.findViewById(R.id.tvQuoteTitle)).getText().toString());
        // 899.00 taxable and 35.00 exempt: ITBMS 7 % of 899.00
        assertEquals("B/. 934.00", ((TextView) quote.findViewById(R.id.tvSubtotal)).getText().toString());
        assertEquals("B/. 62.93", ((TextView) quote.findViewById(R.id.tvItbms)).getText().toString());
        // The total is subtotal plus tax: 934.00 + 62.93 = 996.93.
        assertEquals("B/. 996.93", ((TextView) quote.findViewById(R.id.tvTotales)).getText().toString());
    }

    @Test
    public void pendingQuotesWaitForSyncOrResumeInTheQuoter() throws Exception {
        open();
        go(R.id.nav_recover);
        ListView lv = list(R.id.lvHis);
        // The recover screen lists the seller's two pending quotes, with 103 first.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("103", ((TextView) lv.getChildAt(0).findViewById(R.id.tvID)).getText().toString());

        // the search keeps the quotes whose number, customer or RUC holds the typed text
        EditText search = shown().getView().findViewById(R.id.etHSear);
        search.setText("mendez");
        // The adapter is cleared before each search so list() waits for the new result.
        lv.setAdapter(null);
        shown().getView().findViewById(R.id.btHSear).performClick();
        assertEquals(1, list(R.id.lvHis).getAdapter().getCount());
        // lv is still the screen's list view, so its first row now holds the only match.
        assertEquals("Carlos Mendez", ((TextView) lv.getChildAt(0).findViewById(R.id.tvCliente)).getText().toString());
        // An empty search brings back both quotes.
        search.setText("");
        lv.setAdapter(null);
        shown().getView().findViewById(R.id.btHSear).performClick();
        assertEquals(2, list(R.id.lvHis).getAdapter().getCount());

        Dialog d = openLines(0);
        Button add = d.findViewById(R.id.btAgregarCotizador);
        // Quote 103 is waiting for sync, so its add button is disabled and relabelled; dismissing
        // the dialog lets openLines detect the next one as new.
        assertFalse(add.isEnabled());
        assertEquals("Esperando Sincro.", add.getText().toString());
        d.dismiss();

        d = openLines(1);
        add = d.findViewById(R.id.btAgregarCotizador);
        assertTrue(add.isEnabled());
        add.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A recovered quote is stored with type R instead of C, and the quote screen loads its
        // single line.
        assertEquals("R", Ui.prefs().getString("type", null));
        View quote = shown().getView();
        ListView lines = quote.findViewById(R.id.lvQuote);
        assertTrue(Ui.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1));
        assertEquals("Carlos Mendez", ((TextView) quote.findViewById(R.id.tvNombreCliente)).getText().toString());
        assertEquals("B/. 60.67", ((TextView) quote.findViewById(R.id.tvTotales)).getText().toString());
    }

    /** Records the activity that starts the card service, then runs the real initBackgroundService. */
    @Implements(CardService.class)
    public static class RecordingCardService {
        /**
         * Static because Robolectric creates the shadow instance; the test reads it through the
         * class and resets it first, since a static field outlives a test.
         */
        static Activity startedBy;
        @RealObject CardService real;

        @Implementation
        public void initBackgroundService(Activity activity) {
            startedBy = activity;
            // @Direct calls CardService's own method instead of this shadow again, which would
            // otherwise recurse without end.
            reflector(CardServiceReflector.class, real).initBackgroundService(activity);
        }
    }

    @ForType(CardService.class)
    interface CardServiceReflector {
        @Direct void initBackgroundService(Activity activity);
    }

    @Test
    @Config(shadows = RecordingCardService.class, instrumentedPackages = "com.ht507.rodelagventas.services")
    public void theInvoicingSwitchStartsTheCardServiceWithTheMenu() {
        // instrumentedPackages makes Robolectric instrument the services package so this shadow
        // can replace the method there.
        RecordingCardService.startedBy = null;
        open();
        // With invoiceEnabled unset the menu does not start the card service.
        assertNull(RecordingCardService.startedBy);
        // The second open replaces controller, so the first menu is closed here; stop closes only
        // the last one.
        controller.close();

        Ui.prefs().edit().putBoolean("invoiceEnabled", true).commit();
        open();
        // assertSame checks the service was started with this exact activity instance.
        assertSame(a, RecordingCardService.startedBy);
    }
}
