/*
 * Part of the stub server (see StubServer): the placeholder images and pages it serves, and the
 * pictures the app uploads.
 */
package longevity.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

final class Files {

    private static final AtomicInteger UPLOADS = new AtomicInteger();

    private Files() {
    }

    /**
     * The file for a path: stubs/server/files/<path> when it exists; any other image path gets the
     * placeholder picture, any other page the placeholder page; null otherwise.
     */
    static File file(String path) {
        File dir = new File(StubServer.ROOT, "files");
        File f = new File(dir, path.replace("..", ""));
        if (f.isFile()) {
            return f;
        }
        File up = new File(uploadDir(), new File(path).getName());
        if (path.startsWith("/uploads/") && up.isFile()) {
            return up;
        }
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            return new File(dir, "placeholder.png");
        }
        if (lower.matches(".*\\.(mp4|mov)$")) {
            return null;
        }
        return new File(dir, "page.html");
    }

    static String type(File f) {
        String n = f.getName();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    static File uploadDir() {
        File d = new File(System.getProperty("java.io.tmpdir"), "longevity-uploads");
        d.mkdirs();
        return d;
    }

    /** Reads a multipart body: text parts become fields (para decrypted), file parts are saved under /uploads/. */
    static void readMultipart(String contentType, byte[] body, StubServer.Request req) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf(boundary, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            String value = text.substring(headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                StubServer.putField(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), req.p);
            } else {
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
                String saved = "up" + System.nanoTime() + "_" + UPLOADS.incrementAndGet() + ext;
                java.nio.file.Files.write(new File(uploadDir(), saved).toPath(), value.getBytes(StandardCharsets.ISO_8859_1));
                req.files.add("/uploads/" + saved);
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String k = " " + name + "=\"";
        int i = head.indexOf(k);
        if (i < 0) {
            k = ";" + name + "=\"";
            i = head.indexOf(k);
        }
        if (i < 0) {
            return null;
        }
        int s = i + k.length();
        return head.substring(s, head.indexOf('"', s));
    }
}
