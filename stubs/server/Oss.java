// Stand-in for the app's REST backend, which cannot be had: this part plays the Aliyun OSS bucket
// the app uploads to. The OSS settings the server hands out point the Aliyun SDK at this server,
// which for an IP endpoint uses path-style URLs: http://127.0.0.1:PORT/BUCKET/OBJECT-KEY.
package server;

import com.sun.net.httpserver.Headers;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A minimal OSS bucket: PutObject, the multipart upload calls the SDK's MultipartUploadTask makes
 * (InitiateMultipartUpload, UploadPart, CompleteMultipartUpload, ListParts, Abort), and GET / HEAD
 * / DELETE of an object. Objects live in memory, keyed by object key.
 */
public final class Oss {

    public final String bucket;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();

    Oss(String bucket) {
        this.bucket = bucket;
    }

    /** Stores an object (also used to seed avatars, album photos and voices). */
    public void put(String key, byte[] data, String contentType) {
        objects.put(key, data);
        if (contentType != null) types.put(key, contentType);
    }

    public byte[] get(String key) {
        return objects.get(key);
    }

    public boolean exists(String key) {
        return key != null && objects.containsKey(key);
    }

    /**
     * No Authorization signature is checked here, while OSS rejects unsigned requests to a private
     * bucket with 403.
     */
    BackendServer.Raw handle(String method, String[] parts, Map<String, String> q, Headers h, byte[] body, String baseUrl) {
        String key = String.join("/", java.util.Arrays.copyOfRange(parts, 1, parts.length));
        if (key.isEmpty()) {
            // Listing the bucket gives only its name here, with no Contents entries; OSS lists the
            // stored objects.
            if (method.equals("GET") || method.equals("HEAD")) return xml(200, "<ListBucketResult><Name>" + bucket + "</Name></ListBucketResult>");
            return error(400, "InvalidArgument", "no object key");
        }
        switch (method) {
            case "PUT": {
                // An ACL PUT changes nothing here and only reports whether the object exists,
                // where OSS sets the object's ACL.
                if (q.containsKey("acl")) return objects.containsKey(key) ? ok() : error(404, "NoSuchKey", "The specified key does not exist.");
                if (q.containsKey("uploadId")) {
                    Map<Integer, byte[]> up = uploads.get(q.get("uploadId"));
                    if (up == null) return error(404, "NoSuchUpload", "no such upload");
                    int n = Integer.parseInt(q.getOrDefault("partNumber", "1"));
                    up.put(n, body);
                    return ok().header("ETag", etag(body));
                }
                String copy = h.getFirst("x-oss-copy-source");
                byte[] data = body;
                if (copy != null) {
                    String src = copy.startsWith("/" + bucket + "/") ? copy.substring(bucket.length() + 2) : copy;
                    data = objects.get(src);
                    if (data == null) return error(404, "NoSuchKey", "copy source missing");
                }
                // A copy takes its Content-Type from this request and answers with an empty body,
                // while OSS by default keeps the source object's metadata and returns a
                // CopyObjectResult XML body.
                put(key, data, h.getFirst("Content-Type"));
                return ok().header("ETag", etag(data));
            }
            case "POST": {
                if (q.containsKey("uploads")) {
                    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    uploads.put(id, new TreeMap<>());
                    String ct = h.getFirst("Content-Type");
                    if (ct != null) types.put(key, ct);
                    return xml(200, "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + esc(key)
                            + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
                }
                if (q.containsKey("uploadId")) {
                    Map<Integer, byte[]> up = uploads.remove(q.get("uploadId"));
                    if (up == null) return error(404, "NoSuchUpload", "no such upload");
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    // Every uploaded part is joined in part-number order and the part list in the
                    // request body is ignored; OSS combines only the parts named in that list.
                    for (byte[] b : up.values()) all.writeBytes(b);
                    byte[] data = all.toByteArray();
                    objects.put(key, data);
                    return xml(200, "<CompleteMultipartUploadResult><Location>" + baseUrl + "/" + bucket + "/" + esc(key)
                            + "</Location><Bucket>" + bucket + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + etag(data)
                            + "</ETag></CompleteMultipartUploadResult>");
                }
                // PostObject / AppendObject: store the body as the object.
                put(key, body, h.getFirst("Content-Type"));
                return ok().header("ETag", etag(body));
            }
            case "GET":
            case "HEAD": {
                if (q.containsKey("uploadId")) {
                    Map<Integer, byte[]> up = uploads.get(q.get("uploadId"));
                    if (up == null) return error(404, "NoSuchUpload", "no such upload");
                    StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + bucket + "</Bucket><Key>" + esc(key)
                            + "</Key><UploadId>" + q.get("uploadId") + "</UploadId><IsTruncated>false</IsTruncated>");
                    up.forEach((n, b) -> sb.append("<Part><PartNumber>").append(n).append("</PartNumber><ETag>")
                            .append(etag(b)).append("</ETag><Size>").append(b.length).append("</Size></Part>"));
                    return xml(200, sb.append("</ListPartsResult>").toString());
                }
                // Range headers are ignored here, so the whole object always comes back with 200,
                // where OSS answers a Range request with 206.
                byte[] data = objects.get(key);
                if (data == null) return error(404, "NoSuchKey", "The specified key does not exist.");
                return new BackendServer.Raw(200, types.getOrDefault(key, guessType(key)), data).header("ETag", etag(data));
            }
            case "DELETE": {
                if (q.containsKey("uploadId")) {
                    // Aborting an unknown upload still gives 204 here; OSS answers 404
                    // NoSuchUpload.
                    uploads.remove(q.get("uploadId"));
                    return new BackendServer.Raw(204, null, new byte[0]);
                }
                objects.remove(key);
                return new BackendServer.Raw(204, null, new byte[0]);
            }
            default:
                return error(405, "MethodNotAllowed", method);
        }
    }

    private static BackendServer.Raw ok() {
        return new BackendServer.Raw(200, null, new byte[0]).header("x-oss-request-id", UUID.randomUUID().toString());
    }

    private static BackendServer.Raw xml(int status, String body) {
        return new BackendServer.Raw(status, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8))
                .header("x-oss-request-id", UUID.randomUUID().toString());
    }

    private static BackendServer.Raw error(int status, String code, String message) {
        return xml(status, "<Error><Code>" + code + "</Code><Message>" + esc(message) + "</Message><RequestId>"
                + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String etag(byte[] b) {
        try {
            return "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(b)) + "\"";
        } catch (Exception e) {
            return "\"0\"";
        }
    }

    static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".wav")) return "audio/wav";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".aac") || k.endsWith(".m4a")) return "audio/aac";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    // ---- generated seed media -----------------------------------------------------------------

    /** A square PNG in one colour with a short label, used for seed avatars and photos. */
    static byte[] png(int size, Color bg, String label) {
        try {
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(bg);
            g.fillRect(0, 0, size, size);
            g.setColor(Color.WHITE);
            g.fillOval(size / 4, size / 6, size / 2, size / 2);
            g.fillRoundRect(size / 6, size * 2 / 3, size * 2 / 3, size / 2, size / 4, size / 4);
            try {
                g.setColor(bg.darker());
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, size / 8)));
                String ascii = label.replaceAll("[^\\x20-\\x7E]", "");
                if (!ascii.isEmpty()) g.drawString(ascii, size / 10, size / 8 + size / 16);
            } catch (Throwable noFonts) {
                // A machine without fonts still gets the coloured picture.
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Throwable e) {
            // No usable AWT here: a 1x1 PNG still decodes.
            return HexFormat.of().parseHex("89504e470d0a1a0a0000000d4948445200000001000000010802000000907753de"
                    + "0000000c4944415408d763f8cfc0000003010100c9fe92ef0000000049454e44ae426082");
        }
    }

    /** A mono 16-bit PCM WAV tone of the given length, used for seed voice signatures. */
    static byte[] wav(int seconds, double hz) {
        int rate = 8000;
        int n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            double env = Math.min(1.0, Math.min(i, n - i) / 400.0);
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 6000 * env));
        }
        return b.array();
    }
}
