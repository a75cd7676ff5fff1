package payments;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The SOAP host that network/WebServiceManager posts to (POST /hpmpcService.asmx, text/xml): it takes
 * the TLV string out of ftmPos_SendCommand/intlv, answers the command that T00 (message type) and
 * T03 (processing code) name, and sends the answer TLV back, entity-escaped, in
 * ftmPos_SendCommandResponse/ftmPos_SendCommandResult. TLV entries are a two-character tag, a
 * three-digit length (five digits for 48, SD, MD, SG and DP) and the value, as hpte_iso_tlv packs and
 * unpacks them. Every answer echoes T11 (system trace); a request without T00, T03 or T11 gets "30".
 */
class PosCommandHost {
    private static final Set<String> LONG_TAGS = Set.of("48", "SD", "MD", "SG", "DP");
    private final PaymentHosts hosts;

    PosCommandHost(PaymentHosts hosts) {
        this.hosts = hosts;
    }

    void handle(HttpExchange exchange) throws IOException {
        String body = PaymentHosts.body(exchange);
        int open = body.indexOf("<intlv>"), close = body.indexOf("</intlv>");
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().equals("/hpmpcService.asmx")
                || !body.contains("ftmPos_SendCommand") || open < 0 || close < open) {
            PaymentHosts.reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
                    + "<faultstring>Expected ftmPos_SendCommand with an intlv element</faultstring></soap:Fault>"));
            return;
        }
        String tlv = body.substring(open + "<intlv>".length(), close).trim();
        if (tlv.startsWith("<![CDATA[") && tlv.endsWith("]]>")) {
            tlv = tlv.substring(9, tlv.length() - 3);
        } else {
            tlv = unescape(tlv);
        }
        Map<String, String> answer;
        try {
            answer = answer(unpack(tlv));
        } catch (IllegalArgumentException malformed) {
            answer = new LinkedHashMap<>();
            answer.put("39", "30");
            answer.put("RT", "FORMATO INVALIDO");
        }
        PaymentHosts.reply(exchange, 200, "text/xml; charset=utf-8", envelope("<ftmPos_SendCommandResponse xmlns=\"http://payments-host.example/\">"
                + "<ftmPos_SendCommandResult>" + escape(pack(answer)) + "</ftmPos_SendCommandResult></ftmPos_SendCommandResponse>"));
    }

    private Map<String, String> answer(Map<String, String> in) {
        Map<String, String> out = new LinkedHashMap<>();
        String type = in.getOrDefault("00", ""), code = in.getOrDefault("03", ""), trace = in.getOrDefault("11", "");
        out.put("00", "");
        out.put("11", trace);
        if (!type.matches("0[1-9][0-9]0") || code.isEmpty() || trace.isEmpty()) {
            return decline(out, "30", "FORMATO INVALIDO");
        }
        // the answer's message type: 0800 is answered with 0810, 0200 with 0210, 0320 with 0330
        out.put("00", type.substring(0, 2) + (char) (type.charAt(2) + 1) + type.substring(3));
        JsonObject m = hosts.merchant;
        synchronized (hosts) {
            switch (type + "/" + code) {
                case "0800/890000": // IMEI PEK
                case "0800/990000": // transaction PEK
                case "0800/880000": { // PIN PEK
                    String pek = hosts.pekUnder(in.getOrDefault("TK", ""));
                    if (pek.isEmpty()) {
                        return decline(out, "30", "LLAVE DE TRANSPORTE AUSENTE O INVALIDA");
                    }
                    out.put("PE", pek);
                    if (code.equals("890000")) {
                        out.put("IK", hosts.text(m, "imeiKsn"));
                        out.put("SA", hosts.text(m, "safetyNetApiKey"));
                        out.put("SN", hosts.newToken());
                        out.put("UI", hosts.newToken());
                    } else {
                        out.put("60", in.getOrDefault("60", ""));
                    }
                    return approve(out);
                }
                case "0800/920000": { // logon
                    String user = in.getOrDefault("UN", "");
                    JsonObject known = hosts.users.get(user.toLowerCase());
                    if (!user.isEmpty() && (known == null || !hosts.text(known, "password").equals(in.getOrDefault("UP", "")))) {
                        return decline(out, "55", "USUARIO O CLAVE INVALIDA");
                    }
                    if (known != null) {
                        out.put("UN", hosts.text(known, "firstName"));
                        out.put("EM", hosts.text(known, "email"));
                    }
                    out.put("AT", "1");
                    out.put("SV", in.getOrDefault("SG", "").isEmpty() ? "0" : "1");
                    out.put("MI", hosts.text(m, "id"));
                    out.put("41", hosts.text(m, "terminalId"));
                    out.put("42", hosts.text(m, "cardAcqId"));
                    out.put("43", hosts.text(m, "name"));
                    out.put("CC", hosts.text(m, "countryCode"));
                    out.put("49", hosts.text(m, "currencyCode"));
                    out.put("TR", hosts.text(m, "taxRate"));
                    out.put("AS", "1");
                    out.put("RA", "1");
                    return approve(out);
                }
                case "0200/000000": // sale: card, manual entry and offline store send the same codes
                case "0200/200000": { // refund
                    long amount = PaymentHosts.cents(in.getOrDefault("04", ""), true);
                    if (amount <= 0) {
                        return decline(out, "13", "MONTO INVALIDO");
                    }
                    if (find("11", trace) != null) {
                        return decline(out, "94", "TRANSACCION DUPLICADA");
                    }
                    if (code.equals("000000") && amount > m.get("approvalLimitCents").getAsLong()) {
                        return decline(out, "61", "EXCEDE EL LIMITE DEL COMERCIO");
                    }
                    Map<String, String> trx = record(in, code.equals("000000") ? "SALE" : "REFUND", amount);
                    out.put("37", trx.get("37"));
                    out.put("38", trx.get("38"));
                    out.put("02", trx.get("02"));
                    out.put("22", in.getOrDefault("22", ""));
                    out.put("41", hosts.text(m, "terminalId"));
                    out.put("42", hosts.text(m, "cardAcqId"));
                    out.put("49", hosts.text(m, "currencyCode"));
                    out.put("BN", String.format("%06d", hosts.batchNumber));
                    return approve(out);
                }
                case "0200/020000": { // annulment of an approved sale, by its reference or authorisation id
                    Map<String, String> sale = in.containsKey("37") ? find("37", in.get("37")) : find("38", in.getOrDefault("38", ""));
                    return undo(sale != null && sale.get("type").equals("SALE") ? sale : null, "ANNULLED", out);
                }
                default:
                    break;
            }
            switch (type) {
                case "0400": { // reversal of the transaction with the same trace (or reference)
                    return undo(in.containsKey("37") ? find("37", in.get("37")) : find("11", trace), "REVERSED", out);
                }
                case "0320": // voucher (signature) store
                    return approve(out);
                case "0500": { // settlement: closes the batch of approved transactions
                    int count = 0;
                    long total = 0;
                    for (Map<String, String> trx : hosts.transactions) {
                        if (trx.get("status").equals("APPROVED") && trx.get("batch").equals(String.valueOf(hosts.batchNumber))) {
                            count++;
                            total += (trx.get("type").equals("SALE") ? 1 : -1) * Long.parseLong(trx.get("amount"));
                        }
                    }
                    out.put("BN", String.format("%06d", hosts.batchNumber++));
                    out.put("RT", "LOTE CERRADO " + count + " TRX " + PaymentHosts.money(total));
                    out.put("39", "00");
                    return out;
                }
                default:
                    break;
            }
            switch (code) {
                case "910000": { // history: the merchant's transactions as a JSON array in T48
                    JsonArray items = new JsonArray();
                    for (Map<String, String> trx : hosts.transactions) {
                        JsonObject item = new JsonObject();
                        item.addProperty("_lastFourDigits", trx.get("02").length() >= 4 ? trx.get("02").substring(trx.get("02").length() - 4) : "");
                        item.addProperty("_processingCode", trx.get("03"));
                        item.addProperty("_authorizationCode", trx.get("38"));
                        item.addProperty("_dateTimeOfTransaction", trx.get("13") + trx.get("12"));
                        item.addProperty("_mainReferenceValue", trx.get("37"));
                        item.addProperty("_transactionAmount", PaymentHosts.money(Long.parseLong(trx.get("amount"))));
                        item.addProperty("_transactionType", trx.get("type") + (trx.get("status").equals("APPROVED") ? "" : " " + trx.get("status")));
                        item.addProperty("_terminalID", hosts.text(m, "terminalId"));
                        item.addProperty("_commerceID", hosts.text(m, "cardAcqId"));
                        item.addProperty("_posEntryMode", trx.get("22"));
                        item.addProperty("_currencyCodeTransaction", hosts.text(m, "currencyCode"));
                        item.addProperty("_currencyCode3Transaction", hosts.text(m, "currencyCode3"));
                        item.addProperty("_systemTraceNumber", trx.get("11"));
                        items.add(item);
                    }
                    out.put("48", items.toString());
                    return approve(out);
                }
                case "950000": // voucher by mail
                    return approve(out);
                case "970000": { // user sign up
                    String email = in.getOrDefault("EM", "");
                    if (!email.isEmpty() && hosts.users.containsKey(email.toLowerCase())) {
                        return decline(out, "94", "USUARIO YA EXISTE");
                    }
                    if (!email.isEmpty()) {
                        JsonObject user = new JsonObject();
                        user.addProperty("email", email);
                        user.addProperty("password", in.getOrDefault("UP", ""));
                        user.addProperty("firstName", in.getOrDefault("UN", ""));
                        hosts.users.put(email.toLowerCase(), user);
                    }
                    out.put("UN", in.getOrDefault("UN", ""));
                    out.put("EM", email);
                    return approve(out);
                }
                case "860000": // rapid on-boarding: the merchant's terminal
                    out.put("41", hosts.text(m, "terminalId"));
                    out.put("42", hosts.text(m, "cardAcqId"));
                    out.put("UN", in.getOrDefault("UN", ""));
                    out.put("EM", in.getOrDefault("EM", ""));
                    return approve(out);
                default:
                    return decline(out, "12", "TRANSACCION INVALIDA");
            }
        }
    }

    private Map<String, String> record(Map<String, String> in, String kind, long amount) {
        LocalDateTime now = LocalDateTime.now();
        int reference = hosts.nextReference();
        String pan = in.getOrDefault("02", "");
        Map<String, String> trx = new HashMap<>();
        trx.put("type", kind);
        trx.put("status", "APPROVED");
        trx.put("amount", String.valueOf(amount));
        trx.put("batch", String.valueOf(hosts.batchNumber));
        trx.put("03", in.get("03"));
        trx.put("11", in.get("11"));
        trx.put("22", in.getOrDefault("22", ""));
        trx.put("02", pan.length() > 10 ? pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4) : pan);
        trx.put("12", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        trx.put("13", now.format(DateTimeFormatter.ofPattern("MMdd")));
        trx.put("37", now.format(DateTimeFormatter.ofPattern("yyDDD")) + String.format("%07d", reference));
        trx.put("38", String.format("%06d", reference));
        hosts.transactions.add(trx);
        return trx;
    }

    /** Annuls or reverses an approved transaction and answers with its reference, authorisation id and PAN. */
    private static Map<String, String> undo(Map<String, String> original, String status, Map<String, String> out) {
        if (original == null || !original.get("status").equals("APPROVED")) {
            return decline(out, "25", "TRANSACCION ORIGINAL NO ENCONTRADA");
        }
        original.put("status", status);
        out.put("37", original.get("37"));
        out.put("38", original.get("38"));
        out.put("02", original.get("02"));
        return approve(out);
    }

    private Map<String, String> find(String field, String value) {
        for (Map<String, String> trx : hosts.transactions) {
            if (!value.isEmpty() && value.equals(trx.get(field))) {
                return trx;
            }
        }
        return null;
    }

    private static Map<String, String> approve(Map<String, String> out) {
        out.put("39", "00");
        out.putIfAbsent("RT", "APROBADA");
        return out;
    }

    private static Map<String, String> decline(Map<String, String> out, String code, String reason) {
        out.put("39", code);
        out.put("RT", reason);
        out.put("63", "22" + reason);
        return out;
    }

    static Map<String, String> unpack(String tlv) {
        Map<String, String> fields = new LinkedHashMap<>();
        int at = 0;
        try {
            while (at < tlv.length()) {
                String tag = tlv.substring(at, at + 2);
                int width = LONG_TAGS.contains(tag) ? 5 : 3;
                int length = Integer.parseInt(tlv.substring(at + 2, at + 2 + width));
                fields.put(tag, tlv.substring(at + 2 + width, at + 2 + width + length));
                at += 2 + width + length;
            }
        } catch (RuntimeException malformed) {
            throw new IllegalArgumentException("malformed TLV at " + at, malformed);
        }
        return fields;
    }

    static String pack(Map<String, String> fields) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null && !field.getValue().isEmpty()) {
                String length = String.valueOf(field.getValue().length());
                int width = LONG_TAGS.contains(field.getKey()) ? 5 : 3;
                out.append(field.getKey()).append("0".repeat(Math.max(0, width - length.length()))).append(length).append(field.getValue());
            }
        }
        return out.toString();
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
