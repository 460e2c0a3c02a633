/*
 * Stand-in for the company server that the app talks to: a plain JDK HTTP server answering the
 * XML command documents of cmd.CommandBuilder at centre/topAPI.action, and the multipart uploads
 * of uploadServlet and fileUploadServlet. It checks log-in against data/users.json, keeps what
 * save/submit/approve methods send per controller, and answers list and detail methods from what
 * it keeps plus the seed records of data/seed.json, filtered by the request's fields and paged by
 * page/rows. Run: java ... com.biz.sanquan.standin.StandInServer [port] (default 8089).
 */
package com.biz.sanquan.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    public static final int DEFAULT_PORT = 8089;

    /** Request fields that say who asks, not what is asked for; they never filter. */
    private static final List<String> NOT_FILTERS = Arrays.asList("userId", "userid", "posId", "subFlag", "phoneSend",
            "page", "rows", "appType", "appVersion", "phoneFlag", "imei", "password", "faceLogin", "nowDate",
            "realLongitude", "realLatitude", "longitude", "latitude");
    /** Finds that answer one record although their names do not say so. */
    private static final List<String> SINGLE_FINDS = Arrays.asList("findCustInfoFromPhone", "getFridgeMain", "getWorkFlowApprove", "findTsAuditFridgeList");
    /** Saves and finds whose callers read the answer as a list although their names say otherwise. */
    private static final List<String> LIST_ANSWERS = Arrays.asList("tsScenePhotoController:saveScenePhotoFromPhone",
            "tsAuditProductApiController:getProductCollectionInfo", "tsTkPsiManagementController:findTsMatnrPsiDetailList");
    private static final Pattern ADDS = Pattern.compile("^(save|submit|add|apply|create|insert|upload|send|sign|mend|in(?=Store)|out(?=Store))");
    private static final Pattern CHANGES = Pattern.compile("^(update|change|approve|approval|reject|handle|mark|read|copy|circulate|circulation|communicate|reply|confirm|classify|edit|complete|adjust|execute|leader)");
    private static final Pattern DELETES = Pattern.compile("^(delete|del|remove|cancel)");
    /**
     * What a kept record is: the save method's name after its verb; a find whose name holds it
     * sees the record, in place of a seeded one with its id, unless the find's view names the
     * methods whose records it sees in "from". A detail find answers the latest.
     */
    private static final String KIND = "kind_";
    /** The method that sent a kept record. */
    private static final String METHOD = "method_";
    /** The day's visits, which are built from the records of several kinds: see visits(). */
    private static final String VISITS = "tsVisitDetailController:findvisitInfoRecordFromPhone";
    /** A template's {field}, {field|code=text|...} or {field@listMethod.keyField.valueField}. */
    private static final Pattern FIELD = Pattern.compile("\\{([^}|@]+)(?:\\|([^}]*)|@([^}]*))?}");
    private static final Pattern COMMAND = Pattern.compile("<command([^>]*)>\\s*<param>(.*?)</param>", Pattern.DOTALL);
    private static final Pattern UID = Pattern.compile("uid=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final JsonArray users;
    private final JsonObject seed;
    /** What decisions, category lists, computed views and counts do: data/flows.json. */
    private final JsonObject flows;
    /** What the save methods sent, per controller. */
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    /** The uploads received, per servlet: their form fields and the file's size as "fileSize". */
    private final Map<String, List<Map<String, String>>> uploads = new HashMap<>();
    /** The seeded records deleted, as controller:id. */
    private final java.util.Set<String> deleted = new java.util.HashSet<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** The methods called, in order. */
    private final List<String> calls = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getPort() + "/");
    }

    /**
     * Starts on 127.0.0.1 at this port; 0 takes a free one.
     */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private StandInServer(int port) throws IOException {
        users = JsonParser.parseString(readData("users.json")).getAsJsonArray();
        flows = JsonParser.parseString(readData("flows.json")).getAsJsonObject();
        seed = JsonParser.parseString(readData("seed.json").replace("{today}", java.time.LocalDate.now().toString())
                .replace("{tomorrow}", java.time.LocalDate.now().plusDays(1).toString())).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/centre/topAPI.action", this::topApi);
        http.createContext("/uploadServlet", this::upload);
        http.createContext("/fileUploadServlet", this::upload);
        http.createContext("/download/", this::download);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The records kept for a controller, oldest first.
     */
    public synchronized List<JsonObject> stored(String controller) {
        return new ArrayList<>(store.getOrDefault(controller, new ArrayList<>()));
    }

    /**
     * The methods called so far, oldest first.
     */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /**
     * The uploads a servlet received, oldest first.
     */
    public synchronized List<Map<String, String>> uploads(String servlet) {
        return new ArrayList<>(uploads.getOrDefault(servlet, new ArrayList<>()));
    }

    private static String readData(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/server-data/" + name);
        if (in == null) in = new java.io.FileInputStream("stubs/server/data/" + name);
        try (InputStream data = in) {
            return new String(readAll(data), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void topApi(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Matcher command = COMMAND.matcher(body);
        if (!command.find()) {
            reply(exchange, 400, "no command");
            return;
        }
        Matcher uid = UID.matcher(command.group(1));
        JsonObject request = JsonParser.parseString(unescape(command.group(2))).getAsJsonObject();
        String method = request.getAsJsonObject("head").get("method").getAsString();
        JsonElement business = request.get("businessObject");
        JsonObject fields = business != null && business.isJsonObject() ? business.getAsJsonObject() : new JsonObject();
        JsonObject answer;
        synchronized (this) {
            calls.add(method);
            answer = answer(method, fields);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><commands><command uid=\"" + (uid.find() ? uid.group(1) : "")
                + "\" type=\"response\" code=\"" + answer.getAsJsonObject("head").get("code").getAsInt() + "\"><extra>"
                + escape(escape(gson.toJson(answer).replace("{server}/", getUrl()))) + "</extra></command></commands>";
        reply(exchange, 200, xml);
    }

    private JsonObject answer(String method, JsonObject fields) {
        String controller = method.substring(0, method.indexOf(':'));
        String action = method.substring(method.indexOf(':') + 1);
        switch (method) {
            case "loginPIController:checkUser":
            case "loginPIController:checkPassword":
                JsonObject user = user(fields);
                if (user == null) return fail("用户名或密码错误");
                if (!"checkUser".equals(action)) return ok(JsonNull.INSTANCE);
                JsonObject answer = ok(account(user));
                answer.getAsJsonObject("head").addProperty("hasUpdate", user.has("level") && user.get("level").getAsBoolean());
                return answer;
            case "loginPIController:changeTmPassword":
                for (JsonElement e : users) {
                    JsonObject u = e.getAsJsonObject();
                    if (str(u.getAsJsonObject("userInfoEntity"), "posId").equals(str(fields, "id"))
                            || u.getAsJsonObject("posMenus").has(str(fields, "id"))) {
                        if (!str(u, "password").equals(str(fields, "password"))) return fail("原密码错误");
                        u.addProperty("password", str(fields, "newpassword"));
                        return ok(JsonNull.INSTANCE);
                    }
                }
                return fail("用户不存在");
            case "loginPIController:getFaceBase":
                JsonObject faces = store.computeIfAbsent(controller, k -> new ArrayList<>()).stream()
                        .filter(r -> str(r, "userName").equals(str(fields, "userName"))).reduce((a, b) -> b).orElse(null);
                return ok(faces == null ? JsonNull.INSTANCE : faces.get("face"));
            case "loginPIController:findAuthByPosId":
                for (JsonElement u : users) {
                    JsonObject menus = u.getAsJsonObject().getAsJsonObject("posMenus");
                    if (menus != null && menus.has(str(fields, "posId"))) return ok(menus.get(str(fields, "posId")));
                }
                return ok(new JsonArray());
            case "tsTkPsiManagementController:findTsPsiOrderCustPrdItemDetail":
            case "tsTkPsiManagementController:findTsPsiCustPrdItemList":
                JsonObject stock = null;
                for (JsonElement e : seed.getAsJsonArray("tsTkPsiManagementController:findTsPsiOrderCustPrdItemDetail")) {
                    if (str(e.getAsJsonObject(), "kunwe").equals(str(fields, "kunwe"))) stock = e.getAsJsonObject().deepCopy();
                }
                if (stock == null) return ok(JsonNull.INSTANCE);
                JsonArray items = new JsonArray();
                for (JsonElement e : stock.getAsJsonArray("tsTkCustPrdItemVos")) {
                    JsonObject item = e.getAsJsonObject();
                    for (JsonObject saved : store.getOrDefault(controller, new ArrayList<>())) {
                        if (!saved.has("list") || !str(saved, "kunwe").equals(str(fields, "kunwe"))) continue;
                        for (JsonElement given : saved.getAsJsonArray("list")) {
                            if (!str(given.getAsJsonObject(), "matnr").equals(str(item, "matnr"))) continue;
                            for (String key : new String[]{"purchaseNum", "salesNum", "inventoryNum"}) {
                                if (given.getAsJsonObject().has(key)) item.add(key, given.getAsJsonObject().get(key));
                            }
                        }
                    }
                    if (str(item, "maktx").contains(str(fields, "maktx"))) items.add(item);
                }
                stock.add("tsTkCustPrdItemVos", items);
                if (action.startsWith("findTsPsiOrder")) return ok(stock);
                JsonArray pages = new JsonArray();
                pages.add(items);
                return ok(pages);
            case "customermesagecontroller:checkcostmermesage":
                JsonObject counts = new JsonObject();
                int dealers = 0;
                JsonArray customers = seed.getAsJsonArray("tsVisitDetailController:findCustInfoByPositionFromPhone");
                for (JsonElement e : customers) if ("1".equals(str(e.getAsJsonObject(), "customerType"))) dealers++;
                counts.addProperty("total", customers.size());
                counts.addProperty("cust", dealers);
                counts.addProperty("store", customers.size() - dealers);
                counts.addProperty("hidenum", 0);
                return ok(counts);
            case "tsEnclosureConfigApiController:checkDistance":
                for (JsonElement e : seed.getAsJsonArray(method)) {
                    JsonObject fence = e.getAsJsonObject();
                    if (!str(fence, "terminalCode").equals(str(fields, "terminalCode"))) continue;
                    double north = Math.toRadians(fields.get("latitude").getAsDouble() - fence.get("latitude").getAsDouble());
                    double east = Math.toRadians(fields.get("longitude").getAsDouble() - fence.get("longitude").getAsDouble())
                            * Math.cos(Math.toRadians(fence.get("latitude").getAsDouble()));
                    return ok(new JsonPrimitive(6371000 * Math.hypot(north, east) <= fence.get("radius").getAsDouble()));
                }
                return ok(new JsonPrimitive(false));
            case "tsAuditVisitController:getDepartChild":
            case "tsAuditVisitController:getRegionChild":
                JsonArray children = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray(method)) {
                    if (str(e.getAsJsonObject(), "parent").equals(str(fields, action.endsWith("DepartChild") ? "orgCode" : "id"))) children.add(e);
                }
                return ok(children);
            case "tsAuditVisitController:getCatalogueStatus":
                String terminal = str(fields, "terminalCode");
                JsonObject status = new JsonObject();
                List<JsonObject> visits = store.getOrDefault("tsAuditStoreWorkApiController", new ArrayList<>());
                status.addProperty("inStoreStatus", visits.stream().filter(v -> terminal.equals(str(v, "terminalCode")))
                        .reduce((a, b) -> b).map(v -> v.has("inStoreLng") ? "1" : "0").orElse("0"));
                status.addProperty("productStatus", done("tsAuditProductApiController", "customerCode", terminal, null));
                status.addProperty("fridgeStatus", done("tsAuditFridgeCollectionApiController", "terminalCode", terminal, null));
                status.addProperty("displayStatus", done("tsAuditActCheckController", "terminalCode", terminal, "1"));
                status.addProperty("actStatus", done("tsAuditActCheckController", "terminalCode", terminal, "0"));
                return ok(status);
            case "tsAuditProductApiController:saveProductInfo":
            case "tsAuditFridgeCollectionApiController:submit":
                // Each row of the list is a record of its own, kept under the name its finds use.
                JsonArray rows = fields.has("dataJson") ? JsonParser.parseString(str(fields, "dataJson")).getAsJsonArray()
                        : fields.getAsJsonArray("tsAuditFridgeCollectionVos");
                List<JsonObject> kept = store.computeIfAbsent(controller, k -> new ArrayList<>());
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    for (Map.Entry<String, JsonElement> given : fields.entrySet()) {
                        if (given.getValue().isJsonPrimitive() && !given.getKey().equals("dataJson") && !row.has(given.getKey())) row.add(given.getKey(), given.getValue());
                    }
                    if (str(row, "id").isEmpty()) row.addProperty("id", String.valueOf(ids.incrementAndGet()));
                    kept.removeIf(r -> str(r, "id").equals(str(row, "id")));
                    row.addProperty(KIND, fields.has("dataJson") ? "ProductCollectionInfo"
                            : str(row, "fridgeCode").isEmpty() ? "UnassociatedFridgeCollectionList" : "TsAuditFridgeList");
                    kept.add(row);
                }
                return ok(rows);
            case "tsPromoterCollectionApiController:getCollectionList":
            case "tsDirectoryConfigControllerApi:getCollectionList":
                boolean promoter = controller.startsWith("tsPromoter");
                List<JsonObject> history = new ArrayList<>();
                for (JsonObject saved : store.getOrDefault(controller, new ArrayList<>())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(saved, "id"));
                    row.addProperty("userName", str(saved, "createCode"));
                    row.addProperty(promoter ? "terminalCode" : "terinalCode", str(saved, promoter ? "terminalCode" : "terinalCode"));
                    if (!promoter) row.addProperty("customerCode", str(saved, "terinalCode"));
                    row.addProperty("createDate", str(saved, "createDate_"));
                    for (JsonElement dir : seed.getAsJsonArray(promoter ? "tsPromoterCollectionApiController:getPromoterDirectory"
                            : "tsDirectoryConfigControllerApi:getDirectoryList")) {
                        if (str(dir.getAsJsonObject(), promoter ? "directoryCode" : "code").equals(str(saved, "directoryCode"))) {
                            row.addProperty("directoryName", str(dir.getAsJsonObject(), promoter ? "directoryName" : "name"));
                            row.addProperty("primaryDirectoryName", str(dir.getAsJsonObject(), "primaryDirectoryName"));
                        }
                    }
                    String day = str(row, "createDate");
                    if (matches(row, fields) && day.compareTo(str(fields, "beginDate")) >= 0
                            && (str(fields, "endDate").isEmpty() || day.compareTo(str(fields, "endDate")) <= 0)) history.add(row);
                }
                return ok(page(history, fields));
            case "tsPromoterCollectionApiController:getCollectionDetail":
            case "tsDirectoryConfigControllerApi:getCollectionDetail":
                String label = controller.startsWith("tsPromoter") ? "lable" : "label";
                JsonArray answers = new JsonArray();
                for (JsonObject saved : store.getOrDefault(controller, new ArrayList<>())) {
                    if (!str(saved, "id").equals(str(fields, "id"))) continue;
                    for (JsonElement e : seed.getAsJsonArray(controller.startsWith("tsPromoter")
                            ? "tsPromoterCollectionApiController:getPromoterInputConfig" : "tsDirectoryConfigControllerApi:getInputConfig")) {
                        JsonObject config = e.getAsJsonObject().deepCopy();
                        if (!str(config, "directoryCode").equals(str(saved, "directoryCode"))) continue;
                        for (JsonElement given : saved.getAsJsonArray(label + "List")) {
                            if (str(given.getAsJsonObject(), label + "Code").equals(str(config, "lableCode"))) {
                                config.add(label + "Value", given.getAsJsonObject().get(label + "Value"));
                            }
                        }
                        answers.add(config);
                    }
                }
                return ok(answers);
            case "tsPiOrderAdjustController:adjustOrderDetail":
                // The order's lines take the quantities sent; its head and its row in the list are counted again.
                int self = 0;
                int present = 0;
                double fee = 0;
                for (JsonElement e : seed.getAsJsonArray("tsPiOrderAdjustController:findTkAdjustOrderDetailList")) {
                    JsonObject order = e.getAsJsonObject();
                    if (!str(order, "id").equals(str(fields, "id"))) continue;
                    for (JsonElement line : order.getAsJsonArray("orderItem")) {
                        JsonObject item = line.getAsJsonObject();
                        for (JsonElement given : JsonParser.parseString(str(fields, "itemVoListJson")).getAsJsonArray()) {
                            if (str(given.getAsJsonObject(), "itemId").equals(str(item, "itemId"))) item.addProperty("num", given.getAsJsonObject().get("num").getAsInt());
                        }
                        item.addProperty("fee", String.format(java.util.Locale.ROOT, "%.2f", item.get("num").getAsInt() * item.get("price").getAsDouble()));
                        if ("0".equals(str(item, "itemType"))) self += item.get("num").getAsInt(); else present += item.get("num").getAsInt();
                        fee += item.get("num").getAsInt() * item.get("price").getAsDouble();
                    }
                    order.getAsJsonObject("orderHead").addProperty("selfQuantity", String.valueOf(self));
                    order.getAsJsonObject("orderHead").addProperty("presentQuantity", String.valueOf(present));
                    order.getAsJsonObject("orderHead").addProperty("quantity", String.valueOf(self + present));
                    for (JsonElement row : rowsOf(seed.get("tsPiOrderAdjustController:findTkAdjustOrderList"))) {
                        if (!str(row.getAsJsonObject(), "id").equals(str(fields, "id"))) continue;
                        row.getAsJsonObject().addProperty("quantity", self);
                        row.getAsJsonObject().addProperty("kaFee", String.format(java.util.Locale.ROOT, "%.2f", fee));
                    }
                }
                break;
            default:
        }
        JsonObject decision = flows.getAsJsonObject("decide").getAsJsonObject(method);
        if (taken(decision, fields)) decide(decision, fields);
        if (ADDS.matcher(action).find()) {
            JsonObject record = fields.deepCopy();
            if (!record.has("id")) record.addProperty("id", String.valueOf(ids.incrementAndGet()));
            record.addProperty(KIND, ADDS.matcher(action).replaceFirst(""));
            record.addProperty(METHOD, method);
            record.addProperty("createDate_", java.time.LocalDate.now().toString());
            record.addProperty("createTime_", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.computeIfAbsent(controller, k -> new ArrayList<>()).add(record);
            if (LIST_ANSWERS.contains(method)) {
                JsonArray saved = new JsonArray();
                saved.add(record);
                return ok(saved);
            }
            return ok(record);
        }
        if (CHANGES.matcher(action).find() || DELETES.matcher(action).find()) {
            List<JsonObject> records = store.computeIfAbsent(controller, k -> new ArrayList<>());
            JsonObject found = null;
            for (JsonObject record : records) {
                if (fields.has("id") && fields.get("id").equals(record.get("id"))) found = record;
            }
            if (DELETES.matcher(action).find()) {
                if (found != null) records.remove(found);
                deleted.add(controller + ":" + str(fields, "id"));
            } else if (found != null) {
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) found.add(e.getKey(), e.getValue());
            } else {
                found = fields.deepCopy();
                found.addProperty(KIND, action);
                found.addProperty(METHOD, method);
                records.add(found);
            }
            return ok(found);
        }
        if (flows.getAsJsonObject("counts").has(method)) return ok(counts(method, fields));
        boolean count = action.toLowerCase().contains("count") || action.toLowerCase().endsWith("num");
        // A count with no seed of its own counts the records of the list it is named after.
        String list = seed.get(method) == null && count && seed.get(method.replaceFirst("(Num|Count)$", "")) instanceof JsonArray
                ? method.replaceFirst("(Num|Count)$", "") : method;
        JsonElement seeded = seed.get(list);
        if (seeded != null && seeded.isJsonObject() && seeded.getAsJsonObject().has("returnOrder")) return ok(report(seeded.getAsJsonObject(), fields));
        if (seeded != null && !seeded.isJsonArray()) return ok(seeded);
        if (seeded != null && seeded.getAsJsonArray().size() > 0 && seeded.getAsJsonArray().get(0).getAsJsonObject().has("children")
                && !str(fields, "code").isEmpty()) {
            return ok(children(seeded.getAsJsonArray(), str(fields, "code")));
        }
        boolean single = (action.contains("Detail") || action.contains("ById") || action.contains("ByCode") || action.endsWith("Info")
                || SINGLE_FINDS.contains(action)) && !LIST_ANSWERS.contains(method);
        List<JsonObject> matches = rows(list, fields, single);
        if (count) {
            return ok(new JsonPrimitive(matches.size()));
        }
        if (single) {
            if (matches.isEmpty()) return ok(JsonNull.INSTANCE);
            JsonObject found = matches.get(matches.size() - 1).deepCopy();
            // Whether a return order is a leader's to review depends on who asks.
            if (found.has("isLeader")) found.addProperty("isLeader", leader(str(fields, "posId")) ? "1" : "0");
            // A record's lists that the request pages are paged as lists are.
            if (fields.has("page")) for (Map.Entry<String, JsonElement> e : found.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) items.add(item.getAsJsonObject());
                e.setValue(page(items, fields));
            }
            return ok(found);
        }
        return ok(page(matches, fields));
    }

    /**
     * The records a list or detail method answers, before paging: its seeded records as the
     * decisions left them, with the kept records that it sees (a kept record in place of a seeded
     * one with its id), shown as its view says, that match the request; a view marked "others"
     * leaves out the records that the asking position sent (those that name none are nobody's).
     * A category list takes its state field as "0" for the rows still pending and "1" for those
     * decided; a request that asks for neither gets the state's third entry, if it has one. The
     * day's visits are built by visits(). A find that asks by one field matches only records that hold it.
     */
    private List<JsonObject> rows(String method, JsonObject asked, boolean single) {
        String controller = method.substring(0, method.indexOf(':'));
        String action = method.substring(method.indexOf(':') + 1);
        JsonObject fields = asked.deepCopy();
        JsonArray state = flows.getAsJsonObject("states").getAsJsonArray(method);
        String asks = state == null ? "" : str(fields, state.get(0).getAsString());
        String category = asks.isEmpty() && state != null && state.size() > 2 ? state.get(2).getAsString() : asks;
        if (state != null) fields.remove(state.get(0).getAsString());
        JsonObject view = flows.getAsJsonObject("views").getAsJsonObject(method);
        List<JsonObject> matches = new ArrayList<>();
        JsonElement seeded = seed.get(method);
        if (seeded != null) for (JsonElement e : seeded.getAsJsonArray()) {
            if (!deleted.contains(controller + ":" + str(e.getAsJsonObject(), "id"))) matches.add(e.getAsJsonObject());
        }
        for (JsonObject kept : store.getOrDefault(controller, new ArrayList<>())) {
            if (view != null && view.has("from") ? !sentFor(view, kept) || view.has("others") && kept.has("posId") && str(kept, "posId").equals(str(asked, "posId"))
                    : kept.has(KIND) && !action.replace("Detail", "").contains(str(kept, KIND)) || decides(kept, method)) continue;
            JsonObject shown = shown(view, kept);
            JsonObject sameId = matches.stream().filter(m -> m.has("id") && m.get("id").equals(shown.get("id"))).findFirst().orElse(null);
            if (sameId == null) {
                matches.add(shown);
            } else {
                JsonObject merged = sameId.deepCopy();
                for (Map.Entry<String, JsonElement> e : shown.entrySet()) merged.add(e.getKey(), e.getValue());
                matches.set(matches.indexOf(sameId), merged);
            }
        }
        if (VISITS.equals(method)) visits(matches, str(asked, "posId"));
        List<String> askedBy = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!NOT_FILTERS.contains(e.getKey()) && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) askedBy.add(e.getKey());
        }
        matches.removeIf(record -> !matches(record, fields) || single && askedBy.size() == 1 && !record.has(askedBy.get(0))
                || !category.isEmpty() && str(record, state.get(0).getAsString()).equals(state.get(1).getAsString()) != "0".equals(category));
        return matches;
    }

    /**
     * The day's visits as a position's list shows them: the seeded plan, with a row of its own for
     * each store that the position added to a day's plan (arrivePlan, comma-joined), as the
     * customer list gives it; each row filled from the position's check-in (arrive), problem
     * (arriveQuestion) and check-out (arriveEnd) records of that store and day.
     */
    private void visits(List<JsonObject> rows, String posId) {
        rows.replaceAll(JsonObject::deepCopy);
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject kept : store.getOrDefault("tsVisitDetailController", new ArrayList<>())) {
            if (posId.equals(str(kept, "posId")) && kept.has("arriveType")) sent.add(kept);
        }
        for (JsonObject kept : sent) {
            if (!"arrivePlan".equals(str(kept, "arriveType"))) continue;
            for (String code : str(kept, "customerCode").split(",")) {
                if (rows.stream().anyMatch(r -> code.equals(str(r, "customerCode")) && str(r, "visitDate").equals(str(kept, "visitDate")))) continue;
                JsonObject row = new JsonObject();
                for (JsonElement e : seed.getAsJsonArray("tsVisitDetailController:findAllCustInfoFromPhone")) {
                    if (code.equals(str(e.getAsJsonObject(), "customerCode"))) row = e.getAsJsonObject().deepCopy();
                }
                row.addProperty("id", str(kept, "id") + code);
                row.addProperty("customerCode", code);
                row.addProperty("visitDate", str(kept, "visitDate"));
                row.addProperty("visitStatus", 0);
                rows.add(row);
            }
        }
        for (JsonObject row : rows) for (JsonObject kept : sent) {
            if (!str(kept, "customerCode").equals(str(row, "customerCode")) || !str(kept, "visitDate").equals(str(row, "visitDate"))) continue;
            switch (str(kept, "arriveType")) {
                case "arrive":
                    row.addProperty("visitStatus", 1);
                    row.addProperty("intoStoreAddress", str(kept, "intoStoreAddress"));
                    row.addProperty("intoStoreDate", str(kept, "intoStoreDateStr"));
                    break;
                case "arriveQuestion":
                    for (String key : new String[]{"problemDescription", "completeInfo", "improvementPlan"}) row.addProperty(key, str(kept, key));
                    break;
                case "arriveEnd":
                    row.addProperty("visitStatus", 2);
                    row.addProperty("outStoreAddress", str(kept, "outStoreAddress"));
                    if (!str(row, "intoStoreDate").isEmpty()) row.addProperty("timeDistance", java.time.Duration.between(
                            java.time.LocalDateTime.parse(str(row, "intoStoreDate").replace(' ', 'T')),
                            java.time.LocalDateTime.parse(str(kept, "outStoreDateStr").replace(' ', 'T'))).toMinutes() + "分钟");
                    break;
                default:
            }
        }
    }

    /**
     * The kept record as a list shows it: with the fields that the list's view sets, if it has one.
     */
    private JsonObject shown(JsonObject view, JsonObject kept) {
        if (view == null || !view.has("set")) return kept;
        JsonObject record = kept.deepCopy();
        for (Map.Entry<String, JsonElement> e : view.getAsJsonObject("set").entrySet()) {
            record.addProperty(e.getKey(), render(e.getValue().getAsString(), kept));
        }
        return record;
    }

    /**
     * True when the kept record was sent by a method that the view's "from" names.
     */
    private static boolean sentFor(JsonObject view, JsonObject kept) {
        return str(kept, METHOD).matches(view.get("from").getAsString());
    }

    /**
     * True when the request is taken as this decision: a decision that names a field in "when" is
     * taken only from a request that holds it.
     */
    private static boolean taken(JsonObject decision, JsonObject request) {
        return decision != null && (!decision.has("when") || request.has(decision.get("when").getAsString()));
    }

    /**
     * True when the kept record is a decision on this list: the list shows the decision's effect,
     * not the decision.
     */
    private boolean decides(JsonObject kept, String list) {
        JsonObject decision = flows.getAsJsonObject("decide").getAsJsonObject(str(kept, METHOD));
        return taken(decision, kept) && (decision.getAsJsonArray("lists").contains(new JsonPrimitive(list))
                || decision.has("to") && decision.get("to").getAsString().equals(list));
    }

    /**
     * A decision on the rows of its lists that its keys name: it sets their fields, moves them to
     * its handled list, or, with neither, takes them off the list. The kept records that a list's
     * view shows, named by their keys as the list shows them, take the fields that it sets.
     */
    private void decide(JsonObject decision, JsonObject fields) {
        for (JsonElement list : decision.getAsJsonArray("lists")) {
            JsonArray seeded = rowsOf(seed.get(list.getAsString()));
            if (seeded == null) continue;
            JsonArray rows = new JsonArray();
            rows.addAll(seeded);
            JsonObject view = flows.getAsJsonObject("views").getAsJsonObject(list.getAsString());
            if (view != null && view.has("from")) for (JsonObject kept : store.getOrDefault(list.getAsString().split(":")[0], new ArrayList<>())) {
                if (sentFor(view, kept)) rows.add(kept);
            }
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                JsonObject shown = i < seeded.size() ? row : shown(view, row);
                boolean named = false;
                boolean other = false;
                for (Map.Entry<String, JsonElement> key : decision.getAsJsonObject("keys").entrySet()) {
                    String value = str(fields, key.getKey());
                    if (value.isEmpty()) continue;
                    named = true;
                    other |= !value.equals(str(shown, key.getValue().getAsString()));
                }
                if (!named || other) continue;
                if (decision.has("set")) for (Map.Entry<String, JsonElement> e : decision.getAsJsonObject("set").entrySet()) {
                    String template = e.getValue().getAsString();
                    row.addProperty(e.getKey(), "+1".equals(template) ? String.valueOf(Integer.parseInt("0" + str(row, e.getKey())) + 1) : render(template, fields));
                }
                if (decision.has("to")) {
                    if (!seed.has(decision.get("to").getAsString())) seed.add(decision.get("to").getAsString(), new JsonArray());
                    seed.getAsJsonArray(decision.get("to").getAsString()).add(row);
                }
                if (decision.has("to") || !decision.has("set")) seeded.remove(row);
            }
        }
    }

    /** The rows of a seeded list, or of a report's "returnOrder". */
    private static JsonArray rowsOf(JsonElement seeded) {
        if (seeded instanceof JsonArray) return seeded.getAsJsonArray();
        return seeded instanceof JsonObject && seeded.getAsJsonObject().has("returnOrder") ? seeded.getAsJsonObject().getAsJsonArray("returnOrder") : null;
    }

    /**
     * A count answer: each field counts the rows of its lists (a list may ask, after "?", for
     * field=value, joined by "&", the value a template of the request) as the asking position
     * sees them, on top of the seeded answer.
     */
    private JsonObject counts(String method, JsonObject fields) {
        JsonObject counts = seed.has(method) ? seed.getAsJsonObject(method).deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> field : flows.getAsJsonObject("counts").getAsJsonObject(method).entrySet()) {
            int n = 0;
            for (JsonElement list : field.getValue().getAsJsonArray()) {
                String[] parts = list.getAsString().split("\\?");
                JsonObject asked = new JsonObject();
                asked.addProperty("posId", str(fields, "posId"));
                if (parts.length > 1) for (String condition : render(parts[1], fields).split("&")) {
                    String[] pair = condition.split("=", -1);
                    asked.addProperty(pair[0], pair[1]);
                }
                JsonElement seeded = seed.get(parts[0]);
                if (seeded instanceof JsonObject) {
                    for (JsonElement row : rowsOf(seeded)) if (matches(row.getAsJsonObject(), asked)) n++;
                } else {
                    n += rows(parts[0], asked, false).size();
                }
            }
            counts.addProperty(field.getKey(), n);
        }
        if ("otherVisitNoteController:getAllWorkExecute".equals(method)) counts.addProperty("noreadnoticeCount", unreadNotices());
        return counts;
    }

    /**
     * The template filled from the source's fields.
     */
    private String render(String template, JsonObject source) {
        Matcher field = FIELD.matcher(template);
        StringBuffer out = new StringBuffer();
        while (field.find()) {
            String value = str(source, field.group(1));
            if (field.group(2) != null) for (String code : field.group(2).split("\\|")) {
                if (code.startsWith(value + "=")) value = code.substring(value.length() + 1);
            }
            if (field.group(3) != null) {
                String[] lookup = field.group(3).split("\\.");
                for (JsonElement e : seed.getAsJsonArray(lookup[0])) {
                    if (str(e.getAsJsonObject(), lookup[1]).equals(value)) value = str(e.getAsJsonObject(), lookup[2]);
                }
            }
            field.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        field.appendTail(out);
        return out.toString();
    }

    /**
     * The children of the node with this code in a seeded tree.
     */
    private static JsonArray children(JsonArray tree, String code) {
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            if (code.equals(str(node, "code"))) return node.getAsJsonArray("children");
            JsonArray found = children(node.getAsJsonArray("children"), code);
            if (found.size() > 0) return found;
        }
        return new JsonArray();
    }

    /**
     * True when the user in this position is a leader.
     */
    private boolean leader(String posId) {
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("isLeader") && user.get("posInfos").toString().contains("\"" + posId + "\"")) return "1".equals(str(user, "isLeader"));
        }
        return false;
    }

    /**
     * The page of these records that the request asks for by its "page" and "rows"; all of them
     * when it asks for no page.
     */
    private static JsonArray page(List<JsonObject> records, JsonObject fields) {
        JsonArray page = new JsonArray();
        int rows = fields.has("rows") ? fields.get("rows").getAsInt() : Integer.MAX_VALUE;
        int from = fields.has("page") ? (fields.get("page").getAsInt() - 1) * rows : 0;
        for (int i = Math.max(0, from); i < records.size() && page.size() < rows; i++) page.add(records.get(i));
        return page;
    }

    /**
     * A report: its "returnOrder" rows that the request asks for, one page of them, with the
     * totals of all of them: the amount (kaFee, totalKaFee or returnFee), the quantity and the count.
     */
    private static JsonObject report(JsonObject seeded, JsonObject fields) {
        JsonObject report = seeded.deepCopy();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seeded.getAsJsonArray("returnOrder")) {
            if (matches(e.getAsJsonObject(), fields)) rows.add(e.getAsJsonObject());
        }
        double amount = 0;
        long quantity = 0;
        for (JsonObject row : rows) {
            for (String key : new String[]{"kaFee", "totalKaFee", "returnFee"}) {
                if (row.has(key)) {
                    amount += row.get(key).getAsDouble();
                    break;
                }
            }
            if (row.has("quantity")) quantity += row.get("quantity").getAsLong();
        }
        if (report.has("totalAmount")) {
            report.add("totalAmount", report.get("totalAmount").getAsJsonPrimitive().isString()
                    ? new JsonPrimitive(String.format(java.util.Locale.ROOT, "%.2f", amount)) : new JsonPrimitive(amount));
        }
        if (report.has("totalQuantity")) report.addProperty("totalQuantity", String.valueOf(quantity));
        if (report.has("totalNum")) report.addProperty("totalNum", String.valueOf(rows.size()));
        report.add("returnOrder", page(rows, fields));
        return report;
    }

    /**
     * "1" when a record kept for the controller belongs to the store (and, when asked, is of that
     * display account), else "0".
     */
    private String done(String controller, String key, String terminal, String displayAccount) {
        return store.getOrDefault(controller, new ArrayList<>()).stream().anyMatch(r -> terminal.equals(str(r, key))
                && (displayAccount == null || displayAccount.equals(str(r, "hasDisplayAccount")))) ? "1" : "0";
    }

    /**
     * The seeded notices not read yet.
     */
    private int unreadNotices() {
        int unread = 0;
        for (JsonElement notice : seed.getAsJsonArray("tbNoticeController:findTbNoticeList")) {
            String id = str(notice.getAsJsonObject(), "id");
            boolean read = store.getOrDefault("tbNoticeController", new ArrayList<>()).stream().anyMatch(r -> id.equals(str(r, "id")));
            if ("0".equals(str(notice.getAsJsonObject(), "status")) && !read) unread++;
        }
        return unread;
    }

    /**
     * A record matches when each asked field that it holds has the asked value, or, for a text
     * of two characters or more, holds it; a time asks for its day.
     */
    private static boolean matches(JsonObject record, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (NOT_FILTERS.contains(e.getKey()) || !record.has(e.getKey()) || !e.getValue().isJsonPrimitive()) continue;
            String asked = e.getValue().getAsString();
            String value = str(record, e.getKey());
            boolean text = asked.length() > 1 && !asked.matches("[0-9.-]+");
            boolean sameDay = asked.matches("\\d{4}-\\d{2}-\\d{2}.*") && value.startsWith(asked.substring(0, 10));
            if (!asked.isEmpty() && !asked.equals(value) && !(text && value.contains(asked)) && !sameDay) return false;
        }
        return true;
    }

    private JsonObject user(JsonObject fields) {
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "userName").equals(str(fields, "userName"))
                    && (fields.has("faceLogin") && fields.get("faceLogin").getAsBoolean() || str(user, "password").equals(str(fields, "password")))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject account(JsonObject user) {
        JsonObject account = user.deepCopy();
        account.remove("password");
        account.remove("posMenus");
        return account;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject ok(JsonElement business) {
        return envelope(100, "成功", business);
    }

    private static JsonObject fail(String msg) {
        return envelope(101, msg, JsonNull.INSTANCE);
    }

    private static JsonObject envelope(int code, String msg, JsonElement business) {
        JsonObject head = new JsonObject();
        head.addProperty("code", code);
        head.addProperty("msg", msg);
        head.addProperty("ts", System.currentTimeMillis());
        head.addProperty("hasUpdate", false);
        JsonObject answer = new JsonObject();
        answer.add("head", head);
        answer.add("businessObject", business);
        return answer;
    }

    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> form = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=(.+)").matcher(type == null ? "" : type);
        if (boundary.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) continue;
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (part.substring(0, split).contains("filename=")) {
                    form.put("fileSize", String.valueOf(value.length()));
                } else {
                    form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        boolean ok = form.containsKey("fileSize");
        if (ok) {
            synchronized (this) {
                uploads.computeIfAbsent(exchange.getHttpContext().getPath().substring(1), k -> new ArrayList<>()).add(form);
            }
        }
        reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><returnCode>" + (ok ? 100 : 101) + "</returnCode></result>");
    }

    /**
     * Files of data/download, such as the app's new version.
     */
    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        InputStream in = name.contains("/") ? null : StandInServer.class.getResourceAsStream("/server-data/download/" + name);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes;
        try (InputStream file = in) {
            bytes = readAll(file);
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
    }
}
