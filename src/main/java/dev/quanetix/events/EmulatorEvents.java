/*
 * Wires the plugin into the emulator once it reports loaded. Commands go to the command handler,
 * three furni interaction names and one bot type are mapped to plugin classes, and three incoming
 * packet ids get plugin handlers. The websocket server starts last. The handler declares throws
 * Exception, so a failure partway stops every registration after it.
 */
package dev.quanetix.events;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.messages.PacketManager;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import dev.quanetix.commands.ConvertCommand;
import dev.quanetix.commands.GameTest;
import dev.quanetix.commands.chat.ClearGlobalChatCommand;
import dev.quanetix.commands.customize.GiveBannerCommand;
import dev.quanetix.commands.customize.RemoveBannerCommand;
import dev.quanetix.commands.rewards.RewardCommand;
import dev.quanetix.commands.room.SellRoomCommand;
import dev.quanetix.commands.staff.DutyCommand;
import dev.quanetix.commands.staff.GameAlertCommand;
import dev.quanetix.commands.vip.ClaimCommand;
import dev.quanetix.interactions.InteractionAmongMission;
import dev.quanetix.interactions.Wired.WiredEffectSound;
import dev.quanetix.interactions.Wired.WiredEffectYoutubeSound;
import dev.quanetix.packets.incoming.ChangeRelationEvent2;
import dev.quanetix.packets.incoming.RequestUserProfileEvent2;
import dev.quanetix.packets.incoming.RequestWearingBadgesEvent2;
import dev.quanetix.roleplay.fishing.bot.FishermanBot;
import dev.quanetix.websocket.WebSocketManager;

/**
 * Once the emulator has loaded: registers the plugin's commands, interactions, bot type and packet
 * handlers, then starts the websocket server.
 */
public class EmulatorEvents implements EventListener {

    @EventHandler
    public void onEmulatorLoaded(EmulatorLoadedEvent event) throws Exception {
        CommandHandler commands = Emulator.getGameEnvironment().getCommandHandler();
        // GameTest is built with no permission or trigger keys, unlike every other command here.
        commands.addCommand(new GameTest());
        // The same name serves as the command's permission and as the suffix of its text key. For
        // example, cmd_convert reads its triggers from commands.keys.cmd_convert.
        commands.addCommand(new ConvertCommand("cmd_convert", keys("cmd_convert")));
        commands.addCommand(new ClearGlobalChatCommand("cmd_clearglobalchat", keys("cmd_clearglobalchat")));
        commands.addCommand(new GiveBannerCommand("cmd_givebanner", keys("cmd_givebanner")));
        commands.addCommand(new RemoveBannerCommand("cmd_removebanner", keys("cmd_removebanner")));
        commands.addCommand(new RewardCommand("cmd_reward", keys("cmd_reward")));
        commands.addCommand(new SellRoomCommand("cmd_sellroom", keys("cmd_sellroom")));
        commands.addCommand(new DutyCommand("cmd_duty", keys("cmd_duty")));
        commands.addCommand(new GameAlertCommand("cmd_gamealert", keys("cmd_gamealert")));
        commands.addCommand(new ClaimCommand("cmd_claim", keys("cmd_claim")));

        // Items whose base item uses one of these interaction type names are built as the given
        // plugin class.
        Emulator.getGameEnvironment().getItemManager().addInteraction("among_mission", InteractionAmongMission.class);
        Emulator.getGameEnvironment().getItemManager().addInteraction("wf_act_sound", WiredEffectSound.class);
        Emulator.getGameEnvironment().getItemManager().addInteraction("wf_act_youtube_sound", WiredEffectYoutubeSound.class);

        // Bots of type fisherman are created as FishermanBot.
        Emulator.getGameEnvironment().getBotManager().addBotDefinition("fisherman", FishermanBot.class);

        PacketManager packets = Emulator.getGameServer().getPacketManager();
        // Each incoming packet id is pointed to a plugin handler class.
        packets.registerHandler(3265, RequestUserProfileEvent2.class);
        packets.registerHandler(3768, ChangeRelationEvent2.class);
        packets.registerHandler(2091, RequestWearingBadgesEvent2.class);

        // This runs after all handlers are registered, so the server starts with every command and
        // packet handler already in place.
        WebSocketManager.getInstance().start();
    }

    private static String[] keys(String permission) {
        // The stored trigger list is split on semicolons. For example, a value of claim;c yields
        // the two triggers claim and c.
        return Emulator.getTexts().getValue("commands.keys." + permission).split(";");
    }
}
