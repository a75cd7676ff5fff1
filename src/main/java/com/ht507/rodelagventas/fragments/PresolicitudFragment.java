package com.ht507.rodelagventas.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ht507.rodelagventas.R;

/**
 * Hands the presolicitud form to the browser and does not show the form itself.
 */
public class PresolicitudFragment extends Fragment {

    static View view;

    /**
     * The browser opens every time the view is created, so coming back to this fragment opens it
     * again.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {

        //Waits for the user to press the open weblink button, which opens the
        //presolicitud form in the browser

        view = inflater.inflate(R.layout.fragment_presolicitud, container, false);

        Button btOpenLink = view.findViewById(R.id.btOpenLink);

        btOpenLink.setOnClickListener(view -> openWeb());

        //When fragment is created, the form is opened right away

        openWeb();

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * startActivity throws ActivityNotFoundException if no app can handle the view intent.
     */
    private void openWeb(){

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sales-portal.example/portal/store/login#Solicitud1")));

    }
}
