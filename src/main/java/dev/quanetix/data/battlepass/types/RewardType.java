/*
 * Three reward kinds, each carrying a lowercase string key, exposed by field and getter.
 */
package dev.quanetix.data.battlepass.types;

public enum RewardType {
    POINTS("points"),
    BADGE("badge"),
    ITEM("item");

    public final String type;

    RewardType(String type) { this.type = type; }

    public String getType() { return type; }
}
