/*
 * Sends the app's requests for the master password, the branch list, sales per seller and surveys,
 * and hands each answer to a static method of the screen that shows it. Every URL is built from
 * the ip and port the caller passes, with query values URL-encoded as UTF-8. Every request goes
 * through the one shared Volley queue, which ApiCallsInvoces and ApiCallsUsers also use. The list
 * calls go through pedirLista, which parses the body as a JSON array; the survey id and survey
 * answer calls are string POSTs. Volley delivers answers on the main thread, so the screen methods
 * they call run there.
 */
package com.ht507.rodelagventas.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.ht507.rodelagventas.ConfigActivity;
import com.ht507.rodelagventas.MainActivity;
import com.ht507.rodelagventas.MenuActivity;
import com.ht507.rodelagventas.classes.MasterPassClass;
import com.ht507.rodelagventas.classes.StoreClass;
import com.ht507.rodelagventas.classes.SurveryQtyClass;
import com.ht507.rodelagventas.classes.VentasClass;
import com.ht507.rodelagventas.fragments.encuesta.EncuestaFragment;
import com.ht507.rodelagventas.fragments.ventas.VentasFragment;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ApiCallsGeneral {

    /**
     * Created on first use by obtenerCola and then kept for the life of the process.
     */
    private static RequestQueue colaCompartida;

    /** Una sola cola de peticiones para todas las llamadas, así ninguna deja hilos abiertos. */
    static synchronized RequestQueue obtenerCola(Context context) {
        // Built from the application context, so the queue does not hold on to the activity that
        // first asked for it; synchronized makes two first callers get the same queue.
        if (colaCompartida == null) {
            colaCompartida = Volley.newRequestQueue(context.getApplicationContext());
        }
        return colaCompartida;
    }

    /**
     * A GET whose body must be a JSON array; the listener gets the parsed array and the error
     * listener gets network and parse failures.
     */
    private void pedirLista(String URL, Context context, com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {
        RequestQueue requestQueue = obtenerCola(context);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL, listener, errorListener);
        // Caching is switched off and the queue's cache is cleared, so each call reads fresh data
        // from the server.
        jsonArrayRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        requestQueue.add(jsonArrayRequest);
    }

    public void getMasterPass(Context context, String ip, String port) {
        String URL = "http://" + ip + ":" + port + "/general/getMasterPass";
        pedirLista(URL, context, response -> {
            try {
                // Only the first object of the array is read. An empty array, unreadable JSON and
                // a network error all store empty passwords with the flag false.
                if (response.length() > 0) {
                    MasterPassClass masterPassClass = new Gson().fromJson(String.valueOf(response.getJSONObject(0)), MasterPassClass.class);
                    MainActivity.saveMasterPass(masterPassClass.master_pass, masterPassClass.app_pass, true);
                } else {
                    MainActivity.saveMasterPass("", "", false);
                }
            } catch (JSONException e) {
                MainActivity.saveMasterPass("", "", false);
            }
        }, error -> {
            Log.e("respuestaError", String.valueOf(error));
            MainActivity.saveMasterPass("", "", false);
        });
    }

    public void getSucursales(Context context, String ip, String port) {
        String URL = "http://" + ip + ":" + port + "/general/getSucursales";
        pedirLista(URL, context, response -> {
            try {
                List<String> sucursales = new ArrayList<>();
                // Each object gives one branch name. An empty list or unreadable JSON reports code
                // 0 to ConfigActivity, and a network error reports code 1, so the screen can tell
                // no data from no connection.
                for (int i = 0; i < response.length(); i++) {
                    StoreClass storeClass = new Gson().fromJson(String.valueOf(response.getJSONObject(i)), StoreClass.class);
                    sucursales.add(storeClass.getSucursal());
                }
                if (sucursales.isEmpty()) {
                    ConfigActivity.results(0);
                } else {
                    ConfigActivity.CargarSucursales(context, sucursales);
                }
            } catch (JSONException e) {
                ConfigActivity.results(0);
            }
        }, error -> {
            Log.e("respuestaError", String.valueOf(error));
            ConfigActivity.results(1);
        });
    }

    public void getVentasVendedores(String sucursal, Context context, String ip, String port) {
        try {
            String URL = "http://" + ip + ":" + port + "/general/getVentasVendedores?sucursal=" + URLEncoder.encode(sucursal, "UTF-8");
            pedirLista(URL, context, response -> {
                try {
                    // Every row becomes a VentasClass and the whole list goes to VentasFragment.
                    // On a parse error or a network error nothing is shown and the error is only
                    // logged.
                    ArrayList<VentasClass> ventasClassList = new ArrayList<>();
                    for (int i = 0; i < response.length(); i++) {
                        ventasClassList.add(new Gson().fromJson(String.valueOf(response.getJSONObject(i)), VentasClass.class));
                    }
                    VentasFragment.MostrarVentas(ventasClassList, context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> Log.e("respuestaError", String.valueOf(error)));
        } catch (UnsupportedEncodingException ex) {
        }
    }

    public void getSurveyPerRep(String rep, Context context, String ip, String port) {
        try {
            String URL = "http://" + ip + ":" + port + "/survey/getSurveyPerRep?rep=" + URLEncoder.encode(rep, "UTF-8");
            pedirLista(URL, context, response -> {
                try {
                    //se cuentan solo las encuestas de hoy
                    String hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    // Rows whose Fecha starts with today's date in yyyy-MM-dd add their Cantidad:
                    // two rows of today with 3 and 2 give 5, and a row without Fecha is skipped. A
                    // Cantidad that is not a whole number stops the sum, and MenuActivity is then
                    // not updated.
                    int cantidad = 0;
                    for (int i = 0; i < response.length(); i++) {
                        SurveryQtyClass qty = new Gson().fromJson(String.valueOf(response.getJSONObject(i)), SurveryQtyClass.class);
                        if (qty.Fecha != null && qty.Fecha.startsWith(hoy)) {
                            cantidad += Integer.parseInt(qty.Cantidad);
                        }
                    }
                    MenuActivity.UpdateEncuentas(cantidad);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }, error -> Log.e("respuestaError", String.valueOf(error)));
        } catch (UnsupportedEncodingException ex) {
        }
    }

    public void getSurveyID(String sucursal, String vendedorNombre, String ip, String port, Context context) {
        try {
            String URL = "http://" + ip + ":" + port + "/survey/getSurveyID?sucursal=" + URLEncoder.encode(sucursal, "UTF-8")
                    + "&vendedor=" + URLEncoder.encode(vendedorNombre, "UTF-8");
            RequestQueue requestQueue = obtenerCola(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, response -> {
                // The body is plain text. Only when it contains surveyid is the piece between its
                // first and second colon handed to EncuestaFragment as the id; any other body is
                // ignored.
                if (response.contains("surveyid")) {
                    EncuestaFragment.SurveyID(response.split(":")[1]);
                }
            }, error -> Log.e("respuestaError", String.valueOf(error)));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (UnsupportedEncodingException ex) {
        }
    }

    /**
     * Posts one answer of a survey, with every value in the query string. Unlike the other calls
     * it lets the encoding exception reach the caller, and the server's answer is only logged.
     */
    public void setSimpleSurvey(String surveyId, String sucursal, String rep, String questionId, String answer, String ip, String port, Context context) throws UnsupportedEncodingException {
        String URL = "http://" + ip + ":" + port + "/survey/setSimpleSurvey?surveyid=" + URLEncoder.encode(surveyId, "UTF-8")
                + "&sucursal=" + URLEncoder.encode(sucursal, "UTF-8")
                + "&rep=" + URLEncoder.encode(rep, "UTF-8")
                + "&pregunta=" + URLEncoder.encode(questionId, "UTF-8")
                + "&respuesta=" + URLEncoder.encode(answer, "UTF-8");
        RequestQueue requestQueue = obtenerCola(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                response -> Log.e("respuesta", response),
                error -> Log.e("respuestaError", String.valueOf(error)));
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
