/*
 * Reads the branch, server address and seller from the shared preferences file and clears any
 * stored quote selection. It then asks ApiCallsGeneral for the branch's sales per seller when the
 * view is created. The static MostrarVentas fills the static list with a VentasAdapter, so it
 * relies on onCreateView having set mLVentas first.
 */
package com.ht507.rodelagventas.fragments.ventas;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.adapters.VentasAdapter;
import com.ht507.rodelagventas.api.ApiCallsGeneral;
import com.ht507.rodelagventas.classes.VentasClass;

import java.util.ArrayList;

public class VentasFragment extends Fragment {

    private VentasViewModel ventasViewModel;
    /**
     * Static so that the static MostrarVentas can reach the list.
     */
    static String sSucursal, sIPAddress, sPort, vendedorNombre, vendedor, empleado;
    static ListView mLVentas;
    SharedPreferences sharedPreferences;
    ApiCallsGeneral apiCallsGeneral;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        sharedPreferences = getActivity().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);
        ventasViewModel =
                ViewModelProviders.of(this).get(VentasViewModel.class);
        View root = inflater.inflate(R.layout.fragment_ventas, container, false);

        apiCallsGeneral = new ApiCallsGeneral();
        mLVentas = (ListView) root.findViewById(R.id.lvVentas);
        // Exceptions are swallowed; a failing read skips the later reads and clears, leaving the
        // static fields with their earlier values.
        try{
            sSucursal = sharedPreferences.getString("sucursal", "");
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPort = sharedPreferences.getString("port", "");
            vendedor = sharedPreferences.getString("vendedor", "");
            vendedorNombre = sharedPreferences.getString("vendedorNombre", "");
            empleado = sharedPreferences.getString("empleado", "");
            sharedPreferences.edit().putString("idQuote", "").apply();
            sharedPreferences.edit().putString("idCustomer", "").apply();
            sharedPreferences.edit().putString("type", "").apply();
        }
        catch(Exception exe){
        }

        // With no stored address, a built-in host is used, and this screen uses port 3000 rather
        // than the quotes port 3003.
        if(TextUtils.isEmpty(sIPAddress))
        {
            sIPAddress = "192.168.1.107";
            sPort = "3000";
        }

        apiCallsGeneral.getVentasVendedores(sSucursal, getContext(), sIPAddress, sPort);
        return root;
    }

    /**
     * Replaces the adapter on each call. mLVentas is used without a null check, so onCreateView
     * must have run first.
     */
    public static void MostrarVentas(ArrayList<VentasClass> array, Context context)
    {
        VentasAdapter adapter = new VentasAdapter(context, R.layout.ventas, array);
        mLVentas.setAdapter(adapter);
    }
}
