/*
 * Stands in for a contactless EMV payment card held to the phone. The card-reader library reaches
 * a tapped card through android.nfc.tech.IsoDep (IsoDep.get(tag), connect, transceive), which
 * under Robolectric has no NFC controller behind it; as a Robolectric shadow of IsoDep this class
 * lets the library's own NFC path run against a card instead. The cards are in cards.json beside
 * this file (or the file the system property card.data names): a Visa-like and a Discover-like
 * card, each with its UID and applications (AID, label, FCI data, GET PROCESSING OPTIONS data,
 * AFL records, GET DATA objects, a key, its transaction counter and the cryptogram it decides
 * on). Every command APDU is answered from that data with ISO 7816-4 status words:
 *   SELECT (00 A4 04 00) of 2PAY.SYS.DDF01 gives the PPSE directory built from the applications;
 *     of an AID (or the start of one) its FCI; 62 83 when the application is blocked, 6A 82 when
 *     there is none;
 *   GET PROCESSING OPTIONS (80 A8) checks the 83 template against the PDOL (67 00 when its length
 *     differs, 69 85 before an application is selected), counts one transaction and answers a
 *     format 2 template with the GPO data, the ATC, the cryptogram and its information data;
 *   READ RECORD (00 B2) gives the record template, 6A 83 for a record the file does not have;
 *   GENERATE AC (80 AE) counts one transaction and gives the cryptogram of the type the card
 *     decides, never above the one asked for (AAC < ARQC < TC);
 *   GET DATA (80 CA) gives the ATC or a data object, 6A 88 when there is none;
 *   other instructions 6D 00, other classes 6E 00.
 * The cryptogram is the first 8 bytes of HMAC-SHA256 under the card's key over the command data
 * and the ATC: it changes with the terminal's unpredictable number and the counter, as a real
 * card's does, without being a scheme's algorithm. Register with
 * @Config(shadows = ContactlessCardStandIn.class); tap(name) puts a card in the field and returns
 * its android.nfc.Tag, removeCard() takes it away (its next command throws TagLostException).
 */
package card;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.google.gson.Gson;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@Implements(IsoDep.class)
public class ContactlessCardStandIn extends ShadowBasicTagTechnology {

    private static final String PPSE = "2PAY.SYS.DDF01";
    /** android.nfc.tech.TagTechnology codes of the technologies the card offers. */
    private static final int NFC_A = 1;
    private static final int ISO_DEP = 3;

    private static Card inField;

    private Card card;
    private int timeout = 300;

    /** The card data as cards.json holds it. */
    public static class Card {
        String uid;
        List<Application> applications;
        transient boolean removed;
        transient Application selected;

        public Application application(String aid) {
            for (Application app : applications) {
                if (app.aid.equalsIgnoreCase(aid)) {
                    return app;
                }
            }
            throw new IllegalArgumentException("No application " + aid);
        }
    }

    /** One payment application of the card. */
    public static class Application {
        String aid;
        String label;
        String priority;
        Map<String, String> fci;
        boolean blocked;
        Map<String, String> gpo;
        String key;
        int atc;
        String decision;
        Map<String, Map<String, String>> records;
        Map<String, String> data;

        /** From now on SELECT of this application answers 62 83 (selected file invalidated). */
        public void block() {
            blocked = true;
        }

        /** The cryptogram type the card decides on: "AAC", "ARQC" or "TC". */
        public void decide(String cryptogramType) {
            decision = cryptogramType;
        }
    }

    /** Puts a fresh copy of the named card of cards.json in the field and returns its tag. */
    public static Tag tap(String name) throws IOException {
        Type type = new com.google.gson.reflect.TypeToken<Map<String, Card>>() { }.getType();
        Map<String, Card> cards;
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("card.data", "stubs/card/cards.json")), StandardCharsets.UTF_8)) {
            cards = new Gson().fromJson(r, type);
        }
        Card card = cards.get(name);
        if (card == null) {
            throw new IllegalArgumentException("No card " + name + " in the card data");
        }
        inField = card;
        return Tag.createMockTag(hex(card.uid), new int[] {NFC_A, ISO_DEP}, new Bundle[] {new Bundle(), new Bundle()}, 0L);
    }

    /** The card in the field, to change its state (block an application, its decision). */
    public static Card inField() {
        return inField;
    }

    /** The card leaves the field: the next command to it throws TagLostException. */
    public static void removeCard() {
        if (inField != null) {
            inField.removed = true;
        }
    }

    @Implementation
    protected void __constructor__(Tag tag) {
        if (inField != null && Arrays.equals(hex(inField.uid), tag.getId())) {
            card = inField;
        }
    }

    @Implementation
    protected void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Implementation
    protected int getTimeout() {
        return timeout;
    }

    @Implementation
    protected int getMaxTransceiveLength() {
        return 261;
    }

    @Implementation
    protected boolean isExtendedLengthApduSupported() {
        return false;
    }

    @Implementation
    protected byte[] transceive(byte[] apdu) throws IOException {
        if (!isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        if (card == null || card.removed || card != inField) {
            throw new TagLostException("Tag was lost.");
        }
        return answer(card, apdu);
    }

    private static byte[] answer(Card card, byte[] apdu) {
        if (apdu.length < 4) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = new byte[0];
        if (apdu.length > 5) {
            int lc = apdu[4] & 0xFF;
            if (apdu.length < 5 + lc) {
                return sw(0x6700);
            }
            data = Arrays.copyOfRange(apdu, 5, 5 + lc);
        }
        if (cla == 0x00 && ins == 0xA4) {
            return p1 == 0x04 ? select(card, data) : sw(0x6A86);
        }
        if (cla == 0x00 && ins == 0xB2) {
            return readRecord(card, p1, p2);
        }
        if (cla == 0x80 && ins == 0xA8) {
            return getProcessingOptions(card, data);
        }
        if (cla == 0x80 && ins == 0xAE) {
            return generateAC(card, p1, data);
        }
        if (cla == 0x80 && ins == 0xCA) {
            return getData(card, String.format(Locale.US, "%02X%02X", p1, p2));
        }
        return sw(cla == 0x00 || cla == 0x80 ? 0x6D00 : 0x6E00);
    }

    private static byte[] select(Card card, byte[] name) {
        if (new String(name, StandardCharsets.US_ASCII).equals(PPSE)) {
            ByteArrayOutputStream entries = new ByteArrayOutputStream();
            for (Application app : card.applications) {
                write(entries, tlv("61", cat(tlv("4F", hex(app.aid)), tlv("50", hex(app.label)), tlv("87", hex(app.priority)))));
            }
            return ok(tlv("6F", cat(tlv("84", name), tlv("A5", tlv("BF0C", entries.toByteArray())))));
        }
        String wanted = hexString(name);
        for (Application app : card.applications) {
            if (name.length >= 5 && app.aid.toUpperCase(Locale.US).startsWith(wanted)) {
                if (app.blocked) {
                    return sw(0x6283);
                }
                card.selected = app;
                byte[] proprietary = cat(tlv("50", hex(app.label)), tlv("87", hex(app.priority)), tlvs(app.fci));
                return ok(tlv("6F", cat(tlv("84", hex(app.aid)), tlv("A5", proprietary))));
            }
        }
        return sw(0x6A82);
    }

    private static byte[] getProcessingOptions(Card card, byte[] data) {
        Application app = card.selected;
        if (app == null) {
            return sw(0x6985);
        }
        int pdolLength = dolLength(app.fci.get("9F38"));
        if (data.length < 2 || (data[0] & 0xFF) != 0x83 || (data[1] & 0xFF) != data.length - 2 || data.length - 2 != pdolLength) {
            return sw(0x6700);
        }
        app.atc++;
        return ok(tlv("77", cat(tlvs(app.gpo), cryptogram(app, "ARQC", data))));
    }

    private static byte[] generateAC(Card card, int p1, byte[] data) {
        Application app = card.selected;
        if (app == null) {
            return sw(0x6985);
        }
        String[] order = {"AAC", "ARQC", "TC"};
        String asked = (p1 & 0xC0) == 0x40 ? "TC" : (p1 & 0xC0) == 0x80 ? "ARQC" : "AAC";
        String type = Arrays.asList(order).indexOf(app.decision) < Arrays.asList(order).indexOf(asked) ? app.decision : asked;
        app.atc++;
        return ok(tlv("77", cat(cryptogram(app, type, data), tlv("9F10", hex(app.gpo.get("9F10"))))));
    }

    /** ATC, cryptogram and Cryptogram Information Data (00 AAC, 40 TC, 80 ARQC). */
    private static byte[] cryptogram(Application app, String type, byte[] commandData) {
        byte[] atc = {(byte) (app.atc >> 8), (byte) app.atc};
        byte[] cid = {(byte) (type.equals("TC") ? 0x40 : type.equals("ARQC") ? 0x80 : 0x00)};
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hex(app.key), "HmacSHA256"));
            mac.update(commandData);
            mac.update(atc);
            byte[] ac = Arrays.copyOf(mac.doFinal(cid), 8);
            return cat(tlv("9F27", cid), tlv("9F36", atc), tlv("9F26", ac));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readRecord(Card card, int record, int p2) {
        if ((p2 & 0x07) != 0x04) {
            return sw(0x6A86);
        }
        Application app = card.selected != null ? card.selected : card.applications.get(0);
        Map<String, String> values = app.records.get((p2 >> 3) + "." + record);
        return values == null ? sw(0x6A83) : ok(tlv("70", tlvs(values)));
    }

    private static byte[] getData(Card card, String tag) {
        Application app = card.selected != null ? card.selected : card.applications.get(0);
        if (tag.equals("9F36")) {
            return ok(tlv(tag, new byte[] {(byte) (app.atc >> 8), (byte) app.atc}));
        }
        String value = app.data.get(tag);
        return value == null ? sw(0x6A88) : ok(tlv(tag, hex(value)));
    }

    /** Sum of the lengths a DOL asks for. */
    private static int dolLength(String dol) {
        if (dol == null) {
            return 0;
        }
        byte[] b = hex(dol);
        int total = 0;
        int i = 0;
        while (i < b.length) {
            if ((b[i++] & 0x1F) == 0x1F) {
                while ((b[i++] & 0x80) != 0) {
                    // further tag bytes
                }
            }
            total += b[i++] & 0xFF;
        }
        return total;
    }

    private static byte[] tlvs(Map<String, String> values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : values.entrySet()) {
            write(out, tlv(e.getKey(), hex(e.getValue())));
        }
        return out.toByteArray();
    }

    private static byte[] tlv(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, hex(tag));
        if (value.length > 0xFF) {
            out.write(0x82);
            out.write(value.length >> 8);
        } else if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        write(out, value);
        return out.toByteArray();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            write(out, part);
        }
        return out.toByteArray();
    }

    private static byte[] ok(byte[] data) {
        return cat(data, sw(0x9000));
    }

    private static byte[] sw(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String hexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.US, "%02X", x));
        }
        return sb.toString();
    }
}
