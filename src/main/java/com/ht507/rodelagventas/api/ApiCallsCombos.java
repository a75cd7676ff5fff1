/*
 * Queries the sales server over HTTP for combo data. SearchForCombos and SearchForCombosProducts
 * build a GET URL from URL-encoded parameters and queue an asynchronous Volley JsonArrayRequest.
 * Each array element is mapped with Gson, and the full list goes to a static QuoteFragment method
 * once every element is parsed. getComboQuantity instead makes a blocking OkHttp call and returns
 * the combo count wrapped in a ValidateComboQuantity. The field cProducts holds the expected
 * element count; each call resets it, and the response callback sets it.
 */
package com.ht507.rodelagventas.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.ht507.rodelagventas.classes.ComboItemClass;
import com.ht507.rodelagventas.classes.ComboMasterClass;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;
import com.ht507.rodelagventas.validators.ValidateComboQuantity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallsCombos {
    /**
     * cProducts holds the length of the latest response array, which the response loops compare
     * with the list size to find the last element.
     */
    long cProducts, contador;

    ApiCallsProducts apiCallsProducts = new ApiCallsProducts();

    /**
     * Looks up combos for busqueda and shows them through QuoteFragment.MostrarMasterCombo, or
     * reports code 4 through QuoteFragment.Results when the server returns an empty array. Every
     * query value is URL-encoded, so a busqueda of "tubo pvc" goes out as "tubo+pvc". Parse and
     * network errors are only logged, so the screen gets no callback in those cases.
     */
    public void SearchForCombos(String pricelist, String almacen, String com, String busqueda, String modo, Context context,String ip,String port) {

        try {

            ArrayList<ComboMasterClass> comboMasterArrayList = new ArrayList<>();

            cProducts = 0;

            String Query = "combos/getCombosByProduct?pricelist=" + URLEncoder.encode(pricelist, "UTF-8") + "&tipo=" + URLEncoder.encode(almacen, "UTF-8") + "&sucursal=" + URLEncoder.encode(com, "UTF-8") + "&busqueda=" + URLEncoder.encode(busqueda, "UTF-8");

            // Only modo "G" selects the getCombos endpoint; any other value keeps
            // getCombosByProduct with the same parameters.
            if (modo.equals("G")) {
                Query = "combos/getCombos?pricelist=" + URLEncoder.encode(pricelist, "UTF-8") + "&tipo=" + URLEncoder.encode(almacen, "UTF-8") + "&sucursal=" + URLEncoder.encode(com, "UTF-8") + "&busqueda=" + URLEncoder.encode(busqueda, "UTF-8");
            }

            String URL = "http://" + ip + ":" + port + "/" + Query;
            Log.e("URL", URL);

            RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

            JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(URL,
                    response -> {

                        Log.e("respuesta", String.valueOf(response.length()));


                        try {

                            cProducts = response.length();
                            if(response.length()>0)
                            {
                                for(int i=0;i<response.length();i++)
                                {

                                    JSONObject strAccesoAPI = response.getJSONObject(i);
                                    Gson gson = new Gson();
                                    Log.e("combo",String.valueOf(strAccesoAPI));

                                    ComboMasterClass comboMasterClass=gson.fromJson(String.valueOf(strAccesoAPI),ComboMasterClass.class);

                                    comboMasterArrayList.add(comboMasterClass);
                                    // For a 3-element array the list size goes 1, 2, 3 against x =
                                    // 3, so MostrarMasterCombo runs once, after the third element,
                                    // with the complete list.
                                    int npro=comboMasterArrayList.size();
                                    long x=cProducts;
                                    // show the list once every element has been parsed
                                    if(npro==x)
                                    {
                                        QuoteFragment.MostrarMasterCombo(comboMasterArrayList,context);
                                    }
                                }

                            }
                            else
                            {
                                QuoteFragment.Results(4,context);
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                Log.e("respuestaError", String.valueOf(error));
            });
            // Turning off caching for this request and clearing the queue's whole cache makes
            // every search go to the server; the clear drops cached entries for any request on
            // this queue, not just this URL.
            jsonArrayRequest.setShouldCache(false);
            requestQueue.getCache().clear();
            requestQueue.add(jsonArrayRequest);
        } catch (UnsupportedEncodingException ex) {
        }


    }

    /**
     * Fetches the products of the combo whose main item is item and passes them, with familiaPadre
     * and indice unchanged, to QuoteFragment.MostrarItemsCombo once the last element is parsed.
     * Unlike SearchForCombos, an empty array produces no call to QuoteFragment, and errors are
     * only logged.
     */
    public void SearchForCombosProducts(String pricelist, String almacen, String item, String familiaPadre, Integer indice,Context context,String ip,String port) {

        try {

            ArrayList<ComboItemClass> ItemArrayList = new ArrayList<>();


            cProducts = 0;

            String Query = "combos/getComboProducts?pricelist="+URLEncoder.encode(pricelist, "UTF-8")+"&warehouse="+URLEncoder.encode(almacen, "UTF-8")+"&mainitem="+ URLEncoder.encode(item,"UTF-8");


            String URL = "http://" + ip + ":" + port + "/" + Query;
            Log.e("Query", Query);

            RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

            JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(URL,

                    response -> {

                        Log.e("respuesta", String.valueOf(response.length()));


                        try {
                            cProducts = response.length();
                            if(response.length()>0)
                            {
                                for(int i=0;i<response.length();i++)
                                {

                                    JSONObject strAccesoAPI = response.getJSONObject(i);
                                    Gson gson = new Gson();

                                    ComboItemClass comboItemClass=gson.fromJson(String.valueOf(strAccesoAPI),ComboItemClass.class);

                                    ItemArrayList.add(comboItemClass);
                                    int npro=ItemArrayList.size();
                                    long x=cProducts;
                                    if(npro==x)
                                    {
                                        QuoteFragment.MostrarItemsCombo(familiaPadre,indice, ItemArrayList, context);
                                    }
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                Log.e("respuestaError", String.valueOf(error));
            });
            jsonArrayRequest.setShouldCache(false);
            requestQueue.getCache().clear();
            requestQueue.add(jsonArrayRequest);
        } catch (UnsupportedEncodingException ex) {
        }


    }

    /**
     * Returns how many combos match busqueda through a synchronous OkHttp GET, so it blocks the
     * calling thread and on Android has to run off the main thread. A successful reply whose first
     * element has Quantity gives that count plus the raw JSON. A first element without it gives 0
     * and "No se encontraron combos". A non-success HTTP status returns null. Any exception gives
     * 0 and "Error en la conexión".
     */
    public ValidateComboQuantity getComboQuantity(String pricelist, String com, String busqueda,String ip,String port) {
        String Query;
        cProducts = 0;
        try {
            Query = "combos/getCombosQuantity?pricelist=" + URLEncoder.encode(pricelist, "UTF-8") + "&sucursal=" + URLEncoder.encode(com, "UTF-8") + "&busqueda=" + URLEncoder.encode(busqueda, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        String URL = "http://" + ip + ":" + port + "/" + Query;
        Log.e("URL", URL);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(URL)
                .build();

        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String respuesta = response.body().string();
                Log.e("JSON_COMBO", respuesta);

                JSONArray jsonResponseArray = new JSONArray(respuesta);
                // Only the first element is read; an empty array makes getJSONObject(0) throw,
                // which the catch below turns into the connection-error result.
                JSONObject jsonObject = jsonResponseArray.getJSONObject(0);

                if (jsonObject.has("Quantity")) {
                    Gson gson = new Gson();
                    Results results = gson.fromJson(String.valueOf(jsonObject), Results.class);
                    Log.e("Quantity", String.valueOf(results.Quantity));

                    return new ValidateComboQuantity(results.Quantity, respuesta);
                }
                return new ValidateComboQuantity(0, "No se encontraron combos");
            }
            response.close();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ValidateComboQuantity(0, "Error en la conexión");
        }
    }

    /**
     * Gson target for the quantity reply; the field name has to match the JSON key "Quantity"
     * exactly, because Gson maps keys to field names.
     */
    class Results {
        Integer Quantity;
    }
}
