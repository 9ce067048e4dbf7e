/*
 * Grants a reward, chosen by key, to the user named in the first parameter. On success it posts a
 * webhook embed that names the recipient, the issuing user and the reward key. It then broadcasts
 * a winner bubble alert to every connected client.
 */
package dev.quanetix.commands.rewards;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.data.rewards.Reward;
import dev.quanetix.data.rewards.RewardManager;
import dev.quanetix.utils.DiscordWebhook;
import dev.quanetix.utils.UtilityMethods;

public class RewardCommand extends Command {

    public RewardCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        // Exactly three parts are expected: the command, the username and the reward key.
        if (params.length == 3) {
            String username = params[1];
            String rewardKey = params[2];

            Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(username);

            if (habbo != null) {
                RewardManager rewardManager = BattlePass.rewardManager;
                Reward reward = rewardManager.getRewardByKey(rewardKey);
                // An unknown key or a failed grant ends silently, with no whisper to the issuer.
                if(reward != null) {
                    boolean rewardSuccess = rewardManager.giveReward(reward, habbo);
                    if(rewardSuccess) {
                        DiscordWebhook.RewardEmbed(habbo, gameClient.getHabbo(), reward.getKey());
                        Emulator.getGameServer().getGameClientManager().sendBroadcastResponse(new BubbleAlertComposer("rewardWinner", UtilityMethods.BubbleAlertWinner(habbo)));
                    }
                }

            } else {
                gameClient.getHabbo().whisper("Username not found!", RoomChatMessageBubbles.ALERT);
            }
        } else {
            // This whisper is sent on a wrong parameter count and uses the default bubble instead
            // of the alert bubble.
            gameClient.getHabbo().whisper("Params invalid!");
        }
        return true;
    }

}
