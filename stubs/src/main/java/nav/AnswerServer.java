package nav;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the web server that hosted the applied percent applets (not this program's code):
 * the two answer pages beside their code base, nav/submitanswers.jsp, which records each posted
 * answer, and nav/nextquestion.jsp, which serves the page of the next question. It runs on this
 * machine: java nav.AnswerServer [port]; an applet given the code base http://localhost:port/x/
 * and a save_params parameter posts to it.
 */
public class AnswerServer {
    private final HttpServer server;
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

    /** Starts serving on this machine's port (0 takes a free one). */
    public AnswerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The page named by the path, with "dir/../" steps taken as a browser does. */
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().normalize().getPath();
        if (path.endsWith("/nav/submitanswers.jsp")) {
            submit(exchange);
        } else if (path.endsWith("/nav/nextquestion.jsp")) {
            nextQuestion(exchange);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The answers posted so far, each as its query line, a line break and the posted XML. */
    public List<String> getAnswers() {
        return new ArrayList<String>(answers);
    }

    public void stop() {
        server.stop(0);
    }

    private void submit(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = exchange.getRequestURI().getRawQuery() + "\n" + body;
        answers.add(answer);
        System.out.println("answer posted: " + answer);
        reply(exchange, "text/plain", "saved");
    }

    private void nextQuestion(HttpExchange exchange) throws IOException {
        String tokens = String.valueOf(exchange.getRequestURI().getQuery()).replace("&", "&amp;").replace("<", "&lt;");
        reply(exchange, "text/html", "<html><body><p>Next question for " + tokens + "</p></body></html>");
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AnswerServer server = new AnswerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("answer pages at http://localhost:" + server.getPort() + "/nav/");
    }
}
