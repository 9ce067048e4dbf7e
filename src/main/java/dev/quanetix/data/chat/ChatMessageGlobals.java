/*
 * Two process-wide static ArrayLists of ChatMessage, shared through static access and not
 * synchronized.
 */
package dev.quanetix.data.chat;

import java.util.ArrayList;

public class ChatMessageGlobals {
    public static ArrayList<ChatMessage> messages = new ArrayList<>();
    public static ArrayList<ChatMessage> usersOnCooldown = new ArrayList<>();
}
