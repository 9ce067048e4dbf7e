/*
 * Enumerates the mission kinds, each bound to a fixed lowercase string key. Every key is the
 * constant's name in lowercase; for example, HABBO_TALK maps to "habbo_talk". The only way to read
 * a key is the getType accessor, and nothing in the enum maps a key back to its constant.
 */
package dev.quanetix.data.battlepass.types;

public enum MissionType {
    HABBO_TALK("habbo_talk"),
    HABBO_SHOUT("habbo_shout"),
    HABBO_WHISPER("habbo_whisper"),
    ROOM_DELETE("room_delete"),
    ROOM_VISIT("room_visit"),
    ROOM_CREATE("room_create"),
    ROOM_VOTE("room_vote"),
    ROOM_SAVE_SETTINGS("room_save_settings"),
    BOT_PLACE("bot_place"),
    BOT_CHAT_SETTINGS("bot_chat_settings"),
    BOT_LOOK_SETTINGS("bot_look_settings"),
    BOT_NAME_SETTINGS("bot_name_settings"),
    HABBO_LOOK("habbo_look"),
    HABBO_SING("habbo_sing"),
    HABBO_MOTTO("habbo_motto"),
    HABBO_RESPECT("habbo_respect"),
    HABBO_ACCEPT_FRIEND("habbo_accept_friend"),
    HABBO_TRADE("habbo_trade"),
    HABBO_JOIN_TEAM("habbo_join_team"),
    HABBO_LOGIN("habbo_login"),
    HABBO_CHANGE_NAME("habbo_change_name"),
    HABBO_CHANGE_SETTING("habbo_change_setting"),
    HABBO_SAVE_WARDROBE("habbo_save_wardrobe"),
    HABBO_SELL_ITEM_MARKETPLACE("habbo_sell_item_marketplace"),
    HABBO_BUY_ITEM_MARKETPLACE("habbo_buy_item_marketplace"),
    HABBO_BUY_VIP("habbo_buy_vip"),
    CAMERA_PUBLISH("camera_publish"),
    CAMERA_PURCHASE("camera_purchase"),
    HABBO_BUY_CATALOG("habbo_buy_catalog"),
    HABBO_POINTS_RECEIVE("habbo_points_receive"),
    HABBO_MENSSENGER("habbo_menssenger"),
    HABBO_CHANGE_RELATION("habbo_change_relation"),
    HABBO_BUY_GROUP("habbo_buy_group"),
    HABBO_SET_FAVORITE_GROUP("habbo_set_favorite_group"),
    HABBO_COMMENT_FORUM_GROUP("habbo_comment_forum_group"),
    HABBO_COMMAND_KISS("habbo_command_kiss"),
    HABBO_COMMAND_KILL("habbo_command_kill"),
    HABBO_COMMAND_SLAP("habbo_command_slap"),
    HABBO_COMMAND_HUG("habbo_command_hug"),
    HABBO_COMMAND_EMPTY("habbo_command_empty"),
    HABBO_REQUEST_PROFILE("habbo_request_profile"),
    HABBO_UPDATE_BADGE("habbo_update_badge"),
    HABBO_DICE("habbo_dice"),
    FLOOR_SAVE_EDIT("floor_save_edit"),
    AMONGUS_WIN("amongus_win");

    /**
     * Set only by the constructor and read only through getType. It is never reassigned, although
     * it is not declared final.
     */
    private String type;

    MissionType(String type) { this.type = type; }

    /**
     * Returns the constant's string key exactly as it was given to the constructor. For example,
     * ROOM_VOTE.getType() yields "room_vote".
     */
    public String getType() { return type; }
}
