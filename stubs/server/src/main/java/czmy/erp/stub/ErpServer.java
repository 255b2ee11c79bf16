// Stand-in for the app's ERP server: serves api/virtual/<Name>, home/write_log, the update APK and product images on
// loopback over HTTPS (JDK HttpsServer, with the self-signed certificate for 127.0.0.1 in erp-stub.p12 beside this
// class). Its data starts from seed.json beside this class and changes with each commit.
package czmy.erp.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ErpServer {
    static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    static final Map<String, String> LINK = Map.of("1", "ReceiveId", "2", "PushId", "3", "MoveId", "4", "PanDianId", "5", "PickId");
    private static final Gson GSON = new Gson();
    private static final List<String> LOGS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> SESSIONS = new HashMap<>(); // token -> user id
    private static HttpsServer server;
    private static JsonObject db;
    private static String base; // https://host of the request being answered

    public static synchronized int start(int port) throws IOException {
        stop();
        db = JsonParser.parseString(new String(res("seed.json"), UTF_8)).getAsJsonObject();
        SESSIONS.clear();
        LOGS.clear();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls(true)));
        server.createContext("/", ErpServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "erp-stub"); t.setDaemon(true); return t; }));
        server.start();
        return port();
    }

    /** TLS with the stand-in's certificate: as the server (its key) or as a client that trusts it. */
    public static SSLContext tls(boolean server) {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(res("erp-stub.p12")), "erp-stub".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            if (server) {
                KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
                keys.init(store, "erp-stub".toCharArray());
                tls.init(keys.getKeyManagers(), null, null);
            } else {
                TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
                trust.init(store);
                tls.init(null, trust.getTrustManagers(), null);
            }
            return tls;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static synchronized int port() { return server == null ? -1 : server.getAddress().getPort(); }

    /** Texts received by home/write_log, oldest first. */
    public static List<String> logs() { return LOGS; }

    /** The live data (seed plus every change since start). */
    public static synchronized JsonObject data() { return db; }

    public static void main(String[] args) throws IOException {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8010);
        System.out.println("ERP stand-in on https://127.0.0.1:" + p + "/ (app: -Derp.server=127.0.0.1:" + p + "/)");
    }

    private static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        try {
            if (path.equals("/home/write_log")) {
                LOGS.add(form(x.getRequestURI().getRawQuery()).getOrDefault("text", ""));
                send(x, 200, "text/plain; charset=utf-8", "ok".getBytes(UTF_8));
            } else if (path.equals("/download/" + apkName())) {
                send(x, 200, "application/vnd.android.package-archive", res(apkName()));
            } else if (path.matches("/images/p\\d+\\.png")) { // product cover images, beside the seed
                send(x, 200, "image/png", res(path.substring(8)));
            } else if (path.startsWith("/api/virtual/")) {
                String host = Optional.ofNullable(x.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + port());
                Map<String, String> f = form(new String(x.getRequestBody().readAllBytes(), UTF_8));
                send(x, 200, "application/json; charset=utf-8", GSON.toJson(api(path.substring(13), f, host)).getBytes(UTF_8));
            } else {
                send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static synchronized JsonObject api(String name, Map<String, String> f, String host) {
        JsonObject snapshot = db.deepCopy();
        base = "https://" + host;
        try {
            String data = f.getOrDefault("Data", "");
            if (!f.containsKey("Auth")) throw new Err(10, "缺少Auth");
            JsonObject auth = obj(f.get("Auth"));
            String token = s(auth, "Token");
            String sign = md5(data + s(auth, "RandomKey") + s(auth, "AppId") + s(auth, "AppVersion") + s(auth, "OSVersion") + token + SIGN_SECRET);
            if (!sign.equals(s(auth, "Sign"))) throw new Err(10, "签名校验失败");
            JsonObject d = data.isEmpty() ? new JsonObject() : obj(data), u = null;
            if (!name.equals("Login") && !name.equals("GetLoginTenant")) {
                u = find("Users", "Id", SESSIONS.get(token));
                if (u == null) throw new Err(20, "未登录或登录已失效");
            }
            return o("Success", "true", "Result", call(name, d, u, auth, host));
        } catch (RuntimeException e) {
            db = snapshot;
            return o("Success", "false", "Error", o("Code", "" + (e instanceof Err ? ((Err) e).code : 0), "Message", e.getMessage(), "Details", name));
        }
    }

    private static JsonElement call(String n, JsonObject d, JsonObject u, JsonObject auth, String host) {
        JsonObject t;
        switch (n) {
            case "GetLoginTenant": {
                JsonArray r = new JsonArray();
                for (JsonElement id : login(d).getAsJsonArray("TenantIds")) r.add(find("Tenants", "TenantId", id.getAsString()));
                return r;
            }
            case "Login": {
                JsonObject x = login(d);
                if (!x.getAsJsonArray("TenantIds").contains(new JsonPrimitive(str(s(d, "TenantId"))))) throw err("该账号不属于所选租户");
                String token = UUID.randomUUID().toString().replace("-", "");
                SESSIONS.put(token, s(x, "Id"));
                return o("Token", token, "UserId", s(x, "Id"), "TenantId", s(d, "TenantId"));
            }
            case "Logout":
                SESSIONS.remove(s(auth, "Token"));
                return new JsonPrimitive(true);
            case "UserInfoGet":
                return o("Id", s(u, "Id"), "UserName", s(u, "UserName"), "Name", s(u, "Name"));
            case "GetPermissions":
                return o("StockMove_Create", u.get("StockMove_Create"), "StockMove_Complete", u.get("StockMove_Complete"));
            case "PasswordModify":
                if (!Objects.equals(s(u, "Password"), s(d, "OldPassword"))) throw err("原密码错误");
                if (str(s(d, "NewPassword")).isEmpty()) throw err("新密码不能为空");
                u.addProperty("Password", s(d, "NewPassword"));
                return new JsonPrimitive(true);
            case "CheckUpdateForAndroid": {
                JsonObject v = db.getAsJsonObject("Version");
                String app = s(auth, "AppVersion"), url = "https://" + host + "/download/" + apkName();
                return o("Outdate", "" + (compareVersion(s(v, "Version"), app) > 0), "CurrentVersionDisplay", app,
                        "NewVersionDisplay", s(v, "Version"), "ReleaseTimeDisplay", s(v, "ReleaseTime"), "ApkPath", url,
                        "ApkSizeDisplay", String.format(Locale.ROOT, "%.1fKB", res(apkName()).length / 1024.0), "InstallUrl", url);
            }
            case "GetTaskList":
                return page(homeList(d, false), d);
            case "SearchCompleteList": {
                JsonArray all = homeList(d, true);
                return o("TotalCount", "" + all.size(), "Items", page(all, d));
            }
            // 收货
            case "GetStockReceiveDetail":
                return view(task(d, "1"));
            case "UpdateStockReceive":
                t = open(task(d, "1"));
                for (JsonObject m : list(d, "Items")) {
                    JsonObject it = item(t, s(m, "ItemId"));
                    it.addProperty("ReceivedQuantity", "" + qty(s(m, "ReceivedQuantity")));
                    it.addProperty("IsComplete", "true");
                }
                if (lines(t).stream().allMatch(it -> "true".equals(s(it, "IsComplete")) || qty(s(it, "Quantity")) == 0)) close(t);
                return new JsonPrimitive(true);
            // 入库上架
            case "GetStockPushDetail":
                return view(task(d, "2"));
            case "IsWarehouseCellEmpty": {
                JsonObject c = must(find("Cells", "Id", s(d, "Id")), "库位不存在");
                return o("Empty", list(db, "Stock").stream().noneMatch(x -> s(c, "Id").equals(s(x, "WarehouseCellId")) && x.get("CurrentStock").getAsInt() > 0));
            }
            case "UpdateStockPushOnly_ForOneItem": {
                t = open(task(d, "2"));
                Map<JsonObject, JsonArray> cells = new LinkedHashMap<>();
                for (JsonObject m : list(d, "Items"))
                    cells.computeIfAbsent(item(t, s(m, "ItemId")), k -> new JsonArray())
                            .add(o("WarehouseCellNo", s(cell(s(m, "WarehouseCellNo")), "No"), "PushedQuantity", "" + qty(s(m, "PushedQuantity"))));
                if (cells.isEmpty()) throw err("没有入库信息");
                cells.forEach((it, cs) -> { it.add("Cells", cs); it.addProperty("PushedQuantity", "" + pushed(it)); });
                return new JsonPrimitive(true);
            }
            case "MarkStockPush":
                t = open(task(d, "2"));
                for (JsonElement id : arr(d, "IdList")) {
                    JsonObject it = item(t, id.getAsString());
                    if (pushed(it) != qty(s(it, "Quantity"))) throw err(s(product(it), "ProductName") + " 入库数量与计划数量不一致");
                    mark(it);
                }
                return new JsonPrimitive(true);
            case "SubmitStockPush":
                t = open(task(d, "2"));
                if (!allMarked(t)) throw err("还有商品未完成上架");
                for (JsonObject it : lines(t)) {
                    String b = s(batch(s(it, "BatchNo"), s(it, "ProductId"), true), "BatchId");
                    for (JsonObject c : list(it, "Cells")) addStock(s(cell(s(c, "WarehouseCellNo")), "Id"), b, qty(s(c, "PushedQuantity")));
                }
                close(t);
                return new JsonPrimitive(true);
            // 拣货
            case "GetStockPickDetail":
                return view(task(d, "5"));
            case "MarkStockPick":
                t = open(task(d, "5"));
                for (JsonObject m : list(d, "IdList")) {
                    JsonObject it = item(t, s(m, "Id"));
                    if (stock(s(cell(s(it, "WarehouseCellNo")), "Id"), batchId(it)) < qty(s(it, "Quantity"))) throw err(s(product(it), "ProductName") + " 库存不足");
                    mark(it);
                }
                return new JsonPrimitive(true);
            case "PrintTaskSendStockPick": {
                t = task(o("Id", s(d, "PickId")), "5");
                if (str(s(d, "PrinterName")).isEmpty()) throw err("打印机名称为空");
                if (!t.has("Prints")) t.add("Prints", new JsonArray());
                t.getAsJsonArray("Prints").add(o("PrinterName", s(d, "PrinterName"), "Time", now()));
                return view(t);
            }
            case "PickStockPick":
                t = open(task(d, "5"));
                if (!allMarked(t)) throw err("还有商品未拣货");
                for (JsonObject it : lines(t)) addStock(s(cell(s(it, "WarehouseCellNo")), "Id"), batchId(it), -qty(s(it, "Quantity")));
                close(t);
                return new JsonPrimitive(true);
            // 移库
            case "GetStockMoveDetail":
                return view(task(d, "3"));
            case "CompleteStockMove":
                if (!u.get("StockMove_Complete").getAsBoolean()) throw new Err(21, "没有完成移库的权限");
                t = open(task(d, "3"));
                for (JsonObject it : lines(t)) move(s(cell(s(it, "OutWarehouseCellNo")), "Id"), batchId(it), qty(s(it, "Quantity")), s(it, "InWarehouseCellNo"));
                close(t);
                return new JsonPrimitive(true);
            case "OneStepStockMove":
                if (!u.get("StockMove_Create").getAsBoolean() || !u.get("StockMove_Complete").getAsBoolean()) throw new Err(21, "没有移库权限");
                must(find("Batches", "BatchId", s(d, "BatchId")), "批次不存在");
                move(s(must(find("Cells", "Id", s(d, "CellId")), "库位不存在"), "Id"), s(d, "BatchId"), qty(s(d, "Quantity")), s(d, "InWarehouseCellNo"));
                return new JsonPrimitive(true);
            case "GetCellProductBatch": {
                JsonObject c = cell(s(d, "No")), r = o("CellId", s(c, "Id"), "CellNo", s(c, "No"));
                JsonArray bl = new JsonArray();
                for (JsonObject x : list(db, "Stock")) {
                    if (!s(c, "Id").equals(s(x, "WarehouseCellId")) || x.get("CurrentStock").getAsInt() <= 0) continue;
                    JsonObject b = find("Batches", "BatchId", s(x, "BatchId")), p = find("Products", "Id", s(b, "ProductId"));
                    if (bl.isEmpty()) { r.addProperty("ProductNo", s(p, "ProductNo")); r.addProperty("ProductName", s(p, "ProductName")); }
                    bl.add(o("BatchId", s(b, "BatchId"), "BatchNo", s(b, "BatchNo"), "CurrentStock", "" + x.get("CurrentStock").getAsInt()));
                }
                r.add("BatchList", bl);
                return r;
            }
            // 盘点
            case "GetStockPanDianDetail": {
                t = task(d, "4");
                long told = lines(t).stream().filter(it -> "true".equals(s(it, "IsComplete"))).count();
                return o("Id", s(t, "Id"), "No", s(t, "No"), "Title", s(t, "Title"), "DateDisplay", s(t, "DanTime").substring(0, 10),
                        "HideCurrentStock", s(t, "HideCurrentStock"), "TellCount", "" + told, "TotalCount", "" + lines(t).size());
            }
            case "SearchStockPanDianItem": {
                t = task(o("Id", s(d, "PanDianId")), "4");
                String done = str(s(d, "IsComplete")), code = str(s(d, "ProductBarcode")), bn = str(s(d, "BatchNo")), cn = str(s(d, "WarehouseCellNo"));
                JsonArray r = new JsonArray();
                for (JsonObject it : lines(t))
                    if ((done.isEmpty() || done.equalsIgnoreCase(str(s(it, "IsComplete")))) && (code.isEmpty() || code.equals(s(product(it), "ProductBarcode")))
                            && (bn.isEmpty() || bn.equalsIgnoreCase(s(it, "BatchNo"))) && (cn.isEmpty() || cn.equalsIgnoreCase(s(it, "WarehouseCellNo"))))
                        r.add(line(t, it));
                return o("RowSummary", "共" + r.size() + "条", "TotalCount", "" + r.size(), "Items", page(r, d));
            }
            case "TellStockPanDian": {
                t = open(task(d, "4"));
                Map<JsonObject, Integer> told = new LinkedHashMap<>();
                for (JsonObject m : list(d, "Items")) told.merge(item(t, s(m, "ItemId")), qty(s(m, "TellQuantity")), Integer::sum);
                told.forEach((it, q) -> { it.addProperty("TellQuantity", "" + q); it.addProperty("IsComplete", "true"); });
                if (lines(t).stream().allMatch(it -> "true".equals(s(it, "IsComplete")))) {
                    for (JsonObject it : lines(t)) setStock(s(cell(s(it, "WarehouseCellNo")), "Id"), batchId(it), qty(s(it, "TellQuantity")));
                    close(t);
                }
                return new JsonPrimitive(true);
            }
            // 出库
            case "ScanStockPop": {
                String[] code = str(s(d, "No")).split("#");
                JsonObject ord = must(list(db, "Orders").stream().filter(x -> code[0].trim().equalsIgnoreCase(s(x, "No"))).findFirst().orElse(null), "出库单不存在");
                int pkg = code.length > 1 ? qty(code[1]) : 0, count = ord.get("PackageCount").getAsInt();
                if (pkg < 1 || pkg > count) throw err("包裹编号不正确");
                boolean sent = ord.get("State").getAsInt() == 100;
                return o("Id", s(ord, "Id"), "No", s(ord, "No"), "State", sent ? "100" : "0", "StateDisplay", sent ? "已出库" : "待出库",
                        "SourceName", s(ord, "SourceName"), "WantDate", s(ord, "WantDate"), "WantDateDisplay", s(ord, "WantDate").substring(0, 10), "PackageCount", "" + count);
            }
            case "CompleteStockPop": {
                JsonObject ord = must(find("Orders", "Id", s(d, "Id")), "出库单不存在");
                if (ord.get("State").getAsInt() == 100) throw err("该出库单已出库");
                List<JsonObject> its = list(d, "Items");
                if (its.isEmpty() || qty(s(its.get(0), "ItemId")) != ord.get("PackageCount").getAsInt()) throw err("包裹未全部扫描");
                ord.addProperty("State", 100);
                ord.addProperty("ShipTime", now());
                ord.addProperty("Remark", s(d, "Remark"));
                return new JsonPrimitive(true);
            }
            case "SearchUnpopList": {
                JsonArray r = new JsonArray();
                list(db, "Orders").stream().filter(x -> x.get("State").getAsInt() != 100).sorted(Comparator.comparing(x -> s(x, "CreationTime")))
                        .forEach(x -> r.add(o("Id", s(x, "Id"), "No", s(x, "No"), "WarehouseName", s(find("Warehouses", "Id", s(x, "WarehouseId")), "Name"),
                                "CreationTime", s(x, "CreationTime"), "PackageCount", x.get("PackageCount"))));
                return o("RowSummary", "共" + r.size() + "单", "TotalCount", r.size(), "Items", page(r, d));
            }
            // 库存预警
            case "StockUserInventoryWarningMessage_GetUnreadCount":
                return o("UnreadCount", list(db, "Warnings").stream().filter(w -> !w.get("Read").getAsBoolean()).count());
            case "StockUserInventoryWarningMessage_Search": {
                String key = str(s(d, "Keyword")).trim().toLowerCase();
                JsonArray r = new JsonArray();
                list(db, "Warnings").stream().sorted(Comparator.comparing((JsonObject w) -> s(w, "CreationTime")).reversed()).map(ErpServer::warning)
                        .filter(w -> key.isEmpty() || Arrays.asList("ProductNo", "ProductName", "WarehouseCellNo", "BatchNo").stream().anyMatch(k -> str(s(w, k)).toLowerCase().contains(key)))
                        .forEach(r::add);
                return r;
            }
            case "StockUserInventoryWarningMessage_SetRead":
                must(find("Warnings", "MessageId", s(d, "MessageId")), "预警消息不存在").addProperty("Read", true);
                return new JsonPrimitive(true);
            case "StockUserInventoryWarningMessage_SetQuantity": {
                int q = qty(s(d, "WarnQuantity"));
                List<JsonObject> ws = new ArrayList<>();
                for (JsonObject w : list(db, "Warnings"))
                    if (str(s(d, "WarehouseCellNo")).equalsIgnoreCase(s(w, "WarehouseCellNo")) && Objects.equals(s(d, "BatchNo"), s(w, "BatchNo")) && Objects.equals(s(d, "ProductId"), s(w, "ProductId"))) ws.add(w);
                if (ws.isEmpty()) throw err("未找到预警记录");
                ws.forEach(w -> w.addProperty("WarnQuantity", q));
                return new JsonPrimitive(true);
            }
            default:
                throw new Err(60, "接口不存在: " + n);
        }
    }

    // ---- tasks ----

    private static JsonArray homeList(JsonObject d, boolean done) {
        String type = str(s(d, "Type")), from = str(s(d, "TimeFrom")), to = str(s(d, "TimeTo"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(db, "Tasks")) {
            String day = s(t, "DanTime").substring(0, 10);
            if (t.get("Done").getAsBoolean() == done && (type.isEmpty() || type.equals(s(t, "Type")))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) l.add(t);
        }
        Comparator<JsonObject> byTime = Comparator.comparing(t -> s(t, "DanTime"));
        switch (str(s(d, "OrderBy"))) {
            case "A": l.sort(Comparator.comparing((JsonObject t) -> s(t, "Type")).thenComparing(byTime)); break;
            case "B": l.sort(byTime); break;
            case "C": l.sort(byTime.reversed()); break;
            default: if (done) l.sort(Comparator.comparing((JsonObject t) -> s(t, "CompleteTime")).reversed());
        }
        JsonArray r = new JsonArray();
        for (JsonObject t : l) {
            String sub = "";
            for (String k : new String[]{"SourceName", "SupplierName", "CustomerName", "AreaDisplay", "Title"}) if (t.has(k)) { sub = s(t, k); break; }
            r.add(o("Id", s(t, "Id"), "Type", s(t, "Type"), "Title", s(t, "No"), "SubTitle", sub, "DanTime", s(t, "DanTime"), "WarehouseName", warehouseName(t)));
        }
        return r;
    }

    private static JsonObject task(JsonObject d, String type) {
        String id = str(s(d, "Id")), no = str(s(d, "No")).trim();
        for (JsonObject t : list(db, "Tasks"))
            if (type.equals(s(t, "Type")) && (!id.isEmpty() ? id.equals(s(t, "Id")) : no.equalsIgnoreCase(s(t, "No")))) return t;
        throw err("未找到单据 " + (id.isEmpty() ? no : id));
    }

    private static JsonObject open(JsonObject t) {
        if (t.get("Done").getAsBoolean()) throw err("单据已完成");
        return t;
    }

    private static void close(JsonObject t) {
        t.addProperty("Done", true);
        t.addProperty("CompleteTime", now());
    }

    private static JsonObject view(JsonObject t) {
        JsonObject v = t.deepCopy();
        boolean done = t.get("Done").getAsBoolean();
        v.addProperty("WarehouseName", warehouseName(t));
        v.addProperty("DateDisplay", s(t, "DanTime").substring(0, 10));
        v.addProperty("State", done ? 100 : 0);
        v.addProperty("CanSubmit", !done && allMarked(t));
        JsonArray items = new JsonArray();
        for (JsonObject it : lines(t)) items.add(line(t, it));
        v.add("Items", items);
        return v;
    }

    /** A task line as the app reads it: product fields, task link id, cell/batch ids and current stock added. */
    private static JsonObject line(JsonObject t, JsonObject it) {
        JsonObject v = it.deepCopy();
        product(it).entrySet().forEach(e -> { if (!e.getKey().equals("Id")) v.add(e.getKey(), e.getValue()); });
        if (!str(s(v, "ProductCoverImage")).isEmpty()) v.addProperty("ProductCoverImage", base + "/images/" + s(v, "ProductCoverImage"));
        v.addProperty(LINK.get(s(t, "Type")), s(t, "Id"));
        if (!v.has("WarehouseCellNo") && v.has("OutWarehouseCellNo")) v.addProperty("WarehouseCellNo", s(v, "OutWarehouseCellNo"));
        for (String k : new String[]{"", "Out", "In"})
            if (v.has(k + "WarehouseCellNo")) v.addProperty(k + "WarehouseCellId", s(cell(s(v, k + "WarehouseCellNo")), "Id"));
        JsonObject b = batch(s(it, "BatchNo"), s(it, "ProductId"), false);
        if (b != null) v.addProperty("BatchId", s(b, "BatchId"));
        if (v.has("WarehouseCellNo")) {
            JsonObject c = cell(s(v, "WarehouseCellNo"));
            v.addProperty("WarehouseId", s(c, "WarehouseId"));
            v.addProperty("WarehouseAreaId", s(c, "AreaId"));
            v.addProperty("CurrentStock", "" + (b == null ? 0 : stock(s(c, "Id"), s(b, "BatchId"))));
        }
        for (JsonObject c : list(v, "Cells")) {
            c.addProperty("ItemId", s(it, "Id"));
            c.addProperty("BatchNo", s(it, "BatchNo"));
            c.addProperty("WarehouseCellId", s(cell(s(c, "WarehouseCellNo")), "Id"));
        }
        return v;
    }

    private static List<JsonObject> lines(JsonObject t) { return list(t, "Items"); }

    private static JsonObject item(JsonObject t, String id) {
        return must(lines(t).stream().filter(it -> s(it, "Id").equals(id)).findFirst().orElse(null), "单据中没有明细 " + id);
    }

    /** Put-away and pick lines must be marked before submit; other kinds have no marking. */
    private static boolean allMarked(JsonObject t) {
        return !"2".equals(s(t, "Type")) && !"5".equals(s(t, "Type"))
                || lines(t).stream().allMatch(it -> "true".equals(s(it, "IsMarkComplete")) || qty(s(it, "Quantity")) == 0);
    }

    private static void mark(JsonObject it) {
        it.addProperty("IsMarkComplete", "true");
        it.addProperty("MarkCompleteTime", now());
    }

    private static int pushed(JsonObject it) {
        return list(it, "Cells").stream().mapToInt(c -> qty(s(c, "PushedQuantity"))).sum();
    }

    // ---- stock ----

    private static JsonObject product(JsonObject it) { return must(find("Products", "Id", s(it, "ProductId")), "商品不存在"); }

    private static JsonObject cell(String no) {
        return must(list(db, "Cells").stream().filter(c -> s(c, "No").equalsIgnoreCase(str(no).trim())).findFirst().orElse(null), "库位不存在 " + no);
    }

    private static JsonObject batch(String no, String productId, boolean create) {
        for (JsonObject b : list(db, "Batches")) if (s(b, "BatchNo").equals(no) && s(b, "ProductId").equals(productId)) return b;
        if (!create) return null;
        JsonObject b = o("BatchId", "b" + (arr(db, "Batches").size() + 1), "BatchNo", no, "ProductId", productId);
        arr(db, "Batches").add(b);
        return b;
    }

    private static String batchId(JsonObject it) { return s(must(batch(s(it, "BatchNo"), s(it, "ProductId"), false), "批次不存在 " + s(it, "BatchNo")), "BatchId"); }

    private static JsonObject stockRow(String cellId, String batchId, boolean create) {
        for (JsonObject x : list(db, "Stock")) if (cellId.equals(s(x, "WarehouseCellId")) && batchId.equals(s(x, "BatchId"))) return x;
        if (!create) return null;
        JsonObject x = o("WarehouseCellId", cellId, "BatchId", batchId, "CurrentStock", 0);
        arr(db, "Stock").add(x);
        return x;
    }

    private static int stock(String cellId, String batchId) {
        JsonObject x = stockRow(cellId, batchId, false);
        return x == null ? 0 : x.get("CurrentStock").getAsInt();
    }

    private static void setStock(String cellId, String batchId, int q) { stockRow(cellId, batchId, true).addProperty("CurrentStock", q); }

    private static void addStock(String cellId, String batchId, int delta) {
        int q = stock(cellId, batchId) + delta;
        if (q < 0) throw err("库存不足");
        setStock(cellId, batchId, q);
    }

    private static void move(String fromCellId, String batchId, int q, String toCellNo) {
        String to = s(cell(toCellNo), "Id");
        if (q <= 0) throw err("移库数量必须大于0");
        if (to.equals(fromCellId)) throw err("移入库位与移出库位相同");
        addStock(fromCellId, batchId, -q);
        addStock(to, batchId, q);
    }

    private static JsonObject warning(JsonObject w) {
        JsonObject c = cell(s(w, "WarehouseCellNo")), h = find("Warehouses", "Id", s(c, "WarehouseId")), p = product(w), b = batch(s(w, "BatchNo"), s(w, "ProductId"), false);
        return o("WarehouseId", s(h, "Id"), "WarehouseNo", s(h, "No"), "WarehouseName", s(h, "Name"), "WarehouseCellId", s(c, "Id"), "WarehouseCellNo", s(c, "No"),
                "BatchNo", s(w, "BatchNo"), "ProductId", s(p, "Id"), "ProductNo", s(p, "ProductNo"), "ProductName", s(p, "ProductName"),
                "ProductSpecText", s(p, "ProductSpecText"), "ProductColorText", s(p, "ProductColorText"),
                "CurrentStock", b == null ? 0 : stock(s(c, "Id"), s(b, "BatchId")), "WarnQuantity", w.get("WarnQuantity"),
                "CreationTime", s(w, "CreationTime"), "MessageId", s(w, "MessageId"), "CanSetRead", !w.get("Read").getAsBoolean());
    }

    // ---- users ----

    private static JsonObject login(JsonObject d) {
        JsonObject x = find("Users", "UserName", str(s(d, "UserName")).trim());
        if (x == null || !s(x, "Password").equals(s(d, "Password"))) throw err("用户名或密码错误");
        return x;
    }

    // ---- helpers ----

    static final class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    private static Err err(String msg) { return new Err(30, msg); }

    private static <T> T must(T v, String msg) {
        if (v == null) throw err(msg);
        return v;
    }

    private static JsonObject obj(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Err(10, "数据格式错误");
        }
    }

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String str(String v) { return v == null ? "" : v; }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(o, k)) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(String table, String key, String val) {
        for (JsonObject x : list(db, table)) if (val != null && val.equals(s(x, key))) return x;
        return null;
    }

    private static String warehouseName(JsonObject t) { return s(find("Warehouses", "Id", s(t, "WarehouseId")), "Name"); }

    /** A non-negative whole quantity; empty counts as 0. */
    private static int qty(String v) {
        if (str(v).trim().isEmpty()) return 0;
        try {
            double q = Double.parseDouble(v.trim());
            if (q >= 0 && q == Math.rint(q)) return (int) q;
        } catch (NumberFormatException ignored) {
        }
        throw err("数量不正确: " + v);
    }

    private static JsonArray page(JsonArray a, JsonObject d) {
        int skip = qty(s(d, "SkipCount")), take = str(s(d, "TakeCount")).isEmpty() ? a.size() : qty(s(d, "TakeCount"));
        JsonArray r = new JsonArray();
        for (int i = skip; i < a.size() && i < skip + take; i++) r.add(a.get(i));
        return r;
    }

    private static int compareVersion(String a, String b) {
        String[] x = str(a).split("\\."), y = str(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String v) { return v.matches("\\d+") ? Integer.parseInt(v) : 0; }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    private static String apkName() { return s(db.getAsJsonObject("Version"), "ApkFile"); }

    private static Map<String, String> form(String q) {
        Map<String, String> m = new HashMap<>();
        if (q != null && !q.isEmpty())
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return m;
    }

    static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] res(String name) {
        try (InputStream in = ErpServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing resource " + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
