/*
 * Keeps counters and flags for the reader in app-private preferences and hands out the next value
 * of each counter. The trace, counter and KSN methods each read the stored value, step it by one,
 * reset it to 1 when it no longer fits its width, pad it with zeros, write it back with commit and
 * return it. Plain get and set helpers use the same preference file. The encrypted helpers use a
 * separate file protected by a master key. Every method reassigns one static preferences field
 * before using it, and the boolean setter depends on that.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public  class CacheDataUtility {
    public static final String MyPREFERENCES = "FT_CACHED_DATA" ;
    /**
     * Shared by all methods and reassigned on each call to whichever file, plain or encrypted, the
     * method opened last; each method assigns it, directly or through another method, before
     * reading it.
     */
    private static SharedPreferences sharedpreferences;
    //region SYSTEM TRACE
    private final static String traceTAG = "SYSTEM_TRACE";
    /**
     * Returns the next six-digit trace number. On first use the key is seeded with 000001, so the
     * first value returned is 000002; a stored 000041 yields 000042, and a stored 999999 steps to
     * 1000000, is reset and yields 000001.
     */
    public static String GetNextSystemTrace(Activity activity){
        sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        if(!sharedpreferences.contains(traceTAG)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(traceTAG, "000001");
            editor.commit();
        }
        int counter = (Integer.parseInt(sharedpreferences.
                getString(traceTAG, "000001")) + 1);
        if (counter > 999999) counter = 1; // reset
        String systemTrace=CustomUtils.leftPad(String.valueOf(counter),6,"0");
        CustomUtils.printLog('I',CustomUtils.isBlank("ContactlessReaderTAG")?"FT_TAG":"ContactlessReaderTAG", "New System Trace: " + systemTrace );
        // commit writes synchronously, so the new value is stored before it is returned and the
        // next call reads it instead of handing out the same number again.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(traceTAG, systemTrace);
        editor.commit();
        return systemTrace;
    }


    /**
     * General form of the trace counter for any key and digit width. The key is seeded with 1
     * padded to length digits, and the bound is the all-nines number of that width, so with length
     * 4 a stored 9999 wraps to 0001. The bound is parsed as an int, so length must stay at nine or
     * below.
     */
    public static String GetNextCounter(Activity activity,int length,String key){
        sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        if(!sharedpreferences.contains(key)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(key, CustomUtils.leftPad("1",length,"0"));
            editor.commit();
        }
        // Stored values are parsed as decimal, so anything written under the same key by the
        // string setter must contain digits only.
        int counter = (Integer.parseInt(sharedpreferences.
                getString(key, CustomUtils.leftPad("1",length,"0"))) + 1);
        // wrap around once the counter no longer fits in the given number of digits
        if (counter > Integer.parseInt(CustomUtils.leftPad("",length,"9"))) counter = 1;
        String tracex=CustomUtils.leftPad(String.valueOf(counter),length,"0");
        CustomUtils.printLog('I',CustomUtils.isBlank("ContactlessReaderTAG")?"FT_TAG":"ContactlessReaderTAG", "New Counter: " + tracex );
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, tracex);
        editor.commit();
        return tracex;
    }
    //endregion
        //region KSN
    private final static String ksnTAG = "KSN";
    /**
     * Builds a KSN by appending a five-character hex counter to initialksn, or returns the counter
     * alone when initialksn is blank. The counter is seeded with zero, stepped by one in hex and
     * stored padded to five characters, so the first call returns initialksn followed by 00001.
     */
    public static String GetNextksn(Activity activity,String initialksn){
        sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        if(!sharedpreferences.contains(ksnTAG)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(ksnTAG, CustomUtils.leftPad(CustomUtils.intToHexInt(0),5,'0'));
            editor.commit();
        }
        int ksnCount = CustomUtils.hexIntToInt(sharedpreferences.getString(ksnTAG, "00001"));
        String counter = CustomUtils.intToHexInt(ksnCount + 1);
        // Once the hex of ksnCount + 1 needs six characters, which happens after 1048575, the
        // counter restarts at 1 so the KSN never grows wider.
        if (counter.length() > 5) counter = CustomUtils.intToHexInt(1);
        String ksncounter=CustomUtils.leftPad(counter,5,'0');
        CustomUtils.printLog('I',CustomUtils.isBlank("ContactlessReaderTAG")?"FT_TAG":"ContactlessReaderTAG", "KSN Counter: " + ksncounter );
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(ksnTAG, ksncounter);
        editor.commit();
        // Only the counter is persisted; initialksn comes from the caller on each call and is not
        // saved here.
        String ksndata = !CustomUtils.isBlank(initialksn) ? initialksn + ksncounter : ksncounter;
        CustomUtils.printLog('I',CustomUtils.isBlank("ContactlessReaderTAG")?"FT_TAG":"ContactlessReaderTAG", "KSN: " + ksndata );

        return ksndata;
    }
    //endregion
        //region AesKSN
        private final static String ksnAesTAG = "AesKSN";
    /**
     * Same scheme as GetNextksn under its own key with an eight-character hex counter, so the two
     * sequences advance independently; the first call yields initialksn followed by 00000001.
     */
    public static String GetNextAesksn(Activity activity,String initialksn)
    {
        sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        if(!sharedpreferences.contains(ksnAesTAG)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(ksnAesTAG, CustomUtils.leftPad(CustomUtils.intToHexInt(0),8,'0'));
            editor.commit();
        }
        int ksnCount = CustomUtils.hexIntToInt(sharedpreferences.getString(ksnAesTAG, "00000001"));
        String counter = CustomUtils.intToHexInt(ksnCount + 1);
        // Resets to 1 when the stepped hex value needs more than eight characters.
        if (counter.length() > 8) counter = CustomUtils.intToHexInt(1);
        String ksncounter=CustomUtils.leftPad(counter,8,'0');
        CustomUtils.printLog('I',CustomUtils.isBlank("ContactlessReaderTAG")?"FT_TAG":"ContactlessReaderTAG", "AES KSN Counter: " + ksncounter );

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(ksnAesTAG, ksncounter);
        editor.commit();

        String ksndata = !CustomUtils.isBlank(initialksn) ? initialksn + ksncounter : ksncounter;
        CustomUtils.printLog('I',CustomUtils.isBlank("ContactlessReaderTAG")?"FT_TAG":"ContactlessReaderTAG", "AES KSN: " + ksndata );
        return ksndata;
    }

        //endregion

        //region  Boolean SharedPreferences

    public static boolean GetBoolSheredPreferences(Activity activity, String keySearch) {
        sharedpreferences =
                activity.getSharedPreferences(
                        MyPREFERENCES,
                        Context.MODE_PRIVATE
                );
        // Seeds a missing key with false, so the key exists in the file once this method returns.
        if (!sharedpreferences.contains(keySearch)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean(keySearch, false);
            editor.commit();
        }
        return sharedpreferences.getBoolean(keySearch, false);
    }

    /**
     * Calls GetBoolSheredPreferences first because it opens the plain file into the static field
     * that the editor below is taken from; without it the field could still hold the encrypted
     * file or be unassigned.
     */
    public static void SetBoolSheredPreferences(Activity activity, String keySearch, boolean value) {
        GetBoolSheredPreferences(activity, keySearch);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(keySearch, value);
        editor.commit();
    }
    //endregion

        //region  String SharedPreferences

    public static String GetStringSharedPreferences(Activity activity, String keySearch) {
        // Stays empty when the key is absent, so callers get an empty string rather than null.
        String result = "";
        sharedpreferences = activity.getSharedPreferences(
                        MyPREFERENCES,
                        Context.MODE_PRIVATE
                );
        if (sharedpreferences.contains(keySearch)) {
            result = sharedpreferences.getString(
                keySearch,
                ""
            );
        }
        return result;
    }

    /**
     * Overwrites any existing value; commit makes the write synchronous.
     */
    public static void SetStringSharedPreferences(Activity activity, String keySearch, String value) {
        sharedpreferences = activity.getSharedPreferences(
                        MyPREFERENCES,
                        Context.MODE_PRIVATE
                );

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(keySearch, value);
        editor.commit();
    }


    //endregion

        //region EncryptedSharedPreferences

    public static final String MyEncPREFERENCES = "ENC_FT_CACHED_DATA";
    /**
     * Reads from the encrypted file, returning an empty string when the key is missing or when
     * building the master key or opening the file throws; the error is only logged.
     */
    public static String GetStringEncryptedSharedPreferences(Activity activity, String keySearch) {
        String result = "";
        try {
            // All four encrypted methods build the master key under the same alias with
            // AES-256-GCM and open the same file, so they read and write the same data.
            MasterKey masterKey = new MasterKey.Builder(activity, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            // Key names are encrypted deterministically with AES-256-SIV, so contains and lookups
            // by name still work; values use AES-256-GCM.
            sharedpreferences = EncryptedSharedPreferences.create(
                        activity,
                        MyEncPREFERENCES,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            if (sharedpreferences.contains(keySearch)) {
                result = sharedpreferences.getString(
                    keySearch,
                    ""
                );
            }
        } catch (Exception e) {
            CustomUtils.printLog('E',"ContactlessReaderTAG","GetStringEncryptedSharedPreferences exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Failures are logged and swallowed, so the caller cannot tell whether the value was stored.
     */
    public static void SetStringEncryptedSharedPreferences(
        Activity activity,
        String keySearch,
        String value
    ) {
        try {
            MasterKey masterKey = new MasterKey.Builder(activity, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            sharedpreferences = EncryptedSharedPreferences.create(
                        activity,
                        MyEncPREFERENCES,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(keySearch, value);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            CustomUtils.printLog('E',"ContactlessReaderTAG","SetStringEncryptedSharedPreferences exception: " + e.getMessage());
        }
    }

    /**
     * Unlike the string versions, the boolean read and write log any failure and rethrow it, so
     * callers must handle GeneralSecurityException and IOException; a missing key reads as false.
     */
    public static Boolean GetBoolEncryptedSharedPreferences(Activity activity, String keySearch)
            throws GeneralSecurityException, IOException {
        Boolean result = false;
        try {
            MasterKey masterKey = new MasterKey.Builder(activity, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            sharedpreferences = EncryptedSharedPreferences.create(
                        activity,
                        MyEncPREFERENCES,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            if (sharedpreferences.contains(keySearch)) {
                result = sharedpreferences.getBoolean(
                        keySearch,
                        false
                );
            }
        } catch (Exception e) {
            CustomUtils.printLog('E',"ContactlessReaderTAG","GetBoolEncryptedSharedPreferences exception: " + e.getMessage());
            // Rethrown after logging so that a failed read is not taken for a stored false.
            throw e;
        }
        return result;
    }

    public static void SetBoolEncryptedSharedPreferences(
        Activity activity,
        String keySearch,
        Boolean value
    ) throws GeneralSecurityException, IOException {
        try {
            MasterKey masterKey = new MasterKey.Builder(activity, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            sharedpreferences = EncryptedSharedPreferences.create(
                        activity,
                        MyEncPREFERENCES,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean(keySearch, value);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            CustomUtils.printLog('E',"ContactlessReaderTAG","SetStringEncryptedSharedPreferences exception: " + e.getMessage());
            throw e;
        }
    }
    //endregion

}
