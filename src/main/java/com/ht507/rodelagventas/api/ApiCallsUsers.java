/*
 * Checks a user name and password against the server and reports the outcome to MainActivity. On
 * success it passes the user's Nombre and Empleado; otherwise it passes an error code.
 */
package com.ht507.rodelagventas.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ht507.rodelagventas.MainActivity;
import com.ht507.rodelagventas.classes.UserClass;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class ApiCallsUsers {

    public void validate(String user, String pass, Context context, String ip, String port) {
        // Usuario y contraseña van en el cuerpo del POST, no en la URL
        String URL = "http://" + ip + ":" + port + "/users/validateUser";

        RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

        // StringRequest de tipo POST con los datos como formulario
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                body -> {
                    try {
                        // The request is a StringRequest, so the body is parsed into a JSON array
                        // here and its first object is the user. An empty array gives code 0. A
                        // body that is not a JSON array, or a network error, gives code 1.
                        JSONArray response = new JSONArray(body);
                        if (response.length() > 0) {
                            UserClass userClass = new Gson().fromJson(String.valueOf(response.getJSONObject(0)), UserClass.class);
                            MainActivity.UsuarioValido(userClass.Nombre, userClass.Empleado, context);
                        } else {
                            MainActivity.Errores(0, context);
                        }
                    } catch (JSONException e) {
                        MainActivity.Errores(1, context);
                    }
                }, error -> {
            Log.e("respuestaError", String.valueOf(error));
            MainActivity.Errores(1, context);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("usuario", user);
                params.put("password", pass);
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        // The cache is cleared as well, so no earlier answer can be reused for a login.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }
}
