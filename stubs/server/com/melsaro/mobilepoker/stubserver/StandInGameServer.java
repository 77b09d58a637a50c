/*
 * Stand-in game server for the poker client. It is not the game server and plays no game: it lets the
 * client's code run on this machine (tests, the app under Robolectric) by speaking the client's own
 * protocol on the address that src/main/res/xml/local_config.xml names (ServerHttp and ServerWs):
 * - HTTP: login (api/login/token), game settings (api/settings), themes (api/themes), the two
 *   forgot-password calls (api/password/code, api/password/reset), the files StandInFiles serves
 *   (avatars, theme archives), the sign-up page that the skin settings' webSignUpUrl names (sent as
 *   an address on the stand-in), the app update file and the Remote Config template (remote-config,
 *   fetched by the Remote Config stand-in in stubs/app: the bundled remoteConfig_release of
 *   local_config.xml with the app update a test published, 404 before one is);
 * - websocket: ConnectWithAuthToken with a token it issued (connect 2001, MemberProfile, the game
 *   settings with his own for a user who has some, CurrenciesInfo, balances 1003, app ready 2002), then
 *   table lists of each type, table filters, live lobby
 *   subscriptions (StandInLiveLobby), play at ring tables against a bot (StandInTable) and logout (GameSocket).
 * Users, currencies, balances, tables, filters and the play settings ("play": the deck's seed, the
 * seconds to buy chips, the bot) come from stubs/server/standin-server.json (an area may add users of its
 * own); what changes (tokens,
 * passwords, security codes, balances, the tables in play) is kept in memory. Each message it receives is printed
 * as "standin <- ...", each one it sends as "standin -> ...". Transport: OkHttp's MockWebServer, which
 * serves HTTP and websocket upgrades on one port. start() opens it, close() stops it; started again
 * on the same port it knows none of the old tokens. dropConnection drops a player's socket as a
 * failing network does.
 */
package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.WebSocket;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInGameServer implements Closeable {
    /**
     * Relative to the working directory, which is the project root under Maven.
     */
    public static final String LOCAL_CONFIG = "src/main/res/xml/local_config.xml";
    public static final String SETTINGS = "stubs/server/standin-server.json";
    /**
     * The Remote Config default that holds the client's ServerConfig.
     */
    private static final String CONFIG_KEY = "remoteConfig_release";

    /**
     * The app update file a Remote Config's AppUpdate may name (getHttpUrl() + this): a small placeholder.
     */
    public static final String APP_UPDATE_FILE = "download/turbo-poker-update.apk";
    /**
     * Where the Remote Config stand-in fetches its template (the string resource remote_config_url).
     */
    private static final String REMOTE_CONFIG = "remote-config";

    static final ObjectMapper MAPPER = new ObjectMapper();

    private final MockWebServer server = new MockWebServer();
    private final JsonNode settings;
    /**
     * The bundled remoteConfig_release, and the app update published in it (null: none).
     */
    private final JsonNode remoteConfig;
    private volatile JsonNode appUpdate;
    /**
     * The socket each player last connected on, until the stand-in drops it.
     */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final String host;
    private final String httpPath;
    private final String wsPath;
    private final Map<String, JsonNode> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> securityCodes = new ConcurrentHashMap<>();
    private final Map<String, ArrayNode> balances = new ConcurrentHashMap<>();
    /**
     * The ring tables in play, by username and table id ("alice/1").
     */
    private final Map<String, StandInTable> playTables = new ConcurrentHashMap<>();
    private final ArrayNode tables = MAPPER.createArrayNode();
    /**
     * The pictures players uploaded that were approved, by the path they are served at.
     */
    private final Map<String, byte[]> keptFiles = new ConcurrentHashMap<>();
    private final List<StandInArea> areas = new ArrayList<>();
    /**
     * The requests the players sent on their sockets (GameSocket), in order.
     */
    final List<JsonNode> requests = new CopyOnWriteArrayList<>();

    private StandInGameServer(JsonNode settings, JsonNode remoteConfig, String host, String httpPath, String wsPath) {
        this.settings = settings;
        this.remoteConfig = remoteConfig;
        this.host = host;
        this.httpPath = httpPath;
        this.wsPath = wsPath;
        for (JsonNode user : settings.path("users")) {
            login(user);
        }
        buildTables();
        areas.add(new StandInTournaments(this));
        areas.add(new StandInAccount(this));
        areas.add(new StandInShop(this));
        areas.add(new StandInSocial(this));
        areas.add(new StandInLobbyExtras(this));
        areas.add(new StandInLiveLobby(this));
    }

    List<StandInArea> areas() {
        return areas;
    }

    /**
     * The user (a "users" entry: password, profile, balances) may log in.
     */
    private void login(JsonNode user) {
        String username = user.path("profile").path("Username").asText();
        users.put(username, user);
        passwords.put(username, user.path("password").asText());
        balances.put(username, user.path("balances").isArray()
                ? (ArrayNode) user.path("balances").deepCopy() : MAPPER.createArrayNode());
    }

    /**
     * A user an area keeps in its own settings file, added to the settings' users (StandInAccount).
     */
    void addUser(JsonNode user) {
        ((ArrayNode) settings.path("users")).add(user);
        login(user);
    }

    /**
     * Starts on the address of local_config.xml with the settings file, both read from the working
     * directory.
     */
    public static StandInGameServer start() throws IOException {
        return start(Paths.get(LOCAL_CONFIG), Paths.get(SETTINGS), -1);
    }

    /**
     * Starts on the host and paths that localConfig names, on the given port: -1 for the port
     * localConfig names, 0 for any free one (see getHttpUrl, getWsUrl).
     */
    public static StandInGameServer start(Path localConfig, Path settingsFile, int port) throws IOException {
        JsonNode remoteConfig = readRemoteConfig(localConfig);
        JsonNode serverConfig = remoteConfig.findParent("ServerHttp");
        URI http = URI.create(serverConfig.path("ServerHttp").asText());
        URI ws = URI.create(serverConfig.path("ServerWs").asText());
        StandInGameServer standIn = new StandInGameServer(MAPPER.readTree(settingsFile.toFile()), remoteConfig, http.getHost(),
                http.getPath().isEmpty() ? "/" : http.getPath(), ws.getPath());
        standIn.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return standIn.dispatch(request);
            }
        });
        standIn.server.start(InetAddress.getByName(standIn.host), port < 0 ? http.getPort() : port);
        log("started on " + standIn.getHttpUrl() + " and " + standIn.getWsUrl());
        return standIn;
    }

    public String getHttpUrl() {
        return "http://" + host + ":" + server.getPort() + httpPath;
    }

    public String getWsUrl() {
        return "ws://" + host + ":" + server.getPort() + wsPath;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
        log("stopped");
    }

    /**
     * The Remote Config default of local_config.xml that holds the ServerConfig object.
     */
    private static JsonNode readRemoteConfig(Path localConfig) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(localConfig.toFile());
            NodeList entries = document.getElementsByTagName("entry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                if (CONFIG_KEY.equals(entry.getElementsByTagName("key").item(0).getTextContent().trim())) {
                    String value = entry.getElementsByTagName("value").item(0).getTextContent();
                    JsonNode config = MAPPER.readTree(value);
                    if (config.findParent("ServerHttp") != null) {
                        return config;
                    }
                }
            }
        } catch (Exception e) {
            throw new IOException("Cannot read the server address from " + localConfig, e);
        }
        throw new IOException("No ServerConfig in " + localConfig);
    }

    /**
     * Each table of settings' "tables" once in each currency, numbered from 1. A tournament's
     * "StartIn" (seconds) sets its "DateStarting" from now.
     */
    private void buildTables() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        int id = 1;
        for (JsonNode currency : settings.path("currencies")) {
            for (JsonNode template : settings.path("tables")) {
                ObjectNode table = template.deepCopy();
                table.put("Id", id++);
                table.put("Currency", currency.path("Id").asInt());
                if (table.has("StartIn")) {
                    long start = System.currentTimeMillis() + table.path("StartIn").asLong() * 1000L;
                    table.put("DateStarting", dateFormat.format(new Date(start)));
                }
                tables.add(table);
            }
        }
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String body = request.getBody().readUtf8();
        log("<- " + request.getMethod() + " " + request.getPath() + (body.isEmpty() ? "" : " " + body));
        if (path.equals(wsPath)) {
            return new MockResponse().withWebSocketUpgrade(new GameSocket(this));
        }
        String call = path.startsWith(httpPath) ? path.substring(httpPath.length()) : path;
        if (call.equals(APP_UPDATE_FILE)) {
            log("-> the app update placeholder");
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody("placeholder app update, not an installable package");
        }
        if (call.equals(REMOTE_CONFIG)) {
            return remoteConfigTemplate();
        }
        if (call.equals(settings.path("skinSettings").path("webSignUpUrl").asText())) {
            log("-> the sign-up page");
            return new MockResponse().setHeader("Content-Type", "text/html").setBody("<!DOCTYPE html><html><head>"
                    + "<title>Sign up</title></head><body><h1>Sign up</h1><p>The stand-in server opens no accounts:"
                    + " its players are the users of stubs/server/standin-server.json and standin-account.json.</p>"
                    + "<button onclick=\"app.onRegistrationDone()\">Back</button></body></html>");
        }
        JsonNode reply;
        try {
            switch (call) {
                case "api/login/token":
                    reply = gameToken(MAPPER.readTree(body));
                    break;
                case "api/settings":
                    reply = gameSettings();
                    break;
                case "api/themes":
                    reply = MAPPER.createObjectNode().set("Themes", StandInFiles.themes(settings.path("themes"), getHttpUrl()));
                    break;
                case "api/password/code":
                    reply = securityCode(MAPPER.readTree(body));
                    break;
                case "api/password/reset":
                    reply = resetPassword(MAPPER.readTree(body));
                    break;
                default:
                    MockResponse file = StandInFiles.serve(call, keptFiles);
                    if (file != null) {
                        return file;
                    }
                    log("-> 404 " + path);
                    return new MockResponse().setResponseCode(404);
            }
        } catch (IOException e) {
            log("-> 400 " + e.getMessage());
            return new MockResponse().setResponseCode(400);
        }
        log("-> " + reply);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    private JsonNode gameToken(JsonNode request) {
        String username = request.path("Username").asText();
        String password = passwords.get(username);
        ObjectNode reply = MAPPER.createObjectNode();
        if (password == null) {
            reply.put("ErrorCode", ErrorType.LOGIN_USER_NOT_FOUND.getValue());
            reply.put("ErrorDescription", "User not found");
        } else if (!password.equals(request.path("Password").asText())) {
            reply.put("ErrorCode", ErrorType.LOGIN_WRONG_PASSWORD.getValue());
            reply.put("ErrorDescription", "Wrong password");
        } else if (selfExcludedUntil(username) > System.currentTimeMillis()) {
            reply.put("ErrorCode", ErrorType.LOGIN_SELF_EXCLUSION.getValue());
            reply.put("ErrorDescription", "Self-excluded");
        } else {
            String token = UUID.randomUUID().toString();
            tokens.put(token, username);
            reply.put("Token", token);
        }
        return reply;
    }

    private JsonNode gameSettings() {
        ObjectNode reply = MAPPER.createObjectNode();
        reply.set("SettingsData", settingsData(null));
        ObjectNode skinSettings = settings.path("skinSettings").deepCopy();
        skinSettings.put("webSignUpUrl", getHttpUrl() + skinSettings.path("webSignUpUrl").asText());
        reply.putObject("SkinsInfoData").set("SkinSettingsData", skinSettings);
        reply.set("EmoticonInfoDataList", settings.path("emoticons"));
        reply.set("CasinoInfoList", settings.path("casinos"));
        reply.set("CurrenciesInfoList", settings.path("currencies"));
        return reply;
    }

    /**
     * The game settings' SettingsData; with a user, his own "settings" (his club) over them. Its
     * "Currencies" lists the code of every currency: the client counts a currency as playable only
     * when its code is there.
     */
    ObjectNode settingsData(JsonNode user) {
        ObjectNode settingsData = settings.path("settings").deepCopy();
        StringBuilder codes = new StringBuilder();
        for (JsonNode currency : settings.path("currencies")) {
            codes.append(codes.length() == 0 ? "" : ",").append(currency.path("Code").asText());
        }
        settingsData.put("Currencies", codes.toString());
        if (user != null && user.path("settings").isObject()) {
            settingsData.setAll((ObjectNode) user.path("settings"));
        }
        return settingsData;
    }

    /**
     * "Sends" the player the settings' security code: it is printed, and a reset must bring it.
     */
    private JsonNode securityCode(JsonNode request) {
        String username = request.path("Username").asText();
        ObjectNode reply = MAPPER.createObjectNode();
        if (!users.containsKey(username)) {
            reply.put("Success", false);
            reply.put("ErrorDescription", "User not found");
            return reply;
        }
        String code = settings.path("securityCode").asText();
        securityCodes.put(username, code);
        log("security code for " + username + ": " + code);
        reply.put("Success", true);
        return reply;
    }

    private JsonNode resetPassword(JsonNode request) {
        String username = request.path("Username").asText();
        String code = securityCodes.get(username);
        ObjectNode reply = MAPPER.createObjectNode();
        if (code == null || !code.equals(request.path("SecurityCode").asText())) {
            reply.put("Success", false);
            reply.put("ErrorDescription", "Wrong security code");
            return reply;
        }
        securityCodes.remove(username);
        passwords.put(username, request.path("NewPassword").asText());
        reply.put("Success", true);
        return reply;
    }

    /**
     * The user a token was issued to, or null.
     */
    JsonNode userForToken(String token) {
        String username = token == null ? null : tokens.get(token);
        return username == null ? null : users.get(username);
    }

    /**
     * After a logout the token opens no session any more.
     */
    void endSession(String token) {
        tokens.remove(token);
    }

    /**
     * The player's balances as they are now (each {"Currency", "Type", "Value"}).
     */
    ArrayNode balances(String username) {
        ArrayNode userBalances = balances.get(username);
        synchronized (userBalances) {
            return userBalances.deepCopy();
        }
    }

    /**
     * The player's cash balance in a currency, 0 when he has none.
     */
    long balance(String username, int currency) {
        ArrayNode userBalances = balances.get(username);
        synchronized (userBalances) {
            ObjectNode balance = cashBalance(userBalances, currency);
            return balance == null ? 0 : balance.path("Value").asLong();
        }
    }

    /**
     * Adds delta to the player's cash balance in a currency; returns a copy of the balance.
     */
    ObjectNode changeBalance(String username, int currency, long delta) {
        return changeBalance(username, currency, AccountType.CASH.getValue(), delta);
    }

    /**
     * The cash balance in a currency, or null.
     */
    private static ObjectNode cashBalance(ArrayNode userBalances, int currency) {
        for (JsonNode balance : userBalances) {
            if (balance.path("Currency").asInt() == currency
                    && balance.path("Type").asInt() == AccountType.CASH.getValue()) {
                return (ObjectNode) balance;
            }
        }
        return null;
    }

    JsonNode playSettings() {
        return settings.path("play");
    }

    /**
     * The player's copy of a ring table, made when create is set; null for a table that is not a
     * ring table or not in play.
     */
    StandInTable playTable(JsonNode user, int tableId, boolean create) {
        String key = user.path("profile").path("Username").asText() + "/" + tableId;
        JsonNode table = table(tableId);
        if (!create || table == null || table.path("Type").asInt() != TableType.RING.getValue()) {
            return playTables.get(key);
        }
        return playTables.computeIfAbsent(key, unused -> new StandInTable(this, table, user));
    }

    /**
     * The player's table in play in the tournament of that id, null when he plays at none there.
     */
    StandInTable tournamentTable(JsonNode user, int tournamentId) {
        String prefix = user.path("profile").path("Username").asText() + "/";
        for (Map.Entry<String, StandInTable> table : playTables.entrySet()) {
            if (table.getKey().startsWith(prefix) && table.getValue() instanceof StandInTournamentTable
                    && ((StandInTournamentTable) table.getValue()).tournament().path("Id").asInt() == tournamentId) {
                return table.getValue();
            }
        }
        return null;
    }

    /**
     * The player leaves the table, which is no longer in play for him.
     */
    void leavePlayTable(JsonNode user, int tableId) {
        StandInTable table = playTables.remove(user.path("profile").path("Username").asText() + "/" + tableId);
        if (table != null) {
            table.leaveSeat();
        }
    }

    /**
     * At logout the player leaves every table.
     */
    void leavePlayTables(JsonNode user) {
        String prefix = user.path("profile").path("Username").asText() + "/";
        for (Iterator<Map.Entry<String, StandInTable>> it = playTables.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, StandInTable> entry = it.next();
            if (entry.getKey().startsWith(prefix)) {
                it.remove();
                entry.getValue().leaveSeat();
            }
        }
    }

    JsonNode currencies() {
        return settings.path("currencies");
    }

    /**
     * The currency of that id, null when there is none.
     */
    JsonNode currency(int id) {
        for (JsonNode currency : currencies()) {
            if (currency.path("Id").asInt() == id) {
                return currency;
            }
        }
        return null;
    }

    /**
     * The tables of a type in a currency (CurrencyData.ALL_CURRENCIES: in every currency), the
     * private ones only when asked or when the game settings show them in the main lobby
     * (ShowPrivateTablesInMainLobby).
     */
    ArrayNode tables(int type, int currency, boolean showPrivate) {
        ArrayNode result = MAPPER.createArrayNode();
        boolean privateListed = showPrivate || settings.path("settings").path("ShowPrivateTablesInMainLobby").asBoolean();
        for (JsonNode table : tables) {
            boolean isPrivate = table.path("IsPrivate").asBoolean() || table.path("Private").asBoolean();
            if (table.path("Type").asInt() == type
                    && (currency == CurrencyData.ALL_CURRENCIES || table.path("Currency").asInt() == currency)
                    && (privateListed || !isPrivate)) {
                result.add(table);
            }
        }
        return result;
    }

    /**
     * A table by its id, or null.
     */
    JsonNode table(int id) {
        for (JsonNode table : tables) {
            if (table.path("Id").asInt() == id) {
                return table;
            }
        }
        return null;
    }

    /**
     * The settings' filters (the same in every currency) for one currency.
     */
    ObjectNode filters(int currency) {
        ObjectNode filters = MAPPER.createObjectNode();
        filters.put("Currency", currency);
        filters.setAll((ObjectNode) settings.path("filters"));
        return filters;
    }

    static void log(String line) {
        System.out.println("standin " + line);
    }

    /**
     * Adds a table an area keeps in its own settings (a running tournament) under the next id.
     */
    int addTable(ObjectNode table) {
        int id = tables.size() + 1;
        table.put("Id", id);
        tables.add(table);
        return id;
    }

    /**
     * The settings file as read; StandInAccount adds its own settings to it at the start.
     */
    JsonNode settings() {
        return settings;
    }

    /**
     * A user's settings entry (with "profile") by username, or null.
     */
    JsonNode user(String username) {
        return users.get(username);
    }

    /**
     * Serves the file at the path from now on (StandInFiles).
     */
    void keepFile(String path, byte[] data) {
        keptFiles.put(path, data);
    }

    String password(String username) {
        return passwords.get(username);
    }

    void setPassword(String username, String password) {
        passwords.put(username, password);
    }

    /**
     * Until when (epoch milliseconds) each self-excluded player may not log in.
     */
    private final Map<String, Long> selfExclusions = new ConcurrentHashMap<>();

    void selfExclude(String username, long untilMillis) {
        selfExclusions.put(username, untilMillis);
    }

    /**
     * 0 for a player who never excluded himself.
     */
    long selfExcludedUntil(String username) {
        return selfExclusions.getOrDefault(username, 0L);
    }

    /**
     * For tests: the player's cash balance in a currency now.
     */
    public long cashBalance(String username, int currency) {
        return balance(username, currency);
    }

    /**
     * For tests: the requests with that code ("Request") the players sent, in order.
     */
    public List<JsonNode> received(int request) {
        return requests.stream().filter(sent -> sent.path("Request").asInt() == request).collect(Collectors.toList());
    }

    /**
     * The usernames with a session: a token from a login that no logout ended.
     */
    Set<String> sessionUsers() {
        return new HashSet<>(tokens.values());
    }

    /**
     * The social area, which the tables tell of seats and hands and ask for mutes and preferences.
     */
    StandInSocial social() {
        for (StandInArea area : areas) {
            if (area instanceof StandInSocial) {
                return (StandInSocial) area;
            }
        }
        throw new IllegalStateException("No social area");
    }

    /**
     * The live lobby, which the social area tells of seats and the tournaments of registrations.
     */
    StandInLiveLobby liveLobby() {
        for (StandInArea area : areas) {
            if (area instanceof StandInLiveLobby) {
                return (StandInLiveLobby) area;
            }
        }
        throw new IllegalStateException("No live lobby");
    }

    /**
     * Adds delta to the player's balance of an account type (an AccountType value) in a currency,
     * made at 0 when he has none; returns a copy of it. changeBalance without a type is the cash one.
     * A change of his emotikens goes to his tables in play (StandInTable.emotikensChanged).
     */
    ObjectNode changeBalance(String username, int currency, int type, long delta) {
        ArrayNode userBalances = balances.get(username);
        ObjectNode changed = null;
        synchronized (userBalances) {
            for (JsonNode balance : userBalances) {
                if (balance.path("Currency").asInt() == currency && balance.path("Type").asInt() == type) {
                    changed = ((ObjectNode) balance).put("Value", balance.path("Value").asLong() + delta).deepCopy();
                }
            }
            if (changed == null) {
                changed = userBalances.addObject().put("Currency", currency).put("Type", type).put("Value", delta).deepCopy();
            }
        }
        if (currency == CurrencyData.VIRTUAL_CURRENCY_ID && type == AccountType.CASH.getValue()) {
            for (Map.Entry<String, StandInTable> table : playTables.entrySet()) {
                if (table.getKey().startsWith(username + "/")) {
                    table.getValue().emotikensChanged();
                }
            }
        }
        return changed;
    }

    /**
     * The player's copy of a table in play, made by make when he has none (StandInLobbyExtras' own
     * tables, which it plays itself).
     */
    StandInTable ownPlayTable(JsonNode user, int tableId, Supplier<StandInTable> make) {
        return playTables.computeIfAbsent(user.path("profile").path("Username").asText() + "/" + tableId,
                unused -> make.get());
    }

    /**
     * For tests: publishes a newer app version in the Remote Config template, to be downloaded
     * from the stand-in (APP_UPDATE_FILE).
     */
    public void publishAppUpdate(int appVersion) {
        appUpdate = MAPPER.createObjectNode().put("AppVersion", appVersion).put("Force", false)
                .put("Url", getHttpUrl() + APP_UPDATE_FILE);
    }

    /**
     * The template as Remote Config entries (key: string value), or 404 while none is published.
     */
    private MockResponse remoteConfigTemplate() {
        if (appUpdate == null) {
            log("-> 404 no Remote Config template published");
            return new MockResponse().setResponseCode(404);
        }
        ObjectNode config = remoteConfig.deepCopy();
        ((ObjectNode) config.path("RemoteConfig").path("AppUpdate")).set("AppUpdate", appUpdate);
        ObjectNode template = MAPPER.createObjectNode();
        template.putObject("entries").put(CONFIG_KEY, config.toString());
        log("-> " + template);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(template.toString());
    }

    void connected(String username, WebSocket socket) {
        sockets.put(username, socket);
    }

    /**
     * The player closed the socket: he is no longer connected on it.
     */
    void closed(WebSocket socket) {
        sockets.values().remove(socket);
    }

    /**
     * Sends the message to every player with a session, on the socket he last connected on.
     */
    void sendToEveryone(String name, JsonNode payload) {
        for (String username : sessionUsers()) {
            WebSocket socket = sockets.get(username);
            if (socket != null) {
                GameSocket.send(socket, name, payload);
            }
        }
    }

    /**
     * For tests: drops the player's connection without a close handshake, as a failing network
     * does. MockWebServer has no call for it: its socket closes with the input of the websocket's
     * streams.
     */
    public void dropConnection(String username) throws Exception {
        WebSocket socket = sockets.remove(username);
        log("drops the connection of " + username);
        Field streams = RealWebSocket.class.getDeclaredField("streams");
        streams.setAccessible(true);
        ((RealWebSocket.Streams) streams.get(socket)).source.close();
    }

    /**
     * For tests: whether the player has a socket open, not closed or dropped since he connected on it.
     */
    public boolean isConnected(String username) {
        return sockets.containsKey(username);
    }
}
