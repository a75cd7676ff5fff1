package core.reader.fttecnologias.com.ftreadermanager.smartcard;

import core.reader.fttecnologias.com.ftreadermanager.emv.EMVApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The card in the field: the payment applications found on it, in the order they are to be tried,
 * and the one selected.
 */
public class SmartCard {

    private final List<EMVApplication> emvApplications = new ArrayList<>();
    private EMVApplication selectedApplication;

    public SmartCard() {
    }

    /** Adds an application after those already added. */
    public void addEMVApplication(EMVApplication application) {
        emvApplications.add(application);
    }

    public Collection<EMVApplication> getEmvApplications() {
        return Collections.unmodifiableList(emvApplications);
    }

    public EMVApplication getSelectedApplication() {
        return selectedApplication;
    }

    public void setSelectedApplication(EMVApplication selectedApplication) {
        this.selectedApplication = selectedApplication;
    }
}
