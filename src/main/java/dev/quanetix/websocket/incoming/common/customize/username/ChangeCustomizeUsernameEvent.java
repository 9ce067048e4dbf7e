/*
 * Applies a client's request to change one of four username decorations on the connected user's
 * info: color, icon, background or border. The JSON type picks the slot and id picks the
 * decoration. Id 0 clears the slot with no lookup or ownership check. Any other id must be defined
 * in the CustomizeManager and owned according to the user's customize data. A
 * CustomizeUsernameComposer with the user's current state is sent back only when a slot actually
 * changed.
 */
package dev.quanetix.websocket.incoming.common.customize.username;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.customize.CustomizeManager;
import com.eu.habbo.habbohotel.customize.Username.Background;
import com.eu.habbo.habbohotel.customize.Username.BorderName;
import com.eu.habbo.habbohotel.customize.Username.ColorName;
import com.eu.habbo.habbohotel.customize.Username.IconName;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.customize.username.CustomizeUsernameComposer;

import java.util.Locale;

public class ChangeCustomizeUsernameEvent extends IncomingWebMessage<ChangeCustomizeUsernameEvent.ChangeCustomizeUsernameJSON> {

    public ChangeCustomizeUsernameEvent() {
        super(ChangeCustomizeUsernameJSON.class);
    }

    /**
     * A type matching none of the four cases leaves update false, so the client gets no reply at
     * all.
     */
    @Override
    public void handle(WebSocketClient client, ChangeCustomizeUsernameJSON message) throws InterruptedException {
        if (client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            CustomizeManager customizeManager = Emulator.getGameEnvironment().getCustomizeManager();
            int customizeId = message.id;
            boolean update = false;
            switch (message.type.toUpperCase(Locale.ROOT)) {
                case "COLOR":
                    // Id 0 means "no decoration" and is accepted without a catalogue lookup, which
                    // lets any user remove their color.
                    if (customizeId == 0) {
                        habbo.getHabboInfo().setColorId(customizeId);
                        update = true;
                    } else {
                        // A non-zero id passes only if the manager defines it and the user owns
                        // it. If either check fails, the stored id is left unchanged and no reply
                        // is sent.
                        ColorName colorName = customizeManager.getColorName(customizeId);
                        if (colorName != null) {
                            if (habbo.getHabboCustomize().hasColorName(customizeId)) {
                                habbo.getHabboInfo().setColorId(customizeId);
                                update = true;
                            }
                        }
                    }
                    break;
                // Same rule as color: 0 clears the icon, and any other id must exist and be owned.
                case "ICON":
                    if (customizeId == 0) {
                        habbo.getHabboInfo().setIconId(customizeId);
                        update = true;
                    } else {
                        IconName iconName = customizeManager.getIconName(customizeId);
                        if (iconName != null) {
                            if (habbo.getHabboCustomize().hasIconName(customizeId)) {
                                habbo.getHabboInfo().setIconId(customizeId);
                                update = true;
                            }
                        }
                    }
                    break;
                // Same rule for the background slot, checked through getBackground and
                // hasBackground.
                case "BACKGROUND":
                    if (customizeId == 0) {
                        habbo.getHabboInfo().setBackgroundId(customizeId);
                        update = true;
                    } else {
                        Background backgroundName = customizeManager.getBackground(customizeId);
                        if (backgroundName != null) {
                            if (habbo.getHabboCustomize().hasBackground(customizeId)) {
                                habbo.getHabboInfo().setBackgroundId(customizeId);
                                update = true;
                            }
                        }
                    }
                    break;
                // Same rule for the border slot, checked through getBorderName and hasBorderName.
                case "BORDER":
                    if (customizeId == 0) {
                        habbo.getHabboInfo().setBorderId(customizeId);
                        update = true;
                    } else {
                        BorderName borderName = customizeManager.getBorderName(customizeId);
                        if (borderName != null) {
                            if (habbo.getHabboCustomize().hasBorderName(customizeId)) {
                                habbo.getHabboInfo().setBorderId(customizeId);
                                update = true;
                            }
                        }
                    }
                    break;
            }

            // Only a real change is answered. A rejected or unknown request gets no message, not
            // even an error.
            if(update) {
                client.sendMessage(new CustomizeUsernameComposer(client.getHabbo()));
            }
        }
    }

    /**
     * Filled from the incoming JSON by field name: id is the decoration id, and type is the slot
     * name matched above.
     */
    static class ChangeCustomizeUsernameJSON {
        int id;
        String type;
    }
}
