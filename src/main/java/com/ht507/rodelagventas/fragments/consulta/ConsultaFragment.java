/*
 * Searches quotes by branch, search text and a branch-only flag, and lets the user open a quote's
 * products and load it into the quoter. onCreateView reads the connection and user values from
 * shared preferences, clears the quote hand-off keys and runs a first search. The static methods
 * take the search outcomes: MostrarCotizaciones fills the list, SinResultados and SinProductos
 * show a warning, and MostrarDetalles shows the products. A row tap stores the quote and customer
 * IDs in static fields. The add button in the details dialog then writes them to preferences and
 * replaces the screen with a new QuoteFragment.
 */
package com.ht507.rodelagventas.fragments.consulta;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.adapters.QuoteAdapter;
import com.ht507.rodelagventas.adapters.SysQuoteAdapter;
import com.ht507.rodelagventas.api.ApiCallsQuotes;
import com.ht507.rodelagventas.classes.QuoteClass;
import com.ht507.rodelagventas.classes.SysQuoteClass;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;

import java.util.ArrayList;

public class ConsultaFragment extends Fragment {

    private ConsultaViewModel consultaViewModel;

    //EditTexts
    EditText mEtHSear;

    //Buttons
    Button mBtHSear;

    //ImageViews
    ImageView mIvClear;

    //ListViews
    static ListView mLvHis;

    //ProgressBars
    static ProgressBar progressBar;

    //Dialogs
    static Dialog quoteDetailsDialog;
    static Dialog warningDialog;

    //CheckBox
    CheckBox mCbSucursalOnly;

    //ArrayLists
    static ArrayList<QuoteClass> aQCArray;

    //SharedPreferences
    static SharedPreferences sharedPreferences;

    //ApiCalls
    ApiCallsQuotes apiCallsQuotes;

    //FragmentManager
    static FragmentManager fragmentManager;

    //strings
    static String sSucursal;
    static String sBusqueda;
    static String sIPAddress;
    static String sPort;
    static String sPortQuotes;
    static String empleado;
    static String vendedor;
    static String vendedorNombre;
    String solo;

    //Strings to be sent to SharedPreferences
    static String DocType;
    static String Clase;
    /**
     * Set from the tapped row in the item click listener and written to preferences by the add
     * button in MostrarDetalles, so a row must be tapped before that dialog can hand them over.
     */
    static String idQuote;
    static String idCustomer;
    static String account;
    static String tipoCliente;
    static String name;
    static String address;
    static String phone;
    static String email;
    static String direccionEntrega;
    static String quoteStatus;
    static String quoteComments;
    static String priceList;
    static String cuota;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        consultaViewModel =
                ViewModelProviders.of(this).get(ConsultaViewModel.class);

        View view = inflater.inflate(R.layout.fragment_historical, container, false);

        //SharedPreferences
        sharedPreferences = getActivity().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);

        //Initialize controls
        mEtHSear = view.findViewById(R.id.etHSear);
        mBtHSear = view.findViewById(R.id.btHSear);
        mIvClear = view.findViewById(R.id.ivClear);
        mLvHis = view.findViewById(R.id.lvHis);
        progressBar = view.findViewById(R.id.progBar);
        mCbSucursalOnly = view.findViewById(R.id.cbSucursalOnly);

        //ApiCalls
        apiCallsQuotes = new ApiCallsQuotes();

        //Dialogs
        quoteDetailsDialog = new Dialog(getActivity());
        warningDialog = new Dialog(getActivity());

        //ArrayList
        aQCArray = new ArrayList<>();

        //FragmentManager
        fragmentManager = getFragmentManager();

        // Missing keys give empty strings, and any exception is ignored, so the values set before
        // the failure are kept.
        try {

            //Reading stored preferences
            sSucursal = sharedPreferences.getString("sucursal", "");
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPort = sharedPreferences.getString("port", "");
            vendedor = sharedPreferences.getString("vendedor", "");
            vendedorNombre = sharedPreferences.getString("vendedorNombre", "");
            empleado = sharedPreferences.getString("empleado", "");
            sPortQuotes = "3003";

            //SP reset
            sharedPreferences.edit().putString("idQuote", "").apply();
            // The three hand-off keys are cleared each time the view is built, so they are empty
            // unless the add button writes them later.
            sharedPreferences.edit().putString("idCustomer", "").apply();
            sharedPreferences.edit().putString("type", "").apply();

        } catch (Exception e) { }

        //Fallback server address when none is stored
        if (TextUtils.isEmpty(sIPAddress)) { sIPAddress = "192.168.1.107"; sPort = "3000"; }

        // The first search uses whatever text the newly inflated EditText holds.
        sBusqueda = mEtHSear.getText().toString();

        progressBar.setVisibility(View.VISIBLE);

        // The branch-only flag is sent as the string 1 when checked and 0 otherwise.
        if (mCbSucursalOnly.isChecked()) { solo = "1"; } else { solo = "0"; }
        apiCallsQuotes.SearchForQuotes("C", sSucursal, sBusqueda, solo, getContext(), sIPAddress, sPortQuotes);

        // A row tap asks for that quote's details using the branch text shown in the row, not the
        // user's stored branch.
        mLvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //When an item from the ListView is clicked, its contents go to string variables and
                //the quote details are requested

                TextView tvID = view.findViewById(R.id.tvID);
                TextView tvRUC = view.findViewById(R.id.tvRUC);
                TextView tvSucursal = view.findViewById(R.id.tvSucursal);

                idQuote = tvID.getText().toString();
                idCustomer = tvRUC.getText().toString();
                String sDanec = tvSucursal.getText().toString();

                Log.e("ID", idQuote);

                apiCallsQuotes.SearchForQuotesDetails("C", idQuote, sDanec, getContext(), sIPAddress, sPortQuotes);

            }
        });

        // Toggling re-runs the search only while the search box is empty. With text present, the
        // new scope waits for the next Search press.
        mCbSucursalOnly.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) { solo = "1"; } else { solo = "0"; }

            sBusqueda = mEtHSear.getText().toString();

            if (TextUtils.isEmpty(sBusqueda)) {

                progressBar.setVisibility(View.VISIBLE);
                apiCallsQuotes.SearchForQuotes("C", sSucursal, sBusqueda, solo, getContext(), sIPAddress, sPortQuotes);

            }

        });

        mBtHSear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sBusqueda = mEtHSear.getText().toString();

                if (mCbSucursalOnly.isChecked()) { solo = "1"; } else { solo = "0"; }

                progressBar.setVisibility(View.VISIBLE);
                apiCallsQuotes.SearchForQuotes("C", sSucursal, sBusqueda, solo, getContext(), sIPAddress, sPortQuotes);

            }
        });

        // Clearing the text does not start a new search.
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mEtHSear.setText("");

            }
        });

        return view;

    }

    /**
     * Empties the list and stops the progress bar before showing the warning, so stale results
     * from an earlier search are not left on screen.
     */
    public static void SinResultados() {

        //No results from the API response to the search

        mLvHis.setAdapter(null);
        progressBar.setVisibility(View.INVISIBLE);

        // warningDialog is shared with SinProductos; setContentView rebuilds its layout each time,
        // so the OK handler is bound again on every call.
        warningDialog.setContentView(R.layout.warning);

        Button btWOk = warningDialog.findViewById(R.id.btWOk);
        TextView tvWDescrip = warningDialog.findViewById(R.id.tvWDescrip);

        tvWDescrip.setText("No existe ninguna cotizaci\u00f3n con este criterio de b\u00fasqueda");

        btWOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                warningDialog.dismiss();

            }
        });

        warningDialog.show();

    }

    /**
     * Unlike SinResultados, this leaves the quote list as it is and only stops the progress bar.
     */
    public static void SinProductos() {

        //The quote has no products registered

        progressBar.setVisibility(View.INVISIBLE);

        warningDialog.setContentView(R.layout.warning);

        Button btWOk = warningDialog.findViewById(R.id.btWOk);
        TextView tvWDescrip = warningDialog.findViewById(R.id.tvWDescrip);

        tvWDescrip.setText("No hay productos registrados en esta cotizaci\u00f3n");

        btWOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                warningDialog.dismiss();

            }
        });

        warningDialog.show();

    }

    /**
     * Ends a search: the adapter shows aQuoteArray and the progress bar started by the search is
     * hidden.
     */
    public static void MostrarCotizaciones(ArrayList<SysQuoteClass> aQuoteArray, Context ctxt) {

        //With an API response, the ListView is filled out with the info from aQuoteArray

        SysQuoteAdapter sysquoteArrayAdapter = new SysQuoteAdapter(ctxt, R.layout.consulta_detalle, aQuoteArray);
        mLvHis.setAdapter(sysquoteArrayAdapter);
        progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * aQCArray points to the same list the dialog shows, not to a copy.
     */
    public static void MostrarDetalles(ArrayList<QuoteClass> aQuoteDetails, Context ctxt) {

        //aQCArray keeps the same quote details that are displayed in the dialog

        aQCArray = aQuoteDetails;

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

        //When btAgregarCotizador is pressed, the quote Id and customer Id
        //are sent to SharedPreferences
        btAgregarCotizador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type key is set to C, next to the IDs from the last tapped row, so whatever
                // reads these keys can tell where the quote came from.
                sharedPreferences.edit().putString("idQuote", idQuote).apply();
                sharedPreferences.edit().putString("idCustomer", idCustomer).apply();
                sharedPreferences.edit().putString("type", "C").apply();

                //QuoteFragment in a new instance is being created
                QuoteFragment agregarCotizadorFragment = new QuoteFragment();
                // Replacing the nav host content removes this fragment from view; the dialog is
                // dismissed right after the transaction is committed.
                fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, agregarCotizadorFragment).commit();

                //And the Dialog is closed
                quoteDetailsDialog.dismiss();

            }
        });

        quoteDetailsDialog.show();

    }
}
