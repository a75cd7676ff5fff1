/*
 * Validates and formats Android EditText input as the user types, through TextWatcher classes for
 * card numbers and amounts and through static checks for length, month, emptiness and email. Each
 * watcher registers itself on its field in the constructor. Before writing reformatted text back,
 * it unregisters itself so that setText does not re-enter onTextChanged, and afterwards it
 * registers again. The two PAN watchers keep the typed digits and separators in their own
 * panDataToSave buffer, because the field may show masked text, so getPanData and getObfPanData
 * read that buffer and not the field. The length, masked, month and no-input checks return true
 * when input fails, while isValidEmail returns true when it passes.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import core.reader.fttecnologias.com.ftreadermanager.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.EmailValidator;

public class CustomValidator {

    /**
     * Matches a local part of 1 to 256 letters, digits or the characters + . _ % -, then @, then a
     * label that starts with a letter or digit and is followed by one or more dot-prefixed labels;
     * isValidEmail(String) uses EmailValidator rather than this pattern.
     */
    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"+"\\@"+"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    /**
     * Groups card-number digits in fours as they are typed, optionally masking digits after the
     * first four on screen, while keeping the real entry in panDataToSave.
     */
    public static class PanObfuscator implements TextWatcher {

        private EditText edPAN;
        private boolean obfuscate;
        private String obsChar;
        private String separatorChar;
        private String panDataToSave = "";

        public PanObfuscator(EditText edPAN, boolean obfuscate, String obsChar, String separatorChar) {
            this.edPAN = edPAN;
            // Nineteen digits plus three separators fill the 22-character cap exactly.
            this.edPAN.setFilters(new InputFilter[] {new InputFilter.LengthFilter(22)});
            this.edPAN.addTextChangedListener(this);
            this.obsChar = obsChar;
            this.separatorChar = separatorChar;
            this.obfuscate = obfuscate;
        }

        public String getPanData() {
            // Drops every separator, so a buffer of "1234 5678" with a space separator yields
            // "12345678".
            return panDataToSave.replace(separatorChar, "");
        }

        /**
         * Needs at least 14 stored characters, separators included; shorter text throws
         * StringIndexOutOfBoundsException.
         */
        public String getObfPanData(){
            // With a space separator, "1234 5678 9012 3456" gives "1234" + " •••• ••••" +
            // substring(14), which is " 3456", so the result is "1234 •••• •••• 3456".
            return panDataToSave.substring(0,4) + separatorChar + "••••" + separatorChar + "••••" + panDataToSave.substring(14);
        }

        /**
         * Mirrors each edit into panDataToSave in one of three ways: a whole-text replay, a
         * deletion when count is 0, or a single-character insertion. It then rewrites the field
         * and moves the cursor. Only the character at start is considered, so a multi-character
         * change outside the replay case is treated as one character.
         */
        @Override
        public void onTextChanged(CharSequence textFirst, int start, int before, int count) {

            try {

                boolean rightShift = false;
                String charRemoved = "";
                String prevStr = "";
                String nextStr = "";

                // More than one non-space character arriving at index 0 is treated as text set all
                // at once: the buffer is cleared and rebuilt by feeding each prefix back in as an
                // insertion at index i. For example, "123" is replayed as "1"@0, "12"@1 and
                // "123"@2.
                if ((StringUtils.remove(textFirst.toString(), " ").length() > 1) && start == 0) {

                    panDataToSave = "";
                    for (int i = 0; i < textFirst.toString().length(); i++) {
                        CharSequence text = textFirst.toString().substring(0,i+1);
                        onTextChanged(text, i, start, text.length());
                    }

                } else if (count == 0) {

                    // A deletion where the buffer length is start+1 removes the last character. If
                    // that character was a separator, the digit before it goes too, e.g. a buffer
                    // of "1234 " with start 4 becomes "123".
                    if (panDataToSave.length() == (start + 1)) {

                        charRemoved = panDataToSave.substring(start);

                       if (charRemoved.endsWith(separatorChar)) {

                           panDataToSave = panDataToSave.substring(0, start - 1);

                       } else {

                           panDataToSave = panDataToSave.substring(0, start);

                       }

                    } else {

                        // A deletion inside the text removes one buffer character at start, plus
                        // the digit before it when that character was a separator, and keeps
                        // everything after start+1.
                        charRemoved = panDataToSave.substring(start, start + 1);

                        if (charRemoved.endsWith(separatorChar)) {

                            prevStr = panDataToSave.substring(0, start - 1);

                        } else {

                            prevStr = panDataToSave.substring(0, start);

                        }

                        nextStr = panDataToSave.substring(start + 1, panDataToSave.length());

                        panDataToSave = prevStr + nextStr;

                    }

                } else {

                    String panDataInput = CustomUtils.remove(textFirst.toString(), "");
                    // panDataSize counts the digits up to and including the inserted position,
                    // which decides whether a group of four has just been completed.
                    String panDataToCompare = panDataInput.substring(0, start + 1);
                    panDataToCompare = panDataToCompare.replace(separatorChar, "");

                    int panDataSize = panDataToCompare.length();

                    String newChar = String.valueOf(textFirst.toString().substring(start, start + 1));

                    // A character that is neither the separator nor a digit makes the method
                    // return before any buffer or field update.
                    if (!newChar.equals(separatorChar)) {

                        try {
                            Integer.parseInt(newChar); // check if the new char is a number
                        } catch (Exception e) {
                            return;
                        }
                    }

                    // Text longer than start+1 means the insertion was in the middle: the new
                    // digit is spliced into the buffer at start, and rightShift tells the cursor
                    // logic that text moved right.
                    if (textFirst.toString().length() > (start + 1)) {

                        prevStr = panDataToSave.substring(0, start);
                        nextStr = panDataToSave.substring(start, panDataToSave.length());

                        // Completing the 4th, 8th or 12th digit adds a separator after the new
                        // digit, e.g. prevStr "123" with newChar "4" gives "1234 " followed by
                        // nextStr.
                        if (panDataSize == 4 || panDataSize == 8 || panDataSize == 12) {

                            if ((!newChar.equals(separatorChar)) && (count != 0)) {

                                panDataToSave = prevStr + newChar + separatorChar + nextStr;

                            } else {

                                panDataToSave = prevStr + newChar + nextStr;

                            }

                        } else {

                            panDataToSave = prevStr + newChar + nextStr;

                        }

                        // When the separator itself was typed, the last buffer character is
                        // removed.
                        if (newChar.endsWith(separatorChar)) {

                            panDataToSave = panDataToSave.substring(0, panDataToSave.length() - 1);

                        }

                        rightShift = true;

                    } else {

                        // Appending at the end follows the same grouping rule: with buffer "1234
                        // 567" and a typed "8", panDataSize is 8, so the buffer becomes "1234 5678
                        // ".
                        if ((panDataSize == 4) || (panDataSize == 8) || (panDataSize == 12)) {

                            if (!newChar.equals(separatorChar) && (count != 0)) {

                                panDataToSave = panDataToSave + newChar + separatorChar;

                            } else {

                                panDataToSave = panDataToSave + newChar;

                            }

                        } else {

                            panDataToSave = panDataToSave + newChar;

                        }

                    }
                }

                // Without masking, the field simply shows the buffer after each insertion; setText
                // runs with the listener detached to avoid recursion.
                if (!obfuscate) {

                    if (count != 0) {

                        edPAN.removeTextChangedListener(this);
                        edPAN.setText(panDataToSave);
                        edPAN.addTextChangedListener(this);

                        // After an end insertion that closed a group, the cursor skips the new
                        // separator: typing the 4th digit at start 3 gives "1234 " and selection
                        // 5.
                        if (panDataToSave.endsWith(separatorChar) && !rightShift) {

                            edPAN.setSelection(start + 2);

                        } else if (rightShift) {

                            // For a middle insertion, the cursor jumps one position further when
                            // the buffer character at start+1 is a separator, so it lands after
                            // that separator.
                            String text = panDataToSave.substring(0, start + 2);

                            if (text.endsWith(separatorChar)) {

                                edPAN.setSelection(start + 2);

                            } else {

                                edPAN.setSelection(start + 1);

                            }

                        } else {

                            edPAN.setSelection(start + 1);

                        }

                    } else {

                        // Deleting a separator removed the preceding digit from the buffer as
                        // well, so the field is resynced and the cursor is placed at start-1, e.g.
                        // "1234 " with start 4 becomes "123" with the cursor at 3.
                        if (charRemoved.equals(separatorChar)) {

                            edPAN.removeTextChangedListener(this);
                            edPAN.setText(panDataToSave);
                            edPAN.setSelection(start - 1);
                            edPAN.addTextChangedListener(this);

                        }
                    }


                } else {

                    // With masking, the field is rewritten only for end insertions while the
                    // buffer is longer than four characters and holds at most 12 digits. The first
                    // four characters stay, and every digit after them becomes obsChar, so "1234
                    // 56" with "*" shows "1234 **". Past 12 digits the field is left as typed.
                    if (count != 0) {

                        edPAN.removeTextChangedListener(this);

                        if (!rightShift) {

                            String text1;
                            String text2;

                            if (panDataToSave.length() > 4 && panDataToSave.replace(separatorChar, "").length() <= 12) {

                                text1 = panDataToSave.substring(0, 4);
                                text2 = panDataToSave.substring(4, panDataToSave.length()).replaceAll("[0-9]", obsChar);

                                edPAN.setText(text1 + text2);

                            }

                        }

                        edPAN.addTextChangedListener(this);

                        if (panDataToSave.endsWith(separatorChar) && !rightShift) {

                            edPAN.setSelection(start + 2);

                        } else if (rightShift) {

                            String text = panDataToSave.substring(0, start + 2);

                            if (text.endsWith(separatorChar)) {

                                edPAN.setSelection(start + 2);

                            } else {

                                edPAN.setSelection(start + 1);

                            }

                        } else {

                            edPAN.setSelection(start + 1);

                        }

                    }

                }

            } catch (Exception e) {

                // Any failure, such as a substring out of range, only moves the cursor to the end;
                // changes already made to panDataToSave are kept.
                edPAN.setSelection(edPAN.getText().length());

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

    }

    /**
     * Formats typed digits as an amount whose last two digits are the cents, with comma grouping,
     * e.g. typed digits 123456 show as "1,234.56".
     */
    public static class AmountEditTextValidator implements TextWatcher {

        EditText edAmount;
        int beforeDecimal;
        int afterDecimal;

        public AmountEditTextValidator(EditText ref, int beforeDecimal, int afterDecimal) {

            this.edAmount = ref;
            this.beforeDecimal = beforeDecimal;
            this.afterDecimal = afterDecimal;
            ref.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Only digits, '.' and ',' reach the field, so the separators this watcher inserts are
            // the only non-digits it must strip.
            ref.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            this.edAmount.addTextChangedListener(this);
            DisablePaste(ref);

        }

        public double getAmount() {

            double amount = 0d;

            try {

                // Commas are removed before parsing, so "1,234.56" gives 1234.56; text that cannot
                // be parsed yields 0.
                amount = Double.valueOf(edAmount.getText().toString().replace(",", "").replace(",", "."));

            } catch (Exception e) { }

            return amount;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {

                if (edAmount != null) {

                    if (s.length() > 0) {

                        String text = s.toString();
                        // Strips both separators and reparses the digits as one number, so leading
                        // zeros vanish: "0.051" becomes "0051", which is 51.
                        String text1 = new DecimalFormat("#").format(Double.valueOf(text.replace(",", "").replace(".", "")));
                        String txtFinal = "";
                        int length1 = text1.length();

                        // Digits beyond beforeDecimal+afterDecimal are cut from the right, e.g.
                        // with 6 and 2, a ninth digit is dropped.
                        if (length1 > (beforeDecimal + afterDecimal)) {
                            text1 = text1.substring(0, (beforeDecimal + afterDecimal));
                            length1 = text1.length();
                        }

                        // Two digits or fewer become the fraction after a leading "0.".
                        if (length1 <= 2) {

                            txtFinal = "0." + CustomUtils.leftPad(text1, 2, "0");

                        } else {

                            // The last two digits always form the fraction, whatever afterDecimal
                            // is: "123456" splits into "1234" and "56".
                            String text2 = text1.substring((text1.length() - 2));
                            text1 = text1.substring(0, (text1.length() - 2));

                            if (text1.length() <= 3) {

                                txtFinal = text1 + "." + text2;

                            } else {

                                // insert a grouping separator every three digits, from the right
                                char[] tempChars = text1.toCharArray();
                                int groupCount = 0;
                                String groupedDigits = "";

                                // Walks the integer digits from the right and prepends a comma
                                // before every fourth one: "1234" gives '4', '3', '2', then a
                                // comma before '1', producing "1,234".
                                for (int j = tempChars.length - 1; j >= 0; j--) {

                                    if (groupCount < 3) {

                                        groupCount += 1;

                                    } else if (groupCount == 3) {

                                        groupedDigits = "," + groupedDigits;
                                        groupCount = 1;

                                    }

                                    groupedDigits = tempChars[j] + groupedDigits;

                                }

                                txtFinal = groupedDigits + "." + text2;

                            }

                        }

                        // The listener is detached so that setting the formatted text does not
                        // trigger another pass, and the cursor is kept at the end.
                        edAmount.removeTextChangedListener(this);
                        edAmount.setText(txtFinal);
                        edAmount.setSelection(edAmount.getText().length());
                        edAmount.addTextChangedListener(this);

                    }

                }

            } catch (Exception e) {

                // A failure, e.g. Double.valueOf("") when only separators were typed, leaves the
                // field as it is and is only logged.
                String msgTag = CustomUtils.isBlank("ContactlessReaderTAG") ? "FT_TAG" : "ContactlessReaderTAG";

                CustomUtils.printLog('E', msgTag, e.getMessage());

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Cents-style amount entry: every change is reduced to its digits, divided by 100 and shown
     * with two decimals, e.g. typing 5 then 1 shows "0.05" and then "0.51"; current holds the last
     * text written.
     */
    public static class AmountEditTextValidatorNew implements TextWatcher {

        private EditText edAmount;
        private DecimalFormat decimalFormat;
        private String current = "";
        private int beforeDecimal;
        private int afterDecimal;

        public AmountEditTextValidatorNew(EditText ref, int beforeDecimal, int afterDecimal) {

            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');
            // The US symbols fix '.' as the decimal mark and ',' as the grouping mark whatever the
            // device locale, so getAmount can strip commas safely.
            decimalFormat = new DecimalFormat("#,###,###,##0.00", symbols);
            this.edAmount = ref;
            this.beforeDecimal = beforeDecimal;
            this.afterDecimal = afterDecimal;
            ref.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            ref.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            edAmount.addTextChangedListener(this);
            DisablePaste(ref);
            // This setText runs while the listener is attached, so "0" is formatted at once and
            // the field starts as "0.00".
            edAmount.setText("0");

            edAmount.removeTextChangedListener(this);
            edAmount.setSelection(edAmount.getText().length());
            edAmount.addTextChangedListener(this);
            // With the cursor hidden and any click moving the selection to the end, edits can only
            // happen at the end, which the divide-by-100 scheme relies on.
            edAmount.setCursorVisible(false);
            edAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edAmount.setSelection(edAmount.getText().length());
                }
            });

        }

        public double getAmount() {
            try {

                // Strips grouping commas and parses, so "12,345.67" gives 12345.67; any parse
                // failure returns 0.
                return Double.parseDouble(edAmount.getText().toString().replace(",", "").replace(",", "."));
            } catch (Exception e) {}

            return 0d;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The digit count minus the two cents digits must not exceed beforeDecimal: with
            // beforeDecimal 4, "1234.565" has 7 digits, 5 > 4, so the previous text is restored.
            // afterDecimal does not take part in this check.
            if (s.toString().replaceAll("[$,.]", "").length()-2 <= beforeDecimal){

                if (!CustomUtils.isNullOrBlank(s.toString()) && !s.toString().equals(current)){

                    edAmount.removeTextChangedListener(this);

                    // All digits are read as cents: a backspace on "0.51" leaves "0.5", which is 5
                    // and shows as "0.05", shifting the digits right.
                    double parsed = Double.parseDouble(s.toString().replaceAll("[$,.]", ""));

                    String formatted = decimalFormat.format(parsed / 100);

                    current = formatted;
                    edAmount.setText(formatted);
                    edAmount.setSelection(formatted.length());
                    edAmount.addTextChangedListener(this);

                }else {

                    // Blank text, or text equal to current, is replaced by "0" while the listener
                    // is still attached, so it is reformatted to "0.00"; clearing the field shows
                    // "0.00".
                    edAmount.setText("0");

                }
            }else {

                // Over the limit, the last accepted text is put back and the extra digit is
                // discarded.
                edAmount.removeTextChangedListener(this);
                edAmount.setText(current);
                edAmount.setSelection(edAmount.getText().length());
                edAmount.addTextChangedListener(this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Returns true when the field is empty, shown by a toast, or shorter than size, shown as a
     * field error naming the size; text of at least size characters returns false.
     */
    public static boolean basicValidation(Context context, EditText edittext, int size){

        boolean result = false;

        if  (edittext.getText().toString().length() == 0){

            CustomValidator.showMessage(context, context.getString(R.string.user_incomplete_data_message));
            result = true;

        }

        if ((edittext.getText().toString().length() > 0) && (edittext.getText().toString().length() < size)){

            edittext.setError(context.getString(R.string.user_size_error_1) + " " + size + " " + context.getString(R.string.user_size_error_2));
            result = true;

        }

        return result;

    }

    /**
     * Returns true for blank data or data shorter than size, and false otherwise.
     */
    public static boolean basicValidation(String data, int size){

        boolean result = false;

        if  (CustomUtils.isBlank(data)){

            result = true;

        } else if ((data.length() > 0) && (data.length() < size)){

            result = true;

        }

        return result;

    }

    /**
     * Like the two-argument version, but also fails data longer than max, so "12345" with size 2
     * and max 4 returns true.
     */
    public static boolean basicValidation(String data, int size, int max){

        boolean result = false;

        if  (!CustomUtils.isBlank(data)){

            if (((data.length() > 0) && (data.length() < size)) || (data.length() > max)) {

                result = true;

            }

        } else {
            result = true;
        }


        return result;

    }

    /**
     * Removes every occurrence of edMask and trims before measuring, so only the real characters
     * count toward size; returns true and sets an error when they are empty or short.
     */
    public static boolean maskedEditTextValidation(Context context, EditText edittext, int size, String cpMask, String edMask){

        boolean result = false;
        String editTextData = edittext.getText().toString().replace(edMask, "");
        editTextData = editTextData.trim();

        if  (editTextData.length() == 0){

            edittext.setError(context.getString(R.string.user_incomplete_single_data_message));
            result = true;

        }

        if ((editTextData.length() > 0) && (editTextData.length() < size)){

            edittext.setError(context.getString(R.string.user_size_error_1) + " " + size + " " + context.getString(R.string.user_size_error_2));
            result = true;

        }

        return result;

    }

    /**
     * Returns false only for a two-character value from 01 to 12. "7" fails the size check and
     * "13" gets an "Invalid month" error. Non-numeric text throws in Integer.valueOf before
     * basicValidation runs, so it returns true with no error shown.
     */
    public static boolean monthValidation(Context context, EditText edittext){

        boolean result = true;

        try {

            String textInput = edittext.getText().toString();
            int month = Integer.valueOf(textInput);
            boolean base = basicValidation(context, edittext, 2);

            if (!base){

                if ((month <= 0) || (month > 12)){

                    edittext.setError("Invalid month");

                } else if (textInput.length() == 2){

                    result = false;

                }

            }

        } catch (Exception e){}


        return result;

    }

    /**
     * Shows msg as a short toast.
     */
    public static Toast showMessage(Context context, String msg){

        Toast msgToShow = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
        msgToShow.show();

        return null;

    }

    /**
     * Returns true and shows a toast when the field is empty; whitespace counts as input.
     */
    public boolean noInputValidation(Context context, EditText edittext){

        boolean result = false;

        if  (edittext.getText().toString().length() == 0){

            CustomValidator.showMessage(context, context.getString(R.string.user_incomplete_data_message));
            result = true;

        }

        return result;

    }

    /**
     * Checks every field without stopping at the first failure, so all empty fields get an error;
     * an empty list returns false.
     */
    public static boolean noInputValidation(Context context, List<EditText> edittextlist){

        boolean result = false;

        for (EditText edtx: edittextlist){

            if (edtx.getText().toString().length() == 0){

                edtx.setError(context.getString(R.string.user_incomplete_single_data_message));
                result = true;

            }

        }

        return result;

    }

    /**
     * On failure, the field error shows a sample address as a hint.
     */
    public boolean isValidEmail(EditText curEditText)
    {
        String email = curEditText.getText().toString();
        boolean tf = isValidEmail(email);

        if (!tf)
        {
            curEditText.setError("example@mail.com");
        }

        return tf;
    }

    /**
     * Blank input returns false before the Apache Commons EmailValidator is consulted, and any
     * exception it throws also yields false.
     */
    public static boolean isValidEmail(String data)
    {
        boolean tf = false;

        try
        {
            if (CustomUtils.isBlank(data)) {return false;}

            EmailValidator emailValidator = EmailValidator.getInstance();

            tf = emailValidator.isValid(data);

        }
        catch (Exception e)
        {
        }

        return tf;
    }

    /**
     * Returning false from onCreateActionMode stops the text-selection action mode from starting,
     * so its cut, copy and paste menu never appears for this field.
     */
    public static void DisablePaste(EditText editText) {

        try {

            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {

                }
            });

        } catch (Exception e) {

        }

    }

    public static class PanObfuscatorMpos implements TextWatcher {

        private EditText edPAN;
        private boolean obfuscate;
        private String obsChar;
        private String separatorChar;
        private String panDataToSave = "";

        public PanObfuscatorMpos(EditText edPAN, boolean obfuscate, String obsChar, String separatorChar) {
            this.edPAN = edPAN;
            this.edPAN.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
            this.edPAN.addTextChangedListener(this);
            this.obsChar = obsChar;
            this.separatorChar = separatorChar;
            this.obfuscate = obfuscate;
        }

        public String getPanData() {
            return panDataToSave.replace(separatorChar, "");
        }

        public String getObfPanData() {
            return panDataToSave.substring(0, 4) + separatorChar + "••••" + separatorChar + "••••" + panDataToSave.substring(14);
        }

        @Override
        public void onTextChanged(CharSequence textFirst, int start, int before, int count) {

            try {

                boolean rightShift = false;
                String charRemoved = "";
                String prevStr = "";
                String nextStr = "";

                if ((CustomUtils.remove(textFirst.toString(), " ").length() > 1) && start == 0) {

                    panDataToSave = "";
                    for (int i = 0; i < textFirst.toString().length(); i++) {
                        CharSequence text = textFirst.toString().substring(0, i + 1);
                        onTextChanged(text, i, start, text.length());
                    }

                } else if (count == 0) {

                    if (panDataToSave.length() == (start + 1)) {

                        charRemoved = panDataToSave.substring(start);

                        if (charRemoved.endsWith(separatorChar)) {
                            panDataToSave = panDataToSave.substring(0, start - 1);
                        } else {
                            panDataToSave = panDataToSave.substring(0, start);
                        }

                    } else {

                        charRemoved = panDataToSave.substring(start, start + 1);

                        if (charRemoved.endsWith(separatorChar)) {
                            prevStr = panDataToSave.substring(0, start - 1);
                        } else {
                            prevStr = panDataToSave.substring(0, start);
                        }

                        nextStr = panDataToSave.substring(start + 1, panDataToSave.length());

                        panDataToSave = prevStr + nextStr;

                    }

                } else {

                    // panDataSize counts the digits up to the insertion point, so reaching 4, 8 or
                    // 12 adds a separator below.
                    String panDataInput = CustomUtils.remove(textFirst.toString(), "");
                    String panDataToCompare = panDataInput.substring(0, start + 1);
                    panDataToCompare = panDataToCompare.replace(separatorChar, "");

                    int panDataSize = panDataToCompare.length();

                    String newChar = String.valueOf(textFirst.toString().substring(start, start + 1));

                    if (!newChar.equals(separatorChar)) {
                        try {
                            Integer.parseInt(newChar); // check if the new char is a number
                        } catch (Exception e) {
                            return;
                        }
                    }

                    if (textFirst.toString().length() > (start + 1)) {

                        prevStr = panDataToSave.substring(0, start);
                        nextStr = panDataToSave.substring(start, panDataToSave.length());

                        // The separator follows the 4th, 8th and 12th digits, e.g. "12345678" is
                        // stored as "1234 5678 " with a space separator.
                        if (panDataSize == 4 || panDataSize == 8 || panDataSize == 12) {

                            if ((!newChar.equals(separatorChar)) && (count != 0)) {

                                panDataToSave = prevStr + newChar + separatorChar + nextStr;

                            } else {

                                panDataToSave = prevStr + newChar + nextStr;

                            }

                        } else {

                            panDataToSave = prevStr + newChar + nextStr;

                        }

                        if (newChar.endsWith(separatorChar)) {

                            panDataToSave = panDataToSave.substring(0, panDataToSave.length() - 1);

                        }

                        rightShift = true;

                    } else {

                        if ((panDataSize == 4) || (panDataSize == 8) || (panDataSize == 12)) {

                            if (!newChar.equals(separatorChar) && count != 0) {

                                panDataToSave = panDataToSave + newChar + separatorChar;

                            } else {

                                panDataToSave = panDataToSave + newChar;

                            }

                        } else {

                            panDataToSave = panDataToSave + newChar;

                        }

                    }
                }

                if (!obfuscate) {

                    if (count != 0) {

                        edPAN.removeTextChangedListener(this);
                        edPAN.setText(panDataToSave);
                        edPAN.addTextChangedListener(this);

                        if (panDataToSave.endsWith(separatorChar) && !rightShift) {

                            edPAN.setSelection(start + 2);

                        } else if (rightShift) {

                            String text = panDataToSave.substring(0, start + 2);

                            if (text.endsWith(separatorChar)) {
                                edPAN.setSelection(start + 2);
                            } else {
                                edPAN.setSelection(start + 1);
                            }

                        } else {

                            edPAN.setSelection(start + 1);

                        }

                    } else {

                        if (charRemoved.equals(separatorChar)) {

                            edPAN.removeTextChangedListener(this);
                            edPAN.setText(panDataToSave);
                            edPAN.setSelection(start - 1);
                            edPAN.addTextChangedListener(this);

                        }
                    }

                } else {

                    if (count != 0) {

                        edPAN.removeTextChangedListener(this);

                        if (!rightShift) {

                            String text1;
                            String text2;

                            // The field is masked only while the buffer is longer than four
                            // characters and holds at most 12 digits; longer entries keep their
                            // typed digits visible.
                            if (panDataToSave.length() > 4 && panDataToSave.replace(separatorChar, "").length() <= 12) {

                                text1 = panDataToSave.substring(0, 4);
                                text2 = panDataToSave.substring(4, panDataToSave.length()).replaceAll("[0-9]", obsChar);

                                edPAN.setText(text1 + text2);

                            }
                        }

                        edPAN.addTextChangedListener(this);

                        if (panDataToSave.endsWith(separatorChar) && !rightShift) {

                            edPAN.setSelection(start + 2);

                        } else if (rightShift) {

                            String text = panDataToSave.substring(0, start + 2);

                            if (text.endsWith(separatorChar)) {

                                edPAN.setSelection(start + 2);

                            } else {

                                edPAN.setSelection(start + 1);

                            }

                        } else {

                            edPAN.setSelection(start + 1);

                        }

                    }
                }
            } catch (Exception e) {

                // After logging, only the cursor is reset to the end, and panDataToSave keeps
                // whatever was assigned before the failure.
                CustomUtils.printLog('E', "ContactlessReaderTAG", "PanObfuscator Exception: " + e.getMessage());
                edPAN.setSelection(edPAN.getText().length());

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

    }

}
