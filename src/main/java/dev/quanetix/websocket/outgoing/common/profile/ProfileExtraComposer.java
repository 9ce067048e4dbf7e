/*
 * Collects a user's profile extras into one "profileExtra" message. Friends, tweets, photos and
 * the banner id come from ProfileDao. Two file checks on disk show whether avatar and background
 * images exist. Credits and three currency balances are read from the HabboInfo. Every
 * construction runs four lookups keyed by the same user id.
 */
package dev.quanetix.websocket.outgoing.common.profile;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.data.Profile.Friend;
import dev.quanetix.data.Profile.Photo;
import dev.quanetix.data.Profile.Tweet;
import dev.quanetix.data.querys.ProfileDao;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.io.File;
import java.util.List;

public class ProfileExtraComposer extends OutgoingWebMessage {

    public ProfileExtraComposer(HabboInfo habbo) {
        super("profileExtra");

        Gson gson = new Gson();

        List<Friend> friends = ProfileDao.loadFriendsByUserId(habbo.getId());
        List<Tweet> tweets = ProfileDao.loadTweetsByUserId(habbo.getId());
        List<Photo> photos = ProfileDao.loadPhotosByUserId(habbo.getId());
        int bannerId = ProfileDao.loadBannerIdByUserId(habbo.getId());
        // The file names are appended directly to this path, so a configured value must end with a
        // path separator; the fallback default already does.
        String avatarPath = Emulator.getConfig().getValue("avatar_path", "/home/hoteluser/");
        String fileNameAvatar = "avatar_" + habbo.getId() + ".png";
        String fileNameBackground = "background_" + habbo.getId() + ".png";

        // Only whether each file exists is sent, never its path. For user id 42 with the default
        // path, this tests /home/hoteluser/avatar_42.png and sends true or false under "avatar".
        Boolean isAvatar = new File(avatarPath + fileNameAvatar).exists();
        Boolean isBackground = new File(avatarPath+ fileNameBackground).exists();

        data.add("photos", gson.toJsonTree(photos));
        data.add("friends", gson.toJsonTree(friends));
        data.add("tweets", gson.toJsonTree(tweets));
        data.add("avatar", new JsonPrimitive(isAvatar));
        data.add("background", new JsonPrimitive(isBackground));

        data.add("bannerId", new JsonPrimitive(bannerId));
        data.add("credits", new JsonPrimitive(habbo.getCredits()));
        // Balances are read by the numeric currency ids 5, 0 and 104 and sent under the keys
        // shown. Changing either a key or an id changes which balance the client receives under
        // that name.
        data.add("diamonds", new JsonPrimitive(habbo.getCurrencyAmount(5)));
        data.add("duckets", new JsonPrimitive(habbo.getCurrencyAmount(0)));
        data.add("herzen", new JsonPrimitive(habbo.getCurrencyAmount(104)));
    }
}
