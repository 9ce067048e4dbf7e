/*
 * Counts battle pass missions for four bot actions: placing a bot and saving its chat, look or
 * name settings. Each handler passes the acting user and the matching MissionType to
 * countBattlePass. That method looks the user up among the online battle pass players and advances
 * that one mission.
 */
package dev.quanetix.events;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.bots.BotPlacedEvent;
import com.eu.habbo.plugin.events.bots.BotSavedChatEvent;
import com.eu.habbo.plugin.events.bots.BotSavedLookEvent;
import com.eu.habbo.plugin.events.bots.BotSavedNameEvent;
import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;

/**
 * Listens to the host's bot events for the plugin.
 */
public class BotEvents implements EventListener {

    @EventHandler
    public void onBotPlacedBattlePass(BotPlacedEvent event) {
        countBattlePass(event.habbo, MissionType.BOT_PLACE);
    }

    @EventHandler
    public void onBotSavedChatBattlePass(BotSavedChatEvent event) {
        countBattlePass(event.habbo, MissionType.BOT_CHAT_SETTINGS);
    }

    @EventHandler
    public void onBotSavedLookBattlePass(BotSavedLookEvent event) {
        countBattlePass(event.habbo, MissionType.BOT_LOOK_SETTINGS);
    }

    @EventHandler
    public void onBotSavedNameBattlePass(BotSavedNameEvent event) {
        countBattlePass(event.habbo, MissionType.BOT_NAME_SETTINGS);
    }

    /**
     * A null HabboLevel means the user is not in the online battle pass map, and the action is not
     * counted.
     */
    private static void countBattlePass(Habbo habbo, MissionType type) {
        HabboLevel habboLevel = BattlePass.battlePassManager.getPlayerOnline(habbo.getHabboInfo().getId());
        if (habboLevel != null) {
            habboLevel.updateMissionTask(type);
        }
    }
}
