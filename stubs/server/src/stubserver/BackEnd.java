/*
 * A stand-in for the app's REST back end (the POST endpoints of rest/ApiInterface under
 * authentication/, event/ and page/), for this machine's tests and start command. It keeps users,
 * events and their relations in memory (Store) and computes every answer from what was sent
 * before. It serves uploaded pictures back at <baseUrl>uploads/original/<file> and
 * <baseUrl>uploads/thumb/<file>. JDK HttpServer and Gson only.
 */
package stubserver;

import com.dradetro.planit.rest.ApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTTP, routing, request parsing and the start/stop/seed API of the stand-in. */
public final class BackEnd {

    /** The port of the app's ApiClient.BASE_URL. */
    public static final int DEFAULT_PORT = URI.create(ApiClient.BASE_URL).getPort();

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService pool;
    private Store store;

    private BackEnd(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
        this.store = new Store(baseUrl());
    }

    /** Starts listening on the loopback address; port 0 takes any free port. */
    public static BackEnd start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8);
            BackEnd backEnd = new BackEnd(server, pool);
            server.createContext("/", backEnd::handle);
            server.setExecutor(pool);
            server.start();
            return backEnd;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Port from args[0], else DEFAULT_PORT; runs until the process is stopped. */
    public static void main(String[] args) {
        BackEnd backEnd = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Back-end stand-in listening on " + backEnd.baseUrl());
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        String host = a.getAddress().getHostAddress();
        return "http://" + (a.getAddress() instanceof Inet6Address ? "[" + host + "]" : host) + ":" + a.getPort() + "/";
    }

    /** Forgets all users, events, relations and pictures. */
    public synchronized void reset() {
        store = new Store(baseUrl());
    }

    /** Signs a user up as authentication/signup does; answers the new user's id. */
    public synchronized int addUser(String fullName, String email, String passwordAsSent) {
        Map<String, String> p = new HashMap<>(Map.of("full_name", fullName, "email", email, "password", passwordAsSent));
        return id(store.signup(p, Map.of()), "user_id");
    }

    /** Creates an event as event/createEvent does, from fields keyed like its form parts. */
    public synchronized int addEvent(int ownerId, Map<String, String> fields) {
        Map<String, String> p = new HashMap<>(fields);
        p.put("user_id", "" + ownerId);
        return id(store.createEvent(p, Map.of()), "id");
    }

    private static int id(JsonObject answer, String key) {
        if (!answer.get("success").getAsString().equals("yes")) {
            throw new IllegalArgumentException(answer.get("message").getAsString());
        }
        return answer.getAsJsonObject("data").get(key).getAsInt();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            String[] upload = path.split("/");
            if (ex.getRequestMethod().equals("GET") && upload.length == 3 && upload[0].equals("uploads")
                    && (upload[1].equals("original") || upload[1].equals("thumb"))) {
                Store.Upload file;
                synchronized (this) {
                    file = store.upload(upload[2]);
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type(), file.data());
                }
                return;
            }
            JsonObject answer = null;
            // Only POST requests reach the endpoints, and every answer comes from the in-memory
            // Store under this object's lock, so requests are answered one at a time. Nothing is
            // written to disk, so stop() or reset() loses every user, event and picture.
            if (ex.getRequestMethod().equals("POST")) {
                Map<String, String> p = new HashMap<>();
                Map<String, Store.Upload> files = new HashMap<>();
                parse(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(), p, files);
                synchronized (this) {
                    answer = route(store, path, p, files);
                }
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject route(Store s, String path, Map<String, String> p, Map<String, Store.Upload> f) {
        switch (path) {
            case "authentication/login": return s.login(p);
            case "authentication/signup": return s.signup(p, f);
            case "authentication/changePassword": return s.changePassword(p);
            case "authentication/forgotPassword": return s.forgotPassword(p);
            case "authentication/logout": return s.logout(p);
            case "authentication/updateProfile": return s.updateProfile(p, f);
            case "authentication/get_user_detail": return s.userDetail(p);
            case "authentication/getAlluserListing": return s.allUsers(p);
            case "authentication/user_follow": return s.follow(p);
            case "authentication/unfollow_user": return s.unfollow(p);
            case "authentication/following_list": return s.followList(p);
            case "authentication/block_user": return s.blockUser(p);
            case "authentication/getblockuserListing": return s.blockedUsers(p);
            case "authentication/user_abuse": return s.reportUser(p);
            case "authentication/friend_request_send": return s.sendRequest(p);
            case "authentication/friend_request_response": return s.answerRequest(p);
            case "authentication/getrequestListing": return s.requestList(p);
            case "authentication/friend_listing": return s.friendList(p);
            case "authentication/unfriend": return s.unfriend(p);
            case "authentication/invited_request_response": return s.answerInvite(p);
            case "page/terms": return s.terms(p);
            case "event/createEvent": return s.createEvent(p, f);
            case "event/updateEvent": return s.updateEvent(p, f);
            case "event/get_event_detail": return s.eventDetail(p);
            case "event/deleteEvent": return s.deleteEvent(p);
            case "event/deletemultiEvent": return s.deleteEvents(p);
            case "event/geteventListing": return s.eventList(p);
            case "event/getFriendEventListing": return s.friendEvents(p);
            case "event/favorite": return s.favourite(p);
            case "event/getfavouriteEventListing": return s.favouriteList(p);
            case "event/event_joining": return s.join(p);
            case "event/join_user_listing": return s.joinList(p);
            case "event/promocodeExists": return s.promoCode(p);
            case "event/invite_user": return s.invite(p);
            case "event/getpendingEventListing": return s.pendingList(p);
            case "event/block_event": return s.blockEvent(p);
            case "event/getblockEventListing": return s.blockedEvents(p);
            case "event/event_abuse": return s.reportEvent(p);
            case "event/gettagListing": return s.tagList(p);
            default: return null;
        }
    }

    /** A JSON object body, or multipart/form-data: text parts into p, file parts into files. */
    private static void parse(String type, byte[] body, Map<String, String> p, Map<String, Store.Upload> files) {
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.isBlank()) return;
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            return;
        }
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) return;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') return;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (headersEnd < 0 || next < 0) return;
            String disposition = "", contentType = "application/octet-stream";
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Content-Disposition")) disposition = value;
                if (name.equalsIgnoreCase("Content-Type")) contentType = value;
            }
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            Matcher name = NAME.matcher(disposition), filename = FILENAME.matcher(disposition);
            if (name.find()) {
                if (filename.find()) {
                    files.put(name.group(1), new Store.Upload(filename.group(1), contentType, content));
                } else {
                    p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
