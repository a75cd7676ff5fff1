package com.ht507.rodelagventas.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.ht507.rodelagventas.MainActivity;
import com.ht507.rodelagventas.classes.UserClass;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiCallsUsers {

    public void validate(String user, String pass, Context context, String ip, String port) {
        try {
            String Query = "users/validateUser?usuario=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(pass, "UTF-8");

            String URL = "http://" + ip + ":" + port + "/" + Query;

            RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL,
                    response -> {
                        try {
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
            });
            jsonArrayRequest.setShouldCache(false);
            requestQueue.getCache().clear();
            requestQueue.add(jsonArrayRequest);
        } catch (UnsupportedEncodingException ex) {
            MainActivity.Errores(1, context);
        }
    }
}
