/*
 * Holds one text value, set when the model is created and exposed read-only.
 */
package com.ht507.rodelagventas.fragments.recover;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RecoverViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public RecoverViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    /**
     * Returned as LiveData so callers can observe but not set it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
