/*
 * Plugin entry point that, when the emulator enables it, builds the battle pass, bank, room sale,
 * event tool and reward managers, loads stored tickets, items and collector passes, and registers
 * the event listener classes. Five managers live in static fields and the cooldown manager hangs
 * off the static PLUGIN instance, so other code reaches them all through this class. A background
 * thread wakes each minute to clear daily and weekly mission progress at 06:00 and to check event
 * start times. onDisable stops that thread, clears cached fishing data, disposes the battle pass
 * manager, restores packet handlers for six message ids and shuts down the web socket manager.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.PacketManager;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.incoming.floorplaneditor.FloorPlanEditorSaveEvent;
import com.eu.habbo.messages.incoming.friends.ChangeRelationEvent;
import com.eu.habbo.messages.incoming.rooms.RoomSettingsSaveEvent;
import com.eu.habbo.messages.incoming.users.RequestUserProfileEvent;
import com.eu.habbo.messages.incoming.users.UserWearBadgeEvent;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;

import dev.quanetix.data.battlepass.BattlePassManager;
import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.collectorpark.CollectorParkGlobals;
import dev.quanetix.data.cooldown.CooldownManager;
import dev.quanetix.data.eventtools.EventsToolManager;
import dev.quanetix.data.querys.CollectorParkDao;
import dev.quanetix.data.querys.SupportDao;
import dev.quanetix.data.rewards.RewardManager;
import dev.quanetix.data.rooms.RoomSaleManager;
import dev.quanetix.discord.Main;
import dev.quanetix.events.BotEvents;
import dev.quanetix.events.EmulatorEvents;
import dev.quanetix.events.FurniEvents;
import dev.quanetix.events.RoomEvents;
import dev.quanetix.events.UserEvents;
import dev.quanetix.packets.incoming.RequestWearingBadgesEvent2;
import dev.quanetix.roleplay.bank.BankManager;
import dev.quanetix.roleplay.fishing.habbo.HabboData;
import dev.quanetix.roleplay.fishing.items.Item;
import dev.quanetix.websocket.WebSocketManager;

import gnu.trove.map.hash.THashMap;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.LoggerFactory;

public class BattlePass extends HabboPlugin implements EventListener {
    /**
     * Set at the start of onEnable; the cooldown manager, unlike the other managers, is only
     * reachable as PLUGIN.cooldownManager.
     */
    public static BattlePass PLUGIN = null;

    public static BattlePassManager battlePassManager;
    public CooldownManager cooldownManager;
    public static BankManager bankManager;
    public static RoomSaleManager roomSales;
    public static EventsToolManager eventsToolManager;
    public static RewardManager rewardManager;
    private Thread thread;

    @Override
    public void onEnable() throws Exception {
        PLUGIN = this;
        battlePassManager = new BattlePassManager();
        PLUGIN.cooldownManager = new CooldownManager();
        bankManager = new BankManager();
        roomSales = new RoomSaleManager();
        eventsToolManager = new EventsToolManager();
        rewardManager = new RewardManager();

        // These loads run on the enabling thread, so they finish before any listener is
        // registered.
        SupportDao.LoadTickets();
        Item.load();

        CollectorParkDao.loadCollectorPasses();

        // The collector park checker runs as a separate task on the emulator's thread pool,
        // scheduled with a delay of 100; an interrupt is printed and ends that task.
        Emulator.getThreading().run(() -> {
            try {
                CollectorParkGlobals.collectorParkChecker();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }, 100);

        Main.Init();
        Logger("Bot loaded loaded!");

        // Register events
        Emulator.getPluginManager().registerEvents(this, new EmulatorEvents());
        Emulator.getPluginManager().registerEvents(this, new RoomEvents());
        Emulator.getPluginManager().registerEvents(this, new FurniEvents());
        Emulator.getPluginManager().registerEvents(this, new UserEvents());
        Emulator.getPluginManager().registerEvents(this, new BotEvents());
        Logger("Plugin loaded!");

        // Checks once a minute for the daily/weekly mission reset time, until onDisable interrupts it
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    boolean force = false;
                    // Both formats use the default locale, so the day name can be Spanish or
                    // English, which is why both "lunes" and "monday" are accepted.
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                    String day = new SimpleDateFormat("EEEE").format(new Date());

                    // Example: on Monday at 06:00 every online player's weekly mission is reset,
                    // saved category 5 progress is deleted, and force makes the daily block below
                    // run in the same pass.
                    if (dateFormat.format(new Date()).equals("06:00") && (day.equalsIgnoreCase("lunes") || day.equalsIgnoreCase("monday"))) {
                        // Only players currently in the online map are reset in memory; offline
                        // players lose their progress through the table delete alone.
                        for (HabboLevel hLevel : BattlePass.battlePassManager.getOnlinePlayers().values()){
                            hLevel.resetWeekMission();
                        }
                        // Weekly missions are category 5; their saved progress is deleted once,
                        // whether or not anyone is online.
                        deleteMissionsUsers(5);

                        force = true;
                    }


                    if (dateFormat.format(new Date()).equals("06:00") || force) {
                        for (HabboLevel hLevel : BattlePass.battlePassManager.getOnlinePlayers().values()){
                            hLevel.resetDailyMission();
                        }
                        // Daily missions are category 3; the delete again runs once.
                        deleteMissionsUsers(3);
                    }

                    // Runs on every one-minute pass, not just at the reset time.
                    eventsToolManager.checkEventStart();

                    try {
                        Thread.sleep(60 * 1000);
                    } catch (InterruptedException ex) {
                        System.out.println(ex.getMessage());
                        // Restoring the interrupt flag ends the loop at its next check.
                        Thread.currentThread().interrupt();
                    }
                }
            }

        }, "Thread");
        thread.start();
    }

    @Override
    public void onDisable() throws Exception {
        // Ends the reset loop, either at its next loop check or by breaking its sleep.
        thread.interrupt();

        // Fishing is switched off for each cached player before the cache is emptied.
        for (HabboData data : HabboData.cachedData.values()) {
            data.setFishing(false);
        }

        HabboData.cachedData.clear();
        battlePassManager.dispose();

        // The packet manager's handler map is a private field, so reflection is used to read it
        // and delete entries directly.
        Field f = PacketManager.class.getDeclaredField("incoming");
        f.setAccessible(true);
        THashMap<Integer, Class<? extends MessageHandler>> incoming = (THashMap<Integer, Class<? extends MessageHandler>>) f.get(Emulator.getGameServer().getPacketManager());

        // Each of these six ids is removed first and then registered again below with the listed
        // handler class.
        incoming.remove(875);
        incoming.remove(3265);
        incoming.remove(1969);
        incoming.remove(644);
        incoming.remove(3768);
        incoming.remove(2091);

        Emulator.getGameServer().getPacketManager().registerHandler(875, FloorPlanEditorSaveEvent.class);

        Emulator.getGameServer().getPacketManager().registerHandler(3265, RequestUserProfileEvent.class);

        Emulator.getGameServer().getPacketManager().registerHandler(1969, RoomSettingsSaveEvent.class);

        Emulator.getGameServer().getPacketManager().registerHandler(644, UserWearBadgeEvent.class);

        Emulator.getGameServer().getPacketManager().registerHandler(3768, ChangeRelationEvent.class);

        // Unlike the other five ids, 2091 is mapped to a handler class from this plugin's own
        // packet package.
        Emulator.getGameServer().getPacketManager().registerHandler(2091, RequestWearingBadgesEvent2.class);

        // The web socket manager is stopped before it is disposed.
        WebSocketManager.getInstance().stop();
        WebSocketManager.getInstance().Dispose();

        Logger("Plugin disable!");

    }

    /**
     * Deletes every user's saved progress for each mission in the given category. Example: if
     * category 3 holds four missions, four separate DELETE statements run, each on its own
     * connection.
     */
    public static void deleteMissionsUsers(int category) {
        for (Mission m : battlePassManager.getMissions().values()){
            if (m.getCategoryId() == category) {
                try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
                     PreparedStatement statement = connection.prepareStatement("DELETE FROM battle_pass_users_missions WHERE mission_id = ?")) {
                    statement.setInt(1, m.getId());
                    statement.execute();
                } catch (SQLException e) {
                    // A failure for one mission is logged and the loop moves on to the next
                    // mission.
                    Logger(e.getMessage());
                }
            }
        }
    }

    /**
     * Returns false for every player and permission string.
     */
    @Override
    public boolean hasPermission(Habbo habbo, String s) {
        return false;
    }



    /**
     * Writes at info level through a logger named "BattlePass", which the reset thread and
     * onDisable also use.
     */
    public static void Logger(String message){
        LoggerFactory.getLogger("BattlePass").info(message);
    }
}
