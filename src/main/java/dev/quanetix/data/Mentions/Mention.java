/*
 * A plain holder for one mention: the sender's id, username and figure, the room id and the
 * message text. All of them are public fields set by the constructor.
 */
package dev.quanetix.data.Mentions;

public class Mention {
	public int userId;
    public String username;
    public String look;
    public int roomId;
    public String message;
    
    public Mention(int userId, String username, String look, int roomId, String message) {
        this.userId = userId;
        this.username = username;
        this.look = look;
        this.roomId = roomId;
        this.message = message;
    }
}
