/*
 * Saves an uploaded avatar for the connected user. The payload's Base64 image data is decoded,
 * read as an image and rewritten as a PNG named avatar_ plus the user id in the avatar_path
 * directory. The user's profile data is sent back afterwards, whether or not the file was written.
 */
package dev.quanetix.websocket.incoming.common.profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.profile.ProfileExtraComposer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

public class SaveAvatarEvent extends IncomingWebMessage<SaveAvatarEvent.SaveAvatarEventJSON> {

    public SaveAvatarEvent() {
        super(SaveAvatarEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, SaveAvatarEventJSON message) throws InterruptedException {

        if (client.getHabbo() != null) {

            String photoBase64 = message.imageBase64;
            // Only the second comma-separated piece is decoded, as in a data-URL prefix such as
            // data:image/png;base64,DATA. Without a comma, strings[1] throws
            // ArrayIndexOutOfBoundsException. Invalid Base64 makes decode throw
            // IllegalArgumentException. Neither exception is an IOException, so both propagate out
            // of handle.
            String[] strings = photoBase64.split(",");
            Habbo habbo = client.getHabbo();

            byte[] data = Base64.getDecoder().decode(strings[1].getBytes(StandardCharsets.UTF_8));


            String avatarPath = Emulator.getConfig().getValue("avatar_path", "/home/user/");
            String fileName = "avatar_" + habbo.getHabboInfo().getId() + ".png";
            Path destinationFile = Paths.get(avatarPath, fileName);
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
                // ImageIO.read returns null when no installed reader recognises the bytes, so
                // unreadable data leaves any existing file untouched. Any readable format is
                // re-encoded as PNG and overwrites the earlier avatar.
                if (image != null) {
                    // Escribir el contenido en un archivo
                    ImageIO.write(image, "png", destinationFile.toFile());
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            client.sendMessage(new ProfileExtraComposer(habbo.getHabboInfo()));
        }
    }

    static class SaveAvatarEventJSON {
        String imageBase64;
    }
}
