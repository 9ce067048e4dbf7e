package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.events.users.UserLoginEvent;
import dev.quanetix.BattlePass;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;
import com.eu.habbo.plugin.events.users.UserTalkEvent;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;

/**
 * Listens to the host's user events for the plugin.
 */
public class UserEvents implements EventListener {

    /**
     * Tracks the user's battle pass level as online and counts the login mission.
     */
    @EventHandler
    public void onLoginBattlePass(UserLoginEvent event) {
        // A fresh level object on each login replaces any entry left under the same id.
        HabboLevel habboLevel = new HabboLevel(event.habbo.getHabboInfo().getId());
        BattlePass.battlePassManager.getOnlinePlayers().put(habboLevel.getUserId(), habboLevel);
        habboLevel.updateMissionTask(MissionType.HABBO_LOGIN);
    }

    @EventHandler
    public void onDisconnectBattlePass(UserDisconnectEvent event) {
        // Removing the entry ends mission counting in the handlers that look the user up.
        BattlePass.battlePassManager.getOnlinePlayers().remove(event.habbo.getHabboInfo().getId());
    }

    /**
     * Talk, shout and whisper each count toward their own mission type.
     */
    @EventHandler
    public void onTalkBattlePass(UserTalkEvent event) {
        HabboLevel habboLevel = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habboLevel != null) {
            // Any other chat type counts toward no mission.
            switch (event.chatType) {
                case TALK -> habboLevel.updateMissionTask(MissionType.HABBO_TALK);
                case SHOUT -> habboLevel.updateMissionTask(MissionType.HABBO_SHOUT);
                case WHISPER -> habboLevel.updateMissionTask(MissionType.HABBO_WHISPER);
            }
        }
    }

    /**
     * Loads the user's bank account into the bank cache at login, so the ATM finds an account made
     * before a restart.
     */
    @EventHandler
    public void onLoginBank(UserLoginEvent event) {
        // Runs on every login, separate from the battle pass handler for the same event.
        BattlePass.bankManager.loadBankAccount(event.habbo.getHabboInfo().getId());
    }
}
