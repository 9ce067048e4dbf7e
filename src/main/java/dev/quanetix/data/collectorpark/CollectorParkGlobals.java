/*
 * Runs an endless loop, once a minute, over online users standing in the listed rooms. It pays
 * credits at timed drops, grants one XP per hour, raises pass levels at XP thresholds and pushes
 * live stats over the websocket. A user's pass is looked up only in the shared collectorPasses
 * list, so a pass must already be in that list to count. Opening hours, taken from the Berlin
 * clock, decide whether holders of type 1 or type 2 passes are sent home. collectorParkChecker
 * blocks its calling thread forever.
 */
package dev.quanetix.data.collectorpark;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;
import com.eu.habbo.messages.outgoing.hotelview.HotelViewComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.data.querys.CollectorParkDao;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.collectorpark.CollectorParkStatsComposer;

import gnu.trove.map.hash.THashMap;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class CollectorParkGlobals {
    /**
     * Room ids the loop acts on. Users standing in any other room are ignored.
     */
    public static int[] rooms = {6038, 3382, 8049};
    public static String badge = "SP";
    public static String badge_vip = "SPPLUS";
    public static ArrayList<CollectorPass> collectorPasses = new ArrayList<>();
    /**
     * Credits paid per drop to type 1 passes at levels 1 to 3. The same value is sent to the
     * client as the current price.
     */
    public static int LEVEL_1_PRICE = 250;
    public static int LEVEL_2_PRICE = 375;
    public static int LEVEL_3_PRICE = 750;
    /**
     * Credits paid per drop to type 2 passes at levels 1 to 3. It is also the price shown for
     * those passes.
     */
    public static int VIP_LEVEL_1_PRICE = 500;
    public static int VIP_LEVEL_2_PRICE = 625;
    public static int VIP_LEVEL_3_PRICE = 750;
    /**
     * XP values at which a pass moves from level 1 to 2 and from level 2 to 3. Since XP grows by
     * one per hour in the park, 12 means twelve hours.
     */
    public static int HOURS_TO_LEVEL_2 = 12;
    public static int HOURS_TO_LEVEL_3 = 168;
    /**
     * Epoch second of the next drop. It stays 0 until collectorParkChecker starts.
     */
    public static int TIME_NEXT_DROP = 0;

    /**
     * Drop interval in minutes, converted to seconds by multiplying by 60, so 15 gives 900.
     */
    public static int MINUTES_NEXT_DROP = 15;


    /**
     * Returns true for Berlin hours 5 through 17 inclusive. For example, 17:59 is hour 17 and
     * counts as open, while 18:00 is closed.
     */
    public static boolean checkIfItsOnGermanTime() {
        // Obtén el fuso horario alemán
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Berlin");

        // Obtén la hora actual
        long currentTimeMillis = System.currentTimeMillis();

        // Convierte la hora actual a un objeto Date
        Date date = new Date(currentTimeMillis);

        // Obtiene la hora en el formato HH
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH");
        // Formatting in the Berlin zone yields the local hour there, including daylight saving,
        // instead of the server's default zone.
        sdf.setTimeZone(timeZone);
        String horaAlemana = sdf.format(date);

        // convierto la hora tipo string a int
        int hour = Integer.parseInt(horaAlemana);

        // El sammelpark abre de las 5 hasta las 17 inclusive
        if (hour < 5 || hour > 17)
            return false;
        return true;
    }

    /**
     * Returns false only for Berlin hours 18 through 22. It is open from 23 through 17, overnight
     * included.
     */
    public static boolean checkIfItsOnGermanTimeVip() {
        // Obtén el fuso horario alemán
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Berlin");

        // Obtén la hora actual
        long currentTimeMillis = System.currentTimeMillis();

        // Convierte la hora actual a un objeto Date
        Date date = new Date(currentTimeMillis);

        // Obtiene la hora en el formato HH
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH");
        sdf.setTimeZone(timeZone);
        String horaAlemana = sdf.format(date);

        // convierto la hora tipo string a int
        int hour = Integer.parseInt(horaAlemana);

        // El sammelpark VIP cierra de las 18 hasta las 22 inclusive
        if (hour > 17 && hour < 23)
            return false;
        return true;
    }

    /**
     * Each pass first takes a snapshot of the due drop and reschedules it if it is due. Then, for
     * each qualifying user, it sends them home if their window is closed, walks them randomly,
     * pays at a due drop, handles XP and levels, and sends stats. The method returns only by
     * throwing, for example InterruptedException from the sleep.
     */
    public static void collectorParkChecker() throws InterruptedException {
        // The first drop is set a full interval after start, so nobody is paid during the first 15
        // minutes.
        TIME_NEXT_DROP = (int) Instant.now().getEpochSecond() + (MINUTES_NEXT_DROP * 60);
        while (true) {
            boolean openTime = checkIfItsOnGermanTime();
            boolean openTimeVip = checkIfItsOnGermanTimeVip();
            // The snapshot is taken before rescheduling, so the payout check later in this pass
            // still sees the drop that just fell due. Example: the drop is at 1000 and now is
            // 1010. TIME_NEXT_DROP becomes 1910, actualDrop stays 1000, and 1010 >= 1000 pays.
            int actualDrop = TIME_NEXT_DROP;
            // The next drop is scheduled from now, not from the old due time. Lateness caused by
            // the one-minute sleep therefore carries over into the next interval.
            if ((int) Instant.now().getEpochSecond() >= TIME_NEXT_DROP) {
                TIME_NEXT_DROP = (int) Instant.now().getEpochSecond() + (MINUTES_NEXT_DROP * 60);
            }
            // Skips the whole pass until the game environment and user manager exist, and whenever
            // no one is online.
            if (Emulator.getGameEnvironment() != null && Emulator.getGameEnvironment().getHabboManager() != null &&
                    Emulator.getGameEnvironment().getHabboManager().getOnlineCount() != 0) {
                for (Habbo habbo : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) {
                    // Any exception for one user is logged so the others and the loop keep
                    // running; a user outside any room is skipped.
                    try {
                        if (habbo.getRoomUnit() != null && habbo.getRoomUnit().getRoom() != null &&
                                Arrays.stream(rooms).anyMatch(num -> num == habbo.getRoomUnit().getRoom().getId())) {
                            // Linear search by player id. If a player has several passes, the
                            // first one in the list wins.
                            CollectorPass pass = CollectorParkGlobals.collectorPasses.stream()
                                    .filter(x -> x.playerId == habbo.getHabboInfo().getId()).findFirst().orElse(null);
                            // A user in a park room without a pass gets a HotelViewComposer and no
                            // further processing.
                            if (pass == null) {
                                habbo.getClient().sendResponse(new HotelViewComposer());
                                continue;
                            }
                            // When the pass window is closed the user is sent home and gets no
                            // payout, XP or stats in this iteration.
                            if (!openTime && pass.type == 1) {
                                habbo.goToRoom(habbo.getHabboInfo().getHomeRoom());
                                THashMap<String, String> keys = new THashMap<>();
                                keys.put("display", "BUBBLE");
                                keys.put("message", "Der Sammelpark wurde geschlossen.");
                                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                                continue;
                            }

                            if (!openTimeVip && pass.type == 2) {
                                habbo.goToRoom(habbo.getHabboInfo().getHomeRoom());
                                THashMap<String, String> keys = new THashMap<>();
                                keys.put("display", "BUBBLE");
                                keys.put("message", "Der Sammelpark wurde geschlossen.");
                                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                                continue;
                            }
                            // Every pass that gets this far walks the user toward a random
                            // walkable tile in the room.
                            habbo.getRoomUnit().setGoalLocation(habbo.getRoomUnit().getRoom().getRandomWalkableTile());
                            // Every user in this pass is compared with the same snapshot, so they
                            // are all paid together or none are.
                            if ((int) Instant.now().getEpochSecond() >= actualDrop) {
                                if (pass.type == 1) {
                                    // Levels outside 1 to 3 match no case and receive no credits.
                                    switch (pass.level) {
                                        case 1:
                                            habbo.giveCredits(LEVEL_1_PRICE);
                                            break;
                                        case 2:
                                            habbo.giveCredits(LEVEL_2_PRICE);
                                            break;
                                        case 3:
                                            habbo.giveCredits(LEVEL_3_PRICE);
                                            break;
                                    }
                                }

                                if (pass.type == 2) {
                                    switch (pass.level) {
                                        case 1:
                                            habbo.giveCredits(VIP_LEVEL_1_PRICE);
                                            break;
                                        case 2:
                                            habbo.giveCredits(VIP_LEVEL_2_PRICE);
                                            break;
                                        case 3:
                                            habbo.giveCredits(VIP_LEVEL_3_PRICE);
                                            break;
                                    }
                                }
                            }

                            boolean needsUpdate = false;

                            // Adds one XP once at least 3600 seconds have passed since
                            // xpTimerCollector. A fresh pass with timer 0 earns XP on its first
                            // processed pass, and resetting the timer makes the next XP wait
                            // another hour.
                            if ((int) Instant.now().getEpochSecond() - pass.xpTimerCollector >= 60 * 60) {
                                pass.xp++;
                                CollectorParkDao.updateStatsCollectorPass(pass);
                                pass.xpTimerCollector = (int) Instant.now().getEpochSecond();
                                THashMap<String, String> keys = new THashMap<>();
                                keys.put("display", "BUBBLE");
                                keys.put("message", "Du hast +1 Xp im Sammelpark erhalten.");
                                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                                needsUpdate = true;
                            }
                            // Equality checks work because XP rises one at a time. Example: level
                            // 1 with xp going from 11 to 12 becomes level 2. The level 3 check in
                            // the same pass then sees 12 != 168, so one pass raises the level at
                            // most once.
                            if (pass.level == 1 && pass.xp == HOURS_TO_LEVEL_2) {
                                pass.level++;
                                CollectorParkDao.updateStatsCollectorPass(pass);
                                THashMap<String, String> keys = new THashMap<>();
                                keys.put("display", "BUBBLE");
                                keys.put("message", "Glückwunsch! Du hast dein Level im Sammelpark erhöht!");
                                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                                needsUpdate = true;
                            }
                            if (pass.level == 2 && pass.xp == HOURS_TO_LEVEL_3) {
                                pass.level++;
                                CollectorParkDao.updateStatsCollectorPass(pass);
                                THashMap<String, String> keys = new THashMap<>();
                                keys.put("display", "BUBBLE");
                                keys.put("message", "Glückwunsch! Du hast dein Level im Sammelpark erhöht!");
                                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                                needsUpdate = true;
                            }

                            // Saves the pass once more whenever XP or level changed during this
                            // pass.
                            if (needsUpdate) {
                                CollectorParkDao.updateStatsCollectorPass(pass);
                            }

                            // Colocar los cambios en tiempo real.
                            WebSocketClient client = WebSocketManager.getInstance().getClientManager()
                                    .getWebSocketClientForHabbo(habbo.getHabboInfo().getId());

                            // client is null when the user has no websocket connection, and then
                            // no stats are sent. The time sent is the already rescheduled
                            // TIME_NEXT_DROP, which is the upcoming drop.
                            if(client != null) {
                                // At most one of the six branches matches, chosen by pass type and
                                // level. Passes outside types 1 and 2 or levels 1 to 3 get no
                                // stats message.
                                if (pass.type == 1 && pass.level == 1)
                                    client.sendMessage(new CollectorParkStatsComposer(pass, LEVEL_1_PRICE, TIME_NEXT_DROP,
                                            habbo.getRoomUnit().getRoom().getName()));
                                if (pass.type == 1 && pass.level == 2)
                                    client.sendMessage(new CollectorParkStatsComposer(pass, LEVEL_2_PRICE, TIME_NEXT_DROP,
                                            habbo.getRoomUnit().getRoom().getName()));
                                if (pass.type == 1 && pass.level == 3)
                                    client.sendMessage(new CollectorParkStatsComposer(pass, LEVEL_3_PRICE, TIME_NEXT_DROP,
                                            habbo.getRoomUnit().getRoom().getName()));
                                if (pass.type == 2 && pass.level == 1)
                                    client.sendMessage(new CollectorParkStatsComposer(pass, VIP_LEVEL_1_PRICE, TIME_NEXT_DROP,
                                            habbo.getRoomUnit().getRoom().getName()));
                                if (pass.type == 2 && pass.level == 2)
                                    client.sendMessage(new CollectorParkStatsComposer(pass, VIP_LEVEL_2_PRICE, TIME_NEXT_DROP,
                                            habbo.getRoomUnit().getRoom().getName()));
                                if (pass.type == 2 && pass.level == 3)
                                    client.sendMessage(new CollectorParkStatsComposer(pass, VIP_LEVEL_3_PRICE, TIME_NEXT_DROP,
                                            habbo.getRoomUnit().getRoom().getName()));
                            }
                        }
                    } catch (Exception e) {
                        // Logs the username and exception, then continues with the next user.
                        BattlePass.Logger("Collector park check failed for " + habbo.getHabboInfo().getUsername() + ": " + e);
                    }
                }
            }
            // The 60-second sleep sets the loop's precision: a drop can be paid up to a minute
            // late, and XP is checked in one-minute steps.
            Thread.sleep(60000);
        }
    }
}
