package dev.quanetix.data.querys;

import dev.quanetix.data.Profile.Comment;
import dev.quanetix.data.Profile.Friend;
import dev.quanetix.data.Profile.Photo;
import dev.quanetix.data.Profile.Tweet;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile page data: comments, friends, posts, photos and the chosen banner. The list loaders never
 * return null.
 */
public class ProfileDao {

    /**
     * Stores a comment written by userBy on the profile of profileUserId.
     */
    public static boolean createComment(int profileUserId, String text, int userBy) {
        // TODO(issue 8): insert the comment.
        return false;
    }

    public static List<Comment> loadCommentsByUserId(int userId) {
        List<Comment> comments = new ArrayList<>();
        // TODO(issue 8): load the comments on this user's profile.
        return comments;
    }

    /**
     * True when the comment exists on the profile of profileUserId.
     */
    public static boolean getComment(int profileUserId, int commentId) {
        // TODO(issue 8): look the comment up.
        return false;
    }

    public static boolean deleteComment(int commentId) {
        // TODO(issue 8): delete the comment.
        return false;
    }

    public static List<Friend> loadFriendsbyUserId(int userId) {
        List<Friend> friends = new ArrayList<>();
        // TODO(issue 8): load the user's friendships.
        return friends;
    }

    public static List<Tweet> loadTweetsByUserId(int userId) {
        List<Tweet> tweets = new ArrayList<>();
        // TODO(issue 8): load the user's posts.
        return tweets;
    }

    public static List<Photo> loadPhotosByUserId(int userId) {
        List<Photo> photos = new ArrayList<>();
        // TODO(issue 8): load the user's photos.
        return photos;
    }

    /**
     * Returns 0 (the default banner) when the user has none.
     */
    public static int loadBannerIdByUserId(int userId) {
        // TODO(issue 8): read the user's banner id.
        return 0;
    }
}
