// Stand-in for the service's REST API v1.1 (not rebuilt; a small working replacement): the data it
// keeps in memory, loaded from seed.json, and the endpoints answered from it in the API's JSON.
package apistandin;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import twitter4j.JSONArray;
import twitter4j.JSONObject;

/**
 * Loads users, tweets, lists, follows and likes from the seed JSON and answers v1.1 calls from
 * that in-memory data. call records the signed-in user and tweet mode, then dispatches by path.
 * Replies are built with userJson, tweetJson and listJson, which read and change the same maps.
 */
final class State {

    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Usr {
        long id;
        String screenName, name, description, location;
        boolean isProtected;
        long createdAt;
    }

    private static final class Twt {
        long id, user, createdAt, retweetOf;
        String text;
        JSONArray media;
    }

    private static final class Lst {
        long id, owner, createdAt;
        String name, description;
        boolean isPublic;
        List<Long> members, subscribers;
    }

    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).withZone(ZoneOffset.UTC);

    final String signIn;
    private final String base;
    private final Map<Long, Usr> users = new LinkedHashMap<>();
    private final TreeMap<Long, Twt> tweets = new TreeMap<>(Comparator.reverseOrder());
    private final Map<Long, Lst> lists = new LinkedHashMap<>();
    private final Map<Long, List<Long>> friends = new HashMap<>();
    private final Map<Long, List<Long>> likes = new HashMap<>();
    private long nextTweetId, nextListId;

    // The signed-in user and the tweet mode of the request being answered.
    private long me;
    private boolean extended;

    State(String seedJson, String base) {
        this.base = base;
        JSONObject seed = new JSONObject(seedJson);
        signIn = seed.getString("sign_in");
        JSONArray a = seed.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Usr u = new Usr();
            u.id = j.getLong("id");
            u.screenName = j.getString("screen_name");
            u.name = j.getString("name");
            u.description = j.getString("description");
            u.location = j.getString("location");
            u.isProtected = j.getBoolean("protected");
            u.createdAt = time(j.getString("created_at"));
            users.put(u.id, u);
        }
        a = seed.getJSONArray("tweets");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Twt t = new Twt();
            t.id = j.getLong("id");
            t.user = j.getLong("user");
            t.createdAt = time(j.getString("created_at"));
            t.retweetOf = j.optLong("retweet_of");
            t.text = j.optString("text");
            t.media = j.optJSONArray("media");
            tweets.put(t.id, t);
            nextTweetId = Math.max(nextTweetId, t.id + 1000);
        }
        a = seed.getJSONArray("lists");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Lst l = new Lst();
            l.id = j.getLong("id");
            l.owner = j.getLong("owner");
            l.name = j.getString("name");
            l.description = j.getString("description");
            l.isPublic = "public".equals(j.getString("mode"));
            l.createdAt = time(j.getString("created_at"));
            l.members = ids(j.getJSONArray("members"));
            l.subscribers = ids(j.getJSONArray("subscribers"));
            lists.put(l.id, l);
            nextListId = Math.max(nextListId, l.id + 1);
        }
        readIdLists(seed.getJSONObject("friends"), friends);
        readIdLists(seed.getJSONObject("likes"), likes);
    }

    private static List<Long> ids(JSONArray a) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            ids.add(a.getLong(i));
        }
        return ids;
    }

    private static void readIdLists(JSONObject o, Map<Long, List<Long>> into) {
        for (String key : o.keySet()) {
            into.put(Long.parseLong(key), ids(o.getJSONArray(key)));
        }
    }

    private static long time(String date) {
        return ZonedDateTime.parse(date, DATE).toInstant().toEpochMilli();
    }

    private static String date(long time) {
        return DATE.format(Instant.ofEpochMilli(time));
    }

    /** The seeded user signing in with this screen name, or null. */
    Long userId(String screenName) {
        Usr u = byName(screenName);
        return u == null ? null : u.id;
    }

    String screenName(long userId) {
        return users.get(userId).screenName;
    }

    boolean hasUser(long id) {
        return users.containsKey(id);
    }

    /**
     * Answers one API call (path below /1.1/, without .json) for the signed-in user.
     */
    Object call(String path, Map<String, String> p, long me) {
        this.me = me;
        this.extended = "extended".equals(p.get("tweet_mode"));
        if (path.startsWith("statuses/retweet/")) {
            return retweet(Long.parseLong(path.substring(17)));
        }
        Usr u;
        Lst l;
        Twt t;
        switch (path) {
            case "statuses/home_timeline":
                return timeline(x -> x.user == me || friendsOf(me).contains(x.user), p);
            case "statuses/user_timeline": {
                long owner = visible(target(p)).id;
                return timeline(x -> x.user == owner, p);
            }
            case "lists/statuses": {
                List<Long> members = list(p, false).members;
                return timeline(x -> members.contains(x.user) && canSee(users.get(x.user)), p);
            }
            case "favorites/list": {
                List<Long> liked = likesOf(visible(target(p)).id);
                return timeline(x -> liked.contains(x.id), p);
            }
            case "statuses/show":
                return tweetJson(tweet(p), true);
            case "favorites/create":
                t = tweet(p);
                if (likesOf(me).contains(original(t).id)) {
                    throw new ApiError(403, 139, "You have already favorited this status.");
                }
                likesOf(me).add(0, original(t).id);
                return tweetJson(t, true);
            case "favorites/destroy":
                t = tweet(p);
                if (!likesOf(me).remove(original(t).id)) {
                    throw new ApiError(404, 144, "No status found with that ID.");
                }
                return tweetJson(t, true);
            case "search/tweets":
                return search(p);
            case "users/show":
                return userJson(target(p), true);
            case "users/search":
                return searchUsers(p);
            case "friends/list":
                return cursored(friendsOf(visible(target(p)).id), p);
            case "followers/list":
                return cursored(followersOf(visible(target(p)).id), p);
            case "friendships/create":
                u = target(p);
                if (u.id == me) {
                    throw new ApiError(403, 158, "You can't follow yourself.");
                }
                if (!friendsOf(me).contains(u.id)) {
                    friendsOf(me).add(0, u.id);
                }
                return userJson(u, false);
            case "friendships/destroy":
                u = target(p);
                friendsOf(me).remove(u.id);
                return userJson(u, false);
            case "lists/list":
                return userLists(target(p));
            case "lists/create":
                l = new Lst();
                l.id = nextListId++;
                l.owner = me;
                l.createdAt = System.currentTimeMillis();
                l.isPublic = true;
                l.description = "";
                l.members = new ArrayList<>();
                l.subscribers = new ArrayList<>();
                lists.put(l.id, edit(l, p));
                return listJson(l);
            case "lists/update":
                return listJson(edit(list(p, true), p));
            case "lists/destroy":
                l = list(p, true);
                lists.remove(l.id);
                return listJson(l);
            case "lists/members/create":
                l = list(p, true);
                u = target(p);
                if (!l.members.contains(u.id)) {
                    l.members.add(u.id);
                }
                return listJson(l);
            case "lists/members/destroy":
                l = list(p, true);
                l.members.remove(target(p).id);
                return listJson(l);
            case "lists/subscribers/create":
                l = list(p, false);
                if (!l.subscribers.contains(me)) {
                    l.subscribers.add(me);
                }
                return listJson(l);
            case "lists/subscribers/destroy":
                l = list(p, false);
                l.subscribers.remove(me);
                return listJson(l);
            case "lists/members":
                return cursored(list(p, false).members, p);
            case "lists/subscribers":
                return cursored(list(p, false).subscribers, p);
            default:
                throw new ApiError(404, 34, "Sorry, that page does not exist.");
        }
    }

    private static long num(Map<String, String> p, String key, long def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : Long.parseLong(v);
    }

    private Usr byName(String screenName) {
        for (Usr u : users.values()) {
            if (u.screenName.equalsIgnoreCase(screenName)) {
                return u;
            }
        }
        return null;
    }

    /** The user named by user_id or screen_name, else the signed-in user. */
    private Usr target(Map<String, String> p) {
        Usr u = p.containsKey("user_id") ? users.get(num(p, "user_id", 0))
                : p.containsKey("screen_name") ? byName(p.get("screen_name")) : users.get(me);
        if (u == null) {
            throw new ApiError(404, 50, "User not found.");
        }
        return u;
    }

    private boolean canSee(Usr u) {
        return !u.isProtected || u.id == me || friendsOf(me).contains(u.id);
    }

    private Usr visible(Usr u) {
        if (!canSee(u)) {
            throw new ApiError(401, 0, "Not authorized.");
        }
        return u;
    }

    private Twt tweet(Map<String, String> p) {
        Twt t = tweets.get(num(p, "id", 0));
        if (t == null) {
            throw new ApiError(404, 144, "No status found with that ID.");
        }
        if (!canSee(users.get(original(t).user))) {
            throw new ApiError(403, 179, "Sorry, you are not authorized to see this status.");
        }
        return t;
    }

    private Lst list(Map<String, String> p, boolean mustOwn) {
        Lst l = lists.get(num(p, "list_id", 0));
        if (l == null || (!l.isPublic && l.owner != me)) {
            throw new ApiError(404, 34, "Sorry, that page does not exist.");
        }
        if (mustOwn && l.owner != me) {
            throw new ApiError(403, 220, "Your credentials do not allow access to this resource.");
        }
        return l;
    }

    private Lst edit(Lst l, Map<String, String> p) {
        l.name = p.getOrDefault("name", l.name);
        l.description = p.getOrDefault("description", l.description);
        if (p.containsKey("mode")) {
            l.isPublic = !"private".equals(p.get("mode"));
        }
        return l;
    }

    private List<Long> friendsOf(long id) {
        return friends.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private List<Long> followersOf(long id) {
        return users.keySet().stream().filter(u -> friendsOf(u).contains(id)).collect(Collectors.toList());
    }

    private List<Long> likesOf(long id) {
        return likes.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private Twt original(Twt t) {
        return t.retweetOf != 0 ? tweets.get(t.retweetOf) : t;
    }

    private Twt retweetBy(long user, long originalId) {
        for (Twt t : tweets.values()) {
            if (t.user == user && t.retweetOf == originalId) {
                return t;
            }
        }
        return null;
    }

    private Object retweet(long id) {
        Twt o = original(tweet(Map.of("id", String.valueOf(id))));
        if (users.get(o.user).isProtected && o.user != me) {
            throw new ApiError(403, 328, "Retweet is not permitted for this status.");
        }
        if (retweetBy(me, o.id) != null) {
            throw new ApiError(403, 327, "You have already retweeted this Tweet.");
        }
        Twt rt = new Twt();
        rt.id = nextTweetId;
        nextTweetId += 1000;
        rt.user = me;
        rt.retweetOf = o.id;
        rt.createdAt = System.currentTimeMillis();
        tweets.put(rt.id, rt);
        return tweetJson(rt, true);
    }

    /** Newest first, paged by count, since_id and max_id (inclusive). */
    private List<Twt> page(Predicate<Twt> filter, Map<String, String> p, int count) {
        long since = num(p, "since_id", 0);
        long max = num(p, "max_id", Long.MAX_VALUE);
        List<Twt> page = new ArrayList<>();
        for (Twt t : tweets.values()) {
            if (page.size() < count && t.id > since && t.id <= max && filter.test(t)) {
                page.add(t);
            }
        }
        return page;
    }

    private JSONArray timeline(Predicate<Twt> filter, Map<String, String> p) {
        JSONArray a = new JSONArray();
        for (Twt t : page(filter, p, (int) Math.min(num(p, "count", 20), 200))) {
            a.put(tweetJson(t, true));
        }
        return a;
    }

    private JSONObject search(Map<String, String> p) {
        String q = p.getOrDefault("q", "");
        List<String> terms = new ArrayList<>(List.of(q.toLowerCase(Locale.ROOT).trim().split("\\s+")));
        boolean images = terms.remove("filter:images");
        boolean videos = terms.remove("filter:videos");
        int count = (int) Math.min(num(p, "count", 15), 100);
        List<Twt> hits = page(t -> {
            Twt o = original(t);
            Usr author = users.get(o.user);
            String haystack = (o.text + " " + author.screenName + " " + author.name).toLowerCase(Locale.ROOT);
            return canSee(author) && terms.stream().allMatch(haystack::contains)
                    && (!images || hasMedia(o, "photo")) && (!videos || hasMedia(o, "video") || hasMedia(o, "animated_gif"));
        }, p, count + 1);
        JSONArray statuses = new JSONArray();
        for (Twt t : hits.subList(0, Math.min(count, hits.size()))) {
            statuses.put(tweetJson(t, true));
        }
        String query = ApiStandIn.encode(q);
        long maxId = hits.isEmpty() ? 0 : hits.get(0).id;
        // completed_in is always 0.01 in this stub, while the real API reports how long the search
        // took.
        JSONObject meta = new JSONObject().put("completed_in", 0.01).put("count", count).put("query", query)
                .put("max_id", maxId).put("max_id_str", String.valueOf(maxId))
                .put("since_id", num(p, "since_id", 0)).put("since_id_str", String.valueOf(num(p, "since_id", 0)))
                .put("refresh_url", "?since_id=" + maxId + "&q=" + query + "&include_entities=1");
        if (hits.size() > count) {
            meta.put("next_results", "?max_id=" + (hits.get(count - 1).id - 1) + "&q=" + query + "&count=" + count
                    + "&include_entities=1");
        }
        return new JSONObject().put("statuses", statuses).put("search_metadata", meta);
    }

    private static boolean hasMedia(Twt t, String type) {
        for (int i = 0; t.media != null && i < t.media.length(); i++) {
            if (type.equals(t.media.getJSONObject(i).getString("type"))) {
                return true;
            }
        }
        return false;
    }

    private JSONArray searchUsers(Map<String, String> p) {
        String q = p.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        int perPage = (int) num(p, "count", num(p, "per_page", 20));
        long skip = (Math.max(1, num(p, "page", 1)) - 1) * perPage;
        JSONArray a = new JSONArray();
        users.values().stream()
                .filter(u -> (u.screenName + " " + u.name).toLowerCase(Locale.ROOT).contains(q))
                .skip(skip).limit(perPage).forEach(u -> a.put(userJson(u, true)));
        return a;
    }

    /**
     * Cursor -1 (or 0) is the first page; next_cursor is the offset of the next page, previous_cursor
     * the negated offset of this one, read back as "the page that ends there".
     */
    private JSONObject cursored(List<Long> ids, Map<String, String> p) {
        int count = (int) Math.min(num(p, "count", 20), 200);
        long cursor = num(p, "cursor", -1);
        int from = (int) Math.min(ids.size(), cursor > 0 ? cursor : cursor < -1 ? Math.max(0, -cursor - count) : 0);
        int to = Math.min(ids.size(), from + count);
        JSONArray a = new JSONArray();
        for (long id : ids.subList(from, to)) {
            a.put(userJson(users.get(id), true));
        }
        long next = to < ids.size() ? to : 0;
        long previous = -from;
        return new JSONObject().put("users", a)
                .put("next_cursor", next).put("next_cursor_str", String.valueOf(next))
                .put("previous_cursor", previous).put("previous_cursor_str", String.valueOf(previous));
    }

    /** The user's own lists (private ones only for the owner), then the lists they subscribe to. */
    private JSONArray userLists(Usr u) {
        JSONArray a = new JSONArray();
        lists.values().stream().filter(l -> l.owner == u.id && (l.isPublic || u.id == me)).forEach(l -> a.put(listJson(l)));
        lists.values().stream().filter(l -> l.subscribers.contains(u.id) && l.isPublic).forEach(l -> a.put(listJson(l)));
        return a;
    }

    private JSONObject userJson(Usr u, boolean withStatus) {
        String image = base + "/profile_images/" + u.id + "/avatar_normal.png";
        // verified is always false here, unlike the real API, which gives each account's own
        // verified status.
        JSONObject j = new JSONObject().put("id", u.id).put("id_str", String.valueOf(u.id)).put("name", u.name)
                .put("screen_name", u.screenName).put("location", u.location).put("description", u.description)
                .put("protected", u.isProtected).put("verified", false)
                .put("followers_count", followersOf(u.id).size()).put("friends_count", friendsOf(u.id).size())
                .put("listed_count", lists.values().stream().filter(l -> l.members.contains(u.id)).count())
                .put("favourites_count", likesOf(u.id).size())
                .put("statuses_count", tweets.values().stream().filter(t -> t.user == u.id).count())
                .put("created_at", date(u.createdAt))
                .put("profile_image_url", image).put("profile_image_url_https", image)
                .put("profile_banner_url", base + "/profile_banners/" + u.id + "/1600000000")
                .put("following", friendsOf(me).contains(u.id));
        if (withStatus && canSee(u)) {
            tweets.values().stream().filter(t -> t.user == u.id).findFirst()
                    .ifPresent(t -> j.put("status", tweetJson(t, false)));
        }
        return j;
    }

    private JSONObject tweetJson(Twt t, boolean withUser) {
        Twt o = original(t);
        Usr author = users.get(o.user);
        String text = t == o ? o.text : "RT @" + author.screenName + ": " + o.text;
        String link = "https://t.co/m" + o.id;
        int start = text.length() + 1;
        JSONArray media = new JSONArray();
        for (int i = 0; o.media != null && i < o.media.length(); i++) {
            media.put(mediaJson(o, author, i, start, link));
        }
        if (media.length() > 0) {
            text += " " + link;
        }
        // Hashtags, symbols, user mentions and URLs always come back as empty arrays here, while
        // the real API fills them with the entities it finds in the tweet text.
        JSONObject entities = new JSONObject().put("hashtags", new JSONArray()).put("symbols", new JSONArray())
                .put("user_mentions", new JSONArray()).put("urls", new JSONArray());
        // lang is always "en" and truncated always false in this stub; the real API detects each
        // tweet's language.
        JSONObject j = new JSONObject().put("id", t.id).put("id_str", String.valueOf(t.id))
                .put("created_at", date(t.createdAt)).put(extended ? "full_text" : "text", text)
                .put("truncated", false).put("lang", "en")
                .put("favorited", likesOf(me).contains(o.id)).put("retweeted", retweetBy(me, o.id) != null)
                .put("favorite_count", likes.values().stream().filter(l -> l.contains(o.id)).count())
                .put("retweet_count", tweets.values().stream().filter(x -> x.retweetOf == o.id).count());
        if (extended) {
            j.put("display_text_range", new JSONArray().put(0).put(media.length() > 0 ? start - 1 : text.length()));
        }
        if (media.length() > 0) {
            entities.put("media", new JSONArray().put(media.get(0)));
            j.put("extended_entities", new JSONObject().put("media", media));
        }
        j.put("entities", entities);
        if (withUser) {
            j.put("user", userJson(users.get(t.user), false));
        }
        if (t != o) {
            j.put("retweeted_status", tweetJson(o, true));
        }
        return j;
    }

    private JSONObject mediaJson(Twt o, Usr author, int index, int start, String link) {
        JSONObject spec = o.media.getJSONObject(index);
        String type = spec.getString("type");
        int w = spec.optInt("w", 1280);
        int h = spec.optInt("h", 720);
        long id = o.id + 1 + index;
        String image = base + "/media/" + id + "_" + w + "x" + h + ".png";
        JSONObject sizes = new JSONObject().put("thumb", size(150, 150, "crop"))
                .put("small", fit(w, h, 680)).put("medium", fit(w, h, 1200)).put("large", fit(w, h, 2048));
        JSONObject m = new JSONObject().put("id", id).put("id_str", String.valueOf(id)).put("type", type)
                .put("indices", new JSONArray().put(start).put(start + link.length()))
                .put("media_url", image).put("media_url_https", image).put("url", link)
                .put("display_url", "pic.twitter.com/m" + o.id)
                .put("expanded_url", "https://twitter.com/" + author.screenName + "/status/" + o.id
                        + ("photo".equals(type) ? "/photo/" : "/video/") + (index + 1))
                .put("sizes", sizes);
        if (!"photo".equals(type)) {
            // Videos come in three mp4 bitrates, animated GIFs as one mp4 with bitrate 0.
            int[] bitrates = "video".equals(type) ? new int[]{256000, 832000, 2176000} : new int[]{0};
            JSONArray variants = new JSONArray();
            for (int bitrate : bitrates) {
                variants.put(new JSONObject().put("bitrate", bitrate).put("content_type", "video/mp4")
                        .put("url", base + "/video/" + id + "/" + bitrate + ".mp4"));
            }
            int g = gcd(w, h);
            JSONObject info = new JSONObject().put("aspect_ratio", new JSONArray().put(w / g).put(h / g))
                    .put("variants", variants);
            if ("video".equals(type)) {
                // Every video reports a duration of 1000 ms here, whatever the media, while the
                // real API gives the video's actual length.
                info.put("duration_millis", 1000);
            }
            m.put("video_info", info);
        }
        return m;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private static JSONObject size(int w, int h, String resize) {
        return new JSONObject().put("w", w).put("h", h).put("resize", resize);
    }

    private static JSONObject fit(int w, int h, int max) {
        double scale = Math.min(1.0, (double) max / Math.max(w, h));
        return size((int) Math.round(w * scale), (int) Math.round(h * scale), "fit");
    }

    private JSONObject listJson(Lst l) {
        Usr owner = users.get(l.owner);
        String slug = l.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return new JSONObject().put("id", l.id).put("id_str", String.valueOf(l.id)).put("name", l.name)
                .put("full_name", "@" + owner.screenName + "/" + slug).put("slug", slug)
                .put("description", l.description).put("mode", l.isPublic ? "public" : "private")
                .put("member_count", l.members.size()).put("subscriber_count", l.subscribers.size())
                .put("uri", "/" + owner.screenName + "/lists/" + slug).put("following", l.subscribers.contains(me))
                .put("created_at", date(l.createdAt)).put("user", userJson(owner, false));
    }
}
