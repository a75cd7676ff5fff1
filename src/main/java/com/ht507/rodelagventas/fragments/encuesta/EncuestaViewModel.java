/*
 * Holds one LiveData string, set to a fixed text when constructed, and exposes it read-only
 * through getText.
 */
package com.ht507.rodelagventas.fragments.encuesta;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EncuestaViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public EncuestaViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is share fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }

}
