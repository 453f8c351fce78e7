/*
 * Part of the stub server (see StubServer): its state, held in memory as tables of JSON rows, each
 * seeded from the data files in stubs/server/data/ ({"table": [rows...]}, one file an area).
 */
package longevity.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class Db {

    private final Map<String, List<JsonObject>> tables = new TreeMap<>();
    private File dir;

    static Db load(File dir) throws IOException {
        Db db = new Db();
        db.dir = dir;
        db.reset();
        return db;
    }

    /** Back to the seed data: every table as the data files give it. */
    public synchronized void reset() throws IOException {
        tables.clear();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                JsonObject o = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    for (JsonElement row : (JsonArray) e.getValue()) {
                        table(e.getKey()).add(row.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** The rows of a table (created empty on first use); callers change them in place. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows where key equals value (compared as text). */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        return filter(table, r -> r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(value));
    }

    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first row where key equals value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it idKey = max + 1 when it has none; returns the id. */
    public synchronized String insert(String table, String idKey, JsonObject row) {
        if (!row.has(idKey)) {
            long max = 0;
            for (JsonObject r : table(table)) {
                if (r.has(idKey)) {
                    max = Math.max(max, r.get(idKey).getAsLong());
                }
            }
            row.addProperty(idKey, String.valueOf(max + 1));
        }
        table(table).add(row);
        return row.get(idKey).getAsString();
    }

    public synchronized boolean delete(String table, String key, String value) {
        return table(table).removeIf(r -> r.has(key) && r.get(key).getAsString().equals(value));
    }

    /** A deep copy of rows, to send without exposing the stored ones to later changes. */
    public static JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r.deepCopy());
        }
        return a;
    }
}
