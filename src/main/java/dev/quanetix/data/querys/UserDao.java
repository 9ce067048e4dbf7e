package dev.quanetix.data.querys;

public class UserDao {

    /**
     * Time of the user's last claim in unix seconds; 0 for a user who never claimed.
     */
    public static int getClaimTimestamp(int userId) {
        // TODO(issue 3): read the last claim time.
        return 0;
    }

    /**
     * Sets the user's last claim time to now.
     */
    public static void updateLastClaim(int userId) {
        // TODO(issue 3): store the current time as the last claim.
    }
}
