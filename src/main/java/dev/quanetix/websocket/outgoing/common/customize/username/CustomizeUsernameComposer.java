/*
 * Builds a responseCustomizeUsername message that describes a user's username customisation. It
 * holds the entries of the user's four customize maps (colors, icons, backgrounds and borders),
 * followed by the id currently selected in each of those categories. The lists come from the
 * user's HabboCustomize, and the selected ids come from their HabboInfo.
 */
package dev.quanetix.websocket.outgoing.common.customize.username;

import com.eu.habbo.habbohotel.customize.Username.Background;
import com.eu.habbo.habbohotel.customize.Username.BorderName;
import com.eu.habbo.habbohotel.customize.Username.ColorName;
import com.eu.habbo.habbohotel.customize.Username.IconName;
import com.eu.habbo.habbohotel.users.Habbo;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;
import java.util.List;

public class CustomizeUsernameComposer extends OutgoingWebMessage {
    public CustomizeUsernameComposer(Habbo habbo) {
        super("responseCustomizeUsername");

        // The map values are copied into ArrayLists so Gson serialises each category as a plain
        // JSON array. The order follows each map's iteration order.
        List<ColorName> colorsList = new ArrayList<>(habbo.getHabboCustomize().getColorNameMap().values());
        List<IconName> iconsList = new ArrayList<>(habbo.getHabboCustomize().getIconNameMap().values());
        List<Background> backgroundsList = new ArrayList<>(habbo.getHabboCustomize().getBackgroundMap().values());
        List<BorderName> borderNameList = new ArrayList<>(habbo.getHabboCustomize().getBorderNameMap().values());

        Gson gson = new Gson();
        data.add("colorsList", gson.toJsonTree(colorsList));
        data.add("iconsList", gson.toJsonTree(iconsList));
        data.add("backgroundsList", gson.toJsonTree(backgroundsList));
        data.add("bordersList", gson.toJsonTree(borderNameList));

        // The actual* fields carry only the selected ids read from HabboInfo and are kept separate
        // from the lists above.
        data.add("actualColor", new JsonPrimitive(habbo.getHabboInfo().getColorId()));
        data.add("actualIcon", new JsonPrimitive(habbo.getHabboInfo().getIconId()));
        data.add("actualBackground", new JsonPrimitive(habbo.getHabboInfo().getBackgroundId()));
        data.add("actualBorder", new JsonPrimitive(habbo.getHabboInfo().getBorderId()));
    }
}
