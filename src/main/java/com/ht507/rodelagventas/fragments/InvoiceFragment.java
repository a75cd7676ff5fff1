/*
 * Shows the signed-in seller's invoices in a list with a live text filter, and opens dialogs with
 * invoice details, customer name and quote products. onCreateView builds the views, reads the
 * server host and seller from shared preferences and requests the invoice list with
 * getInvoceDetails. The static methods are the way back in: showInvoices fills the list,
 * showCustomerName completes the detail dialog, and MostrarDetalles shows the products. Everything
 * goes through static fields set by the latest onCreateView, so those methods only work after a
 * view has been created.
 */
package com.ht507.rodelagventas.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.adapters.FacturaAdapter;
import com.ht507.rodelagventas.adapters.MensajesAdapter;
import com.ht507.rodelagventas.adapters.QuoteAdapter;
import com.ht507.rodelagventas.api.ApiCallsCustomers;
import com.ht507.rodelagventas.api.ApiCallsInvoces;
import com.ht507.rodelagventas.api.ApiCallsQuotes;
import com.ht507.rodelagventas.classes.FacturacionResult;
import com.ht507.rodelagventas.classes.QuoteClass;

import java.util.ArrayList;

/**
 * The views, dialogs and lists are static so the static show methods can reach them without a
 * fragment instance; each onCreateView overwrites them with the new view's objects.
 */
public class InvoiceFragment extends Fragment {

    //ListViews
    static ListView mLvFacturas;

    //ProgressBars
    static ProgressBar mProgBarInv;

    //Buttons
    static Button mBtInvRefresh;

    //Dialogs
    static Dialog invoiceDetailsDialog;
    /**
     * Opened by MostrarDetalles to list an invoiced quote's products on top of
     * invoiceDetailsDialog.
     */
    static Dialog quoteDetailsDialog;
    static Dialog spareDialog;

    //EditTexts
    EditText mEtInvFilter;

    //ImageViews
    ImageView mIvInvClear;

    //ArrayLists
    static ArrayList<FacturacionResult.FacturacionIntermediaBusqueda> aFacturas;

    //Strings
    static String vendedor;
    /**
     * The host comes from preferences, while the two ports below are set to fixed values in
     * onCreateView; both are passed together to the customer and quote calls.
     */
    static String sIPAddress;
    static String sPortQuotes;
    static String sPortCustomers;

    //SharedPreferences
    static SharedPreferences sharedPreferences;

    //ApiCalls
    static ApiCallsInvoces apiCallsInvoces;
    static ApiCallsCustomers apiCallsCustomers;
    static ApiCallsQuotes apiCallsQuotes;

    //Views
    static View view;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invoice, container, false);

        //SharedPreferences
        sharedPreferences = getActivity().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);

        //ListViews
        mLvFacturas = view.findViewById(R.id.lvFacturas);

        //ProgressBars
        mProgBarInv = view.findViewById(R.id.progBarInv);

        //Buttons
        mBtInvRefresh = view.findViewById(R.id.btInvRefresh);

        //ImageViews
        mIvInvClear = view.findViewById(R.id.ivInvClear);

        //EditTexts
        mEtInvFilter = view.findViewById(R.id.etInvFilter);

        //Dialogs
        invoiceDetailsDialog = new Dialog(getContext());
        // The dialogs are created once per view with this fragment's context and then reused; each
        // show method calls setContentView again before showing.
        quoteDetailsDialog = new Dialog(getContext());
        spareDialog = new Dialog(getContext());

        //ApiCalls
        apiCallsInvoces = new ApiCallsInvoces();
        apiCallsCustomers = new ApiCallsCustomers();
        apiCallsQuotes = new ApiCallsQuotes();

        //ArrayList
        aFacturas = new ArrayList<>();

        // Missing keys give empty strings. The seller value is the argument for every invoice list
        // request made here.
        try {

            //Reading stored preferences
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPortCustomers = "3001";
            sPortQuotes = "3003";
            vendedor = sharedPreferences.getString("vendedor", "");

        } catch (Exception e) { e.printStackTrace(); }

        // Disables the button and shows the progress bar so the refresh can't be started twice;
        // showInvoices undoes both when the list arrives. Clearing the filter fires the
        // TextWatcher, which redraws the current list unfiltered until the new one replaces it.
        mBtInvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Progressbar is activated and button and filter EditText are reset
                mProgBarInv.setVisibility(View.VISIBLE);
                mBtInvRefresh.setEnabled(false);
                mEtInvFilter.setText("");

                //We call apiCalls to get the invoice details
                apiCallsInvoces.getInvoceDetails(vendedor, getContext());

            }
        });

        mIvInvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Filter EditText is clean
                mEtInvFilter.setText("");

            }
        });

        //TextWatcher filters aFacturas by quote ID or customer whenever the EditText changes.
        //With an empty filter, all invoices are shown again

        TextWatcher filterTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int sStart, int before, int count) {

                // Each change rebuilds the shown list from aFacturas. Filtering works on a copy,
                // so deleting characters widens the result again.
                String sValue = String.valueOf(s);

                // Nothing happens until invoices are loaded, so typing before the first load
                // leaves the list as it is.
                if (aFacturas.size() > 0) {

                    ArrayList<FacturacionResult.FacturacionIntermediaBusqueda> aF = new ArrayList<>();

                    if (sValue.length() > 0) {

                        //Filtering through the ArrayList
                        for (FacturacionResult.FacturacionIntermediaBusqueda item: aFacturas) {

                            // The match is a case-sensitive substring test on either field; for
                            // example, typing 12 keeps an invoice whose cotizacionID is A120 or
                            // whose cliente contains 12.
                            if (item.cotizacionID.contains(sValue) || item.cotizacion.cliente.contains(sValue)) {
                                aF.add(item);
                            }

                        }

                    } else {

                        aF.clear();

                        //If the EditText is clean, the aF ArrayList will contain ALL items
                        for (FacturacionResult.FacturacionIntermediaBusqueda item: aFacturas) {

                            aF.add(item);

                        }
                    }

                    // A fresh adapter over the filtered copy is set on every change; aFacturas
                    // itself is never reduced.
                    FacturaAdapter customAdapter = new FacturaAdapter(getContext(), R.layout.facturas_detalles, aF);
                    mLvFacturas.setAdapter(customAdapter);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {}

        };

        mEtInvFilter.addTextChangedListener(filterTextWatcher);

        // The quote ID shown in the tapped row is the key. Every loaded record with that
        // cotizacionID is collected, since the loop lets several records share one ID.
        mLvFacturas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tvElconixID = view.findViewById(R.id.tvElconixID);
                TextView tvTotal = view.findViewById(R.id.tvInvTotal);

                String sQuoteID = tvElconixID.getText().toString();
                String sQuoteTotal = tvTotal.getText().toString();

                ArrayList<FacturacionResult.FacturacionIntermediaBusqueda> aFQuote = new ArrayList<>();
                ArrayList<FacturacionResult.Mensajes> aMsjs = new ArrayList<>();

                String sFecha = "";
                String sSucursal = "";
                String sCliente = "";
                String sAppID = "";

                for (FacturacionResult.FacturacionIntermediaBusqueda factura: aFacturas) {

                    // When several records match, the header fields come from the last match,
                    // because each match overwrites them.
                    if (factura.cotizacionID.equals(sQuoteID)) {

                        sFecha = factura.fechaCreacion;
                        sSucursal = factura.cotizacion.sucursal;
                        sCliente = factura.cotizacion.cliente;
                        sAppID = String.valueOf(factura.appID);

                        aFQuote.add(factura);

                    }

                }

                // The messages of all matching records are joined in list order; for example, two
                // matches with 2 and 3 messages give the dialog 5 messages.
                for (FacturacionResult.FacturacionIntermediaBusqueda factura: aFQuote) {

                    for (FacturacionResult.Mensajes mensaje: factura.mensajes) {

                        aMsjs.add(mensaje);

                    }
                }

                // The total is the text shown in the tapped row, not a value read from the
                // records.
                showInvoicesDetails(aMsjs, sQuoteID, sFecha, sSucursal, sCliente, sQuoteTotal, sAppID, getContext());

            }
        });

        // The first load starts as soon as the view is built, with the seller read above.
        apiCallsInvoces.getInvoceDetails(vendedor, getContext());

        return view;

    }

    /**
     * Replaces the stored list that the filter and the item click read, then shows the new results
     * unfiltered and restores the refresh controls that the refresh click changed.
     */
    public static void showInvoices(ArrayList<FacturacionResult.FacturacionIntermediaBusqueda> facturActive, Context ctxt) {

        aFacturas.clear();

        for (FacturacionResult.FacturacionIntermediaBusqueda factura: facturActive) {

            //Filling in aFacturas array with the intermedia collection results
            aFacturas.add(factura);

        }

        FacturaAdapter facturaArrayAdapter = new FacturaAdapter(ctxt, R.layout.facturas_detalles, facturActive);
        mLvFacturas.setAdapter(facturaArrayAdapter);

        mBtInvRefresh.setEnabled(true);
        mProgBarInv.setVisibility(View.GONE);

    }

    /**
     * Fills the full-screen, non-cancelable detail dialog with header values and messages, then
     * requests the customer's information; showCustomerName later swaps the cliente text for the
     * name.
     */
    @SuppressLint("SetTextI18n")
    public static void showInvoicesDetails(ArrayList<FacturacionResult.Mensajes> alMensajes,
                                           String quoteID, String fechaCreate, String sucursal,
                                           String cliente, String total, String appID,
                                           Context ctxt) {

        invoiceDetailsDialog.setContentView(R.layout.factura_info);
        invoiceDetailsDialog.setCancelable(false);

        Window window = invoiceDetailsDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        Button btFIClose = invoiceDetailsDialog.findViewById(R.id.btFIClose);
        Button btFIViewProducts = invoiceDetailsDialog.findViewById(R.id.btFIViewProducts);

        ListView lvFinfoMensajes = invoiceDetailsDialog.findViewById(R.id.lvMensajes);

        TextView tvId = invoiceDetailsDialog.findViewById(R.id.tvCotizacionID);
        TextView tvFecha = invoiceDetailsDialog.findViewById(R.id.tvFechaValue);
        TextView tvSucursal = invoiceDetailsDialog.findViewById(R.id.tvSucursalValue);
        TextView tvCliente = invoiceDetailsDialog.findViewById(R.id.tvClienteValue);
        TextView tvTotal = invoiceDetailsDialog.findViewById(R.id.tvTotalValue);

        ProgressBar progBarClient = invoiceDetailsDialog.findViewById(R.id.progBarClient);
        ProgressBar progBar = invoiceDetailsDialog.findViewById(R.id.progBarProds);
        // The products progress bar stays hidden until View Products is pressed.
        progBar.setVisibility(View.INVISIBLE);

        tvId.setText(quoteID);
        tvFecha.setText(fechaCreate);
        tvSucursal.setText(sucursal);
        tvCliente.setText(cliente);
        tvTotal.setText(total);

        MensajesAdapter mensajesArrayAdapter = new MensajesAdapter(ctxt, R.layout.mensajes_detalles, alMensajes);
        lvFinfoMensajes.setAdapter(mensajesArrayAdapter);

        btFIViewProducts.setOnClickListener(v -> {

            progBar.setVisibility(View.VISIBLE);
            apiCallsQuotes.SearchForQuotesDetails("I", quoteID, sucursal, ctxt, sIPAddress, sPortQuotes);

        });

        btFIClose.setOnClickListener(v -> invoiceDetailsDialog.dismiss());

        invoiceDetailsDialog.show();

        // The request is made after show(), so the dialog is already open when showCustomerName
        // checks isShowing.
        apiCallsCustomers.customerInfo(cliente, ctxt, sIPAddress, sPortCustomers);

    }

    /**
     * Updates only while the detail dialog is open; a name that arrives after the dialog was
     * closed is dropped.
     */
    public static void showCustomerName(String customerName) {

        if (invoiceDetailsDialog.isShowing()) {

            TextView tvCliente = invoiceDetailsDialog.findViewById(R.id.tvClienteValue);
            ProgressBar progBarClient = invoiceDetailsDialog.findViewById(R.id.progBarClient);

            tvCliente.setText(customerName);
            progBarClient.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Shows the products of the open invoice's quote in the consulta dialog layout. The
     * add-to-quoter button is hidden here, so the dialog is read-only.
     */
    public static void MostrarDetalles(ArrayList<QuoteClass> aQuoteDetails, Context ctxt) {

        quoteDetailsDialog.setContentView(R.layout.consulta_dialog);

        //What defines Dialog size is the Window, so that's the element we should work with
        Window window = quoteDetailsDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        ListView lvHistoryDetails = quoteDetailsDialog.findViewById(R.id.lvHistoryDetails);
        Button btOK = quoteDetailsDialog.findViewById(R.id.btOK);
        Button btAgregarCotizador = quoteDetailsDialog.findViewById(R.id.btAgregarCotizador);

        QuoteAdapter quoteArrayAdapter = new QuoteAdapter(ctxt, R.layout.quote_details, aQuoteDetails);
        lvHistoryDetails.setAdapter(quoteArrayAdapter);

        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quoteDetailsDialog.dismiss();
            }
        });

        //This button stays hidden and does nothing in this dialog

        btAgregarCotizador.setVisibility(View.INVISIBLE);

        btAgregarCotizador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        quoteDetailsDialog.show();

        // Ends the loading state that the View Products button started on the invoice dialog.
        if (invoiceDetailsDialog.isShowing()) { ProgressBar progBar = invoiceDetailsDialog.findViewById(R.id.progBarProds); progBar.setVisibility(View.INVISIBLE); }

    }

}
