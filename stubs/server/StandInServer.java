/*
 * Stand-in for the app's backend, which can't be had here: it keeps the accounts of a file in
 * memory and answers the app's summary, balance and pay requests from them.
 * Run: java stubs/server/StandInServer.java [port] [accounts file]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer implements HttpHandler {
    // Columns of accounts.txt (its first line names them all); the paid amount follows, from 0.
    private static final int BALANCE = 1, STATUS = 7, DETAIL = 8, PAID = 9;

    private final Map<String, String[]> accounts = new HashMap<>();
    private int transactions;

    public static HttpServer start(int port, String accountsFile) throws IOException {
        StandInServer handler = new StandInServer();
        for (String line : Files.readAllLines(Paths.get(accountsFile))) {
            if (!line.startsWith("#")) {
                String[] account = Arrays.copyOf(line.split(",", PAID), PAID + 1);
                account[PAID] = "0";
                handler.accounts.put(account[0], account);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : "stubs/server/accounts.txt");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String[] a = accounts.get(query.get("user"));
        String path = exchange.getRequestURI().getPath();
        String body = path.equals("/pay") ? (a == null ? json("errorCode", "01") : pay(a, query.get("amount")))
                : path.equals("/summary") ? (a == null ? json("ex", "no such user") : json(
                        "ppewggfjkir", a[2], "sdrfwimwqke", a[3], "yofhngkhg", a[4], "ertasdcgacv", a[PAID],
                        "tkljfkhjtfg", a[5], "wsduudhgfjhed", a[6], "ikdggojfds", a[STATUS], "uasdcxdg", a[DETAIL]))
                : path.equals("/balance") && a != null ? json("balance", a[BALANCE]) : null;
        byte[] bytes = (body == null ? "{}" : body).getBytes("UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Pays an amount up to the balance (status "0"); any other amount changes nothing (status "1"). */
    private String pay(String[] account, String text) {
        BigDecimal amount = new BigDecimal(String.valueOf(text).matches("[0-9]*\\.?[0-9]+") ? text : "0");
        BigDecimal balance = new BigDecimal(account[BALANCE]);
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            return json("status", "1", "amount", amount.toPlainString());
        }
        account[BALANCE] = balance.subtract(amount).toPlainString();
        account[PAID] = new BigDecimal(account[PAID]).add(amount).toPlainString();
        return json("status", "0", "amount", amount.toPlainString(), "transactionId", "T" + ++transactions);
    }

    private static String json(String... keysAndValues) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.append(i == 0 ? "{\"" : ",\"").append(keysAndValues[i]).append("\":\"")
                    .append(keysAndValues[i + 1]).append('"');
        }
        return out.append('}').toString();
    }
}
