/*
 * Runs a websocket server that reads each text frame as a JSON object, routes it by its "header"
 * string and runs the matching handler with the "data" object converted by Gson into that
 * handler's type. The constructor registers one instance of each handler in a map keyed by a name
 * taken from its class, and getInstance builds the single manager on first use. start opens the
 * server and stop closes it. Dispose shuts the handler pool and clears the instance, so the next
 * getInstance builds a fresh manager. Each connection carries a WebSocketClient as its attachment:
 * it is created on open and removed from the client manager on close, and an "sso" message binds
 * it to a user id found by auth ticket.
 */
package dev.quanetix.websocket;

import com.eu.habbo.Emulator;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.quanetix.BattlePass;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.client.WebSocketClientManager;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.incoming.common.battlepass.BattlePassOpenEvent;
import dev.quanetix.websocket.incoming.common.bawtool.FreezeEvent;
import dev.quanetix.websocket.incoming.common.bawtool.HidePyramidEvent;
import dev.quanetix.websocket.incoming.common.bawtool.HideWallsEvent;
import dev.quanetix.websocket.incoming.common.bawtool.HideWiredEvent;
import dev.quanetix.websocket.incoming.common.bawtool.OpenBawToolEvent;
import dev.quanetix.websocket.incoming.common.bawtool.SetHeightEvent;
import dev.quanetix.websocket.incoming.common.bawtool.SetRotationEvent;
import dev.quanetix.websocket.incoming.common.bawtool.SetStateEvent;
import dev.quanetix.websocket.incoming.common.casino.PlaySlotMachineEvent;
import dev.quanetix.websocket.incoming.common.casino.SlotMachineEvent;
import dev.quanetix.websocket.incoming.common.casino.blackjack.BetBlackjackEvent;
import dev.quanetix.websocket.incoming.common.casino.blackjack.HitBlackjackEvent;
import dev.quanetix.websocket.incoming.common.casino.blackjack.JoinBlackjackEvent;
import dev.quanetix.websocket.incoming.common.casino.blackjack.LeftBlackjackEvent;
import dev.quanetix.websocket.incoming.common.casino.blackjack.StandBlackjackEvent;
import dev.quanetix.websocket.incoming.common.casino.blackjack.StopSpectatingBlackjackEvent;
import dev.quanetix.websocket.incoming.common.casino.roulette.BetterEvent;
import dev.quanetix.websocket.incoming.common.casino.roulette.ExitRouletteEvent;
import dev.quanetix.websocket.incoming.common.chat.SendChatMessageEvent;
import dev.quanetix.websocket.incoming.common.collectorpark.BuyCollectorPassEvent;
import dev.quanetix.websocket.incoming.common.collectorpark.SpinCollectorParkRoulleteEvent;
import dev.quanetix.websocket.incoming.common.customize.ChangeBannerEvent;
import dev.quanetix.websocket.incoming.common.customize.GetBannerByUserEvent;
import dev.quanetix.websocket.incoming.common.customize.catalog.BuyBannerCatalogEvent;
import dev.quanetix.websocket.incoming.common.customize.catalog.BuyCustomizeCatalogEvent;
import dev.quanetix.websocket.incoming.common.customize.catalog.GetBannersCatalogEvent;
import dev.quanetix.websocket.incoming.common.customize.catalog.GetCustomizeCatalogEvent;
import dev.quanetix.websocket.incoming.common.customize.username.ChangeCustomizeUsernameEvent;
import dev.quanetix.websocket.incoming.common.eventtools.EventCreateEvent;
import dev.quanetix.websocket.incoming.common.eventtools.EventEndEvent;
import dev.quanetix.websocket.incoming.common.eventtools.EventRemoveEvent;
import dev.quanetix.websocket.incoming.common.games.ExitsQueueEvent;
import dev.quanetix.websocket.incoming.common.games.JoinGameEvent;
import dev.quanetix.websocket.incoming.common.games.amongus.DeleteVoteEvent;
import dev.quanetix.websocket.incoming.common.games.amongus.KillEvent;
import dev.quanetix.websocket.incoming.common.games.amongus.VoteEvent;
import dev.quanetix.websocket.incoming.common.mentions.ReplyMentionEvent;
import dev.quanetix.websocket.incoming.common.profile.CreateCommentEvent;
import dev.quanetix.websocket.incoming.common.profile.DeleteAvatarEvent;
import dev.quanetix.websocket.incoming.common.profile.DeleteBackgroundEvent;
import dev.quanetix.websocket.incoming.common.profile.DeleteCommentEvent;
import dev.quanetix.websocket.incoming.common.profile.ProfileExtraEvent;
import dev.quanetix.websocket.incoming.common.profile.SaveAvatarEvent;
import dev.quanetix.websocket.incoming.common.profile.SaveBackgroundEvent;
import dev.quanetix.websocket.incoming.common.roleplay.InventoryRpEvent;
import dev.quanetix.websocket.incoming.common.roleplay.bank.AtmChangePinEvent;
import dev.quanetix.websocket.incoming.common.roleplay.bank.AtmCreateAccountEvent;
import dev.quanetix.websocket.incoming.common.roleplay.bank.AtmDepositEvent;
import dev.quanetix.websocket.incoming.common.roleplay.bank.AtmLoginEvent;
import dev.quanetix.websocket.incoming.common.roleplay.bank.AtmTransferEvent;
import dev.quanetix.websocket.incoming.common.roleplay.bank.AtmWithdrawEvent;
import dev.quanetix.websocket.incoming.common.roleplay.fishing.FishEvent;
import dev.quanetix.websocket.incoming.common.roleplay.fishing.SellFishEvent;
import dev.quanetix.websocket.incoming.common.roomsales.BuyRoomEvent;
import dev.quanetix.websocket.incoming.common.roomsales.DeleteSellRoomEvent;
import dev.quanetix.websocket.incoming.common.roomsales.GetBuyRoomEvent;
import dev.quanetix.websocket.incoming.common.roomsales.GetRoomSaleStatusEvent;
import dev.quanetix.websocket.incoming.common.roomsales.SearchRoomSaleEvent;
import dev.quanetix.websocket.incoming.common.roomsales.SellRoomEvent;
import dev.quanetix.websocket.incoming.common.support.AnswerStaffTicketEvent;
import dev.quanetix.websocket.incoming.common.support.AnswerTicketEvent;
import dev.quanetix.websocket.incoming.common.support.CreateTicketEvent;
import dev.quanetix.websocket.incoming.common.support.GetStaffTicketEvent;
import dev.quanetix.websocket.incoming.common.support.GetStaffTicketsEvent;
import dev.quanetix.websocket.incoming.common.support.GetTicketEvent;
import dev.quanetix.websocket.incoming.common.support.GetTicketsEvent;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the websocket server on ws.host / ws.port and hands each message to the handler registered
 * under its header. A socket is bound to a user by an "sso" message carrying the user's ticket.
 */
public class WebSocketManager {
    /**
     * Guarded by the class monitor: getInstance is static synchronized and Dispose locks
     * WebSocketManager.class, which is the same monitor.
     */
    private static WebSocketManager instance;

    /**
     * Tracks socket-to-user bindings: bind adds them after a matching sso ticket, and onClose
     * removes the client.
     */
    private final WebSocketClientManager clientManager = new WebSocketClientManager();
    /**
     * Filled only by the constructor and only read after that; two handlers whose names reduce to
     * the same key would leave just the later one.
     */
    private final Map<String, IncomingWebMessage<?>> incoming = new HashMap<>();
    // Handlers may sleep for seconds, so they run here rather than on the socket thread; each
    // socket's messages run in order (WebSocketClient.handleInOrder), different sockets side by side.
    private final ExecutorService handlers = Executors.newCachedThreadPool();
    /**
     * Shared by all handler threads to turn each message's data into the handler's declared type.
     */
    private final Gson gson = new Gson();
    /**
     * Stays null until start, so stop before start does nothing.
     */
    private Server server;

    /**
     * Each handler is created once here, and that single object serves every message with its
     * header from every socket and pool thread.
     */
    private WebSocketManager() {
        register(new BattlePassOpenEvent());
        register(new FreezeEvent());
        register(new HidePyramidEvent());
        register(new HideWallsEvent());
        register(new HideWiredEvent());
        register(new OpenBawToolEvent());
        register(new SetHeightEvent());
        register(new SetRotationEvent());
        register(new SetStateEvent());
        register(new PlaySlotMachineEvent());
        register(new SlotMachineEvent());
        register(new BetBlackjackEvent());
        register(new HitBlackjackEvent());
        register(new JoinBlackjackEvent());
        register(new LeftBlackjackEvent());
        register(new StandBlackjackEvent());
        register(new StopSpectatingBlackjackEvent());
        register(new BetterEvent());
        register(new ExitRouletteEvent());
        register(new SendChatMessageEvent());
        register(new BuyCollectorPassEvent());
        register(new SpinCollectorParkRoulleteEvent());
        register(new ChangeBannerEvent());
        register(new GetBannerByUserEvent());
        register(new BuyBannerCatalogEvent());
        register(new BuyCustomizeCatalogEvent());
        register(new GetBannersCatalogEvent());
        register(new GetCustomizeCatalogEvent());
        register(new ChangeCustomizeUsernameEvent());
        register(new EventCreateEvent());
        register(new EventEndEvent());
        register(new EventRemoveEvent());
        register(new ExitsQueueEvent());
        register(new JoinGameEvent());
        register(new DeleteVoteEvent());
        register(new KillEvent());
        register(new VoteEvent());
        register(new ReplyMentionEvent());
        register(new CreateCommentEvent());
        register(new DeleteAvatarEvent());
        register(new DeleteBackgroundEvent());
        register(new DeleteCommentEvent());
        register(new ProfileExtraEvent());
        register(new SaveAvatarEvent());
        register(new SaveBackgroundEvent());
        register(new InventoryRpEvent());
        register(new AtmChangePinEvent());
        register(new AtmCreateAccountEvent());
        register(new AtmDepositEvent());
        register(new AtmLoginEvent());
        register(new AtmTransferEvent());
        register(new AtmWithdrawEvent());
        register(new FishEvent());
        register(new SellFishEvent());
        register(new BuyRoomEvent());
        register(new DeleteSellRoomEvent());
        register(new GetBuyRoomEvent());
        register(new GetRoomSaleStatusEvent());
        register(new SearchRoomSaleEvent());
        register(new SellRoomEvent());
        register(new AnswerStaffTicketEvent());
        register(new AnswerTicketEvent());
        register(new CreateTicketEvent());
        register(new GetStaffTicketEvent());
        register(new GetStaffTicketsEvent());
        register(new GetTicketEvent());
        register(new GetTicketsEvent());
    }

    /**
     * Lazily creates the manager; the registration work in the constructor runs only on the first
     * call or after Dispose.
     */
    public static synchronized WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public WebSocketClientManager getClientManager() {
        return clientManager;
    }

    /**
     * Registers a handler under its class name without the trailing "Event", first letter in lower
     * case (AtmDepositEvent answers "atmDeposit").
     */
    private void register(IncomingWebMessage<?> message) {
        // The anchored pattern strips only a trailing "Event": "SellFishEvent" becomes "SellFish",
        // and a class name without that suffix is kept whole.
        String name = message.getClass().getSimpleName().replaceFirst("Event$", "");
        // Lowercases just the first character, so "SellFish" is stored as "sellFish", which is the
        // header the client must send.
        incoming.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), message);
    }

    public void start() {
        server = new Server(new InetSocketAddress(Emulator.getConfig().getValue("ws.host", "127.0.0.1"), Emulator.getConfig().getInt("ws.port", 2096)));
        // Lets the port be bound again right after a restart, while old connections on it may
        // still be closing.
        server.setReuseAddr(true);
        // WebSocketServer.start runs the server on its own thread, so this call returns without
        // waiting for the socket to be bound.
        server.start();
        BattlePass.Logger("WebSocket server started on port " + server.getPort());
    }

    public void stop() throws InterruptedException {
        if (server != null) {
            // Waits up to 1000 ms for connections to close before the server thread ends.
            server.stop(1000);
        }
    }

    public void Dispose() {
        // Interrupts running handlers and drops queued ones; handle restores the interrupt flag
        // when a handler is interrupted. The server itself is stopped only by stop.
        handlers.shutdownNow();
        synchronized (WebSocketManager.class) {
            // Cleared under the same monitor as getInstance, so a concurrent call either sees the
            // old instance or builds a new one.
            instance = null;
        }
    }

    private void onMessage(WebSocketClient client, String text) {
        JsonObject message;
        try {
            // Text that is not valid JSON, or JSON that is not an object such as an array, throws
            // here, and the frame is dropped without a reply.
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!message.has("header")) {
            return;
        }
        String header = message.get("header").getAsString();
        // A missing or non-object "data" becomes an empty object, so handlers still get a
        // converted object with default field values instead of failing on absent input.
        JsonElement data = message.has("data") && message.get("data").isJsonObject() ? message.get("data") : new JsonObject();

        // Unlike other headers, sso runs its database lookup right here on the socket's thread
        // instead of the handler pool.
        if (header.equals("sso")) {
            // A missing ticket is passed as an empty string, which bind ignores.
            bind(client, data.getAsJsonObject().has("ticket") ? data.getAsJsonObject().get("ticket").getAsString() : "");
            return;
        }

        // Headers with no registered handler are ignored silently.
        IncomingWebMessage<?> handler = incoming.get(header);
        if (handler != null) {
            // Conversion and handling both happen later on a pool thread; only the parsed data is
            // captured here.
            client.handleInOrder(() -> handle(handler, client, data), handlers);
        }
    }

    private <T> void handle(IncomingWebMessage<T> handler, WebSocketClient client, JsonElement data) {
        try {
            // Gson conversion sits inside the try, so data that does not fit handler.type is
            // logged just like a failure in the handler itself.
            handler.handle(client, gson.fromJson(data, handler.type));
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so the pool thread still sees it, for example after
            // Dispose calls shutdownNow.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // The failure is only logged; the socket stays open and its next message runs as
            // usual.
            BattlePass.Logger("WebSocket message failed: " + e);
        }
    }

    /**
     * Binds the socket to the user whose auth ticket matches; an unknown ticket leaves it unbound.
     */
    private void bind(WebSocketClient client, String ticket) {
        // An empty ticket makes no query, so the socket keeps whatever binding it already had.
        if (ticket.isEmpty()) {
            return;
        }
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT id FROM users WHERE auth_ticket = ? LIMIT 1")) {
            statement.setString(1, ticket);
            try (ResultSet set = statement.executeQuery()) {
                if (set.next()) {
                    // Only a match changes anything; an unknown ticket leaves any earlier binding
                    // as it was.
                    clientManager.bind(client, set.getInt("id"));
                }
            }
        } catch (SQLException e) {
            // A database failure is only logged, and the socket keeps its current binding.
            BattlePass.Logger(e.getMessage());
        }
    }

    /**
     * A non-static inner class, so its callbacks reach the manager's clientManager and message
     * routing directly.
     */
    private class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            // The client is attached when the connection opens, which is before any of its
            // messages reach onMessage.
            conn.setAttachment(new WebSocketClient(conn));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            // Skips cleanup when the connection has no client attached.
            WebSocketClient client = conn.getAttachment();
            if (client != null) {
                clientManager.remove(client);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // Passes the attached client so routing and binding work on the per-socket object
            // rather than the raw connection.
            WebSocketManager.this.onMessage(conn.getAttachment(), message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            // Errors are only logged; nothing is closed or removed here.
            BattlePass.Logger("WebSocket error: " + ex.getMessage());
        }

        /**
         * Needed because WebSocketServer declares it abstract; start logs the port itself, so
         * nothing happens here.
         */
        @Override
        public void onStart() {
        }
    }
}
