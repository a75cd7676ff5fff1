/*
 * Talks to a quote HTTP API through a shared Volley request queue: it creates and updates quote
 * headers and their lines, deletes lines, and reads headers and lines back. Writing a quote has
 * two stages. PostQuote or PutQuote sends the header and, only when the reply text shows success,
 * calls PostQuoteDetails once per line with the header's number. Each line's outcome comes back to
 * QuoteFragment.NotificarLinea as a rebuilt QuoteClass with status 2 or 1. The four search methods
 * send GET requests, map each JSON element with Gson, and hand the full list to ConsultaFragment,
 * RecoverFragment, QuoteFragment or InvoiceFragment according to MODO once the last element is
 * parsed. Every write judges success by searching the raw reply for a keyword, not by parsing it,
 * and the instance field longQuote, shared by all methods, marks the last item of whatever list is
 * being processed.
 */
package com.ht507.rodelagventas.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ht507.rodelagventas.classes.QuoteClass;
import com.ht507.rodelagventas.classes.SysQuoteClass;
import com.ht507.rodelagventas.fragments.InvoiceFragment;
import com.ht507.rodelagventas.fragments.consulta.ConsultaFragment;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;
import com.ht507.rodelagventas.fragments.recover.RecoverFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the quote endpoints. Every call builds its URL from IP and PORT, uses one shared
 * request queue and returns at once. Results reach the screens only through static methods on the
 * fragments, never through a return value.
 */
public class ApiCallsQuotes {

    /**
     * Both are instance fields shared by every method here. longQuote holds the size of the list
     * being worked on, either the lines to send or the records received, and is compared with the
     * loop position to spot the last item; contador is only ever reset to 0. Because they belong
     * to the instance, two requests in flight on one ApiCallsQuotes object write the same
     * longQuote.
     */
    long contador, longQuote;

    /**
     * Creates a quote header and, once the reply names the new quote, sends each line through
     * PostQuoteDetails under that number. Modo picks the follow-up after the last line is queued:
     * "N" notifies the quoter, "F" builds the PDF, and any other value does nothing further. Modo
     * and telefono are not sent to the server; telefono only reaches generarPDF. The method
     * returns at once, and all outcomes arrive on the Volley callbacks.
     */
    public void PostQuote(final String Client, final String WareHouse, final Double Subtotal,
                          final Double Taxes, final Double Total, final String Seller,
                          final String Status, final String Comments,
                          final String Store, final String Quota, final String Cotizador,
                          final String DeliveryAddress, final String Modo, final String telefono,
                          final ArrayList<QuoteClass> ListQuoteToInsert,
                          final Context context, String IP, String PORT) {

        // Resetting here means a header call starts with longQuote at 0 until its reply sets it to
        // the list size.
        contador = 0;
        longQuote = 0;

        try {

            // Text values go through URLEncoder with UTF-8, so spaces become + and accents become
            // %-escapes. The three Double values are appended through their toString form, e.g.
            // 12.5 gives SubTotal=12.5, and a null Double gives the text null. A null String
            // parameter makes URLEncoder throw NullPointerException, which the catch below does
            // not take.
            String sQuery = "quote/postQuote?Cliente=" + URLEncoder.encode(Client, "UTF-8") +
                    "&WareHouse=" + URLEncoder.encode(WareHouse, "UTF-8") +
                    "&SubTotal=" + Subtotal + "&Taxes=" + Taxes + "&Total=" + Total +
                    "&Agente=" + URLEncoder.encode(Seller, "UTF-8") + "&Status=" +
                    URLEncoder.encode(Status, "UTF-8") + "&Comentario=" + URLEncoder.encode(Comments, "UTF-8")
                    + "&Sucursal=" + URLEncoder.encode(Store, "UTF-8") +
                    "&Cuota=" + URLEncoder.encode(Quota, "UTF-8") + "&Vendor=" + URLEncoder.encode(Cotizador, "UTF-8") +
                    "&Direccion_Entrega=" + URLEncoder.encode(DeliveryAddress, "UTF-8");

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // StringRequest de tipo POST
            StringRequest jsObjRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // The reply counts as success only when its raw text contains "quoteid". Any
                    // other body shows code 1, and no line details are posted.
                    if (response.contains("quoteid")) {

                        // The quote number is the text between the first and second colon of the
                        // reply, e.g. a body a:123 gives 123. A reply that holds quoteid but no
                        // colon makes Resultado[1] throw ArrayIndexOutOfBoundsException inside the
                        // listener.
                        String[] Resultado = response.split(":");
                        String QuoteNo = Resultado[1];

                        // Stored so the loop can tell when it reaches the last line. An empty list
                        // skips the loop, so neither NotificarCotizador nor generarPDF runs and no
                        // result code is shown.
                        longQuote = ListQuoteToInsert.size();

                        // Each pass queues one independent detail request and does not wait for
                        // it, so the replies may come back in any order; each carries its index i
                        // so the screen can match it to its row.
                        for (int i = 0; i < ListQuoteToInsert.size(); i++) {

                            String ddDescripcion = ListQuoteToInsert.get(i).getCodigo();
                            String tv1Descripcion = ListQuoteToInsert.get(i).getDescrip();
                            String tv2Descripcion = ListQuoteToInsert.get(i).getNombre();
                            String tvCantidadProducto = ListQuoteToInsert.get(i).getCant();
                            String tvPrecioProducto = ListQuoteToInsert.get(i).getPrecio();
                            String tvTotalProducto = ListQuoteToInsert.get(i).getTotal();
                            String sTipo = ListQuoteToInsert.get(i).getWarehouse();
                            String tvTipoEntrega = ListQuoteToInsert.get(i).getTipoEntrega();
                            String tvTaxable = ListQuoteToInsert.get(i).getTaxable();
                            String tvCategory = ListQuoteToInsert.get(i).getCategory();
                            String tvMarca = ListQuoteToInsert.get(i).getMarca();
                            String tvDispo = ListQuoteToInsert.get(i).getDispo();
                            String tvTipo = ListQuoteToInsert.get(i).getItemType();
                            String tvComboID = ListQuoteToInsert.get(i).getComboid();
                            Boolean isCombo = ListQuoteToInsert.get(i).getCombo();
                            // id is not sent to the server; it only travels back inside the
                            // QuoteClass that PostQuoteDetails builds.
                            String id = ListQuoteToInsert.get(i).getID();

                            // TextUtils.isEmpty treats null and "" alike, so every line reaches
                            // the server with a delivery type, and this default also goes into the
                            // QuoteClass returned to the screen.
                            if (TextUtils.isEmpty(tvTipoEntrega))
                                tvTipoEntrega = "ENTREGA EN TIENDA";

                            // QuoteNo becomes the Bill parameter, tying each line to the header
                            // just created. A line whose price or total is null throws
                            // NullPointerException in PostQuoteDetails at the comma removal, which
                            // escapes this loop and stops the remaining lines.
                            PostQuoteDetails(i,QuoteNo, ddDescripcion, tv1Descripcion, tv2Descripcion, tvCantidadProducto,
                                    tvPrecioProducto, tvTaxable, tvTotalProducto, sTipo, tvTipoEntrega, tvCategory, tvMarca,
                                    tvDispo, tvTipo, tvComboID, isCombo, id, context, IP, PORT);

                            // True only on the last index, e.g. with 3 lines when i is 2. It fires
                            // right after the last detail request is queued, not after the detail
                            // replies arrive, so the notification or PDF can start while line
                            // results are still pending. sTipo here is the last line's warehouse,
                            // and a null Modo makes equals throw NullPointerException.
                            if(longQuote == (i + 1) ){
                                if(Modo.equals("N")) {
                                    QuoteFragment.NotificarCotizador(QuoteNo);
                                }else if(Modo.equals("F")){
                                    QuoteFragment.generarPDF(sTipo,QuoteNo,telefono,DeliveryAddress,context);
                                }
                            }

                        }
                    } else {
                        QuoteFragment.Results(1,context);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are logged, and the screen is shown code 1 for a failed header.
                    Log.e("respuestaError", String.valueOf(error));
                    QuoteFragment.Results(1,context);
                }
            });

            // retry() throws, so after a 5000 ms timeout Volley gives up instead of sending the
            // same request again, and the error listener reports it. The -1 returned by
            // getCurrentRetryCount() is only reported.
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 5000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return -1;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    Log.e("respuestaVolleyError", String.valueOf(error));
                    throw error;
                }
            });

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            // Clears the cache of the shared queue. Together with setShouldCache(false), no
            // stored response is ever served.
            queue.getCache().clear();
            // Adding to the queue hands the request to Volley; the listeners above run later,
            // after this method has returned.
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
            // Only an encoding failure lands here, and it shows code 1, the same code the error
            // listener uses.
            QuoteFragment.Results(1,context);
        }
    }

    /**
     * Updates an existing header identified by mysqlid, then sends the lines that are not yet
     * stored. It differs from PostQuote in three ways: the quote number is mysqlid rather than
     * text parsed from the reply, only lines with status 0 or 1 are posted, and the PDF is always
     * generated after the last line, with no Modo choice.
     */
    public void PutQuote(final String mysqlid,final String Client, final String WareHouse, final Double Subtotal,
                         final Double Taxes, final Double Total, final String Seller,
                         final String Status, final String Comments,
                         final String Store, final String Quota, final String Cotizador,
                         final String DeliveryAddress, final String telefono,
                         final ArrayList<QuoteClass> ListQuoteToInsert,
                         final Context context, String IP, String PORT) {

        contador = 0;
        longQuote = 0;

        try {

            // mysqlid is placed in the query without URLEncoder, so it must already be URL-safe;
            // the remaining fields are encoded as in PostQuote.
            String sQuery = "quote/putQuote?" +
                        "documentid=" + mysqlid +
                        "&Cliente=" + URLEncoder.encode(Client, "UTF-8") +
                        "&WareHouse=" + URLEncoder.encode(WareHouse, "UTF-8") +
                        "&SubTotal=" + Subtotal + "&Taxes=" + Taxes + "&Total=" + Total +
                        "&Agente=" + URLEncoder.encode(Seller, "UTF-8") + "&Status=" +
                        URLEncoder.encode(Status, "UTF-8") + "&Comentario=" + URLEncoder.encode(Comments, "UTF-8")
                        + "&Sucursal=" + URLEncoder.encode(Store, "UTF-8") +
                        "&Cuota=" + URLEncoder.encode(Quota, "UTF-8") + "&Vendor=" + URLEncoder.encode(Cotizador, "UTF-8") +
                        "&Direccion_Entrega=" + URLEncoder.encode(DeliveryAddress, "UTF-8");

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // StringRequest de tipo PUT
            StringRequest jsObjRequest = new StringRequest(Request.Method.PUT, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Success is judged by the substring quoteUpdated. Any other reply body does
                    // nothing at all, with no result code and no line requests, unlike PostQuote,
                    // which shows code 1.
                    if (response.contains("quoteUpdated")) {

                        // The update keeps the header's existing id, so the lines are attached
                        // under mysqlid.
                        String QuoteNo = mysqlid;

                        longQuote = ListQuoteToInsert.size();

                        for (int i = 0; i < ListQuoteToInsert.size(); i++) {

                            String ddDescripcion = ListQuoteToInsert.get(i).getCodigo();
                            String tv1Descripcion = ListQuoteToInsert.get(i).getDescrip();
                            String tv2Descripcion = ListQuoteToInsert.get(i).getNombre();
                            String tvCantidadProducto = ListQuoteToInsert.get(i).getCant();
                            String tvPrecioProducto = ListQuoteToInsert.get(i).getPrecio();
                            String tvTotalProducto = ListQuoteToInsert.get(i).getTotal();
                            String sTipo = ListQuoteToInsert.get(i).getWarehouse();
                            String tvTipoEntrega = ListQuoteToInsert.get(i).getTipoEntrega();
                            String tvTaxable = ListQuoteToInsert.get(i).getTaxable();
                            String tvCategory = ListQuoteToInsert.get(i).getCategory();
                            String tvMarca = ListQuoteToInsert.get(i).getMarca();
                            String tvDispo = ListQuoteToInsert.get(i).getDispo();
                            String tvTipo = ListQuoteToInsert.get(i).getItemType();
                            String tvComboID = ListQuoteToInsert.get(i).getComboid();
                            // In this class, the QuoteClass objects handed back to the screen
                            // carry 2 after a line the server confirmed and 1 after a failed one.
                            int status = ListQuoteToInsert.get(i).getStatus();
                            Boolean isCombo = ListQuoteToInsert.get(i).getCombo();
                            String id = ListQuoteToInsert.get(i).getID();

                            if (TextUtils.isEmpty(tvTipoEntrega))
                                tvTipoEntrega = "ENTREGA EN TIENDA";

                            // Lines at status 2 are skipped, so a line already confirmed is not
                            // posted a second time. A line at any status other than 0, 1 or 2 is
                            // skipped too. The skip does not affect the last-line check below.
                            if(status == 1 || status == 0) {
                                PostQuoteDetails(i,QuoteNo, ddDescripcion, tv1Descripcion, tv2Descripcion, tvCantidadProducto,
                                        tvPrecioProducto, tvTaxable, tvTotalProducto, sTipo, tvTipoEntrega, tvCategory, tvMarca,
                                        tvDispo, tvTipo, tvComboID, isCombo, id, context, IP, PORT);
                            }

                            // Runs on the final index whatever that line's status, e.g. with 3
                            // lines of which only the first is posted, generarPDF still fires at i
                            // = 2, right after the loop's last request is queued.
                            if(longQuote == (i + 1) ){
                                QuoteFragment.generarPDF(sTipo,QuoteNo,telefono,DeliveryAddress,context);
                            }

                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("respuestaError", String.valueOf(error));
                    // A failed or timed-out update shows code 1 and sends no lines.
                    QuoteFragment.Results(1,context);
                }
            });

            // Same single-attempt policy as in PostQuote: 5000 ms, then retry() rethrows and the
            // error listener runs.
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 5000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return -1;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    Log.e("respuestaVolleyError", String.valueOf(error));
                    throw error;
                }
            });

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
            QuoteFragment.Results(1,context);
        }
    }

    /**
     * Sends one quote line under bill ddDocumentID and reports the outcome by handing
     * QuoteFragment.NotificarLinea a rebuilt QuoteClass for row Line. Success gives status 2 with
     * the server's line id, and any failure gives status 1 with id "0". The rebuilt object carries
     * every value passed in, so the screen can replace its row with it.
     */
    public void PostQuoteDetails(final int Line,final String ddDocumentID, final String tv3Codigo, final String tv1Descripcion,
                                 final String tv2Modelo, final String tvCantidadProducto, final String tvPrecioProducto,
                                 final String tvTaxable, final String tvTotalProducto, final String sTipo, final String tvTipoEntrega,
                                 final String tvCategory, final String tvMarca, final String tvDispo, final String tvTipo,
                                 final String ComboID,final Boolean isCombo,final String id,
                                 final Context context, String IP, String PORT) {

        // Sin combo se envia un ComboID vacio
        String ComboID2 = ComboID != null ? ComboID : "";

        try {

            // Thousands separators are stripped so the server gets a plain number, e.g. 1,250.00
            // becomes 1250.00. Only the query uses these; the QuoteClass objects below keep the
            // original text with commas. A null price or total throws NullPointerException here,
            // which the catch does not take.
            String precioSinComas = tvPrecioProducto.replace(",","");
            String totalSinComas = tvTotalProducto.replace(",","");

            // Bill, Unidades and the two prices go in unencoded, so they must be URL-safe as
            // given; the other text fields are encoded. Model, category, brand, availability, item
            // type, taxable flag, isCombo and id are not sent and only travel back in the
            // QuoteClass. ComboID2 is encoded rather than ComboID because URLEncoder cannot take
            // null, while the QuoteClass objects below still receive the original ComboID, which
            // may be null.
            String sQuery = "quote/postQuoteDetails?Bill=" + ddDocumentID + "&Codigo=" +
                    URLEncoder.encode(tv3Codigo, "UTF-8") + "&Descripcion=" + URLEncoder.encode(tv1Descripcion, "UTF-8") +
                    "&Unidades=" + tvCantidadProducto + "&Precio_Unitario=" + precioSinComas + "&Total=" +
                    totalSinComas + "&WareHouse=" + URLEncoder.encode(sTipo, "UTF-8") + "&Tipo_Entrega=" + URLEncoder.encode(tvTipoEntrega, "UTF-8") +
                    "&ComboID=" + URLEncoder.encode(ComboID2, "UTF-8");

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            // Logs the whole query for every line sent, at error level.
            Log.e("sQuery",sQuery);

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // StringRequest de tipo POST
            StringRequest jsObjRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.e("respuestaDetalle", String.valueOf(response));

                    // Any reply without quotedetailsid, including an empty body, is treated as a
                    // failed line.
                    if (response.contains("quotedetailsid")) {

                        // The server's line id is the text between the first and second colon,
                        // e.g. a:88 gives 88; a reply holding quotedetailsid with no colon throws
                        // ArrayIndexOutOfBoundsException here.
                        String[] respuesta = response.split(":");

                        // Status 2 and the parsed id mark the row as stored, and PutQuote uses
                        // that status to skip the line next time.
                        QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                                tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                                tvTipo,sTipo,tvCategory,tvMarca,2,respuesta[1],ComboID,isCombo,id);

                        QuoteFragment.NotificarLinea(Line,QC,context);
                    }else{
                        // A failure leaves the row unstored, with status 1 and id "0", so a later
                        // PutQuote posts it again.
                        QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                                tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                                tvTipo,sTipo,tvCategory,tvMarca,1,"0",ComboID,isCombo,id);

                        QuoteFragment.NotificarLinea(Line,QC,context);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("respuestaError", String.valueOf(error));
                    // Network and server errors, including the timeout rethrown by retry(), land
                    // here and report the row as unstored.
                    QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                            tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                            tvTipo,sTipo,tvCategory,tvMarca,1,"0",ComboID,isCombo,id);

                    QuoteFragment.NotificarLinea(Line,QC,context);
                }
            });

            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 5000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return -1;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    Log.e("respuestaVolleyError", String.valueOf(error));
                    // retry() runs on the first timeout and then gives up without sending the
                    // request again, so the error listener also reports this line as failed.
                    QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                            tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                            tvTipo,sTipo,tvCategory,tvMarca,1,"0",ComboID,isCombo,id);

                    QuoteFragment.NotificarLinea(Line,QC,context);
                    throw error;
                }
            });

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
            // An encoding failure reports both code 1 and the row at status 1, so the screen gets
            // two notices for this one line.
            QuoteFragment.Results(1,context);
            QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                    tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                    tvTipo,sTipo,tvCategory,tvMarca,1,"0",ComboID,isCombo,id);

            QuoteFragment.NotificarLinea(Line,QC,context);
        }
    }

    /**
     * Updates one stored line identified by mysqlid and reports it like PostQuoteDetails, with two
     * differences. The id in the returned QuoteClass is always mysqlid, on success or failure, so
     * the row keeps its link to the stored line. Every outcome also shows a result code: 6 on
     * success and 1 otherwise.
     */
    public void PutQuoteDetails(final int line,final String mysqlid, final String tv3Codigo, final String tv1Descripcion,
                                final String tv2Modelo, final String tvCantidadProducto, final String tvPrecioProducto,
                                final String tvTaxable, final String tvTotalProducto, final String sTipo, final String tvTipoEntrega,
                                final String tvCategory, final String tvMarca, final String tvDispo, final String tvTipo,
                                final String ComboID,final Boolean isCombo, final String id,
                                final Context context, String IP, String PORT) {

        // Sin combo se envia un ComboID vacio
        String ComboID2 = ComboID != null ? ComboID : "";

        try {

            // mysqlid is both the lineid sent and the id kept in every QuoteClass built below.
            Log.e("mysqlid",mysqlid);

            String precioSinComas = tvPrecioProducto.replace(",","");
            String totalSinComas = tvTotalProducto.replace(",","");

            // The query carries lineid plus description, units, prices, warehouse, delivery type
            // and combo id. Product code and bill are not sent, and lineid and Unidades go in
            // unencoded. Commas are stripped from the prices as in PostQuoteDetails.
            String sQuery = "quote/putQuoteDetails?lineid=" + mysqlid +
                            "&Descripcion=" + URLEncoder.encode(tv1Descripcion, "UTF-8") +
                            "&Unidades=" + tvCantidadProducto + "&Precio_Unitario=" + precioSinComas + "&Total=" +
                            totalSinComas + "&WareHouse=" + URLEncoder.encode(sTipo, "UTF-8") + "&Tipo_Entrega=" + URLEncoder.encode(tvTipoEntrega, "UTF-8") +
                            "&ComboID=" + URLEncoder.encode(ComboID2, "UTF-8");

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // StringRequest de tipo PUT
            StringRequest jsObjRequest = new StringRequest(Request.Method.PUT, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.e("respuestaDetalle", String.valueOf(response));

                    // Success is judged by the substring updatedrows, and the reply text is not
                    // parsed further.
                    if (response.contains("updatedrows")) {

                        // Code 6 appears once per confirmed line, so updating several lines shows
                        // it several times.
                        QuoteFragment.Results(6,context);

                        QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                                tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                                tvTipo,sTipo,tvCategory,tvMarca,2,mysqlid,ComboID,isCombo,id);

                        QuoteFragment.NotificarLinea(line,QC,context);
                    }else{

                        QuoteFragment.Results(1,context);

                        // On failure the row keeps mysqlid with status 1, unlike PostQuoteDetails,
                        // which falls back to "0", so the row still holds its stored line id.
                        QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                                tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                                tvTipo,sTipo,tvCategory,tvMarca,1,mysqlid,ComboID,isCombo,id);

                        QuoteFragment.NotificarLinea(line,QC,context);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("respuestaError", String.valueOf(error));
                    QuoteFragment.Results(1,context);

                    QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                            tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                            tvTipo,sTipo,tvCategory,tvMarca,1,mysqlid,ComboID,isCombo,id);

                    QuoteFragment.NotificarLinea(line,QC,context);
                }
            });

            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 5000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return -1;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    // On timeout the line state is reset to 1 and the request is not sent
                    // again. The error listener then shows code 1.
                    Log.e("respuestaVolleyError", String.valueOf(error));
                    QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                            tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                            tvTipo,sTipo,tvCategory,tvMarca,1,mysqlid,ComboID,isCombo,id);

                    QuoteFragment.NotificarLinea(line,QC,context);
                    throw error;
                }
            });

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
            // An encoding failure reports code 1 and the row at status 1, still keeping mysqlid.
            QuoteFragment.Results(1,context);
            QuoteClass QC = new QuoteClass(tv1Descripcion,tv2Modelo,tv3Codigo,tvPrecioProducto,
                    tvCantidadProducto,tvTotalProducto,tvTaxable,"",tvTipoEntrega,tvDispo,
                    tvTipo,sTipo,tvCategory,tvMarca,1,mysqlid,ComboID,isCombo,id);

            QuoteFragment.NotificarLinea(line,QC,context);
        }
    }

    /**
     * Deletes one stored line by its server id. On confirmation it calls confirmarEliminadoLinea
     * with the row index, the TotalCombo value passed in and the same id. Every kind of failure
     * shows code 1 without that call.
     */
    public void deleteQuoteDetails(final int Line, String ParticularID, final Integer TotalCombo, final Context context, String IP, String PORT) {

        try {

            // ParticularID goes in unencoded. The catch below takes any Exception, so a failure
            // while building or queuing the request also shows code 1.
            String sQuery = "quote/deleteQuoteDetails?lineid=" + ParticularID;

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // StringRequest de tipo DELETE
            StringRequest jsObjRequest = new StringRequest(Request.Method.DELETE, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.e("respuestaDetalle", String.valueOf(response));

                    // Only a reply holding deletedrows confirms the delete; any other body shows
                    // code 1.
                    if (response.contains("deletedrows")) {
                        QuoteFragment.confirmarEliminadoLinea(Line,TotalCombo,ParticularID,context);
                    }else{
                        QuoteFragment.Results(1,context);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error shows code 1, with no confirmation.
                    Log.e("respuestaError", String.valueOf(error));
                    QuoteFragment.Results(1,context);

                }
            });

            // A single attempt of 5000 ms as in the other writes; a timeout reaches the error
            // listener.
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 5000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return -1;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    Log.e("respuestaVolleyError", String.valueOf(error));
                    throw error;
                }
            });

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (Exception e) {
            QuoteFragment.Results(1,context);

        }
    }



    /**
     * Looks up quote headers for a branch by search text, passing Exact as the solo parameter. The
     * parsed list goes to the consulta screen when MODO is "C" and to the quote screen for any
     * other MODO, and an empty array sends the matching no-result notice instead. Network errors,
     * JSON errors and encoding failures are only logged or ignored, so the screen gets no callback
     * in those cases.
     */
    public void SearchForQuotes(final String MODO,final String branch, final String Criteria,
                                final String Exact, final Context context, String IP, String PORT) {

        try {

            // A new raw list is created for each call, so results from two searches never mix; it
            // is filled with SysQuoteClass objects and handed to the fragment as is.
            final ArrayList aQuotes = new ArrayList();

            Log.e("MODO",MODO);

            contador = 0;
            longQuote = 0;

            // Branch and search text are encoded, but Exact is appended as given, so it must
            // already be URL-safe.
            String sQuery = "quote/getQuotePerStore?sucursal=" + URLEncoder.encode(branch, "UTF-8")
                    + "&busqueda=" + URLEncoder.encode(Criteria, "UTF-8")
                                                        + "&solo=" + Exact;

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            Log.e("Query",sQuery);

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // JSonRequest con un query sencillo de tipo GET
            JsonArrayRequest jsObjRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    Log.e("respuesta", String.valueOf(response.length()));
                    try {

                        // Recorded so that the loop below fires the callback exactly once, when
                        // the list reaches the array length.
                        longQuote = response.length();

                        if(response.length() > 0){
                            for(int i = 0; i < response.length(); i++){
                                    // Each element is turned back into JSON text and mapped by
                                    // Gson onto SysQuoteClass by field name. JSON keys with no
                                    // matching field are ignored, and fields with no key keep
                                    // their default value.
                                    JSONObject jsonObject = response.getJSONObject(i);
                                    Gson gson = new Gson();

                                    SysQuoteClass SQC = gson.fromJson(String.valueOf(jsonObject), SysQuoteClass.class);

                                    aQuotes.add(SQC);

                                    // True only after the last element is added, e.g. for 4
                                    // elements when aQuotes holds 4 entries, so the screen gets
                                    // the full list in one call. If getJSONObject throws part way,
                                    // this never becomes true and nothing is shown.
                                    if(aQuotes.size() == longQuote) {
                                        if(MODO.equals("C")) {
                                            ConsultaFragment.MostrarCotizaciones(aQuotes,context);
                                        }else{
                                            Log.e("QuoteInfo","Triggered");
                                            QuoteFragment.DatosDeCotizacion(aQuotes,context);
                                        }
                                    }
                            }
                        }else {
                            if(MODO.equals("C")) {
                                ConsultaFragment.SinResultados();
                            }else{
                                Log.e("QuoteInfo","Triggered");
                                QuoteFragment.Results(4,context);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("respuestaError", String.valueOf(error));
                }
            });

            // On each timeout Volley grows the timeout by the timeout times the multiplier, so 1.0
            // doubles it. Attempts wait 50 s, 100 s, 200 s, 400 s, 800 s and 1600 s, six in all,
            // before the error listener runs.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
//            No es posible buscar con esta informacion
        }
    }



    /**
     * Fetches the lines of quote NoQuote, stamps each with warehouse SQuote, and hands the full
     * list to the screen chosen by MODO: "C" consulta, "Q" quote, "I" invoice. Any other MODO
     * receives nothing when lines exist. An empty array sends SinProductos for "C" and code 4 to
     * the quote screen for every other MODO, including "I".
     */
    public void SearchForQuotesDetails(final String MODO, final String NoQuote, final String SQuote, final Context context, String IP, String PORT) {

        try {

            final ArrayList aQuotes = new ArrayList();

            contador = 0;
            longQuote = 0;

            // No retry policy is set on this request, so Volley's default policy applies, unlike
            // the header searches.
            String sQuery = "quote/getQuoteDetails?idQuote=" + URLEncoder.encode(NoQuote, "UTF-8");

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            Log.e("Query",sQuery);

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // JSonRequest con un query sencillo de tipo GET
            JsonArrayRequest jsObjRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    Log.e("respuesta", String.valueOf(response.length()));
                    try {

                        longQuote = response.length();

                        if(response.length() > 0){
                            for(int i = 0; i < response.length(); i++){
                                JSONObject jsonObject = response.getJSONObject(i);
                                Gson gson = new Gson();

                                QuoteClass QC = gson.fromJson(String.valueOf(jsonObject), QuoteClass.class);

                                // Every line takes SQuote as its warehouse, replacing any value
                                // Gson set from the reply.
                                QC.setWarehouse(SQuote);

                                aQuotes.add(QC);

                                if(aQuotes.size() == longQuote) {

                                    if(MODO.equals("C")) {
                                        ConsultaFragment.MostrarDetalles(aQuotes,context);
                                    }else if(MODO.equals("Q")){
                                        QuoteFragment.MostrarDetallesCotizacion(aQuotes,context);
                                    }else if(MODO.equals("I")){
                                        InvoiceFragment.MostrarDetalles(aQuotes, context);
                                    }
                                }
                            }
                        }else{

                            if(MODO.equals("C")) {
                                ConsultaFragment.SinProductos();
                            }else{
                                QuoteFragment.Results(4,context);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("respuestaError", String.valueOf(error));
                }
            });

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
//            No es posible buscar con esta informacion
        }
    }


    /**
     * Lists pending quotes for a store and seller and routes them like SearchForQuotes, except
     * that MODO "C" goes to the recover screen instead of the consulta screen.
     */
    public void SearchForPending(final String MODO, final String Store, final String SellerName,
                                final Context context, String IP, String PORT) {

        try {

            final ArrayList aQuotes = new ArrayList();

            contador = 0;
            longQuote = 0;

            // Both parameters are encoded, so names with spaces or accents reach the server
            // intact.
            String sQuery = "quote/getPendingQuotes?sucursal=" + URLEncoder.encode(Store, "UTF-8")
                    + "&vendedor=" + URLEncoder.encode(SellerName, "UTF-8");

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            Log.e("Query",sQuery);

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // JSonRequest con un query sencillo de tipo GET
            JsonArrayRequest jsObjRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    Log.e("respuesta", String.valueOf(response.length()));
                    try {

                        longQuote = response.length();

                        if(response.length() > 0){
                            for(int i = 0; i < response.length(); i++){
                                JSONObject jsonObject = response.getJSONObject(i);
                                Gson gson = new Gson();

                                SysQuoteClass SQC = gson.fromJson(String.valueOf(jsonObject), SysQuoteClass.class);

                                aQuotes.add(SQC);
                                if(aQuotes.size() == longQuote) {
                                    if(MODO.equals("C")) {
                                        RecoverFragment.MostrarCotizaciones(aQuotes,context);
                                    }else {
                                        Log.e("QuoteInfo","Triggered");
                                        QuoteFragment.DatosDeCotizacion(aQuotes, context);
                                    }
                                }
                            }
                        }else {
                            if(MODO.equals("C")) {
                                RecoverFragment.SinResultados();
                            }else{
                                Log.e("QuoteInfo","Triggered");
                                QuoteFragment.Results(4,context);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("respuestaError", String.valueOf(error));
                }
            });

            // Same six-attempt doubling policy as in SearchForQuotes.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
//            No es posible buscar con esta informacion
        }
    }


    /**
     * Fetches the lines of a pending quote. Unlike SearchForQuotesDetails, it leaves each line's
     * warehouse as parsed and passes SQuote to RecoverFragment.MostrarDetalles instead. Any MODO
     * other than "C" goes to the quote screen, and an empty array sends SinProductos for "C" and
     * code 4 otherwise.
     */
    public void SearchForPendingDetails(final String MODO, final String NoQuote, final String SQuote, final Context context, String IP, String PORT) {

        try {

            final ArrayList aQuotes = new ArrayList();

            contador = 0;
            longQuote = 0;

            // No retry policy is set here either, so Volley's default applies.
            String sQuery = "quote/getPendingDetails?idQuote=" + URLEncoder.encode(NoQuote, "UTF-8");

            // Query de la URL a la API
            String URL = "http://" + IP + ":" + PORT + "/" + sQuery;

            Log.e("Query",sQuery);

            // Objeto de coleccion de peticiones Http
            RequestQueue queue = ApiCallsGeneral.obtenerCola(context);

            // JSonRequest con un query sencillo de tipo GET
            JsonArrayRequest jsObjRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    Log.e("respuesta", String.valueOf(response.length()));
                    try {

                        longQuote = response.length();

                        if(response.length() > 0){
                            for(int i = 0; i < response.length(); i++){
                                JSONObject jsonObject = response.getJSONObject(i);
                                Gson gson = new Gson();

                                QuoteClass QC = gson.fromJson(String.valueOf(jsonObject), QuoteClass.class);

                                aQuotes.add(QC);

                                // The list is delivered once, after the last element; a
                                // JSONException part way leaves it undelivered.
                                if(aQuotes.size() == longQuote) {
                                    if(MODO.equals("C")) {
                                        RecoverFragment.MostrarDetalles(aQuotes,SQuote,context);
                                    }else{
                                        QuoteFragment.MostrarDetallesCotizacion(aQuotes,context);
                                    }
                                }
                            }
                        }else{
                            if(MODO.equals("C")) {
                                RecoverFragment.SinProductos();
                            }else{
                                QuoteFragment.Results(4,context);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("respuestaError", String.valueOf(error));
                }
            });

            // Agregar la peticion a la cola
            jsObjRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(jsObjRequest);

        } catch (UnsupportedEncodingException e) {
//            No es posible buscar con esta informacion
        }
    }


}
