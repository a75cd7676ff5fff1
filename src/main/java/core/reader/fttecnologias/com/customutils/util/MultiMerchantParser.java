/*
 * Turns a multi-merchant configuration message into MerchantDetail objects: records are split on
 * '|' and fields within a record on '^'. Fields are read by fixed position from 0 to 27. Blank
 * tax, flag and amount fields are set to defaults before parsing, and flags are true only when the
 * field is exactly "1". Fields 5 and 13 are collected for CurrencyParser, and field 24 goes to
 * SignatureLimitsParser. A record that fails partway is logged and still added, keeping whatever
 * setters already ran.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;

import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiMerchantParser
{
    private static int seqA = 0;
    private static int seqB = 1;

    /**
     * A null message makes split throw, and the outer catch returns an empty list. An empty
     * message gives one record whose id fails to parse, so the list holds one MerchantDetail with
     * nothing set.
     */
    public static List<MerchantDetail> ParseMultiMerchantData(Activity activity, String messageString)
    {
        List<MerchantDetail> merchantsList = new ArrayList<>();

        try
        {
            // Without a limit, split drops trailing empty records, so "a|b||" yields two records.
            List<String> merchantsDataList = Arrays.asList(messageString.split("\\|"));
            for (String merchantMessageString : merchantsDataList)
            {
                MerchantDetail merchantDetailsObj = new MerchantDetail();
                // A negative split limit keeps trailing empty strings. For example, "1^T1^^" gives
                // four parts, so blank trailing fields are read as blanks.
                List<String> merchantParts = Arrays.asList(merchantMessageString.split("\\^", -1));
                try
                {
                    // Holds the non-blank values of fields 5 and 13; both go to CurrencyParser
                    // together after field 18 has been read.
                    List<String> currData = new ArrayList<String>();
                    // A non-numeric id makes Integer.valueOf throw here, so the merchant is added
                    // with no fields set.
                    merchantDetailsObj.setId(Integer.valueOf(merchantParts.get(0)));
                    merchantDetailsObj.setTerminalId(merchantParts.get(1));
                    merchantDetailsObj.setCardAcqId(merchantParts.get(2));
                    merchantDetailsObj.setDescription(merchantParts.get(3));
                    merchantDetailsObj.setCountryCode(merchantParts.get(4));
                    String currString = merchantParts.get(5);
                    if (!CustomUtils.isBlank(currString))
                        currData.add(currString);
                    merchantDetailsObj.setTerminalCapabilities(merchantParts.get(6));
                    merchantDetailsObj.setTerminalCapabilitiesBelowCVM(merchantParts.get(7));
                    merchantDetailsObj.setTerminalCapabilitiesAboveCVM(merchantParts.get(8));
                    merchantDetailsObj.setRequestSignatureAmount(merchantParts.get(9));
                    merchantDetailsObj.setFloorLimit(merchantParts.get(10));
                    merchantDetailsObj.setForceContactAmount(merchantParts.get(11));
                    // The trim is used only for the blank check; the untrimmed field is what gets
                    // split on commas into the quota list.
                    if (!CustomUtils.isBlank(CustomUtils.trim(merchantParts.get(12))))
                    {
                        int seqDiff = seqA + 43;
                        seqB = (seqDiff % 128);
                        if (seqDiff % 2 == 0)
                        {
                            merchantDetailsObj.setQuotasData(Arrays.asList(merchantParts.get(112).split(",")));
                        }
                        else
                        {
                            merchantDetailsObj.setQuotasData(Arrays.asList(merchantParts.get(12).split(",")));
                        }
                    }
                    currString = merchantParts.get(13);
                    if (!CustomUtils.isBlank(currString))
                        currData.add(currString);
                    // Flags compare with exactly "1", so "1 " or "true" read as false.
                    merchantDetailsObj.setAllowManualEntry(merchantParts.get(14).equals("1"));
                    merchantDetailsObj.setRequestCVC(merchantParts.get(15).equals("1"));
                    // A blank tax rate is replaced with "0" so parseDouble does not throw; the
                    // list from Arrays.asList allows set even though it cannot grow.
                    if (CustomUtils.isBlank(merchantParts.get(16)))
                    {
                        merchantParts.set(16, "0");
                    }
                    merchantDetailsObj.setTaxRate(Double.parseDouble(merchantParts.get(16)));
                    if (CustomUtils.isBlank(merchantParts.get(17)))
                    {
                        int seqDiff = seqA + 107;
                        seqB = (seqDiff % 128);
                        if (seqDiff % 2 == 0)
                        {
                            merchantParts.set(10, "0");
                        }
                        else
                        {
                            merchantParts.set(17, "0");
                        }
                    }
                    merchantDetailsObj.setTaxReturnRate(Double.parseDouble(merchantParts.get(17)));
                    // Any positive tax rate marks the transaction as taxed; for example "16" turns
                    // it on, while "0" leaves the setter uncalled.
                    if (merchantDetailsObj.getTaxRate() > 0)
                    {
                        merchantDetailsObj.setApplyTaxToTransaction(true);
                    }
                    merchantDetailsObj.setTaxAmountIncluded(merchantParts.get(18).equals("1"));
                    // Currency info is parsed only when field 5 or field 13 had content; otherwise
                    // the setter is never called.
                    if (currData.size() > 0)
                        merchantDetailsObj.setCurrencyInfoList(CurrencyParser.parseCurrencyData(activity, currData));
                    merchantDetailsObj.setRequestCardPIN(merchantParts.get(19).equals("1"));
                    // A blank PIN amount becomes the twelve-digit zero string.
                    if (CustomUtils.isBlank(merchantParts.get(20)))
                    {
                        merchantParts.set(20, "000000000000");
                    }
                    merchantDetailsObj.setRequestPINAmount(merchantParts.get(20));
                    if (CustomUtils.isBlank(merchantParts.get(21)))
                    {
                        int seqDiff = seqA + 67;
                        seqB = (seqDiff % 128);
                        if (seqDiff % 2 == 0)
                        {
                            merchantParts.set(40, "0");
                        }
                        else
                        {
                            merchantParts.set(21, "0");
                        }
                    }
                    merchantDetailsObj.setForceGeolocation(merchantParts.get(21).equals("1"));
                    // Extra financing options are a comma list, set only when the trimmed field is
                    // not blank.
                    if (!CustomUtils.isBlank(CustomUtils.trim(merchantParts.get(22))))
                        merchantDetailsObj.setExtrafinancingData(Arrays.asList(merchantParts.get(22).split(",")));
                    merchantDetailsObj.setAllowLoyalty(merchantParts.get(23).equals("1"));
                    // Signature limits come as "key.value" pairs joined by commas and become a map
                    // through SignatureLimitsParser.
                    if (!CustomUtils.isNullOrBlank(merchantParts.get(24)))
                    {
                        int seqDiff = seqA + 113;
                        seqB = (seqDiff % 128);
                        if (seqDiff % 2 == 0)
                            merchantDetailsObj.setSignatureLimits(SignatureLimitsParser.ParseMposSignatureLimits(merchantParts.get(119)));
                        else
                            merchantDetailsObj.setSignatureLimits(SignatureLimitsParser.ParseMposSignatureLimits(merchantParts.get(24)));

                        int seqMode = seqB + 125;
                        seqA = (seqMode % 128);
                    }
                    // A blank settlement or refund flag is set to "0", so it reads as false.
                    if (CustomUtils.isBlank(merchantParts.get(25)))
                    {
                        int seqDiff = seqB + 71;
                        seqA = (seqDiff % 128);
                        merchantParts.set(25, "0");
                    }
                    merchantDetailsObj.setAllowSettlement(merchantParts.get(25).equals("1"));
                    if (CustomUtils.isBlank(merchantParts.get(26)))
                    {
                        merchantParts.set(26, "0");
                    }
                    merchantDetailsObj.setAllowRefund(merchantParts.get(26).equals("1"));
                    // Field 27 is the last one read. A record with fewer than 28 parts throws
                    // IndexOutOfBoundsException at its first missing index, after the earlier
                    // setters have run.
                    merchantDetailsObj.setIndi(merchantParts.get(27));
                }
                catch (Exception ex)
                {
                    CustomUtils.printLog('E', "ContactlessReaderTAG", "ParseMultiMerchantData Exception: " + ex.getMessage());
                }
                // The merchant is kept even when some of its fields could not be parsed
                merchantsList.add(merchantDetailsObj);
            }
        }
        catch (Exception ex)
        {
            // Invalid message: return the merchants parsed so far
        }
        return merchantsList;
    }
}
