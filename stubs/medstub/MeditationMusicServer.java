// Stand-in for the meditation music service: a small HTTP/1.1 server on this machine's loopback address that
// serves GET /meditation/categories, GET /meditation/musics?category=NAME and the audio files under /audio/,
// all read from a folder: each subfolder is a category, each file in it a track. The JSON has the form the
// app's models (MedCategory, MedMusic) read. Point the app at it with the system property meditation.base_url.
package medstub;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A daemon thread accepts connections one at a time until close() shuts the socket, and handle
 * answers one request per connection, always sending Connection: close. Category ids are positions
 * in the sorted folder listing, starting at 1, so adding a folder can renumber the others. Track
 * URLs are built from baseUrl() and the category name and served back under /audio/. A
 * "bytes=from-to" Range header gets a 206 slice whose end is clamped to the file, and an open end
 * runs to the last byte; any other request gets the whole file with 200.
 */
public final class MeditationMusicServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final File folder;
    private final ServerSocket socket;

    public MeditationMusicServer(File folder) throws IOException {
        this.folder = folder;
        this.socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "meditation-music-server");
        t.setDaemon(true);
        t.start();
    }

    public String baseUrl() {
        return "http://localhost:" + socket.getLocalPort() + "/";
    }

    public void close() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                handle(s);
            } catch (IOException ignored) {
                // a closed socket ends the loop; a broken client is dropped
            }
        }
    }

    private void handle(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
        String request = in.readLine();
        if (request == null) return;
        String range = null;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase().startsWith("range:")) range = line.substring(6).trim();
        }
        String target = request.split(" ")[1];
        String path = URLDecoder.decode(target.split("\\?")[0], "UTF-8");
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        OutputStream out = s.getOutputStream();
        if (path.equals("/meditation/categories")) {
            List<Map<String, Object>> list = new ArrayList<>();
            File[] dirs = sorted(folder.listFiles(File::isDirectory));
            for (int i = 0; i < dirs.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("categoryId", String.valueOf(i + 1));
                c.put("categoryName", dirs[i].getName());
                list.add(c);
            }
            json(out, list);
        } else if (path.equals("/meditation/musics")) {
            String category = query.startsWith("category=") ? URLDecoder.decode(query.substring(9), "UTF-8") : "";
            List<Map<String, Object>> list = new ArrayList<>();
            for (File f : sorted(new File(folder, category).listFiles(File::isFile))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("filePath", baseUrl() + "audio/" + category + "/" + f.getName());
                m.put("name", f.getName().replaceFirst("\\.[^.]*$", ""));
                m.put("category", category);
                m.put("totalMsec", "");
                m.put("playing", false);
                list.add(m);
            }
            json(out, list);
        } else if (path.startsWith("/audio/") && new File(folder, path.substring(7)).isFile()) {
            byte[] data = Files.readAllBytes(new File(folder, path.substring(7)).toPath());
            Matcher m = range == null ? null : RANGE.matcher(range);
            if (m != null && m.matches()) {
                int from = Integer.parseInt(m.group(1));
                int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
                head(out, "206 Partial Content", "audio/wav", to - from + 1,
                        "Content-Range: bytes " + from + "-" + to + "/" + data.length + "\r\n");
                out.write(Arrays.copyOfRange(data, from, to + 1));
            } else {
                head(out, "200 OK", "audio/wav", data.length, "Accept-Ranges: bytes\r\n");
                out.write(data);
            }
        } else {
            head(out, "404 Not Found", "text/plain", 0, "");
        }
        out.flush();
    }

    private static File[] sorted(File[] files) {
        File[] f = files == null ? new File[0] : files;
        Arrays.sort(f);
        return f;
    }

    private static void json(OutputStream out, Object body) throws IOException {
        byte[] b = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        head(out, "200 OK", "application/json", b.length, "");
        out.write(b);
    }

    private static void head(OutputStream out, String status, String type, int length, String extra) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + "\r\n" + extra + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }
}
