/*
 * Holds one text value, set when the model is created and exposed read-only.
 */
package com.ht507.rodelagventas.fragments.ventas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VentasViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public VentasViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    /**
     * Returned as LiveData so callers can observe but not set it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
