package dev.quanetix.discord;

import com.eu.habbo.Emulator;

import dev.quanetix.BattlePass;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;

/**
 * Holds the Discord bot used to mirror support tickets. api stays null when the bot cannot log in.
 */
public class Main {
    /**
     * Check for null before use; it is set only after awaitReady returns.
     */
    public static JDA api;
    /**
     * Ids are kept as strings; "0" stands until the settings give another value.
     */
    public static String GUILD_ID = "0";
    public static String CATEGORY_SUPPORT_ID = "0";

    /**
     * Reads the token and ids from the settings and logs the bot in, waiting until its guilds are
     * cached. A failed login (an empty token included) is logged and leaves api null.
     */
    public static void Init() {
        GUILD_ID = Emulator.getConfig().getValue("discord.guild.id", GUILD_ID);
        CATEGORY_SUPPORT_ID = Emulator.getConfig().getValue("discord.category.support.id", CATEGORY_SUPPORT_ID);

        try {
            JDA jda = JDABuilder.createDefault(Emulator.getConfig().getValue("discord.bot.token", "")).build();
            // Blocks the calling thread until the bot is ready, so api is either null or ready.
            jda.awaitReady();
            api = jda;
        } catch (Exception e) {
            BattlePass.Logger("Discord bot not logged in: " + e.getMessage());
        }
    }
}
