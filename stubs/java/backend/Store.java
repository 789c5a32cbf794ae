// Stand-in for the app's backend, which can't be had: the in-memory data of BackendServer.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON objects, seeded from /backend/seed.json and the areas' seed-NN.json: a JSON object whose keys are
 * collection names and whose values are arrays of records. Callers hold the server's lock.
 */
public final class Store {
    public static final String SEED = "/backend/seed.json";

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    /** Drops all data and loads the seed file again. */
    public void reset() {
        collections.clear();
        load(SEED, true);
        // each area's seed, where it has one: /backend/seed-06.json ... seed-14.json, added to the collections
        for (int area = 1; area <= 20; area++) load(String.format("/backend/seed-%02d.json", area), false);
    }

    private void load(String name, boolean required) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                if (required) throw new IllegalStateException("missing resource " + name);
                return;
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> list = list(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** The live list of a collection, created empty when unknown. */
    public List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The records of a collection that match. */
    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (test.test(o)) out.add(o);
        return out;
    }

    /** The first record whose field equals value (compared as text), or null. */
    public JsonObject find(String name, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : list(name)) if (value.equals(text(o, field))) return o;
        return null;
    }

    /** Stores obj with a new id under "id". */
    public JsonObject add(String name, JsonObject obj) {
        return add(name, obj, "id");
    }

    /** Stores obj with the next free number (as text) under idKey: one more than the largest stored. */
    public JsonObject add(String name, JsonObject obj, String idKey) {
        long max = 0;
        for (JsonObject o : list(name)) {
            try {
                max = Math.max(max, Long.parseLong(text(o, idKey)));
            } catch (NumberFormatException ignored) {
            }
        }
        obj.addProperty(idKey, String.valueOf(max + 1));
        list(name).add(obj);
        return obj;
    }

    /** Removes the records whose field equals value; returns how many went. */
    public int remove(String name, String field, String value) {
        int before = list(name).size();
        list(name).removeIf(o -> value != null && value.equals(text(o, field)));
        return before - list(name).size();
    }

    /** A field as text; null when absent or JSON null. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Copies of the records, as a JSON array. */
    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }
}
