// Stand-in for the nucli web service back end, which cannot be had: a small in-memory server on
// 127.0.0.1 that answers POST <baseUrl>/appadolv2.php?seccio=<name> (form body) with the JSON the
// app expects. Its state starts from the data file /nucli-data.json (or a given JSON string).
// GET {base}/img/<name> serves the pictures that the data names, from img/ beside the data file.
package nucli;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Parses the JSON into Data with Gson; the constructor fills in missing lists, numbers each news
 * item's blocks from 1, sorts its comments by id and sets nextCommentId past the highest. The
 * server then binds a free port and serves on a cached thread pool. handle sends GET /img/ paths
 * to image; otherwise it requires POST on /nucli/appadolv2.php, reads seccio from the query and
 * fields from the body, and runs dispatch holding the instance lock, which sectionsOf also takes.
 * JSON replies always carry status 200 and strResult OK or KO, and any RuntimeException, such as a
 * bad number from num, becomes KO.
 */
public class NucliServer {

    // Shape of the data file; every key may be missing.
    static class Data { List<Edition> editions; List<Section> sections; List<News> featured; }
    static class Edition { int id; String strTitle = ""; String strUrl = ""; }
    static class Section { int id; String strTitle = ""; }
    static class Block { int id; String strHtmlDesc = ""; String strUrl = ""; String strUrlImg = ""; String strUrlGif = ""; }
    static class Comment { int id; String strUsername = ""; String strDescription = ""; String strDate = ""; }
    static class News {
        int id; String strTitle = ""; String strUrlImg = ""; String strCategory = ""; String strUrlShare = "";
        List<Block> blocks; Map<Integer, Integer> ranking; List<Comment> comments;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Data data;
    private final Map<String, List<Integer>> alertSections = new HashMap<>();
    private final List<String> abuseReports = new ArrayList<>();
    private int nextCommentId = 1;
    private HttpServer http;
    private ExecutorService executor;
    private String base;

    private NucliServer(Data data) {
        this.data = data;
        if (data.editions == null) data.editions = new ArrayList<>();
        if (data.sections == null) data.sections = new ArrayList<>();
        if (data.featured == null) data.featured = new ArrayList<>();
        for (News n : data.featured) {
            if (n.blocks == null) n.blocks = new ArrayList<>();
            if (n.ranking == null) n.ranking = new HashMap<>();
            if (n.comments == null) n.comments = new ArrayList<>();
            for (int i = 0; i < n.blocks.size(); i++) n.blocks.get(i).id = i + 1;
            n.comments.sort((a, b) -> Integer.compare(a.id, b.id));
            for (Comment c : n.comments) nextCommentId = Math.max(nextCommentId, c.id + 1);
        }
    }

    public static NucliServer start() throws IOException {
        try (InputStream in = NucliServer.class.getResourceAsStream("/nucli-data.json")) {
            if (in == null) throw new IOException("resource /nucli-data.json not found");
            return start(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    public static NucliServer start(String dataJson) throws IOException {
        Data d = GSON.fromJson(dataJson, Data.class);
        NucliServer s = new NucliServer(d == null ? new Data() : d);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::handle);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.start();
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        return s;
    }

    public String baseUrl() { return base + "/nucli"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<Integer> sectionsOf(String idUser) {
        List<Integer> l = alertSections.get(idUser);
        return l == null ? new ArrayList<Integer>() : new ArrayList<>(l);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
            image(ex, path.substring("/img/".length()));
            return;
        }
        JsonObject answer;
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (!"POST".equals(ex.getRequestMethod())) {
                answer = ko("Mètode no permès: " + ex.getRequestMethod());
            } else if (!"/nucli/appadolv2.php".equals(path)) {
                answer = ko("Ruta desconeguda: " + path);
            } else {
                String seccio = parseForm(ex.getRequestURI().getRawQuery()).get("seccio");
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                synchronized (this) {
                    answer = dispatch(seccio, form);
                }
            }
        } catch (RuntimeException e) {
            answer = ko("Error: " + e.getMessage());
        }
        send(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String contentType, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static void image(HttpExchange ex, String name) throws IOException {
        try (InputStream in = NucliServer.class.getResourceAsStream("/img/" + name)) {
            if (in == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            send(ex, name.endsWith(".gif") ? "image/gif" : "image/png", readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    // ---- services (called holding the lock) ----

    private JsonObject dispatch(String seccio, Map<String, String> f) {
        if (seccio == null) return ko("Falta el paràmetre seccio");
        switch (seccio) {
            case "edition/list": {
                JsonObject o = ok(); JsonArray a = new JsonArray();
                for (Edition e : data.editions) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", e.id); j.addProperty("strTitle", e.strTitle); j.addProperty("strUrl", url(e.strUrl));
                    a.add(j);
                }
                o.add("array", a); return o;
            }
            case "section/list": {
                JsonObject o = ok(); JsonArray a = new JsonArray();
                for (Section s : data.sections) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", s.id); j.addProperty("strTitle", s.strTitle);
                    a.add(j);
                }
                o.add("array", a); return o;
            }
            case "alert/register": {
                String user = f.get("idUser");
                if (user == null || user.isEmpty()) return ko("Falta l'identificador d'usuari");
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; f.containsKey("arrayIdSection[" + i + "]"); i++) ids.add(num(f, "arrayIdSection[" + i + "]"));
                alertSections.put(user, ids);
                return ok();
            }
            case "featured/list": {
                JsonObject o = ok(); JsonArray a = new JsonArray();
                for (News n : data.featured) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", n.id); j.addProperty("strTitle", n.strTitle); j.addProperty("strUrlImg", url(n.strUrlImg));
                    a.add(j);
                }
                o.add("array", a); return o;
            }
            case "featured/detail": {
                News n = news(num(f, "id"));
                if (n == null) return ko("La notícia no existeix");
                JsonObject o = ok();
                o.addProperty("id", n.id); o.addProperty("strTitle", n.strTitle); o.addProperty("strUrlImg", url(n.strUrlImg));
                o.addProperty("strCategory", n.strCategory); o.addProperty("strUrlShare", url(n.strUrlShare));
                o.addProperty("totalComments", n.comments.size());
                JsonArray a = new JsonArray();
                for (Block b : n.blocks) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", b.id); j.addProperty("strHtmlDesc", b.strHtmlDesc); j.addProperty("strUrl", url(b.strUrl));
                    j.addProperty("strUrlImg", url(b.strUrlImg)); j.addProperty("strUrlGif", url(b.strUrlGif));
                    a.add(j);
                }
                o.add("array", a);
                o.add("arrayRanking", ranking(n));
                return o;
            }
            case "featured/comment/list": {
                News n = news(num(f, "idFeatured"));
                if (n == null) return ko("La notícia no existeix");
                int page = num(f, "page"), offset = num(f, "offset");
                int size = offset > 0 ? offset : 10, total = n.comments.size();
                int to = Math.min(total, total - page * size), from = Math.max(0, total - (page + 1) * size);
                JsonObject o = ok(); JsonArray a = new JsonArray();
                for (int i = from; i < to; i++) a.add(comment(n.comments.get(i)));
                o.addProperty("total", total);
                o.add("array", a); return o;
            }
            case "featured/comment/new": {
                News n = news(num(f, "idFeatured"));
                if (n == null) return ko("La notícia no existeix");
                String user = f.get("strUsername"), text = f.get("strDescription");
                if (user == null || user.trim().isEmpty()) return ko("Cal indicar el nom d'usuari");
                if (text == null || text.trim().isEmpty()) return ko("Cal escriure un comentari");
                Comment c = new Comment();
                c.id = nextCommentId++; c.strUsername = user; c.strDescription = text;
                c.strDate = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
                n.comments.add(c);
                JsonObject o = ok();
                for (Map.Entry<String, JsonElement> e : comment(c).entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
            case "featured/comment/reportAbuse": {
                News n = news(num(f, "idFeatured"));
                int idComment = num(f, "idComment");
                if (n != null) {
                    for (Comment c : n.comments) {
                        if (c.id == idComment) {
                            abuseReports.add(n.id + "/" + idComment + ": " + f.get("comment"));
                            return ok();
                        }
                    }
                }
                return ko("El comentari no existeix");
            }
            case "featured/rate": {
                News n = news(num(f, "idFeatured"));
                if (n == null) return ko("La notícia no existeix");
                int icon = num(f, "idIcon");
                if (icon < 1 || icon > 7) return ko("Reacció desconeguda: " + icon);
                n.ranking.put(icon, score(n, icon) + 1);
                JsonObject o = ok();
                o.add("arrayRanking", ranking(n));
                return o;
            }
            default:
                return ko("Secció desconeguda: " + seccio);
        }
    }

    // ---- helpers ----

    private News news(int id) {
        for (News n : data.featured) if (n.id == id) return n;
        return null;
    }

    private static int score(News n, int icon) {
        Integer s = n.ranking.get(icon);
        return s == null ? 0 : s;
    }

    private static JsonArray ranking(News n) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            JsonObject j = new JsonObject();
            j.addProperty("id", i); j.addProperty("score", score(n, i));
            a.add(j);
        }
        return a;
    }

    private static JsonObject comment(Comment c) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id); j.addProperty("strUsername", c.strUsername);
        j.addProperty("strDescription", c.strDescription); j.addProperty("strDate", c.strDate);
        return j;
    }

    private static int num(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(f.get(key).trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("paràmetre " + key + " no vàlid");
        }
    }

    private String url(String s) { return s == null ? "" : s.replace("{base}", base); }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("strResult", "OK"); o.addProperty("strMsg", "");
        return o;
    }

    private static JsonObject ko(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("strResult", "KO"); o.addProperty("strMsg", msg);
        return o;
    }
}
