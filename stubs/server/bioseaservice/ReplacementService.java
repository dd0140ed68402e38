// Stand-in for the app's REST service (Service364.svc): a small HTTP server on 127.0.0.1 that answers
// the paths the app calls from data.json beside it and keeps what the app changes in memory.
package bioseaservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Serves every path under /MainService/Service364.svc/ that the app uses. JSON keys are the field
 * names of the app's ClassService models. Each instance loads its own copy of data.json, so state
 * changed by one test does not leak into another.
 */
public class ReplacementService {
    private static final String ROOT = "/MainService/Service364.svc/";
    private static final String GUEST = "00000000-0000-0000-0000-000000000000";
    private static final String CULTURE = "ru-RU";
    private static final String PERSONAL = "Лицевой счет";
    private static final String BONUS = "Бонусный счет";
    private static final int DELIVERY_ARTICLE = 13005;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final String[] DISTRIBUTOR_KEYS = {"CultureUser", "Activated", "TypeDefaultBureau",
            "DefaultBureauPoint", "MasterOfBureau", "DefaultBureau", "CurrentStatus", "Index", "Country", "City",
            "FederalDistrict", "Street", "Number", "Gender", "BDay", "MobilePhone", "Email", "FirstName",
            "SecondName", "LastName"};
    private static final String[] ORDER_KEYS = {"OrderNumber", "CreateDate", "Statuse", "OrderTypes", "NameBureau",
            "ServicePercent", "ServicePercentSum", "TotalSum", "TotalVolume", "DiscountUsed", "PayedSum"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final JsonObject data;
    private final HttpServer server;

    /** An answer other than 200, with its text. */
    private static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ReplacementService(int port) throws IOException {
        try (Reader in = new InputStreamReader(ReplacementService.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    /** Starts the service on the given port (0 = any free port). */
    public static ReplacementService start(int port) throws IOException {
        return new ReplacementService(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes the service's database newer than every token has synced, so getVersionBD answers true once per token. */
    public synchronized void raiseDbVersion() {
        data.addProperty("DbVersion", dbVersion() + 1);
    }

    /** Sets what CheckOpen answers (false = maintenance). */
    public synchronized void setOpen(boolean open) {
        data.addProperty("Open", open);
    }

    /** True when the token came through SaveToken, getVersionBD or authorization. */
    public synchronized boolean knowsToken(String token) {
        return tokens.containsKey(token);
    }

    /** A copy of the distributor's record (Password, Guid, Code, Accounts, ... included), or null. */
    public synchronized JsonObject distributor(int number) {
        JsonObject d = find("Distributors", "Number", String.valueOf(number));
        return d == null ? null : d.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String text;
        try {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            int slash = path.indexOf('/');
            String name = slash < 0 ? path : path.substring(0, slash);
            String arg = slash < 0 ? "" : path.substring(slash + 1);
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            }
            text = gson.toJson(answer(name, arg, body == null ? new JsonObject() : body));
        } catch (Refusal r) {
            code = r.code;
            text = r.getMessage();
        } catch (RuntimeException e) {
            code = 400;
            text = String.valueOf(e);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String name, String arg, JsonObject body) {
        switch (name) {
            // start-up
            case "CheckOpen": return data.get("Open");
            case "getVersionBD": return new JsonPrimitive(versionBD(str(body, "Token")));
            case "SaveToken": return new JsonPrimitive(saveToken(str(body, "Token")));
            case "getCatalog": return catalog();
            case "getNomenclatureUpdate": return list(productsAfter(day(arg), CULTURE));
            case "getNomenclature": return list(productsAfter(LocalDate.MIN, CULTURE));
            case "getUserPrice": return list(productsAfter(LocalDate.MIN, culture(byNumber(arg))));
            case "getActions": return list(data.getAsJsonArray("Marks"));
            case "getDescriptions": return list(data.getAsJsonArray("Descriptions"));
            case "getDataCatalog": return object("Date", data.get("CatalogEnd"));
            case "CheckEntrance": return new JsonPrimitive(byGuid(arg) != null);
            case "getDistributoreData": return distributorData(known(byGuid(arg)));
            case "getDistributoreCulture": return object("CultureUser", known(byGuid(arg)).get("CultureUser"));
            // login, activation, registration
            case "authorization": return new JsonPrimitive(authorization(body));
            case "CheckActivated": return new JsonPrimitive(activate(byGuid(str(body, "Guid")), str(body, "CodeConfirme")));
            case "ReSsend": return new JsonPrimitive(resend(byGuid(str(body, "Guid"))));
            case "Recover": return new JsonPrimitive(byNumber(str(body, "Numbers").trim()) != null);
            case "CreateDistributore": return new JsonPrimitive(register(body.getAsJsonArray("ListDistributor")));
            case "getCountry": return object("Country", pickAll(data.getAsJsonArray("Countries"), "Id", "Name"));
            case "getFederal": return object("Federal", data.getAsJsonArray("Federal"));
            case "getFederalSponsor": return object("Federal", sponsorRegions());
            case "getSponsorReg": return object("Sponsore", sponsors(Integer.parseInt(arg)));
            // delivery and bureaus
            case "getBureau": return list(bureaus("bureau", byNumber(arg)));
            case "getDBureau": return list(bureaus("organiser", byNumber(arg)));
            case "getBureauForMaster": return list(bureausOfMaster(byGuid(arg)));
            case "getRegion": return list(regions(Integer.parseInt(arg)));
            case "ShowDeliverySum": return new JsonPrimitive(deliverySumText(str(body, "Condition")));
            case "SaveDefaultBureau": return new JsonPrimitive(saveBureau(body));
            case "CheckBureauType": return new JsonPrimitive(accountPay(Integer.parseInt(arg)));
            case "DeleveryAmount": return new JsonPrimitive(deliveryCost(body));
            // promotions and orders
            case "CheckActions": return checkActions(body);
            case "CalkActions": return calkActions(body);
            case "CreateOrders": return createOrder(body);
            case "getOrderHistory": return list(orders(byGuid(arg)));
            case "getOrderItemsHistory": return list(orderItems(arg));
            // profile, news, banners
            case "getAccountProfile": return list(accounts(byGuid(arg), null));
            case "getAccountProfileBonuse": return list(accounts(byGuid(arg), BONUS));
            case "getSponsorProfile": return sponsorProfile(known(byGuid(arg)));
            case "getStructureVolume": return list(volumes(byGuid(arg)));
            case "getNews": return list(data.getAsJsonArray("News"));
            case "getBanners": return list(data.getAsJsonArray("Banners"));
            case "getActionPreview": return list(data.getAsJsonArray("ActionPreviews"));
            case "getCatalogImageCount": return data.get("CatalogPages");
            default: throw new Refusal(404, "Неизвестный метод " + name);
        }
    }

    // ---- start-up -------------------------------------------------------------------------------

    private int dbVersion() {
        return data.get("DbVersion").getAsInt();
    }

    /** True once when the database changed since the token last synced; the token is then recorded as synced. */
    private boolean versionBD(String token) {
        if (token == null) {
            return false;
        }
        Integer synced = tokens.put(token, dbVersion());
        return synced != null && synced < dbVersion();
    }

    private boolean saveToken(String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        tokens.putIfAbsent(token, dbVersion());
        return true;
    }

    private JsonObject catalog() {
        JsonObject c = object("Date", data.get("CatalogEnd"));
        c.add("ListCatalog", data.getAsJsonArray("Catalog"));
        c.add("ListDescriptio", data.getAsJsonArray("Descriptions"));
        c.add("ListNomenclature", productsAfter(LocalDate.MIN, CULTURE));
        return c;
    }

    /** The products whose Date is after the given day, priced in the given culture. */
    private JsonArray productsAfter(LocalDate day, String culture) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Products")) {
            JsonObject p = e.getAsJsonObject();
            if (LocalDate.parse(str(p, "Date")).isAfter(day)) {
                result.add(nomenclature(p, culture));
            }
        }
        return result;
    }

    /** A product as the app's Nomenclature: its fields, the prices of the culture and its promotion mark. */
    private JsonObject nomenclature(JsonObject p, String culture) {
        JsonObject n = pick(p, "Article", "Image", "Name", "isNew", "isSail", "NotSaledInPresent", "CatalogID",
                "NameLinedID", "ShowInLK", "Date", "IsBAD");
        JsonObject prices = p.getAsJsonObject("Prices").getAsJsonObject(culture);
        for (String key : prices.keySet()) {
            n.add(key, prices.get(key));
        }
        JsonObject mark = find("Marks", "Article", str(p, "Article"));
        n.addProperty("Action", mark == null ? "" : str(mark, "Action"));
        return n;
    }

    private LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            throw new Refusal(400, "Дата должна быть в формате dd.MM.yyyy: " + text);
        }
    }

    // ---- distributors ---------------------------------------------------------------------------

    private JsonObject byGuid(String guid) {
        for (JsonElement e : data.getAsJsonArray("Distributors")) {
            if (str(e.getAsJsonObject(), "Guid").equalsIgnoreCase(guid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byNumber(String number) {
        return find("Distributors", "Number", number);
    }

    private JsonObject known(JsonObject distributor) {
        if (distributor == null) {
            throw new Refusal(404, "Дистрибьютор не найден");
        }
        return distributor;
    }

    private String culture(JsonObject distributor) {
        return distributor == null ? CULTURE : str(distributor, "CultureUser");
    }

    /** The app's Disrtibutor: the stored fields plus the name, percent and address of the default bureau. */
    private JsonObject distributorData(JsonObject d) {
        JsonObject result = pick(d, DISTRIBUTOR_KEYS);
        JsonObject bureau = find("Bureaus", "BureauID", str(d, "DefaultBureau"));
        result.addProperty("NameBureau", bureau == null ? "" : str(bureau, "NameBureau"));
        result.add("ServicePercent", bureau == null ? data.get("DefaultServicePercent") : bureau.get("ServicePercent"));
        result.addProperty("BureauAddress", bureau == null ? "" : str(bureau, "Address"));
        return result;
    }

    private String authorization(JsonObject body) {
        saveToken(str(body, "Token"));
        JsonObject d = byNumber(str(body, "Login").trim());
        return d != null && str(d, "Password").equals(str(body, "Password")) ? str(d, "Guid") : GUEST;
    }

    private boolean activate(JsonObject d, String code) {
        if (d == null || !str(d, "Code").equals(code)) {
            return false;
        }
        d.addProperty("Activated", true);
        return true;
    }

    /** The code is "sent again" only to a known distributor who still needs it. */
    private boolean resend(JsonObject d) {
        return d != null && !d.get("Activated").getAsBoolean();
    }

    /** Registers the new distributor under the next number, not yet activated; false when the form or sponsor is wrong. */
    private boolean register(JsonArray list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        JsonObject form = list.get(0).getAsJsonObject();
        JsonObject sponsor = byNumber(str(form, "SponsorNumber"));
        JsonObject country = find("Countries", "Id", str(form, "CountryID"));
        for (String key : new String[]{"FirstName", "SecondName", "MobilePhone", "Email"}) {
            if (str(form, key).trim().isEmpty()) {
                return false;
            }
        }
        if (sponsor == null || country == null) {
            return false;
        }
        int number = 0;
        for (JsonElement e : data.getAsJsonArray("Distributors")) {
            number = Math.max(number, e.getAsJsonObject().get("Number").getAsInt());
        }
        JsonObject district = find("Federal", "Id", str(form, "FederalDistrictID"));
        JsonObject d = pick(form, "FirstName", "SecondName", "LastName", "Gender", "BDay", "MobilePhone", "Email", "Street", "Index");
        d.addProperty("Number", number + 1);
        d.addProperty("Password", String.format("%06d", random.nextInt(1000000)));
        d.addProperty("Guid", UUID.randomUUID().toString());
        d.addProperty("Code", String.format("%04d", random.nextInt(10000)));
        d.addProperty("Country", str(country, "Name"));
        d.addProperty("FederalDistrict", district == null ? "" : str(district, "Name"));
        d.addProperty("City", str(form, "Settlement"));
        d.addProperty("CurrentStatus", "Новичок");
        d.addProperty("MasterOfBureau", false);
        d.addProperty("CultureUser", str(country, "Culture"));
        d.addProperty("Activated", false);
        d.addProperty("DefaultBureau", 0);
        d.addProperty("TypeDefaultBureau", 0);
        d.addProperty("DefaultBureauPoint", "");
        d.add("Sponsor", sponsor.get("Number"));
        d.addProperty("SponsorRegion", 0);
        d.add("Accounts", new JsonArray());
        d.add("Volumes", new JsonArray());
        data.getAsJsonArray("Distributors").add(d);
        return true;
    }

    /** The regions where an activated distributor takes new partners, as FederalReg {Id, Name}. */
    private JsonArray sponsorRegions() {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Regions")) {
            JsonObject r = e.getAsJsonObject();
            if (sponsors(r.get("RegionID").getAsInt()).size() > 0) {
                JsonObject f = object("Id", r.get("RegionID"));
                f.add("Name", r.get("RegionName"));
                result.add(f);
            }
        }
        return result;
    }

    private JsonArray sponsors(int region) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Distributors")) {
            JsonObject d = e.getAsJsonObject();
            if (region != 0 && d.get("SponsorRegion").getAsInt() == region && d.get("Activated").getAsBoolean()) {
                JsonObject s = object("Fullname", new JsonPrimitive(fullName(d)));
                s.add("City", d.get("City"));
                s.add("id_agent", d.get("Number"));
                result.add(s);
            }
        }
        return result;
    }

    private JsonObject sponsorProfile(JsonObject d) {
        JsonObject sponsor = known(byNumber(str(d, "Sponsor")));
        JsonObject result = object("Fullname", new JsonPrimitive(fullName(sponsor)));
        result.addProperty("id_agent", str(sponsor, "Number"));
        result.add("Email", sponsor.get("Email"));
        result.add("MobilePhone", sponsor.get("MobilePhone"));
        return result;
    }

    private static String fullName(JsonObject d) {
        return (str(d, "LastName") + " " + str(d, "FirstName") + " " + str(d, "SecondName")).trim();
    }

    /** The accounts of the distributor, all or only those with the given name; [] for an unknown GUID. */
    private JsonArray accounts(JsonObject d, String name) {
        JsonArray result = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : d.getAsJsonArray("Accounts")) {
            if (name == null || str(e.getAsJsonObject(), "AccountName").equals(name)) {
                result.add(e);
            }
        }
        return result;
    }

    private JsonObject account(JsonObject d, String name) {
        JsonArray found = accounts(d, name);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private JsonArray volumes(JsonObject d) {
        return d == null ? new JsonArray() : d.getAsJsonArray("Volumes");
    }

    // ---- bureaus and delivery -------------------------------------------------------------------

    /** The bureaus of one kind (bureau, organiser) in the distributor's culture; [] for an unknown number. */
    private JsonArray bureaus(String kind, JsonObject d) {
        JsonArray result = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : data.getAsJsonArray("Bureaus")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "Kind").equals(kind) && str(b, "Culture").equals(culture(d))) {
                result.add(pick(b, "BureauID", "NameBureau", "ServicePercent"));
            }
        }
        return result;
    }

    private JsonArray bureausOfMaster(JsonObject d) {
        JsonArray result = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : data.getAsJsonArray("Bureaus")) {
            if (str(e.getAsJsonObject(), "Master").equals(str(d, "Number"))) {
                result.add(pick(e.getAsJsonObject(), "BureauID", "NameBureau", "ServicePercent"));
            }
        }
        return result;
    }

    /** Region 0 = every region, otherwise those of that federal district. */
    private JsonArray regions(int federal) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Regions")) {
            if (federal == 0 || e.getAsJsonObject().get("Federal").getAsInt() == federal) {
                result.add(pick(e.getAsJsonObject(), "RegionID", "RegionName"));
            }
        }
        return result;
    }

    private String deliverySumText(String region) {
        JsonObject r = find("Regions", "RegionName", region);
        if (r == null) {
            return "Доставка в регион «" + region + "» не выполняется";
        }
        return "Доставка Почтой России в регион «" + region + "»: <b>" + fmt(num(r, "Tariff")) + " руб.</b>";
    }

    private boolean saveBureau(JsonObject body) {
        JsonObject d = byGuid(str(body, "Guid"));
        JsonObject bureau = find("Bureaus", "BureauID", str(body, "DefaultBureau"));
        if (d == null || bureau == null) {
            return false;
        }
        d.add("DefaultBureau", bureau.get("BureauID"));
        d.addProperty("DefaultBureauPoint", str(body, "DefaultBureauPoint"));
        d.addProperty("TypeDefaultBureau", str(body, "DefaultBureauPoint").isEmpty() ? 0 : 1);
        return true;
    }

    private boolean accountPay(int bureauId) {
        JsonObject bureau = find("Bureaus", "BureauID", String.valueOf(bureauId));
        return bureau != null && bureau.get("AccountPay").getAsBoolean();
    }

    /** The cost of the type (for PSTR the tariff of the region in City), free from the type's score. */
    private double deliveryCost(JsonObject body) {
        String type = str(body, "Type");
        JsonObject tariff = data.getAsJsonObject("Delivery").getAsJsonObject(type);
        if (tariff == null) {
            throw new Refusal(400, "Неизвестный способ доставки " + type);
        }
        if (num(body, "Amaunt") >= num(tariff, "FreeFromScore")) {
            return 0.0;
        }
        JsonObject region = "PSTR".equals(type) ? find("Regions", "RegionName", str(body, "City")) : null;
        return region == null ? num(tariff, "Cost") : num(region, "Tariff");
    }

    // ---- promotions -----------------------------------------------------------------------------

    /** An order line as the app's Automatic_result. */
    private JsonObject line(int article, int quantity, int actionId, String actionName, double price, double score) {
        JsonObject p = find("Products", "Article", String.valueOf(article));
        JsonObject section = find("Catalog", "id", str(p, "CatalogID"));
        JsonObject l = new JsonObject();
        l.addProperty("Article", article);
        l.addProperty("Quantity", quantity);
        l.add("CatalogID", p.get("CatalogID"));
        l.addProperty("ActionID", actionId);
        l.add("NomenclatureName", p.get("Name"));
        l.addProperty("CatalogOrActionName", actionId == 0 ? str(section, "Description") : actionName);
        l.addProperty("Price", price);
        l.addProperty("Score", score);
        return l;
    }

    private JsonObject product(int article) {
        JsonObject p = find("Products", "Article", String.valueOf(article));
        if (p == null) {
            throw new Refusal(400, "Товар " + article + " не найден");
        }
        return p;
    }

    /** The basket priced from the products in the distributor's culture, and the promotions its sum and order type allow. */
    private JsonObject checkActions(JsonObject body) {
        String culture = culture(byNumber(str(body, "DistributorNumber")));
        JsonArray automatic = new JsonArray();
        double sum = 0;
        for (JsonElement e : body.getAsJsonArray("Basket")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject n = nomenclature(product(b.get("Article").getAsInt()), culture);
            int quantity = b.get("Quantity").getAsInt();
            automatic.add(line(b.get("Article").getAsInt(), quantity, 0, "", num(n, "DistributorPrice"), num(n, "Scores")));
            sum += num(n, "DistributorPrice") * quantity;
        }
        JsonArray offered = new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Promotions")) {
            JsonObject a = e.getAsJsonObject();
            int orderType = a.get("OrderType").getAsInt();
            if (sum >= num(a, "OrderSum") && (orderType == 0 || orderType == body.get("OrderType").getAsInt())) {
                offered.add(actionResult(a));
                JsonObject g = pick(a, "ActionID", "Rezerv1", "ActionType");
                JsonArray rule = new JsonArray();
                rule.add(pick(find("Groups", "Group", str(a, "Group")), "Group", "Count"));
                g.add("ListAction", rule);
                groups.add(g);
            }
        }
        JsonObject result = object("ListAutomatic", automatic);
        result.add("ListAction", offered);
        result.add("ListGrope", groups);
        return result;
    }

    /** A promotion as the app's Action_result: its name and one Post.Action per item. */
    private JsonObject actionResult(JsonObject a) {
        JsonArray items = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("Items")) {
            JsonObject item = pick(e.getAsJsonObject(), "Article", "Quantity", "ActionPrice", "ActionScore");
            for (String key : new String[]{"ActionID", "ActionType", "Group", "Rezerv1", "OrderSum"}) {
                item.add(key, a.get(key));
            }
            item.add("NomenclatureName", product(item.get("Article").getAsInt()).get("Name"));
            item.addProperty("Select", false);
            items.add(item);
        }
        JsonObject result = object("ActionName", a.get("ActionName"));
        result.add("ListAction", items);
        return result;
    }

    private JsonObject promotionItem(int actionId, int article) {
        JsonObject a = find("Promotions", "ActionID", String.valueOf(actionId));
        for (JsonElement e : a == null ? new JsonArray() : a.getAsJsonArray("Items")) {
            if (e.getAsJsonObject().get("Article").getAsInt() == article) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The automatic lines plus one line per chosen promotion item, priced from the data; result is
     * false when an item is unknown, too many, not reached by the sum, or a group gets more
     * promotions than its Count.
     */
    private JsonObject calkActions(JsonObject body) {
        JsonArray lines = new JsonArray();
        double sum = 0;
        for (JsonElement e : body.getAsJsonArray("ListAutomatic")) {
            lines.add(e);
            sum += num(e.getAsJsonObject(), "Price") * e.getAsJsonObject().get("Quantity").getAsInt();
        }
        boolean allowed = true;
        Map<String, Set<Integer>> chosen = new HashMap<>();
        for (JsonElement e : body.getAsJsonArray("ListAction")) {
            JsonObject c = e.getAsJsonObject();
            int actionId = c.get("ActionID").getAsInt();
            int quantity = c.get("Quantity").getAsInt();
            JsonObject item = promotionItem(actionId, c.get("Article").getAsInt());
            JsonObject a = find("Promotions", "ActionID", String.valueOf(actionId));
            if (item == null || quantity < 1 || quantity > item.get("Quantity").getAsInt() || sum < num(a, "OrderSum")) {
                allowed = false;
                continue;
            }
            chosen.computeIfAbsent(str(a, "Group"), g -> new HashSet<>()).add(actionId);
            lines.add(line(c.get("Article").getAsInt(), quantity, actionId, str(a, "ActionName"),
                    num(item, "ActionPrice"), num(item, "ActionScore")));
        }
        for (Map.Entry<String, Set<Integer>> g : chosen.entrySet()) {
            JsonObject rule = find("Groups", "Group", g.getKey());
            if (rule != null && g.getValue().size() > rule.get("Count").getAsInt()) {
                allowed = false;
            }
        }
        JsonObject result = object("List", lines);
        result.addProperty("result", allowed);
        return result;
    }

    // ---- orders ---------------------------------------------------------------------------------

    private static JsonObject orderResult(boolean ok, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Result", ok);
        r.addProperty("Message", message);
        return r;
    }

    /**
     * Prices the lines from the products and promotions (the delivery line as sent), adds the
     * service charge, takes the bonus used, and pays from the personal account when the request
     * asks so; the order is kept under the next number, with the basket as its item history.
     */
    private JsonObject createOrder(JsonObject body) {
        JsonObject head = body.getAsJsonObject("OrderDistrib");
        JsonObject d = byNumber(str(head, "DistributorID"));
        if (d == null) {
            return orderResult(false, "Дистрибьютор не найден");
        }
        boolean gift = head.get("DistributorOrderType").getAsInt() == 2;
        double sum = 0;
        double volume = 0;
        JsonArray lines = body.getAsJsonArray("OrderDistribItems");
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            int article = l.get("Article").getAsInt();
            int quantity = l.get("Quantity").getAsInt();
            if (article == DELIVERY_ARTICLE) {
                sum += num(l, "PriceOne") * quantity;
                continue;
            }
            JsonObject p = product(article);
            if (gift && p.get("NotSaledInPresent").getAsBoolean()) {
                return orderResult(false, "Товар «" + str(p, "Name") + "» нельзя заказать в подарочном заказе");
            }
            if (p.get("IsBAD").getAsBoolean() && !(body.has("AgreeBAD") && body.get("AgreeBAD").getAsBoolean())) {
                return orderResult(false, "Нет согласия на покупку БАД «" + str(p, "Name") + "»");
            }
            JsonObject priced = l.get("ActionID").getAsInt() == 0 ? nomenclature(p, culture(d))
                    : promotionItem(l.get("ActionID").getAsInt(), article);
            if (priced == null) {
                return orderResult(false, "Акция " + l.get("ActionID") + " не действует для товара " + article);
            }
            sum += num(priced, priced.has("ActionPrice") ? "ActionPrice" : "DistributorPrice") * quantity;
            volume += num(priced, priced.has("ActionScore") ? "ActionScore" : "Scores") * quantity;
        }
        if (lines.size() == 0) {
            return orderResult(false, "Заказ пуст");
        }
        double percent = num(head, "ServicePercent");
        double service = sum * percent / 100;
        JsonObject bonus = account(d, BONUS);
        double discount = Math.min(num(head, "DiscountUsed"), Math.min(bonus == null ? 0 : num(bonus, "Amount"), (sum + service) * 0.6));
        double total = sum + service - discount;
        double paid = 0;
        if (body.has("usedPersonalAccount") && body.get("usedPersonalAccount").getAsBoolean()) {
            JsonObject personal = account(d, PERSONAL);
            double balance = personal == null ? 0 : num(personal, "Amount");
            if (balance < total) {
                return orderResult(false, "Недостаточно средств на лицевом счете: к оплате " + fmt(total) + ", на счете " + fmt(balance));
            }
            personal.addProperty("Amount", cents(balance - total));
            paid = total;
        }
        if (bonus != null) {
            bonus.addProperty("Amount", cents(num(bonus, "Amount") - discount));
        }
        int number = 0;
        for (JsonElement e : data.getAsJsonArray("Orders")) {
            number = Math.max(number, e.getAsJsonObject().get("OrderNumber").getAsInt());
        }
        JsonObject bureau = find("Bureaus", "BureauID", str(head, "BureauID"));
        JsonObject order = new JsonObject();
        order.addProperty("OrderNumber", number + 1);
        order.add("DistributorID", d.get("Number"));
        order.addProperty("CreateDate", LocalDate.now().format(DAY));
        order.addProperty("Statuse", paid > 0 || total <= 0 ? "Оплачен" : "Ожидает оплаты");
        order.addProperty("OrderTypes", gift ? "Подарочный" : "Обычный");
        order.addProperty("NameBureau", bureau == null ? "" : str(bureau, "NameBureau"));
        order.addProperty("ServicePercent", fmt(percent));
        order.addProperty("ServicePercentSum", fmt(service));
        order.addProperty("TotalSum", fmt(total));
        order.addProperty("TotalVolume", fmt(volume));
        order.addProperty("DiscountUsed", fmt(discount));
        order.addProperty("PayedSum", fmt(paid));
        order.add("Items", historyItems(body.getAsJsonArray("OrderDistribItemsSource"), culture(d)));
        data.getAsJsonArray("Orders").add(order);
        return orderResult(true, String.valueOf(number + 1));
    }

    /** The basket of the order as OrderItemHistory lines, priced from the products. */
    private JsonArray historyItems(JsonArray source, String culture) {
        JsonArray items = new JsonArray();
        for (JsonElement e : source == null ? new JsonArray() : source) {
            JsonObject n = nomenclature(product(e.getAsJsonObject().get("Article").getAsInt()), culture);
            JsonObject item = object("NomenclatureID", n.get("Article"));
            item.add("Price", n.get("DistributorPrice"));
            item.add("Volume", n.get("Scores"));
            item.add("Count", e.getAsJsonObject().get("Quantity"));
            item.add("Name", n.get("Name"));
            items.add(item);
        }
        return items;
    }

    /** The distributor's orders, newest first. */
    private JsonArray orders(JsonObject d) {
        JsonArray result = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : data.getAsJsonArray("Orders")) {
            if (str(e.getAsJsonObject(), "DistributorID").equals(str(d, "Number"))) {
                result.add(pick(e.getAsJsonObject(), ORDER_KEYS));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = result.size() - 1; i >= 0; i--) {
            newestFirst.add(result.get(i));
        }
        return newestFirst;
    }

    private JsonArray orderItems(String number) {
        JsonObject order = find("Orders", "OrderNumber", number);
        return order == null ? new JsonArray() : order.getAsJsonArray("Items");
    }

    // ---- JSON helpers ---------------------------------------------------------------------------

    /** The element of data[array] whose field, as text, equals value; null when none. */
    private JsonObject find(String array, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject list(JsonArray items) {
        return object("List", items);
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                o.add(key, source.get(key));
            }
        }
        return o;
    }

    private static JsonArray pickAll(JsonArray source, String... keys) {
        JsonArray result = new JsonArray();
        for (JsonElement e : source) {
            result.add(pick(e.getAsJsonObject(), keys));
        }
        return result;
    }

    /** The value as text; "" when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A sum as the order history shows it: at most two decimals, no trailing zeros. */
    private static String fmt(double value) {
        return BigDecimal.valueOf(cents(value)).stripTrailingZeros().toPlainString();
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
