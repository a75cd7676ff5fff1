/*
 * Splits a hex string into a 4-character country code, a 4-character unique identifier, an
 * optional 4-character device type and a proprietary remainder. The string-taking constructor
 * parses immediately. Every field starts as an empty string, so any field that parsing never
 * reaches reads as empty. Parse errors are logged and swallowed, so fields set before the failure
 * keep their values.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;

public class McThirdPartyData {

    private String rawData;
    private String countryCode;
    private String uniqueIdentifier;
    private String deviceType;
    private String propietaryData;

    /**
     * Parses nothing, so all fields stay empty until the setters are used.
     */
    public McThirdPartyData(){
        this.countryCode = "";
        this.uniqueIdentifier = "";
        this.deviceType = "";
        this.propietaryData = "";
        this.rawData = "";
    }

    public McThirdPartyData(String data){
        this.rawData = data;
        this.countryCode = "";
        this.uniqueIdentifier = "";
        this.deviceType = "";
        this.propietaryData = "";
        parseData();
    }

    private void parseData(){
        try{
            String remaining = rawData;
            // A string shorter than 8 characters throws here or on the next cut, leaving the later
            // fields empty.
            this.countryCode = remaining.substring(0, 4);
            remaining = remaining.substring(4);
            this.uniqueIdentifier = remaining.substring(0, 4);
            remaining = remaining.substring(4);

            byte[] uniqueIdentifierByteArray = CustomUtils.hexStringToByteArray(this.uniqueIdentifier);

            // Device type is only present when bit 8 of the first byte of the unique identifier is not set
            if (!CustomUtils.isBitSetForEmv(uniqueIdentifierByteArray,1,8)) {
                this.deviceType = remaining.substring(0, 4);
                remaining = remaining.substring(4);
            }

            // Holds whatever is left after the fixed fields, which may be empty.
            this.propietaryData = remaining;
        }
        catch (Exception e ){
            CustomUtils.printLog('E',"ContactlessReaderTAG", "processThirdPartyData Exception: " + e.getMessage());
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPropietaryData() {
        return propietaryData;
    }

    public void setPropietaryData(String propietaryData) {
        this.propietaryData = propietaryData;
    }
}
