// Stand-in for the crs40 meter-reading server (Get_Data.php), written for this project: a small
// working replacement that answers the app's requests from the tables in data.txt.
// Start: java stubs/server/StandInServer.java   (from the project's root; as root, for port 443)
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final String DIR = System.getProperty("stub.dir", "stubs/server");
    static final Map<String, List<Map<String, String>>> TABLES = new HashMap<>();

    /** Request type: its table and the request keys that must match (object, flat, meter). */
    static final Map<String, String[]> TYPES = Map.ofEntries(
            Map.entry("GET_SZN_OBJEKTY", new String[] {"objekty"}),
            Map.entry("GET_OBJEKT_INFO", new String[] {"objekty", "nObj_Key"}),
            Map.entry("GET_NAMERY_ALL", new String[] {"namery_all"}),
            Map.entry("GET_NAMERY_OBJ", new String[] {"namery_all", "nObj_Key"}),
            Map.entry("GET_OBJEKTY_VAROVANI", new String[] {"varovani"}),
            Map.entry("GET_SZN_PROSTORY", new String[] {"prostory", "nObj_Key"}),
            Map.entry("GET_PROSTOR_INFO", new String[] {"prostory", "nObj_Key", "nProst_Key"}),
            Map.entry("GET_SPOTREBY_OBJ", new String[] {"spotreby_obj", "nObj_Key"}),
            Map.entry("GET_PROSTOR_NAMERY", new String[] {"prostor_namery", "nObj_Key", "nProst_Key"}),
            Map.entry("GET_SZN_MERIDLA", new String[] {"meridla", "nObj_Key", "nProst_Key"}),
            Map.entry("GET_PROSTOR_VYHODNOCENI_SZN", new String[] {"vyhodnoceni", "nObj_Key", "nProst_Key"}),
            Map.entry("GET_RTN_NAMERY", new String[] {"namery", "nObj_Key", "nProst_Key", "cVyrC"}),
            Map.entry("GET_VOD_NAMERY", new String[] {"namery", "nObj_Key", "nProst_Key", "cVyrC"}));

    public static void main(String[] args) throws Exception {
        load(Paths.get(DIR, "data.txt").toString());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(Paths.get(DIR, "server.p12").toString()), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        int port = Integer.getInteger("port", 443);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 20);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/crs40/v0_145/Get_Data.php", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = answer(parse(request)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(reply); }
        });
        server.setExecutor(Executors.newCachedThreadPool()); // a connection the app opens and leaves idle holds its thread
        server.start();
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }

    static String answer(Map<String, String> request) {
        String type = request.getOrDefault("cData_Type", "");
        if (type.equals("CON_TEST")) return "CON_TEST_OK";
        Map<String, String> user = null;
        for (Map<String, String> u : TABLES.get("users"))
            if (u.get("cLogin").equals(request.get("cLogin")) && u.get("cPswd").equals(request.get("cPswd"))) user = u;
        if (user == null) return "LOGIN_FAILED";
        String header = "LOGIN_OK:" + user.get("nLevel");
        if (type.equals("LOGIN")) return header;
        String[] spec = TYPES.get(type);
        if (spec == null) return header + "n/a";
        Map<String, String> keys = new HashMap<>();
        for (int i = 1; i < spec.length; i++) keys.put(spec[i], request.get(spec[i]));
        boolean tenant = user.get("nLevel").equals("3");
        if (tenant) { // a tenant sees only his own flat, whatever keys come, in the keys by which the app
            // knows it (cApp: company, area and object 0, flat 1), so his rows carry those instead
            keys.put("nObj_Key", user.get("nID"));
            keys.put("nProst_Key", user.get("Prost_ID"));
        }
        StringBuilder rows = new StringBuilder();
        for (Map<String, String> row : TABLES.get(spec[0])) {
            if (!matches(row, keys)) continue;
            StringBuilder json = new StringBuilder();
            for (Map.Entry<String, String> f : row.entrySet()) {
                String v = f.getValue();
                if (tenant && f.getKey().matches("nCT_Key|nCT_ID|nOblast_Key|nObj_Key|Obj_Key|nUObj_Key")) v = "0";
                if (tenant && f.getKey().matches("Prost_Key|Prost_ID")) v = "1";
                json.append(json.length() == 0 ? "{" : ",").append(quote(f.getKey())).append(':').append(value(v));
            }
            rows.append(rows.length() == 0 ? "" : ",").append(json).append('}');
        }
        return header + (rows.length() == 0 ? "RESISNULL[]" : "[" + rows + "]");
    }

    /** The row's object (nID or nUObj_Key), flat (Prost_ID or Prost_Key) and meter (VyrC) against the keys. */
    static boolean matches(Map<String, String> row, Map<String, String> keys) {
        String[][] columns = {{"nObj_Key", "nID", "nUObj_Key"}, {"nProst_Key", "Prost_ID", "Prost_Key"}, {"cVyrC", "VyrC", "VyrC"}};
        for (String[] c : columns) {
            String want = keys.get(c[0]), have = row.containsKey(c[1]) ? row.get(c[1]) : row.get(c[2]);
            if (want != null && have != null && !have.equals(want)) return false;
        }
        return true;
    }

    static String value(String v) {
        if (v.startsWith("\"")) return quote(v.substring(1, v.length() - 1));
        if (v.equals("null") || v.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?")) return v;
        return quote(v);
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 32 || c > 126) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** Tables: a "[name]" line, a line of column names, then rows; fields split by "|". */
    static void load(String file) throws Exception {
        List<Map<String, String>> table = null;
        String[] columns = null;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                TABLES.put(line.substring(1, line.indexOf(']')), table = new ArrayList<>());
                columns = null;
            } else if (columns == null) {
                columns = line.split("\\|");
            } else {
                String[] fields = line.split("\\|", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) row.put(columns[i], fields[i]);
                table.add(row);
            }
        }
    }

    /** Reads the flat JSON object that the app sends: its values as text, null as null. */
    static Map<String, String> parse(String s) {
        Map<String, String> map = new HashMap<>();
        int[] at = {s.indexOf('{') + 1};
        while (true) {
            skip(s, at);
            if (at[0] >= s.length() || s.charAt(at[0]) != '"') return map;
            String key = string(s, at);
            skip(s, at);
            at[0]++; // ':'
            skip(s, at);
            String value;
            if (s.charAt(at[0]) == '"') value = string(s, at);
            else {
                int end = at[0];
                while (end < s.length() && ",}".indexOf(s.charAt(end)) < 0) end++;
                value = s.substring(at[0], end).trim();
                at[0] = end;
                if (value.equals("null")) value = null;
            }
            map.put(key, value);
            skip(s, at);
            if (at[0] < s.length() && s.charAt(at[0]) == ',') at[0]++;
        }
    }

    static void skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) at[0]++;
    }

    static String string(String s, int[] at) {
        StringBuilder b = new StringBuilder();
        for (int i = at[0] + 1; ; i++) {
            char c = s.charAt(i);
            if (c == '"') { at[0] = i + 1; return b.toString(); }
            if (c == '\\') {
                char e = s.charAt(++i);
                if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                else b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
            } else b.append(c);
        }
    }
}
