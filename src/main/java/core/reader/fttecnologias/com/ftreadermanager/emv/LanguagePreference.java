package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguagePreference {

    private List<Locale> locales;

    /**
     * This class represents the Language Preference anticipated in the ICC
     * @param bytes Data elements reserved by the ICC for language selection
     */
    public LanguagePreference(byte[] bytes){
        // Accepts one to four two-character codes, so the length must be even and between 2 and 8;
        // any other length throws before any locale is built.
        if (bytes.length < 2 || bytes.length > 8 || bytes.length%2 != 0){
            throw new SmartCardException("Array length must be an even number between 2 (inclusive) and 8 (inclusive). Length=" + bytes.length);
        }

        locales = new ArrayList<>();
        // Each language code is two ASCII characters
        for (int i = 0; i < bytes.length / 2; i++) {
            // Each byte is cast straight to a char, so a 4-byte array yields two locales built
            // from bytes 0-1 and 2-3.
            locales.add(new Locale(String.valueOf((char)bytes[i*2]) + String.valueOf((char)bytes[i*2+1])));
        }
    }

    /**
     * Method that provides a list of preferred languages
     * @return List of preferred languages
     */
    public List<Locale> getLocales(){
        return locales;
    }

    /**
     * Method that provides the first preferred language
     * @return Preferred language
     */
    public Locale getPreferredLocale(){
        // Index 0 always exists because the constructor rejects arrays shorter than 2 bytes.
        return locales.get(0);
    }
}
