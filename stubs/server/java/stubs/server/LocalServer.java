/*
 * Stand-in for the outside servers the app calls, for runs and tests on this machine. One HTTP
 * server (the JDK's com.sun.net.httpserver) answers for every host under its own path prefix:
 *
 *   /backend/api/  the app's backend API (RevoltAPI on the "backend" Retrofit): accounts, one-time
 *                  codes, devices, my list, notification preferences, genres, country codes,
 *                  dominant colours, configuration data
 *   /fast/         the live-channel host: the live HLS manifest (fast/live/index.m3u8) that the
 *                  configuration data names as hlsURL
 *   /jw/           the video CDN (cdn.jwplayer.com): apps/configs, v2/playlists, v2/media,
 *                  apps/watchlists, v2/advertising/schedules, HLS manifests, and
 *                  v1/refreshtoken-signin, which MainRepository posts to the CDN base
 *   /jwimg/        the image host (img.jwplayer.com): v1/media/{id}/images.json
 *   /rivery/       the ad-measurement pixel host (pixel.springserve.com): segments
 *   /epg/          the programme guide (epg/schedule.json) that the configuration data names as epgURL
 *   /remoteconfig  the remote configuration the app fetches at start (minimum_support_version,
 *                  skipOTPVerification), a flat JSON object of strings; tests change it with
 *                  setRemoteConfig
 *   /files/        the SDK's file host (s3_hostname): remote_configurations/, plugin_configurations/,
 *                  layouts/ (ID.json and ID/cell_styles.json), pipes/endpoints.json and media/,
 *                  served as they are from the data files under files/ on the class path
 *
 * Calls that need a session answer 401 without a known token, 403 once the token has expired
 * (v1/refreshtoken-signin still takes it and issues a new one) and 480 while the account is locked
 * after too many failed sign-ins.
 *
 * The app's base URLs therefore become http://127.0.0.1:PORT/backend/api/, .../fast/, .../jw/,
 * .../jwimg/ and .../rivery/. All state is in memory and starts empty; the catalogue comes from
 * catalogue.json on the class path. The one-time codes the real backend would mail or text are
 * written to stdout as the outbox and kept for tests (lastCodeFor, outbox); pixel hits are kept
 * too (pixelHits).
 *
 * Start: java -cp <classes and resources>:gson-2.10.1.jar stubs.server.LocalServer PORT
 * In tests: LocalServer server = new LocalServer(0); server.start(); ... server.stop();
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

/**
 * Unlike the real hosts, which are separate HTTPS services on their own domains, every host here
 * shares one plain-HTTP listener on the loopback address, four daemon worker threads and one
 * in-memory store of users and sessions. A token issued under the backend prefix is therefore also
 * accepted when the refresh call arrives under the CDN prefix, since cdn() hands that path to
 * backend() on the same session map.
 */
public class LocalServer {

    public static final String BACKEND = "/backend/api/";
    public static final String LIVE = "/fast/";
    public static final String CDN = "/jw/";
    public static final String IMAGES = "/jwimg/";
    public static final String PIXEL = "/rivery/";
    public static final String EPG = "/epg/";
    public static final String REMOTE_CONFIG = "/remoteconfig";
    public static final String FILES = "/files/";

    /** Wrong passwords or codes in a row before an account or a code is locked. */
    public static final int MAX_ATTEMPTS = 5;
    static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000L;

    // Texts the app compares literally.
    static final String USER_NOT_FOUND = "User not found";
    static final String LOCKED = "You have reached the maximum number of login attempts. Please Contact Us.";
    static final String NOT_VERIFIED = "Your account is not verified. Please Sign In using your email and password to complete the verification process.";
    static final String NO_DEVICE = "The device ID does not exist.";
    static final String CODE_LOCKED = "You have reached the maximum number of attempts. Please Contact Us.";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** One code the server would have mailed or texted. */
    public static final class Message {
        public final String to;
        public final String purpose;
        public final String code;

        Message(String to, String purpose, String code) {
            this.to = to;
            this.purpose = purpose;
            this.code = code;
        }

        @Override
        public String toString() {
            return "to=" + to + " purpose=" + purpose + " code=" + code;
        }
    }

    private static final class Code {
        final String value, to;
        final long issued = System.currentTimeMillis();
        int attempts;

        Code(String value, String to) {
            this.value = value;
            this.to = to;
        }
    }

    private static final class Device {
        String id, deviceId, os, name, type, appVersion, pushToken, lastUse;
    }

    private static final class AppData {
        String id, actionType, mediaId, seriesTitle, deviceId, createdAt, updatedAt;
    }

    private static final class User {
        String id, email, phone, password, firstName, lastName, birthday, countryCode, createdAt, updatedAt;
        long number;
        List<String> genres = new ArrayList<>();
        boolean eventNotification, emailVerified, phoneVerified, locked;
        int loginAttempts;
        String resetToken;
        final Map<String, Boolean> settings = new LinkedHashMap<>();
        /** Pending codes by purpose: email, phone, login, reset, delete. */
        final Map<String, Code> codes = new HashMap<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final List<AppData> appData = new ArrayList<>();
    }

    private static final class Session {
        final String token;
        final User user;
        String deviceId;
        /** The access token's time is up: calls get 403 until the token is refreshed. */
        boolean expired;

        Session(String token, User user, String deviceId) {
            this.token = token;
            this.user = user;
            this.deviceId = deviceId;
        }
    }

    /** A parsed request; path is relative to its host prefix, without a trailing slash. */
    private static final class Req {
        String method, path, base;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        List<String> auth = new ArrayList<>();

        String str(String... keys) {
            for (String key : keys) {
                JsonElement e = body.get(key);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
            }
            return null;
        }
    }

    private static final class Res {
        final int status;
        final String type, text;

        Res(int status, String type, String text) {
            this.status = status;
            this.type = type;
            this.text = text;
        }
    }

    private interface Route {
        Res run(Req r, Session s);
    }

    private final int requestedPort;
    private final Catalogue catalogue = new Catalogue();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, Route> authRoutes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private long userCount;
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Message> outbox = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> pixelHits = new CopyOnWriteArrayList<>();
    private final List<String> fileRequests = new CopyOnWriteArrayList<>();
    private final List<String> backendCalls = new CopyOnWriteArrayList<>();
    private final Map<String, String> remoteConfig = new LinkedHashMap<>(Map.of(
            "minimum_support_version", "{\"android\": \"7.4\"}", "skipOTPVerification", "false"));
    private HttpServer server;
    private ExecutorService executor;

    /** A server for the given port on 127.0.0.1; 0 picks a free port at start(). */
    public LocalServer(int port) {
        requestedPort = port;
        openRoutes.put("POST v1/user/check-user-exist", this::checkUserExist);
        openRoutes.put("POST v1/user/signup", this::signUp);
        openRoutes.put("POST v1/user/signin", this::signIn);
        openRoutes.put("POST v1/user/validate-otp", this::validateOtp);
        openRoutes.put("POST v1/user/verify-code", this::verifyCode);
        openRoutes.put("POST v1/user/resend-code", this::resendCode);
        openRoutes.put("GET v1/resend-email", this::resendEmail);
        openRoutes.put("POST v1/user/forgot-password", this::forgotPassword);
        openRoutes.put("POST v1/user/verify-forgot-password", this::verifyForgotPassword);
        openRoutes.put("POST v1/user/reset-password", this::resetPassword);
        openRoutes.put("GET v1/get-all-country-code-List",
                (r, s) -> ok(obj("status", true, "message", "Country codes", "data", catalogue.countries())));
        openRoutes.put("GET v1/get-all-genre",
                (r, s) -> ok(obj("status", true, "message", "Genres", "data", catalogue.genres())));
        openRoutes.put("GET v1/user/delete-account-reason", (r, s) -> ok(catalogue.deleteReasons()));
        openRoutes.put("POST v1/get-dominant-color", this::dominantColour);
        openRoutes.put("GET v1/get-configuration-data", (r, s) -> ok(obj("success", true, "message", "Configuration",
                "settings", obj("epgURL", "{base}" + EPG + "schedule.json", "hlsURL", "{base}" + LIVE + "live/index.m3u8"))));
        authRoutes.put("GET v1/user/details", (r, s) -> ok(userJson(s.user)));
        authRoutes.put("POST v1/refreshtoken-signin", this::refreshToken);
        authRoutes.put("POST v1/user/change-password", this::changePassword);
        authRoutes.put("POST v1/user/profile-update", this::profileUpdate);
        authRoutes.put("POST v1/change-Notification-preference", this::notificationPreference);
        authRoutes.put("POST v1/user/delete-code-verification", this::deleteCode);
        authRoutes.put("POST v1/user/delete-account", this::deleteAccount);
        authRoutes.put("POST v2/add-device-info", this::addDevice);
        authRoutes.put("GET v1/get-all-devices", this::allDevices);
        authRoutes.put("GET v1/logout", (r, s) -> logout(s.user, r.query.get("deviceId")));
        authRoutes.put("GET v1/logout-all", this::logoutAll);
        authRoutes.put("POST v2/delete-device", this::deleteDevice);
        authRoutes.put("POST v3/add-local-appdata", this::addAppData);
        authRoutes.put("POST v3/get-local-appdata", this::getAppData);
        authRoutes.put("PUT v3/delete-local-appdata", this::deleteAppData);
    }

    public static void main(String[] args) throws Exception {
        LocalServer server = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Local server on " + server.baseUrl() + " (backend " + server.baseUrl() + BACKEND
                + ", CDN " + CDN + ", images " + IMAGES + ", live " + LIVE + ", pixel " + PIXEL + ", guide " + EPG + ")");
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread t = new Thread(runnable, "local-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash; add a prefix such as BACKEND. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last code sent to this email address or phone number, or null. */
    public String lastCodeFor(String emailOrPhone) {
        String key = addressKey(emailOrPhone);
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (addressKey(outbox.get(i).to).equals(key)) return outbox.get(i).code;
        }
        return null;
    }

    /** Every code sent so far, oldest first. */
    public List<Message> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Ends the lifetime of a session's access token, as time would: its calls then get 403. */
    public synchronized void expireSession(String token) {
        Session session = sessions.get(token);
        if (session != null) session.expired = true;
    }

    /** The query parameters of each pixel hit, oldest first. */
    public synchronized void setRemoteConfig(String key, String value) {
        remoteConfig.put(key, value);
    }

    public List<Map<String, String>> pixelHits() {
        return new ArrayList<>(pixelHits);
    }

    /** The names of the files asked for under FILES, oldest first. */
    public List<String> fileRequests() {
        return new ArrayList<>(fileRequests);
    }

    /** Each backend call answered, oldest first, as its method, path and JSON body. */
    public List<String> backendCalls() {
        return new ArrayList<>(backendCalls);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(FILES)) {
            sendFile(ex, path.substring(FILES.length()));
            return;
        }
        try {
            Req r = parse(ex);
            if (path.startsWith(BACKEND)) {
                r.path = trim(path.substring(BACKEND.length()));
                synchronized (this) {
                    res = backend(r);
                }
                backendCalls.add(r.method + " " + r.path + " " + r.body);
            } else if (path.startsWith(CDN)) {
                r.path = trim(path.substring(CDN.length()));
                res = cdn(r);
            } else if (path.startsWith(IMAGES)) {
                String[] p = trim(path.substring(IMAGES.length())).split("/");
                JsonObject portrait = p.length == 4 && p[0].equals("v1") && p[1].equals("media") && p[3].equals("images.json")
                        ? catalogue.portrait(p[2]) : null;
                res = portrait != null ? ok(portrait) : notFound();
            } else if (path.equals(LIVE + "live/index.m3u8")) {
                res = new Res(200, Catalogue.HLS, catalogue.liveManifest(System.currentTimeMillis()));
            } else if (path.equals(EPG + "schedule.json")) {
                res = ok(catalogue.schedules(System.currentTimeMillis()));
            } else if (path.equals(REMOTE_CONFIG)) {
                synchronized (this) {
                    res = ok(GSON.toJsonTree(remoteConfig));
                }
            } else if (path.equals(PIXEL + "segments") && r.method.equals("GET")) {
                res = pixel(r);
            } else {
                res = notFound();
            }
            // The real hosts answer with absolute URLs on their own domains; here every "{base}"
            // placeholder in any response text is swapped for the scheme and Host header of the
            // request, so links in the configuration data and catalogue lead back to this same
            // server on whatever port it got.
            res = new Res(res.status, res.type, res.text.replace("{base}", r.base));
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            res = json(400, obj("status", false, "message", "Bad request: " + e.getMessage()));
        }
        System.out.println("[local-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        byte[] bytes = res.text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A data file of the SDK's file host, as bytes; 404 when there is none under that name. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        fileRequests.add(name);
        if (!name.contains("..")) {
            try (java.io.InputStream in = LocalServer.class.getResourceAsStream("files/" + name)) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        int status = bytes != null ? 200 : 404;
        System.out.println("[local-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        ex.sendResponseHeaders(status, bytes != null ? bytes.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                r.query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!body.isEmpty()) {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        }
        List<String> auth = ex.getRequestHeaders().get("Authorization");
        if (auth != null) {
            for (String value : auth) r.auth.add(value.replaceFirst("(?i)^Bearer\\s+", "").trim());
        }
        return r;
    }

    private static String trim(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** A JsonObject from key/value pairs; null values are left out of the output. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static Res ok(JsonElement body) {
        return json(200, body);
    }

    private static Res notFound() {
        return json(404, obj("status", false, "message", "Not found"));
    }

    // ---------------------------------------------------------------- hosts other than the backend

    private Res cdn(Req r) {
        String[] p = r.path.split("/");
        JsonObject body = null;
        if (r.path.equals("v1/refreshtoken-signin")) {
            synchronized (this) {
                return backend(r);
            }
        } else if (p.length == 3 && p[0].equals("apps") && p[1].equals("configs")) {
            body = catalogue.appConfig(p[2].replaceFirst("\\.json$", ""));
        } else if (p.length == 3 && p[0].equals("v2") && p[1].equals("playlists")) {
            body = catalogue.playlist(p[2], r.query.get("search"), r.query.get("media_filtering"));
        } else if (p.length == 3 && p[0].equals("v2") && p[1].equals("media")) {
            body = catalogue.mediaResponse(p[2]);
        } else if (p.length == 3 && p[0].equals("apps") && p[1].equals("watchlists")) {
            body = catalogue.watchlist(p[2], r.query.get("media_ids"));
        } else if (p.length == 4 && r.path.startsWith("v2/advertising/schedules/") && p[3].endsWith(".json")) {
            body = catalogue.adSchedule(p[3].substring(0, p[3].length() - 5));
        } else if (p.length == 2 && p[0].equals("manifests") && p[1].endsWith(".m3u8")) {
            String manifest = catalogue.vodManifest(p[1].substring(0, p[1].length() - 5));
            return manifest != null ? new Res(200, Catalogue.HLS, manifest) : notFound();
        }
        return body != null ? ok(body) : notFound();
    }

    private Res pixel(Req r) {
        if (r.query.get("segment_id") == null || r.query.get("hc") == null) {
            return json(400, obj("message", "segment_id and hc are required"));
        }
        Map<String, String> hit = new LinkedHashMap<>(r.query);
        pixelHits.add(hit);
        System.out.println("[local-server pixel] " + hit);
        return new Res(200, "image/gif", "");
    }

    // ---------------------------------------------------------------- backend

    private Res backend(Req r) {
        String key = r.method + " " + r.path;
        Route open = openRoutes.get(key);
        if (open != null) return open.run(r, null);
        Route route = authRoutes.get(key);
        if (route == null) return notFound();
        Session session = null;
        for (String token : r.auth) {
            if (sessions.containsKey(token)) session = sessions.get(token);
        }
        if (session == null) return json(401, obj("status", false, "message", "Unauthorized"));
        if (session.user.locked) return json(480, obj("status", false, "message", LOCKED));
        if (session.expired && !key.equals("POST v1/refreshtoken-signin")) {
            return json(403, obj("status", false, "message", "Your session token has expired."));
        }
        Device device = session.user.devices.get(session.deviceId);
        if (device != null) device.lastUse = now();
        return route.run(r, session);
    }

    private static String now() {
        return TIME.format(Instant.now());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Emails match in any case; phone numbers match on their digits alone. */
    private static String addressKey(String emailOrPhone) {
        if (emailOrPhone == null) return "";
        return emailOrPhone.contains("@") ? emailOrPhone.trim().toLowerCase(Locale.ROOT)
                : emailOrPhone.replaceAll("[^0-9]", "");
    }

    private User find(String emailOrPhone) {
        String key = addressKey(emailOrPhone);
        if (key.isEmpty()) return null;
        for (User u : users) {
            if (key.equals(addressKey(u.email)) || (u.phone != null && key.equals(addressKey(u.phone)))) return u;
        }
        return null;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private String newSession(User u, String deviceId) {
        String token = token(64);
        sessions.put(token, new Session(token, u, deviceId));
        return token;
    }

    private void endSessions(User u, String deviceId) {
        sessions.values().removeIf(s -> s.user == u && (deviceId == null || deviceId.equals(s.deviceId)));
    }

    /** Makes a code, keeps it with the user and writes it to the outbox. */
    private void send(User u, String purpose, String to) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        u.codes.put(purpose, new Code(code, to));
        Message m = new Message(to, purpose, code);
        outbox.add(m);
        System.out.println("[local-server outbox] " + m);
    }

    private void sendVerificationCodes(User u) {
        if (!u.emailVerified) send(u, "email", u.email);
        if (!u.phoneVerified) send(u, "phone", u.phone);
    }

    /** Null when the code matches (it is then used up), else EXPIRED, WRONG or MAX_ATTEMPTS. */
    private static String useCode(User u, String purpose, String given) {
        Code c = u.codes.get(purpose);
        if (c == null || System.currentTimeMillis() - c.issued > CODE_LIFETIME_MILLIS) return "EXPIRED";
        if (c.attempts >= MAX_ATTEMPTS) return "MAX_ATTEMPTS";
        if (!c.value.equals(given)) return ++c.attempts >= MAX_ATTEMPTS ? "MAX_ATTEMPTS" : "WRONG";
        u.codes.remove(purpose);
        return null;
    }

    private static String codeError(String result) {
        switch (result) {
            case "EXPIRED": return "This code has expired. Please request a new one.";
            case "WRONG": return "The code you entered is incorrect. Please try again.";
            default: return result;
        }
    }

    /** A wrong password or sign-in code; the account locks at MAX_ATTEMPTS. */
    private static Res failedLogin(User u, String message) {
        if (++u.loginAttempts >= MAX_ATTEMPTS) u.locked = true;
        return u.locked ? failure("ERR_003", LOCKED) : failure("ERR_002", message);
    }

    private static Res failure(String errorCode, String message) {
        return ok(obj("status", false, "errorCode", errorCode, "message", message));
    }

    /** The error body the app reads as SignUpErrorModel. */
    private static Res errorModel(int status, String message) {
        return json(status, obj("message", message, "code", status, "error", obj("message", message, "code", status)));
    }

    private JsonObject signedIn(User u, String message) {
        u.loginAttempts = 0;
        u.codes.remove("login");
        return obj("status", true, "message", message, "data", obj("user", userJson(u), "token", newSession(u, null)));
    }

    private static JsonObject userJson(User u) {
        return obj("_id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
                "phoneNumber", u.phone, "countryCode", u.countryCode, "birthday", u.birthday, "genre", u.genres,
                "eventNotification", u.eventNotification, "is_email_verified", u.emailVerified,
                "is_phone_number_verified", u.phoneVerified, "settings", u.settings, "active", true,
                "isNeedToChangePassword", false, "loginAttempts", u.loginAttempts, "signin_attempts", u.loginAttempts,
                "createdAt", u.createdAt, "updatedAt", u.updatedAt, "__v", 0);
    }

    // accounts

    private Res checkUserExist(Req r, Session s) {
        String email = r.str("email"), phone = r.str("phoneNumber", "phone_number");
        if (!blank(email) && find(email) != null) {
            return ok(obj("status", true, "field", "email", "message", "An account with this email already exists."));
        }
        if (!blank(phone) && find(phone) != null) {
            return ok(obj("status", true, "field", "phone_number", "message", "An account with this phone number already exists."));
        }
        return ok(obj("status", false, "message", "No account uses these details."));
    }

    private Res signUp(Req r, Session s) {
        String email = r.str("email"), password = r.str("password"), phone = r.str("phoneNumber", "phone_number");
        if (blank(email) || !email.contains("@") || blank(password)) {
            return errorModel(400, "An email address and a password are required.");
        }
        if (find(email) != null) return errorModel(400, "An account with this email already exists.");
        if (!blank(phone) && find(phone) != null) return errorModel(400, "An account with this phone number already exists.");
        User u = new User();
        u.number = ++userCount;
        u.id = token(12);
        u.email = email.trim();
        u.phone = blank(phone) ? null : phone.trim();
        u.phoneVerified = u.phone == null; // nothing to verify without a number
        u.password = password;
        u.firstName = r.str("firstName");
        u.lastName = r.str("lastName");
        u.birthday = r.str("birthday");
        u.countryCode = r.str("countryCode", "country");
        if (r.body.has("genres") && r.body.get("genres").isJsonArray()) {
            r.body.getAsJsonArray("genres").forEach(g -> u.genres.add(g.getAsString()));
        }
        u.eventNotification = r.body.has("eventNotification") && r.body.get("eventNotification").getAsBoolean();
        boolean mail = !r.body.has("is_subscribed_to_email") || r.body.get("is_subscribed_to_email").getAsBoolean();
        u.settings.put("appNotifications", true);
        u.settings.put("emailNotifications", mail);
        u.settings.put("downloadOverWifi", true);
        u.settings.put("autoPlayNext", true);
        u.createdAt = u.updatedAt = now();
        users.add(u);
        sendVerificationCodes(u);
        String message = "Your account has been created.";
        return ok(obj("status", true, "message", message, "result", signedIn(u, message)));
    }

    private Res signIn(Req r, Session s) {
        String username = r.str("username");
        User u = find(username);
        if (u == null) return failure("ERR_001", USER_NOT_FOUND);
        if (u.locked) return failure("ERR_003", LOCKED);
        boolean verified = u.emailVerified && u.phoneVerified;
        if ("access_code".equals(r.str("grantType", "grant_type")) || r.str("method") != null) {
            if (!verified) return ok(obj("status", false, "message", NOT_VERIFIED));
            send(u, "login", username.trim());
            return ok(obj("status", true, "message", "We sent a sign-in code to " + username.trim() + "."));
        }
        if (!u.password.equals(r.str("password"))) {
            return failedLogin(u, "That password is incorrect. Please try again or reset your password.");
        }
        JsonObject result = signedIn(u, "Signed in.");
        if (verified) return ok(result);
        // Signed in, but the account still waits for its codes: 202 with the session under error.result.
        JsonObject data = result.getAsJsonObject("data");
        return json(202, obj("status", true, "message", "Please verify your account.",
                "error", obj("message", "Please verify your account.", "code", 202, "result", data)));
    }

    private Res validateOtp(Req r, Session s) {
        User u = find(r.str("userName", "username"));
        if (u == null) return failure("ERR_001", USER_NOT_FOUND);
        if (u.locked) return failure("ERR_003", LOCKED);
        String result = useCode(u, "login", r.str("accessCode"));
        if (result == null) return ok(signedIn(u, "Signed in."));
        if (result.equals("EXPIRED")) return failure("ERR_004", codeError(result));
        return failedLogin(u, codeError("WRONG"));
    }

    private Res verifyCode(Req r, Session s) {
        User u = find(r.str("email"));
        if (u == null) u = find(r.str("phoneNumber"));
        if (u == null) return ok(obj("status", false, "message", USER_NOT_FOUND, "errors", obj("email", USER_NOT_FOUND)));
        JsonObject errors = new JsonObject();
        if (!u.emailVerified) {
            String result = useCode(u, "email", r.str("emailCode"));
            if (result == null) u.emailVerified = true;
            else errors.addProperty("email", codeError(result));
        }
        if (!u.phoneVerified) {
            String result = useCode(u, "phone", r.str("phoneCode"));
            if (result == null) u.phoneVerified = true;
            else errors.addProperty("phone", codeError(result));
        }
        u.updatedAt = now();
        boolean verified = errors.size() == 0;
        return ok(obj("status", verified, "message", verified ? "Your account is verified." : "Verification failed.",
                "errors", verified ? null : errors));
    }

    private Res resendCode(Req r, Session s) {
        String email = r.str("email"), phone = r.str("phoneNumber", "mobile");
        User u = find(email);
        if (u == null) u = find(phone);
        if (u == null) return errorModel(404, USER_NOT_FOUND);
        Code login = u.codes.get("login");
        if (login != null) {
            send(u, "login", login.to);
        } else if (u.emailVerified && u.phoneVerified) {
            return ok(obj("status", true, "message", "Your account is already verified."));
        } else {
            sendVerificationCodes(u);
        }
        return ok(obj("status", true, "message", "We sent you a new code."));
    }

    private Res resendEmail(Req r, Session s) {
        User u = find(r.query.get("email"));
        if (u == null) return ok(obj("status", false, "message", USER_NOT_FOUND, "errorType", "ERR_001"));
        if (u.emailVerified) return ok(obj("status", false, "message", "Your email is already verified.", "errorType", ""));
        send(u, "email", u.email);
        return ok(obj("status", true, "message", "We sent a new verification email.", "errorType", ""));
    }

    private Res forgotPassword(Req r, Session s) {
        String to = !blank(r.str("email")) ? r.str("email") : r.str("phoneNumber");
        User u = find(to);
        if (u == null) {
            return ok(obj("status", false, "code", 404, "errorCode", "ERR_001",
                    "message", "We can't find an account with those details. Sign Up to create one."));
        }
        u.resetToken = null;
        send(u, "reset", to.trim());
        return ok(obj("status", true, "code", 200, "message", "We sent a code to " + to.trim() + "."));
    }

    private Res verifyForgotPassword(Req r, Session s) {
        User u = find(!blank(r.str("email")) ? r.str("email") : r.str("phoneNumber"));
        if (u == null) return ok(obj("status", false, "errorCode", "ERR_001", "error", USER_NOT_FOUND, "message", USER_NOT_FOUND));
        String result = useCode(u, "reset", r.str("oneTimePassword", "verificationCode", "code"));
        if (result == null) {
            u.resetToken = token(32);
            return ok(obj("status", true, "message", "Code verified.", "token", u.resetToken));
        }
        if (result.equals("MAX_ATTEMPTS")) {
            return ok(obj("status", false, "errorCode", "ERR_003", "error", CODE_LOCKED, "message", CODE_LOCKED));
        }
        return ok(obj("status", false, "errorCode", "ERR_002", "error", codeError(result), "message", codeError(result)));
    }

    private Res resetPassword(Req r, Session s) {
        User u = find(!blank(r.str("email")) ? r.str("email") : r.str("phoneNumber"));
        String token = r.str("token", "forgetPasswordToken"), password = r.str("newPassword", "password");
        if (u == null || u.resetToken == null || !u.resetToken.equals(token)) {
            return ok(obj("status", false, "message", "This reset request is no longer valid. Please ask for a new code."));
        }
        if (blank(password)) return ok(obj("status", false, "message", "Please enter a new password."));
        u.password = password;
        u.resetToken = null;
        u.loginAttempts = 0;
        u.locked = false;
        u.updatedAt = now();
        endSessions(u, null);
        return ok(obj("status", true, "message", "Your password has been reset."));
    }

    private Res refreshToken(Req r, Session s) {
        sessions.remove(s.token);
        String token = newSession(s.user, s.deviceId);
        return ok(obj("status", true, "message", "Token refreshed.", "data", obj("user", userJson(s.user), "token", token)));
    }

    private Res changePassword(Req r, Session s) {
        String newPassword = r.str("newPassword");
        if (!s.user.password.equals(r.str("oldPassword"))) return json(400, obj("status", false, "message", "Your current password is incorrect."));
        if (blank(newPassword)) return json(400, obj("status", false, "message", "Please enter a new password."));
        if (!newPassword.equals(r.str("confirmNewPassword"))) return json(400, obj("status", false, "message", "Those passwords don't match."));
        s.user.password = newPassword;
        s.user.updatedAt = now();
        return ok(obj("status", true, "message", "Your password has been changed."));
    }

    private Res profileUpdate(Req r, Session s) {
        User u = s.user;
        String first = r.str("firstName"), last = r.str("lastName");
        if (blank(first) && blank(last)) return json(400, obj("status", false, "message", "Please enter your name."));
        if (!blank(first)) u.firstName = first.trim();
        if (!blank(last)) u.lastName = last.trim();
        u.updatedAt = now();
        long seconds = Instant.now().getEpochSecond();
        JsonObject user = obj("id", u.number, "uuid", u.id, "email", u.email, "username", u.email,
                "full_name", (u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName),
                "roles", List.of("user"), "completed", true, "created_at", seconds, "updated_at", seconds);
        return ok(obj("status", true, "message", "Your name has been updated.", "result", obj("user", user)));
    }

    private Res notificationPreference(Req r, Session s) {
        JsonElement settings = r.body.get("settings");
        if (settings == null || !settings.isJsonObject()) return json(400, obj("status", false, "message", "settings are required."));
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) {
                s.user.settings.put(e.getKey(), e.getValue().getAsBoolean());
            }
        }
        s.user.updatedAt = now();
        JsonObject result = userJson(s.user);
        result.addProperty("isEmailVerified", s.user.emailVerified);
        return ok(obj("status", true, "message", "Your preferences have been saved.", "result", result));
    }

    private Res deleteCode(Req r, Session s) {
        send(s.user, "delete", s.user.email);
        return ok(obj("status", true, "message", "We sent a code to " + s.user.email + "."));
    }

    /** With an otp in the body the emailed delete code must match; without a body the account goes at once. */
    private Res deleteAccount(Req r, Session s) {
        User u = s.user;
        String otp = r.str("otp", "code");
        if (otp != null) {
            String result = useCode(u, "delete", otp);
            if ("MAX_ATTEMPTS".equals(result)) {
                return json(406, obj("status", false, "message", CODE_LOCKED, "errorCode", "ERR_003", "error", CODE_LOCKED));
            }
            if (result != null) {
                return json(400, obj("status", false, "message", codeError(result), "errorCode", "ERR_002", "error", codeError(result)));
            }
        }
        System.out.println("[local-server] account " + u.email + " deleted, reason: " + r.str("reason"));
        users.remove(u);
        endSessions(u, null);
        return ok(obj("status", true, "message", "Your account has been deleted."));
    }

    // devices

    private Res addDevice(Req r, Session s) {
        String deviceId = r.str("deviceId");
        if (blank(deviceId)) return json(400, obj("status", false, "message", "deviceId is required."));
        for (User other : users) {
            if (other != s.user && other.devices.remove(deviceId) != null) endSessions(other, deviceId);
        }
        Device d = s.user.devices.computeIfAbsent(deviceId, k -> new Device());
        if (d.id == null) d.id = token(12);
        d.deviceId = deviceId;
        d.type = r.str("deviceType");
        d.name = r.str("deviceModelName");
        d.os = r.str("deviceOs");
        d.appVersion = r.str("deviceAppVersion");
        d.pushToken = r.str("deviceToken");
        d.lastUse = now();
        s.deviceId = deviceId;
        return ok(obj("status", true, "message", "Device saved."));
    }

    private Res allDevices(Req r, Session s) {
        JsonArray list = new JsonArray();
        for (Device d : s.user.devices.values()) {
            list.add(obj("_id", d.id, "os", d.os, "deviceId", d.deviceId, "deviceName", d.name,
                    "deviceType", d.type, "lastUse", d.lastUse));
        }
        return ok(obj("status", true, "message", "Devices", "result", list));
    }

    private Res logout(User u, String deviceId) {
        if (blank(deviceId) || u.devices.remove(deviceId) == null) {
            return json(400, obj("status", false, "message", NO_DEVICE, "errorType", "DEVICE_NOT_FOUND"));
        }
        endSessions(u, deviceId);
        return ok(obj("status", true, "message", "Signed out of the device.", "errorType", ""));
    }

    private Res logoutAll(Req r, Session s) {
        s.user.devices.clear();
        endSessions(s.user, null);
        return ok(obj("status", true, "message", "Signed out of all devices.", "errorType", ""));
    }

    private Res deleteDevice(Req r, Session s) {
        Res res = logout(s.user, r.str("deviceId"));
        return res.status != 200 ? json(400, obj("status", false, "message", NO_DEVICE))
                : ok(obj("status", true, "message", "Device removed."));
    }

    // my list and other local app data, kept per user

    private Res addAppData(Req r, Session s) {
        User u = s.user;
        String deviceId = r.str("deviceId"), mediaId = r.str("mediaId");
        if (blank(deviceId) || !u.devices.containsKey(deviceId)) return json(400, obj("message", NO_DEVICE));
        if (blank(mediaId) || !catalogue.hasMedia(mediaId)) return json(404, obj("status", false, "message", "The media ID does not exist."));
        String actionType = blank(r.str("actionType")) ? "mylist" : r.str("actionType");
        String title = blank(r.str("seriesTitle")) ? catalogue.seriesTitleOf(mediaId) : r.str("seriesTitle");
        AppData entry = null;
        for (AppData a : u.appData) {
            if (a.actionType.equals(actionType) && a.seriesTitle.equalsIgnoreCase(title)) entry = a;
        }
        if (r.body.has("isDeleted") && r.body.get("isDeleted").getAsBoolean()) {
            if (entry != null) u.appData.remove(entry);
            return ok(obj("status", true, "message", "Removed from your list."));
        }
        if (entry == null) {
            entry = new AppData();
            entry.id = token(12);
            entry.actionType = actionType;
            entry.createdAt = now();
            u.appData.add(entry);
        }
        entry.mediaId = mediaId;
        entry.seriesTitle = title;
        entry.deviceId = deviceId;
        entry.updatedAt = now();
        return ok(obj("status", true, "message", "Added to your list.", "result", obj("userId", u.id, "mediaId", mediaId,
                "playlist", catalogue.item(mediaId, null), "_id", entry.id, "createdAt", entry.createdAt,
                "updatedAt", entry.updatedAt, "__v", 0)));
    }

    private Res getAppData(Req r, Session s) {
        String actionType = blank(r.str("actionType")) ? "mylist" : r.str("actionType");
        List<String> titles = new ArrayList<>();
        for (AppData a : s.user.appData) {
            if (a.actionType.equals(actionType)) titles.add(a.seriesTitle);
        }
        return ok(obj("status", true, "message", "Your list", "result", titles));
    }

    private Res deleteAppData(Req r, Session s) {
        User u = s.user;
        String deviceId = r.str("deviceId");
        if (blank(deviceId) || !u.devices.containsKey(deviceId)) return json(400, obj("message", NO_DEVICE));
        String actionType = blank(r.str("actionType")) ? "mylist" : r.str("actionType");
        List<String> titles = new ArrayList<>();
        if (r.body.has("seriesTitle") && r.body.get("seriesTitle").isJsonArray()) {
            r.body.getAsJsonArray("seriesTitle").forEach(t -> titles.add(t.getAsString().toLowerCase(Locale.ROOT)));
        }
        int before = u.appData.size();
        u.appData.removeIf(a -> a.actionType.equals(actionType) && titles.contains(a.seriesTitle.toLowerCase(Locale.ROOT)));
        return ok(obj("status", true, "message", (before - u.appData.size()) + " item(s) removed."));
    }

    // reference data

    /** The colour of an image URL, computed from its CRC-32: three mid-range RGB channels. */
    private Res dominantColour(Req r, Session s) {
        List<String> urls = new ArrayList<>();
        JsonElement e = r.body.get("imageUrl");
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(u -> urls.add(u.getAsString()));
        else if (e != null && e.isJsonPrimitive()) urls.add(e.getAsString());
        if (urls.isEmpty()) return json(400, obj("status", false, "message", "imageUrl is required."));
        JsonArray results = new JsonArray();
        for (String url : urls) {
            CRC32 crc = new CRC32();
            crc.update(url.getBytes(StandardCharsets.UTF_8));
            long v = crc.getValue();
            int red = 40 + (int) (v & 0xFF) * 150 / 255;
            int green = 40 + (int) ((v >> 8) & 0xFF) * 150 / 255;
            int blue = 40 + (int) ((v >> 16) & 0xFF) * 150 / 255;
            results.add(obj("imageUrl", url, "dominantColor", String.format("#%02X%02X%02X", red, green, blue)));
        }
        return ok(obj("status", true, "message", "Dominant colours", "results", results));
    }
}
