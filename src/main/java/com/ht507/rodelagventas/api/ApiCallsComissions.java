/*
 * Fetches a salesperson's commission rows for an interval and shows them through
 * ComissionFragment. GetComissions builds the GET URL, queues an asynchronous Volley request and
 * maps each array element to ComissionClass with Gson. It calls ComissionFragment.ShowComissions
 * once the list holds every element, or NoComissions for an empty array. The field cComissions
 * carries the expected count between the request and its callback.
 */
package com.ht507.rodelagventas.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.ht507.rodelagventas.classes.ComissionClass;
import com.ht507.rodelagventas.fragments.ComissionFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallsComissions {
    long cComissions;

    public void GetComissions(String empleado, Integer indicador, Context context, String ip,String port) {

        try {


            ArrayList<ComissionClass> comissionClassList = new ArrayList<>();

            cComissions = 0;

            // Only empleado is URL-encoded; indicador is appended by string conversion, so 3
            // becomes "&interval=3" and null becomes "&interval=null".
            String Query = "comission/getComission?vendedor=" + URLEncoder.encode(empleado, "UTF-8") + "&interval=" + indicador;

            String URL = "http://" + ip + ":" + port + "/" + Query;

            RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL,
                    response -> {

                        Log.e("respuesta", String.valueOf(response.length()));


                        try {

                            cComissions = response.length();
                            if (response.length() > 0) {

                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject strAccesoAPI = response.getJSONObject(i);
                                    Gson gson = new Gson();

                                    ComissionClass comissionClass = gson.fromJson(String.valueOf(strAccesoAPI), ComissionClass.class);

                                    String prueba = comissionClass.getSucursal();

                                    comissionClassList.add(comissionClass);
                                    int npro = comissionClassList.size();
                                    long x = cComissions;
                                    // The list size reaches cComissions only after the last
                                    // element, so ShowComissions runs once with the complete list;
                                    // parse or network errors leave the fragment without any
                                    // callback.
                                    if (npro == x) {
                                        ComissionFragment.ShowComissions(comissionClassList, context);
                                    }

                                }
                            } else {
                                ComissionFragment.NoComissions(context);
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
}
