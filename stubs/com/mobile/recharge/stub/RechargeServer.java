/*
 * Stand-in for the recharge company's servers, which can't be had here: the hosts under .example
 * that the app's URLs name (AndroidApi.asmx, APIs.aspx, the uploaded banner and offer images).
 * A small working HTTP server on the JDK's com.sun.net.httpserver that answers each call by its
 * path, whatever host the URL names, from state kept in memory and seeded below. The app reaches
 * it as its HTTP proxy (http.proxyHost / http.proxyPort), so no line of the app changes for it.
 */
package com.mobile.recharge.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class RechargeServer {

    static class User {
        final String id, mobile, name, type, parent;
        String pin;
        double balance;

        User(String id, String mobile, String pin, String name, String type, String parent) {
            this.id = id;
            this.mobile = mobile;
            this.pin = pin;
            this.name = name;
            this.type = type;
            this.parent = parent;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    /** Rows by the mobile number of the user they belong to. */
    private final Map<String, List<Map<String, Object>>> topups = new LinkedHashMap<>(),
            commissions = new LinkedHashMap<>(), requests = new LinkedHashMap<>(),
            recharges = new LinkedHashMap<>(), bookings = new LinkedHashMap<>();
    private final List<Map<String, Object>> banners = new ArrayList<>(), offers = new ArrayList<>();
    private String news;
    private int serial;
    private final HttpServer server;

    public RechargeServer(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Makes this JVM's HTTP connections go through the server, for every host. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    private void seed() {
        addUser("1", "9000000001", "1234", "Asha Traders", "Distributor", null);
        addUser("2", "9000000002", "2222", "Ravi Mobile", "user", "9000000001");
        addUser("3", "9000000003", "3333", "Kiran Sales", "FOS", "9000000001");
        addUser("4", "9000000004", "4444", "Meena Store", "user", "9000000003");
        credit(users.get("9000000001"), 10000, "Admin", "Opening");
        credit(users.get("9000000002"), 500, "Admin", "Opening");
        credit(users.get("9000000003"), 1000, "Admin", "Opening");

        commissions.get("9000000001").add(row("ServiceName", "Airtel", "Commission", "2.50", "SurCharge", "0.00", "RechargeType", "Prepaid"));
        commissions.get("9000000001").add(row("ServiceName", "Jio", "Commission", "3.00", "SurCharge", "0.00", "RechargeType", "Prepaid"));
        commissions.get("9000000001").add(row("ServiceName", "Tata Play", "Commission", "4.00", "SurCharge", "0.00", "RechargeType", "DTH"));
        commissions.get("9000000002").add(row("ServiceName", "Airtel", "Commission", "2.00", "SurCharge", "0.00", "RechargeType", "Prepaid"));
        commissions.get("9000000003").add(row("ServiceName", "Vi-Postpaid", "Commission", "1.00", "SurCharge", "5.00", "RechargeType", "Postpaid"));

        banners.add(row("Id", "1", "BannerName", "Festive Offer", "BannerUrl", "", "ImageName", "festive.png", "IsActive", "True"));
        banners.add(row("Id", "2", "BannerName", "Cashback", "BannerUrl", "", "ImageName", "cashback.png", "IsActive", "True"));
        banners.add(row("Id", "3", "BannerName", "Old Scheme", "BannerUrl", "", "ImageName", "oldscheme.png", "IsActive", "False"));

        offers.add(row("Id", "1", "ItemName", "Tata Play HD Box", "ItemDescription", "HD set-top box with a month's pack",
                "Price", "1500", "MinQty", "1", "ItemImage", "~/OfferImages/tataplay.png"));
        offers.add(row("Id", "2", "ItemName", "Dish TV SD Box", "ItemDescription", "SD set-top box, sold to dealers in pairs",
                "Price", "1200", "MinQty", "2", "ItemImage", "~/OfferImages/dishtv.png"));

        news = "Welcome to Mobile Recharge. Airtel, Jio and Vi recharges are live.";
    }

    private void addUser(String id, String mobile, String pin, String name, String type, String parent) {
        users.put(mobile, new User(id, mobile, pin, name, type, parent));
        for (Map<String, List<Map<String, Object>>> rows : Arrays.asList(topups, commissions, requests, recharges, bookings)) {
            rows.put(mobile, new ArrayList<>());
        }
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    /** Adds to a user's balance and records it in the user's top-ups. */
    private void credit(User user, double amount, String from, String paymentType) {
        user.balance += amount;
        serial++;
        topups.get(user.mobile).add(row("PaymentTypeId", String.valueOf(serial), "Amount", money(amount),
                "CurrentAmount", money(user.balance), "Remark", paymentType + " from " + from, "UserName", from,
                "RechargeId", "", "PayTrfId", String.valueOf(serial), "CreditTypeName", "Credit",
                "PaymentTypeName", paymentType, "CreditType", "CR", "CreatedDate", now(), "InvoiceName", "", "InvoiceUrl", ""));
    }

    private User auth(String mobile, String pin) {
        User user = mobile == null ? null : users.get(mobile);
        return user != null && user.pin.equals(pin) ? user : null;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(params(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }

        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        if (path.contains("/uploadimages/") || path.contains("/OfferImages/")) {
            body = image(call);
            type = "image/png";
            if (body == null) {
                status = 404;
                body = "Not Found".getBytes(StandardCharsets.UTF_8);
            }
        } else if (call.equalsIgnoreCase("APIs.aspx")) {
            body = command(params.get("Mob"), params.get("message")).getBytes(StandardCharsets.UTF_8);
        } else if (call.equalsIgnoreCase("AndroidApi.asmx")) {
            body = offerBook(params).getBytes(StandardCharsets.UTF_8);
        } else {
            body = json(api(call, params)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static Map<String, Object> answer(boolean ok, String message, Object data) {
        return row("Status", ok ? "True" : "False", "Message", message, "Data", data);
    }

    /** The JSON calls of AndroidApi.asmx. */
    private Map<String, Object> api(String call, Map<String, String> params) {
        User user = auth(params.get("MobileNo"), params.get("PinNo"));
        if (user == null) {
            return answer(false, "Invalid Mobile Number or PIN", null);
        }
        switch (call) {
            case "Login":
                return answer(true, "Login Successfully", row("UserId", user.id, "UserName", user.name, "UserType", user.type));
            case "Balance":
                return answer(true, "Success", row("Balance", money(user.balance)));
            case "MobileBannerList":
                return answer(true, "Success", banners);
            case "CommissionList":
                return answer(true, "Success", commissions.get(user.mobile));
            case "MyTopUp":
                return answer(true, "Success", topups.get(user.mobile));
            case "PaymentRequestList":
                return answer(true, "Success", requests.get(user.mobile));
            case "PaymentRequest":
                return paymentRequest(user, params);
            case "OfferList":
                return answer(true, "Success", offers);
            case "GetchiledTree":
                return childTree(user, params.get("UserId"), params.get("UserMobileNo"));
            default:
                return answer(false, "Unknown call " + call, null);
        }
    }

    private Map<String, Object> paymentRequest(User user, Map<String, String> params) {
        double amount = amount(params.get("Amount"));
        if (amount <= 0) {
            return answer(false, "Invalid Amount", null);
        }
        User parent = user.parent == null ? null : users.get(user.parent);
        requests.get(user.mobile).add(row("parentBankDetails", params.get("ParentBankDetail"),
                "ChildBankName", params.get("ChildBankName"), "ChildAccountNo", params.get("ChildAccountNo"),
                "TransferId", params.get("TransferId"), "PaymentType", params.get("PaymentType"),
                "Amount", money(amount), "Remark", params.get("Remark"), "CreatedDate", now(),
                "PaymetStatus", "Pending", "ApproveAmount", "0", "Outstanding", "0", "CreatedBY", user.name));
        return answer(true, "Payment request of Rs. " + money(amount) + " sent to "
                + (parent == null ? "Admin" : parent.name), null);
    }

    /** Without a user named, the user's direct children; with one, the whole tree below that user. */
    private Map<String, Object> childTree(User user, String userId, String userMobile) {
        User root = null;
        for (User u : users.values()) {
            if (u.id.equals(userId) || u.mobile.equals(userMobile)) {
                root = u;
            }
        }
        if (root == null) {
            if ((userId != null && !userId.isEmpty()) || (userMobile != null && !userMobile.isEmpty())) {
                return answer(false, "User not found", null);
            }
            return answer(true, "Success", children(user, false));
        }
        if (root != user && !isBelow(root, user)) {
            return answer(false, root.mobile + " is not in your network", null);
        }
        return answer(true, "Success", children(root, true));
    }

    private boolean isBelow(User user, User ancestor) {
        for (User u = user; u.parent != null; u = users.get(u.parent)) {
            if (u.parent.equals(ancestor.mobile)) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> children(User parent, boolean wholeTree) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : users.values()) {
            if (parent.mobile.equals(u.parent)) {
                rows.add(row("UserId", u.id, "UserName", u.name, "MobileNo", u.mobile, "UserType", u.type,
                        "Balance", money(u.balance), "ParentName", parent.name));
                if (wholeTree) {
                    rows.addAll(children(u, true));
                }
            }
        }
        return rows;
    }

    /** The text commands of APIs.aspx: words split by spaces, the PIN last (Chgpin: the old PIN first). */
    private String command(String mobile, String message) {
        String[] words = message == null ? new String[0] : message.trim().split("\\s+");
        String word = words.length > 0 ? words[0].toUpperCase(Locale.US) : "";
        if (word.equals("CHGPIN")) {
            if (words.length != 3) {
                return "Invalid Format. Chgpin <old pin> <new pin>";
            }
            User user = auth(mobile, words[1]);
            if (user == null) {
                return "Invalid Old Pin";
            }
            if (!words[2].matches("[0-9]{4}")) {
                return "New Pin must be of 4 digits";
            }
            user.pin = words[2];
            return "Dear " + user.name + ", your pin change successfully.";
        }
        User user = words.length > 1 ? auth(mobile, words[words.length - 1]) : null;
        if (user == null) {
            return "Invalid Mobile Number or PIN";
        }
        switch (word) {
            case "NEWS":
                return news;
            case "RC":
                return recharge(user, words);
            case "TRANSFER":
            case "REVERT":
                return transfer(user, words);
            default:
                return "Invalid Command";
        }
    }

    /** RC <operator> <mobile> <amount> <pin> */
    private String recharge(User user, String[] words) {
        if (words.length != 5 || !words[2].matches("[0-9]{10}")) {
            return "Invalid Format. RC <operator> <mobile> <amount> <pin>";
        }
        double amount = amount(words[3]);
        if (amount <= 0) {
            return "Invalid Amount";
        }
        if (amount > user.balance) {
            return "Insufficient Balance. Your balance is Rs. " + money(user.balance);
        }
        user.balance -= amount;
        recharges.get(user.mobile).add(row("Operator", words[1], "MobileNo", words[2], "Amount", money(amount), "CreatedDate", now()));
        return "Recharge Success. " + words[1] + " " + words[2] + " Rs. " + money(amount)
                + ". Your balance is Rs. " + money(user.balance);
    }

    /** TRANSFER <child mobile> <amount> <pin> and REVERT <child mobile> <amount> <pin> */
    private String transfer(User user, String[] words) {
        if (words.length != 4) {
            return "Invalid Format. " + words[0] + " <child mobile> <amount> <pin>";
        }
        User child = users.get(words[1]);
        if (child == null || !user.mobile.equals(child.parent)) {
            return words[1] + " is not your child";
        }
        double amount = amount(words[2]);
        if (amount <= 0) {
            return "Invalid Amount";
        }
        boolean revert = words[0].equalsIgnoreCase("REVERT");
        User from = revert ? child : user;
        User to = revert ? user : child;
        if (amount > from.balance) {
            return "Insufficient Balance. Balance of " + from.name + " is Rs. " + money(from.balance);
        }
        from.balance -= amount;
        credit(to, amount, from.name, revert ? "Revert" : "Transfer");
        return (revert ? "Revert" : "Transfer") + " Success. Rs. " + money(amount) + " from " + from.name
                + " to " + to.name + ". Your balance is Rs. " + money(user.balance);
    }

    /** The form that OfferAdapter posts to AndroidApi.asmx. */
    private String offerBook(Map<String, String> params) {
        if (!"OFFERBOOK".equalsIgnoreCase(params.get("Cmd"))) {
            return "Invalid Command";
        }
        User user = auth(params.get("Mob"), params.get("pin"));
        if (user == null) {
            return "Invalid Mobile Number or PIN";
        }
        Map<String, Object> offer = null;
        for (Map<String, Object> o : offers) {
            if (o.get("Id").equals(params.get("ItemId"))) {
                offer = o;
            }
        }
        if (offer == null) {
            return "Invalid Item";
        }
        int qty = (int) amount(params.get("Qty"));
        int minQty = Integer.parseInt((String) offer.get("MinQty"));
        if (qty < minQty) {
            return "Quantity must be at least " + minQty;
        }
        double total = qty * amount((String) offer.get("Price"));
        if (total > user.balance) {
            return "Insufficient Balance. Your balance is Rs. " + money(user.balance);
        }
        user.balance -= total;
        bookings.get(user.mobile).add(row("ItemId", offer.get("Id"), "ItemName", offer.get("ItemName"), "Qty", String.valueOf(qty),
                "Amount", money(total), "CreatedDate", now()));
        return "Booking Success. " + offer.get("ItemName") + " x " + qty + " Rs. " + money(total)
                + ". Your balance is Rs. " + money(user.balance);
    }

    /** A banner or offer image: a PNG of one colour, made from its name. */
    private byte[] image(String name) throws IOException {
        boolean known = false;
        for (Map<String, Object> banner : banners) {
            known |= name.equals(banner.get("ImageName"));
        }
        for (Map<String, Object> offer : offers) {
            known |= ((String) offer.get("ItemImage")).endsWith("/" + name);
        }
        if (!known) {
            return null;
        }
        BufferedImage image = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.7f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static String json(Object value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() == 0 ? "{" : ",").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                sb.append(sb.length() == 0 ? "[" : ",").append(json(item));
            }
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        sb.append('"');
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
