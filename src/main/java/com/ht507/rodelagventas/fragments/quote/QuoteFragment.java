/*
 * Builds and saves a sales quote. The seller picks or creates a customer, adds combo items as
 * lines, changes or deletes lines and saves, while the screen shows subtotal, ITBMS and total.
 * Views, dialogs, lines, totals and API objects sit in static fields so the static callbacks can
 * reach them; onCreateView sets and resets them, so it must run before any callback arrives. Every
 * change to the lines ends in MostrarLineas, which recomputes the totals and rebinds the list.
 * Saving picks PostQuote or PutQuote depending on whether a quote number is already known.
 */
package com.ht507.rodelagventas.fragments.quote;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.adapters.ComboItemAdapter;
import com.ht507.rodelagventas.adapters.ComboMasterAdapter;
import com.ht507.rodelagventas.adapters.CustomerAdapter;
import com.ht507.rodelagventas.adapters.QuoteAdapter;
import com.ht507.rodelagventas.api.ApiCallsCombos;
import com.ht507.rodelagventas.api.ApiCallsCustomers;
import com.ht507.rodelagventas.api.ApiCallsQuotes;
import com.ht507.rodelagventas.classes.ComboItemClass;
import com.ht507.rodelagventas.classes.ComboMasterClass;
import com.ht507.rodelagventas.classes.CreditClass;
import com.ht507.rodelagventas.classes.CustomerClass;
import com.ht507.rodelagventas.classes.QuoteClass;
import com.ht507.rodelagventas.classes.SysQuoteClass;
import com.ht507.rodelagventas.validators.ValidateComboQuantity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The quote screen (drawer entry nav_quote): the quote being built, its customer and its lines.
 * A quote handed over by ConsultaFragment ("C") or RecoverFragment ("R") through the preferences
 * idQuote, idCustomer and type is loaded when the view is created. The API classes answer through
 * the static methods below.
 */
public class QuoteFragment extends Fragment {

    // ITBMS, the sales tax applied to taxable lines
    static final double ITBMS = 0.07;

    //TextViews
    static TextView mTvQuoteTitle, mTvNombreCliente, mTvRucCedula, mTvCCredito, mTvSubtotal, mTvItbms, mTvTotales;

    //EditTexts
    static EditText mEtCusSearch, mEtTelefono, mEtAddress, mEtComment, mEtProdbusq;

    //Dialogs
    static Dialog customerDialog, comboDialog, lineDialog;

    //ListViews
    static ListView mLvQuote;

    //Lines of the quote and its totals
    static ArrayList<QuoteClass> aQuoteLines = new ArrayList<>();
    /**
     * Set only by MostrarLineas and rounded to cents there; Guardar sends them as they stand, so
     * they match the lines as of the last redraw.
     */
    static Double subTotal = 0.0, taxes = 0.0, total = 0.0;

    //Quote loaded from another screen, and its customer
    static SysQuoteClass quoteData;
    /**
     * The customer picked in this screen. ListaDePrecios prefers its price list over the loaded
     * quote's.
     */
    static CustomerClass customer;

    /**
     * Set in onCreateView. The static callbacks use it for adapters, dialogs and toasts, so it
     * points at the current activity only after the view is created.
     */
    static Context context;
    static SharedPreferences sharedPreferences;
    static ApiCallsQuotes apiCallsQuotes;
    static ApiCallsCustomers apiCallsCustomers;
    static ApiCallsCombos apiCallsCombos;

    //strings
    static String sSucursal, sIPAddress, sPortQuotes, sPortCustomers, sPortCombos, vendedor, vendedorNombre, idQuote, idCustomer, type;
    //number of the quote once saved from this screen
    static String sQuoteNo;

    /**
     * Reads branch, host, seller and the handed-over quote from preferences, binds the views,
     * resets the static state, wires the buttons and, when a quote id was handed over, starts
     * loading it.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote, container, false);
        context = getActivity();
        sharedPreferences = getActivity().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);
        apiCallsQuotes = new ApiCallsQuotes();

        mTvQuoteTitle = view.findViewById(R.id.tvQuoteTitle);
        mTvNombreCliente = view.findViewById(R.id.tvNombreCliente);
        mTvRucCedula = view.findViewById(R.id.tvRucCedula);
        mTvSubtotal = view.findViewById(R.id.tvSubtotal);
        mTvItbms = view.findViewById(R.id.tvItbms);
        mTvTotales = view.findViewById(R.id.tvTotales);
        mLvQuote = view.findViewById(R.id.lvQuote);
        mTvCCredito = view.findViewById(R.id.tvCCredito);
        mEtCusSearch = view.findViewById(R.id.etCusSearch);
        mEtTelefono = view.findViewById(R.id.etTelefono);
        mEtAddress = view.findViewById(R.id.etAddress);
        mEtComment = view.findViewById(R.id.etComment);
        mEtProdbusq = view.findViewById(R.id.etProdbusq);
        customerDialog = new Dialog(getActivity());
        comboDialog = new Dialog(getActivity());
        lineDialog = new Dialog(getActivity());
        apiCallsCustomers = new ApiCallsCustomers();
        apiCallsCombos = new ApiCallsCombos();

        sSucursal = sharedPreferences.getString("sucursal", "");
        sIPAddress = sharedPreferences.getString("ipaddr", "");
        vendedor = sharedPreferences.getString("vendedor", "");
        vendedorNombre = sharedPreferences.getString("vendedorNombre", "");
        idQuote = sharedPreferences.getString("idQuote", "");
        idCustomer = sharedPreferences.getString("idCustomer", "");
        type = sharedPreferences.getString("type", "");
        // Fixed ports: quotes and combos on 3003, customers on 3001.
        sPortQuotes = "3003";
        sPortCustomers = "3001";
        sPortCombos = "3003";

        // The static fields outlive the fragment, so they are cleared here. Without this, the
        // lines and number of an earlier quote would carry into a new one. MostrarLineas then
        // shows an empty list with zero totals.
        aQuoteLines = new ArrayList<>();
        quoteData = null;
        customer = null;
        sQuoteNo = null;
        MostrarLineas();

        view.findViewById(R.id.btBusCusto).setOnClickListener(v ->
                apiCallsCustomers.SearchForCustomers(mEtCusSearch.getText().toString(), context, sIPAddress, sPortCustomers));
        view.findViewById(R.id.btFindCusto).setOnClickListener(v ->
                apiCallsCustomers.VerifyCustomer(mEtCusSearch.getText().toString(), context, sIPAddress, sPortCustomers));
        view.findViewById(R.id.btMoreInfo).setOnClickListener(v ->
                apiCallsCustomers.CreditInfo(mTvRucCedula.getText().toString(), context, sIPAddress, sPortCustomers));
        view.findViewById(R.id.btBusCreate).setOnClickListener(v -> CrearCliente());
        view.findViewById(R.id.btCombos).setOnClickListener(v -> {
            String busqueda = mEtProdbusq.getText().toString();
            // An empty search text asks with mode "G"; any text asks with mode "P". The branch
            // goes as both store and warehouse.
            apiCallsCombos.SearchForCombos(ListaDePrecios(), sSucursal, sSucursal, busqueda, TextUtils.isEmpty(busqueda) ? "G" : "P",
                    context, sIPAddress, sPortCombos);
        });
        mLvQuote.setOnItemClickListener((parent, v, position, id) -> EditarLinea(position));
        // "N" saves the quote and sends it to the quoting user; "F" saves it and produces the PDF.
        view.findViewById(R.id.btSend).setOnClickListener(v -> Guardar("N"));
        view.findViewById(R.id.btSaveActive).setOnClickListener(v -> Guardar("F"));

        //A quote handed over by Consulta or Recover: its header first, then its lines
        if (!TextUtils.isEmpty(idQuote)) {
            mTvRucCedula.setText(idCustomer);
            // "C" searches quotes by id. "R" lists the seller's pending quotes, and
            // DatosDeCotizacion picks the one with the matching id. Any other type loads nothing
            // beyond the RUC just set.
            if (type.equals("C")) {
                apiCallsQuotes.SearchForQuotes("Q", sSucursal, idQuote, "0", context, sIPAddress, sPortQuotes);
            } else if (type.equals("R")) {
                apiCallsQuotes.SearchForPending("Q", sSucursal, vendedor, context, sIPAddress, sPortQuotes);
            }
        }
        return view;
    }

    /**
     * Header of the handed-over quote, found among the search results by its id. The lines are
     * asked for next, from the endpoint that matches where the quote came from.
     */
    public static void DatosDeCotizacion(ArrayList<SysQuoteClass> aQuotes, Context ctxt) {
        // The loop does not stop at a match, so the last matching quote wins. quoteData was set to
        // null in onCreateView, so no match leads to message 4.
        for (SysQuoteClass sqc : aQuotes) {
            if (sqc.getId().equals(idQuote)) quoteData = sqc;
        }
        if (quoteData == null) {
            Results(4, ctxt);
            return;
        }
        mTvQuoteTitle.setText("Cotización No. " + quoteData.getId());
        mTvNombreCliente.setText(quoteData.getCliente());
        mTvRucCedula.setText(quoteData.getRUC());
        mEtComment.setText(quoteData.getComentario());
        mEtAddress.setText(quoteData.getDelivery_Direccion());
        // A quote found by "C" fetches its lines by branch. One from the pending list fetches them
        // with its sendQuote value.
        if (type.equals("C")) {
            apiCallsQuotes.SearchForQuotesDetails("Q", idQuote, quoteData.getSucursal(), ctxt, sIPAddress, sPortQuotes);
        } else {
            apiCallsQuotes.SearchForPendingDetails("Q", idQuote, quoteData.getSendQuote(), ctxt, sIPAddress, sPortQuotes);
        }
    }

    public static void MostrarDetallesCotizacion(ArrayList<QuoteClass> aQuoteDetails, Context ctxt) {
        // The list is used as given, not copied, so later edits change the caller's list too.
        aQuoteLines = aQuoteDetails;
        MostrarLineas();
    }

    /** Binds the lines and recomputes the subtotal, the ITBMS of the taxable lines and the total. */
    static void MostrarLineas() {
        // Each line's total has its thousands commas removed, and an empty total counts as zero.
        // Lines marked "S" also add 7%. Example: a taxable "1,000.00" and an untaxed "50.00" give
        // subtotal 1050.00, ITBMS 70.00 and total 1120.00.
        subTotal = 0.0;
        taxes = 0.0;
        for (QuoteClass qc : aQuoteLines) {
            double lineTotal = TextUtils.isEmpty(qc.getTotal()) ? 0.0 : Double.valueOf(qc.getTotal().replace(",", ""));
            subTotal += lineTotal;
            if ("S".equalsIgnoreCase(qc.getTaxable())) taxes += lineTotal * ITBMS;
        }
        // Subtotal and ITBMS are rounded to cents before they are added, so the total always
        // equals the sum of the two figures shown.
        subTotal = Math.round(subTotal * 100) / 100.0;
        taxes = Math.round(taxes * 100) / 100.0;
        total = Math.round((subTotal + taxes) * 100) / 100.0;
        DecimalFormat df = new DecimalFormat("#,##0.00");
        mTvSubtotal.setText("B/. " + df.format(subTotal));
        mTvItbms.setText("B/. " + df.format(taxes));
        mTvTotales.setText("B/. " + df.format(total));
        // A new adapter each time, so the list shows the current contents of aQuoteLines.
        mLvQuote.setAdapter(new QuoteAdapter(context, R.layout.quote_details, aQuoteLines));
    }

    /**
     * Codes 0, 2, 4, 5, 6 and 8 have their own messages. Every other code, such as the 1 used in
     * this class, shows the generic error.
     */
    public static void Results(Integer result, Context ctxt) {
        String message;
        switch (result) {
            case 0: message = "Cliente creado con éxito"; break;
            case 2: message = "El cliente no existe"; break;
            case 4: message = "No se encontraron resultados"; break;
            case 5: message = "No se encontró ningún cliente"; break;
            case 6: message = "Línea actualizada"; break;
            case 8: message = "Error de conexión, verifique"; break;
            default: message = "Ocurrió un error, intente de nuevo"; break;
        }
        Toast.makeText(ctxt, message, Toast.LENGTH_LONG).show();
    }

    /** The answer for one saved line: status 2 with its server id, or 1 when it failed. */
    public static void NotificarLinea(int line, QuoteClass qc, Context ctxt) {
        // The index is checked because lines may have been removed before the answer arrives; the
        // update is then dropped, but the list is still redrawn.
        if (line < aQuoteLines.size()) {
            aQuoteLines.get(line).setStatus(qc.getStatus());
            aQuoteLines.get(line).setMysqlid(qc.getMysqlid());
        }
        MostrarLineas();
    }

    /** The server removed the line (all the lines of a combo are deleted one by one). */
    public static void confirmarEliminadoLinea(int line, Integer totalCombo, String lineId, Context ctxt) {
        // Lines are matched by server id rather than by the index passed in. Walking from the end
        // keeps the remaining indexes valid while lines are removed.
        for (int i = aQuoteLines.size() - 1; i >= 0; i--) {
            if (lineId.equals(aQuoteLines.get(i).getMysqlid())) aQuoteLines.remove(i);
        }
        MostrarLineas();
    }

    public static void NotificarCotizador(String quoteNo) {
        // Once sQuoteNo is set, a later Guardar takes the PutQuote branch instead of creating a
        // second quote.
        sQuoteNo = quoteNo;
        mTvQuoteTitle.setText("Cotización No. " + quoteNo);
        Toast.makeText(context, "Cotización No. " + quoteNo + " enviada al cotizador", Toast.LENGTH_LONG).show();
    }

    /** Writes the quote to Documents/Cotizacion_<quoteNo>.pdf in the app's files and says where. */
    public static void generarPDF(String warehouse, String quoteNo, String telefono, String address, Context ctxt) {
        // Like NotificarCotizador, this records the number so that saving again updates this
        // quote.
        sQuoteNo = quoteNo;
        mTvQuoteTitle.setText("Cotización No. " + quoteNo);
        PdfDocument document = new PdfDocument();
        // The page is 612 by 792 points, a US Letter page.
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(612, 792, 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        DecimalFormat df = new DecimalFormat("#,##0.00");
        // Text starts 40 points from the top and each line moves down 18. A new page starts once y
        // passes 752 (height minus 40), so a page holds 40 lines: the 40th is drawn at 742, and
        // the next would fall at 760.
        int y = 40;
        ArrayList<String> text = new ArrayList<>();
        text.add("Cotización No. " + quoteNo + "   Sucursal: " + sSucursal + "   Bodega: " + warehouse);
        text.add("Cliente: " + mTvNombreCliente.getText() + "   RUC/Cédula: " + mTvRucCedula.getText());
        text.add("Teléfono: " + telefono + "   Dirección de entrega: " + address);
        text.add("Vendedor: " + vendedorNombre);
        for (QuoteClass qc : aQuoteLines) {
            // Each item line shows quantity, code, description (the name when the description is
            // empty), unit price and line total, as stored.
            text.add(qc.getCant() + " x " + qc.getCodigo() + " " + (TextUtils.isEmpty(qc.getDescrip()) ? qc.getNombre() : qc.getDescrip())
                    + "   " + qc.getPrecio() + "   " + qc.getTotal());
        }
        text.add("Subtotal: B/. " + df.format(subTotal) + "   ITBMS: B/. " + df.format(taxes) + "   Total: B/. " + df.format(total));
        int pageNo = 1;
        for (String line : text) {
            if (y > page.getInfo().getPageHeight() - 40) {
                document.finishPage(page);
                page = document.startPage(new PdfDocument.PageInfo.Builder(612, 792, ++pageNo).create());
                canvas = page.getCanvas();
                y = 40;
            }
            canvas.drawText(line, 30, y, paint);
            y += 18;
        }
        document.finishPage(page);
        // The file goes to the app's own folder on external storage, so a PDF for the same number
        // replaces the earlier one.
        File file = new File(ctxt.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Cotizacion_" + quoteNo + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            Toast.makeText(ctxt, "PDF guardado en " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("PDF", String.valueOf(e));
            Results(1, ctxt);
        }
        // The document is closed whether or not the write worked; a failed write is logged and
        // shows the generic error.
        document.close();
    }

    /** Customers found by the search; tapping one makes it the quote's customer. */
    public static void MostrarClientes(ArrayList<CustomerClass> customers, Context ctxt) {
        // The one dialog is reused: each search sets a fresh layout and a new adapter on it.
        customerDialog.setContentView(R.layout.customer_search);
        ListView lvBusCusto = customerDialog.findViewById(R.id.lvBusCusto);
        lvBusCusto.setAdapter(new CustomerAdapter(ctxt, R.layout.customers, customers));
        lvBusCusto.setOnItemClickListener((parent, v, position, id) -> {
            MostrarCliente(customers.get(position));
            customerDialog.dismiss();
        });
        customerDialog.show();
    }

    public static void CustomerExist(ArrayList<CustomerClass> customers, Context ctxt) {
        // Only the first customer of the answer is used.
        MostrarCliente(customers.get(0));
    }

    static void MostrarCliente(CustomerClass c) {
        customer = c;
        // A company name is shown when present, otherwise first and last name. The credit text is
        // cleared because it belonged to the previous customer.
        mTvNombreCliente.setText(TextUtils.isEmpty(c.getEmpresa()) ? c.getNombre() + " " + c.getApellido() : c.getEmpresa());
        mTvRucCedula.setText(c.getRUC());
        mTvCCredito.setText("");
        // Phone and address are filled only when empty, so text the seller typed or the loaded
        // quote's address is kept.
        if (TextUtils.isEmpty(mEtTelefono.getText())) mEtTelefono.setText(c.getTelefono_1());
        if (TextUtils.isEmpty(mEtAddress.getText())) mEtAddress.setText(c.getDireccion());
    }

    public static void DatosCredito(ArrayList<CreditClass> credit) {
        // Only the first credit record is shown.
        CreditClass cc = credit.get(0);
        mTvCCredito.setText("Límite: B/. " + cc.getLimite_credito() + "  Saldo: B/. " + cc.getUltimo_saldo()
                + "  Pago mínimo: B/. " + cc.getPago_minimo() + "  Última transacción: " + cc.getFecha_ult_tran());
    }

    /** The customer form; it sends the fields CreateCustomer takes. */
    static void CrearCliente() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.create_customer);
        // A one-element array so the button lambdas can change it. "N" is the default, and "J" is
        // set by the other button.
        final String[] tipo = {"N"};
        dialog.findViewById(R.id.btNatural).setOnClickListener(v -> tipo[0] = "N");
        dialog.findViewById(R.id.btJuridica).setOnClickListener(v -> tipo[0] = "J");
        dialog.findViewById(R.id.btCusCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btCusSave).setOnClickListener(v -> {
            EditText etID = dialog.findViewById(R.id.etID);
            EditText etFirstName = dialog.findViewById(R.id.etFirstName);
            // ID and first name are required; both are marked at once when both are empty, and
            // nothing is sent.
            if (TextUtils.isEmpty(etID.getText()) || TextUtils.isEmpty(etFirstName.getText())) {
                if (TextUtils.isEmpty(etID.getText())) etID.setError("Obligatorio");
                if (TextUtils.isEmpty(etFirstName.getText())) etFirstName.setError("Obligatorio");
                return;
            }
            // The first argument is always "CONTADO". The dialog closes right after sending,
            // without waiting for the answer, which arrives through Results.
            apiCallsCustomers.CreateCustomer("CONTADO", Texto(dialog, R.id.etDV), Texto(dialog, R.id.etEmpresa), tipo[0],
                    etID.getText().toString(), etFirstName.getText().toString(), Texto(dialog, R.id.etLastname),
                    Texto(dialog, R.id.etPhone), Texto(dialog, R.id.etEmail), Texto(dialog, R.id.etAddress),
                    context, sIPAddress, sPortCustomers);
            dialog.dismiss();
        });
        dialog.show();
    }

    static String Texto(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Price list comes from the picked customer, then from the loaded quote, then falls back to
     * "1".
     */
    static String ListaDePrecios() {
        if (customer != null && !TextUtils.isEmpty(customer.getPrice_List())) return customer.getPrice_List();
        if (quoteData != null && !TextUtils.isEmpty(quoteData.getPrice_List())) return quoteData.getPrice_List();
        return "1";
    }

    /** Combos found for the branch and price list; tapping one checks its stock, off the main thread. */
    public static void MostrarMasterCombo(ArrayList<ComboMasterClass> combos, Context ctxt) {
        comboDialog.setContentView(R.layout.products_combos);
        ListView lvComboProds = comboDialog.findViewById(R.id.lvComboProds);
        lvComboProds.setAdapter(new ComboMasterAdapter(ctxt, R.layout.combo_master, combos, sSucursal));
        // setContentView inflates a fresh layout each time, so hiding Agregar here does not carry
        // over when MostrarItemsCombo fills the same dialog.
        comboDialog.findViewById(R.id.btAgregar).setVisibility(View.GONE);
        comboDialog.findViewById(R.id.btCClose).setOnClickListener(v -> comboDialog.dismiss());
        lvComboProds.setOnItemClickListener((parent, v, position, id) -> {
            ComboMasterClass combo = combos.get(position);
            // A combo whose warehouse is "NA" takes its products from the seller's branch.
            String almacen = "NA".equals(combo.getWareHouse()) ? sSucursal : combo.getWareHouse();
            // getComboQuantity returns its result directly, so it runs on a plain thread. The
            // Handler brings the result back to the main thread, where toasts and further requests
            // are made.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                ValidateComboQuantity quantity = apiCallsCombos.getComboQuantity(ListaDePrecios(), sSucursal, combo.getItemLookupCode(), sIPAddress, sPortCombos);
                main.post(() -> {
                    // No answer shows the generic error, and stock above zero asks for the combo's
                    // products. The two listed server messages are shown as they come; any other
                    // case is reported as a combo without stock.
                    if (quantity == null) {
                        Results(1, ctxt);
                    } else if (quantity.getQuantity() > 0) {
                        apiCallsCombos.SearchForCombosProducts(ListaDePrecios(), almacen, combo.getItemLookupCode(), combo.getItemLookupCode(),
                                position, ctxt, sIPAddress, sPortCombos);
                    } else if (quantity.getErrorMessage().equals("No se encontraron combos") || quantity.getErrorMessage().equals("Error en la conexión")) {
                        Toast.makeText(ctxt, quantity.getErrorMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ctxt, "Combo sin existencias", Toast.LENGTH_LONG).show();
                    }
                });
            }).start();
        });
        comboDialog.show();
    }

    /** The items of one combo; Agregar adds each as a line of the quote. */
    public static void MostrarItemsCombo(String familiaPadre, Integer indice, ArrayList<ComboItemClass> items, Context ctxt) {
        comboDialog.setContentView(R.layout.products_combos);
        ListView lvComboProds = comboDialog.findViewById(R.id.lvComboProds);
        lvComboProds.setAdapter(new ComboItemAdapter(ctxt, R.layout.products_combo_detalles, items));
        comboDialog.findViewById(R.id.btCClose).setOnClickListener(v -> comboDialog.dismiss());
        comboDialog.findViewById(R.id.btAgregar).setOnClickListener(v -> {
            for (ComboItemClass item : items) {
                // Line total is base price without commas times quantity, written with Locale.US
                // so MostrarLineas can parse it back. Example: "1,250.50" times 2 gives "2501.00".
                // The combo's parent family goes with every item.
                double precio = Double.valueOf(item.getBase_Price().replace(",", ""));
                aQuoteLines.add(new QuoteClass(item.getDescription(), item.getNombre(), item.getItemLookupCode(), item.getBase_Price(),
                        String.valueOf(item.getCantidad()), String.format(Locale.US, "%.2f", precio * item.getCantidad()), item.getTaxID(),
                        "", "", String.valueOf(item.getInStock()), item.getItemType(), item.getWareHouse(), item.getCategory(),
                        item.getMarca(), 0, "", familiaPadre, true, item.getId()));
            }
            MostrarLineas();
            comboDialog.dismiss();
        });
        comboDialog.show();
    }

    static boolean Guardada(QuoteClass qc) {
        // A line counts as saved only with status 2 and a server id that is neither empty nor "0".
        // Only such lines are updated or deleted on the server.
        return qc.getStatus() != null && qc.getStatus() == 2 && !TextUtils.isEmpty(qc.getMysqlid()) && !qc.getMysqlid().equals("0");
    }

    /** Changes the quantity of a line or deletes it (with the rest of its combo); saved lines go to the server. */
    static void EditarLinea(int position) {
        QuoteClass qc = aQuoteLines.get(position);
        lineDialog.setContentView(R.layout.preguntar_cantidad);
        EditText etPCant = lineDialog.findViewById(R.id.etPCant);
        etPCant.setText(qc.getCant());
        lineDialog.findViewById(R.id.btPCan).setOnClickListener(v -> lineDialog.dismiss());
        lineDialog.findViewById(R.id.btPAcept).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPCant.getText())) {
                etPCant.setError("Obligatorio");
                return;
            }
            double cant;
            try {
                // Decimal quantities such as 2.5 are accepted; text that is not a number is
                // marked, and the dialog stays open.
                cant = Double.valueOf(etPCant.getText().toString());
            } catch (NumberFormatException e) {
                etPCant.setError("Cantidad inválida");
                return;
            }
            qc.setCant(etPCant.getText().toString());
            // The quantity is kept as typed, and the total becomes quantity times price without
            // commas. Example: 3 times "12.50" gives "37.50".
            qc.setTotal(String.format(Locale.US, "%.2f", cant * Double.valueOf(qc.getPrecio().replace(",", ""))));
            // Unsaved lines change only on screen. A saved line is also sent to the server, and
            // its delivery type defaults to "ENTREGA EN TIENDA" when empty.
            if (Guardada(qc)) {
                apiCallsQuotes.PutQuoteDetails(position, qc.getMysqlid(), qc.getCodigo(), qc.getDescrip(), qc.getNombre(), qc.getCant(),
                        qc.getPrecio(), qc.getTaxable(), qc.getTotal(), qc.getWarehouse(),
                        TextUtils.isEmpty(qc.getTipoEntrega()) ? "ENTREGA EN TIENDA" : qc.getTipoEntrega(), qc.getCategory(), qc.getMarca(),
                        qc.getDispo(), qc.getItemType(), qc.getComboid(), qc.getCombo(), qc.getID(), context, sIPAddress, sPortQuotes);
            }
            MostrarLineas();
            lineDialog.dismiss();
        });
        lineDialog.findViewById(R.id.btEliminar).setOnClickListener(v -> {
            ArrayList<QuoteClass> borrar = new ArrayList<>();
            for (QuoteClass line : aQuoteLines) {
                // The line itself, plus every line sharing its non-empty combo id, so a combo is
                // deleted as a whole.
                if (line == qc || (!TextUtils.isEmpty(qc.getComboid()) && qc.getComboid().equals(line.getComboid()))) borrar.add(line);
            }
            for (QuoteClass line : borrar) {
                // The lines to delete are gathered first so that removing them does not disturb
                // the scan of aQuoteLines. Saved lines stay until confirmarEliminadoLinea reports
                // them gone; unsaved ones are removed at once.
                if (Guardada(line)) {
                    apiCallsQuotes.deleteQuoteDetails(aQuoteLines.indexOf(line), line.getMysqlid(), borrar.size(), context, sIPAddress, sPortQuotes);
                } else {
                    aQuoteLines.remove(line);
                }
            }
            MostrarLineas();
            lineDialog.dismiss();
        });
        lineDialog.show();
    }

    /**
     * Saves the quote: a new one with PostQuote (its lines follow, then the notice to the quoting
     * user for "N" or the PDF for "F"), one already saved or loaded with PutQuote.
     */
    static void Guardar(String modo) {
        // A quote needs a customer RUC on screen and at least one line; otherwise only a toast is
        // shown.
        String cliente = mTvRucCedula.getText().toString();
        if (TextUtils.isEmpty(cliente)) {
            Toast.makeText(context, "Debe seleccionar un cliente", Toast.LENGTH_LONG).show();
            return;
        }
        if (aQuoteLines.isEmpty()) {
            Toast.makeText(context, "Debe agregar productos a la cotización", Toast.LENGTH_LONG).show();
            return;
        }
        String comentario = mEtComment.getText().toString();
        String direccion = mEtAddress.getText().toString();
        String telefono = mEtTelefono.getText().toString();
        // A loaded quote's id takes precedence, so a quote handed over by another screen is always
        // updated, never posted again.
        if (quoteData != null) sQuoteNo = quoteData.getId();
        if (sQuoteNo == null) {
            // A new quote starts as "PENDIENTE", with the branch as both branch and warehouse; the
            // mode decides what follows its saving.
            apiCallsQuotes.PostQuote(cliente, sSucursal, subTotal, taxes, total, vendedor, "PENDIENTE", comentario, sSucursal, "0",
                    vendedorNombre, direccion, modo, telefono, aQuoteLines, context, sIPAddress, sPortQuotes);
        } else {
            // For a quote first saved in this screen there is no quoteData, so branch, "PENDIENTE"
            // and "0" fill in for its warehouse, status, branch and quota.
            apiCallsQuotes.PutQuote(sQuoteNo, cliente, quoteData != null ? quoteData.getWareHouse() : sSucursal, subTotal, taxes, total,
                    vendedor, quoteData != null ? quoteData.getStatus() : "PENDIENTE", comentario,
                    quoteData != null ? quoteData.getSucursal() : sSucursal, quoteData != null ? String.valueOf(quoteData.getQuota()) : "0",
                    vendedorNombre, direccion, telefono, aQuoteLines, context, sIPAddress, sPortQuotes);
        }
    }
}
