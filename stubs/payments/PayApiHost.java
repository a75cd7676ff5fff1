package payments;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The JSON host that klaptopay/webapi/WebApiManager posts to. Each request is the Gson form of the
 * code's request class and each answer carries the fields of its response class (Gson reads them by
 * field name). Every call but /api/appLogOn must carry "Authorization: Klap <tokenApp>" with a token
 * that /api/appLogOn handed out. A refusal is an answer with approved false and apiStatus (and, for the
 * charge calls, responseCode and reasonText), as the code's handlers read it; only a body that is not
 * JSON gets HTTP 400.
 */
class PayApiHost {
    private final PaymentHosts hosts;

    PayApiHost(PaymentHosts hosts) {
        this.hosts = hosts;
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject in;
        try {
            in = JsonParser.parseString(PaymentHosts.body(exchange)).getAsJsonObject();
        } catch (RuntimeException notJson) {
            PaymentHosts.reply(exchange, 400, "application/json", "{\"approved\":false,\"apiStatus\":\"INVALID_JSON\"}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject out = new JsonObject();
        out.addProperty("applicationName", hosts.text(hosts.application, "name"));
        out.addProperty("approved", false);
        synchronized (hosts) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                out.addProperty("apiStatus", "METHOD_NOT_ALLOWED");
            } else if (path.equals("/api/appLogOn")) {
                appLogOn(in, out);
            } else if (!hosts.tokens.containsKey(token(exchange))) {
                out.addProperty("apiStatus", "INVALID_TOKEN");
            } else {
                switch (path) {
                    case "/api/userRegisterAccount":
                        signUp(in, out);
                        break;
                    case "/api/userLogIn":
                        logIn(in, out);
                        break;
                    case "/api/userValidateCharge":
                        validateCharge(in, out);
                        break;
                    case "/api/userDoTransaction":
                        doTransaction(in, out);
                        break;
                    case "/api/userRegisterVoucherData":
                        registerVoucher(in, out);
                        break;
                    default:
                        out.addProperty("apiStatus", "UNKNOWN_ENDPOINT");
                }
            }
        }
        PaymentHosts.reply(exchange, 200, "application/json", out.toString());
    }

    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Klap ") ? header.substring(5) : "";
    }

    private boolean application(JsonObject in) {
        return hosts.text(in, "applicationName").equals(hosts.text(hosts.application, "name"))
                && hosts.text(in, "applicationPassword").equals(hosts.text(hosts.application, "password"));
    }

    private void appLogOn(JsonObject in, JsonObject out) {
        if (!application(in)) {
            out.addProperty("apiStatus", "INVALID_APPLICATION");
            return;
        }
        String token = hosts.newToken();
        hosts.tokens.put(token, hosts.text(in, "applicationName"));
        out.addProperty("tokenApp", token);
        out.addProperty("franchiseId", hosts.text(hosts.application, "franchiseId"));
        ok(out);
    }

    private void signUp(JsonObject in, JsonObject out) {
        String email = hosts.text(in, "userEmail").toLowerCase();
        if (!application(in) || email.isEmpty() || hosts.text(in, "userPassword").isEmpty()) {
            out.addProperty("apiStatus", "INVALID_DATA");
        } else if (hosts.users.containsKey(email)) {
            out.addProperty("apiStatus", "USER_ALREADY_EXISTS");
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("email", hosts.text(in, "userEmail"));
            user.addProperty("password", hosts.text(in, "userPassword"));
            user.addProperty("firstName", hosts.text(in, "userFirstName"));
            user.addProperty("lastName", hosts.text(in, "userLastName"));
            user.addProperty("callerId", hosts.text(in, "userCallerId"));
            hosts.users.put(email, user);
            out.addProperty("userName", name(user));
            ok(out);
        }
    }

    private void logIn(JsonObject in, JsonObject out) {
        JsonObject user = hosts.users.get(hosts.text(in, "userEmail").toLowerCase());
        if (user == null || !hosts.text(user, "password").equals(hosts.text(in, "userPassword"))) {
            out.addProperty("apiStatus", "INVALID_CREDENTIALS");
            return;
        }
        out.addProperty("userName", name(user));
        ok(out);
    }

    private void validateCharge(JsonObject in, JsonObject out) {
        JsonObject user = hosts.users.get(hosts.text(in, "userEmail").toLowerCase());
        if (!application(in) || user == null) {
            refuse(out, "INVALID_USER", "05", "USUARIO NO AUTORIZADO");
        } else if (!hosts.text(in, "chargeId").equals(hosts.text(hosts.charge, "chargeId"))
                || !hosts.text(hosts.charge, "userEmail").equalsIgnoreCase(hosts.text(in, "userEmail"))) {
            refuse(out, "CHARGE_NOT_FOUND", "25", "COBRO NO ENCONTRADO");
        } else if (!hosts.chargeState.equals("PENDING") && !hosts.chargeState.equals("VALIDATED")) {
            refuse(out, "CHARGE_ALREADY_PAID", "94", "COBRO YA PAGADO");
        } else if (hosts.requireSafetyResult && hosts.text(in, "applicationSafetyResult").isEmpty()) {
            refuse(out, "SAFETY_RESULT_MISSING", "63", "VERIFICACION DE SEGURIDAD AUSENTE");
        } else {
            String pek = hosts.pekUnder(hosts.text(in, "applicationTransportKey"));
            if (pek.isEmpty()) {
                refuse(out, "INVALID_TRANSPORT_KEY", "30", "LLAVE DE TRANSPORTE INVALIDA");
                return;
            }
            hosts.chargeState = "VALIDATED";
            JsonObject m = hosts.merchant;
            JsonObject merchant = new JsonObject();
            merchant.addProperty("id", m.get("id").getAsInt());
            merchant.addProperty("terminalId", hosts.text(m, "terminalId"));
            merchant.addProperty("cardAcqId", hosts.text(m, "cardAcqId"));
            merchant.addProperty("description", hosts.text(m, "name"));
            merchant.addProperty("countryCode", hosts.text(m, "countryCode"));
            JsonObject currency = new JsonObject();
            currency.addProperty("currencyCode", hosts.text(m, "currencyCode"));
            currency.addProperty("currencyDescription", hosts.text(m, "currencyDescription"));
            currency.addProperty("currencyCode3", hosts.text(m, "currencyCode3"));
            JsonArray currencies = new JsonArray();
            currencies.add(currency);
            merchant.add("currencyInfoList", currencies);
            merchant.addProperty("taxRate", Double.parseDouble(hosts.text(m, "taxRate")));
            merchant.addProperty("applyTaxToTransaction", Double.parseDouble(hosts.text(m, "taxRate")) > 0);
            out.addProperty("userName", name(user));
            out.addProperty("safetyValidationResult", !hosts.text(in, "applicationSafetyResult").isEmpty());
            out.addProperty("activeTerminal", true);
            out.addProperty("primaryEncryptionKey", pek);
            out.add("merchantDetail", merchant);
            approve(out);
        }
    }

    private void doTransaction(JsonObject in, JsonObject out) {
        long amount = PaymentHosts.cents(hosts.text(in, "amountTransaction"), false);
        if (!application(in) || !hosts.text(in, "chargeId").equals(hosts.text(hosts.charge, "chargeId"))) {
            refuse(out, "CHARGE_NOT_FOUND", "25", "COBRO NO ENCONTRADO");
        } else if (!hosts.chargeState.equals("VALIDATED")) {
            refuse(out, hosts.chargeState.equals("PENDING") ? "CHARGE_NOT_VALIDATED" : "CHARGE_ALREADY_PAID", "94", "COBRO NO DISPONIBLE");
        } else if (amount != PaymentHosts.cents(hosts.text(hosts.charge, "amount"), false)
                || !hosts.text(in, "currencyCodeTransaction").equals(hosts.text(hosts.merchant, "currencyCode"))) {
            refuse(out, "AMOUNT_MISMATCH", "13", "MONTO INVALIDO");
        } else if (hosts.text(in, "track2Data").isEmpty() || hosts.text(in, "systemTraceNumber").isEmpty()) {
            refuse(out, "CARD_DATA_MISSING", "30", "DATOS DE TARJETA AUSENTES");
        } else {
            LocalDateTime now = LocalDateTime.now();
            int reference = hosts.nextReference();
            hosts.chargeState = "PAID";
            hosts.chargeSignatureId = "SIG" + String.format("%06d", reference);
            out.addProperty("userName", name(hosts.users.get(hosts.text(in, "userEmail").toLowerCase())));
            out.addProperty("authorizationId", String.format("%06d", reference));
            out.addProperty("systemTraceNumber", hosts.text(in, "systemTraceNumber"));
            out.addProperty("retrievalReferenceNumber", now.format(DateTimeFormatter.ofPattern("yyDDD")) + String.format("%07d", reference));
            out.addProperty("acquirerName", hosts.text(hosts.merchant, "name"));
            out.addProperty("maskedCard", maskedPan(hosts.text(in, "iccSystemRelatedData")));
            out.addProperty("dateLocalTrans", now.format(DateTimeFormatter.ofPattern("MMdd")));
            out.addProperty("timeLocalTrans", now.format(DateTimeFormatter.ofPattern("HHmmss")));
            out.addProperty("signatureId", hosts.chargeSignatureId);
            approve(out);
        }
    }

    private void registerVoucher(JsonObject in, JsonObject out) {
        if (!application(in) || !hosts.text(in, "chargeId").equals(hosts.text(hosts.charge, "chargeId"))) {
            refuse(out, "CHARGE_NOT_FOUND", "25", "COBRO NO ENCONTRADO");
        } else if (!hosts.chargeState.equals("PAID") || !hosts.text(in, "signatureId").equals(hosts.chargeSignatureId)) {
            refuse(out, "INVALID_SIGNATURE_ID", "12", "FIRMA NO CORRESPONDE A UN PAGO");
        } else {
            hosts.chargeState = "VOUCHER_STORED";
            approve(out);
        }
    }

    /** The PAN in the card's ICC data (EMV tag 5A, BER-TLV in hex) masked to its first six and last four digits. */
    private static String maskedPan(String iccHex) {
        int at = 0;
        try {
            while (at + 4 <= iccHex.length()) {
                int tagLength = (Integer.parseInt(iccHex.substring(at, at + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
                String tag = iccHex.substring(at, at + tagLength).toUpperCase();
                int length = Integer.parseInt(iccHex.substring(at + tagLength, at + tagLength + 2), 16);
                String value = iccHex.substring(at + tagLength + 2, at + tagLength + 2 + 2 * length);
                if (tag.equals("5A")) {
                    String pan = value.replace("F", "").replace("f", "");
                    return pan.length() > 10 ? pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4) : "";
                }
                at += tagLength + 2 + 2 * length;
            }
        } catch (RuntimeException notTlv) {
            return "";
        }
        return "";
    }

    private String name(JsonObject user) {
        return user == null ? "" : (hosts.text(user, "firstName") + " " + hosts.text(user, "lastName")).trim();
    }

    private static void ok(JsonObject out) {
        out.addProperty("approved", true);
        out.addProperty("apiStatus", "OK");
    }

    private static void approve(JsonObject out) {
        ok(out);
        out.addProperty("responseCode", "00");
        out.addProperty("reasonText", "APROBADA");
    }

    private static void refuse(JsonObject out, String status, String code, String reason) {
        out.addProperty("apiStatus", status);
        out.addProperty("responseCode", code);
        out.addProperty("reasonText", reason);
    }
}
