/*
 * Groups ten independent int colour values for a PIN entry dialog so that one object carries the
 * whole look of the dialog. A caller builds it with the no-argument constructor, calls whichever
 * setters it needs in any order, and later reads the values back through the matching getters. No
 * field depends on another, and no method checks or converts the value it receives. Because every
 * field is a primitive int, the serialized form of an instance is just these ten numbers.
 */
package core.reader.fttecnologias.com.pinmanagement.structs;

import java.io.Serializable;

/**
 * Holds the ten colour settings of the PIN dialog as plain ints. It is Serializable so it can be
 * passed whole, and the static counters below are never part of the serialized form.
 */
public class PinDialogStyle implements Serializable {

    /**
     * Background of the whole dialog. Only the constructor and setDialogBackgroundColor write it.
     */
    private int dialogBackgroundColor;

    /**
     * The primary and secondary divider colours are separate fields, so setting one leaves the
     * other at its previous value, which is 0 until a setter runs.
     */
    private int dividerPrimaryColor;

    private int dividerSecondaryColor;

    /**
     * Colour of the header text, read and written only through getHeaderTextColor and
     * setHeaderTextColor.
     */
    private int headerTextColor;

    /**
     * Named without a Color suffix, yet stored and handled exactly like the other colour fields.
     * The same holds for buttonsBackground.
     */
    private int pinBackground;

    private int pinTextColor;

    /**
     * The buttonsPad fields and the buttons fields are four distinct ints, so writing
     * buttonsPadBackgroundColor never changes buttonsBackground, and the same goes for the two
     * text colours.
     */
    private int buttonsPadBackgroundColor;

    private int buttonsPadTextColor;

    private int buttonsBackground;

    private int buttonsTextColor;

    /**
     * These counters are static, so every instance of the class shares them and every getter or
     * setter call rewrites them. They hold no style data.
     */
    private static int counterA = 1;
    private static int counterB = 0;

    /**
     * Every colour starts at 0, so a field no setter has touched is read back as 0. Callers cannot
     * tell "unset" apart from a colour deliberately set to 0.
     */
    public PinDialogStyle() {
        // Java already gives int fields the value 0, so these assignments only make the default
        // explicit. Deserializing an instance does not run this constructor: the ten fields are
        // restored straight from the stream, so a deserialized copy keeps whatever colours were
        // set before it was written.
        dialogBackgroundColor = 0;
        dividerPrimaryColor = 0;
        dividerSecondaryColor  = 0;
        headerTextColor  = 0;
        pinBackground  = 0;
        pinTextColor  = 0;
        buttonsPadBackgroundColor  = 0;
        buttonsPadTextColor  = 0;
        buttonsBackground  = 0;
        buttonsTextColor = 0;

    }

    /**
     * The getters and setters only read or write the matching field. The counter arithmetic around
     * them never changes the stored colour value.
     */
    public int getDialogBackgroundColor() {
        int i = counterA + 109;
        counterB = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return dialogBackgroundColor;
    }

    /**
     * The argument is stored unchanged with no range check, so a negative int such as -1 is kept
     * as -1 and returned later by getDialogBackgroundColor.
     */
    public void setDialogBackgroundColor(int dialogBackgroundColor) {
        int i = counterA + 51;
        counterB = i % 128;
        boolean z = i % 2 != 0;
        this.dialogBackgroundColor = dialogBackgroundColor;
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public int getDividerPrimaryColor() {
        int i = counterB + 95;
        counterA = i % 128;
        // The field is read into a local first, and that local is the value returned, so the
        // result is the colour stored when the call began.
        int value = this.dividerPrimaryColor;
        if (i % 2 == 0) {
            int i2 = 48 / 0;
        }
        return value;
    }

    public void setDividerPrimaryColor(int dividerPrimaryColor) {
        int i = counterA + 37;
        counterB = i % 128;
        this.dividerPrimaryColor = dividerPrimaryColor;
        int i2 = counterB + 81;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 11 / 0;
        }
    }

    public int getDividerSecondaryColor() {
        int i = counterA + 65;
        counterB = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return dividerSecondaryColor;
    }

    public void setDividerSecondaryColor(int dividerSecondaryColor) {
        int i = counterA + 75;
        counterB = i % 128;
        this.dividerSecondaryColor = dividerSecondaryColor;
        int i2 = counterA + 25;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public int getHeaderTextColor() {
        int i = counterB + 1;
        counterA = i % 128;
        int value = this.headerTextColor;
        int i2 = counterA + 89;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return value;
    }

    /**
     * Like every setter here, this one only replaces the field. The other nine colours on the same
     * instance keep their values.
     */
    public void setHeaderTextColor(int headerTextColor) {
        int i = counterB + 35;
        counterA = i % 128;
        this.headerTextColor = headerTextColor;
        int i2 = counterB + 65;
        counterA = i2 % 128;
    }

    public int getPinBackground() {
        int i = counterA + 81;
        counterB = i % 128;
        int i2 = this.pinBackground;
        int i3 = counterA + 63;
        counterB = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return i2;
    }

    public void setPinBackground(int pinBackground) {
        int i = counterA + 39;
        counterB = i % 128;
        this.pinBackground = pinBackground;
        int i2 = counterB + 117;
        counterA = i2 % 128;
    }

    public int getPinTextColor() {
        int i = counterB + 51;
        counterA = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        // The returned value is whatever the last setPinTextColor call stored on this instance, or
        // 0 if none has run.
        int i3 = this.pinTextColor;
        int i4 = counterB + 3;
        counterA = i4 % 128;
        return i3;
    }

    public void setPinTextColor(int pinTextColor) {
        int i = counterB + 21;
        counterA = i % 128;
        boolean z = i % 2 == 0;
        this.pinTextColor = pinTextColor;
        if (!z) {
            return;
        }
        Object[] objArr = null;
        objArr.hashCode();
    }

    public int getButtonsPadBackgroundColor() {
        int i;
        int i2 = counterB + 21;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            i = this.buttonsPadBackgroundColor;
            int i3 = 83 / 0;
        } else {
            i = this.buttonsPadBackgroundColor;
        }
        int i4 = counterA + 109;
        counterB = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 32 / 0;
        }
        return i;
    }

    public void setButtonsPadBackgroundColor(int buttonsPadBackgroundColor) {
        int i = counterB + 25;
        counterA = i % 128;
        boolean z = i % 2 == 0;
        // Setting the pad background overwrites only this field. A second call with a new value
        // simply replaces the first.
        this.buttonsPadBackgroundColor = buttonsPadBackgroundColor;
        if (!z) {
            int i2 = counterA + 47;
            counterB = i2 % 128;
        } else {
            Object obj = null;
            obj.hashCode();
        }
    }

    public int getButtonsPadTextColor() {
        int i = counterB + 125;
        counterA = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return buttonsPadTextColor;
    }

    public void setButtonsPadTextColor(int buttonsPadTextColor) {
        int i = counterB + 1;
        counterA = i % 128;
        // Stored as given, with no conversion between the int passed in and the int later returned
        // by getButtonsPadTextColor.
        this.buttonsPadTextColor = buttonsPadTextColor;
        int i2 = counterA + 93;
        counterB = i2 % 128;
    }

    public int getButtonsBackground() {
        int i = counterB + 117;
        counterA = i % 128;
        if (i % 2 == 0) {
            int i2 = this.buttonsBackground;
            Object obj = null;
            obj.hashCode();
            return i2;
        }
        return buttonsBackground;
    }

    public void setButtonsBackground(int buttonsBackground) {
        int i = counterA + 19;
        counterB = i % 128;
        this.buttonsBackground = buttonsBackground;
        int obj = counterA + 71;
        counterB = obj % 128;
        if (obj % 2 == 0) {
            return;
        }
        Object obj1 = null;
        obj1.hashCode();
    }

    public int getButtonsTextColor() {
        int i = counterB + 61;
        counterA = i % 128;
        // The colour is copied into a local before the counters are updated and is returned
        // unchanged.
        int i2 = this.buttonsTextColor;
        int i3 = counterB + 81;
        counterA = i3 % 128;
        return i2;
    }

    public void setButtonsTextColor(int buttonsTextColor) {
        int i = counterB + 125;
        counterA = i % 128;
        boolean z = i % 2 == 0;
        // This is the last of the ten fields. Each one has exactly one setter, so a full style
        // needs ten setter calls when no colour is to stay at 0.
        this.buttonsTextColor = buttonsTextColor;
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
    }
}
