/*
 * Holds the terminal and transaction TLV data in three static Properties stores keyed by hex tag
 * IDs: defaults loaded from the terminal.properties resource when the class loads, values set
 * during the transaction, and data kept for the current application. getPropertyFromCompleteTLVDB
 * looks a tag up across these stores in a fixed order. getTerminalResidentData and
 * constructDOLResponse build DOL answers from that lookup, padding or cutting each value to the
 * requested length. Capability and CVM checks test single bits of the Terminal Capabilities and
 * Additional Terminal Capabilities defaults. The TVR, CVM results, outcome parameter set, PIN
 * handler, flags and tag lists are static and shared by every caller, and they change only through
 * the setters, resets and clear methods here. The single instance holds just the ISO-DEP
 * connection to the tapped card.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import android.nfc.tech.IsoDep;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard.MCTags;
import core.reader.fttecnologias.com.ftreadermanager.enums.MessageIdentifier;
import core.reader.fttecnologias.com.ftreadermanager.enums.Status;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.enums.ValueQualifier;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagAndLength;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagImpl;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.DiscretionaryDataLog;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.ErrorIndication;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.OutcomeParameterSet;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.UIRDLog;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;
import core.reader.fttecnologias.com.ftreadermanager.util.mastercard.dekdet;
import core.reader.fttecnologias.com.ftreadermanager.util.mastercard.mastercardUtilities;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Mantiene los parametros (TLV) relacionados con el terminal (ej: Monto, nro de afiliacion del establecimiento, etc)
 */
public class EMVTerminal {

    /**
     * Shared outcome set. It stays null until initOutcomeParameterSet or setOutcomeParameterSet
     * runs, and getCurrentOutcomeParameterSet and getCurrentUIRD create an empty one on demand.
     */
    private static OutcomeParameterSet outcomeParameterSet;

    /**
     * Counts the calls to getPropertyFromCompleteTLVDB, including the early return for tag 95.
     */
    public static int					timesGettingProperty 		= 0;
    /**
     * Total milliseconds spent in getPropertyFromCompleteTLVDB. It is not added to on the tag 95
     * path, so it can lag behind timesGettingProperty.
     */
    public static long					gettingPropertytimeCounter 	= 0;

	/**
	 * Only forwards to EMVTags.init and touches none of the stores in this class.
	 */
	public static void init() {
		EMVTags.init();
	}

	/**
	 * Created eagerly when the class loads, after nothing else, so getInstance never returns null.
	 */
	private static final EMVTerminal instance = new EMVTerminal();

	/** The ISO-DEP connection to the card on the reader, the one the cores send commands on. */
	private IsoDep currentIsoDep;

	/**
	 * The terminal the reader's tap callback hands each card to. Its card is instance state; the
	 * transaction data stays in the static stores below.
	 */
	public static EMVTerminal getInstance() {
		return instance;
	}

	/**
	 * Takes the card tapped on the reader: opens an ISO-DEP connection to it, closing the
	 * connection to the card before. A tag without ISO-DEP (not a payment card) leaves
	 * no connection; a failed connect throws.
	 */
	public synchronized void setTagAndDataObject(android.nfc.Tag tag) throws IOException {
		if (currentIsoDep != null) {
			try {
				currentIsoDep.close();
			} catch (IOException ignored) {
				// The card before may already have left the field.
			}
		}
		// IsoDep.get returns null for a tag without ISO-DEP, so a null tag and a non-payment tag
		// both leave the field null. The field is assigned before connect, so a connect that
		// throws leaves an unconnected IsoDep in place.
		currentIsoDep = tag == null ? null : IsoDep.get(tag);
		if (currentIsoDep != null) {
			currentIsoDep.connect();
		}
	}

	/** The ISO-DEP connection to the card last tapped, or null. */
	public synchronized IsoDep getIsoDep() {
		return currentIsoDep;
	}

	/**
	 * Defaults read from terminal.properties. Only the static block below writes to them, and
	 * every lookup method falls back to them.
	 */
	private final static Properties terminalProperties = new Properties();
	/**
	 * Transaction values. Every setProperty overload writes here, the optional external file
	 * preloads it, and clearTerminalTransactionalData empties it.
	 */
	private final static Properties tlvDatabase = new Properties();
	/**
	 * Data for the current application. Values are put as plain Objects, so entries can be byte
	 * arrays as well as strings, and readers convert byte arrays to hex themselves.
	 */
	private final static Properties currentAIDResponseData = new Properties();
	static {
		try {
	      // getResourceAsStream returns null when the resource is absent, and Properties.load then
	      // throws a NullPointerException that the IOException handler does not catch, so class
	      // initialisation fails.
	      terminalProperties.load(EMVTerminal.class.getResourceAsStream("/terminal.properties"));
	      // Adds a normalised copy of each entry: key and value are parsed as hex and re-printed
	      // in lowercase, so a key "9F1A" also becomes "9f1a". The original entry stays too.
	      // stringPropertyNames returns a snapshot, so adding keys inside the loop is allowed.
	      for (String key : terminalProperties.stringPropertyNames()) {
	          terminalProperties.setProperty(Util.byteArrayToHexString(Util.fromHexString(key)).toLowerCase(), Util.byteArrayToHexString(Util.fromHexString(terminalProperties.getProperty(key))).toLowerCase());
	      }
	      // Reads a JVM system property whose name is this path string. When it is set, its value
	      // is a file path whose entries preload the transaction store.
	      String file = System.getProperty( "/terminal.properties" );
	      if (file != null) {
	        FileInputStream in = new FileInputStream(file);
	        try {
	          tlvDatabase.load(in);
	        } finally {
	          in.close();
	        }
	        // Normalises each loaded override the same way as the defaults. The original key stays
	        // in the store next to the lowercase one.
	        for (String key : tlvDatabase.stringPropertyNames()) {
	          String tempKey= Util.byteArrayToHexString(Util.fromHexString(key)).toLowerCase();
	          String tempValue = Util.byteArrayToHexString(Util.fromHexString(tlvDatabase.getProperty(key))).toLowerCase();
	          // An override for a tag that also has a default must have the same hex length: a
	          // default "0000" accepts "1234" but rejects "123456" with a RuntimeException.
	          if (terminalProperties.containsKey(tempKey)) {
	            if (tempValue.length() != terminalProperties.getProperty(tempKey).length()) {
	              throw new RuntimeException("Attempted to set a value with unsupported length for key: " + tempKey + " (value: " + tempValue + ")");
	            }
	          }
	          tlvDatabase.setProperty(tempKey, tempValue);
	        }
	      }
	    } catch (IOException e) {
	      // Rethrown unchecked from a static initialiser, so a read failure surfaces as
	      // ExceptionInInitializerError on first use of the class.
	      throw new RuntimeException(e);
	    }
	}

	/**
	 * Single TVR object shared by every caller. Tag 95 lookups serialise it live instead of
	 * reading a stored value.
	 */
	private final static TerminalVerificationResults terminalVerificationResults	= new TerminalVerificationResults();
	/**
	 * Single CVM results object. setCvmResults overwrites its bytes in place and mirrors them into
	 * the transaction store.
	 */
	private final static CVMResults cvmResults 										= new CVMResults();

	/**
	 * Off by default. hasPinInputOfflineCapability stays false until this is set and a PIN handler
	 * is given.
	 */
	private static boolean doVerifyPinIfRequired									  = false;
	private static CallbackHandler pinCallbackHandler;

	/**
	 * Starts true. allowVerifyEncipheredPinOnline returns false whenever it is false.
	 */
	private static boolean online									= true;
	/**
	 * Only stored and returned here. Nothing in this class reads it to stop processing.
	 */
	private static boolean terminalProcessCancelledByUser		= false;

    /**
     * Null until setDEKFileList runs, which is why both removal methods check for null first.
     */
    private static List<dekdet> dekDetList;

    /**
     * Tag IDs matched by updateConditionsOfTagIncludeDET, which lowercases only its argument
     * before the lookup.
     */
    private static List<String> detTags 										 = new ArrayList<String>();
    /**
     * Tags copied, in list order, by createEMVDataRecord. The result is a HashMap, so that order
     * is not kept in the record.
     */
    private static List<Tag> emvDataRecordTags 										 = new ArrayList<Tag>();
    /**
     * Tag IDs accepted by isMasterCardTagAllowedForGetData, compared after lowercasing the queried
     * tag.
     */
    private static List<String> masterCardGetDataAllowedTags 									= new ArrayList<String>();
    /**
     * Entries are stored in uppercase, and isValueInCertificateRevocationList uppercases its
     * argument before an exact, whole-string match.
     */
    private static List<String> revokedCertificateValues 										= new ArrayList<String>();
    static {
    	detTags.add(MCTags.ACCOUNT_TYPE.getTagHexID());
    	detTags.add(EMVTags.AMOUNT_AUTHORISED_NUMERIC.getTagHexID());
    	detTags.add(EMVTags.AMOUNT_OTHER_NUMERIC.getTagHexID());
    	detTags.add(MCTags.BALANCE_READ_BEFORE_GEN_AC.getTagHexID());
    	detTags.add(MCTags.BALANCE_READ_AFTER_GEN_AC.getTagHexID());
    	detTags.add(MCTags.DS_AC_TYPE.getTagHexID());
    	detTags.add(MCTags.DS_INPUT_CARD.getTagHexID());
    	detTags.add(MCTags.DS_INPUT_TERM.getTagHexID());
    	detTags.add(MCTags.DS_ODS_INFO.getTagHexID());
    	detTags.add(MCTags.DS_ODS_INFO_FOR_READER.getTagHexID());
    	detTags.add(MCTags.DS_ODS_TERM.getTagHexID());
    	detTags.add(MCTags.DS_REQUESTED_OPERATOR_ID.getTagHexID());
    	detTags.add(MCTags.MERCHANT_CUSTOM_DATA.getTagHexID());
    	detTags.add(MCTags.PROCEED_TO_WRITE_FIRST_FLAG.getTagHexID());
    	detTags.add(MCTags.PROTECTED_DATA_ENVELOPE_1.getTagHexID());
    	detTags.add(MCTags.PROTECTED_DATA_ENVELOPE_2.getTagHexID());
    	detTags.add(MCTags.PROTECTED_DATA_ENVELOPE_3.getTagHexID());
    	detTags.add(MCTags.PROTECTED_DATA_ENVELOPE_4.getTagHexID());
    	detTags.add(MCTags.PROTECTED_DATA_ENVELOPE_5.getTagHexID());
    	detTags.add(MCTags.TAGS_TO_READ.getTagHexID());
    	detTags.add(MCTags.TAGS_TO_WRITE_AFTER_GEN_AC.getTagHexID());
    	detTags.add(MCTags.TAGS_TO_WRITE_BEFORE_GEN_AC.getTagHexID());
    	detTags.add(MCTags.TRANSACTION_CATEGORY_CODE.getTagHexID());
		detTags.add(EMVTags.TRANSACTION_CURRENCY_CODE.getTagHexID());
    	detTags.add(EMVTags.TRANSACTION_CURRENCY_EXP.getTagHexID());
    	detTags.add(EMVTags.TRANSACTION_DATE.getTagHexID());
    	detTags.add(EMVTags.TRANSACTION_TIME.getTagHexID());
    	detTags.add(EMVTags.TRANSACTION_TYPE.getTagHexID());
    	detTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_1.getTagHexID());
    	detTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_2.getTagHexID());
    	detTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_3.getTagHexID());
    	detTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_4.getTagHexID());
    	detTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_5.getTagHexID());

    	emvDataRecordTags.add(EMVTags.AMOUNT_AUTHORISED_NUMERIC);
    	emvDataRecordTags.add(EMVTags.AMOUNT_OTHER_NUMERIC);
    	emvDataRecordTags.add(EMVTags.APP_CRYPTOGRAM);
    	emvDataRecordTags.add(EMVTags.APP_EXPIRATION_DATE);
    	emvDataRecordTags.add(EMVTags.APPLICATION_INTERCHANGE_PROFILE);
    	emvDataRecordTags.add(EMVTags.APPLICATION_LABEL);
    	emvDataRecordTags.add(EMVTags.PAN);
    	emvDataRecordTags.add(EMVTags.PAN_SEQUENCE_NUMBER);
    	emvDataRecordTags.add(EMVTags.APP_PREFERRED_NAME);
    	emvDataRecordTags.add(EMVTags.APP_TRANSACTION_COUNTER);
    	emvDataRecordTags.add(EMVTags.APP_USAGE_CONTROL);
    	emvDataRecordTags.add(EMVTags.APP_VERSION_NUMBER_TERMINAL);
    	emvDataRecordTags.add(EMVTags.CRYPTOGRAM_INFORMATION_DATA);
    	emvDataRecordTags.add(EMVTags.CVM_RESULTS);
    	emvDataRecordTags.add(EMVTags.DEDICATED_FILE_NAME);
    	emvDataRecordTags.add(EMVTags.INTERFACE_DEVICE_SERIAL_NUMBER);
    	emvDataRecordTags.add(EMVTags.ISSUER_APPLICATION_DATA);
    	emvDataRecordTags.add(EMVTags.ISSUER_CODE_TABLE_INDEX);
    	emvDataRecordTags.add(EMVTags.PAYMENT_ACCOUNT_REFERENCE);
    	emvDataRecordTags.add(EMVTags.TERMINAL_CAPABILITIES);
    	emvDataRecordTags.add(EMVTags.TERMINAL_COUNTRY_CODE);
    	emvDataRecordTags.add(EMVTags.TERMINAL_TYPE);
    	emvDataRecordTags.add(EMVTags.TERMINAL_VERIFICATION_RESULTS);
    	emvDataRecordTags.add(EMVTags.TRACK_2_EQV_DATA);
    	emvDataRecordTags.add(MCTags.TRANSACTION_CATEGORY_CODE);
    	emvDataRecordTags.add(EMVTags.TRANSACTION_CURRENCY_CODE);
    	emvDataRecordTags.add(EMVTags.TRANSACTION_DATE);
    	emvDataRecordTags.add(EMVTags.TRANSACTION_TYPE);
    	emvDataRecordTags.add(EMVTags.UNPREDICTABLE_NUMBER);

    	masterCardGetDataAllowedTags.add(MCTags.OFFLINE_ACCUMULATOR_BALANCE.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.PROTECTED_DATA_ENVELOPE_1.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.PROTECTED_DATA_ENVELOPE_2.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.PROTECTED_DATA_ENVELOPE_3.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.PROTECTED_DATA_ENVELOPE_4.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.PROTECTED_DATA_ENVELOPE_5.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_1.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_2.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_3.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_4.getTagHexID());
    	masterCardGetDataAllowedTags.add(MCTags.UNPROTECTED_DATA_ENVELOPE_5.getTagHexID());

    	revokedCertificateValues.add("A000000004F8000010");
    	revokedCertificateValues.add("A000000004F8000011");
    	revokedCertificateValues.add("A000000004F8000101");
    	revokedCertificateValues.add("A000000004F8000110");
    	revokedCertificateValues.add("A000000004F8000111");
    	revokedCertificateValues.add("A000000004F8001000");
    	revokedCertificateValues.add("A000000004F8001001");
    	revokedCertificateValues.add("A000000004F8001010");
    	revokedCertificateValues.add("A000000004F8001011");
    	revokedCertificateValues.add("A000000004F8001100");
    	revokedCertificateValues.add("A000000004F8001101");
    	revokedCertificateValues.add("A000000004F8001110");
    	revokedCertificateValues.add("A000000004F8001111");
    	revokedCertificateValues.add("A000000004F8010000");
    	revokedCertificateValues.add("A000000004F8010001");
    	revokedCertificateValues.add("A000000004F8010010");
    	revokedCertificateValues.add("A000000004F8010011");
    	revokedCertificateValues.add("A000000004F8010100");
    	revokedCertificateValues.add("A000000004F8010101");
    	revokedCertificateValues.add("A000000004F8010111");
    	revokedCertificateValues.add("A000000004F8011000");
    	revokedCertificateValues.add("A000000004F8011001");
    	revokedCertificateValues.add("A000000004F8011010");
    	revokedCertificateValues.add("A000000004F8011011");
    	revokedCertificateValues.add("A000000004F8011100");
    	revokedCertificateValues.add("A000000004F8011101");
    	revokedCertificateValues.add("A000000004F8011110");
    	revokedCertificateValues.add("A000000004F8011111");
    	revokedCertificateValues.add("A000000004F8100000");
    	revokedCertificateValues.add("A000000004F8100001");
    	revokedCertificateValues.add("B012345678F8000010");
    	revokedCertificateValues.add("B012345678F8000011");
    	revokedCertificateValues.add("B012345678F8000101");
    	revokedCertificateValues.add("B012345678F8000110");
    	revokedCertificateValues.add("B012345678F8000111");
    	revokedCertificateValues.add("B012345678F8001000");
    	revokedCertificateValues.add("B012345678F8001001");
    	revokedCertificateValues.add("B012345678F8001010");
    	revokedCertificateValues.add("B012345678F8001011");
    	revokedCertificateValues.add("B012345678F8001100");
    	revokedCertificateValues.add("B012345678F8001101");
    	revokedCertificateValues.add("B012345678F8001110");
    	revokedCertificateValues.add("B012345678F8001111");
    	revokedCertificateValues.add("B012345678F8010000");
    	revokedCertificateValues.add("B012345678F8010001");
    	revokedCertificateValues.add("B012345678F8010010");
    	revokedCertificateValues.add("B012345678F8010011");
    	revokedCertificateValues.add("B012345678F8010100");
    	revokedCertificateValues.add("B012345678F8010101");
    	revokedCertificateValues.add("B012345678F8010111");
    	revokedCertificateValues.add("B012345678F8011000");
    	revokedCertificateValues.add("B012345678F8011001");
    	revokedCertificateValues.add("B012345678F8011010");
    	revokedCertificateValues.add("B012345678F8011011");
    	revokedCertificateValues.add("B012345678F8011100");
    	revokedCertificateValues.add("B012345678F8011101");
    	revokedCertificateValues.add("B012345678F8011110");
    	revokedCertificateValues.add("B012345678F8011111");
    	revokedCertificateValues.add("B012345678F8100000");
    	revokedCertificateValues.add("B012345678F8100001");
    }

    /**
     * Prints every default entry. For a key equal to 9f40 in any case, it also prints four
     * Additional Terminal Capabilities checks. The static block keeps both the original and the
     * lowercase key, so an uppercase key in the file makes that block print twice.
     */
    public static void main(String argv[]) {

    	for (String key : terminalProperties.stringPropertyNames()) {
    		CustomUtils.printLog('I',"ContactlessReaderTAG", key + "=" + terminalProperties.getProperty(key));
    		if (key.equalsIgnoreCase("9f40")) {
    			if (isCashbackTrx()) {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Cashback supported");
    			} else {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Cashback not supported");
    			}

    			if (isCashTrx()) {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Cash supported");
    			} else {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Cash not supported");
    			}

    			if (isGoodsTrx()) {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Goods supported");
    			} else {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Goods not supported");
    			}

    			if (isServicesTrx()) {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Services supported");
    			} else {
    				CustomUtils.printLog('I',"ContactlessReaderTAG","Services not supported");
    			}
    		}
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Terminal Verification Results
    ///////////////////////////////////////////////////////////////////////////
    
    public static TerminalVerificationResults getTerminalVerificationResults() {
    	// Returns the shared object itself, so callers set TVR bits on it in place.
    	return terminalVerificationResults;
    }
    
    public static void resetTVR() {
    	// Clears the shared TVR in place. The next tag 95 lookup sees the cleared bytes.
    	terminalVerificationResults.reset();
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Cardholder  Results
    ///////////////////////////////////////////////////////////////////////////
    
    public static CVMResults getCVMResults() {
    	return cvmResults;
    }
    
    public static void resetCVMResults() {
    	cvmResults.reset();
    }
    
    /**
     * Copies the first three bytes of the given results into the shared object and stores them as
     * the CVM Results tag. A null argument writes three zero bytes.
     */
    public static void setCvmResults(CVMResults cvmresults) {

        CVMResults cvmTemp;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        if (cvmresults != null)
        {
            // The argument's getBytes must return at least three bytes, otherwise an
            // ArrayIndexOutOfBoundsException is thrown before anything changes.
            b1 = cvmresults.getBytes()[0];
            b2 = cvmresults.getBytes()[1];
            b3 = cvmresults.getBytes()[2];
        }
        // cvmTemp is the shared cvmResults itself, not a copy, so getCVMResults sees the new
        // bytes.
        cvmTemp = cvmResults;
        cvmTemp.setCVMResults(b1, b2, b3);
        // Mirrored into the transaction store so that DOL answers and lookups by tag find the same
        // value.
        setProperty(EMVTags.CVM_RESULTS.getTagHexID(), CustomUtils.bytesToHexStr(cvmTemp.getBytes()));
    }

    /**
     * Wraps the hex ID in a binary TagImpl and parses the value as hex. The key is then rebuilt
     * from the tag bytes in the overload below, so "9F37" and "9f37" reach the same entry.
     */
    public static void setProperty(String tagHexID, String value) {
    	setProperty(new TagImpl(tagHexID.toLowerCase(), TagValueType.BINARY, "", ""), Util.fromHexString(value));
    }
    
    /**
     * Same as the string-ID overload, but parses the value with CustomUtils.hexStringToByteArray.
     */
    public static void setProperty(Tag tag, String value) {
    	setProperty(tag, CustomUtils.hexStringToByteArray(value));
    }

    public static void setProperty(Tag tag, byte[] value) {
    	// The key is the tag bytes re-printed in lowercase, and the value is whatever
    	// Util.byteArrayToHexString produces. A later setProperty for the same tag replaces the
    	// value.
    	tlvDatabase.setProperty(Util.byteArrayToHexString(tag.getTagBytes()).toLowerCase(Locale.US), Util.byteArrayToHexString(value));
    }

    /**
     * Clears only the transaction store. Defaults, application data, TVR, CVM results and the
     * outcome set are left untouched.
     */
    public static void clearTerminalTransactionalData() {
        if (tlvDatabase != null) {
        	tlvDatabase.clear();
        }
    }

    /**
     * Uses the key exactly as given with no lowercasing, so it must match the stored form, which
     * setProperty writes in lowercase.
     */
    public static void removeProperty(String tagHexID) {
        tlvDatabase.remove(tagHexID);
    }

    /**
     * Needs at least three bytes of Terminal Capabilities and tests bit 0x08 of the third byte.
     * For example, third byte 0xC8 gives CDA, DDA (0x40) and SDA (0x80) all true, while 0x08 gives
     * only CDA.
     */
    public static boolean isCDASupported(EMVApplication app) {
      String termCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_CAPABILITIES.getTagBytes()));
      if (termCap != null && termCap.length() >= 6) {
        byte[] termCapByteArray = Util.fromHexString(termCap);
        // Retorna true si el terminal soporta CDA (Combined Dynamic Authentication)
        return ((termCapByteArray[2] & 0x08) == 0x08);
      }
      return false;
    } 

    /**
     * Reads only the third byte of Terminal Capabilities and returns false when fewer than six hex
     * characters are stored.
     */
    public static boolean isDDASupported(EMVApplication app) {
      String termCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_CAPABILITIES.getTagBytes()));
      if (termCap == null || termCap.length() < 6) return false;
      byte[] termCapByteArray = Util.fromHexString(termCap);
      return ((termCapByteArray[2] & 0x40) == 0x40 );
    } 

    /**
     * Same three-byte rule as above, here testing the top bit of the third byte.
     */
    public static boolean isSDASupported(EMVApplication app) {
        String termCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_CAPABILITIES.getTagBytes()));
        if (termCap == null || termCap.length() < 6) return false;
        byte[] termCapByteArray = Util.fromHexString(termCap);
        return ((termCapByteArray[2] & 0x80) == 0x80 );
    } 

    /**
     * A fixed answer. No configuration value changes it.
     */
    public static boolean isATM() {
      return false;
    }

    public static Date getCurrentDate() {
      return new Date();
    }

    /**
     * Needs at least two bytes of the terminal application version. The first two bytes are
     * combined by Util.byteToInt, and a missing or short value gives 0.
     */
    public static int getSupportedApplicationVersionNumber(EMVApplication application) {
      String appVersionNumber = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.APP_VERSION_NUMBER_TERMINAL.getTagBytes()));
      if (appVersionNumber != null && appVersionNumber.length() >= 4) {
        byte[] b = Util.fromHexString(appVersionNumber);
        return Util.byteToInt(b[0], b[1]);
      }
      return 0;
    }

    // ADDITIONAL TERMINAL CAPABILITIES
    public static boolean isCashTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x80) == 0x80);
        }
        return false;
    }

    /**
     * Bit 0x40 of the first Additional Terminal Capabilities byte. A short or missing value gives
     * false.
     */
    public static boolean isGoodsTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x40) == 0x40);
        }
        return false;
    }

    /**
     * Bit 0x20 of the first Additional Terminal Capabilities byte.
     */
    public static boolean isServicesTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x20) == 0x20);
        }
        return false;
    }

    /**
     * Bit 0x10 of the first Additional Terminal Capabilities byte. main prints its result under
     * the 9f40 key.
     */
    public static boolean isCashbackTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x10) == 0x10);
        }
        return false;
    }

    /**
     * Bit 0x08 of the first Additional Terminal Capabilities byte.
     */
    public static boolean isInquiryTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x08) == 0x08);
        }
        return false;
    }

    /**
     * Bit 0x04 of the first Additional Terminal Capabilities byte.
     */
    public static boolean isTransferTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x04) == 0x04);
        }
        return false;
    }

    /**
     * Bit 0x02 of the first Additional Terminal Capabilities byte.
     */
    public static boolean isPaymentTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x02) == 0x02);
        }
        return false;
    }

    /**
     * Bit 0x01 of the first Additional Terminal Capabilities byte.
     */
    public static boolean isAdminTrx(){
        String additionalTermCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.ADDITIONAL_TERMINAL_CAPABILITIES.getTagBytes()));
        if (additionalTermCap != null && additionalTermCap.length() >= 10) {
            byte[] termCapByteArray = Util.fromHexString(additionalTermCap);
            return ((termCapByteArray[0] & 0x01) == 0x01);
        }
        return false;
    }

    /**
     * Rejects the two plaintext offline PIN rules and the fail and exhausted rules. Every other
     * rule, including UNKNOWN and RFU, counts as recognised.
     */
    public static boolean isCVMRecognized(EMVApplication app, CVRule cvRule) {
      switch(cvRule.getRule()) {
        case OFFLINE_PIN:
        case OFFLINE_PIN_AND_SIGNATURE:
        	app.getIssuerIdentificationNumber();
          return false;

        case FAIL_CVM:
        case OPTIONS_EXHAUSTED:
          // Si se ejecuto la regla de Falla o "Exhaustion" no se puede calificar este metodo de captura
          return false;

        default:
          break;
      }
      // Cualquier otra cosa es reconocida
      return true;
    } 

    /**
     * Maps each CVM rule to a terminal capability check. ENCIPHERED_PIN_ONLINE is accepted
     * outright, whereas ONLINE_PIN also needs the online flag and the capability bit. The rules
     * listed at the end fall through to false.
     */
    public static boolean isCVMSupported(CVRule cvRule) {
      switch(cvRule.getRule()) {
        case FAIL_CVM:
        case OPTIONS_EXHAUSTED:
          // Si se ejecuto la regla de Falla o "Exhaustion" no se puede calificar este metodo de captura
          return false;

        case NO_CVM_REQUIRED:
          return isNoCVMRequired();

        case ONLINE_PIN:
          return allowVerifyEncipheredPinOnline();

        case ENCIPHERED_PIN_OFFLINE:
          return (hasPinInputOfflineCapability());

        case SIGNATURE:
          return hasSignatureOnPaper();

        case ENCIPHERED_PIN_OFFLINE_AND_SIGNATURE:
        	// TODO: Verificar esto
        	return (hasPinInputOfflineCapability() && hasSignatureOnPaper());

        case ENCIPHERED_PIN_ONLINE:
          return true;

        case ENCIPHERED_PIN_OFFLINE_AND_ONLINE_PIN:
        case OFFLINE_PIN:
        case OFFLINE_PIN_AND_SIGNATURE:
        case UNKNOWN:
        case RFU:
        default:
          break;
      }
      // Cualquier otra cosa NO es reconocido
      return false;
    } 

    /**
     * Shared flag read by allowVerifyEncipheredPinOnline. It starts true.
     */
    public static boolean isOnline() {
    	return online;
    }

    public static void setIsOnline(boolean value) {
    	online = value;
    }

    /**
     * True when the rule is marked always or its condition code is below 10; the two branches both
     * return true. For example, code 3 or 7 gives true, while code 12 gives false unless the
     * always flag is set.
     */
    public static boolean isCVMConditionSatisfied(CVRule cvRule) {
      if (cvRule.getConditionAlways()) return true;
      if (cvRule.getConditionCode() <= 5) return true;
      else if (cvRule.getConditionCode() < 10) return true;
      return false;
    }

    /**
     * Needs the online flag and bit 0x40 of the second Terminal Capabilities byte. For example, a
     * second byte of 0x68 gives online PIN (0x40), signature (0x20) and no CVM (0x08) but not
     * offline PIN (0x80).
     */
    public static boolean allowVerifyEncipheredPinOnline() {
    if (!EMVTerminal.isOnline()) return false;
    String termCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_CAPABILITIES.getTagBytes()));
    if (termCap == null || termCap.length() < 6) return false;
      byte[] termCapByteArray = Util.fromHexString(termCap);
      return ((termCapByteArray[1] & 0x40) == 0x40 );
    } 

    /**
     * Bit 0x20 of the second Terminal Capabilities byte. Fewer than three stored bytes gives
     * false.
     */
    public static boolean hasSignatureOnPaper() {
        String termCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_CAPABILITIES.getTagBytes()));
        if (termCap != null && termCap.length() >= 6) {
            byte[] termCapByteArray = Util.fromHexString(termCap);
            return ((termCapByteArray[1] & 0x20) == 0x20 );
        } else {
            return false;
        }
    } 

    /**
     * Bit 0x08 of the second Terminal Capabilities byte. A missing or short value gives false.
     */
    public static boolean isNoCVMRequired() {
        String termCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_CAPABILITIES.getTagBytes()));
        if (termCap == null || termCap.length() < 6) return false;
        byte[] termCapByteArray = Util.fromHexString(termCap);
        return ((termCapByteArray[1] & 0x08) == 0x08 );
    } 

    /**
     * One of the two settings that hasPinInputOfflineCapability needs besides the capability bit.
     */
    public static void setDoVerifyPinIfRequired(boolean value) {
    	doVerifyPinIfRequired = value;
    }

    public static boolean getDoVerifyPinIfRequired() {
    	return doVerifyPinIfRequired;
    }

    /**
     * True only when bit 0x80 of the second Terminal Capabilities byte is set,
     * doVerifyPinIfRequired is true and a PIN handler exists. Offline enciphered PIN rules stay
     * unsupported until both setters have been called.
     */
    public static boolean hasPinInputOfflineCapability() {
        String termCap = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_CAPABILITIES.getTagBytes()));
        if ( termCap != null && termCap.length() >= 6) {
            byte[] termCapByteArray = Util.fromHexString(termCap);
            return ((termCapByteArray[1] & 0x80) == 0x80 ) && (getDoVerifyPinIfRequired()) && (pinCallbackHandler!=null);
        } else {
            return false;
        }
    } 

    /**
     * The handler that getPinInput asks for the PIN. Null disables PIN entry and offline PIN
     * support.
     */
    public static void setPinCallbackHandler(CallbackHandler callbackhandler) {
    	pinCallbackHandler = callbackhandler;
    }

    /**
     * Returns null without a handler. Otherwise it passes a non-echoing PasswordCallback to the
     * handler. If the handler throws, the error is logged and the callback is still returned, so
     * its password may be null.
     */
    public static PasswordCallback getPinInput() {
        if (pinCallbackHandler == null) return null;
        PasswordCallback cb = new PasswordCallback("Enter PIN", false);
        try {
          pinCallbackHandler.handle(new Callback[] { cb });
        } catch (IOException e) {
            CustomUtils.printLog('E',"ContactlessReaderTAG",e.getMessage());
        } catch (UnsupportedCallbackException e) {
            CustomUtils.printLog('E',"ContactlessReaderTAG",e.getMessage());
        }
        return cb;
    }

    /**
     * A fixed answer. No configuration value changes it.
     */
    public static boolean getPerformTerminalRiskManagement() {
    	return true;
    }

    /**
     * Reads the action code for the given tag from the defaults only. Any value that is not
     * exactly ten hex characters, including a missing one, is replaced by five zero bytes.
     */
    public static byte[] getTerminalActionCode(Tag tag, EMVApplication app) 
    {
        String tagName = Util.byteArrayToHexString(tag.getTagBytes());
        String tacText = terminalProperties.getProperty(tagName);
        if (tacText == null || tacText.length() != 10) 
        {
            tacText = "0000000000";
        }
        return Util.fromHexString(tacText);
    }

    /**
     * The result depends only on the DOL.
     */
    public static byte[] constructDOLResponse(DOL dol, EMVApplication application) {
      return constructDOLResponse(dol);
    }

  	/**
  	 * Concatenates, in DOL order, the value getTerminalResidentData gives for each entry. Each
  	 * value is fitted to its entry's length there, so the output lines up with the DOL positions.
  	 */
  	public static byte[] constructDOLResponse(DOL dol) {
  		ByteArrayOutputStream baos = new ByteArrayOutputStream();
  		for (TagAndLength tl : dol.getTagAndLengthList()) {
  			byte[] temp = getTerminalResidentData(tl);
  			baos.write(temp, 0, temp.length);
  		}
  		return baos.toByteArray();
	}


  	/**
  	 * Retorna respuesta al DOL (en base a lo solicitado por la app) 
  	 */
  	public static byte[] getTerminalResidentData(TagAndLength tl) {

	  	// Starts with the complete lookup on the lowercased tag: live TVR for 95, then the
	  	// transaction store, then application data, then defaults.
	  	String stringData = getPropertyFromCompleteTLVDB(Util.byteArrayToHexString(tl.getTag().getTagBytes()).toLowerCase());

	  	// Tercero BUSCAR EN LA BASE DEL TERMINAL,  info en Terminal readable/write sin definir tipo de dato y longitud
	    if (CustomUtils.isNullOrBlank(stringData)) stringData = terminalProperties.getProperty(Util.byteArrayToHexString(tl.getTag().getTagBytes()).toLowerCase());

	    // Reached only when no store has a value. A five-byte TVR request is built from the shared
	    // TVR, and an unpredictable number request gets four fresh random bytes.
	    if (CustomUtils.isNullOrBlank(stringData)) {
        if (tl.getTag().equals(EMVTags.TERMINAL_VERIFICATION_RESULTS) && tl.getLength() == 5) {
          stringData = CustomUtils.bytesToHexStr(terminalVerificationResults.toByteArray());
        } else if (tl.getTag().equals(EMVTags.UNPREDICTABLE_NUMBER)) {
			stringData = Util.byteArrayToHexString(Util.generateRandomBytes(4));
			CustomUtils.printLog('I', "ContactlessReaderTAG", "UNPREDICTABLE_NUMBER: " + stringData);
          // Stored so that later lookups of the unpredictable number return the same bytes that
          // went into this DOL answer.
          setProperty(EMVTags.UNPREDICTABLE_NUMBER.getTagHexID(), stringData);
        }
	  	}

      byte[] result = null;
	  	if (!CustomUtils.isNullOrBlank(stringData)) {
        stringData = stringData.toUpperCase();
        byte[] data = Util.fromHexString(stringData);
        // A value of exactly the requested length is returned as it is, without padding or
        // cutting.
        if (data.length == tl.getLength()) {
			return data;
		} else {
        // es mas facil trabajar todos con Strings
        // el length esta en valor numerico
        int realLength = (stringData.length()/2);
        // The value is longer than requested. Numeric tags keep the rightmost bytes, for example
        // "000000001000" cut to four bytes gives "00001000". Other tags keep the leftmost bytes,
        // so "A1B2C3" cut to two bytes gives "A1B2".
        if (tl.getLength() < realLength) {
          if (tl.getTag().getTagValueType() == TagValueType.NUMERIC) {
            // Se conservan los ultimos bytes del valor
            result = CustomUtils.hexStringToByteArray(stringData.substring(realLength * 2 - tl.getLength() * 2, realLength * 2));
          } else {
            result = CustomUtils.hexStringToByteArray(stringData.substring(0, tl.getLength() * 2));
          }
        } else if (tl.getLength() > realLength) {
          if (tl.getTag().getTagValueType() == TagValueType.NUMERIC) {
            result = CustomUtils.hexStringToByteArray(CustomUtils.leftPad(stringData,tl.getLength() * 2,'0').substring(0, tl.getLength() * 2));
          } else if (tl.getTag().getTagValueType() == TagValueType.COMPRESSED_NUMERIC) {
            result = CustomUtils.hexStringToByteArray(CustomUtils.rightPad(stringData,tl.getLength() * 2,'F').substring(0, tl.getLength() * 2));
          } else {
            result = CustomUtils.hexStringToByteArray(CustomUtils.rightPad(stringData,tl.getLength() * 2,'0').substring(0, tl.getLength() * 2));
          }
			}
			return result;
		}
	  	} else if (tl.getTag().equals(EMVTags.TRANSACTION_DATE) && tl.getLength() == 3) {
      result = Util.getCurrentDateAsNumericEncodedByteArray();
      } else if (tl.getTag().equals(EMVTags.TRANSACTION_TYPE)) {
			if (tl.getLength() == 1) {
				result = new byte[] {0x00};   // purchaseFromGoods
			}
		}

  		if (result == null) CustomUtils.printLog('I', "ContactlessReaderTAG", "Terminal Resident Data not found for " + tl);
  		// Any other unfound tag, or a date or type of another length, is answered with zeros of
  		// the requested length after a log line.
  		if (result == null) result = new byte[tl.getLength()]; // Por default responde todo en 0
  		return result;
  	}

    /**
     * Unlike generateUnpredictableNumber, these four random bytes are not stored, so later lookups
     * do not see them.
     */
    public static byte[] getDefaultDDOLResponse(EMVApplication application)
    {
      // Respuesta por defecto: 4 bytes random (unpredictable number)
      return Util.generateRandomBytes(4);
    }

    /////////////////////////////////////////////////////////////////////////////////
    ////
    ///													GETTERS FOR TAGS
    ////
    /////////////////////////////////////////////////////////////////////////////////

    public static String getProperty(String tagKey) {
    	// The key is used as given, with no lowercasing. A blank transaction value falls back to
    	// the defaults, and application data and the live TVR are not consulted.
    	String result = tlvDatabase.getProperty(tagKey);
        if (CustomUtils.isBlank(result)) {
        	result = terminalProperties.getProperty(tagKey);
        }
        return result;
    }

    /**
     * Replaces any stored unpredictable number with four new random bytes. It returns false only
     * if generating or storing throws, in which case the old value stays.
     */
    public static boolean generateUnpredictableNumber() {
        try {
    		String rnd = Util.byteArrayToHexString(Util.generateRandomBytes(4));
    		CustomUtils.printLog('I', "ContactlessReaderTAG", "UNPREDICTABLE_NUMBER: " + rnd);
    		setProperty(EMVTags.UNPREDICTABLE_NUMBER.getTagHexID(), rnd);
    		return true;
        } catch (Exception e) {
        	CustomUtils.printLog('I', "ContactlessReaderTAG", "generateUnpredictableNumber exception: " + e);
            return false;
        }
    }

    /**
     * Only stored and returned here, so whoever sets it must also check it.
     */
    public static boolean isTerminalProcessCancelledByUser() {
    	return terminalProcessCancelledByUser;
    }

    public static void setTerminalProcessCancelledByUser(boolean value) {
    	terminalProcessCancelledByUser = value;
    }

    /**
     * Parses the default value in base 10, so "22" gives 22 and a missing value gives 0. A value
     * with hex letters throws NumberFormatException.
     */
    public static int getTerminalType() {
    	String tempTerminalType = terminalProperties.getProperty(Util.byteArrayToHexString(EMVTags.TERMINAL_TYPE.getTagBytes()));
		if (tempTerminalType == null) {
			return 0;
		} else {
			return Integer.parseInt(tempTerminalType);
		}
	}

    /**
     * Like the getters below, it reads the transaction store and then the default under the tag ID
     * exactly as getTagHexID returns it. A blank transaction value falls back to the default, and
     * null comes back when both are missing.
     */
    public static String getTransactionAmount() {
    String tempTransanctionAmount = tlvDatabase.getProperty(EMVTags.AMOUNT_AUTHORISED_NUMERIC.getTagHexID());
      if (CustomUtils.isBlank(tempTransanctionAmount)) {
      	// Si no fue inicializado el monto de la transaccion desde la app, obtengo el valor por default
          tempTransanctionAmount = terminalProperties.getProperty(EMVTags.AMOUNT_AUTHORISED_NUMERIC.getTagHexID());
      }
      return tempTransanctionAmount;
    }

    /**
     * Same pattern as getTransactionAmount, reading the other-amount tag.
     */
    public static String getAmountOtherNumeric() {
		String tempTransanctionCashbackAmount = tlvDatabase.getProperty(EMVTags.AMOUNT_OTHER_NUMERIC.getTagHexID());
		if (CustomUtils.isBlank(tempTransanctionCashbackAmount)) {
			tempTransanctionCashbackAmount = terminalProperties.getProperty(EMVTags.AMOUNT_OTHER_NUMERIC.getTagHexID());
		}
		return tempTransanctionCashbackAmount;
	}

    public static String getTransactionCurrencyCode() {
      // Same fallback written as a conditional: the transaction value is read twice, and the
      // default is used when that value is blank.
      String tempCurrencyCode = CustomUtils.isBlank(tlvDatabase.getProperty(EMVTags.TRANSACTION_CURRENCY_CODE.getTagHexID())) ? terminalProperties.getProperty(EMVTags.TRANSACTION_CURRENCY_CODE.getTagHexID()) : tlvDatabase.getProperty(EMVTags.TRANSACTION_CURRENCY_CODE.getTagHexID());
      return tempCurrencyCode;
    }

	public static String getTerminalCountryCode() {
		// Same fallback as getTransactionCurrencyCode, for the terminal country code.
		return CustomUtils.isBlank(tlvDatabase.getProperty(EMVTags.TERMINAL_COUNTRY_CODE.getTagHexID())) ? terminalProperties.getProperty(EMVTags.TERMINAL_COUNTRY_CODE.getTagHexID()) : tlvDatabase.getProperty(EMVTags.TERMINAL_COUNTRY_CODE.getTagHexID());
	}

	/**
	 * Reads only the transaction store and then the defaults. The capability checks above read the
	 * defaults directly instead.
	 */
	public static String getTerminalCapabilities() {
		String tempTerminalCapabilities = tlvDatabase.getProperty(EMVTags.TERMINAL_CAPABILITIES.getTagHexID());
		if(CustomUtils.isBlank(tempTerminalCapabilities)) {
			tempTerminalCapabilities = terminalProperties.getProperty(EMVTags.TERMINAL_CAPABILITIES.getTagHexID());
		}
		return tempTerminalCapabilities;
	}

	/**
	 * Returns the merchant name and location value, using the same fallback.
	 */
	public static String getTerminalName() {
		String tempTerminalName = tlvDatabase.getProperty(EMVTags.MERCHANT_NAME_AND_LOCATION.getTagHexID());
		if(CustomUtils.isBlank(tempTerminalName)) {
			tempTerminalName = terminalProperties.getProperty(EMVTags.MERCHANT_NAME_AND_LOCATION.getTagHexID());
		}
		return tempTerminalName;
	}


	/**
	 * Same fallback. getTerminalResidentData answers 00 only when neither store has the tag.
	 */
	public static String getTransactionType() {
		String tempTransactionType = tlvDatabase.getProperty(EMVTags.TRANSACTION_TYPE.getTagHexID());
		if(CustomUtils.isBlank(tempTransactionType)) {
			tempTransactionType= terminalProperties.getProperty(EMVTags.TRANSACTION_TYPE.getTagHexID());
		}
		return tempTransactionType;
	}

	/**
	 * Has no default fallback. A blank or missing value gives the empty string, never null.
	 */
	public static String getTransactionUnpredictableNumber() {
		String tempTransactionType = tlvDatabase.getProperty(EMVTags.UNPREDICTABLE_NUMBER.getTagHexID());
		if(CustomUtils.isBlank(tempTransactionType)) {
			return "";
		}
		return tempTransactionType;
	}

	/**
	 * Without a stored date, it returns the current date in the device time zone as six digits,
	 * two each for year, month and day. That date is not stored.
	 */
	public static String getTransactionDate() {

		// Si no hay fecha cargada, se usa la fecha actual
		String tempTransactionType = tlvDatabase.getProperty(EMVTags.TRANSACTION_DATE.getTagHexID());
		if(CustomUtils.isBlank(tempTransactionType)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
			return sdf.format(new Date());
		}
		return tempTransactionType;

	}

	/**
	 * Returned as stored text, with the same transaction-then-default fallback.
	 */
	public static String getTerminalFloorLimit() {
		String tempFloorLimit = tlvDatabase.getProperty(EMVTags.TERMINAL_FLOOR_LIMIT.getTagHexID());
		if(CustomUtils.isBlank(tempFloorLimit)) {
			tempFloorLimit = terminalProperties.getProperty(EMVTags.TERMINAL_FLOOR_LIMIT.getTagHexID());
		}
		return tempFloorLimit;
	}

	/**
	 * Returns the live store, not a copy, so changes made by callers affect later lookups.
	 */
	public static Properties getMastercardCurrentAIDTransactionData() {
		return currentAIDResponseData;
	}
	
	/**
	 * Builds a new Properties holding all application data plus every transaction entry whose key
	 * is not already present. For example, if "9f02" is in both stores, the application value is
	 * kept. Values from the application store may be byte arrays.
	 */
	public static Properties getAllMastercardDataFor55Field() {
		// Se agregan los datos de la base TLV a los datos de la respuesta del AID actual
		Properties allTransactionData = new Properties();
		allTransactionData.putAll(currentAIDResponseData);

		for (Iterator<Map.Entry<Object, Object>> iterator = tlvDatabase.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry<Object, Object> entry = iterator.next();

			if (!allTransactionData.containsKey(entry.getKey())) {
				allTransactionData.put(entry.getKey(), entry.getValue());
			}
		}
		return allTransactionData;
	}
	
	/**
	 * Uppercases the argument and looks for an exact match. A null argument throws inside the try,
	 * is logged, and gives false.
	 */
	public static boolean isValueInCertificateRevocationList(String rid) {
		try {
			if (revokedCertificateValues.contains(rid.toUpperCase())) {
				return true;
			}
		} catch (Exception e) {
			CustomUtils.printLog('E', "ContactlessReaderTAG", "isValueInCertificateRevocationList Exception: " + e.getMessage());
		}
		return false;
	}
	
	/**
	 * The tag ID is checked as given against the transaction store. If it is absent, the value
	 * goes to the application store under the lowercase ID. If it is present, the transaction
	 * entry is replaced by String.valueOf(value).
	 */
	public static void setMastercardTransactionTagAndValue(Tag tag, Object value){
		
		if(! tlvDatabase.containsKey(tag.getTagHexID())){
			currentAIDResponseData.put(tag.getTagHexID().toLowerCase(), value);
		}else{
			tlvDatabase.setProperty(tag.getTagHexID(), String.valueOf(value));
		}
	}
	
	/**
	 * Empties only the application store. Transaction values and defaults stay.
	 */
	public static void clearMastercardTransactionData(){
		currentAIDResponseData.clear();
	}
	
	/**
	 * Looks each record tag up with the complete lookup and keeps those that
	 * mastercardUtilities.isPresentTagInTLVDB accepts. An exception ends the loop, is logged, and
	 * the entries gathered so far are returned.
	 */
	public static Map<Tag, String> createEMVDataRecord() {
		Map<Tag, String> emvDataRecordResult					=	new HashMap<Tag, String>();
		try {
			for (Tag emvTag : emvDataRecordTags) { 
				String value 	= getPropertyFromCompleteTLVDB(emvTag.getTagHexID());
				
				if (mastercardUtilities.isPresentTagInTLVDB(value)) {
					emvDataRecordResult.put(emvTag, value);
				}
			}
		} catch (Exception e) {
			CustomUtils.printLog('E', "ContactlessReaderTAG", "createEMVDataRecord Exception: " + e.getMessage());
		}
		return emvDataRecordResult;
	}
	
	/**
	 * Applies the same presence test to eleven fixed tags, filling the matching setters in order.
	 * If one lookup throws, the log keeps only the fields set before it.
	 */
	public static DiscretionaryDataLog getAvailableDiscretionaryData() {
		DiscretionaryDataLog result = new DiscretionaryDataLog();
		try {
			
			String value 	= getPropertyFromCompleteTLVDB(MCTags.APPLICATION_CAPABILITIES_INFORMATION.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setApplicationCapabilitiesInformation(value);
			}
			value 	= getPropertyFromCompleteTLVDB(EMVTags.APPLICATION_CURRENCY_CODE.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setApplicationCurrencyCode(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.BALANCE_READ_AFTER_GEN_AC.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setBalanceReadAfterGenAC(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.BALANCE_READ_BEFORE_GEN_AC.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setBalanceReadBeforeGenAC(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.DS_SUMMARY_3.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setDSSummary3(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.DS_SUMMARY_STATUS.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setDSSummaryStatus(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.ERROR_INDICATION.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setErrorIndication(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.POST_GEN_AC_PUT_DATA_STATUS.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setPostGenACPutDataStatus(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.PRE_GEN_AC_PUT_DATA_STATUS.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setPreGenACPutDataStatus(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.THIRD_PARTY_DATA.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setThirdPartyData(value);
			}
			value 	= getPropertyFromCompleteTLVDB(MCTags.TORN_RECORD.getTagHexID());
			if (mastercardUtilities.isPresentTagInTLVDB(value)) {
				result.setTornRecord(value);
			}
			
		}catch (Exception e) {
			// Se devuelve lo recolectado hasta el error
		}
		
		return result;
	}
	
	public static void setOutcomeParameterSet(OutcomeParameterSet ops) {
		// The caller's object itself is kept, so later changes through either reference are
		// shared.
		outcomeParameterSet  = ops; 
		String currencyCode	 = getTransactionCurrencyCode();
		
		// A blank currency code is replaced by "0000" before being copied into the UIRD. The
		// given set must already have a UIRD.
		if (CustomUtils.isNullOrBlank(currencyCode)) {
			currencyCode= "0000";
		}
		
		outcomeParameterSet.getUIRD().setCurrencyCode(currencyCode);
	}
	
	public static void initOutcomeParameterSet() {

		
		// Replaces any earlier set, so the UIRD returned by getCurrentUIRD also starts over from
		// the defaults below.
		outcomeParameterSet = new OutcomeParameterSet();
		outcomeParameterSet.setStatus(OutcomeParameterSet.OPSStatus.N_A);
		outcomeParameterSet.setStart(OutcomeParameterSet.OPSStart.N_A);
		outcomeParameterSet.setOnlineResponse(OutcomeParameterSet.OPSOnlineResponseData.N_A);
		outcomeParameterSet.setCVM(OutcomeParameterSet.OPSCVM.N_A);
		outcomeParameterSet.setUIRequestOnOutcomePresent(false);
		outcomeParameterSet.setUIRequestOnRestartPresent(false);
		outcomeParameterSet.setDataRecordPresent(false);
		// Discretionary data is marked present while the data record is not, unlike the other
		// flags set false here.
		outcomeParameterSet.setDiscretionaryDataPresent(true);
		outcomeParameterSet.setReceipt(OutcomeParameterSet.OPSReceipt.N_A);
		outcomeParameterSet.setAlternativeInterfacePreference(OutcomeParameterSet.OPSAlternativeInterfacePref.N_A);
		outcomeParameterSet.setFieldOffRequest(OutcomeParameterSet.OPSFieldOffRequest.N_A.name());
		outcomeParameterSet.setRemovalTimeOut("00");
		
		ErrorIndication errorIndication = new ErrorIndication();
		errorIndication.setL1(ErrorIndication.ErrorIndicationL1.OK);
		errorIndication.setL2(ErrorIndication.ErrorIndicationL2.OK);
		errorIndication.setL3(ErrorIndication.ErrorIndicationL3.OK);
		errorIndication.setSW12("0000");
		errorIndication.setMessageIdentifier(MessageIdentifier.eMessageIdentifier.N_A);
		outcomeParameterSet.setErrorIndicationLog(errorIndication);
		
		UIRDLog uiRequestOnOutcome = new UIRDLog();
		uiRequestOnOutcome.setMessageIdentifier(MessageIdentifier.eMessageIdentifier.N_A);
		uiRequestOnOutcome.setStatus(Status.eStatus.N_A);
		uiRequestOnOutcome.setHoldTime("000000");
		uiRequestOnOutcome.setLanguagePreference("0000000000000000");
		uiRequestOnOutcome.setValueQualifier(ValueQualifier.NONE);
		uiRequestOnOutcome.setValue("000000000000");
		uiRequestOnOutcome.setCurrencyCode("0000");
		outcomeParameterSet.setUIRD(uiRequestOnOutcome);
	}
	
	/**
	 * Creates an empty set when none exists. When the application data has a language preference,
	 * it is copied into the UIRD right-padded with "0" to 16 characters; for example, "ab12"
	 * becomes "ab12000000000000". The text "null" becomes sixteen zeros.
	 */
	public static OutcomeParameterSet getCurrentOutcomeParameterSet() {
		
		if (outcomeParameterSet == null) {
			outcomeParameterSet = new OutcomeParameterSet();
		}
		
		if(currentAIDResponseData.containsKey(EMVTags.LANGUAGE_PREFERENCE.getTagHexID())){
			String languagePref =  currentAIDResponseData.get(EMVTags.LANGUAGE_PREFERENCE.getTagHexID()).toString();
			// A value stored as the literal text null, in any case, is treated as no preference.
			if(languagePref.toLowerCase().equals("null")){
				languagePref = "";
			}
			outcomeParameterSet.getUIRD().setLanguagePreference(CustomUtils.rightPad(languagePref.toString(), 16, "0"));
		}
		return outcomeParameterSet;
	}
	
	/**
	 * Creates an empty set when none exists and returns its UIRD as the set provides it.
	 */
	public static UIRDLog getCurrentUIRD() {
		if (outcomeParameterSet == null) {
			outcomeParameterSet = new OutcomeParameterSet();
		}
		return outcomeParameterSet.getUIRD();
	}

    /**
     * The key is lowercased. Tag 95 is always serialised from the live TVR object, ignoring stored
     * values. After that come the transaction store, then application data with byte arrays turned
     * into hex, then the defaults, and null when none of them has the key.
     */
    public static String getPropertyFromCompleteTLVDB(String tagKey) {

        long time = System.currentTimeMillis();
        timesGettingProperty++;
    	
    	tagKey = tagKey.toLowerCase();
    	
    	if(tagKey.equals("95")){
    		return CustomUtils.bytesToHexStr(getTerminalVerificationResults().toByteArray());
    	}
    	
    	// Presence is what counts here, not content, so a blank stored transaction value hides the
    	// default. getProperty instead falls back when the value is blank.
    	if (tlvDatabase.containsKey(tagKey)) {
        	String result = tlvDatabase.getProperty(tagKey);
    		long timeFinal = System.currentTimeMillis();
    		gettingPropertytimeCounter += timeFinal - time;
    		return result;
    	}
    	    	
    	// result is still null here, so this check always passes and application data is consulted
    	// next.
    	String result = null;
        if (CustomUtils.isBlank(result)) {
        	if (currentAIDResponseData.containsKey(tagKey)) {
        		Object value = currentAIDResponseData.get(tagKey);
        		if (value instanceof byte[]) {
        			value = CustomUtils.bytesToHexStr((byte[])value);
        		}

        		long timeFinal = System.currentTimeMillis();
        		gettingPropertytimeCounter += timeFinal - time;
        		// Properties rejects null values, so value is non-null. Objects that are not byte
        		// arrays are returned through toString.
        		return value.toString();
        	}
        }
        if (CustomUtils.isNullOrBlank(result)) {
        	// stringPropertyNames lists only entries whose key and value are both strings, which
        	// is what load and setProperty write.
        	if (terminalProperties.stringPropertyNames().contains(tagKey)) {
        		result = terminalProperties.getProperty(tagKey);
        	}
        }
        long timeFinal = System.currentTimeMillis();
        gettingPropertytimeCounter += timeFinal - time;
        return result;
    }
    
	/**
	 * True when the lowercased tag is one of the detTags entries.
	 */
	public static boolean updateConditionsOfTagIncludeDET(String finalTAG) {
		if (detTags.contains(finalTAG.toLowerCase()) ) {
    		return true;
		}
    	return false;
    }
    
    /**
     * True when the lowercased tag is one of the envelope and accumulator IDs listed in the static
     * block.
     */
    public static boolean isMasterCardTagAllowedForGetData(String tag) {
    	if (masterCardGetDataAllowedTags.contains(tag.toLowerCase())) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * The key is used as given. Properties holds no null values, so the result equals containsKey
     * for that key, and the hex conversion does not change it.
     */
    public static boolean isPresentTagInCurrentAIDResponseData(String tagKey) {
		Object value = null;
		if (currentAIDResponseData.containsKey(tagKey)) {
			value = currentAIDResponseData.get(tagKey);
			if (value instanceof byte[]) {
				value = CustomUtils.bytesToHexStr((byte[])value);
			} else {
				value = value.toString();
			}
		}
		
		if (value != null) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
     * Returns the raw stored object, which may be a byte array, or null when the key is absent.
     * The key is not lowercased.
     */
    public static Object getPropertyFromCurrentAIDResponseData(String tagKey) {
    	Object result = null;
    	if (currentAIDResponseData.containsKey(tagKey)) {
        	result = currentAIDResponseData.get(tagKey);
    	}
    	return result;
    }
    
    public static void setDEKFileList(List<dekdet> list) {
    	// Copies the caller's list, so later removals here leave the caller's list untouched. A
    	// null argument throws NullPointerException.
    	dekDetList = new ArrayList<dekdet>(list);
    }
    
    public static List<dekdet> getDekdetList() {
    	return dekDetList;
    }
    
    /**
     * Removes the first element equal to the argument. Nothing happens when the list is null or
     * empty.
     */
    public static void removeProcessedDekDet(dekdet detElement) {
    	if (dekDetList != null) {
    		if (dekDetList.size() > 0) {
	    		dekDetList.remove(detElement);
    		}
		}
    }
    
    /**
     * Removes by position, shifting later elements down. An index outside the list throws
     * IndexOutOfBoundsException, and a null or empty list is skipped.
     */
    public static void removeProcessedDekDet(int detPosition) {
      if (dekDetList != null) {
          if (dekDetList.size() > 0) {
              dekDetList.remove(detPosition);
          }
      }
    }
}
