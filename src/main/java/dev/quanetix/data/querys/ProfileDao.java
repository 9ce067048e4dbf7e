/*
 * Reads and writes the data behind a user's profile page; each static method uses its own pooled
 * connection, closed by try-with-resources. Loaders build a fresh list and return whatever rows
 * were read before any error. Write methods return true only when a row changed. Exceptions are
 * printed and swallowed, so to callers a failure looks the same as no data or no change. Calling
 * getComment before deleteComment ties the delete to a profile, because the delete itself matches
 * on the comment id alone.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.Profile.Comment;
import dev.quanetix.data.Profile.Friend;
import dev.quanetix.data.Profile.Photo;
import dev.quanetix.data.Profile.Tweet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("INSERT INTO profile_comments (user_id, user_by, comment, date) VALUES (?, ?, ?, ?)")) {
            // Values are bound in the table's column order (user_id, user_by, comment, date),
            // which differs from the parameter order of the signature.
            statement.setInt(1, profileUserId);
            statement.setInt(2, userBy);
            statement.setString(3, text);
            // The date is taken at write time from the emulator's integer unix timestamp.
            statement.setInt(4, Emulator.getIntUnixTimestamp());
            return statement.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Newest first; the author's name and figure come joined from users.
     */
    public static List<Comment> loadCommentsByUserId(int userId) {
        List<Comment> comments = new ArrayList<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("SELECT c.*, u.username, u.look FROM profile_comments c JOIN users u ON u.id = c.user_by WHERE c.user_id = ? ORDER BY c.id DESC")) {
            statement.setInt(1, userId);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    comments.add(new Comment(set, set.getString("username"), set.getString("look")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return comments;
    }

    /**
     * True when the comment exists on the profile of profileUserId.
     */
    public static boolean getComment(int profileUserId, int commentId) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("SELECT id FROM profile_comments WHERE id = ? AND user_id = ?")) {
            statement.setInt(1, commentId);
            statement.setInt(2, profileUserId);
            try (ResultSet set = statement.executeQuery()) {
                // Returns true on the first matching row; nothing is read from it.
                return set.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean deleteComment(int commentId) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("DELETE FROM profile_comments WHERE id = ?")) {
            // Matches on the id alone, so the comment is removed from whichever profile holds it.
            statement.setInt(1, commentId);
            return statement.executeUpdate() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static List<Friend> loadFriendsByUserId(int userId) {
        List<Friend> friends = new ArrayList<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("SELECT * FROM messenger_friendships WHERE user_one_id = ?")) {
            statement.setInt(1, userId);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    friends.add(new Friend(set));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return friends;
    }

    /**
     * Newest first; the author's name and figure come joined from users.
     */
    public static List<Tweet> loadTweetsByUserId(int userId) {
        List<Tweet> tweets = new ArrayList<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("SELECT t.*, u.username, u.look FROM profile_tweets t JOIN users u ON u.id = t.user_id WHERE t.user_id = ? ORDER BY t.id DESC")) {
            statement.setInt(1, userId);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    tweets.add(new Tweet(set, set.getString("username"), set.getString("look")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tweets;
    }

    public static List<Photo> loadPhotosByUserId(int userId) {
        List<Photo> photos = new ArrayList<>();

        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("SELECT * FROM profile_photos WHERE user_id = ? ORDER BY id DESC")) {
            statement.setInt(1, userId);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    photos.add(new Photo(set));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return photos;
    }

    /**
     * Returns 0 (the default banner) when the user has none.
     */
    public static int loadBannerIdByUserId(int userId) {
        try (Connection conn = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = conn.prepareStatement("SELECT banner_id FROM users WHERE id = ?")) {
            statement.setInt(1, userId);
            try (ResultSet set = statement.executeQuery()) {
                // getInt gives 0 for a NULL banner_id, and a missing user row or an error also
                // ends in the 0 returned below.
                if (set.next()) return set.getInt("banner_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
