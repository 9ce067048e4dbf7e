/*
 * Deletes the connected user's background file, background_ followed by the user id and .png, from
 * the same avatar_path directory used for avatars. It then resends the user's profile data
 * regardless of the outcome.
 */
package dev.quanetix.websocket.incoming.common.profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.profile.ProfileExtraComposer;

import java.io.File;

public class DeleteBackgroundEvent extends IncomingWebMessage<DeleteBackgroundEvent.DeleteBackgroundEventJSON> {

    public DeleteBackgroundEvent() {
        super(DeleteBackgroundEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, DeleteBackgroundEventJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();

            String avatarPath = Emulator.getConfig().getValue("avatar_path", "/home/user/");
            String fileName = "background_" + habbo.getHabboInfo().getId() + ".png";
            // The path is built by string concatenation, so the configured directory needs a
            // trailing separator. A missing file makes delete return false and only prints a
            // message, and the profile is still sent.
            File file = new File(avatarPath + fileName);

            if (file.delete()) {
                System.out.println("Deleted the file: " + file.getName());
            } else {
                System.out.println("Failed to delete the file.");
            }

            client.sendMessage(new ProfileExtraComposer(habbo.getHabboInfo()));
        }
    }

    static class DeleteBackgroundEventJSON {
    }
}
