package dev.quanetix.discord;

import net.dv8tion.jda.api.JDA;

/**
 * Holds the Discord bot used to mirror support tickets. api stays null when the bot cannot log in.
 */
public class Main {
    public static JDA api;
    public static String GUILD_ID = "0";
    public static String CATEGORY_SUPPORT_ID = "0";

    public static void Init() {
        // TODO(issue 8): read the token and ids from the settings and log the bot in; a failed
        // login is logged and leaves api null.
    }
}
