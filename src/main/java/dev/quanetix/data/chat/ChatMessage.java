/*
 * Mutable pair of an integer id and an integer date.
 */
package dev.quanetix.data.chat;

public class ChatMessage {
    public int id;
    public int date;

    public ChatMessage(int id, int date) {
        this.id = id;
        this.date = date;
    }
}
