package core.reader.fttecnologias.com.customutils.interfaces;

/**
 * Receives the GPS provider state and each location update of a location utility.
 */
public interface onLocationResponse {
    void onGPSStatusResponse(boolean isActive);

    void onLocationUpdateResponse(String locationInfo);
}
