// Stand-in for the SDK's API server, used by the tests and the example app. It is NOT shipped:
// it lives in a test source root and never goes into the SDK's jar. It keeps real in-memory
// state (transactions, paymans, storage items, one-time codes); payments stay unpaid unless a
// test calls one of the Java-only controls below (there is no HTTP way to set them).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiStubServer {

    /** One request as received: its action query parameter, all query parameters, body and key. */
    public static final class Recorded {
        public final String action;
        public final Map<String, String> params;
        public final JsonObject body;
        public final String apiKey;

        Recorded(String action, Map<String, String> params, JsonObject body, String apiKey) {
            this.action = action;
            this.params = params;
            this.body = body;
            this.apiKey = apiKey;
        }

        @Override
        public String toString() {
            return "Recorded{action=" + action + ", params=" + params + ", body=" + body + "}";
        }
    }

    private static final String TERMINAL_ID = "10010";
    private static final String TERMINAL_TITLE = "Stub Shop";
    private static final String[][] BANKS = {
            {"1", "Parsian", "parsian", "054"},
            {"2", "Stub Bank", "parsian", "099"},
    };
    private static final int STATE_ACTIVE = 237;
    private static final int STATE_NOT_SUBSCRIBED = 235;

    private static final class Txn {
        String id, cid, uid, mobile, description, rrn = "", card = "", bankId = "1";
        long orderId, amount, paidAt;
        boolean paid;
    }

    private static final class Payman {
        String id, code, uid, phone, bankId, amount, traceId;
        int daily, monthly;
        long start, end;
        boolean active;
    }

    private static final class Item {
        String id, owner, name, value, expire, mobile, domain;
    }

    private record Otp(String otp, String session) {
    }

    /** An answer: HTTP code plus the JSON document (status block and payload). */
    private static final class Reply {
        final int http;
        final JsonObject json = new JsonObject();

        Reply(int http, int status, String message) {
            this.http = http;
            json.add("status", obj("status", status, "message", message, "date", now(),
                    "request_id", UUID.randomUUID().toString()));
        }

        Reply with(String key, JsonElement payload) {
            json.add(key, payload == null ? JsonNull.INSTANCE : payload);
            return this;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000001;

    // All state below is guarded by "this".
    private final Map<String, Txn> txns = new LinkedHashMap<>();
    private final Map<String, Payman> paymans = new LinkedHashMap<>();
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Integer> userStates = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, Otp> pendingOtp = new HashMap<>();   // "reg:"/"unsub:" + phone
    private final Set<String> payAllowed = new HashSet<>();
    private final Map<String, JsonObject[]> publishInfo = new HashMap<>();
    private final Map<String, List<Recorded>> recordedByPath = new HashMap<>();

    private ApiStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiStubServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static ApiStubServer start() {
        try {
            ApiStubServer stub = new ApiStubServer();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start ApiStubServer", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiStubServer stub = start();
        System.out.println("ApiStubServer listening on " + stub.baseUrl());
        new CountDownLatch(1).await();   // until killed
    }

    // ---------------------------------------------------------------- test controls (Java only)

    /** The bank page paid this transaction: it gets an rrn and a masked card number. */
    public synchronized void markPaid(String transactionId) {
        Txn t = txns.get(transactionId);
        if (t == null) throw new IllegalArgumentException("unknown transaction " + transactionId);
        pay(t, "1");
    }

    /** From now on, a direct debit pay with this payman succeeds. */
    public synchronized void allowDirectDebitPay(String paymanId) {
        payAllowed.add(paymanId);
    }

    /** The VAS state (237 active, 236, 235 not subscribed) that "check" answers for this phone. */
    public synchronized void setUserState(String phone, int state) {
        userStates.put(phone, state);
    }

    /** The last one-time code "sent by SMS" to this phone, or null. */
    public synchronized String otpFor(String phone) {
        return lastOtp.get(phone);
    }

    /** Adds a completed, active payman for the user and returns its payman id. */
    public synchronized String addPayman(String uid, String bankId, String amount, int daily, int monthly) {
        if (bank(bankId) == null) throw new IllegalArgumentException("unknown bank " + bankId);
        long start = now();
        Payman p = newPayman(uid, null, bankId, amount, daily, monthly, start, start + 365L * 24 * 3600);
        p.active = true;
        return p.id;
    }

    /** The bank's page finished creating this payman; a VAS payman also activates its phone. */
    public synchronized void completePayman(String paymanCode) {
        for (Payman p : paymans.values()) {
            if (p.code.equals(paymanCode)) {
                p.active = true;
                if (p.phone != null && !p.phone.isEmpty()) userStates.put(p.phone, STATE_ACTIVE);
                return;
            }
        }
        throw new IllegalArgumentException("unknown payman code " + paymanCode);
    }

    public synchronized void putPublishInfo(String packageName, JsonObject android, JsonObject ios) {
        publishInfo.put(packageName, new JsonObject[]{copy(android), copy(ios)});
    }

    /** Every request received on this path (e.g. "/sdk/v4/storage"), in order. */
    public synchronized List<Recorded> recorded(String path) {
        List<Recorded> list = recordedByPath.get(path);
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            if ("GET".equals(method) && (path.startsWith("/ipg/") || path.startsWith("/payman/"))) {
                String what = path.startsWith("/ipg/") ? "payment of transaction" : "payman";
                String id = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9_-]", "");
                // The page only names the transaction or payman, and nothing on it pays, whereas a
                // real bank page takes the card and completes the payment. Here a transaction is
                // paid only through markPaid or an allowed direct debit pay, and a payman is
                // completed only through completePayman.
                send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + TERMINAL_TITLE
                        + "</h1><p>Stub bank page for " + what + " " + id + ".</p></body></html>");
                return;
            }
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            String raw = readBody(ex.getRequestBody());
            JsonObject body = parseBody(raw);
            String apiKey = ex.getRequestHeaders().getFirst("api-key");
            Reply reply;
            synchronized (this) {
                recordedByPath.computeIfAbsent(path, k -> new ArrayList<>()).add(new Recorded(
                        params.get("action"), Collections.unmodifiableMap(params), copy(body), apiKey));
                reply = route(method, path, params, body, apiKey);
            }
            send(ex, reply.http, "application/json; charset=utf-8", reply.json.toString());
        } catch (RuntimeException e) {
            Reply r = new Reply(500, 0, "stub error: " + e);
            send(ex, r.http, "application/json; charset=utf-8", r.json.toString());
        }
    }

    private Reply route(String method, String path, Map<String, String> q, JsonObject body, String apiKey) {
        if (!path.startsWith("/sdk/v4/")) return new Reply(404, 404, "Unknown path " + path);
        if (!"POST".equals(method)) return new Reply(405, 405, "Use POST");
        if (apiKey == null || apiKey.trim().isEmpty()) return new Reply(401, 401, "Missing api-key");
        if (body == null) return new Reply(400, 400, "Malformed JSON body");
        String action = q.get("action");
        switch (path) {
            case "/sdk/v4/register":
            case "/sdk/v4/tracker":
                return ok();
            case "/sdk/v4/transaction":
                return "send".equals(action) ? transactionSend(q, body) : unknownAction(action);
            case "/sdk/v4/verify":
                return verify(body);
            case "/sdk/v4/report":
                return report(action, q, body);
            case "/sdk/v4/publish":
                return publish(body);
            case "/sdk/v4/storage":
                return storage(action, q, body);
            case "/sdk/v4/directdebit":
                return directDebit(action, q, body);
            case "/sdk/v4/vdd":
                return vdd(action, q, body);
            case "/sdk/v4/otp":
                return otp(action, body);
            default:
                return new Reply(404, 404, "Unknown path " + path);
        }
    }

    // ---------------------------------------------------------------- payments

    private Reply transactionSend(Map<String, String> q, JsonObject b) {
        long amount = num(b, "amount");
        if (amount <= 0) return new Reply(400, 400, "The amount must be greater than zero");
        Txn t = new Txn();
        t.id = newId();
        t.cid = q.get("cid");
        t.uid = q.get("uid");
        t.orderId = num(b, "order_id");
        t.amount = amount;
        t.mobile = str(b, "mobile");
        t.description = str(b, "description");
        txns.put(t.id, t);

        return ok().with("result_transaction_send", obj("transaction_id", t.id,
                "transaction_url", baseUrl + "/ipg/" + t.id, "terminal_title", TERMINAL_TITLE,
                "terminal_id", TERMINAL_ID, "amount", String.valueOf(t.amount), "mobile", t.mobile,
                "wage", "0", "description", t.description, "mpl", false, "ipg", true,
                "wallet", false, "directdebit", true));
    }

    private Reply verify(JsonObject b) {
        Txn t = txns.get(str(b, "transaction_id"));
        if (t == null) return new Reply(200, 404, "Transaction not found");
        JsonObject v = obj("transaction_id", t.id, "order_id", String.valueOf(t.orderId),
                "card", t.paid ? t.card : "", "terminal", terminal(), "bank", bank(t.bankId), "status", t.paid);
        return t.paid ? new Reply(200, 500, "Transaction paid").with("result_transaction_verify", v)
                : new Reply(200, 501, "Transaction not paid").with("result_transaction_verify", v);
    }

    private Reply report(String action, Map<String, String> q, JsonObject b) {
        String cid = str(b, "cid");
        if (cid == null || cid.isEmpty()) cid = q.get("cid");
        List<Txn> paid = new ArrayList<>();
        for (Txn t : txns.values()) if (t.paid && t.cid != null && t.cid.equals(cid)) paid.add(t);
        if ("cid_amount".equals(action)) {
            long total = 0;
            for (Txn t : paid) total += t.amount;
            return new Reply(200, 603, "OK").with("result_report_cid_amount",
                    obj("count_amount", paid.size(), "total_amount", String.valueOf(total)));
        }
        if ("cid_amount_last".equals(action)) {
            JsonArray list = new JsonArray();
            for (Txn t : paid) list.add(obj("transaction_id", t.id, "order_id", String.valueOf(t.orderId),
                    "amount", String.valueOf(t.amount), "date", t.paidAt));
            return new Reply(200, 604, "OK").with("result_report_cid_amount_last", list);
        }
        return unknownAction(action);
    }

    private Reply publish(JsonObject b) {
        JsonObject[] info = publishInfo.get(str(b, "package_name"));
        if (info == null) return new Reply(200, 404, "No publish info for this package");
        return ok().with("result_publish", obj("a", copy(info[0]), "i", copy(info[1])));
    }

    // ---------------------------------------------------------------- storage

    private Reply storage(String action, Map<String, String> q, JsonObject b) {
        String owner = str(b, "package_name") + "|" + q.get("cid") + "|" + q.get("uid");
        switch (action == null ? "" : action) {
            case "insert": {
                Item it = new Item();
                it.id = newId();
                it.owner = owner;
                fill(it, b);
                items.put(it.id, it);
                return ok().with("result_storage", storageId(it.id));
            }
            case "update": {
                Item it = ownedItem(owner, str(b, "storage_id"));
                if (it == null) return new Reply(404, 404, "Storage item not found");
                fill(it, b);
                return ok().with("result_storage", storageId(it.id));
            }
            case "destroy": {
                Item it = ownedItem(owner, str(b, "storage_id"));
                if (it == null) return new Reply(404, 404, "Storage item not found");
                items.remove(it.id);
                return ok().with("result_storage", storageId(it.id));
            }
            case "get_cid": {
                JsonArray list = new JsonArray();
                for (Item it : items.values()) if (it.owner.equals(owner)) list.add(itemJson(it));
                return ok().with("result_storage", list);
            }
            case "get_name": {
                String name = str(b, "name");
                Item found = null;   // the latest item with that name wins
                for (Item it : items.values()) if (it.owner.equals(owner) && it.name != null && it.name.equals(name)) found = it;
                if (found == null) return new Reply(404, 404, "No storage item named " + name);
                return ok().with("result_storage", itemJson(found));
            }
            default:
                return unknownAction(action);
        }
    }

    private Item ownedItem(String owner, String id) {
        Item it = id == null ? null : items.get(id);
        return it != null && it.owner.equals(owner) ? it : null;
    }

    private static void fill(Item it, JsonObject b) {
        it.name = str(b, "name");
        it.value = str(b, "value");
        it.expire = str(b, "expire");
        it.mobile = str(b, "mobile");
        it.domain = str(b, "domain");
    }

    private static JsonObject storageId(String id) {
        return obj("storage_id", id);
    }

    private static JsonObject itemJson(Item it) {
        return obj("storage_id", it.id, "name", it.name, "value", it.value, "expire", it.expire,
                "mobile", it.mobile, "domain", it.domain);
    }

    // ---------------------------------------------------------------- direct debit and VAS

    private Reply directDebit(String action, Map<String, String> q, JsonObject b) {
        String uid = q.get("uid");
        switch (action == null ? "" : action) {
            case "bank_list":
                return ok().with("result_directdebit_bank_list", banks());
            case "create": {
                Payman p = createPayman(uid, b, null);
                if (p == null) return new Reply(400, 400, "Unknown bank_id");
                return ok().with("result_directdebit_payman_create", paymanLink(p));
            }
            case "payman_list": {
                JsonArray list = new JsonArray();
                for (Payman p : paymans.values()) if (same(p.uid, uid)) list.add(paymanJson(p));
                return ok().with("result_directdebit_payman_list", list);
            }
            case "pay":
                return directDebitPay(uid, b);
            default:
                return unknownAction(action);
        }
    }

    private Reply directDebitPay(String uid, JsonObject b) {
        Payman p = paymans.get(str(b, "payman_id"));
        if (p == null || !same(p.uid, uid)) return new Reply(404, 404, "Payman not found");
        String txnId = str(b, "transaction_id");
        Txn t = txns.get(txnId);
        boolean ok = payAllowed.contains(p.id);
        if (ok && t != null) pay(t, p.bankId);
        JsonObject r = obj("transaction_id", txnId, "order_id", t == null ? "" : String.valueOf(t.orderId),
                "transaction_amount", t == null ? p.amount : String.valueOf(t.amount),
                "terminal", terminal(), "bank", bank(p.bankId), "status", ok);
        return ok ? new Reply(200, 500, "Payment done").with("result_directdebit_pay", r)
                : new Reply(200, 501, "Payment failed").with("result_directdebit_pay", r);
    }

    private Reply vdd(String action, Map<String, String> q, JsonObject b) {
        String phone = str(b, "mobile");
        switch (action == null ? "" : action) {
            case "check": {
                Integer state = userStates.get(phone);
                int s = state == null ? STATE_NOT_SUBSCRIBED : state;
                return new Reply(200, s, s == STATE_ACTIVE ? "Active user" : s == STATE_NOT_SUBSCRIBED ? "Not subscribed" : "Inactive user");
            }
            case "terminal_info":
                return ok().with("result_vdd_terminal_info",
                        obj("bank", banks(), "terminal", terminal(), "sdk", obj("date", now())));
            case "payman_create": {
                Payman p = createPayman(q.get("uid"), b, phone);
                if (p == null) return new Reply(400, 400, "Unknown bank_id");
                return ok().with("result_vdd_payman_create", paymanLink(p));
            }
            case "unsubscribe_otp":
                return ok().with("result_vdd_unsubscribe", sendOtp("unsub:", phone));
            case "unsubscribe":
                if (!takeOtp("unsub:", phone, b)) return new Reply(200, 219, "The code is wrong");
                userStates.put(phone, STATE_NOT_SUBSCRIBED);
                return new Reply(200, 238, "Unsubscribed");
            default:
                return unknownAction(action);
        }
    }

    private Payman createPayman(String uid, JsonObject b, String phone) {
        String bankId = str(b, "bank_id");
        if (bank(bankId) == null) return null;
        Txn t = txns.get(str(b, "transaction_id"));
        return newPayman(uid, phone, bankId, t == null ? "0" : String.valueOf(t.amount),
                (int) num(b, "daily"), (int) num(b, "monthly"), num(b, "date_start"), num(b, "date_end"));
    }

    private Payman newPayman(String uid, String phone, String bankId, String amount, int daily, int monthly, long start, long end) {
        Payman p = new Payman();
        p.id = newId();
        p.code = randomHex(16);
        p.traceId = digits(10);
        p.uid = uid;
        p.phone = phone;
        p.bankId = bankId;
        p.amount = amount;
        p.daily = daily;
        p.monthly = monthly;
        p.start = start;
        p.end = end;
        paymans.put(p.id, p);
        return p;
    }

    private JsonObject paymanLink(Payman p) {
        return obj("payman_code", p.code, "payman_url", baseUrl + "/payman/" + p.code);
    }

    private static JsonObject paymanJson(Payman p) {
        return obj("status", p.active, "trace_id", p.traceId, "amount", p.amount, "daily", p.daily,
                "monthly", p.monthly, "date_start", p.start, "date_end", p.end, "payman_code", p.code,
                "bank", bank(p.bankId), "payman_id", p.id);
    }

    // ---------------------------------------------------------------- phone registration (OTP)

    private Reply otp(String action, JsonObject b) {
        String phone = str(b, "mobile");
        if ("opt_send".equals(action)) {
            if (phone == null || !phone.matches("09\\d{9}")) return new Reply(400, 400, "Invalid mobile number");
            return ok().with("result_opt_send", sendOtp("reg:", phone));
        }
        if ("opt_verify".equals(action)) {
            if (!takeOtp("reg:", phone, b)) return new Reply(400, 400, "The code is wrong");
            // The answer's code is the phone's new VAS token (the SDK sends it back on "check").
            return ok().with("result_opt_send", verification(UUID.randomUUID().toString(), 0, 0, phone));
        }
        return unknownAction(action);
    }

    /** Makes a new 4-digit code "sent by SMS" plus a session code; answers the session code. */
    private JsonObject sendOtp(String purpose, String phone) {
        Otp o = new Otp(digits(4), randomHex(12));
        pendingOtp.put(purpose + phone, o);
        // No SMS is sent: the code is only kept for otpFor, while a real OTP service texts it to
        // the phone.
        lastOtp.put(phone, o.otp());
        return verification(o.session(), 60, 120, phone);
    }

    /** True (and the code is used up) when the body's otp and session code match. */
    private boolean takeOtp(String purpose, String phone, JsonObject b) {
        Otp o = pendingOtp.get(purpose + phone);
        if (o == null || !o.otp().equals(str(b, "otp")) || !o.session().equals(str(b, "code"))) return false;
        pendingOtp.remove(purpose + phone);
        return true;
    }

    private static JsonObject verification(String code, int duration, long expire, String phone) {
        return obj("code", code, "duration", duration, "expire", expire, "mobile", phone);
    }

    // ---------------------------------------------------------------- helpers

    private void pay(Txn t, String bankId) {
        t.paid = true;
        t.paidAt = now();
        t.bankId = bankId;
        t.rrn = digits(12);
        t.card = "603799******" + digits(4);
    }

    private static Reply ok() {
        return new Reply(200, 200, "OK");
    }

    private static Reply unknownAction(String action) {
        return new Reply(404, 404, "Unknown action " + action);
    }

    /** A JSON object from key/value pairs; values may be JSON, Boolean, Number, text or null. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static JsonObject terminal() {
        return obj("id", TERMINAL_ID, "title", TERMINAL_TITLE);
    }

    private static JsonObject bank(String id) {
        for (String[] b : BANKS) if (b[0].equals(id)) return obj("id", b[0], "title", b[1], "image", b[2], "code", b[3]);
        return null;
    }

    private static JsonArray banks() {
        JsonArray a = new JsonArray();
        for (String[] b : BANKS) a.add(bank(b[0]));
        return a;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString().toUpperCase();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A string field (numbers are given as text); null when missing or JSON null. */
    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A whole-number field sent as a number or numeric text; 0 when missing or not a number. */
    private static long num(JsonObject b, String key) {
        String s = str(b, key);
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // Values are kept as sent: the SDK appends them without encoding.
            if (eq < 0) params.put(pair, "");
            else params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        try (InputStream is = in) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An empty body reads as {}; anything that is not a JSON object gives null. */
    private static JsonObject parseBody(String raw) {
        if (raw.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
