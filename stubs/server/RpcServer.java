// Stands in for the company's XML-RPC server at ZoomConf.url: a small working replacement that
// answers eDelivery's four calls on 127.0.0.1 from a data file (see data.txt beside it).
package server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Reads couriers, guides and the version from a pipe-separated data file, then answers XML-RPC
 * calls over HTTP on 127.0.0.1. handle parses each request body, takes methodName and the text of
 * every string element in document order as the arguments, and wraps answer's result in one string
 * value, or any exception's message in a fault struct with code 1. answer is synchronized and
 * records settled zoom numbers, so a settled guide drops out of later GetDatosGuia lists and a
 * second ProcesarGuiasDeliv for it returns false.
 */
public class RpcServer {

    /** login: password, user code, office */
    final Map<String, String[]> couriers = new HashMap<>();
    /** office, route, zoom number, reference, service code, pieces, shipment type, addressee */
    final List<String[]> guides = new ArrayList<>();
    /** The newest version of the program. */
    public volatile String version = "";
    /** Zoom numbers of the guides settled so far. */
    public final Set<String> settled = ConcurrentHashMap.newKeySet();
    HttpServer http;

    /** Lines "courier|login|password|user code|office", "guide|office|route|...", "version|v". */
    public RpcServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "courier" -> couriers.put(f[1], new String[] {f[2], f[3], f[4]});
                case "guide" -> guides.add(Arrays.copyOfRange(f, 1, 9));
                case "version" -> version = f[1];
                default -> { }
            }
        }
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            Document call = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            String method = call.getElementsByTagName("methodName").item(0).getTextContent().trim();
            NodeList strings = call.getElementsByTagName("string");
            List<String> args = new ArrayList<>();
            for (int i = 0; i < strings.getLength(); i++) {
                args.add(strings.item(i).getTextContent());
            }
            reply = "<params><param><value><string>" + escape(answer(method, args))
                    + "</string></value></param></params>";
        } catch (Exception e) {
            reply = "<fault><value><struct><member><name>faultCode</name><value><int>1</int></value></member>"
                    + "<member><name>faultString</name><value><string>" + escape(String.valueOf(e.getMessage()))
                    + "</string></value></member></struct></value></fault>";
        }
        byte[] body = ("<?xml version=\"1.0\"?><methodResponse>" + reply + "</methodResponse>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized String answer(String method, List<String> args) {
        switch (method) {
            case "ValidarMensajero": {
                String[] courier = couriers.get(args.get(0));
                return courier != null && courier[0].equals(args.get(1)) ? courier[1] + ":" + courier[2] : "";
            }
            case "GetDatosGuia": {
                // The guides are the day's: a date other than today's, as year-month-day, has none.
                LocalDate today = LocalDate.now();
                boolean isToday = args.get(2).equals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth());
                List<String> found = new ArrayList<>();
                for (String[] g : guides) {
                    if (isToday && g[0].equals(args.get(0)) && g[1].equals(args.get(1)) && !settled.contains(g[2])) {
                        found.add(String.join(":", Arrays.copyOfRange(g, 2, 8)));
                    }
                }
                return String.join("|", found);
            }
            case "CheckVersion":
                return version;
            case "ProcesarGuiasDeliv": {
                boolean known = guides.stream().anyMatch(g -> g[2].equals(args.get(0)));
                return String.valueOf(known && settled.add(args.get(0)));
            }
            default:
                throw new IllegalArgumentException("No such method: " + method);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Arguments: the data file, and the port (9000 when left out). */
    public static void main(String[] args) throws IOException {
        new RpcServer(Path.of(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 9000);
    }
}
