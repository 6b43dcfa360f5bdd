// Stand-in for the Instagram API (sign-in and recent media) on 127.0.0.1: the authorize page
// redirects to the redirect_uri with a new code, the token exchange trades an issued code once for
// a token made from it plus the user, and the token's user's recent media lists the image files it
// was given (newest first, as given), each served at its low_resolution and standard_resolution url.
// Start: java -cp target/classes com.cymelix.android.instagram.stub.InstagramApiStub PORT IMAGE_DIR
// then run the app with -Dinstagram.host=http://127.0.0.1:PORT
package com.cymelix.android.instagram.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class InstagramApiStub {

    private static final String USER = "{\"id\":\"1\",\"username\":\"%s\"}";

    private final HttpServer mServer;
    private final List<File> mImages;
    private final String mUser;
    private final Set<String> mCodes = ConcurrentHashMap.newKeySet();
    private final Set<String> mTokens = ConcurrentHashMap.newKeySet();

    public InstagramApiStub(int port, List<File> images, String username) throws IOException {
        mImages = images;
        mUser = String.format(USER, username);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/oauth/authorize", this::authorize);
        mServer.createContext("/oauth/access_token", this::accessToken);
        mServer.createContext("/v1/users/self/media/recent", this::recentMedia);
        mServer.createContext("/media/", this::image);
        mServer.start();
    }

    /** The base url to use as the api host. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * Redirects at once with a fresh code and reads only redirect_uri, so any client_id is
     * accepted; the Instagram authorize page first has the user log in and approve the app.
     */
    private void authorize(HttpExchange ex) throws IOException {
        String code = UUID.randomUUID().toString().replace("-", "");
        mCodes.add(code);
        ex.getResponseHeaders().add("Location", params(ex.getRequestURI().getRawQuery()).get("redirect_uri") + "?code=" + code);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /**
     * Checks only the code; the Instagram token exchange also requires client_id, client_secret,
     * grant_type and the same redirect_uri.
     */
    private void accessToken(HttpExchange ex) throws IOException {
        String code = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("code");
        if (code == null || !mCodes.remove(code)) {
            send(ex, 400, "application/json", error("OAuthException", "Matching code was not found or was already used."));
            return;
        }
        String token = "1." + code;
        mTokens.add(token);
        send(ex, 200, "application/json", ("{\"access_token\":\"" + token + "\",\"user\":" + mUser + "}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns every given file in one page, ignoring count and max_id; the Instagram endpoint
     * pages its media and adds a pagination object.
     */
    private void recentMedia(HttpExchange ex) throws IOException {
        if (!mTokens.contains(params(ex.getRequestURI().getRawQuery()).get("access_token"))) {
            send(ex, 400, "application/json", error("OAuthAccessTokenException", "The access_token provided is invalid."));
            return;
        }
        StringBuilder data = new StringBuilder();
        for (File f : mImages) {
            String name = URLEncoder.encode(f.getName(), "UTF-8");
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(name).append("_1\",\"type\":\"image\",\"created_time\":\"")
                    .append(f.lastModified() / 1000).append("\",\"user\":").append(mUser).append(",\"images\":{\"low_resolution\":{\"url\":\"")
                    .append(url()).append("/media/low/").append(name).append("\"},\"standard_resolution\":{\"url\":\"")
                    .append(url()).append("/media/standard/").append(name).append("\"}}}");
        }
        send(ex, 200, "application/json", ("{\"meta\":{\"code\":200},\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        for (File f : mImages) {
            if (f.getName().equals(name)) {
                send(ex, 200, URLConnection.guessContentTypeFromName(name), Files.readAllBytes(f.toPath()));
                return;
            }
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    private static byte[] error(String type, String message) {
        return ("{\"meta\":{\"code\":400,\"error_type\":\"" + type + "\",\"error_message\":\"" + message + "\"}}")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        File[] files = new File(args[1]).listFiles(File::isFile);
        Arrays.sort(files);
        InstagramApiStub stub = new InstagramApiStub(Integer.parseInt(args[0]), Arrays.asList(files), "user");
        System.out.println("Instagram API stand-in at " + stub.url());
    }
}
