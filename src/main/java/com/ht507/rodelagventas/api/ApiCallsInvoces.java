/*
 * Fetches the invoice details of one seller and passes the parsed list to InvoiceFragment, using
 * the shared queue from ApiCallsGeneral.
 */
package com.ht507.rodelagventas.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ht507.rodelagventas.classes.FacturacionResult;
import com.ht507.rodelagventas.fragments.InvoiceFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Invoices of one seller. The caller passes no host, so the server address is the one the other
 * screens read from preferences, on the quotes port.
 */
public class ApiCallsInvoces {

    public void getInvoceDetails(String vendedor, Context context) {
        try {
            // The host is empty when ipaddr was never saved. The port is fixed at 3003.
            String sIPAddress = context.getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE).getString("ipaddr", "");
            String sPortInvoices = "3003";
            String URL = "http://" + sIPAddress + ":" + sPortInvoices + "/invoice/getInvoiceDetails?vendedor=" + URLEncoder.encode(vendedor, "UTF-8");

            RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);
            StringRequest stringRequest = new StringRequest(URL, response -> {
                try {
                    // The body is read as a FacturacionResult and its list is copied into a new
                    // ArrayList. A body Gson can't parse, or one with no data part, throws a
                    // runtime exception that is caught and only logged, so the fragment keeps what
                    // it showed.
                    FacturacionResult result = new Gson().fromJson(response, FacturacionResult.class);
                    InvoiceFragment.showInvoices(new ArrayList<>(result.getData().getFacturacionIntermediaBusqueda()), context);
                } catch (RuntimeException e) {
                    Log.e("respuestaError", String.valueOf(e));
                }
            }, error -> Log.e("respuestaError", String.valueOf(error)));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (UnsupportedEncodingException ex) {
        }
    }
}
