/*
 * Stand-in for the driver app's servers (backend.example, rides.example, media.example,
 * cab-service.example), which do not exist here. A small HTTPS server on 127.0.0.1:443 that does
 * the real work on its own data, loaded from stubs/seed.json: credentials checked, vehicles
 * listed, taken and released, rates served, positions, trips and SOS alerts recorded, chat
 * stored, plans bought from the balance and account movements listed. The four host names reach
 * it through -Djdk.net.hosts.file=stubs/hosts and its certificate (stubs/backend.jks) through
 * -Djavax.net.ssl.trustStore=stubs/truststore.jks.
 *
 * Every driver starts with no balance and no plan, so the taximeter stays locked; only
 * creditBalance(), a Java method that test code calls, can give a driver money.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Backend {

    private static Backend running;

    private final File dir;
    private final JSONObject seed;
    private HttpsServer server;

    /** Per driver identification: balance, bought plans, movements. */
    private final Map<String, Double> balances = new HashMap<>();
    private final Map<String, List<JSONObject>> contracts = new HashMap<>();
    private final Map<String, List<JSONObject>> movements = new HashMap<>();
    /** vehicle id -> identification of the driver in it. */
    private final Map<String, String> occupiedBy = new HashMap<>();
    /** order id -> chat messages. */
    private final Map<String, List<JSONObject>> chats = new HashMap<>();
    public final List<Map<String, String>> positions = new ArrayList<>();
    public final List<Map<String, String>> trips = new ArrayList<>();
    public final List<Map<String, String>> sosAlerts = new ArrayList<>();
    public final List<Map<String, String>> requests = new ArrayList<>();

    private Backend(File dir) throws IOException, JSONException {
        this.dir = dir;
        this.seed = new JSONObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
                StandardCharsets.UTF_8));
        JSONArray vehicles = seed.getJSONArray("vehicles");
        for (int i = 0; i < vehicles.length(); i++) {
            JSONObject v = vehicles.getJSONObject(i);
            if (!v.optString("occupied_by").isEmpty()) {
                occupiedBy.put(v.getString("id"), v.getString("occupied_by"));
            }
        }
        JSONArray orders = seed.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            List<JSONObject> messages = new ArrayList<>();
            JSONArray chat = o.getJSONArray("chat");
            for (int k = 0; k < chat.length(); k++) {
                messages.add(chat.getJSONObject(k));
            }
            chats.put(o.getString("id"), messages);
        }
    }

    /** Starts the server once per JVM from the folder stubs/ (or returns the one running). */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            File dir = new File(System.getProperty("backend.dir", "stubs"));
            Backend backend = new Backend(dir);
            backend.listen(Integer.getInteger("backend.port", 443));
            running = backend;
        }
        return running;
    }

    /** Stops the server, as if the app had lost its connection: a test's own call. The next start() serves anew. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            ((ExecutorService) running.server.getExecutor()).shutdown();
            running = null;
        }
    }

    private void listen(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(dir, "backend.jks"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Listens where the hosts file sends the app's host names (127.0.0.1 in stubs/hosts).
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("backend.example"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Gives a driver money: a test's own call, never reachable from the app. */
    public synchronized void creditBalance(String identification, double amount) {
        balances.put(identification, balance(identification) + amount);
        movement(identification, amount, "in", "Recarga de saldo");
    }

    public synchronized double balance(String identification) {
        Double b = balances.get(identification);
        return b == null ? 0 : b;
    }

    public synchronized String occupant(String vehicleId) {
        return occupiedBy.get(vehicleId);
    }

    public synchronized List<JSONObject> chat(String orderId) {
        return new ArrayList<>(chats.get(orderId));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                File file = staticFile(host, path);
                if (file == null) {
                    status = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    body = Files.readAllBytes(file.toPath());
                    type = file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
                }
            } else {
                Map<String, String> form = form(exchange);
                form.put("_path", path);
                form.put("_auth", String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
                synchronized (this) {
                    requests.add(form);
                }
                String endpoint = path.substring(path.lastIndexOf('/') + 1);
                body = answer(endpoint, form).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private File staticFile(String host, String path) {
        File file = null;
        if (host.equals("backend.example") && path.equals("/privacy")) {
            file = new File(dir, "media/privacy.html");
        } else if (path.contains("/image/")) {
            file = new File(dir, "media/" + path.substring(path.lastIndexOf('/') + 1));
        }
        return file != null && file.isFile() ? file : null;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private synchronized JSONObject answer(String endpoint, Map<String, String> f) throws JSONException {
        JSONObject driver = driver(f.get("identification"));
        if (driver == null && !endpoint.equals("login.php")) {
            return reply("logout", "Sesión no válida");
        }
        String id = driver == null ? null : driver.getString("identification");
        switch (endpoint) {
            case "login.php":
                return login(driver, f);
            case "update_last_location.php":
                positions.add(f);
                // A driver whose vehicle was released (or taken by another) is told to leave it.
                return id.equals(occupiedBy.get(f.get("vehicle_id")))
                        ? reply("success", "Ubicación actualizada")
                        : reply("logout_vehicle", "Ya no estás asignado a este vehículo");
            case "vehicles.php":
                return vehicles(id);
            case "access_assing_vehicle_driver.php":
                return takeVehicle(driver, f.get("vehicle_id"));
            case "get_out_vehicle.php":
                return releaseVehicle(driver, f.get("vehicle_id"), f.get("password"));
            case "logout_driver_vehicle.php":
                occupiedBy.remove(f.get("vehicle_id"));
                return reply("success", "Saliste del vehículo");
            case "get_taximeter_rate.php":
                return rate(id);
            case "finish_taximeter.php":
                if (activePlan(id) == null) {
                    return reply("no_balance", "No tienes un plan activo");
                }
                trips.add(f);
                return reply("success", "Carrera registrada");
            case "sos_send.php":
                sosAlerts.add(f);
                return reply("success", "Alerta enviada");
            case "get_info_list_active_contract.php":
                return contractList(id);
            case "create_contract.php":
                return buy(id, f.get("contract_type"));
            case "read_message_driver.php":
                return readChat(f.get("id"));
            case "send_message_driver_to_customer.php":
                return sendChat(f.get("id"), f.get("message"));
            case "get_history_movement.php":
                return movementList(id, f.get("month"), f.get("year"));
            default:
                return reply("not_found", "Servicio no encontrado");
        }
    }

    private static JSONObject reply(String type, String message) throws JSONException {
        return new JSONObject().put("type", type).put("message", message);
    }

    private JSONObject driver(String identification) throws JSONException {
        JSONArray drivers = seed.getJSONArray("drivers");
        for (int i = 0; i < drivers.length(); i++) {
            JSONObject d = drivers.getJSONObject(i);
            if (d.getString("identification").equals(identification)) {
                return d;
            }
        }
        return null;
    }

    private JSONObject vehicle(String vehicleId) throws JSONException {
        JSONArray vehicles = seed.getJSONArray("vehicles");
        for (int i = 0; i < vehicles.length(); i++) {
            if (vehicles.getJSONObject(i).getString("id").equals(vehicleId)) {
                return vehicles.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject login(JSONObject driver, Map<String, String> f) throws JSONException {
        if (driver == null || !driver.getString("password").equals(f.get("password"))) {
            return reply("incorrect", "Usuario o contraseña incorrectos");
        }
        JSONObject settings = seed.getJSONObject("settings");
        return reply("success", "Bienvenido " + driver.getString("name"))
                .put("identification", driver.getString("identification"))
                .put("driver_id", driver.getString("id"))
                .put("driver_name", driver.getString("name"))
                .put("support_phone", settings.getString("support_phone"))
                .put("support_email", settings.getString("support_email"))
                .put("enviroment", settings.getString("enviroment"))
                .put("timeout_send_location_driver", settings.getInt("timeout_send_location_driver"));
    }

    private JSONObject vehicles(String identification) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray vehicles = seed.getJSONArray("vehicles");
        for (int i = 0; i < vehicles.length(); i++) {
            JSONObject v = vehicles.getJSONObject(i);
            JSONArray drivers = v.getJSONArray("drivers");
            boolean assigned = false;
            for (int k = 0; k < drivers.length(); k++) {
                assigned |= drivers.getString(k).equals(identification);
            }
            if (!assigned) {
                continue;
            }
            String occupant = occupiedBy.get(v.getString("id"));
            list.put(new JSONObject().put("id", v.getString("id")).put("plate", v.getString("plate"))
                    .put("unit", v.getString("unit"))
                    .put("is_owner", identification.equals(v.getString("owner")) ? "yes" : "no")
                    .put("is_free", occupant == null || occupant.equals(identification) ? "yes" : "no")
                    .put("is_assigned", "yes")
                    .put("status", occupant == null ? "libre" : "ocupado"));
        }
        if (list.length() == 0) {
            return reply("not_found", "No se encontraron vehiculos asignados");
        }
        return reply("success", "Vehículos encontrados").put("vehicles", list);
    }

    private JSONObject takeVehicle(JSONObject driver, String vehicleId) throws JSONException {
        JSONObject v = vehicle(vehicleId);
        String identification = driver.getString("identification");
        if (v == null) {
            return reply("not_found", "Vehículo no encontrado");
        }
        String occupant = occupiedBy.get(vehicleId);
        if (occupant != null && !occupant.equals(identification)) {
            return identification.equals(v.getString("owner"))
                    ? reply("request_unlock_property", "Tu vehículo está ocupado por otro conductor")
                    : reply("unlock", "El vehículo está ocupado, ingresa tu clave para liberarlo");
        }
        occupiedBy.put(vehicleId, identification);
        JSONObject association = seed.getJSONObject("association");
        JSONObject session = new JSONObject()
                .put("vehicle_id", vehicleId).put("driver_id", driver.getString("id"))
                .put("driver_name", driver.getString("name")).put("driver_email", driver.getString("email"))
                .put("driver_status", "activo").put("driver_phone", driver.getString("phone"))
                .put("driver_photo", driver.getString("photo")).put("vehicle_plate", v.getString("plate"))
                .put("vehicle_model", v.getString("model")).put("vehicle_unit", v.getString("unit"))
                .put("vehicle_property_name", v.getString("property_name"))
                .put("v_association_id", association.getString("id"))
                .put("v_association_name", association.getString("name"))
                .put("v_association_photo", association.getString("photo"))
                .put("v_association_gad_photo", association.getString("gad_photo"));
        return reply("success", "Vehículo asignado").put("vehicles", new JSONArray().put(session));
    }

    private JSONObject releaseVehicle(JSONObject driver, String vehicleId, String password) throws JSONException {
        if (!driver.getString("password").equals(password)) {
            return reply("incorrect", "Clave incorrecta");
        }
        occupiedBy.remove(vehicleId);
        return reply("success", "El vehículo fue liberado");
    }

    /** The plan in force today, or null. */
    private JSONObject activePlan(String identification) throws JSONException {
        long now = System.currentTimeMillis();
        for (JSONObject c : contracts.getOrDefault(identification, new ArrayList<>())) {
            if (c.getLong("expire_millis") > now) {
                return c;
            }
        }
        return null;
    }

    private JSONObject rate(String identification) throws JSONException {
        JSONObject plan = activePlan(identification);
        if (plan == null) {
            return reply("no_balance", "No tienes un plan activo. Compra un plan para usar el taxímetro");
        }
        JSONObject rate = seed.getJSONObject("rate");
        return reply("success", "Tarifa vigente")
                .put("url_short", "https://rides.example/r/" + identification + "-" + (trips.size() + 1))
                .put("enable_security", "no")
                .put("expire_at", plan.getString("expire_at"))
                .put("rate", rate);
    }

    private JSONObject offer() throws JSONException {
        return seed.getJSONObject("plan");
    }

    private JSONObject contractList(String identification) throws JSONException {
        JSONObject plan = offer();
        JSONObject r;
        List<JSONObject> list = contracts.getOrDefault(identification, new ArrayList<>());
        if (list.isEmpty()) {
            r = reply("not_Found", "No tienes planes activos");
        } else {
            JSONArray array = new JSONArray();
            for (JSONObject c : list) {
                array.put(c);
            }
            r = reply("success", "Planes activos").put("contracts", array);
        }
        return r.put("total_account", money(balance(identification)))
                .put("contract_type", plan.getString("contract_type"))
                .put("charge", plan.getString("charge"))
                .put("quantity_equivalence_text", plan.getString("quantity_equivalence_text"))
                .put("duration_period_text", plan.getString("duration_period_text"));
    }

    private JSONObject buy(String identification, String contractType) throws JSONException {
        JSONObject plan = offer();
        if (!plan.getString("contract_type").equals(contractType)) {
            return reply("not_found", "Plan no disponible");
        }
        double charge = Double.parseDouble(plan.getString("charge"));
        if (balance(identification) < charge) {
            return reply("no_balance", "Saldo insuficiente para contratar el plan");
        }
        balances.put(identification, balance(identification) - charge);
        Calendar now = Calendar.getInstance();
        Calendar expire = (Calendar) now.clone();
        expire.add(Calendar.DAY_OF_MONTH, plan.getInt("days"));
        List<JSONObject> list = contracts.computeIfAbsent(identification, k -> new ArrayList<>());
        list.add(new JSONObject().put("id", String.valueOf(list.size() + 1)).put("amount", plan.getString("charge"))
                .put("status", "activo")
                .put("month_date", String.valueOf(now.get(Calendar.MONTH) + 1))
                .put("day_date", String.valueOf(now.get(Calendar.DAY_OF_MONTH)))
                .put("expire_at", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(expire.getTime()))
                .put("expire_millis", expire.getTimeInMillis())
                .put("text_balance", "Saldo: " + money(balance(identification)))
                .put("contract_type_text", plan.getString("contract_type_text")));
        movement(identification, -charge, "out", plan.getString("quantity_equivalence_text"));
        return reply("success", "Plan contratado");
    }

    private void movement(String identification, double amount, String type, String text) {
        Calendar now = Calendar.getInstance();
        List<JSONObject> list = movements.computeIfAbsent(identification, k -> new ArrayList<>());
        try {
            list.add(new JSONObject().put("id", String.valueOf(list.size() + 1))
                    .put("amount", money(Math.abs(amount))).put("status", "aprobado")
                    .put("month_date", String.valueOf(now.get(Calendar.MONTH) + 1))
                    .put("day_date", String.valueOf(now.get(Calendar.DAY_OF_MONTH)))
                    .put("year", String.valueOf(now.get(Calendar.YEAR)))
                    .put("type", type).put("balance", money(balance(identification)))
                    .put("quantity_equivalence_text", text));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject movementList(String identification, String month, String year) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject m : movements.getOrDefault(identification, new ArrayList<>())) {
            if (Integer.parseInt(m.getString("month_date")) == Integer.parseInt(month)
                    && m.getString("year").equals(year)) {
                array.put(m);
            }
        }
        JSONObject r = array.length() == 0 ? reply("not_Found", "No hay movimientos en este mes")
                : reply("success", "Movimientos").put("movements", array);
        return r.put("total_account", money(balance(identification)));
    }

    private JSONObject readChat(String orderId) throws JSONException {
        List<JSONObject> messages = chats.get(orderId);
        if (messages == null) {
            return reply("not_found", "Pedido no encontrado");
        }
        JSONArray array = new JSONArray();
        for (JSONObject m : messages) {
            array.put(m);
        }
        return reply("success", "Mensajes").put("chat", array);
    }

    private JSONObject sendChat(String orderId, String message) throws JSONException {
        List<JSONObject> messages = chats.get(orderId);
        if (messages == null) {
            return reply("not_found", "Pedido no encontrado");
        }
        messages.add(new JSONObject().put("id", messages.size() + 1).put("type", "text").put("sender", "driver")
                .put("message", message).put("created_at", System.currentTimeMillis()));
        return reply("success", "Mensaje enviado");
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
