/*
 * Stand-in for the video CDN (cdn.jwplayer.com: app configs, playlists, media, watchlists, ad
 * schedules, HLS manifests), the image host (img.jwplayer.com: images.json), the live-channel host
 * (its HLS manifest) and the programme-guide URL, for LocalServer. Everything is built from
 * catalogue.json on the class path. URLs are written with the placeholder "{base}", which
 * LocalServer replaces with the base URL of each request.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Reads catalogue.json once in the constructor and answers each later call by turning the raw
 * items into response JSON for LocalServer. The constructor flattens each series into a hub item
 * plus one item per episode, records every season playlist in three maps that share the playlist
 * id as key, and keeps all episodes in order for the programme guide. item() builds the single
 * media entry that mediaResponse, playlist and watchlist all return. The maps and the episode list
 * are filled only by the constructor and are only read afterwards.
 */
final class Catalogue {

    /**
     * MIME type given to the .m3u8 source that item() adds to every media item with a positive
     * duration.
     */
    static final String HLS = "application/vnd.apple.mpegurl";
    /** Label, width, height and bit rate of each MP4 rendition. */
    private static final Object[][] MP4 = {
            {"360p", 640, 360, 600_000}, {"720p", 1280, 720, 2_000_000}, {"1080p", 1920, 1080, 4_500_000}};
    /**
     * Segment length of both manifests, and the live sequence step: the live sequence number goes
     * up by one every 6 seconds of wall-clock time.
     */
    private static final int SEGMENT_SECONDS = 6;
    /**
     * Guide slot length; schedules() starts 120/30 = 4 slots early and emits 28*60/30 = 56 slots.
     */
    private static final int SLOT_MINUTES = 30;

    /**
     * Parsed root of catalogue.json; playlists, appConfigs, adSchedules, watchlists, countries,
     * genres and deleteReasons are read from it on each call.
     */
    private final JsonObject data;
    /** Raw media items by media id: series hubs, episodes, films, trailers, extras. */
    private final Map<String, JsonObject> media = new LinkedHashMap<>();
    /** Season playlists built from the series: playlist id to its series hub. */
    private final Map<String, JsonObject> seasonSeries = new LinkedHashMap<>();
    /**
     * Episode media ids of each season playlist in catalogue order, and the 1-based season number
     * of each one.
     */
    private final Map<String, List<String>> seasonItems = new LinkedHashMap<>();
    private final Map<String, Integer> seasonNumbers = new LinkedHashMap<>();
    /**
     * Every episode of every series in build order; schedules() cycles through it by slot number.
     */
    private final List<JsonObject> episodes = new ArrayList<>();

    /**
     * A missing resource makes the stream null and the reader throw; that error and any parse
     * failure are both turned into IllegalStateException.
     */
    Catalogue() {
        try (Reader in = new InputStreamReader(
                Catalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json not found on the class path", e);
        }
        for (JsonElement s : data.getAsJsonArray("series")) {
            JsonObject series = s.getAsJsonObject();
            // The hub is a copy because seasons is removed from it, while the loop below still
            // reads the original series' seasons.
            JsonObject hub = series.deepCopy();
            hub.remove("seasons");
            hub.addProperty("tags", "series");
            hub.addProperty("seriesId", string(series, "mediaid"));
            // Preincrement numbers seasons from 1, so the hub gets season1PlayListId,
            // season2PlayListId and so on in array order.
            int seasonNumber = 0;
            for (JsonElement se : series.getAsJsonArray("seasons")) {
                JsonObject season = se.getAsJsonObject();
                String playlistId = season.get("playlistId").getAsString();
                hub.addProperty("season" + (++seasonNumber) + "PlayListId", playlistId);
                List<String> ids = new ArrayList<>();
                // Episode numbers restart at 1 in every season.
                int episodeNumber = 0;
                for (JsonElement ee : season.getAsJsonArray("episodes")) {
                    // Copied so the added properties stay out of the parsed catalogue.
                    JsonObject episode = ee.getAsJsonObject().deepCopy();
                    episode.addProperty("seriesTitle", string(series, "seriesTitle"));
                    episode.addProperty("seasonNumber", String.valueOf(seasonNumber));
                    episode.addProperty("episodeNumber", String.valueOf(++episodeNumber));
                    // The series rating goes into both rating and seriesRating; string() gives ""
                    // when the series has none.
                    episode.addProperty("rating", string(series, "rating"));
                    episode.addProperty("seriesRating", string(series, "rating"));
                    episode.addProperty("seriesPremiere", string(series, "seriesPremiere"));
                    episode.addProperty("seriesMediaId", string(series, "mediaid"));
                    // Copied only when the series defines it; otherwise the episode keeps whatever
                    // value it had.
                    if (series.has("requiresAuthentication")) {
                        episode.add("requiresAuthentication", series.get("requiresAuthentication"));
                    }
                    // Replaces any tags the episode had, so hasTag and matchesSearch see only
                    // "episode".
                    episode.addProperty("tags", "episode");
                    // A repeated mediaid replaces the earlier map entry, but ids and episodes keep
                    // both copies.
                    media.put(string(episode, "mediaid"), episode);
                    ids.add(string(episode, "mediaid"));
                    episodes.add(episode);
                }
                // Stores the original series, seasons included; playlist() reads only its title
                // and mediaid.
                seasonSeries.put(playlistId, series);
                seasonItems.put(playlistId, ids);
                seasonNumbers.put(playlistId, seasonNumber);
            }
            // The hub is put after its episodes, so tag-based playlists, which follow map order,
            // list a series' episodes before its hub.
            media.put(string(hub, "mediaid"), hub);
        }
        // Plain media come last; one whose mediaid is already taken replaces that entry's value
        // but keeps its place in map order.
        for (JsonElement m : data.getAsJsonArray("media")) {
            media.put(string(m.getAsJsonObject(), "mediaid"), m.getAsJsonObject());
        }
    }

    boolean hasMedia(String id) {
        return media.containsKey(id);
    }

    /** The series title a media item belongs to (its own title when it has none). */
    String seriesTitleOf(String id) {
        // Precondition: the id must be known (see hasMedia), otherwise item is null and this
        // throws.
        JsonObject item = media.get(id);
        return item.has("seriesTitle") ? string(item, "seriesTitle") : string(item, "title");
    }

    /** One media item as the CDN sends it, with its images and sources. */
    JsonObject item(String id, String feedId) {
        // Works on a copy, so removing genres and adding links never changes the catalogue.
        JsonObject item = media.get(id).deepCopy();
        item.remove("genres");
        String path = "{base}/jw/v2/media/" + id;
        item.addProperty("link", path);
        item.addProperty("image", path + "/poster.jpg?width=720");
        JsonArray images = new JsonArray();
        for (int width : new int[] {320, 480, 720, 1280}) {
            images.add(LocalServer.obj("src", path + "/poster.jpg?width=" + width, "width", width, "type", "image/jpeg"));
        }
        item.add("images", images);
        // mediaResponse passes null, so single-item responses carry no feedid.
        if (feedId != null) item.addProperty("feedid", feedId);
        // A missing, zero or negative duration gives no sources and a duration of 0.
        long duration = item.has("duration") ? item.get("duration").getAsLong() : 0;
        if (duration > 0) {
            JsonArray sources = new JsonArray();
            sources.add(LocalServer.obj("file", "{base}/jw/manifests/" + id + ".m3u8", "type", HLS));
            for (Object[] r : MP4) {
                int bitrate = (Integer) r[3];
                // filesize is in bytes from bits per second, computed in long: 120 s at 600,000
                // bit/s gives 120*600000/8 = 9,000,000.
                sources.add(LocalServer.obj("file", "{base}/jw/videos/" + id + "-" + r[0] + ".mp4", "type", "video/mp4",
                        "label", r[0], "width", r[1], "height", r[2], "bitrate", bitrate,
                        "filesize", duration * bitrate / 8, "framerate", 30));
            }
            item.add("sources", sources);
        } else {
            item.addProperty("duration", 0);
        }
        return item;
    }

    /** GET v2/media/{id}: a one-item playlist, or null for an unknown id. */
    JsonObject mediaResponse(String id) {
        if (!media.containsKey(id)) return null;
        JsonArray list = new JsonArray();
        list.add(item(id, null));
        JsonObject item = media.get(id);
        // Title and description are "" when the item lacks them; feed_instance_id is a new UUID on
        // every call.
        return LocalServer.obj("title", string(item, "title"), "description", string(item, "description"),
                "kind", "Single Item", "playlist", list, "feed_instance_id", UUID.randomUUID().toString());
    }

    /**
     * GET v2/playlists/{id} with the optional search and media_filtering ("key:value") queries, or
     * null for an unknown id.
     */
    JsonObject playlist(String id, String search, String mediaFiltering) {
        List<String> ids;
        String title;
        JsonObject series = seasonSeries.get(id);
        // Looked up even for season playlists, so a catalogue playlist with the same id still
        // decides kind and railType below.
        JsonObject def = data.getAsJsonObject("playlists").getAsJsonObject(id);
        if (series != null) {
            ids = seasonItems.get(id);
            title = string(series, "seriesTitle") + " - Season " + seasonNumbers.get(id);
        } else if (def != null) {
            title = string(def, "title");
            ids = new ArrayList<>();
            if (def.has("items")) {
                def.getAsJsonArray("items").forEach(e -> ids.add(e.getAsString()));
            } else {
                // Tag playlists take every media item carrying the tag, in map order; a missing or
                // empty tag reads as "" and matches all media.
                String tag = string(def, "tag");
                media.forEach((k, v) -> { if (hasTag(v, tag)) ids.add(k); });
                if (def.has("newest")) {
                    // Newest first by pubdate, which every matched item must have; then only the
                    // first N are kept: 10 matches with newest 3 clear subList(3,10), and newest
                    // above the count clears nothing.
                    ids.sort(Comparator.comparingLong((String k) -> media.get(k).get("pubdate").getAsLong()).reversed());
                    ids.subList(Math.min(def.get("newest").getAsInt(), ids.size()), ids.size()).clear();
                }
            }
        } else {
            return null;
        }
        JsonArray list = new JsonArray();
        for (String mediaId : ids) {
            JsonObject raw = media.get(mediaId);
            // search and media_filtering apply after the newest cut, so a newest-3 playlist with a
            // search can return fewer than 3 items.
            if (search != null && !matchesSearch(raw, search)) continue;
            if (mediaFiltering != null && !matchesFilter(raw, mediaFiltering)) continue;
            list.add(item(mediaId, id));
        }
        // first and last point at the same single page; the list itself is not cut to 500.
        String self = "{base}/jw/v2/playlists/" + id + "?page_offset=1&page_limit=500";
        // Dynamic only for tag-based catalogue playlists; season playlists and playlists with an
        // items list are Manual.
        JsonObject response = LocalServer.obj("title", title, "description", title, "kind", def != null && !def.has("items") ? "Dynamic" : "Manual",
                "feedid", id, "links", LocalServer.obj("first", self, "last", self), "playlist", list,
                "feed_instance_id", UUID.randomUUID().toString());
        if (def != null && def.has("railType")) response.add("railType", def.get("railType"));
        if (series != null) {
            response.addProperty("seriesID", string(series, "mediaid"));
            response.addProperty("SeriesName", string(series, "seriesTitle"));
        }
        return response;
    }

    /** GET apps/watchlists/{id}?media_ids=a,b: the known media in the order asked, or null. */
    JsonObject watchlist(String id, String mediaIds) {
        // The watchlist id must be listed in the catalogue; media ids are trimmed, unknown ones
        // skipped, repeats kept, and a null or empty query gives an empty playlist.
        if (!contains(data.getAsJsonArray("watchlists"), id)) return null;
        JsonArray list = new JsonArray();
        for (String mediaId : (mediaIds == null ? "" : mediaIds).split(",")) {
            if (media.containsKey(mediaId.trim())) list.add(item(mediaId.trim(), id));
        }
        return LocalServer.obj("title", "Watchlist", "kind", "WATCHLIST", "feedid", id, "playlist", list,
                "feed_instance_id", UUID.randomUUID().toString());
    }

    JsonObject appConfig(String id) {
        // Null for an id the catalogue does not define; adSchedule behaves the same.
        return data.getAsJsonObject("appConfigs").getAsJsonObject(id);
    }

    JsonObject adSchedule(String id) {
        return data.getAsJsonObject("adSchedules").getAsJsonObject(id);
    }

    /** GET v1/media/{id}/images.json on the image host. */
    JsonObject portrait(String id) {
        // Unknown media gives null; a known one always gets a portrait entry and an empty errors
        // array.
        if (!media.containsKey(id)) return null;
        return LocalServer.obj("portrait", LocalServer.obj("image_id", id + "-portrait",
                "image_url", "{base}/jwimg/v1/media/" + id + "/images/portrait.jpg"), "errors", new JsonArray());
    }

    /** The VOD manifest of a media item, or null. Its segments are not served. */
    String vodManifest(String id) {
        JsonObject item = media.get(id);
        // Only items with a positive duration get a manifest.
        if (item == null || !item.has("duration") || item.get("duration").getAsLong() <= 0) return null;
        long duration = item.get("duration").getAsLong();
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        // The last segment is shortened: a 14 s item gives segments 0, 1 and 2 lasting 6.0, 6.0
        // and 2.0.
        for (long t = 0, i = 0; t < duration; t += SEGMENT_SECONDS, i++) {
            m.append("#EXTINF:").append(Math.min(SEGMENT_SECONDS, duration - t)).append(".0,\nsegments/")
                    .append(id).append('/').append(i).append(".ts\n");
        }
        return m.append("#EXT-X-ENDLIST\n").toString();
    }

    /** The live channel's sliding-window manifest at this moment. Its segments are not served. */
    String liveManifest(long nowMillis) {
        // Whole 6-second periods since the epoch: at 60,000 ms the sequence is 10 and the window
        // lists segments 10 to 12; with no ENDLIST tag the manifest reads as live.
        long sequence = nowMillis / 1000 / SEGMENT_SECONDS;
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
        for (long i = sequence; i < sequence + 3; i++) {
            m.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nsegments/").append(i).append(".ts\n");
        }
        return m.toString();
    }

    /**
     * The programme guide around the given time: 30-minute slots from two hours before to 26
     * hours after, each showing an episode of the catalogue in turn.
     */
    JsonObject schedules(long nowMillis) {
        long slotMillis = SLOT_MINUTES * 60_000L;
        // Slots are aligned to UTC half hours: at 10:10 UTC the current slot starts at 10:00, the
        // first at 08:00, and the 56th ends at 12:00 the next day.
        long firstSlot = nowMillis / slotMillis - 120 / SLOT_MINUTES;
        DateTimeFormatter iso = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        JsonArray list = new JsonArray();
        for (long slot = firstSlot; slot < firstSlot + (28 * 60) / SLOT_MINUTES; slot++) {
            // The episode depends only on the slot number, so a slot shows the same episode on
            // every call; with no episodes the modulo throws ArithmeticException.
            JsonObject episode = episodes.get((int) (slot % episodes.size()));
            // The hub kept the series' genres and rating, so they are read from it rather than
            // from the episode.
            JsonObject series = media.get(string(episode, "seriesMediaId"));
            JsonArray ratings = new JsonArray();
            ratings.add(LocalServer.obj("body", "USA Parental Rating", "code", string(series, "rating")));
            JsonArray seriesImages = new JsonArray();
            seriesImages.add(LocalServer.obj("width", "480", "height", "720", "type", "portrait",
                    "uri", "{base}/jwimg/v1/media/" + string(series, "mediaid") + "/images/portrait.jpg"));
            JsonArray programImages = new JsonArray();
            programImages.add(LocalServer.obj("width", "1280", "height", "720", "type", "landscape",
                    "uri", "{base}/jw/v2/media/" + string(episode, "mediaid") + "/poster.jpg?width=1280"));
            list.add(LocalServer.obj(
                    "startTime", iso.format(Instant.ofEpochMilli(slot * slotMillis).atOffset(ZoneOffset.UTC)),
                    "endTime", iso.format(Instant.ofEpochMilli((slot + 1) * slotMillis).atOffset(ZoneOffset.UTC)),
                    "duration", SLOT_MINUTES * 60, "programType", "Series", "genres", series.get("genres"),
                    "ratings", ratings, "title", string(series, "seriesTitle"), "episodeTitle", string(episode, "title"),
                    "titleLang", "en", "descriptionLang", "en", "shortDescription", string(episode, "description"),
                    "longDescription", string(episode, "description"), "seriesDescription", string(series, "description"),
                    "seasonNumber", Long.parseLong(string(episode, "seasonNumber")),
                    "episodeNumber", Long.parseLong(string(episode, "episodeNumber")),
                    "contentId", string(episode, "mediaid"), "seriesId", string(series, "mediaid"),
                    "seriesImages", seriesImages, "programImages", programImages));
        }
        return LocalServer.obj("schedules", list);
    }

    JsonArray countries() {
        JsonArray list = new JsonArray();
        // Each country entry is wrapped as {"data": entry}.
        data.getAsJsonArray("countries").forEach(c -> list.add(LocalServer.obj("data", c)));
        return list;
    }

    JsonArray genres() {
        return data.getAsJsonArray("genres");
    }

    JsonArray deleteReasons() {
        return data.getAsJsonArray("deleteReasons");
    }

    private static boolean hasTag(JsonObject item, String tag) {
        if (tag.isEmpty()) return true;
        // Tags are comma-separated and compared trimmed and case-insensitively; an item without
        // tags splits to a single "" and matches nothing here.
        for (String t : string(item, "tags").split(",")) {
            if (t.trim().equalsIgnoreCase(tag)) return true;
        }
        return false;
    }

    private static boolean matchesSearch(JsonObject item, String query) {
        // Case-insensitive substring match over four fields; a blank query matches every item
        // because contains("") is true.
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (String key : new String[] {"title", "description", "seriesTitle", "tags"}) {
            if (string(item, key).toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }

    /** media_filtering is "key:value"; an item matches when its key has that value (any case). */
    private static boolean matchesFilter(JsonObject item, String filter) {
        // Splits at the first colon only, so the value may contain colons; a filter without one
        // lets every item through.
        int colon = filter.indexOf(':');
        if (colon < 0) return true;
        // A missing key reads as "", so "genre:drama" only matches items whose genre field equals
        // drama in any case.
        return string(item, filter.substring(0, colon).trim()).equalsIgnoreCase(filter.substring(colon + 1).trim());
    }

    private static boolean contains(JsonArray array, String value) {
        // Exact, case-sensitive comparison.
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing or JSON-null member gives "", so callers never get null.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
