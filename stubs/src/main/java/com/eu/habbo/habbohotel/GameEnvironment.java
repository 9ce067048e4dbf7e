// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel;

import com.eu.habbo.habbohotel.bots.BotManager;
import com.eu.habbo.habbohotel.catalog.CatalogManager;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.customize.CustomizeManager;
import com.eu.habbo.habbohotel.items.ItemManager;
import com.eu.habbo.habbohotel.modtool.WordFilter;
import com.eu.habbo.habbohotel.permissions.PermissionsManager;
import com.eu.habbo.habbohotel.rooms.RoomManager;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.eu.habbo.util.emojis.EmojiManager;

/** Holds the hotel's managers; load() builds them in dependency order. */
public class GameEnvironment {
    private PermissionsManager permissionsManager;
    private HabboManager habboManager;
    private ItemManager itemManager;
    private BotManager botManager;
    private RoomManager roomManager;
    private CustomizeManager customizeManager;
    private CatalogManager catalogManager;
    private CommandHandler commandHandler;
    private WordFilter wordFilter;
    private EmojiManager emojiManager;

    /**
     * Builds only the managers the project uses; the real load() creates many more.
     */
    public void load() {
        this.permissionsManager = new PermissionsManager();
        this.habboManager = new HabboManager();
        this.itemManager = new ItemManager();
        this.itemManager.load();
        this.botManager = new BotManager();
        this.roomManager = new RoomManager();
        this.wordFilter = new WordFilter();
        // The catalog reads the customize manager through this environment, so it comes after.
        this.customizeManager = new CustomizeManager();
        this.catalogManager = new CatalogManager();
        this.catalogManager.load();
        this.emojiManager = new EmojiManager();
        this.commandHandler = new CommandHandler();
    }

    public PermissionsManager getPermissionsManager() {
        return this.permissionsManager;
    }

    public HabboManager getHabboManager() {
        return this.habboManager;
    }

    public ItemManager getItemManager() {
        return this.itemManager;
    }

    public BotManager getBotManager() {
        return this.botManager;
    }

    public RoomManager getRoomManager() {
        return this.roomManager;
    }

    public CustomizeManager getCustomizeManager() {
        return this.customizeManager;
    }

    public CatalogManager getCatalogManager() {
        return this.catalogManager;
    }

    public CommandHandler getCommandHandler() {
        return this.commandHandler;
    }

    public WordFilter getWordFilter() {
        return this.wordFilter;
    }

    public EmojiManager getEmojiManager() {
        return this.emojiManager;
    }
}
