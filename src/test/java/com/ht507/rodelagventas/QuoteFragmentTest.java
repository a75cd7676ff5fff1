/*
 * Robolectric tests of the quote screen that the menu opens first: customer search, lookup and
 * creation, adding combos, editing and deleting lines, saving to the backend and exporting a PDF.
 * Each test starts the backend, resets the prefs so the screen begins with no loaded quote, then
 * opens the menu and keeps the quote fragment's root view in v, which every helper reads. Backend
 * answers end in toasts, dialogs or adapter changes on the main looper, so checks wait on those
 * through Ui.waitFor; some also query the backend directly over HTTP to confirm what it stored.
 */
package com.ht507.rodelagventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ht507.rodelagventas.classes.QuoteClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.SalesBackend;
import pdf.PdfDocumentStandIn;

/** The quote screen, the drawer's start destination, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class QuoteFragmentTest {
    private SalesBackend backend;
    private ActivityController<MenuActivity> controller;
    private View v;

    @Before
    public void start() throws Exception {
        backend = SalesBackend.start(0, 3001, 3003, 3006);
        // Empty idQuote and type give an empty quote screen; the loaded-quote test sets them again
        // before it opens the menu.
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").putString("port", String.valueOf(backend.port(0)))
                .putString("sucursal", "Central").putString("vendedor", "jperez").putString("vendedorNombre", "Juan Perez")
                .putString("idQuote", "").putString("type", "").commit();
    }

    @After
    public void stop() {
        if (controller != null) controller.close();
        backend.stop();
    }

    private void open() {
        controller = Ui.menu();
        // v is the root view of the fragment the menu shows at start, the quote screen.
        v = Ui.shown(controller.get()).getView();
    }

    private String text(int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Looks up a customer by exact id; it is done when the RUC/cédula field shows that id or a
     * newer toast appears, which is how an unknown id ends.
     */
    private void customer(String id) throws Exception {
        ((EditText) v.findViewById(R.id.etCusSearch)).setText(id);
        android.widget.Toast before = ShadowToast.getLatestToast();
        v.findViewById(R.id.btFindCusto).performClick();
        Ui.waitFor(() -> text(R.id.tvRucCedula).equals(id) || ShadowToast.getLatestToast() != before);
    }

    private ListView lines() {
        ListView lv = v.findViewById(R.id.lvQuote);
        // populateItems builds the row views so item clicks and child lookups work.
        shadowOf(lv).populateItems();
        return lv;
    }

    /**
     * Runs the action and returns the dialog it opened; comparing with the dialog that was latest
     * before avoids returning a stale one.
     */
    private Dialog newDialog(Runnable action) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Adds the first combo (a drill with two bits): its stock is checked off the main thread first. */
    private void addDrillCombo() throws Exception {
        Dialog combos = newDialog(() -> v.findViewById(R.id.btCombos).performClick());
        ListView lv = combos.findViewById(R.id.lvComboProds);
        // The combo list comes from the backend, so its adapter is awaited before counting.
        assertTrue(Ui.waitFor(() -> lv.getAdapter() != null));
        assertEquals(2, lv.getAdapter().getCount());
        shadowOf(lv).populateItems();
        // Tapping the first combo starts its stock check; the add button becomes visible only when
        // the check passes, and the list still holds both combos.
        shadowOf(lv).performItemClick(0);
        assertTrue(Ui.waitFor(() -> combos.findViewById(R.id.btAgregar).getVisibility() == View.VISIBLE));
        assertEquals(2, ((ListView) combos.findViewById(R.id.lvComboProds)).getAdapter().getCount());
        combos.findViewById(R.id.btAgregar).performClick();
    }

    private static String get(String url) throws Exception {
        // Reads a backend endpoint directly, bypassing the app, to see what it stored.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void customersAreSearchedPickedAndVerified() throws Exception {
        open();
        ((EditText) v.findViewById(R.id.etCusSearch)).setText("torres");
        // A partial name opens a picker dialog with one match; picking it fills the customer's
        // name and phone.
        Dialog found = newDialog(() -> v.findViewById(R.id.btBusCusto).performClick());
        ListView lv = found.findViewById(R.id.lvBusCusto);
        assertEquals(1, lv.getAdapter().getCount());
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(0);
        assertEquals("Ana Torres", text(R.id.tvNombreCliente));
        assertEquals("6600-3333", text(R.id.etTelefono));

        // More info fetches the credit data; the text is checked by prefix since more follows the
        // balance.
        v.findViewById(R.id.btMoreInfo).performClick();
        assertTrue(Ui.waitFor(() -> text(R.id.tvCCredito).startsWith("Límite: B/. 2500.00  Saldo: B/. 640.25")));

        // Exact-id lookups replace the current customer; an unknown id ends in a toast instead.
        customer("8-123-456");
        assertEquals("Ferretería El Sol", text(R.id.tvNombreCliente));
        customer("0-000-000");
        assertEquals("El cliente no existe", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.etCusSearch)).setText("nadie");
        v.findViewById(R.id.btBusCusto).performClick();
        // This toast arrives after the backend answers, so it is polled.
        assertTrue(Ui.waitFor(() -> "No se encontró ningún cliente".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aNewCustomerIsCreatedOnlyWithItsIdAndName() throws Exception {
        open();
        Dialog form = newDialog(() -> v.findViewById(R.id.btBusCreate).performClick());
        // Saving with no id sets an error on the id field and keeps the form open.
        form.findViewById(R.id.btCusSave).performClick();
        assertEquals("Obligatorio", ((EditText) form.findViewById(R.id.etID)).getError().toString());
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.etID)).setText("8-999-111");
        ((EditText) form.findViewById(R.id.etFirstName)).setText("Lucia");
        ((EditText) form.findViewById(R.id.etLastname)).setText("Pinto");
        form.findViewById(R.id.btCusSave).performClick();
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Cliente creado con éxito", ShadowToast.getTextOfLatestToast());
        customer("8-999-111");
        // The name shown for the new customer joins its first and last name.
        assertEquals("Lucia Pinto", text(R.id.tvNombreCliente));
    }

    @Test
    public void aComboIsAddedAsLinesWithItsTaxes() throws Exception {
        open();
        addDrillCombo();
        ListView lv = lines();
        // One combo adds two quote lines, and the second carries the combo id CMB-001.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("CMB-001", ((QuoteClass) lv.getAdapter().getItem(1)).getComboid());
        // 45.50 taxable and 2 x 6.00 exempt
        assertEquals("B/. 57.50", text(R.id.tvSubtotal));
        // 7 % of 45.50 is 3.185, shown as 3.19; the total is 57.50 + 3.19 = 60.69.
        assertEquals("B/. 3.19", text(R.id.tvItbms));
        assertEquals("B/. 60.69", text(R.id.tvTotales));

        Dialog combos = newDialog(() -> v.findViewById(R.id.btCombos).performClick());
        ListView list = combos.findViewById(R.id.lvComboProds);
        Ui.waitFor(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        // The second combo has no stock, so it is refused with a toast instead of showing the add
        // button.
        shadowOf(list).performItemClick(1);
        assertTrue(Ui.waitFor(() -> "Combo sin existencias".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void savingNeedsACustomerAndLinesThenPostsTheQuoteAndNotifies() throws Exception {
        open();
        // Both checks answer at once without a wait: first the customer, then the lines.
        v.findViewById(R.id.btSend).performClick();
        assertEquals("Debe seleccionar un cliente", ShadowToast.getTextOfLatestToast());
        customer("8-222-333");
        v.findViewById(R.id.btSend).performClick();
        assertEquals("Debe agregar productos a la cotización", ShadowToast.getTextOfLatestToast());

        addDrillCombo();
        v.findViewById(R.id.btSend).performClick();
        // The backend numbers the new quote 105, and both the title and the toast take that
        // number.
        assertTrue(Ui.waitFor(() -> text(R.id.tvQuoteTitle).equals("Cotización No. 105")));
        assertEquals("Cotización No. 105 enviada al cotizador", ShadowToast.getTextOfLatestToast());
        ListView lv = lines();
        // The second line's status becomes 2 only after the save is answered, so it is polled.
        assertTrue(Ui.waitFor(() -> ((QuoteClass) lv.getAdapter().getItem(1)).getStatus() == 2));
        String saved = get("http://127.0.0.1:3003/quote/getQuoteDetails?idQuote=105");
        // The stored details hold both product codes, and the pending list carries the quote's
        // 60.69 total.
        assertTrue(saved.contains("\"codigo\":\"TAL-100\"") && saved.contains("\"codigo\":\"BRO-010\""));
        assertTrue(get("http://127.0.0.1:3003/quote/getPendingQuotes?sucursal=Central&vendedor=jperez").contains("\"Total\":60.69"));

        // a save that does not reach the server says so
        backend.stop();
        // Reset so the wait can only be met by a toast from this click.
        ShadowToast.reset();
        v.findViewById(R.id.btSend).performClick();
        assertTrue(Ui.waitFor(() -> "Ocurrió un error, intente de nuevo".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    @Config(shadows = PdfDocumentStandIn.class)
    public void aLoadedQuoteHasLinesChangedAndDeletedThenIsUpdatedWithItsPdf() throws Exception {
        // A stored idQuote with type C makes the screen load quote 101 and its customer when the
        // menu opens.
        Ui.prefs().edit().putString("idQuote", "101").putString("idCustomer", "8-123-456").putString("type", "C").commit();
        open();
        ListView lv = v.findViewById(R.id.lvQuote);
        assertTrue(Ui.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2));
        assertEquals("Madera para terraza", text(R.id.etComment));
        assertEquals("Calle 50, Bella Vista", text(R.id.etAddress));
        shadowOf(lv).populateItems();

        Dialog line = newDialog(() -> shadowOf(lv).performItemClick(0));
        EditText quantity = line.findViewById(R.id.etPCant);
        // A lone "." is not a valid quantity, so the line dialog marks the field instead of
        // saving.
        quantity.setText(".");
        line.findViewById(R.id.btPAcept).performClick();
        assertEquals("Cantidad inválida", quantity.getError().toString());
        quantity.setText("3");
        line.findViewById(R.id.btPAcept).performClick();
        assertTrue(Ui.waitFor(() -> "Línea actualizada".equals(ShadowToast.getTextOfLatestToast())));
        // The edited line is stored with a total of 136.50, which leaves 12.00 for the other line
        // in the 148.50 subtotal.
        assertEquals("B/. 148.50", text(R.id.tvSubtotal));
        assertTrue(get("http://127.0.0.1:3003/quote/getQuoteDetails?idQuote=101").contains("\"total\":\"136.50\""));

        shadowOf(lines()).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btEliminar).performClick();
        // Deleting row 1 leaves only the edited line, so the subtotal drops to its 136.50.
        assertTrue(Ui.waitFor(() -> lv.getAdapter().getCount() == 1));
        assertEquals("B/. 136.50", text(R.id.tvSubtotal));

        v.findViewById(R.id.btSaveActive).performClick();
        assertTrue(Ui.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("PDF guardado en ")));
        // The toast carries the file's path after a fixed prefix, which is cut off to open the
        // file.
        File pdf = new File(ShadowToast.getTextOfLatestToast().substring("PDF guardado en ".length()));
        assertEquals("Cotizacion_101.pdf", pdf.getName());
        // ISO-8859-1 maps each byte to one char, so the binary PDF is read without loss and ó in
        // the string literal is matched as its single byte.
        String content = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF-") && content.contains("(Cotizaci\u00f3n No. 101") && content.contains("Ferreter"));
        // After saving the PDF the server holds 136.50 plus 7 % (9.555, rounded to 9.56), which
        // gives 146.06.
        assertTrue(get("http://127.0.0.1:3003/quote/getQuotePerStore?sucursal=Central&busqueda=101&solo=1").contains("\"Total\":146.06"));
        ShadowToast.reset();
        v.findViewById(R.id.btSaveActive).performClick();
        // A second save of the same quote also succeeds; the reset and shownToastCount make sure a
        // fresh toast is read.
        assertTrue(Ui.waitFor(() -> ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast().startsWith("PDF guardado en ")));
    }
}
