package bank;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Entity.Operators;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.Transaction;

/**
 * Stand-in for the bank's server, which can't be had here. It keeps customers, devices and their
 * keys, accounts, cards and transactions in memory, seeded from stubs/bank.json, and answers the
 * app's requests by the last two digits of the service code, in the Response envelope the screens
 * read ("a" status, "b" body). It is reached over HTTP on loopback (start()), as CallServer posts,
 * and through handle() by the stand-in SMS gateway.
 * <p>
 * Statuses: "00" done (the body holds the answer, whose own errorCode carries a refusal), "01" the
 * app's version is older than the bank's, "02" no key for this device, "03" no such service,
 * "06" a request that can't be read, "11" no such session (logged out).
 */
public class Bank {
    /** A service: works the call out and returns the entity sent back in the body. */
    public interface Service {
        Object serve(Call call) throws Exception;
    }

    /** A reply other than "00". */
    public static class Status extends Exception {
        final String code;

        public Status(String code) {
            super(code);
            this.code = code;
        }
    }

    /** One request as a service sees it. */
    public class Call {
        public final Request request;
        /** The request's body, decrypted on the SMS route. */
        public final String body;
        public final Data.Customer customer;
        public final boolean sms;

        Call(Request request, String body, Data.Customer customer, boolean sms) {
            this.request = request;
            this.body = body;
            this.customer = customer;
            this.sms = sms;
        }

        public <T> T body(Class<T> type) throws IOException {
            return json.readValue(body, type);
        }

        public Bank bank() {
            return Bank.this;
        }
    }

    public final ObjectMapper json = new ObjectMapper();
    public final Data data;
    /** Each device's AES key, by the IMSI the app sends as its device id. */
    public final Map<String, String> deviceKeys = new HashMap<>();
    final Map<String, Data.Customer> sessions = new HashMap<>();
    /** The trace numbers issued for SMS confirmation, each to its customer. */
    final Map<String, Data.Customer> traces = new HashMap<>();
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, Boolean> needsSession = new HashMap<>();
    private HttpServer server;

    public Bank() throws IOException {
        data = json.readValue(new File("stubs/bank.json"), Data.class);
        CommonServices.register(this);
        AccountServices.register(this);
        CardServices.register(this);
        TransferServices.register(this);
        PaymentServices.register(this);
        OtherServices.register(this);
        ReportServices.register(this);
        smsTexts();
    }

    /** An SMS reply's text form ('@'/';'-separated), which the screen reads from "c". */
    public interface SmsText {
        String text(Object entity);
    }

    /** Codes whose screens read the SMS reply's "b" as plain JSON (AccUpdateAct, CardUpdateAct). */
    static final java.util.Set<String> SMS_PLAIN = java.util.Set.of("03", "04");
    /** Codes whose SMS text the screens decBase64 with the device's key (the reports). */
    static final java.util.Set<String> SMS_TEXT_ENCRYPTED = java.util.Set.of("17", "18", "59", "61");
    private final Map<String, SmsText> smsTexts = new HashMap<>();

    /**
     * The text forms of the SMS replies whose screens read "c" (ConvertToSMSMode and its kin): the
     * entity's error code, then an '@'-field per item with its values ';'-separated.
     */
    private void smsTexts() {
        smsTexts.put("19", o -> text(0, ((Operators) o).getOperators(),
                c -> new Object[] {c.getOperatorCode(), c.getCode(), c.getAmount(), c.getDescription()}));
        SmsText statement = o -> text(((Transaction) o).getErrorCode(), ((Transaction) o).getStatementList(),
                t -> new Object[] {t.getDocNumber(), t.getBed(), t.getBes(), t.getCoreDate(), t.getCoreTime(), t.getOptionalDescription()});
        for (String digits : new String[] {"08", "09", "10", "35", "36", "37", "38", "39"})
            smsTexts.put(digits, statement);
        SmsText charges = o -> text(((BillChargeTransaction) o).getErrorCode(), ((BillChargeTransaction) o).getBillChargeStatementList(),
                c -> new Object[] {c.getPinCharge(), c.getChargeDate(), c.getChargeTime(), c.getGateTypeCode(), c.getAmount(),
                        c.getOperatorCode(), c.getDocNumber(), c.getSerialNumber()});
        smsTexts.put("17", charges);
        smsTexts.put("18", charges);
        SmsText bills = o -> text(((BillPaymentTransaction) o).getErrorCode(), ((BillPaymentTransaction) o).getBillPaymentStatementList(),
                b -> new Object[] {b.getBillId(), b.getPayId(), b.getBillDate(), b.getBillTime(), b.getGateTypeCode(), b.getAmount(),
                        b.getDocNumber()});
        smsTexts.put("59", bills);
        smsTexts.put("61", bills);
    }

    /** One text form: the error code, then the items' values; a missing value is written 0. */
    private static <T> String text(Integer error, java.util.List<T> items, java.util.function.Function<T, Object[]> values) {
        StringBuilder text = new StringBuilder(String.valueOf(error == null ? 0 : error));
        if (items != null)
            for (T item : items) {
                text.append('@');
                for (Object value : values.apply(item))
                    text.append(value == null ? "0" : value).append(';');
                text.setLength(text.length() - 1);
            }
        return text.toString();
    }

    /** Registers the service for the code's two digits; a session is needed unless said. */
    public void register(String digits, boolean session, Service service) {
        services.put(digits, service);
        needsSession.put(digits, session);
    }

    /** Starts listening on a free loopback port and points the app's setting at it. */
    public Bank start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String code = query == null ? "" : java.net.URLDecoder.decode(query.replaceFirst("^code=", ""), "UTF-8");
            byte[] reply = handle(code, read(exchange.getRequestBody()), false).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("org.dalribex.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    /** Answers one request; sms says it came by SMS, where bodies travel AES-encrypted. */
    public synchronized String handle(String code, String text, boolean sms) {
        String digits = code.length() < 2 ? code : code.substring(code.length() - 2);
        try {
            Service service = services.get(digits);
            if (service == null) throw new Status("03");
            if (digits.equals("01")) return json.writeValueAsString(service.serve(new Call(null, text, null, sms)));
            Request request = json.readValue(text, Request.class);
            String key = deviceKeys.get(request.getDeviceId());
            if (key == null) throw new Status("02");
            if (request.getVersion() < data.version) throw new Status("01");
            String body = sms ? AESFunction.decBase64(request.getBody(), key) : request.getBody();
            Data.Customer customer = null;
            if (needsSession.get(digits)) {
                JsonNode session = json.readTree(body).get("y");
                customer = session == null ? null : sessions.get(session.asText());
                if (customer == null) throw new Status("11");
            }
            Object entity = service.serve(new Call(request, body, customer, sms));
            String answer = json.writeValueAsString(entity);
            Response response = new Response("00");
            // SMS replies take the shape the screen's SMS route reads: its text form in "c", or
            // "b" as plain JSON (SMS_PLAIN), or else "b" AES-encrypted with the device's key
            if (sms && smsTexts.containsKey(digits)) {
                String form = smsTexts.get(digits).text(entity);
                response.setBodyStr(SMS_TEXT_ENCRYPTED.contains(digits) ? AESFunction.encBase64(form, key) : form);
            }
            else response.setBody(sms && !SMS_PLAIN.contains(digits) ? AESFunction.encrypt(answer, key.getBytes()) : answer.getBytes(StandardCharsets.UTF_8));
            return json.writeValueAsString(response);
        } catch (Status status) {
            return reply(status.code);
        } catch (IOException e) {
            return reply("06");
        } catch (Exception e) {
            return reply("09");
        }
    }

    private String reply(String status) {
        try {
            return json.writeValueAsString(new Response(status));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int sessionsOpened() {
        return sessions.size();
    }

    /** Opens a session for the customer and returns its id. */
    String openSession(Data.Customer customer) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, customer);
        return id;
    }
}
