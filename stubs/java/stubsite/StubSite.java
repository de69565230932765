/*
 * Serves a small HTTP site on localhost, answering from two tab-separated tables, farms.tsv and
 * offers.tsv, which each instance reads from the classpath under /stubsite/ when it is built; the
 * server starts in the constructor and stop ends it. Each request goes through handle, which
 * merges query parameters with the multipart fields of a POST and then routes on the path. The
 * autocomplete path answers JSON, finder redirects to a results path built from the form fields,
 * and search redirects to the farm page when exactly one farm matches. The results, region, farm,
 * offer, img, rss and advanced paths render their pages, and any other path gets a 404. Text
 * responses are sent as ISO-8859-1, while images go out as raw bytes.
 */
package stubsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the farm-stay web site that the app calls: a small working server on this machine,
 * answering from the farms and offers in stubs/site (farms.tsv, offers.tsv, the offer images).
 * Run it alone with `java -cp target/classes stubsite.StubSite [port]`, or start it in-process.
 */
public final class StubSite implements HttpHandler {

    /** The port that the app's URL strings (res/values/strings.xml) name. */
    public static final int PORT = 18473;

    private static final String[] KINDS = {"CITY", "PROVINCE", "REGION", "TOURISTIC_ZONE"};
    private static final String[] FILTERS = {"city", "province", "region", "zone"};
    private static final String[] FINDER_FIELDS = {"cityId", "provinceId", "regionId", "touristicZoneId"};

    private final HttpServer server;
    private final List<String[]> farms = table("farms.tsv");
    private final List<String[]> offers = table("offers.tsv");

    private StubSite(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static StubSite start(int port) throws IOException {
        return new StubSite(port);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("stub site on http://localhost:" + port);
    }

    private static List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : new String(resource(name), StandardCharsets.UTF_8).split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    private static byte[] resource(String name) {
        try (InputStream in = StubSite.class.getResourceAsStream("/stubsite/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> params = parseQuery(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parseMultipart(exchange));
        }
        String[] parts = path.split("/");
        String section = parts.length > 1 ? parts[1] : "";
        String rest = parts.length > 2 ? path.substring(section.length() + 2) : "";
        if (path.equals("/autocomplete")) {
            send(exchange, 200, "application/json", autocomplete(first(params, "q"), Integer.parseInt(first(params, "limit")), host(exchange)));
        } else if (path.equals("/finder")) {
            redirect(exchange, host(exchange) + finder(params));
        } else if (path.equals("/search")) {
            search(exchange, first(params, "autocomplete"), Integer.parseInt(first(params, "limit")));
        } else if (section.equals("region") && farms.stream().anyMatch(f -> f[7].equals(rest))) {
            page(exchange, regionName(rest), select("region", rest, null), 0, Integer.MAX_VALUE, null);
        } else if (section.equals("results") && parts.length >= 4) {
            String services = parts.length >= 6 ? parts[5] : null;
            int offset = params.containsKey("offset") ? Integer.parseInt(first(params, "offset")) : 0;
            page(exchange, "Results", select(parts[2], URLDecoder.decode(parts[3], StandardCharsets.UTF_8), services), offset, 5, path);
        } else if (path.equals("/rss")) {
            send(exchange, 200, "application/rss+xml", rss(host(exchange)));
        } else if (section.equals("img") && resource(rest) != null) {
            send(exchange, 200, "image/png", resource(rest));
        } else if (path.equals("/advanced")) {
            send(exchange, 200, "text/html", advanced());
        } else if (section.equals("farm") && farm(rest) != null) {
            send(exchange, 200, "text/html", farmPage(farm(rest)));
        } else if (section.equals("offer") && offer(rest) != null) {
            String[] offer = offer(rest);
            send(exchange, 200, "text/html", html(offer[1], "<p>" + offer[2] + "</p><p><a href=\"/farm/" + offer[3] + "\">"
                    + farm(offer[3])[1] + "</a></p>"));
        } else {
            send(exchange, 404, "text/html", html("Not found", "<p>No page at " + escape(path) + "</p>"));
        }
    }

    /** Entries whose value holds q, ignoring case: places first, then farms, which alone carry a url on host. */
    private String autocomplete(String q, int limit, String host) {
        String needle = q.toLowerCase(Locale.ROOT);
        Map<String, String> entries = new LinkedHashMap<>();
        for (int kind = 0; kind < KINDS.length; kind++) {
            for (String[] farm : farms) {
                String value = farm[2 + 2 * kind];
                if (value.toLowerCase(Locale.ROOT).contains(needle)) {
                    entries.putIfAbsent(KINDS[kind] + value, "{\"value\":\"" + value + "\",\"type\":\"" + KINDS[kind]
                            + "\",\"id\":\"" + farm[3 + 2 * kind] + "\"}");
                }
            }
        }
        for (String[] farm : farms) {
            if (farm[1].toLowerCase(Locale.ROOT).contains(needle)) {
                entries.put("AGRITURISMO" + farm[0], "{\"value\":\"" + farm[1] + "\",\"type\":\"AGRITURISMO\",\"id\":\"" + farm[0]
                        + "\",\"url\":\"" + host + "/farm/" + farm[0] + "\"}");
            }
        }
        List<String> answer = new ArrayList<>(entries.values());
        return "[" + String.join(",", answer.subList(0, Math.min(limit, answer.size()))) + "]";
    }

    /** The results path for the filter that the form sent: a place id if any, else the text. */
    private static String finder(Map<String, List<String>> params) {
        String location = "/results/text/" + URLEncoder.encode(first(params, "autocomplete"), StandardCharsets.UTF_8);
        for (int i = 0; i < FINDER_FIELDS.length; i++) {
            String id = first(params, "localUiSearchInfo." + FINDER_FIELDS[i]);
            if (id != null) {
                location = "/results/" + FILTERS[i] + "/" + id;
            }
        }
        List<String> services = params.get("localUiSearchInfo.servicesId");
        return services == null ? location : location + "/services/" + String.join("-", services);
    }

    private void search(HttpExchange exchange, String query, int limit) throws IOException {
        List<String[]> found = select("text", query, null);
        if (found.size() == 1) {
            redirect(exchange, "/farm/" + found.get(0)[0]);
        } else {
            String more = "/results/text/" + URLEncoder.encode(query, StandardCharsets.UTF_8);
            page(exchange, "Search: " + escape(query), found, 0, limit, more);
        }
    }

    /** Farms matching one filter: a place id, a region id, or text in any name; services must all be offered. */
    private List<String[]> select(String filter, String value, String services) {
        List<String[]> found = new ArrayList<>();
        for (String[] farm : farms) {
            boolean match;
            if (filter.equals("text")) {
                String needle = value.toLowerCase(Locale.ROOT);
                match = false;
                for (int column : new int[] {1, 2, 4, 6, 8}) {
                    match |= farm[column].toLowerCase(Locale.ROOT).contains(needle);
                }
            } else {
                int kind = List.of(FILTERS).indexOf(filter);
                match = kind >= 0 && farm[3 + 2 * kind].equals(value);
            }
            if (match && services != null) {
                for (String service : services.split("-")) {
                    match &= List.of(farm[10].split(",")).contains(service);
                }
            }
            if (match) {
                found.add(farm);
            }
        }
        return found;
    }

    /** A list of farms from offset, at most limit of them, with an "?offset=" link to the next ones. */
    private void page(HttpExchange exchange, String title, List<String[]> found, int offset, int limit, String more)
            throws IOException {
        StringBuilder body = new StringBuilder();
        if (found.isEmpty()) {
            body.append("<p>No farm stay matches.</p>");
        }
        body.append("<ul>");
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            String[] farm = found.get(i);
            body.append("<li><a href=\"/farm/").append(farm[0]).append("\">").append(farm[1]).append("</a> - ")
                    .append(farm[2]).append(", ").append(farm[6]).append("</li>");
        }
        body.append("</ul>");
        if (offset + limit < found.size()) {
            body.append("<a href=\"").append(more).append("?offset=").append(offset + limit).append("\">More</a>");
        }
        send(exchange, 200, "text/html", html(title, body.toString()));
    }

    private String rss(String host) {
        StringBuilder feed = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<rss version=\"2.0\"><channel><title>Offers</title>");
        for (String[] offer : offers) {
            String description = "<p>" + offer[1] + "</p><img src=\"" + host + "/img/" + offer[4] + "\"/>";
            feed.append("<item><title>").append(offer[1]).append("</title><link>").append(host).append("/offer/")
                    .append(offer[0]).append("</link><pubDate>").append(offer[2]).append("</pubDate><description>")
                    .append(escape(description)).append("</description></item>");
        }
        return feed.append("</channel></rss>").toString();
    }

    private String advanced() {
        StringBuilder body = new StringBuilder("<p>Regions with a swimming pool (19) or a restaurant (28):</p><ul>");
        for (String region : farms.stream().map(f -> f[7]).distinct().toArray(String[]::new)) {
            body.append("<li>").append(regionName(region)).append(": <a href=\"/results/region/").append(region)
                    .append("/services/19\">pool</a> <a href=\"/results/region/").append(region)
                    .append("/services/28\">restaurant</a></li>");
        }
        return html("Advanced search", body.append("</ul>").toString());
    }

    private static String farmPage(String[] farm) {
        return html(farm[1], "<p>" + farm[2] + ", " + farm[4] + " (" + farm[8] + ")</p><p>Services: " + farm[10]
                + "</p><p><a href=\"tel:" + farm[11] + "\">" + farm[11] + "</a></p><p><a href=\"/region/" + farm[7]
                + "\">" + farm[6] + "</a> | <a href=\"/advanced\">Advanced search</a></p>");
    }

    private String regionName(String id) {
        return farms.stream().filter(f -> f[7].equals(id)).findFirst().map(f -> f[6]).orElse(id);
    }

    private String[] farm(String slug) {
        return farms.stream().filter(f -> f[0].equals(slug)).findFirst().orElse(null);
    }

    private String[] offer(String id) {
        return offers.stream().filter(o -> o[0].equals(id)).findFirst().orElse(null);
    }

    private static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String host(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    private static Map<String, List<String>> parseQuery(String query) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return params;
    }

    /** The fields of a multipart/form-data body; each part's value is read as ISO-8859-1 text. */
    private static Map<String, List<String>> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type == null || !type.contains("boundary=")) {
            return params;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        for (String part : body.split(boundary)) {
            int nameAt = part.indexOf("name=\"");
            int valueAt = part.indexOf("\r\n\r\n");
            if (nameAt >= 0 && valueAt >= 0) {
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(valueAt + 4, part.length() - 2);
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return params;
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, "text/html", html("Moved", "<a href=\"" + location + "\">" + location + "</a>"));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.startsWith("image") ? type : type + "; charset=ISO-8859-1");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
