/*
 * Holds one merchant or terminal configuration as a plain mutable record. It keeps identifiers,
 * terminal capability strings, amount limits, tax settings, permission flags and list data for
 * quotas and extra financing. Every getter returns the stored field as is, and every setter
 * overwrites it with no check, copy or conversion, so callers own both the validation and the
 * sharing of the collections. Callers must not treat the shallow clone() as an independent copy,
 * because list and map fields stay shared.
 */
package core.reader.fttecnologias.com.customutils.structs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloneable is implemented so that the inherited Object.clone can be called. Without it,
 * super.clone() would throw CloneNotSupportedException.
 */
public class MerchantDetail implements Cloneable
{
    /**
     * This field is not given an initializer; the constructor sets it instead.
     */
    private int     id;


    private String          terminalId              = "";
    private String          cardAcqId               = "";
    private String          description             = "";    // name or description
    private String          countryCode             = "";
    /**
     * Starts as an empty list, so callers can iterate it without a null check until a setter
     * replaces it, possibly with null.
     */
    private List<CurrencyInfo> currencyInfoList     = new ArrayList<CurrencyInfo>();
    private String          terminalCapabilities    = "";
    private String          terminalCapabilitiesBelowCVM    = "";
    private String          terminalCapabilitiesAboveCVM    = "";

    // EMV Limits
    private String          requestSignatureAmount   = "000000000000";
    /**
     * Starts as an empty HashMap, so a lookup returns null for any key until entries are added
     * through the reference that getSignatureLimits returns.
     */
    private Map<String, String> signatureLimits      = new HashMap<>();
    /**
     * Amount limits are twelve-digit, zero-filled strings. The class never pads, parses or
     * compares them, so a value of another length or form is stored unchanged.
     */
    private String          floorLimit              = "000000000000";
    private String          forceContactAmount      = "000000000000";

    /**
     * Also starts empty. The string format of the entries is not defined or checked here.
     */
    private List<String>    quotasData             = new ArrayList<String>();

    // Configuration flags
    private boolean         allowManualEntry        = false;
    private boolean         requestCVC              = false;
    private boolean         applyTaxToTransaction  = false;
    /**
     * Tax rates default to 0 and accept any double, including negative, NaN or infinite values.
     */
    private double          taxRate                = 0;
    private double          taxReturnRate          = 0;
    private boolean         taxAmountIncluded      = false;
    private boolean         requestCardPIN          = false;
    /**
     * Uses the same twelve-digit zero-filled default as the limits above. The class does not link
     * it to requestCardPIN.
     */
    private String          requestPINAmount        = "000000000000";
    private boolean         forceGeolocation        = false;
    private boolean         allowSettlement         = false;
    private boolean         allowRefund             = false;
    private boolean         allowLoyalty            = false;

    // Extra financing
    private List<String>    extrafinancingData     = new ArrayList<String>();

    /**
     * Defaults to an empty string. It is stored and returned with no transformation.
     */
    private String          indi                   = "";


    public MerchantDetail ()
    {
        // Sets id to -1 rather than the int default 0, so an instance whose id was never set reads
        // back -1.
        this.id = -1;
    }


    @Override
    public Object clone () throws CloneNotSupportedException
    {
        // Object.clone copies fields one by one. Strings and primitives are then independent, but
        // the clone shares currencyInfoList, signatureLimits, quotasData and extrafinancingData
        // with the original. Adding to a list in either object is visible in both until one side
        // calls a setter with a new collection.
        return super.clone();
    }


    public int getId()
    {
        return id;
    }

    public void setId(final int id)
    {
        this.id = id;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public void setTerminalId(final String terminalId)
    {
        this.terminalId = terminalId;
    }

    public String getCardAcqId()
    {
        return cardAcqId;
    }

    public void setCardAcqId(final String cardAcqId)
    {
        this.cardAcqId = cardAcqId;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(final String countryCode)
    {
        this.countryCode = countryCode;
    }

    public List<CurrencyInfo> getCurrencyInfoList()
    {
        // Returns the live list, so changes made through it alter this object's state directly.
        return currencyInfoList;
    }

    public void setCurrencyInfoList(final List<CurrencyInfo> currencyInfoList)
    {
        // Stores the caller's reference rather than a copy. Passing null makes the getter return
        // null afterward.
        this.currencyInfoList = currencyInfoList;
    }

    public String getTerminalCapabilities()
    {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(final String terminalCapabilities)
    {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilitiesBelowCVM()
    {
        return terminalCapabilitiesBelowCVM;
    }

    public void setTerminalCapabilitiesBelowCVM(final String terminalCapabilitiesBelowCVM)
    {
        this.terminalCapabilitiesBelowCVM = terminalCapabilitiesBelowCVM;
    }

    public String getTerminalCapabilitiesAboveCVM()
    {
        return this.terminalCapabilitiesAboveCVM;
    }

    public void setTerminalCapabilitiesAboveCVM(final String terminalCapabilitiesAboveCVM)
    {
        this.terminalCapabilitiesAboveCVM = terminalCapabilitiesAboveCVM;
    }

    public String getRequestSignatureAmount()
    {
        return requestSignatureAmount;
    }

    public void setRequestSignatureAmount(final String requestSignatureAmount)
    {
        this.requestSignatureAmount = requestSignatureAmount;
    }

    public Map<String, String> getSignatureLimits()
    {
        // Returns the backing map itself, not a copy.
        return this.signatureLimits;
    }

    public void setSignatureLimits(final Map<String, String> signatureLimits)
    {
        this.signatureLimits = signatureLimits;
    }

    public String getFloorLimit()
    {
        return floorLimit;
    }

    public void setFloorLimit(final String floorLimit)
    {
        this.floorLimit = floorLimit;
    }

    public String getForceContactAmount()
    {
        return forceContactAmount;
    }

    public void setForceContactAmount(final String forceContactAmount)
    {
        this.forceContactAmount = forceContactAmount;
    }

    public List<String> getQuotasData()
    {
        return quotasData;
    }

    public void setQuotasData(final List<String> quotasData)
    {
        this.quotasData = quotasData;
    }

    public boolean isAllowManualEntry()
    {
        return this.allowManualEntry;
    }

    public void setAllowManualEntry(final boolean allowManualEntry)
    {
        this.allowManualEntry = allowManualEntry;
    }

    /**
     * Unlike the other flags, this accessor has no is or get prefix. Tools that pair properties by
     * JavaBeans naming will not match it with setRequestCVC.
     */
    public boolean requestCVC()
    {
        return this.requestCVC;
    }

    public void setRequestCVC(final boolean requestCVC)
    {
        this.requestCVC = requestCVC;
    }

    /**
     * Has the same naming as requestCVC(). It only reports the flag; no tax is computed anywhere
     * in this class.
     */
    public boolean applyTaxToTransaction()
    {
        return this.applyTaxToTransaction;
    }

    public void setApplyTaxToTransaction(final boolean applyTaxToTransaction)
    {
        this.applyTaxToTransaction = applyTaxToTransaction;
    }

    public double getTaxRate()
    {
        return taxRate;
    }

    public void setTaxRate(final double taxRate)
    {
        this.taxRate = taxRate;
    }

    public double getTaxReturnRate()
    {
        return taxReturnRate;
    }

    public void setTaxReturnRate(final double taxReturnRate)
    {
        this.taxReturnRate = taxReturnRate;
    }

    public boolean isTaxAmountIncluded()
    {
        return this.taxAmountIncluded;
    }

    public void setTaxAmountIncluded(final boolean taxAmountIncluded)
    {
        this.taxAmountIncluded = taxAmountIncluded;
    }

    public String getRequestPINAmount()
    {
        return requestPINAmount;
    }

    public void setRequestPINAmount(final String requestPINAmount)
    {
        this.requestPINAmount = requestPINAmount;
    }


    public boolean isRequestCardPIN()
    {
        return this.requestCardPIN;
    }

    public void setRequestCardPIN(final boolean requestCardPIN)
    {
        this.requestCardPIN = requestCardPIN;
    }

    public boolean isForceGeolocation()
    {
        return forceGeolocation;
    }

    public void setForceGeolocation(final boolean forceGeolocation)
    {
        this.forceGeolocation = forceGeolocation;
    }

    public boolean isAllowSettlement()
    {
        return this.allowSettlement;
    }

    public void setAllowSettlement(final boolean allowSettlement)
    {
        this.allowSettlement = allowSettlement;
    }

    public boolean isAllowRefund()
    {
        return allowRefund;
    }

    public void setAllowRefund(final boolean allowRefund)
    {
        this.allowRefund = allowRefund;
    }

    public boolean isAllowLoyalty()
    {
        return allowLoyalty;
    }

    public void setAllowLoyalty(final boolean allowLoyalty)
    {
        this.allowLoyalty = allowLoyalty;
    }

    public List<String> getExtrafinancingData()
    {
        return extrafinancingData;
    }

    public void setExtrafinancingData(final List<String> extrafinancingData)
    {
        // Like the other collection setters, it keeps the given reference, so the caller and this
        // object share the list.
        this.extrafinancingData = extrafinancingData;
    }

    public String getIndi()
    {
        return indi;
    }

    public void setIndi(final String indi)
    {
        // Accepts null, which overwrites the empty-string default.
        this.indi = indi;
    }
}
