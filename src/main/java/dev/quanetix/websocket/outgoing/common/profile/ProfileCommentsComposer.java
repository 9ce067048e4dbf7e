/*
 * Builds a "profileComments" message by having Gson serialize the whole comment list into a JSON
 * array under "comments", keeping the list's order.
 */
package dev.quanetix.websocket.outgoing.common.profile;

import com.google.gson.Gson;

import dev.quanetix.data.Profile.Comment;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;

public class ProfileCommentsComposer extends OutgoingWebMessage {

    public ProfileCommentsComposer(List<Comment> comments) {
        super("profileComments");

        data.add("comments", new Gson().toJsonTree(comments));
    }
}
