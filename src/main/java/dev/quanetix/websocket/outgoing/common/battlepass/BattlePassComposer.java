/*
 * Builds the "battlepass" web message for one user: level, XP, name, look, season end, missions,
 * rewards and two reset times. When no level is given, the message carries only its type. Missions
 * and rewards are sent as JSON text inside string fields, so the client has to parse them a second
 * time. The weekly reset is sent in milliseconds and the daily reset in seconds.
 */
package dev.quanetix.websocket.outgoing.common.battlepass;

import com.eu.habbo.Emulator;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;

public class BattlePassComposer extends OutgoingWebMessage {
    public BattlePassComposer(HabboLevel habboLevel) {
        super("battlepass");

        if(habboLevel != null) {
            data.add("pLevel", new JsonPrimitive(habboLevel.getLevel()));
            data.add("pXp", new JsonPrimitive(habboLevel.getXp()));
            // Name and look come from the hotel's user info, looked up by the level's user id once
            // for each field.
            data.add("pUsername", new JsonPrimitive(Emulator.getGameEnvironment().getHabboManager().getHabboInfo(habboLevel.getUserId()).getUsername()));
            data.add("pLook", new JsonPrimitive(Emulator.getGameEnvironment().getHabboManager().getHabboInfo(habboLevel.getUserId()).getLook()));
            data.add("endSeason", new JsonPrimitive(BattlePass.battlePassManager.getBattlePassConfig().getInt("battle.pass.end")));
            // The map values are copied into a list so Gson writes a JSON array, and that array
            // text becomes a single string field.
            data.add("missions", new JsonPrimitive(new Gson().toJson(new ArrayList(habboLevel.getMissions().values()))));
            data.add("rewards", new JsonPrimitive(new Gson().toJson(new ArrayList(BattlePass.battlePassManager.getRewards().values()))));

            // Next Monday at 06:00 (the weekly reset), expressed as milliseconds since the epoch
            LocalDateTime lt = LocalDateTime.now();
            // next() never returns today, so on a Monday this points a full week ahead.
            lt = lt.with(TemporalAdjusters.next(DayOfWeek.MONDAY)).with(LocalTime.of(6, 0));
            // The local date and time are read in the server's time zone.
            long weekTime = lt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

            data.add("pWeeklyReset", new JsonPrimitive(weekTime));

            // Tomorrow at 06:00, as a unix timestamp in seconds
            LocalTime daily = LocalTime.parse("06:00:00");
            // This is tomorrow's midnight plus 6 hours and 0 minutes, so a call at 22:30 or at
            // 05:00 gives tomorrow at 06:00 either way.
            LocalDateTime dailynext = LocalDateTime.parse(LocalDate.now().plusDays(1).atStartOfDay().toString()).plusHours(daily.getHour()).plusMinutes(daily.getMinute());
            // The seconds from now until that moment are added to the emulator's current unix
            // time; at 22:30 the gap is 27000 seconds.
            long dailyTime =  LocalDateTime.now().until(dailynext, ChronoUnit.SECONDS) + Emulator.getIntUnixTimestamp();
            data.add("pDailyReset", new JsonPrimitive(dailyTime));
        }
    }
}
