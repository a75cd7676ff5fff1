/*
 * Wraps the customer endpoints of the sales server: search, existence check, name lookup, credit
 * info and creation. Each public method builds an http URL from ip, port and URL-encoded values
 * and queues a Volley request on the queue from ApiCallsGeneral.obtenerCola. Results go back
 * through static methods of QuoteFragment or InvoiceFragment from the response or error listener,
 * never by return value. Outcomes that carry no data are signalled with numeric codes passed to
 * QuoteFragment.Results. The count fields are reset before a request and set to the response
 * length inside its callback.
 */
package com.ht507.rodelagventas.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ht507.rodelagventas.classes.CreditClass;
import com.ht507.rodelagventas.classes.CustomerClass;
import com.ht507.rodelagventas.fragments.InvoiceFragment;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallsCustomers {
    /**
     * cCustomers and cCredit hold the length of the latest customer and credit responses;
     * SearchForCustomers compares cCustomers with the list size to find the last element.
     */
    long cCustomers, cCredit, contador;

    /**
     * Searches customers by query and passes the full list to QuoteFragment.MostrarClientes. An
     * empty array, a parse error or a network error each report code 5, and an encoding failure
     * reports code 1.
     */
    public void SearchForCustomers(String query, Context context, String ip,String port) {
        try {

            ArrayList<CustomerClass> customerClassesArrayList=new ArrayList<>();

            cCustomers=0;

            String Query="customer/getCustomer?busqueda="+URLEncoder.encode(query,"UTF-8");

            String URL="http://"+ip+":"+port+"/"+Query;

            RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);


            JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(URL,
                    response -> {
                        Log.e("respuesta",String.valueOf(response.length()));


                        try {
                            cCustomers= response.length();

                            if(response.length()>0)
                            {
                                for(int i=0;i<response.length();i++)
                                {
                                    JSONObject strAccesoAPI = response.getJSONObject(i);
                                    Gson gson = new Gson();

                                    CustomerClass customerClass=gson.fromJson(String.valueOf(strAccesoAPI),CustomerClass.class);
                                    customerClassesArrayList.add(customerClass);
                                    int npro=customerClassesArrayList.size();
                                    long x=cCustomers;
                                    // With 2 elements the size equals x only on the second pass,
                                    // so MostrarClientes is called once, with both customers.
                                    if(npro==x)
                                    {
                                        QuoteFragment.MostrarClientes(customerClassesArrayList, context);
                                    }

                                }
                            }
                            else
                            {
                                QuoteFragment.Results(5,context);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            QuoteFragment.Results(5,context);
                        }
                    }, error -> {
                Log.e("respuestaError", String.valueOf(error));
                QuoteFragment.Results(5,context);
            });
            // timeout, max retries, backoff multiplier
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy( 50000,
                    2,
                    2.0F));

            jsonArrayRequest.setShouldCache(false);
            requestQueue.getCache().clear();
            requestQueue.add(jsonArrayRequest);

        } catch (UnsupportedEncodingException e) {
            QuoteFragment.Results(1,context);
        }
    }

    /**
     * Checks whether a customer matching the trimmed query exists. A non-empty array sends every
     * parsed customer to QuoteFragment.CustomerExist, once, after the loop. An empty array reports
     * code 2, a network error reports code 8, and a parse error is only logged.
     */
    public void VerifyCustomer(String query, Context context, String ip,String port) {

        ArrayList<CustomerClass> customerClassesArrayList=new ArrayList<>();

        cCustomers=0;

        // query has to be non-null because trim is called on it; trimming keeps leading or
        // trailing spaces from turning into encoded '+' signs.
        String Query="customer/validateCustomer?busqueda="+encodeParam(query.trim());

        String URL="http://"+ip+":"+port+"/"+Query;

        RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(URL,
                response -> {
                    Log.e("respuesta",String.valueOf(response.length()));


                    try {
                        cCustomers= response.length();

                        if(response.length()>0)
                        {
                            for(int i=0;i<response.length();i++)
                            {
                                JSONObject strAccesoAPI = response.getJSONObject(i);
                                Gson gson = new Gson();

                                CustomerClass customerClass=gson.fromJson(String.valueOf(strAccesoAPI),CustomerClass.class);
                                customerClassesArrayList.add(customerClass);

                                int npro=customerClassesArrayList.size();
                                long x=cCustomers;

                            }
                            Log.e("**Si Existe**",query);
                            QuoteFragment.CustomerExist(customerClassesArrayList, context);
                        }
                        else
                        {
                            QuoteFragment.Results(2,context);
                            Log.e("No Existe",query);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Log.e("respuestaError", String.valueOf(error));
            QuoteFragment.Results(8,context);
        });
        // A multiplier of 1 doubles the timeout after each failure, so up to six attempts run at
        // 50000, 100000, 200000, 400000, 800000 and 1600000 ms before code 8 is reported.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy( 50000,
                5,
                1));

        jsonArrayRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Uses the same validateCustomer endpoint as VerifyCustomer but only shows a label through
     * InvoiceFragment.showCustomerName. An empty array is only logged, and a network error reports
     * code 8 through QuoteFragment.
     */
    public void customerInfo(String query, Context context, String ip,String port) {

        ArrayList<CustomerClass> customerClassesArrayList=new ArrayList<>();

        cCustomers=0;

        String Query="customer/validateCustomer?busqueda="+encodeParam(query.trim());

        String URL="http://"+ip+":"+port+"/"+Query;

        RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(URL,
                response -> {
                    Log.e("respuesta",String.valueOf(response.length()));


                    try {
                        cCustomers= response.length();

                        String customerName = "";

                        if(response.length()>0)
                        {
                            for(int i=0;i<response.length();i++)
                            {
                                JSONObject strAccesoAPI = response.getJSONObject(i);
                                Gson gson = new Gson();

                                CustomerClass customerClass=gson.fromJson(String.valueOf(strAccesoAPI),CustomerClass.class);
                                // Each pass overwrites customerName, so with several matches the
                                // label uses the last element's empresa; for query Q and empresa E
                                // it reads "Q - E", using the untrimmed query.
                                customerName = query + " - " + customerClass.getEmpresa();
                                customerClassesArrayList.add(customerClass);

                                int npro=customerClassesArrayList.size();
                                long x=cCustomers;

                            }
                            Log.e("**Si Existe**",query);
                            InvoiceFragment.showCustomerName(customerName);
                        }
                        else
                        {
                            Log.e("No Existe",query);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Log.e("respuestaError", String.valueOf(error));
            QuoteFragment.Results(8,context);
        });
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy( 50000,
                5,
                1));

        jsonArrayRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Fetches credit data for query and passes the parsed list to QuoteFragment.DatosCredito,
     * which receives no context. The query is encoded without trimming. Empty arrays, parse errors
     * and network errors are only logged, so the fragment gets no callback in those cases.
     */
    public void CreditInfo(String query, Context context, String ip,String port) {
        ArrayList<CreditClass> creditClassArrayList=new ArrayList<>();

        cCredit=0;

        String Query="customer/getCreditInfo?busqueda="+encodeParam(query);

        String URL="http://"+ip+":"+port+"/"+Query;

        RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(URL,
                response -> {
                    Log.e("respuesta",String.valueOf(response.length()));


                    try {

                        cCredit= response.length();


                        if(response.length()>0)
                    {
                        for(int i=0;i<response.length();i++)
                        {
                            JSONObject strAccesoAPI = response.getJSONObject(i);
                            Gson gson = new Gson();

                            CreditClass creditClass=gson.fromJson(String.valueOf(strAccesoAPI),CreditClass.class);
                            creditClassArrayList.add(creditClass);
                            int npro=creditClassArrayList.size();
                            long x=cCredit;

                        }
                        QuoteFragment.DatosCredito(creditClassArrayList);
                        Log.e("**Si Existe",query);

                    }
                    else
                    {
                        Log.e("No Existe",query);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                Log.e("respuestaError", String.valueOf(error));
            });
        // Same policy as SearchForCustomers: up to three attempts with timeouts of 50000, 150000
        // and 450000 ms.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy( 50000,
                2,
                2.0F));

        jsonArrayRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Creates a customer by sending every field as an encoded query parameter of a POST, with type
     * going out as clase and vat as dv. Success depends on the response text alone: exactly
     * "inserted:1" reports code 0, while any other text, a network error or an encoding failure
     * reports code 1. Every argument has to be non-null because each is passed to
     * URLEncoder.encode.
     */
    public void CreateCustomer(String type, String vat, String empresa, String tipo, String cedula, String nombre,
                               String apellido, String telefono, String email, String direccion, Context context, String ip,String port ) {

        try {
            ArrayList<CreditClass> creditClassArrayList=new ArrayList<>();

            cCustomers=0;

            String Query="customer/createCustomer?clase="+URLEncoder.encode(type,"UTF-8")+"&dv="+URLEncoder.encode(vat,"UTF-8")+"&empresa="+URLEncoder.encode(empresa,"UTF-8")+
                    "&tipo="+URLEncoder.encode(tipo,"UTF-8")+"&cedula="+URLEncoder.encode(cedula,"UTF-8")+"&nombre="+URLEncoder.encode(nombre,"UTF-8")+
                    "&apellido="+URLEncoder.encode(apellido,"UTF-8")+"&telefono="+URLEncoder.encode(telefono,"UTF-8")+"&email="+URLEncoder.encode(email,"UTF-8")+
                    "&direccion="+URLEncoder.encode(direccion,"UTF-8");

            Log.e("CreateCusto",Query);

            String URL="http://"+ip+":"+port+"/"+Query;

            RequestQueue requestQueue = ApiCallsGeneral.obtenerCola(context);

            StringRequest stringRequest=new StringRequest(Request.Method.POST, URL,
                    response -> {
                        Log.e("respuesta",String.valueOf(response));

                        if(response.equals("inserted:1"))
                        {
                            QuoteFragment.Results(0, context);
                        }
                        else
                        {
                            QuoteFragment.Results(1,context);
                        }



                    }, error -> {
                Log.e("respuestaError", String.valueOf(error));
                QuoteFragment.Results(1, context);
            });

            // single attempt with an 8 second timeout
            stringRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 8000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return -1;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    Log.e("respuestaVolleyError", String.valueOf(error));
                    // Rethrowing the error ends the request after its first failure, and Volley
                    // hands it to the error listener above, which reports code 1.
                    throw error;
                }
            });
            stringRequest.setShouldCache(false);
            requestQueue.getCache().clear();
            requestQueue.add(stringRequest);

        } catch (UnsupportedEncodingException e) {
            QuoteFragment.Results(1,context);
        }
    }

    /**
     * Encodes the value as UTF-8, turning spaces into '+' and reserved characters into %XX
     * escapes. UTF-8 is a required charset on every Java platform, so the wrap only turns the
     * checked exception into an unchecked one for callers.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
