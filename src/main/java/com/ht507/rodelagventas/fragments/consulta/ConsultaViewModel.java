/*
 * Holds one LiveData string set to a fixed text in its constructor. ConsultaFragment obtains this
 * model through ViewModelProviders, scoped to the fragment.
 */
package com.ht507.rodelagventas.fragments.consulta;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ConsultaViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ConsultaViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
