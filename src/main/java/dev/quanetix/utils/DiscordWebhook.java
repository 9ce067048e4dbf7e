/*
 * Posts a reward notice to a Discord webhook, but only when the config flag enables it. Config
 * supplies the webhook URL, hotel name and links, and texts supply the title and message template.
 * The template is filled with the winner and reward, the winner's look goes into the thumbnail
 * URL, and the staff member is named in the footer.
 */
package dev.quanetix.utils;

import club.minnced.discord.webhook.WebhookClient;
import club.minnced.discord.webhook.send.AllowedMentions;
import club.minnced.discord.webhook.send.WebhookEmbed;
import club.minnced.discord.webhook.send.WebhookEmbedBuilder;
import club.minnced.discord.webhook.send.WebhookMessageBuilder;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

public class DiscordWebhook {
	
	    /**
	     * Does nothing unless rewards.logging_discord is true, and the flag defaults to false when
	     * absent. A fresh client is built from the configured URL on every call.
	     */
	    public static void RewardEmbed(Habbo winner, Habbo staff, String rewardKey) {

        if(Emulator.getConfig().getBoolean("rewards.logging_discord", false)) {
            WebhookClient client = WebhookClient.withUrl(Emulator.getConfig().getValue("rewards.discord-webhook.url"));
            // With no mentions allowed, names in the text or embed do not notify anyone.
            WebhookMessageBuilder message = new WebhookMessageBuilder().setAllowedMentions(AllowedMentions.none());

            WebhookEmbed embed = new WebhookEmbedBuilder()
                    .setColor(240116)
                    .setAuthor(new WebhookEmbed.EmbedAuthor(Emulator.getConfig().getValue("hotel.name"), null, Emulator.getConfig().getValue("rewards.webhook.hotel-url")))
                    .setTitle(new WebhookEmbed.EmbedTitle(Emulator.getTexts().getValue("rewards.webhook.title"), null))
                    .setDescription(Emulator.getTexts().getValue("rewards.webhook-message").replace("%WINNER%", winner.getHabboInfo().getUsername()).replace("%REWARD%", rewardKey))
                    .setThumbnailUrl(Emulator.getConfig().getValue("rewards.webhook-thumbnail").replace("%LOOK%", winner.getHabboInfo().getLook()))
                    .setFooter(new WebhookEmbed.EmbedFooter(staff.getHabboInfo().getUsername(), null))
                    .build();

            message.append("[Pixelhaven Rewards]");
            message.addEmbeds(embed);
            client.send(message.build());
        }
    }
}
