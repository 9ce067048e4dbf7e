// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo;

import com.eu.habbo.core.ConfigurationManager;
import com.eu.habbo.core.TextsManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.GameEnvironment;
import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.habbohotel.items.interactions.InteractionWiredEffect;
import com.eu.habbo.messages.ClientMessage;
import com.eu.habbo.networking.gameserver.GameServer;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.plugin.events.bots.BotSavedChatEvent;
import com.eu.habbo.plugin.events.bots.BotSavedLookEvent;
import com.eu.habbo.plugin.events.bots.BotSavedNameEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.furniture.FurnitureToggleEvent;
import com.eu.habbo.plugin.events.users.UserTalkEvent;
import com.eu.habbo.threading.ThreadPooling;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The host's entry point: boots the database, the game environment and the plug-in, then reads
 * console lines that act as a stand-in game client.
 */
public final class Emulator {
    public static volatile boolean isShuttingDown = false;

    private static ConfigurationManager config;
    private static TextsManager texts;
    private static Database database;
    private static ThreadPooling threading;
    private static PluginManager pluginManager;
    private static GameServer gameServer;
    private static GameEnvironment gameEnvironment;
    private static HabboPlugin plugin;
    private static boolean booted = false;

    private Emulator() {
    }

    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            command(line);
        }
        shutdown();
        System.exit(0);
    }

    /** Builds everything once; later calls do nothing. */
    public static synchronized void boot() {
        if (booted) return;
        try {
            config = new ConfigurationManager();
            database = new Database(config);
            config.loadFromDatabase();
            texts = new TextsManager();
            threading = new ThreadPooling(config.getInt("runtime.threads", 8));
            pluginManager = new PluginManager();
            gameServer = new GameServer();
            gameEnvironment = new GameEnvironment();
            gameEnvironment.load();

            // This stub builds and enables the one plug-in directly. The public emulator instead
            // loads plug-ins from jar files in its plug-ins folder.
            plugin = new dev.quanetix.BattlePass();
            pluginManager.addPlugin(plugin);
            plugin.onEnable();
            booted = true;
            pluginManager.fireEvent(new EmulatorLoadedEvent());
            System.out.println("== hotel ready");
        } catch (Exception e) {
            throw new RuntimeException("boot failed", e);
        }
    }

    /** Disables the plug-in; safe to call more than once. */
    public static synchronized void shutdown() {
        if (!booted || isShuttingDown) return;
        isShuttingDown = true;
        try {
            // Shutdown here only disables the plug-in and prints a line. The public emulator's
            // shutdown also stops the game server and closes the database, and this stub never
            // does either.
            plugin.onDisable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("== hotel stopped");
    }

    /** Runs one console verb (see design.md). */
    public static void command(String line) {
        if (line == null) return;
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] p = line.split("\\s+");
        String verb = p[0].toLowerCase();
        try {
            switch (verb) {
                case "login":
                    if (need(p, 2)) login(p[1]);
                    break;
                case "enter":
                    if (need(p, 3)) {
                        Habbo h = user(p[1]);
                        if (h != null) {
                            Room room = gameEnvironment.getRoomManager().enterRoom(h, Integer.parseInt(p[2]));
                            if (room == null) System.out.println("!! no room " + p[2]);
                        }
                    }
                    break;
                case "say":
                case "shout":
                case "whisper":
                    if (need(p, 3)) {
                        Habbo h = user(p[1]);
                        if (h != null) {
                            String text = line.split("\\s+", 3)[2];
                            RoomChatType type = verb.equals("say") ? RoomChatType.TALK : verb.equals("shout") ? RoomChatType.SHOUT : RoomChatType.WHISPER;
                            chat(h, text, type);
                        }
                    }
                    break;
                case "click":
                    if (need(p, 3)) click(p[1], Integer.parseInt(p[2]));
                    break;
                case "wired":
                    if (need(p, 3)) wired(p[1], Integer.parseInt(p[2]));
                    break;
                case "packet":
                    if (need(p, 3)) {
                        Habbo h = user(p[1]);
                        if (h != null) {
                            List<Integer> ints = new ArrayList<>();
                            for (int i = 3; i < p.length; i++) ints.add(Integer.parseInt(p[i]));
                            int id = Integer.parseInt(p[2]);
                            gameServer.getPacketManager().handlePacket(h.getClient(), new ClientMessage(id, ints));
                        }
                    }
                    break;
                case "bot":
                    if (need(p, 4)) bot(p[1], p[2].toLowerCase(), Integer.parseInt(p[3]));
                    break;
                case "logout":
                    if (need(p, 2)) {
                        Habbo h = user(p[1]);
                        if (h != null) gameEnvironment.getHabboManager().logout(h);
                    }
                    break;
                case "quit":
                    shutdown();
                    System.exit(0);
                    break;
                default:
                    System.out.println("!! unknown verb: " + verb);
            }
        } catch (Exception e) {
            System.out.println("!! " + verb + " failed: " + e);
            e.printStackTrace();
        }
    }

    private static boolean need(String[] p, int n) {
        if (p.length >= n) return true;
        System.out.println("!! usage: " + p[0] + " needs " + (n - 1) + " argument(s)");
        return false;
    }

    private static Habbo user(String username) {
        Habbo h = gameEnvironment.getHabboManager().getHabbo(username);
        if (h == null) System.out.println("!! " + username + " is not online");
        return h;
    }

    private static void login(String sso) {
        Habbo habbo = gameEnvironment.getHabboManager().login(sso);
        if (habbo == null) System.out.println("!! no user with that sso ticket");
    }

    private static void chat(Habbo habbo, String text, RoomChatType type) {
        if (text.startsWith(":") && gameEnvironment.getCommandHandler().handleCommand(habbo.getClient(), text)) {
            return;
        }
        RoomChatMessage message = new RoomChatMessage(text, habbo, habbo.getHabboStats().chatColor);
        pluginManager.fireEvent(new UserTalkEvent(habbo, message, type));
        Room room = habbo.getHabboInfo().getCurrentRoom();
        if (room == null) {
            System.out.println("!! " + habbo.getHabboInfo().getUsername() + " is not in a room");
            return;
        }
        room.talk(habbo, message, type, false);
    }

    private static HabboItem roomItem(Habbo habbo, int itemId) {
        Room room = habbo.getHabboInfo().getCurrentRoom();
        if (room == null) {
            System.out.println("!! " + habbo.getHabboInfo().getUsername() + " is not in a room");
            return null;
        }
        HabboItem item = room.getHabboItem(itemId);
        if (item == null) System.out.println("!! no item " + itemId + " in room " + room.getId());
        return item;
    }

    private static void click(String username, int itemId) throws Exception {
        Habbo habbo = user(username);
        if (habbo == null) return;
        HabboItem item = roomItem(habbo, itemId);
        if (item == null) return;
        Room room = habbo.getHabboInfo().getCurrentRoom();
        pluginManager.fireEvent(new FurnitureToggleEvent(item, habbo, 0));
        item.onClick(habbo.getClient(), room, new Object[]{0});
    }

    private static void wired(String username, int itemId) {
        Habbo habbo = user(username);
        if (habbo == null) return;
        HabboItem item = roomItem(habbo, itemId);
        if (item == null) return;
        if (!(item instanceof InteractionWiredEffect)) {
            System.out.println("!! item " + itemId + " is not a wired effect");
            return;
        }
        boolean result = ((InteractionWiredEffect) item).execute(habbo.getRoomUnit(), habbo.getHabboInfo().getCurrentRoom(), new Object[0]);
        System.out.println("== wired " + itemId + " " + item.getClass().getSimpleName() + " -> " + result);
    }

    private static void bot(String username, String action, int botId) {
        Habbo habbo = user(username);
        if (habbo == null) return;
        if (action.equals("place")) {
            gameEnvironment.getBotManager().placeBot(botId, habbo);
            return;
        }
        Bot bot = gameEnvironment.getBotManager().findBot(botId, habbo);
        if (bot == null) {
            System.out.println("!! no bot " + botId);
            return;
        }
        switch (action) {
            case "chat":
                pluginManager.fireEvent(new BotSavedChatEvent(bot, habbo));
                break;
            case "look":
                pluginManager.fireEvent(new BotSavedLookEvent(bot, habbo));
                break;
            case "name":
                pluginManager.fireEvent(new BotSavedNameEvent(bot, habbo));
                break;
            default:
                System.out.println("!! bot action is place|chat|look|name");
                return;
        }
        System.out.println("== bot " + botId + " " + action + " saved");
    }

    public static ConfigurationManager getConfig() {
        return config;
    }

    public static TextsManager getTexts() {
        return texts;
    }

    public static Database getDatabase() {
        return database;
    }

    public static ThreadPooling getThreading() {
        return threading;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static GameServer getGameServer() {
        return gameServer;
    }

    public static GameEnvironment getGameEnvironment() {
        return gameEnvironment;
    }

    public static Date getDate() {
        return new Date();
    }

    public static int getIntUnixTimestamp() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
