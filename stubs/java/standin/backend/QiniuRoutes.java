// Stand-in for the cloud storage the app uploads pictures to (Qiniu's form upload and its file host).
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Upload tokens are issued by the app's server (each area's uploadToken route calls {@link #token}); a form upload
 * to "qiniu" with a known token stores the file under its key, and "qiniu/file/KEY" serves it back.
 */
final class QiniuRoutes {
    private static final Set<String> TOKENS = new HashSet<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private QiniuRoutes() {
    }

    /** An upload token (ak:sign:policy, as the upload library reads it) and the address the files are served from. */
    static Map<String, Object> token(BackendServer server) {
        // Uploads only check that the token was issued here; the deadline in this policy and the
        // access key are never checked, unlike Qiniu, which rejects expired or wrongly signed
        // tokens.
        String policy = "{\"scope\":\"app\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        synchronized (TOKENS) {
            TOKENS.add(token);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("upToken", token);
        info.put("url", server.url() + "qiniu/file");
        return info;
    }

    static void register(BackendServer server) {
        server.route("qiniu", request -> {
            Map<String, byte[]> parts = multipart(request);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            boolean known;
            synchronized (TOKENS) {
                known = TOKENS.contains(token);
            }
            if (!known || !parts.containsKey("file")) {
                return BackendServer.fail(401, "invalid token");
            }
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8)
                    : UUID.randomUUID().toString();
            synchronized (FILES) {
                FILES.put(key, parts.get("file"));
            }
            // A hex SHA-1, not Qiniu's URL-safe Base64 etag.
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(parts.get("file"))) {
                hash.append(String.format("%02x", b));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("hash", hash.toString());
            answer.put("key", key);
            return answer;
        });
        server.routePrefix("qiniu/file/", request -> {
            byte[] file;
            synchronized (FILES) {
                file = FILES.get(request.path.substring("qiniu/file/".length()));
            }
            return file == null ? BackendServer.fail(404, "no such file") : new BackendServer.Raw("image/*", file);
        });
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(BackendServer.Request request) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = request.contentType == null ? "" : request.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                ByteArrayOutputStream value = new ByteArrayOutputStream();
                value.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
                parts.put(name, value.toByteArray());
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
