// Stand-in for the two outside services of the diet screens: the nutrition API (GET /v1/nutrition?query=...)
// and the translation API (GET /get?q=...&langpair=xx|en). A small HTTP/1.1 server on this machine's loopback
// address that computes its answers from the food and word tables below, in the form the app's models read.
// Point the app at it with the system properties diet.nutrition.base_url and diet.translation.base_url.
package dietstub;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DietServicesServer {

    /** Per 100 g: calories, sugar g, fiber g, sodium mg, potassium mg, saturated fat g, fat g, cholesterol mg, protein g, carbohydrates g; then one serving in g. */
    private static final Map<String, double[]> FOODS = new LinkedHashMap<>();
    /** Words of other languages and their English food names. */
    private static final Map<String, String> WORDS = new LinkedHashMap<>();
    private static final Pattern ITEM = Pattern.compile("(?:(\\d+(?:\\.\\d+)?)\\s*(g|kg|oz|lb)?\\s+)?(?:(?:large|medium|small|cup|cups|slice|slices|of)\\s+)*([a-z ]+?)s?");

    static {
        FOODS.put("apple", new double[]{52, 10.4, 2.4, 1, 107, 0, 0.2, 0, 0.3, 13.8, 182});
        FOODS.put("banana", new double[]{89, 12.2, 2.6, 1, 358, 0, 0.3, 0, 1.1, 22.8, 118});
        FOODS.put("rice", new double[]{130, 0.1, 0.4, 1, 35, 0, 0.3, 0, 2.7, 28.2, 158});
        FOODS.put("chicken breast", new double[]{165, 0, 0, 74, 256, 1, 3.6, 85, 31, 0, 120});
        FOODS.put("egg", new double[]{143, 0.4, 0, 142, 138, 3, 9.5, 372, 12.6, 0.7, 50});
        FOODS.put("bread", new double[]{265, 5, 2.7, 491, 115, 1, 3.2, 0, 9, 49, 30});
        FOODS.put("milk", new double[]{42, 5, 0, 44, 150, 1, 1, 5, 3.4, 5, 244});
        FOODS.put("potato", new double[]{77, 0.8, 2.2, 6, 425, 0, 0.1, 0, 2, 17, 173});
        FOODS.put("tomato", new double[]{18, 2.6, 1.2, 5, 237, 0, 0.2, 0, 0.9, 3.9, 123});
        FOODS.put("cheese", new double[]{402, 0.5, 0, 621, 98, 19, 33, 105, 25, 1.3, 28});
        WORDS.put("apfel", "apple");
        WORDS.put("banane", "banana");
        WORDS.put("reis", "rice");
        WORDS.put("ei", "egg");
        WORDS.put("brot", "bread");
        WORDS.put("pomme", "apple");
        WORDS.put("riz", "rice");
        WORDS.put("pain", "bread");
        WORDS.put("manzana", "apple");
        WORDS.put("elma", "apple");
        WORDS.put("muz", "banana");
        WORDS.put("ekmek", "bread");
        WORDS.put("und", "and");
        WORDS.put("et", "and");
        WORDS.put("y", "and");
        WORDS.put("ve", "and");
    }

    private final ServerSocket server;
    private final Gson gson = new Gson();

    public DietServicesServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    // closed by stop(), or a client that went away
                }
            }
        }, "diet-services-stub");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address to give the app, ending with a slash. */
    public String baseUrl() {
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/";
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    /** One request a connection: "GET /path?query HTTP/1.1", headers, then the JSON answer. */
    private void serve(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String[] requestLine = String.valueOf(in.readLine()).split(" ");
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // headers are not needed
        }
        String target = requestLine.length > 1 ? requestLine[1] : "/";
        int mark = target.indexOf('?');
        String path = mark < 0 ? target : target.substring(0, mark);
        String query = mark < 0 ? "" : target.substring(mark + 1);
        int status = 200;
        Map<String, Object> body;
        if (path.equals("/v1/nutrition")) {
            body = nutrition(param(query, "query"));
        } else if (path.equals("/get")) {
            body = translation(param(query, "q"));
        } else {
            status = 404;
            body = new LinkedHashMap<>();
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    /** Every food named in the text, with its values for the quantity asked (grams, or servings by default). */
    Map<String, Object> nutrition(String query) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String part : query.toLowerCase(Locale.ROOT).split(",|\\band\\b|\\bwith\\b")) {
            Matcher m = ITEM.matcher(part.trim());
            if (!m.matches() || !FOODS.containsKey(m.group(3).trim())) {
                continue;
            }
            String name = m.group(3).trim();
            double[] food = FOODS.get(name);
            double amount = m.group(1) == null ? 1 : Double.parseDouble(m.group(1));
            String unit = m.group(2);
            double grams = unit == null ? amount * food[10]
                    : amount * ("kg".equals(unit) ? 1000 : "oz".equals(unit) ? 28.35 : "lb".equals(unit) ? 453.6 : 1);
            double f = grams / 100;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", name);
            item.put("calories", round(food[0] * f));
            item.put("servingSizeG", (int) Math.round(grams));
            item.put("sugarG", round(food[1] * f));
            item.put("fiberG", round(food[2] * f));
            item.put("sodiumMg", (int) Math.round(food[3] * f));
            item.put("potassiumMg", (int) Math.round(food[4] * f));
            item.put("fatSaturatedG", (int) Math.round(food[5] * f));
            item.put("fatTotalG", round(food[6] * f));
            item.put("cholesterolMg", (int) Math.round(food[7] * f));
            item.put("proteinG", round(food[8] * f));
            item.put("carbohydratesTotalG", round(food[9] * f));
            items.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", items);
        return body;
    }

    /** The text translated word by word; unknown words stay as they are. */
    Map<String, Object> translation(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String lower = word.toLowerCase(Locale.ROOT);
            out.append(out.length() == 0 ? "" : " ").append(WORDS.getOrDefault(lower, word));
        }
        Map<String, Object> match = new LinkedHashMap<>();
        match.put("translation", out.toString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("translatedText", out.toString());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("responseData", data);
        body.put("matches", List.of(match));
        return body;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
