package com.eu.habbo.habbohotel.customize;

import com.eu.habbo.habbohotel.customize.Username.Background;
import com.eu.habbo.habbohotel.customize.Username.BorderName;
import com.eu.habbo.habbohotel.customize.Username.ColorName;
import com.eu.habbo.habbohotel.customize.Username.IconName;
import com.eu.habbo.habbohotel.customize.banner.Banner;
import com.eu.habbo.habbohotel.users.Habbo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The banners and username styles (colours, icons, backgrounds, borders) one user owns, keyed by
 * id. add and remove only write storage; callers reload afterwards.
 */
public class HabboCustomize {
    private final int userId;
    private final Map<Integer, Banner> banners = new ConcurrentHashMap<>();
    private final Map<Integer, ColorName> colorNameMap = new ConcurrentHashMap<>();
    private final Map<Integer, IconName> iconNameMap = new ConcurrentHashMap<>();
    private final Map<Integer, Background> backgroundMap = new ConcurrentHashMap<>();
    private final Map<Integer, BorderName> borderNameMap = new ConcurrentHashMap<>();

    public HabboCustomize(int userId) {
        this.userId = userId;
        // TODO(issue 7): load the user's banners and username styles.
    }

    public HabboCustomize(Habbo habbo) {
        this(habbo != null && habbo.getHabboInfo() != null ? habbo.getHabboInfo().getId() : 0);
    }

    public int getUserId() {
        return userId;
    }

    public boolean hasBanner(int bannerId) {
        return banners.containsKey(bannerId);
    }

    public boolean addBanner(int bannerId) {
        // TODO(issue 7): store the banner for the user.
        return false;
    }

    public boolean removeBanner(int bannerId) {
        // TODO(issue 7): delete the user's banner.
        return false;
    }

    public void loadBanners() {
        // TODO(issue 7): reload banners from storage.
    }

    public Map<Integer, Banner> getBanners() {
        return banners;
    }

    public boolean hasColorName(int id) {
        return colorNameMap.containsKey(id);
    }

    public boolean hasIconName(int id) {
        return iconNameMap.containsKey(id);
    }

    public boolean hasBackground(int id) {
        return backgroundMap.containsKey(id);
    }

    public boolean hasBorderName(int id) {
        return borderNameMap.containsKey(id);
    }

    public boolean addColorName(int id) {
        // TODO(issue 7): store the colour for the user.
        return false;
    }

    public boolean addIconName(int id) {
        // TODO(issue 7): store the icon for the user.
        return false;
    }

    public boolean addBackground(int id) {
        // TODO(issue 7): store the background for the user.
        return false;
    }

    public boolean addBorderName(int id) {
        // TODO(issue 7): store the border for the user.
        return false;
    }

    public void loadUsernameCustomize() {
        // TODO(issue 7): reload the four username style maps from storage.
    }

    public Map<Integer, ColorName> getColorNameMap() {
        return colorNameMap;
    }

    public Map<Integer, IconName> getIconNameMap() {
        return iconNameMap;
    }

    public Map<Integer, Background> getBackgroundMap() {
        return backgroundMap;
    }

    public Map<Integer, BorderName> getBorderNameMap() {
        return borderNameMap;
    }
}
