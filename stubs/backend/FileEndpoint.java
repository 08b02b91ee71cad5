// Part of the backend replacement: the HTTP file endpoint whose address 0x8f7 hands out. It listens
// on the loopback address and a free port. A POST carries one upload fragment (the file is found by
// the ticket, the check key 0x8f7 gave out); a GET of /ftn_handler/<hex of the url key> serves a
// stored file, with Range, and a scaled thumbnail for ?pictype=scaled&size=<w>*<h>.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

class FileEndpoint implements HttpHandler {
    static final int MAGIC = 0xABCD9876;
    static final String DOWNLOAD_PATH = "/ftn_handler/";
    /** Fragment answer code for a ticket no upload was applied for. */
    static final int RET_BAD_TICKET = -6201;

    private final FileService files;
    private final HttpServer server;

    FileEndpoint(FileService files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                upload(exchange);
            } else if ("GET".equals(exchange.getRequestMethod())) {
                download(exchange);
            } else {
                send(exchange, 405, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Fragment: int magic, int version, int 0, int length, u16 T, ticket[T], u16 K, key[K], int fileSize,
     * int offset, int n, data[n]. Answer: int magic, int ret, int fileSize, int received, byte done, and
     * when not done int nextOffset (the bytes held so far, which the uploader lines up with).
     */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] ticket;
        long offset;
        byte[] data;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(readAll(exchange.getRequestBody())));
            if (in.readInt() != MAGIC) {
                send(exchange, 400, new byte[0]);
                return;
            }
            in.readFully(new byte[12]);
            ticket = new byte[in.readUnsignedShort()];
            in.readFully(ticket);
            in.readFully(new byte[in.readUnsignedShort()]);
            in.readInt();
            offset = in.readInt() & 0xffffffffL;
            data = new byte[in.readInt()];
            in.readFully(data);
        } catch (IOException | NegativeArraySizeException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        int ret = 0;
        long size = 0;
        long received = 0;
        synchronized (files) {
            FileService.StoredFile file = null;
            for (FileService.StoredFile known : files.files.values()) {
                if (Arrays.equals(known.checkKey, ticket)) {
                    file = known;
                }
            }
            if (file == null) {
                ret = RET_BAD_TICKET;
            } else {
                size = file.size;
                received = file.data.length;
                // Only bytes that continue the held ones are kept; anything else is answered with the
                // offset the endpoint expects.
                if (offset <= received && offset + data.length > received) {
                    int from = (int) (received - offset);
                    int count = (int) Math.min(data.length - from, size - received);
                    file.data = Arrays.copyOf(file.data, (int) received + count);
                    System.arraycopy(data, from, file.data, (int) received, count);
                    received += count;
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(MAGIC);
        out.writeInt(ret);
        if (ret == 0) {
            out.writeInt((int) size);
            out.writeInt((int) received);
            out.writeByte(received == size ? 1 : 0);
            if (received != size) {
                out.writeInt((int) received);
            }
        }
        send(exchange, 200, bytes.toByteArray());
    }

    private void download(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String uuid = path.startsWith(DOWNLOAD_PATH) ? fromHex(path.substring(DOWNLOAD_PATH.length())) : null;
        byte[] body = null;
        boolean cookieOk = false;
        synchronized (files) {
            FileService.StoredFile file = uuid == null ? null : files.files.get(uuid);
            if (file != null && file.complete()) {
                body = file.data;
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                cookieOk = cookie != null && Arrays.asList(cookie.split(";\\s*")).contains(FileService.COOKIE_NAME + "=" + file.cookie);
            }
        }
        if (body == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        if (!cookieOk) {
            send(exchange, 403, new byte[0]);
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        if (query != null && Arrays.asList(query.split("&")).contains("pictype=scaled")) {
            body = scaled(body, query);
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            send(exchange, 200, body);
            return;
        }
        long start;
        long end;
        try {
            String[] bounds = range.substring(6).split("-", -1);
            start = Long.parseLong(bounds[0].trim());
            end = bounds.length > 1 && !bounds[1].trim().isEmpty() ? Math.min(Long.parseLong(bounds[1].trim()), body.length - 1L) : body.length - 1L;
        } catch (NumberFormatException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        if (start >= body.length || start > end) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            send(exchange, 416, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
        send(exchange, 206, Arrays.copyOfRange(body, (int) start, (int) end + 1));
    }

    /** The image shrunk to fit size=<w>*<h> as PNG; the bytes as they are when they are no image or already fit. */
    static byte[] scaled(byte[] data, String query) throws IOException {
        int width = 0;
        int height = 0;
        for (String param : query.split("&")) {
            String[] box = param.startsWith("size=") ? param.substring(5).split("[*xX]") : new String[0];
            if (box.length == 2) {
                try {
                    width = Integer.parseInt(box[0].trim());
                    height = Integer.parseInt(box[1].trim());
                } catch (NumberFormatException e) {
                    width = 0;
                }
            }
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null || width <= 0 || height <= 0 || (image.getWidth() <= width && image.getHeight() <= height)) {
            return data;
        }
        double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
        int thumbWidth = Math.max(1, (int) Math.round(image.getWidth() * scale));
        int thumbHeight = Math.max(1, (int) Math.round(image.getHeight() * scale));
        BufferedImage thumb = new BufferedImage(thumbWidth, thumbHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = thumb.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(image, 0, 0, thumbWidth, thumbHeight, null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, "png", out);
        return out.toByteArray();
    }

    /** The UTF-8 text of a hex string, or null when it is not hex. */
    static String fromHex(String hex) {
        if (hex.isEmpty() || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
