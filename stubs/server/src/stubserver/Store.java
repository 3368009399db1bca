/*
 * Holds users, events, friend requests, invitations and uploaded pictures in memory, and turns
 * each request's key/value map into a JSON answer with "success" set to "yes" or "no", a message
 * and, where there is one, "data". BackEnd routes each endpoint path to one method here, under its
 * own lock. The methods share the maps and the id counters, so ids only grow until reset() builds
 * a new Store. Listings go through page(), which answers ten items a page, or "no" with an empty
 * data array when nothing matches. Pictures are stored by file name, and url() turns each name
 * into an address under base.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The stand-in's data (users, events, their relations and uploaded pictures) and the rule of
 * every endpoint. Each endpoint method takes the request's key/value map and answers the JSON
 * the app's Model classes read. Not thread-safe: BackEnd calls it under one lock.
 */
final class Store {

    /** A file part as sent: its file name, content type and bytes. */
    record Upload(String name, String type, byte[] data) {}

    static final class User {
        int id, gender = 3;
        String full_name = "", email = "", password = "", phone_number = "", about = "", device_token = "", picture = "";
        final Set<Integer> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), reported = new HashSet<>();
    }

    static final class Event {
        int id, owner, type;
        String key, name, description, city, state, price, promo = "", image = "";
        double latitude, longitude;
        LocalDate startDate, endDate;
        LocalTime startTime, endTime;
        List<String> tags = new ArrayList<>();
        final Set<Integer> favourites = new LinkedHashSet<>(), blockedBy = new HashSet<>(), reportedBy = new HashSet<>(),
                joined = new LinkedHashSet<>();
        /** Invitee id → true once the invitee accepted. */
        final Map<Integer, Boolean> invited = new LinkedHashMap<>();
    }

    static final class Request {
        int from, to;
        boolean accepted;
    }

    private static final int PAGE = 10;
    private static final DateTimeFormatter DATE = format("dd MMM uuuu"), TIME = format("hh:mm a");
    private static final String TERMS = "<h3>Terms of Use</h3><p>By using this app you agree to post only events and"
            + " pictures you have the right to share, to respect other users, and to let us remove content that is"
            + " reported as abusive.</p><p>We keep your profile and events only to run the service.</p>";

    private final String base;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Event> events = new LinkedHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Integer> tagIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUser, lastEvent, lastUpload;

    Store(String base) {
        this.base = base;
    }

    Upload upload(String file) {
        return uploads.get(file);
    }

    // ---------------------------------------------------------------- accounts

    JsonObject signup(Map<String, String> p, Map<String, Upload> f) {
        String email = str(p, "email").trim();
        if (email.isEmpty()) return no("Please enter your email address");
        if (byEmail(email) != null) return no("This email address is already registered");
        User u = new User();
        u.id = ++lastUser;
        u.email = email;
        u.password = str(p, "password");
        profile(u, p);
        u.picture = picture("", f.get("profile_picture"), p);
        users.put(u.id, u);
        return yes("Sign up successfully", account(u));
    }

    JsonObject login(Map<String, String> p) {
        User u = byEmail(str(p, "email").trim());
        if (u == null || !u.password.equals(str(p, "password"))) return no("Invalid email or password");
        u.device_token = str(p, "device_token");
        return yes("Login successfully", account(u));
    }

    JsonObject logout(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) return no("User not found");
        u.device_token = "";
        return yes("Logout successfully", null);
    }

    JsonObject forgotPassword(Map<String, String> p) {
        if (byEmail(str(p, "email").trim()) == null) return no("This email address is not registered");
        // This only checks that the email is registered: the answer says a link was sent, but no
        // mail leaves this stub and the stored password stays as it was.
        return yes("A password reset link has been sent to your email address", null);
    }

    JsonObject changePassword(Map<String, String> p) {
        User u = user(p, "user_id");
        if (u == null) return no("User not found");
        if (!u.password.equals(str(p, "password"))) return no("Your current password is incorrect");
        u.password = str(p, "new_password");
        return yes("Password changed successfully", null);
    }

    /** The "password" part is not stored: passwords change through changePassword only. */
    JsonObject updateProfile(Map<String, String> p, Map<String, Upload> f) {
        User u = user(p, "user_id");
        if (u == null) return no("User not found");
        String email = str(p, "email").trim();
        User other = byEmail(email);
        if (email.isEmpty()) return no("Please enter your email address");
        if (other != null && other != u) return no("This email address is already registered");
        u.email = email;
        profile(u, p);
        u.picture = picture(u.picture, f.get("profile_picture"), p);
        return yes("Profile updated successfully", detail(u, u.id));
    }

    JsonObject terms(Map<String, String> p) {
        return yes("Success", obj("content", TERMS));
    }

    // ---------------------------------------------------------------- people

    JsonObject userDetail(Map<String, String> p) {
        User u = user(p, "user_id");
        return u == null ? no("User not found") : yes("Success", detail(u, num(p, "my_id")));
    }

    JsonObject allUsers(Map<String, String> p) {
        int me = num(p, "user_id");
        return page(users.values().stream().filter(u -> u.id != me).map(u -> userItem(u, me)), p, "No users found");
    }

    JsonObject follow(Map<String, String> p) {
        User me = user(p, "user_id"), u = user(p, "following_id");
        if (me == null || u == null || me == u) return no("User not found");
        if (me.blocks.contains(u.id)) return no("You can not follow this user, because you blocked them");
        if (u.blocks.contains(me.id)) return no("You can not follow this user, because they blocked you");
        boolean now = toggle(me.follows, u.id);
        return yes(now ? "You are now following " + u.full_name : "You unfollowed " + u.full_name,
                obj("is_follow", flag(now)));
    }

    JsonObject unfollow(Map<String, String> p) {
        User me = user(p, "user_id"), u = user(p, "following_id");
        if (me == null || u == null || !me.follows.remove(u.id)) return no("You are not following this user");
        return yes("You unfollowed " + u.full_name, obj("is_follow", "0"));
    }

    /** type "1": whom user_id follows; otherwise user_id's followers. follow_status is my_id's. */
    JsonObject followList(Map<String, String> p) {
        int id = num(p, "user_id"), me = num(p, "my_id");
        User u = users.get(id);
        boolean following = str(p, "type").equals("1");
        Stream<User> list = u == null ? Stream.empty()
                : following ? u.follows.stream().map(users::get) : users.values().stream().filter(x -> x.follows.contains(id));
        List<JsonObject> data = list.map(x -> userItem(x, me)).collect(Collectors.toList());
        JsonObject r = data.isEmpty() ? no(following ? "Not following anyone yet" : "No followers yet") : yes("Success", null);
        r.add("data", json(data));
        return r;
    }

    JsonObject blockUser(Map<String, String> p) {
        User me = user(p, "user_id"), u = user(p, "block_id");
        if (me == null || u == null || me == u) return no("User not found");
        boolean now = toggle(me.blocks, u.id);
        return yes(now ? "User blocked" : "User unblocked", obj("is_blocked", flag(now)));
    }

    JsonObject blockedUsers(Map<String, String> p) {
        User me = user(p, "user_id");
        return page(me == null ? Stream.empty() : me.blocks.stream().map(id -> userItem(users.get(id), me.id)), p,
                "No blocked users");
    }

    JsonObject reportUser(Map<String, String> p) {
        User me = user(p, "user_id"), u = user(p, "abuse_id");
        if (me == null || u == null) return no("User not found");
        if (me == u) return no("You can not report yourself");
        if (!me.reported.add(u.id)) return no("You have already reported this user");
        return yes("User reported successfully", null);
    }

    JsonObject sendRequest(Map<String, String> p) {
        User me = user(p, "user_id"), u = user(p, "friend_id");
        if (me == null || u == null || me == u) return no("User not found");
        if (me.blocks.contains(u.id) || u.blocks.contains(me.id)) return no("You can not send a friend request to this user");
        Request r = request(me.id, u.id);
        if (r != null) return no(r.accepted ? "You are already friends" : "A friend request is already pending");
        r = new Request();
        r.from = me.id;
        r.to = u.id;
        requests.add(r);
        return yes("Friend request sent", null);
    }

    /** user_id answers the pending request friend_id sent: status "2" accepts, "3" declines. */
    JsonObject answerRequest(Map<String, String> p) {
        int me = num(p, "user_id");
        Request r = request(me, num(p, "friend_id"));
        if (r == null || r.accepted || r.to != me) return no("Friend request not found");
        switch (str(p, "status")) {
            case "2":
                r.accepted = true;
                return yes("Friend request accepted", null);
            case "3":
                requests.remove(r);
                return yes("Friend request declined", null);
            default:
                return no("Unknown status");
        }
    }

    /** Ends a friendship, or withdraws a pending request either way. */
    JsonObject unfriend(Map<String, String> p) {
        Request r = request(num(p, "user_id"), num(p, "friend_id"));
        if (r == null) return no("You are not friends with this user");
        requests.remove(r);
        return yes(r.accepted ? "Unfriended successfully" : "Friend request cancelled", null);
    }

    JsonObject requestList(Map<String, String> p) {
        int me = num(p, "user_id");
        return page(requests.stream().filter(r -> !r.accepted && r.to == me).map(r -> userItem(users.get(r.from), me)), p,
                "No friend requests");
    }

    JsonObject friendList(Map<String, String> p) {
        int me = num(p, "user_id");
        return page(friends(me).stream().map(id -> userItem(users.get(id), me)), p, "No friends yet");
    }

    // ---------------------------------------------------------------- events

    JsonObject createEvent(Map<String, String> p, Map<String, Upload> f) {
        Event e = new Event();
        String error = save(e, p, f);
        if (error != null) return no(error);
        e.id = ++lastEvent;
        e.owner = num(p, "user_id");
        do e.key = "ev" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
        while (events.values().stream().anyMatch(x -> x.key.equals(e.key)));
        events.put(e.id, e);
        return yes("Event created successfully", obj("id", e.id, "event_key", e.key));
    }

    JsonObject updateEvent(Map<String, String> p, Map<String, Upload> f) {
        Event e = event(p);
        if (e == null) return no("Event not found");
        if (e.owner != num(p, "user_id")) return no("You can only edit your own event");
        String error = save(e, p, f);
        return error != null ? no(error) : yes("Event updated successfully", obj("id", e.id, "event_key", e.key));
    }

    /** event_id is the numeric id or the event_key; user_id (optional) is the viewer. */
    JsonObject eventDetail(Map<String, String> p) {
        String key = str(p, "event_id").trim();
        Event e = events.values().stream().filter(x -> key.equals(x.key) || key.equals("" + x.id)).findFirst().orElse(null);
        if (e == null) return no("Event not found");
        int me = num(p, "user_id");
        User o = users.get(e.owner);
        List<JsonObject> invited = e.invited.keySet().stream().map(users::get).map(u -> obj("id", "" + u.id,
                "full_name", u.full_name, "profile_picture", url(u.picture, "original"),
                "profile_picture_thumb", url(u.picture, "thumb"))).collect(Collectors.toList());
        return yes("Success", obj("id", e.id, "event_name", e.name, "image", url(e.image, "original"),
                "user_id", "" + e.owner, "user_name", o.full_name, "profile_picture_thumb", url(o.picture, "thumb"),
                "description", e.description, "city", e.city, "state", e.state,
                "start_date", DATE.format(e.startDate), "end_date", DATE.format(e.endDate),
                "start_time", TIME.format(e.startTime), "end_time", TIME.format(e.endTime),
                "price", e.price, "promo_code", e.promo, "event_key", e.key, "type", "" + e.type,
                "latitude", e.latitude, "longitude", e.longitude, "is_abused", flag(e.reportedBy.contains(me)),
                "favorite_status", flag(e.favourites.contains(me)), "is_join", flag(e.joined.contains(me)),
                "invited_users", invited, "hashtag", e.tags.stream().map(t -> obj("tag_name", t)).collect(Collectors.toList())));
    }

    JsonObject deleteEvent(Map<String, String> p) {
        Event e = event(p);
        if (e == null) return no("Event not found");
        if (e.owner != num(p, "user_id")) return no("You can only delete your own event");
        events.remove(e.id);
        return yes("Event deleted successfully", null);
    }

    /** event_ids: a JSON array of ids; only the user's own events are deleted. */
    JsonObject deleteEvents(Map<String, String> p) {
        int me = num(p, "user_id"), n = 0;
        try {
            for (JsonElement id : JsonParser.parseString(str(p, "event_ids")).getAsJsonArray()) {
                Event e = events.get(id.getAsInt());
                if (e != null && e.owner == me && events.remove(e.id) != null) n++;
            }
        } catch (RuntimeException ex) {
            return no("Invalid event list");
        }
        return n == 0 ? no("No events deleted") : yes(n + " events deleted successfully", null);
    }

    JsonObject eventList(Map<String, String> p) {
        boolean anyOwner = str(p, "user_id").trim().isEmpty();
        int owner = num(p, "user_id"), me = num(p, "my_id");
        return page(events(p, me, e -> (anyOwner || e.owner == owner) && visible(e, me)), p,
                "No events found");
    }

    /** Events of my_id's friends and of the users my_id follows, without event_id. */
    JsonObject friendEvents(Map<String, String> p) {
        int me = num(p, "my_id"), skip = num(p, "event_id");
        Set<Integer> owners = new HashSet<>(friends(me));
        if (users.containsKey(me)) owners.addAll(users.get(me).follows);
        return page(events(p, me, e -> owners.contains(e.owner) && e.id != skip && visible(e, me)), p, "No events found");
    }

    JsonObject favourite(Map<String, String> p) {
        Event e = event(p);
        User u = user(p, "user_id");
        if (e == null || u == null) return no(e == null ? "Event not found" : "User not found");
        boolean now = toggle(e.favourites, u.id);
        return yes(now ? "Event added to favourites" : "Event removed from favourites", obj("favorite_status", flag(now)));
    }

    JsonObject favouriteList(Map<String, String> p) {
        int me = num(p, "user_id");
        return page(events(p, me, e -> e.favourites.contains(me) && visible(e, me)), p, "No favourite events yet");
    }

    JsonObject join(Map<String, String> p) {
        Event e = event(p);
        User u = user(p, "user_id");
        if (e == null || u == null) return no(e == null ? "Event not found" : "User not found");
        if (e.owner == u.id) return no("You can not join your own event");
        if (!e.joined.add(u.id)) return no("You have already joined this event");
        return yes("You have joined this event", null);
    }

    JsonObject joinList(Map<String, String> p) {
        Event e = event(p);
        return page(e == null ? Stream.empty() : e.joined.stream().map(users::get).map(u -> obj("id", "" + u.id,
                "full_name", u.full_name, "profile_picture", url(u.picture, "original"))), p, "No one has joined yet");
    }

    JsonObject promoCode(Map<String, String> p) {
        Event e = event(p);
        if (e == null) return no("Event not found");
        boolean ok = e.type == 2 && e.promo.equalsIgnoreCase(str(p, "promo_code").trim());
        return ok ? yes("Promo code is valid", null) : no("Please enter correct promocode");
    }

    JsonObject invite(Map<String, String> p) {
        Event e = event(p);
        if (e == null) return no("Event not found");
        if (e.owner != num(p, "user_id")) return no("Only the event owner can invite users");
        for (int id : ids(str(p, "invited_user"))) {
            if (users.containsKey(id) && id != e.owner) e.invited.putIfAbsent(id, false);
        }
        return yes("Users invited successfully", null);
    }

    /** status "1": accept, the invitee joins; "2": decline, the invitee leaves the invitees. */
    JsonObject answerInvite(Map<String, String> p) {
        Event e = event(p);
        int me = num(p, "user_id");
        if (e == null || !Boolean.FALSE.equals(e.invited.get(me))) return no("No pending invitation for this event");
        switch (str(p, "status")) {
            case "1":
                e.invited.put(me, true);
                e.joined.add(me);
                return yes("Invitation accepted", null);
            case "2":
                e.invited.remove(me);
                return yes("Invitation declined", null);
            default:
                return no("Unknown status");
        }
    }

    JsonObject pendingList(Map<String, String> p) {
        int me = num(p, "user_id");
        return page(events(p, me, e -> Boolean.FALSE.equals(e.invited.get(me)) && visible(e, me)), p,
                "No pending invitations");
    }

    JsonObject blockEvent(Map<String, String> p) {
        Event e = event(p);
        User u = user(p, "user_id");
        if (e == null || u == null) return no(e == null ? "Event not found" : "User not found");
        if (e.owner == u.id) return no("You can not block your own event");
        boolean now = toggle(e.blockedBy, u.id);
        return yes(now ? "Event blocked" : "Event unblocked", obj("is_blocked", flag(now)));
    }

    JsonObject blockedEvents(Map<String, String> p) {
        int me = num(p, "user_id");
        return page(events(p, me, e -> e.blockedBy.contains(me)), p, "No blocked events");
    }

    JsonObject reportEvent(Map<String, String> p) {
        Event e = event(p);
        User u = user(p, "user_id");
        if (e == null || u == null) return no(e == null ? "Event not found" : "User not found");
        if (e.owner == u.id) return no("You can not report your own event");
        if (!e.reportedBy.add(u.id)) return no("You have already reported this event");
        return yes("Event reported successfully", null);
    }

    JsonObject tagList(Map<String, String> p) {
        String text = str(p, "search_text").trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
        Map<String, String> names = new TreeMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (Event e : events.values()) {
            for (String t : e.tags) {
                names.putIfAbsent(t.toLowerCase(Locale.ROOT), t);
                counts.merge(t.toLowerCase(Locale.ROOT), 1, Integer::sum);
            }
        }
        return page(names.keySet().stream().filter(k -> k.contains(text))
                .sorted(Comparator.comparing((String k) -> -counts.get(k)).thenComparing(k -> k))
                .map(k -> obj("id", tagIds.get(k), "tag_name", names.get(k), "tag_count", counts.get(k))), p, "No tags found");
    }

    // ---------------------------------------------------------------- helpers

    /** Checks and parses the event form, then writes it into e; answers the error, or null. */
    private String save(Event e, Map<String, String> p, Map<String, Upload> f) {
        int owner = num(p, "user_id"), type = num(p, "type");
        LocalDate start = date(str(p, "start_date")), end = date(str(p, "end_date"));
        LocalTime from = time(str(p, "start_time")), to = time(str(p, "end_time"));
        if (!users.containsKey(owner)) return "User not found";
        if (str(p, "name").isBlank()) return "Please enter event name";
        if (type < 1 || type > 3) return "Please select event type";
        if (start == null || end == null || from == null || to == null) return "Please enter valid event dates and times";
        e.name = str(p, "name");
        e.description = str(p, "description");
        e.city = str(p, "city");
        e.state = str(p, "state");
        e.price = str(p, "price");
        e.type = type;
        e.latitude = dbl(str(p, "latitude"));
        e.longitude = dbl(str(p, "longitude"));
        e.startDate = start;
        e.endDate = end;
        e.startTime = from;
        e.endTime = to;
        Map<String, String> tags = new LinkedHashMap<>();
        for (String t : str(p, "tags").split(",")) {
            t = t.trim().replaceFirst("^#", "").trim();
            if (!t.isEmpty()) tags.putIfAbsent(t.toLowerCase(Locale.ROOT), t);
        }
        tags.keySet().forEach(k -> tagIds.computeIfAbsent(k, x -> tagIds.size() + 1));
        e.tags = new ArrayList<>(tags.values());
        e.image = picture(e.image, f.get("image"), p);
        e.promo = type != 2 ? "" : !e.promo.isEmpty() ? e.promo : random.ints(6, 0, 32)
                .mapToObj(i -> "" + "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(i)).collect(Collectors.joining());
        Map<Integer, Boolean> invited = new LinkedHashMap<>();
        if (type == 3) {
            for (int id : ids(str(p, "invited_user"))) {
                if (users.containsKey(id) && id != owner) invited.put(id, e.invited.getOrDefault(id, false));
            }
        }
        e.invited.clear();
        e.invited.putAll(invited);
        return null;
    }

    /** A new file part replaces the picture; else current_image keeps a stored one ("" drops it). */
    private String picture(String old, Upload file, Map<String, String> p) {
        if (file != null && file.data().length > 0) {
            String name = ++lastUpload + "_" + file.name().replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, file);
            return name;
        }
        if (!p.containsKey("current_image")) return old;
        String current = p.get("current_image").trim();
        return uploads.containsKey(current) ? current : "";
    }

    private void profile(User u, Map<String, String> p) {
        u.full_name = str(p, "full_name");
        u.phone_number = str(p, "phone_number");
        u.about = str(p, "about");
        u.device_token = str(p, "device_token");
        int gender = num(p, "gender");
        u.gender = gender >= 1 && gender <= 3 ? gender : 3;
    }

    private JsonObject account(User u) {
        return obj("user_id", u.id, "full_name", u.full_name, "email", u.email, "profile_picture", url(u.picture, "original"),
                "profile_picture_thumb", url(u.picture, "thumb"), "gender", u.gender, "phone_number", u.phone_number,
                "about", u.about, "device_token", u.device_token);
    }

    /** A user as me sees them, with every key the user listings' Models read. */
    private JsonObject userItem(User u, int me) {
        User m = users.get(me);
        Request r = request(me, u.id);
        List<Event> own = events.values().stream().filter(e -> e.owner == u.id).collect(Collectors.toList());
        long past = own.stream().filter(e -> LocalDateTime.of(e.endDate, e.endTime).isBefore(LocalDateTime.now())).count();
        long followers = users.values().stream().filter(x -> x.follows.contains(u.id)).count();
        return obj("id", u.id, "full_name", u.full_name, "email", u.email, "profile_picture", url(u.picture, "original"),
                "profile_picture_thumb", url(u.picture, "thumb"), "gender", u.gender, "phone_number", u.phone_number,
                "about", u.about, "total_follower", followers, "total_followers", followers,
                "total_following", u.follows.size(), "total_friend", friends(u.id).size(), "total_event", own.size(),
                "total_upcoming_event", own.size() - past, "total_past_event", past,
                "follow_status", m != null && m.follows.contains(u.id) ? 1 : 0, "is_friend", r == null ? 0 : r.accepted ? 2 : 1,
                "is_blocked", m != null && m.blocks.contains(u.id) ? 1 : 0, "blocked_by", u.blocks.contains(me) ? 1 : 0);
    }

    /** get_user_detail's data: both id keys, every value as a string. */
    private JsonObject detail(User u, int me) {
        JsonObject d = userItem(u, me), s = new JsonObject();
        Request r = request(me, u.id);
        d.addProperty("user_id", u.id);
        d.addProperty("request_sender_id", r == null ? 0 : r.from);
        d.addProperty("is_abused", users.containsKey(me) && users.get(me).reported.contains(u.id) ? 1 : 0);
        d.entrySet().forEach(en -> s.addProperty(en.getKey(), en.getValue().getAsString()));
        return s;
    }

    private JsonObject eventItem(Event e, int me) {
        return obj("id", e.id, "name", e.name, "description", e.description, "image", url(e.image, "original"),
                "start_date", DATE.format(e.startDate), "start_time", TIME.format(e.startTime), "city", e.city,
                "state", e.state, "type", e.type, "latitude", e.latitude, "longitude", e.longitude,
                "favorite_status", e.favourites.contains(me) ? 1 : 0);
    }

    /** Kept events of event_type matching search_text; filter_type "2": most favourited first, else newest. */
    private Stream<JsonObject> events(Map<String, String> p, int me, Predicate<Event> keep) {
        int type = num(p, "event_type");
        String text = str(p, "search_text").trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
        Comparator<Event> newest = Comparator.comparingInt((Event e) -> -e.id);
        Comparator<Event> order = str(p, "filter_type").equals("2")
                ? Comparator.comparingInt((Event e) -> -e.favourites.size()).thenComparing(newest) : newest;
        return events.values().stream().filter(keep).filter(e -> type == 0 || e.type == type)
                .filter(e -> Stream.concat(Stream.of(e.name, e.description, e.city, e.state), e.tags.stream())
                        .anyMatch(s -> s.toLowerCase(Locale.ROOT).contains(text)))
                .sorted(order).map(e -> eventItem(e, me));
    }

    /** Hidden from me: events I blocked, and events of users I blocked or who blocked me. */
    private boolean visible(Event e, int me) {
        User m = users.get(me);
        return m == null || !(e.blockedBy.contains(me) || m.blocks.contains(e.owner) || users.get(e.owner).blocks.contains(me));
    }

    private JsonObject page(Stream<JsonObject> items, Map<String, String> p, String empty) {
        List<JsonObject> all = items.collect(Collectors.toList());
        int page = Math.max(1, num(p, "page"));
        long from = Math.min(all.size(), (long) (page - 1) * PAGE);
        List<JsonObject> slice = all.subList((int) from, (int) Math.min(all.size(), from + PAGE));
        JsonObject r = all.isEmpty() ? no(empty) : yes("Success", null);
        r.add("data", json(slice));
        r.addProperty("page", page);
        r.addProperty("total_page", (all.size() + PAGE - 1) / PAGE);
        return r;
    }

    private Request request(int a, int b) {
        return requests.stream().filter(r -> r.from == a && r.to == b || r.from == b && r.to == a).findFirst().orElse(null);
    }

    private List<Integer> friends(int id) {
        return requests.stream().filter(r -> r.accepted && (r.from == id || r.to == id))
                .map(r -> r.from == id ? r.to : r.from).collect(Collectors.toList());
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> !email.isEmpty() && u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private User user(Map<String, String> p, String key) {
        return users.get(num(p, key));
    }

    private Event event(Map<String, String> p) {
        return events.get(num(p, "event_id"));
    }

    private String url(String file, String kind) {
        return file.isEmpty() ? "" : base + "uploads/" + kind + "/" + file;
    }

    private static boolean toggle(Set<Integer> set, int id) {
        return !set.remove(id) && set.add(id);
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<Integer> ids(String csv) {
        List<Integer> ids = new ArrayList<>();
        for (String s : csv.split(",")) {
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return ids;
    }

    private static DateTimeFormatter format(String pattern) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.ENGLISH);
    }

    /** "yyyy-MM-dd", the form the event form sends. */
    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), format("uuuu-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "H:m" (0 to 23) or "hh:mm a". */
    static LocalTime time(String s) {
        try {
            if (s.trim().matches("(?i).*[ap]m")) return LocalTime.parse(s.trim().toUpperCase(Locale.ENGLISH), format("h:mm a"));
            String[] hm = s.split(":");
            return LocalTime.of(Integer.parseInt(hm[0].trim()), Integer.parseInt(hm[1].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject yes(String message, JsonObject data) {
        JsonObject r = obj("success", "yes", "message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject no(String message) {
        return obj("success", "no", "message", message);
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            ((Collection<?>) v).forEach(x -> a.add(json(x)));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
