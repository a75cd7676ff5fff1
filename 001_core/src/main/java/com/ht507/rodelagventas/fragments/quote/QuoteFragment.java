package com.ht507.rodelagventas.fragments.quote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ht507.rodelagventas.R;

/**
 * The quote screen (drawer entry nav_quote): the quote being built, its customer and its lines.
 */
public class QuoteFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quote, container, false);
    }
}
