/*
 * Fetches the pending type "C" quotes for the stored branch and seller from the quotes service,
 * filters them by the search text and lists them. Tapping a row requests that quote's lines, which
 * are shown in a dialog whose add button can reopen the quote in QuoteFragment. ApiCallsQuotes
 * sends both requests, and the static methods MostrarCotizaciones, MostrarDetalles, SinResultados
 * and SinProductos display results. These methods read the static views, dialogs and search text
 * that onCreateView sets, and each does nothing while mLvHis is null.
 */
package com.ht507.rodelagventas.fragments.recover;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.adapters.QuoteAdapter;
import com.ht507.rodelagventas.adapters.SysQuoteAdapter;
import com.ht507.rodelagventas.api.ApiCallsQuotes;
import com.ht507.rodelagventas.classes.QuoteClass;
import com.ht507.rodelagventas.classes.SysQuoteClass;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;

import java.util.ArrayList;

/**
 * Lists the pending quotes of type "C" for the stored branch and seller, shows a quote's lines in
 * a dialog, and can open a quote in QuoteFragment. The views, dialogs and state are static so the
 * static methods below can reach them; they point at the most recently created view and are
 * cleared when that view is destroyed.
 */
public class RecoverFragment extends Fragment {

    private RecoverViewModel recoverViewModel;
    Button mBtHSear;
    EditText mEtHSear;
    ImageView mIvClear;
    static ListView mLvHis;
    static ProgressBar progressBar;
    String solo;
    static Dialog warningDialog, detailsDialog;
    static SharedPreferences sharedPreferences;
    /**
     * Quotes currently listed, after filtering; the row click handler looks up the tapped quote's
     * SendQuote flag here.
     */
    static ArrayList<SysQuoteClass> aQuotesData;
    /**
     * Lines of the quote last shown in the details dialog.
     */
    static ArrayList<QuoteClass> aQCArray;
    /**
     * Shared static state: settings and seller read in onCreateView, the search text used by
     * MostrarCotizaciones, and idQuote, idCustomer and SendQuote from the last tapped row, which
     * the dialog's add button saves.
     */
    static String sSucursal, sIPAddress, sPort, sPortQuotes, sBusqueda, sBarcode, vendedorNombre, empleado, vendedor, idQuote, idCustomer,
            Clase, DocType, SendQuote, cuota, quoteStatus, quoteComments, address, phone, name, email, account, tipoCliente, priceList, direccionEntrega ;
    ApiCallsQuotes apiCallsQuotes;
    /**
     * Used by the dialog's add button to swap in QuoteFragment; cleared in onDestroyView.
     */
    static FragmentManager fragmentManager;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        recoverViewModel =
                ViewModelProviders.of(this).get(RecoverViewModel.class);
        View root = inflater.inflate(R.layout.fragment_recover, container, false);
        // Same preferences file that VentasFragment reads and clears.
        sharedPreferences = getActivity().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);
        mEtHSear = (EditText) root.findViewById(R.id.etHSear);
        mBtHSear = (Button) root.findViewById(R.id.btHSear);
        mIvClear = (ImageView) root.findViewById(R.id.ivClear);
        mLvHis = (ListView) root.findViewById(R.id.lvHis);
        progressBar = root.findViewById(R.id.progBar);
        apiCallsQuotes = new ApiCallsQuotes();
        detailsDialog = new Dialog(getActivity());
        warningDialog = new Dialog(getActivity());
        aQCArray = new ArrayList<>();
        aQuotesData = new ArrayList<>();
        fragmentManager = getFragmentManager();

        // Exceptions are swallowed. For example, a key stored as a non-string makes getString
        // throw, so the later reads and clears are skipped and the static fields keep their
        // earlier values.
        try{
            sSucursal = sharedPreferences.getString("sucursal", "");
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPort = sharedPreferences.getString("port", "");
            vendedor = sharedPreferences.getString("vendedor", "");
            vendedorNombre = sharedPreferences.getString("vendedorNombre", "");
            empleado = sharedPreferences.getString("empleado", "");
            // Quote requests always use port 3003, not the stored "port" value.
            sPortQuotes = "3003";
            // Clearing these three keys drops any earlier quote selection; only the dialog's add
            // button writes them again, with type "R".
            sharedPreferences.edit().putString("idQuote", "").apply();
            sharedPreferences.edit().putString("idCustomer", "").apply();
            sharedPreferences.edit().putString("type", "").apply();
        }
        catch(Exception exe){
        }

        // With no stored address, a built-in host and port 3000 are used; sPortQuotes stays 3003.
        if(TextUtils.isEmpty(sIPAddress))
        {
            sIPAddress = "192.168.1.107";
            sPort = "3000";
        }

        // If the box is empty, contains("") is true for every quote, so the first load lists them
        // all.
        sBusqueda = mEtHSear.getText().toString();
        // The spinner stays visible until MostrarCotizaciones or SinResultados hides it.
        progressBar.setVisibility(View.VISIBLE);
        apiCallsQuotes.SearchForPending("C", sSucursal, vendedor, getContext(), sIPAddress, sPortQuotes);

        mLvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Id and RUC come from the row's text views; the id is then matched against
                // aQuotesData to find SendQuote.
                TextView tvId = view.findViewById(R.id.tvID);
                TextView tvRuc = view.findViewById(R.id.tvRUC);
                idQuote = tvId.getText().toString();
                idCustomer = tvRuc.getText().toString();
                Log.e("ID", idQuote);
                // Linear scan: if several quotes share the id, the last one wins; if none matches,
                // SendQuote keeps its previous value.
                for(int i = 0; i < aQuotesData.size(); i ++)
                {
                    if(idQuote.equals(aQuotesData.get(i).getId()))
                    {
                        SendQuote = aQuotesData.get(i).getSendQuote();
                    }
                }
                apiCallsQuotes.SearchForPendingDetails("C", idQuote, SendQuote, getContext(), sIPAddress, sPortQuotes);
            }
        });
        mBtHSear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search fetches the full pending list again, and the text is applied later,
                // in MostrarCotizaciones.
                sBusqueda = mEtHSear.getText().toString();
                progressBar.setVisibility(View.VISIBLE);
                apiCallsQuotes.SearchForPending("C", sSucursal, vendedor, getContext(), sIPAddress, sPortQuotes);
            }
        });
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the box is emptied; the list stays until the next search.
                mEtHSear.setText("");
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The static fields may already point at a newer instance's views, so only the instance
        // whose list matches clears them. The dialogs are dismissed before the fields are nulled.
        if (getView() != null && mLvHis == getView().findViewById(R.id.lvHis)) {
            warningDialog.dismiss();
            detailsDialog.dismiss();
            mLvHis = null;
            progressBar = null;
            warningDialog = null;
            detailsDialog = null;
            fragmentManager = null;
        }
        super.onDestroyView();
    }

    /**
     * Empties the list, hides the spinner and shows the shared warning dialog, rebuilding its
     * content on each call.
     */
    public static void SinResultados()
    {
        if (mLvHis == null) return;
        mLvHis.setAdapter(null);
        progressBar.setVisibility(View.INVISIBLE);
        warningDialog.setContentView(R.layout.warning);
        Button mBtWOk = (Button) warningDialog.findViewById(R.id.btWOk);
        TextView mTvWDescrip = (TextView) warningDialog.findViewById(R.id.tvWDescrip);
        mTvWDescrip.setText("No existe ninguna cotización con este criterio de búsqueda");
        mBtWOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });
        warningDialog.show();
    }

    /**
     * Unlike SinResultados, this keeps the current list and only hides the spinner and warns.
     */
    public static void SinProductos()
    {
        if (mLvHis == null) return;
        progressBar.setVisibility(View.INVISIBLE);
        warningDialog.setContentView(R.layout.warning);
        Button mBtWOk = (Button) warningDialog.findViewById(R.id.btWOk);
        TextView mTvWDescrip = (TextView) warningDialog.findViewById(R.id.tvWDescrip);
        mTvWDescrip.setText("No hay productos registrados en esta cotización");
        mBtWOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });
        warningDialog.show();
    }

    /**
     * The match is case-insensitive over "id cliente RUC". For example, id "15" with client
     * "Tienda Sol" matches the search "sol" or "15", but not "16".
     */
    public static void MostrarCotizaciones (ArrayList<SysQuoteClass> array, Context context)
    {
        if (mLvHis == null) return;
        // Only the quotes whose number, customer or RUC holds the searched text are shown.
        ArrayList<SysQuoteClass> found = new ArrayList<>();
        for (SysQuoteClass quote : array) {
            if ((quote.getId() + " " + quote.getCliente() + " " + quote.getRUC()).toLowerCase().contains(sBusqueda.toLowerCase())) {
                found.add(quote);
            }
        }
        // With no match, the list is cleared and aQuotesData keeps the previous results.
        if (found.isEmpty()) {
            SinResultados();
            return;
        }
        array = found;
        // Storing the filtered set means a row click's id lookup searches only the rows shown.
        RecoverFragment.aQuotesData = array;
        SysQuoteAdapter adapter = new SysQuoteAdapter(context, R.layout.consulta_detalle, array);
        mLvHis.setAdapter(adapter);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the details dialog for each response, lists the lines and wires its buttons.
     */
    public static void MostrarDetalles(ArrayList<QuoteClass> array, String syncStatus, Context context)
    {
        if (mLvHis == null) return;
        RecoverFragment.aQCArray = array;

        // Setting the layout again inflates a fresh add button, so a disabled state from an
        // earlier "Y" quote does not carry over.
        detailsDialog.setContentView(R.layout.consulta_dialog);
        Window window = detailsDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        ListView mLvHistoryDetails = (ListView) detailsDialog.findViewById(R.id.lvHistoryDetails);
        Button mBtOK = (Button) detailsDialog.findViewById(R.id.btOK);
        Button mBtAdd = (Button) detailsDialog.findViewById(R.id.btAgregarCotizador);

        QuoteAdapter adapter = new QuoteAdapter(context, R.layout.quote_details, array);
        mLvHistoryDetails.setAdapter(adapter);

        // A quote with status "Y" cannot be reopened; any other value leaves the button enabled.
        if(syncStatus.equals("Y"))
        {
            mBtAdd.setEnabled(false);
            mBtAdd.setText("Esperando Sincro.");
        }

        mBtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsDialog.dismiss();
            }
        });

        mBtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the last tapped quote and customer with type "R" before the quote screen
                // is created.
                sharedPreferences.edit().putString("idQuote", idQuote).apply();
                sharedPreferences.edit().putString("idCustomer", idCustomer).apply();
                sharedPreferences.edit().putString("type", "R").apply();
                QuoteFragment quoteFragment = new QuoteFragment();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Without addToBackStack, back navigation does not return to this list.
                ft.replace(R.id.nav_host_fragment, quoteFragment).commit();
                detailsDialog.dismiss();
            }
        });
        detailsDialog.show();
    }
}
