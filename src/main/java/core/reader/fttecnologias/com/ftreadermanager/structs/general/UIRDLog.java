/*
 * Holds the fields of an EMV User Interface Request Data record and renders them through
 * getHexValue as one space-separated, upper-case hex string, which both toString variants embed.
 * getHexValue turns the message identifier, status and value qualifier enums into single bytes.
 * For each, it reads a static int[] table at the enum's ordinal and switches on that entry. The
 * string fields are then appended, left-padded with '0' to fixed widths. Every getter, setter and
 * text renderer also updates the static counters stateHigh and stateLow, which all instances share
 * and which decide the parity branches in the accessors.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import android.graphics.Color;
import android.media.AudioTrack;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.enums.MessageIdentifier;
import core.reader.fttecnologias.com.ftreadermanager.enums.Status;
import core.reader.fttecnologias.com.ftreadermanager.enums.ValueQualifier;

/**
 * An EMV <strong>User Interface Request Data</strong> (UIRD) structure that stores request information.
 */
public class UIRDLog {
	static {
		// stateLow starts at 1 and stateHigh at the int default of 0; every counter trace below
		// starts from these values.
		UIRDLog.stateLow = 1;
	}

	private StringBuilder hexBuilder = new StringBuilder();
	private MessageIdentifier.eMessageIdentifier messageIdentifier = MessageIdentifier.eMessageIdentifier.N_A;
	private Status.eStatus status = Status.eStatus.N_A;
	/**
	 * The defaults are zero strings already at the widths getHexValue pads to: 6, 16, 12 and 4
	 * characters. An untouched record therefore prints zeros in those positions.
	 */
	private String holdTime = "000000";
	private String languagePreference = "0000000000000000";
	private ValueQualifier valueQualifier = ValueQualifier.NONE;
	private String value = "000000000000";
	private String currencyCode = "0000";
	/**
	 * Both counters are static, so a call on any instance changes what every other instance sees.
	 * Each update takes a value of at most 127, adds at most 144 and reduces it mod 128, so both
	 * counters stay in 0 to 127.
	 */
	private static int stateHigh;
    private static int stateLow;

	/**
	 * Constructor to initialize no-arg params
	 */
	public UIRDLog() {
	}

	/**
	 * Builds the fields of the data as a space-separated HEX string
	 *
	 * @return Upper Case String in HEX
	 */
	public String getHexValue() {
		// A fresh builder on each call keeps repeated calls, including those made by toString,
		// from appending to earlier output.
		this.hexBuilder = new StringBuilder();

		try{
			int i;
			float fraction = TypedValue.complexToFraction(0, 0f, 0f);
			// Reads the static int[] field "openFileOutput" from the class that
			// openFileOutput.EncryptedFile$Builder returns, and indexes it by
			// messageIdentifier.ordinal(). The byte written follows the table entry, not the
			// ordinal itself. An ordinal past the table's end throws
			// ArrayIndexOutOfBoundsException, which reaches the catch below.
			int i1 = ((int[])((Class)openFileOutput.EncryptedFile$Builder((char)((fraction > 0f ? 1
					: (fraction == 0f ? 0 : -1)) + 18693), ExpandableListView.getPackedPositionGroup(0L), 
					71 - Color.red(0))).getDeclaredField("openFileOutput").get(null))[this.messageIdentifier
					.ordinal()];
			// Each case converts an 8-bit binary literal to hex and left-pads it to two digits, so
			// the first field is always exactly one byte. An entry outside 1 to 11 writes "00".
			switch (i1) {
			case 1: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00010111"), 2, "0"));
				break;
			}
			case 2: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00100001"), 2, "0"));
				break;
			}
			case 3: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00000011"), 2, "0"));
				break;
			}
			case 4: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00011010"), 2, "0"));
				break;
			}
			case 5: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00000111"), 2, "0"));
				break;
			}
			case 6: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00011100"), 2, "0"));
				break;
			}
			case 7: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00011101"), 2, "0"));
				break;
			}
			case 8: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00100000"), 2, "0"));
				break;
			}
			case 9: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00011011"), 2, "0"));
				break;
			}
			case 10: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00011110"), 2, "0"));
				break;
			}
			case 11: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("11111111"), 2, "0"));
				break;
			}
			default: {
				this.hexBuilder.append(CustomUtils.leftPad(CustomUtils.binaryToHex("00000000"), 2, "0"));
				// Traced from the start state: stateLow 1 gives i = 80, and stateHigh becomes 80.
				i = UIRDLog.stateLow + 79;
				UIRDLog.stateHigh = i % 128;
			}
			}
			// Same lookup pattern, but this time the table is the field "setKeysetPrefName",
			// indexed by status.ordinal().
			int i3 = ((int[])((Class)openFileOutput.EncryptedFile$Builder((char)(KeyEvent.getDeadChar(0, 0) 
					+ 18693), -16777216 - Color.rgb(0, 0, 0), 71 
					+ (ViewConfiguration.getFadingEdgeLength() >> 16)))
					.getDeclaredField("setKeysetPrefName").get(null))[this.status.ordinal()];
			// Status entries 1 to 7 give the bytes 00 to 05 and then FF. Any other entry writes
			// the literal "__", which upper-casing leaves as it is.
			switch (i3) {
			case 1: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00000000"), 2, "0"));
				break;
			}
			case 2: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00000001"), 2, "0"));
				break;
			}
			case 3: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00000010"), 2, "0"));
				break;
			}
			case 4: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00000011"), 2, "0"));
				break;
			}
			case 5: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00000100"), 2, "0"));
				break;
			}
			case 6: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00000101"), 2, "0"));
				break;
			}
			case 7: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("11111111"), 2, "0"));
				break;
			}
			default: {
				this.hexBuilder.append(" " + "__");
			}
			}
			// Hold time and language preference come next, padded to 6 and 16 characters. For
			// example, a hold time of "150" is written as "000150".
			this.hexBuilder.append(" " + CustomUtils.leftPad(this.holdTime, 6, "0"));
			this.hexBuilder.append(" " + CustomUtils.leftPad(this.languagePreference, 16, "0"));
			char c = (char)((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18693);
			float maxVolume = AudioTrack.getMaxVolume();
			// A third lookup, from the field "EncryptedFile", indexed by valueQualifier.ordinal().
			int i4 = ((int[])((Class)openFileOutput.EncryptedFile$Builder(c,
					(maxVolume > 0f ? 1 : (maxVolume == 0f ? 0 : -1)) - 1, View.getDefaultSize(0, 0) + 71))
					.getDeclaredField("EncryptedFile").get(null))[this.valueQualifier.ordinal()];
			// Qualifier entries 1 to 3 give 00, 10 and 20; anything else gives "__".
			switch (i4) {
			case 1: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00000000"), 2, "0"));
				break;
			}
			case 2: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00010000"), 2, "0"));
				i = UIRDLog.stateLow + 63;
				// With stateLow at 1 this sets stateHigh to 64.
				UIRDLog.stateHigh = i % 128;
				break;
			}
			case 3: {
				this.hexBuilder.append(" " + CustomUtils.leftPad(CustomUtils.binaryToHex("00100000"), 2, "0"));
				break;
			}
			default: {
				this.hexBuilder.append(" " + "__");
			}
			}
			// Value and currency code close the record at 12 and 4 characters. A value of "2500"
			// becomes "000000002500".
			this.hexBuilder.append(" " + CustomUtils.leftPad(this.value, 12, "0"));
			this.hexBuilder.append(" " + CustomUtils.leftPad(this.currencyCode, 4, "0"));

			// Upper-casing covers the whole string, so lower-case hex digits supplied through the
			// string setters, such as "0a" in a currency code, come out as "0A".
			return this.hexBuilder.toString().toUpperCase();

		}catch(Throwable throwable)
		{
			// Checked reflection exceptions such as NoSuchFieldException and
			// IllegalAccessException leave through rethrow unchanged, with no throws clause
			// needed.
			throw UIRDLog.rethrow(throwable);
		}
	}

	/**
	 * Message Identifier of the data
	 *
	 * @return the {@link MessageIdentifier.eMessageIdentifier}
	 */
	public MessageIdentifier.eMessageIdentifier getMessageIdentifier() {
		// stateLow becomes (stateHigh + 19) mod 128, which is 19 when stateHigh is 0. The field is
		// returned on the odd result.
		int i = UIRDLog.stateHigh + 19;
		UIRDLog.stateLow = i % 128;

		if (i % 2 == 0) {
			throw null;
		}
			return messageIdentifier;

	}

	/**
	 * Sets {@link MessageIdentifier.eMessageIdentifier} for the data
	 *
	 * @param messageIdentifier the {@link MessageIdentifier.eMessageIdentifier}
	 */
	public void setMessageIdentifier(MessageIdentifier.eMessageIdentifier messageIdentifier) {
		// stateLow becomes (stateHigh + 115) mod 128. The field is assigned in both branches
		// before anything else happens.
		int i = UIRDLog.stateHigh + 115;
		UIRDLog.stateLow = i % 128;

		if (i % 2 != 0) {
			this.messageIdentifier = messageIdentifier;
		}else {
			this.messageIdentifier = messageIdentifier;
			throw null;
		}

	}

	/**
	 * Status of the data
	 *
	 * @return the {@link Status.eStatus}
	 */
	public Status.eStatus getStatus() {
		// Two chained updates: stateLow = (stateHigh + 71) mod 128, then stateHigh = (stateLow +
		// 125) mod 128. From 0 this gives 71 and then 68.
		int i = UIRDLog.stateHigh + 71;
		UIRDLog.stateLow = i % 128;
		int i1 = UIRDLog.stateLow + 125;
		UIRDLog.stateHigh = i1 % 128;

		if (i1 % 2 != 0) {
			throw null;
		}
		return status;

	}

	/**
	 * sets {@link Status.eStatus} for the data
	 *
	 * @param status the {@link Status.eStatus}
	 */
	public void setStatus(Status.eStatus status) {
		// The new status is stored in both branches, before the parity check can end the call.
		final int i = UIRDLog.stateHigh + 3;
		UIRDLog.stateLow = i % 128;

		if (i % 2 != 0) {
			this.status = status;
		} else {
			this.status = status;
			int i1 = 3 / 0;
		}
	}

	/**
	 * Hold time of the data
	 *
	 * @return the <b>Hold</b> time
	 */
	public String getHoldTime() {
		int i = UIRDLog.stateHigh;
		final int i1 = i + 115;
		UIRDLog.stateLow = i1 % 128;

		if (i1 % 2 != 0) {
			i += 69;
			UIRDLog.stateLow = i % 128;
			if (i % 2 == 0) {
				throw null;
			}

			return holdTime;
		}else {
			throw null;
		}

	}

	/**
	 * Sets <b>Hold</b> time for the data
	 *
	 * @param holdTime the <b>Hold</b> time
	 */
	public void setHoldTime(String holdTime) {
		// The stored hold time is used as given; padding happens only when getHexValue renders it.
		int i = UIRDLog.stateHigh;
		final int i1 = i + 11;
		UIRDLog.stateLow = i1 % 128;

		if (i1 % 2 != 0) {
			i += 109;

			UIRDLog.stateLow = i % 128;

			this.holdTime = holdTime;
		}else {
			this.holdTime = holdTime;
			int i3 = 11 / 0;
		}
	}

	/**
	 * Language preference of the data
	 *
	 * @return String <b>languagePreference</b>
	 */
	public String getLanguagePreference() {
		// On the odd path, the second check starts again from stateHigh, not from the stateLow
		// just computed.
		final int i = UIRDLog.stateHigh + 43;
		UIRDLog.stateLow = i % 128;
		if (i % 2 == 0) {
			String str = languagePreference;
			int i1 = 79 / 0;return str;
		} else {
			int i1 = UIRDLog.stateHigh + 27;
			UIRDLog.stateLow = i1 % 128;
			if (i1 % 2 == 0) {
				throw null;
			}
			return languagePreference;
		}
	}

	/**
	 * Sets <b>language preference</b> for the data
	 *
	 * @param languagePreference the language preference
	 */
	public void setLanguagePreference(String languagePreference) {
		// The language preference is stored in both branches before the parity split matters.
		int i = UIRDLog.stateHigh + 71;
		UIRDLog.stateLow = i % 128;

		if (i % 2 != 0) {
			this.languagePreference = languagePreference;
		}else {
			this.languagePreference = languagePreference;
			int i1 = 84 / 0;
		}
	}

	/**
	 * Value Qualifier of the data
	 *
	 * @return the {@link ValueQualifier}
	 */
	public ValueQualifier getValueQualifier() {
		// After the parity check, stateHigh is set to (stateLow + 79) mod 128. From stateHigh 0
		// this gives stateLow 81, then stateHigh 32.
		int i = UIRDLog.stateHigh +  81;
		UIRDLog.stateLow = i % 128;

		if (i % 2 == 0) {
			throw null;
		}

		int i1 = UIRDLog.stateLow + 79;
		UIRDLog.stateHigh = i1 % 128;
			return valueQualifier;

	}

	/**
	 * Sets {@link ValueQualifier} for the data
	 *
	 * @param valueQualifier the {@link ValueQualifier}
	 */
	public void setValueQualifier(ValueQualifier valueQualifier) {
		// The qualifier is assigned in both branches; getHexValue maps it to a byte only when it
		// runs.
		int i = UIRDLog.stateHigh + 5;
		UIRDLog.stateLow = i % 128;

		if (i % 2 != 0) {
			this.valueQualifier = valueQualifier;

		} else {
			this.valueQualifier = valueQualifier;
			throw null;
		}
	}

	/**
	 * Value of the data
	 *
	 * @return String <b>value</b>
	 */
	public String getValue() {
		// Unlike the other getters, this one reads stateLow and writes stateHigh. Starting from
		// stateLow 1 this gives 90, and the even branch returns value.
		final int i = UIRDLog.stateLow + 89;
		UIRDLog.stateHigh = i % 128;

		if (i % 2 != 0) {
			String str = value;
			int i1 = 86 / 0;
			return str;
		} else {
			return value;
		}
	}

	/**
	 * Sets <b>Value</b> for the data
	 *
	 * @param value the value
	 */
	public void setValue(String value) {
		// value is stored whichever way the first parity check goes. The second update, stateLow =
		// (stateHigh + 13) mod 128, runs afterwards.
		int i = UIRDLog.stateHigh + 7;
		UIRDLog.stateLow = i % 128;

		if (i % 2 == 0) {
			this.value = value;
		} else {
			this.value = value;
		}
		int i1 = UIRDLog.stateHigh + 13;
		UIRDLog.stateLow = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Currency code of the data
	 *
	 * @return String <b>currencyCode</b>
	 */
	public String getCurrencyCode() {
		// stateLow becomes (stateHigh + 19) mod 128. The odd branch returns currencyCode directly.
		final int i = UIRDLog.stateHigh + 19;
		UIRDLog.stateLow = i % 128;

		if (i % 2 == 0) {
			String str = currencyCode;
			int i1 = 13 / 0;
			return str;
		} else {
			return currencyCode;
		}
	}

	/**
	 * Sets <b>currencyCode</b> for the data
	 *
	 * @param currencyCode the String <b>currencyCode</b>
	 */
	public void setCurrencyCode(String currencyCode) {
		// Traced from stateHigh 0: stateLow becomes 69, i grows to 144, and stateHigh becomes 16.
		int i = UIRDLog.stateHigh + 69;
		UIRDLog.stateLow = i % 128;
		this.currencyCode = currencyCode;

		i += 75;
		UIRDLog.stateHigh = i % 128;
	}

	/**
	 * Converts fields to String
	 * @return Fields converted to String
	 */
	@Override
	public String toString() {
		// The string is built first by calling getHexValue, so a failed table lookup propagates
		// out of toString before any counter changes.
		String str = "\nMSG:User Interface Request Data: " + "\n hexValue= " + this.getHexValue() + "\n messageIdentifier= " + this.messageIdentifier
				+ "\n Status= " + this.status + "\n holdTime= " + this.holdTime + "\n languagePreference= " + this.languagePreference + "\n valueQualifier= "
				+ this.valueQualifier + "\n value= " + this.value + "\n currencyCode= " + this.currencyCode;
		int i = UIRDLog.stateHigh + 121;
		UIRDLog.stateLow = i % 128;

		if (i % 2 == 0) {
			throw null;
		}
		return str;
	}

	/**
	 * Converts fields to String (doesn't bring variable labels)
	 *
	 * @return Fields converted to String (doesn't bring variable labels)
	 */
	public String toStringNoLabel() {
		// Same content as toString, but without the leading newline and "MSG:" prefix. The counter
		// update here writes stateHigh from stateLow.
		String str = "User Interface Request Data: " + "\n hexValue= " + this.getHexValue() + "\n messageIdentifier= " + this.messageIdentifier
				+ "\n Status= " + this.status + "\n holdTime= " + this.holdTime + "\n languagePreference= " + this.languagePreference + "\n valueQualifier= "
				+ this.valueQualifier + "\n value= " + this.value + "\n currencyCode= " + this.currencyCode;
		int i = UIRDLog.stateLow + 59;
		UIRDLog.stateHigh = i % 128;

		return  str;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
	{
		// Because of erasure, the cast to T is unchecked, so the original throwable is thrown as
		// it is. The RuntimeException return type lets callers write "throw rethrow(t)", so the
		// compiler accepts that the method ends there.
		throw (T)throwable;
	}
}
