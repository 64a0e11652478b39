/*
 * Stand-in for CareService.svc, the REST service every GoTour screen calls; the real one is not
 * part of this repository and can't be had here. It answers the same calls with JSON shaped as the
 * app reads it, and keeps users, hotels, hospitals and places in memory. Each call is a GET, but for
 * Login and Reg: they are POSTs whose password comes in a JSON body, {"Password":"..."}.
 * Start by hand: java stubs/careservice/CareService.java ADMIN_USER ADMIN_PASSWORD [PORT]
 */
package careservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CareService {

    private static final String BASE = "/CareService.svc/";

    /** user name -> {password, role}; the role is "A" for the admin, "C" for a customer */
    private final Map<String, String[]> users = new HashMap<>();
    /** rows {id, name, city, contact, address, geoLocation, price or category, stars} */
    private final List<String[]> hotels = new ArrayList<>(), hospitals = new ArrayList<>(), places = new ArrayList<>();
    private int nextId = 1;

    public static HttpServer start(int port, String adminUser, String adminPassword) throws IOException {
        CareService service = new CareService();
        service.users.put(adminUser, new String[]{adminPassword, "A"});
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, exchange -> {
            String[] raw = exchange.getRequestURI().getRawPath().substring(BASE.length()).split("/", -1);
            List<String> args = new ArrayList<>();
            for (int i = 1; i < raw.length; i++) {
                args.add(URLDecoder.decode(raw[i].replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            boolean post = exchange.getRequestMethod().equals("POST");
            if (post) args.add(password(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String reply = post == (raw[0].equals("Login") || raw[0].equals("Reg")) ? service.answer(raw[0], args) : null;
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/careservice/CareService.java ADMIN_USER ADMIN_PASSWORD [PORT]");
            System.exit(2);
        }
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 5555;
        start(port, args[0], args[1]);
        System.out.println("CareService stand-in on http://127.0.0.1:" + port + BASE);
    }

    private String answer(String call, List<String> a) {
        switch (call) {
            case "Login":
                String[] user = a.size() == 2 ? users.get(a.get(0)) : null;
                boolean known = user != null && user[0].equals(a.get(1));
                return "{\"logInResult\":[" + (known ? "{\"City\":\"" + user[1] + "\"}" : "") + "]}";
            case "Reg": // {email}/{name}, then the password
                if (a.size() != 3 || a.contains("")) return reply("RegResult", "Please Fill All Fields");
                if (users.containsKey(a.get(1))) return reply("RegResult", "UserName Already Taken");
                users.put(a.get(1), new String[]{a.get(2), "C"});
                return reply("RegResult", "Successfully Registered");
            case "ASCHot":
                List<String[]> found = rows(hotels, a, 1);
                found.sort(Comparator.comparingInt(r -> Integer.parseInt(r[6])));
                return list("ASCHotResult", found, true);
            case "Hos":
                return list("HosResult", rows(hospitals, a, 1), false);
            case "Place":
                return list("PlaceResult", rows(places, a, 2), false);
            case "PlcName":
                TreeSet<String> categories = new TreeSet<>();
                for (String[] r : rows(places, a, 1)) categories.add(r[6]);
                StringBuilder b = new StringBuilder();
                for (String c : categories) b.append(b.length() == 0 ? "" : ",").append("{\"PlaceName\":").append(quote(c)).append('}');
                return "{\"PlcNameResult\":[" + b + "]}";
            case "Addhos": return reply("AddhosResult", store(hospitals, a, 5, false));
            case "Addhot": return reply("AddhotResult", store(hotels, a, 7, false));
            case "Addplc": return reply("AddPlcResult", store(places, a, 6, false));
            case "Editdhos": return reply("EditdhosResult", store(hospitals, a, 5, true));
            case "Edithotels": return reply("EdithotelsResult", store(hotels, a, 7, true));
            case "EditdPlc": return reply("EditdPlcResult", store(places, a, 6, true));
            default: return null;
        }
    }

    /** The rows of a city ({city}, or {city}/{category} for places); empty segments are skipped. */
    private List<String[]> rows(List<String[]> table, List<String> a, int n) {
        a.removeIf(String::isEmpty);
        List<String[]> found = new ArrayList<>();
        for (String[] r : table) {
            if (a.size() == n && r[2].equals(a.get(0)) && (n == 1 || r[6].equals(a.get(1)))) found.add(r);
        }
        return found;
    }

    /**
     * Adds a row ({name}/{city}/{contact}/{address}/{map}[/...]) or, on edit, changes the row whose
     * id comes first. The map is "lat/lon", its "/" escaped; the edit screens send it as "lat_lon".
     * Returns "false" for a field missing or malformed, or an id it doesn't hold.
     */
    private String store(List<String[]> table, List<String> a, int n, boolean edit) {
        int geo = 5;
        if (!edit) a.add(0, String.valueOf(nextId));
        if (a.size() != n + 1 || a.contains("")) return "false";
        a.set(geo, a.get(geo).replace('_', '/'));
        if (a.get(geo).split("/", -1).length != 2) return "false";
        String[] row = a.toArray(new String[0]);
        try {
            if (table == hotels) {
                Integer.parseInt(row[6]);
                Integer.parseInt(row[7]);
            }
        } catch (NumberFormatException e) {
            return "false";
        }
        if (!edit) {
            table.add(row);
            nextId++;
            return "true";
        }
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i)[0].equals(row[0])) {
                table.set(i, row);
                return "true";
            }
        }
        return "false";
    }

    private static String list(String key, List<String[]> rows, boolean hotel) {
        StringBuilder b = new StringBuilder("{\"" + key + "\":[");
        for (String[] r : rows) {
            b.append(b.charAt(b.length() - 1) == '[' ? "{" : ",{")
                    .append("\"Name\":").append(quote(r[1])).append(",\"Address\":").append(quote(r[4]))
                    .append(",\"Contact\":").append(quote(r[3])).append(",\"GeoLocation\":").append(quote(r[5]))
                    .append(hotel ? ",\"Price\":" + quote(r[6]) + ",\"Stars\":" + quote(r[7]) + ",\"HotID\":" : ",\"HosID\":")
                    .append(quote(r[0])).append('}');
        }
        return b.append("]}").toString();
    }

    /** The "Password" string of a JSON body, its escapes undone; "" when the body has none. */
    private static String password(String json) {
        Matcher m = Pattern.compile("\"Password\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) return "";
        String s = m.group(1);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            b.append(c);
        }
        return b.toString();
    }

    private static String reply(String key, String value) {
        return "{\"" + key + "\":" + quote(value) + "}";
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }
}
