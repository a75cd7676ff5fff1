package com.ht507.rodelagventas.fragments.quote;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.adapters.QuoteAdapter;
import com.ht507.rodelagventas.api.ApiCallsQuotes;
import com.ht507.rodelagventas.classes.CreditClass;
import com.ht507.rodelagventas.classes.CustomerClass;
import com.ht507.rodelagventas.classes.QuoteClass;
import com.ht507.rodelagventas.classes.SysQuoteClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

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
    static TextView mTvQuoteTitle, mTvNombreCliente, mTvRucCedula, mTvSubtotal, mTvItbms, mTvTotales;

    //ListViews
    static ListView mLvQuote;

    //Lines of the quote and its totals
    static ArrayList<QuoteClass> aQuoteLines = new ArrayList<>();
    static Double subTotal = 0.0, taxes = 0.0, total = 0.0;

    //Quote loaded from another screen, and its customer
    static SysQuoteClass quoteData;
    static CustomerClass customer;

    static Context context;
    static SharedPreferences sharedPreferences;
    static ApiCallsQuotes apiCallsQuotes;

    //strings
    static String sSucursal, sIPAddress, sPortQuotes, vendedor, vendedorNombre, idQuote, idCustomer, type;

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

        sSucursal = sharedPreferences.getString("sucursal", "");
        sIPAddress = sharedPreferences.getString("ipaddr", "");
        vendedor = sharedPreferences.getString("vendedor", "");
        vendedorNombre = sharedPreferences.getString("vendedorNombre", "");
        idQuote = sharedPreferences.getString("idQuote", "");
        idCustomer = sharedPreferences.getString("idCustomer", "");
        type = sharedPreferences.getString("type", "");
        sPortQuotes = "3003";

        aQuoteLines = new ArrayList<>();
        quoteData = null;
        MostrarLineas();

        //A quote handed over by Consulta or Recover: its header first, then its lines
        if (!TextUtils.isEmpty(idQuote)) {
            mTvRucCedula.setText(idCustomer);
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
        if (type.equals("C")) {
            apiCallsQuotes.SearchForQuotesDetails("Q", idQuote, quoteData.getSucursal(), ctxt, sIPAddress, sPortQuotes);
        } else {
            apiCallsQuotes.SearchForPendingDetails("Q", idQuote, quoteData.getSendQuote(), ctxt, sIPAddress, sPortQuotes);
        }
    }

    public static void MostrarDetallesCotizacion(ArrayList<QuoteClass> aQuoteDetails, Context ctxt) {
        aQuoteLines = aQuoteDetails;
        MostrarLineas();
    }

    /** Binds the lines and recomputes the subtotal, the ITBMS of the taxable lines and the total. */
    static void MostrarLineas() {
        subTotal = 0.0;
        taxes = 0.0;
        for (QuoteClass qc : aQuoteLines) {
            double lineTotal = TextUtils.isEmpty(qc.getTotal()) ? 0.0 : Double.valueOf(qc.getTotal().replace(",", ""));
            subTotal += lineTotal;
            if ("S".equalsIgnoreCase(qc.getTaxable())) taxes += lineTotal * ITBMS;
        }
        subTotal = Math.round(subTotal * 100) / 100.0;
        taxes = Math.round(taxes * 100) / 100.0;
        total = Math.round((subTotal + taxes) * 100) / 100.0;
        DecimalFormat df = new DecimalFormat("#,##0.00");
        mTvSubtotal.setText("B/. " + df.format(subTotal));
        mTvItbms.setText("B/. " + df.format(taxes));
        mTvTotales.setText("B/. " + df.format(total));
        mLvQuote.setAdapter(new QuoteAdapter(context, R.layout.quote_details, aQuoteLines));
    }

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
        if (line < aQuoteLines.size()) {
            aQuoteLines.get(line).setStatus(qc.getStatus());
            aQuoteLines.get(line).setMysqlid(qc.getMysqlid());
        }
        MostrarLineas();
    }

    /** The server removed the line (all the lines of a combo are deleted one by one). */
    public static void confirmarEliminadoLinea(int line, Integer totalCombo, String lineId, Context ctxt) {
        for (int i = aQuoteLines.size() - 1; i >= 0; i--) {
            if (lineId.equals(aQuoteLines.get(i).getMysqlid())) aQuoteLines.remove(i);
        }
        MostrarLineas();
    }

    public static void NotificarCotizador(String quoteNo) {
        mTvQuoteTitle.setText("Cotización No. " + quoteNo);
        Toast.makeText(context, "Cotización No. " + quoteNo + " enviada al cotizador", Toast.LENGTH_LONG).show();
    }

    /** Writes the quote to Documents/Cotizacion_<quoteNo>.pdf in the app's files and says where. */
    public static void generarPDF(String warehouse, String quoteNo, String telefono, String address, Context ctxt) {
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(612, 792, 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        DecimalFormat df = new DecimalFormat("#,##0.00");
        int y = 40;
        ArrayList<String> text = new ArrayList<>();
        text.add("Cotización No. " + quoteNo + "   Sucursal: " + sSucursal + "   Bodega: " + warehouse);
        text.add("Cliente: " + mTvNombreCliente.getText() + "   RUC/Cédula: " + mTvRucCedula.getText());
        text.add("Teléfono: " + telefono + "   Dirección de entrega: " + address);
        text.add("Vendedor: " + vendedorNombre);
        for (QuoteClass qc : aQuoteLines) {
            text.add(qc.getCant() + " x " + qc.getCodigo() + " " + (TextUtils.isEmpty(qc.getDescrip()) ? qc.getNombre() : qc.getDescrip())
                    + "   " + qc.getPrecio() + "   " + qc.getTotal());
        }
        text.add("Subtotal: B/. " + df.format(subTotal) + "   ITBMS: B/. " + df.format(taxes) + "   Total: B/. " + df.format(total));
        for (String line : text) {
            canvas.drawText(line, 30, y, paint);
            y += 18;
        }
        document.finishPage(page);
        File file = new File(ctxt.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Cotizacion_" + quoteNo + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            Toast.makeText(ctxt, "PDF guardado en " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("PDF", String.valueOf(e));
            Results(1, ctxt);
        }
        document.close();
    }

    public static void MostrarClientes(ArrayList<CustomerClass> customers, Context ctxt) {
    }

    public static void CustomerExist(ArrayList<CustomerClass> customers, Context ctxt) {
    }

    public static void DatosCredito(ArrayList<CreditClass> credit) {
    }
}
