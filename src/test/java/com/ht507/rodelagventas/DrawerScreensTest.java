/*
 * Tests the drawer destinations of the menu screen against a local sales backend under
 * Robolectric. Before each test, preferences are seeded with the branch Central, seller jperez
 * (Juan Perez) and employee 1001, and a test may change them before calling open(). open() builds
 * the menu activity, navigates to one destination and idles the main looper so that fragment is
 * shown. Lists and labels are filled from asynchronous backend calls, so the helpers and
 * assertions wait for adapters or text before reading them.
 */
package com.ht507.rodelagventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

import backend.SalesBackend;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    private SalesBackend backend;
    private ActivityController<MenuActivity> controller;
    private MenuActivity a;

    @Before
    public void start() throws Exception {
        // The first port is the one the preferences point at and is read back with port(0); the
        // fixed ports 3001, 3003, 3006 and 3007 are passed as well.
        backend = SalesBackend.start(0, 3001, 3003, 3006, 3007);
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(backend.port(0)))
                .putString("sucursal", "Central").putString("vendedor", "jperez").putString("vendedorNombre", "Juan Perez")
                .putString("empleado", "1001").commit();
    }

    @After
    public void stop() {
        // The null check keeps teardown from failing when the controller was never built.
        if (controller != null) controller.close();
        backend.stop();
    }

    private Fragment open(int destination) {
        controller = Ui.menu();
        a = controller.get();
        // Navigation is queued, so the idle that follows has to run before the fragment can be
        // read.
        Navigation.findNavController(a, R.id.nav_host_fragment).navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }

    private Fragment shown() {
        return Ui.shown(a);
    }

    private ListView list(View root, int id) throws Exception {
        ListView lv = root.findViewById(id);
        Ui.waitFor(() -> lv.getAdapter() != null);
        // populateItems creates the row views, without which getChildAt returns null.
        shadowOf(lv).populateItems();
        return lv;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void invoicesListFilterAndShowTheirDetails() throws Exception {
        View v = open(R.id.nav_invoice).getView();
        ListView lv = list(v, R.id.lvFacturas);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("8-123-456", text(lv.getChildAt(0), R.id.tvRucCliente));

        EditText filter = v.findViewById(R.id.etInvFilter);
        // "nadie" matches no invoice, while "8-123" matches both; the rows are populated again
        // because the filtered adapter has changed.
        filter.setText("nadie");
        assertEquals(0, lv.getAdapter().getCount());
        filter.setText("8-123");
        shadowOf(lv).populateItems();
        assertEquals(2, lv.getAdapter().getCount());

        // The second row opens the details dialog for quote 101 with three messages; the client
        // line is filled in later, hence the wait.
        shadowOf(lv).performItemClick(1);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("101", text(info.getWindow().getDecorView(), R.id.tvCotizacionID));
        assertEquals(3, ((ListView) info.findViewById(R.id.lvMensajes)).getAdapter().getCount());
        assertTrue(Ui.waitFor(() -> text(info.getWindow().getDecorView(), R.id.tvClienteValue).equals("8-123-456 - Ferretería El Sol")));

        info.findViewById(R.id.btFIViewProducts).performClick();
        // The products dialog is a new dialog, so the test waits until the latest dialog is no
        // longer the details dialog.
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != info));
        Dialog products = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ListView) products.findViewById(R.id.lvHistoryDetails)).getAdapter().getCount());
        // The add-to-quote button is hidden when products are viewed from an invoice.
        assertEquals(View.INVISIBLE, products.findViewById(R.id.btAgregarCotizador).getVisibility());
    }

    @Test
    public void refreshReloadsAndAnEmptyListEnablesItAgain() throws Exception {
        // Seller mgomez has no invoices, which shows that an empty result still turns the refresh
        // button back on and hides the progress bar.
        Ui.prefs().edit().putString("vendedor", "mgomez").commit();
        View v = open(R.id.nav_invoice).getView();
        Button refresh = v.findViewById(R.id.btInvRefresh);
        assertEquals(0, list(v, R.id.lvFacturas).getAdapter().getCount());
        refresh.performClick();
        // The button is disabled while the reload runs, and is checked before any wait.
        assertFalse(refresh.isEnabled());
        assertTrue(Ui.waitFor(refresh::isEnabled));
        assertEquals(View.GONE, v.findViewById(R.id.progBarInv).getVisibility());
    }

    @Test
    public void salesPerSellerOfTheBranch() throws Exception {
        ListView lv = list(open(R.id.nav_ventas).getView(), R.id.lvVentas);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("Juan Perez", text(lv.getChildAt(0), R.id.txtNombre));
        // The first activity is closed before reopening, because open() replaces the controller
        // and teardown closes only the latest one.
        controller.close();

        Ui.prefs().edit().putString("sucursal", "Oeste").commit();
        // Branch Oeste has no sales, so the list is empty.
        assertEquals(0, list(open(R.id.nav_ventas).getView(), R.id.lvVentas).getAdapter().getCount());
    }

    @Test
    public void presolicitudOpensTheFormInTheBrowser() {
        View v = open(R.id.nav_presolicitud).getView();
        // Opening the destination starts a VIEW intent at once, and the button starts the same URL
        // again.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("https://"));
        v.findViewById(R.id.btOpenLink).performClick();
        assertEquals(web.getDataString(), shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSurveyIsAnsweredSentAndCounted() throws Exception {
        View v = open(R.id.nav_encuestas).getView();
        Dialog quest = ShadowDialog.getLatestDialog();
        assertEquals("¿Desea iniciar una nueva encuesta?", text(quest.getWindow().getDecorView(), R.id.tvQuest));
        quest.findViewById(R.id.btAdd).performClick();
        // Starting a survey fetches its ID from the backend, which is "2" here.
        assertTrue(Ui.waitFor(() -> text(v, R.id.tvSurveyID).equals("2")));

        Button send = v.findViewById(R.id.BtSendSur);
        ViewFlipper pages = v.findViewById(R.id.vSwitch);
        v.findViewById(R.id.btCanal4).performClick();
        // After channel 4 is chosen, Send moves to the radio page, where an empty radio name is
        // refused with a toast.
        send.performClick();
        assertEquals(R.id.rlRadio, pages.getCurrentView().getId());
        send.performClick();
        assertEquals("Debe escojer una opción", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.etRadio)).setText("Radio Mix");
        send.performClick();
        assertEquals(R.id.rlPromo, pages.getCurrentView().getId());
        v.findViewById(R.id.btPWeb).performClick();
        // Choosing a promo relabels the button "Siguiente", and choosing a medium on the last page
        // relabels it "Enviar encuesta".
        assertEquals("Siguiente", send.getText().toString());
        send.performClick();
        assertEquals(R.id.rlMedio, pages.getCurrentView().getId());
        v.findViewById(R.id.btDigital).performClick();
        assertEquals("Enviar encuesta", send.getText().toString());
        send.performClick();
        assertEquals("Encuesta enviada, Gracias!", ShadowToast.getTextOfLatestToast());
        // Idling lets the navigation back to the quote screen finish before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof QuoteFragment);

        MenuItem count = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_encuestas);
        // The drawer item's title ends with the survey count, which goes to 1 after one survey is
        // sent.
        assertTrue(Ui.waitFor(() -> count.getTitle().toString().endsWith(":  1")));

        // a new survey screen starts over: its "Cancelar" goes back and sends nothing
        View again = open(R.id.nav_encuestas).getView();
        // Clearing toasts lets the zero count show that nothing was sent.
        ShadowToast.reset();
        again.findViewById(R.id.BtSendSur).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof QuoteFragment);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void cancellingTheSurveyGoesBackToTheQuoteScreen() {
        open(R.id.nav_encuestas);
        // Cancelling the start dialog leaves the survey screen without creating a survey.
        ShadowDialog.getLatestDialog().findViewById(R.id.btCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof QuoteFragment);
    }

    @Test
    public void commissionsOfTheCurrentAndPreviousPeriod() throws Exception {
        View v = open(R.id.nav_comission).getView();
        assertTrue(Ui.waitFor(() -> ((ListView) v.findViewById(R.id.lvComi)).getAdapter() != null));
        YearMonth now = YearMonth.now();
        // The period label is year-month with the month padded to two digits, so month 3 prints as
        // 03.
        assertEquals(String.format("%d-%02d", now.getYear(), now.getMonthValue()), text(v, R.id.tvDPeriod));
        assertEquals("B/. 4,500.00", text(v, R.id.tvDTotalVenta));
        assertEquals("B/. 65.00", text(v, R.id.tvDTotalComi));
        assertEquals("23.50%", text(v, R.id.tvDMargenProm));

        v.findViewById(R.id.btPast).performClick();
        // The previous-period button loads other figures, and the wait ends only when its total
        // has replaced the current one.
        assertTrue(Ui.waitFor(() -> text(v, R.id.tvDTotalVenta).equals("B/. 3,000.00")));
        // minusMonths rolls January back to December of the year before, so the label matches
        // across years.
        YearMonth past = now.minusMonths(1);
        assertEquals(String.format("%d-%02d", past.getYear(), past.getMonthValue()), text(v, R.id.tvDPeriod));
        assertEquals("15.00%", text(v, R.id.tvDMargenProm));
    }

    @Test
    public void noCommissionsSaysSo() throws Exception {
        // Employee 1003 has no commissions for the current period.
        Ui.prefs().edit().putString("empleado", "1003").commit();
        View v = open(R.id.nav_comission).getView();
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("No hay datos aun para este periodo...", text(v, R.id.tvDPeriod));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.progBar).getVisibility());
        v.findViewById(R.id.btPast).performClick();
        // Going to the past period and back shows that returning to an empty period clears the
        // figures that were loaded.
        assertTrue(Ui.waitFor(() -> !text(v, R.id.tvDTotalVenta).isEmpty()));
        v.findViewById(R.id.btNow).performClick();
        assertTrue(Ui.waitFor(() -> text(v, R.id.tvDPeriod).startsWith("No hay datos")));
        assertEquals("", text(v, R.id.tvDTotalVenta));
        // The list keeps no adapter when there is no data.
        assertEquals(null, ((ListView) v.findViewById(R.id.lvComi)).getAdapter());
    }
}
