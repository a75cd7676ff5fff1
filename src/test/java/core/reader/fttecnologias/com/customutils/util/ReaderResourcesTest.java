/*
 * Checks the card-reader library's helpers that read its Android resources: response-code
 * messages, input validation, PAN masking, currency lookup, multi-merchant parsing, dial codes,
 * tax callbacks and the PIN screen. Each test calls static or freshly built helpers against the
 * Robolectric application context and asserts on return values, EditText errors, toasts or
 * recorded callbacks. The tests share no state beyond the context. The Amounts recorder keeps the
 * order in which the tax calculator fires its callbacks.
 */
package core.reader.fttecnologias.com.customutils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import core.reader.fttecnologias.com.customutils.interfaces.onTaxCalcResponse;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.ftreadermanager.util.ResponseCodeMessageManager;
import core.reader.fttecnologias.com.pinmanagement.dialog.PinEntryActivity;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The card-reader library's jobs that read its own resources. */
@RunWith(RobolectricTestRunner.class)
public class ReaderResourcesTest {

    /**
     * Application context used for resource lookups; tests that need an Activity build their own.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void responseCodesGiveTheirMessageAndUnknownOnesTheDefault() {
        assertEquals("Fondos insuficientes", ResponseCodeMessageManager.getResponseMessage(context, "51"));
        // An unmapped code such as "1" falls back to the generic rejection message.
        assertEquals("Transacción rechazada", ResponseCodeMessageManager.getResponseMessage(context, "1"));
    }

    @Test
    public void validatorReportsIncompleteAndShortInput() {
        EditText field = new EditText(context);
        // basicValidation returns true when the input fails: an empty field raises a toast, a
        // field under the minimum length gets an error, and four characters against a minimum of 4
        // pass, so it returns false.
        assertTrue(CustomValidator.basicValidation(context, field, 4));
        assertEquals("Complete todos los datos requeridos", ShadowToast.getTextOfLatestToast());
        field.setText("12");
        assertTrue(CustomValidator.basicValidation(context, field, 4));
        assertEquals("Debe tener al menos 4 caracteres", field.getError().toString());
        field.setText("1234");
        assertFalse(CustomValidator.basicValidation(context, field, 4));
        List<EditText> fields = Arrays.asList(new EditText(context), field);
        // Returns true because the first field is empty, and that field receives the "Dato
        // requerido" error.
        assertTrue(CustomValidator.noInputValidation(context, fields));
        assertEquals("Dato requerido", fields.get(0).getError().toString());
    }

    @Test
    public void aTypedCardNumberIsKeptWholeAndShownMasked() {
        EditText field = new EditText(context);
        CustomValidator.PanObfuscator pan = new CustomValidator.PanObfuscator(field, true, "*", " ");
        for (char digit : "4152313700428866".toCharArray()) {
            field.append(String.valueOf(digit));
        }
        assertEquals("4152313700428866", pan.getPanData());
        assertEquals("4152 •••• •••• 8866", pan.getObfPanData());
    }

    @Test
    public void currencyDataComesFromTheArray() {
        // The results follow the order asked for here: index 0 is 590 (PAB) and index 1 is 840.
        List<CurrencyInfo> found = CurrencyParser.parseCurrencyData(context, Arrays.asList("590", "840"));
        assertEquals(2, found.size());
        assertEquals("PAB", found.get(0).getCurrencyCode3());
        assertEquals("DOLAR ESTADOUNIDENSE", found.get(1).getCurrencyDescription());
        // An unknown code yields a CurrencyInfo object rather than null, and its code is an empty
        // string.
        assertEquals("", CurrencyParser.getCurrencyInfo(context, "999").getCurrencyCode());
    }

    @Test
    public void multiMerchantMessageIsParsedPerMerchant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records are split at '|' and fields at '^', and "3,6" is split at the comma into the
        // quota list; the second record, "8^T2", has only two fields, so the fields it lacks come
        // back as empty strings.
        String full = "7^T0000001^ACQ1^Tienda Centro^591^840^E0F8C8^0008^F000^2500^0^5000^3,6^590^1^0^7^^1^1^^^^0^^1^0^X";
        List<MerchantDetail> merchants = MultiMerchantParser.ParseMultiMerchantData(activity, full + "|8^T2");
        assertEquals(2, merchants.size());
        MerchantDetail first = merchants.get(0);
        assertEquals("T0000001", first.getTerminalId());
        assertEquals(Arrays.asList("3", "6"), first.getQuotasData());
        assertEquals(7.0, first.getTaxRate(), 0.0);
        assertTrue(first.applyTaxToTransaction());
        assertEquals("000000000000", first.getRequestPINAmount());
        assertEquals(2, first.getCurrencyInfoList().size());
        assertEquals("X", first.getIndi());
        assertEquals("T2", merchants.get(1).getTerminalId());
        assertEquals("", merchants.get(1).getDescription());
    }

    @Test
    public void callerIdCountryCodeComesFromTheSimCountry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("pa");
        // The SIM country "pa" maps to dial code 507; an unlisted ISO such as "zz" returns null
        // rather than a default.
        assertEquals("507", CallerIdCountryCodeUtility.getCountryDialCode(activity));
        shadowOf(tm).setSimCountryIso("zz");
        assertNull(CallerIdCountryCodeUtility.getCountryDialCode(activity));
    }

    /**
     * Records each tax callback as a labelled string in call order so a test can check both the
     * values and their sequence.
     */
    static class Amounts implements onTaxCalcResponse {
        final List<String> calls = new ArrayList<>();
        public void baseAmountReturn(double v) { calls.add("base " + v); }
        public void taxAmountReturn(double v) { calls.add("tax " + v); }
        public void taxDiscountAmountReturn(double v) { calls.add("discount " + v); }
        public void taxDiscountedAmountReturn(double v) { calls.add("discounted " + v); }
        public void totalAmountReturn(double v) { calls.add("total " + v); }
        public void onAdditionalMessageReturn(String m) { calls.add("message " + m); }
        public void onExceptionReturn(String m) { calls.add("error " + m); }
    }

    @Test
    public void taxCalculationsReachTheCallbacks() {
        Amounts inclusive = new Amounts();
        // With 107.5, 15 and 50 the callbacks give base 100, tax 15 (15% of 100), discount 7.5
        // (50% of that tax), discounted tax 7.5 and total 107.5 = 100 + 7.5, so the base equals
        // 107.5 / 1.075.
        TaxCalcUtil.calculateTaxAndDiscount(inclusive, true, 107.5, 15, 50, true);
        assertEquals(Arrays.asList("base 100.0", "tax 15.0", "discount 7.5", "discounted 7.5", "total 107.5"), inclusive.calls);
        Amounts tooMuchTax = new Amounts();
        TaxCalcUtil.calculateTotalsFromCustomTaxEntry(tooMuchTax, 130, 0, 100, 100, 30);
        // Only the message callback fires, carrying the 30% limit text, so no amounts are reported
        // when this check fails.
        assertEquals(Arrays.asList("message ISV no puede ser mayor al 30% del monto de la venta"), tooMuchTax.calls);
    }

    @Test
    public void pinScreenEndsInItsOwnErrorPathAtTheFirstHiddenName() {
        // The intent carries a style, a hex key and a component type; creating the activity must
        // throw an UnsupportedOperationException whose message contains "is not decoded".
        Intent intent = new Intent(context, PinEntryActivity.class)
                .putExtra("pinDialogStyle", new PinDialogStyle()).putExtra("pek", "00112233445566778899AABBCCDDEEFF")
                .putExtra("compType", "DEBUG");
        try {
            Robolectric.buildActivity(PinEntryActivity.class, intent).create();
            // Reached only if create() returns, which turns an unexpected success into a failure.
            throw new AssertionError("the PIN screen opened");
        } catch (UnsupportedOperationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("is not decoded"));
        }
    }
}
