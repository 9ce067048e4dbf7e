/*
 * Handles a websocket purchase of a username customization, which is a colour, icon, background or
 * border, chosen by a type string and a catalog item id. For the chosen kind it looks up the
 * catalog offer, checks that the item the offer sells still exists in the CustomizeManager and is
 * not already owned, then charges the offer's price in the offer's currency code. After a
 * successful charge the add call decides the outcome: on true the customization set is reloaded
 * and a CustomizeUsernameComposer is sent back, and on false refund returns the charge. The four
 * branches share this shape and differ in their lookup, ownership and add methods and alert text.
 * refund is also used by the banner purchase handler in the same package.
 */
package dev.quanetix.websocket.incoming.common.customize.catalog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemBackground;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemBorder;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemColor;
import com.eu.habbo.habbohotel.catalog.customize.items.CustomizeItemIcon;
import com.eu.habbo.habbohotel.customize.Username.Background;
import com.eu.habbo.habbohotel.customize.Username.BorderName;
import com.eu.habbo.habbohotel.customize.Username.ColorName;
import com.eu.habbo.habbohotel.customize.Username.IconName;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.customize.username.CustomizeUsernameComposer;

import java.util.Locale;

public class BuyCustomizeCatalogEvent extends IncomingWebMessage<BuyCustomizeCatalogEvent.BuyCustomizeCatalogEventJSON> {




    /**
     * Hands the payload class to IncomingWebMessage, matching the generic type argument.
     */
    public BuyCustomizeCatalogEvent() {
        super(BuyCustomizeCatalogEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient webClient, BuyCustomizeCatalogEventJSON message) throws InterruptedException {
        // A client with no Habbo attached gets no reply for any type.
        if(webClient.getHabbo() != null) {
            Habbo habbo = webClient.getHabbo();
            // currency and amount are set inside whichever branch runs; purchase starts false and
            // is flipped only by a successful charge.
            int itemid = message.itemId;
            int currency;
            int amount;
            boolean purchase = false;
            switch (message.type.toUpperCase(Locale.ROOT)) {
                case "COLOR":
                    // A null offer for this id ends the request with no reply.
                    CustomizeItemColor colorNameItem = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemColor(itemid);
                    if(colorNameItem != null) {
                        // The offer carries its price and currency code alongside the ColorName it
                        // sells.
                        ColorName colorName = colorNameItem.getColorName();
                        currency = colorNameItem.getCurrency();
                        amount = colorNameItem.getAmount();
                        // If the CustomizeManager no longer holds the colour the offer points at,
                        // nothing is charged and no alert is shown.
                        if(Emulator.getGameEnvironment().getCustomizeManager().getColorName(colorName.getId()) != null) {
                            // Ownership is checked before charging, so an owned colour is never
                            // paid for twice here.
                            if (!habbo.getHabboCustomize().hasColorName(colorName.getId())) {
                                // Each code charges only when the balance is at least the price,
                                // so a balance of exactly 30 covers a price of 30. -1 uses
                                // credits, 0 uses pixels, and 5 and 104 use the points of that
                                // type. Any other code charges nothing, and purchase stays false.
                                switch (currency) {
                                    case -1:
                                        if (habbo.getHabboInfo().getCredits() >= amount) {
                                            habbo.giveCredits(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 0:
                                        if (habbo.getHabboInfo().getPixels() >= amount) {
                                            habbo.givePixels(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 5:
                                        if (habbo.getHabboInfo().getCurrencyAmount(5) >= amount) {
                                            habbo.givePoints(5, -amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 104:
                                        if (habbo.getHabboInfo().getCurrencyAmount(104) >= amount) {
                                            habbo.givePoints(104, -amount);
                                            purchase = true;
                                        }
                                        break;
                                }

                                if (purchase) {
                                    // The charge is already applied; a false return from the add
                                    // call grants nothing, so the charge is given back.
                                    if(habbo.getHabboCustomize().addColorName(colorName.getId())) {

                                        // The reload comes before the composer is built from the
                                        // Habbo, so the reply reflects the newly added colour.
                                        habbo.getHabboCustomize().loadUsernameCustomize();

                                        // Alerts in this handler are literal German strings, not
                                        // text keys looked up through Emulator.getTexts as in the
                                        // banner handlers.
                                        habbo.alert("Farbe wurde gekauft und zu deinem Inventar hinzugefügt");

                                        // The reply is built from the session Habbo after the
                                        // reload.
                                        webClient.sendMessage(new CustomizeUsernameComposer(webClient.getHabbo()));
                                    } else {
                                        // Refund takes the same currency code and amount charged
                                        // above.
                                        refund(habbo, currency, amount);
                                        habbo.alert("Farbe konnte nicht hinzugefügt werden, der Betrag wurde dir zurückerstattet");
                                    }
                                    // This break exits the outer type switch, because the currency
                                    // switch has already closed.
                                    break;
                                } else {
                                    // Reached when the balance was too low or the currency code is
                                    // not one of the four handled.
                                    habbo.alert("Du hast nicht genug Taler um diese Farbe zu kaufen ");
                                    break;
                                }

                            } else {
                                // Already owned: no charge is made.
                                habbo.alert("Du hast diese Farbe bereits erworben");
                            }
                        }
                    }
                    // Reached after any silent exit from the COLOR branch.
                    break;

                case "ICON":
                    // ICON follows the COLOR flow with the icon lookup, ownership and add methods.
                    CustomizeItemIcon itemIcon = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemIcon(itemid);
                    if(itemIcon != null) {
                        // iconName holds the IconName the offer sells; the price and currency code
                        // come from the offer, not the icon.
                        IconName iconName = itemIcon.getIconName();

                        currency = itemIcon.getCurrency();
                        amount = itemIcon.getAmount();

                        // An icon missing from the CustomizeManager ends the request silently.
                        if(Emulator.getGameEnvironment().getCustomizeManager().getIconName(iconName.getId()) != null) {
                            if (!habbo.getHabboCustomize().hasIconName(iconName.getId())) {
                                // Same charge rules as the COLOR branch: only -1, 0, 5 and 104 can
                                // charge.
                                switch (currency) {
                                    case -1:
                                        if (habbo.getHabboInfo().getCredits() >= amount) {
                                            habbo.giveCredits(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 0:
                                        if (habbo.getHabboInfo().getPixels() >= amount) {
                                            habbo.givePixels(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 5:
                                        if (habbo.getHabboInfo().getCurrencyAmount(5) >= amount) {
                                            habbo.givePoints(5, -amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 104:
                                        if (habbo.getHabboInfo().getCurrencyAmount(104) >= amount) {
                                            habbo.givePoints(104, -amount);
                                            purchase = true;
                                        }
                                        break;
                                }

                                if (purchase) {
                                    // A false result means the icon was paid for but not added,
                                    // so the charge is given back.
                                    if(habbo.getHabboCustomize().addIconName(iconName.getId())) {

                                        // The reload precedes the CustomizeUsernameComposer so the
                                        // icon is included in the reply.
                                        habbo.getHabboCustomize().loadUsernameCustomize();

                                        habbo.alert("Icon wurde gekauft und zu deinem Inventar hinzugefügt");

                                        // Only the true path notifies the client with a composer;
                                        // the refund path sends an alert alone.
                                        webClient.sendMessage(new CustomizeUsernameComposer(webClient.getHabbo()));
                                    } else {
                                        refund(habbo, currency, amount);
                                        habbo.alert("Icon konnte nicht hinzugefügt werden, der Betrag wurde dir zurückerstattet");
                                    }
                                    break;
                                } else {
                                    habbo.alert("Du hast nicht genug Taler um dieses Icon zu kaufen");
                                    break;
                                }

                            } else {
                                // Owned icon: alert only, no charge.
                                habbo.alert("Du hast dieses Icon bereits erworben");
                            }
                        }
                    }
                    break;
                case "BACKGROUND":
                    // BACKGROUND repeats the flow; the offer's Background is held in
                    // backgroundName.
                    CustomizeItemBackground itemBackground = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemBackground(itemid);
                    if(itemBackground != null) {
                        Background backgroundName = itemBackground.getBackgroundName();

                        currency = itemBackground.getCurrency();
                        amount = itemBackground.getAmount();

                        // No matching Background in the CustomizeManager means no charge and no
                        // alert.
                        if(Emulator.getGameEnvironment().getCustomizeManager().getBackground(backgroundName.getId()) != null) {
                            if (!habbo.getHabboCustomize().hasBackground(backgroundName.getId())) {
                                // Same four currency codes. For example, currency 0 with 40 pixels
                                // and a price of 50 fails 40 >= 50, so nothing is taken.
                                switch (currency) {
                                    case -1:
                                        if (habbo.getHabboInfo().getCredits() >= amount) {
                                            habbo.giveCredits(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 0:
                                        if (habbo.getHabboInfo().getPixels() >= amount) {
                                            habbo.givePixels(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 5:
                                        if (habbo.getHabboInfo().getCurrencyAmount(5) >= amount) {
                                            habbo.givePoints(5, -amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 104:
                                        if (habbo.getHabboInfo().getCurrencyAmount(104) >= amount) {
                                            habbo.givePoints(104, -amount);
                                            purchase = true;
                                        }
                                        break;
                                }

                                if (purchase) {
                                    // Currency is spent before this call; only a true result
                                    // reloads and notifies the client, a false one refunds it.
                                    if(habbo.getHabboCustomize().addBackground(backgroundName.getId())) {

                                        // Reload before the composer is built so it includes the
                                        // new background.
                                        habbo.getHabboCustomize().loadUsernameCustomize();

                                        habbo.alert("Hintergrund wurde gekauft und zu deinem Inventar hinzugefügt");

                                        webClient.sendMessage(new CustomizeUsernameComposer(webClient.getHabbo()));
                                    } else {
                                        refund(habbo, currency, amount);
                                        // Refund returns exactly what the currency switch above
                                        // took.
                                        habbo.alert("Hintergrund konnte nicht hinzugefügt werden, der Betrag wurde dir zurückerstattet");
                                    }
                                    break;
                                } else {
                                    // Also shown for an unhandled currency code, since purchase
                                    // stays false then.
                                    habbo.alert("Du hast nicht genug Taler um diesen Hintergrund zu kaufen ");
                                    break;
                                }

                            } else {
                                habbo.alert("Du hast diesen Hintergrund bereits erworben");
                            }
                        }
                    }

                    break;

                case "BORDER":

                    // BORDER follows the same flow with the border lookup, ownership and add
                    // methods.
                    CustomizeItemBorder itemBorder = Emulator.getGameEnvironment().getCatalogManager().getOfferCustomizes().getItemBorder(itemid);
                    if(itemBorder != null) {
                        BorderName borderName = itemBorder.getBorderName();

                        currency = itemBorder.getCurrency();
                        amount = itemBorder.getAmount();

                        // A border the CustomizeManager lacks ends the request silently.
                        if(Emulator.getGameEnvironment().getCustomizeManager().getBorderName(borderName.getId()) != null) {
                            if (!habbo.getHabboCustomize().hasBorderName(borderName.getId())) {
                                // Same currency rules. A points-104 price of 10 with 10 points
                                // passes 10 >= 10 and calls givePoints(104, -10).
                                switch (currency) {
                                    case -1:
                                        if (habbo.getHabboInfo().getCredits() >= amount) {
                                            habbo.giveCredits(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 0:
                                        if (habbo.getHabboInfo().getPixels() >= amount) {
                                            habbo.givePixels(-amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 5:
                                        if (habbo.getHabboInfo().getCurrencyAmount(5) >= amount) {
                                            habbo.givePoints(5, -amount);
                                            purchase = true;
                                        }
                                        break;
                                    case 104:
                                        if (habbo.getHabboInfo().getCurrencyAmount(104) >= amount) {
                                            habbo.givePoints(104, -amount);
                                            purchase = true;
                                        }
                                        break;
                                }

                                if (purchase) {
                                    // A false return grants no border and gives the charge
                                    // back.
                                    if(habbo.getHabboCustomize().addBorderName(borderName.getId())) {

                                        // Reload before sending so the reply includes the new
                                        // border.
                                        habbo.getHabboCustomize().loadUsernameCustomize();

                                        habbo.alert("Umrandung wurde gekauft und zu deinem Inventar hinzugefügt");

                                        webClient.sendMessage(new CustomizeUsernameComposer(webClient.getHabbo()));
                                    } else {
                                        // The refund goes back in the border offer's own currency
                                        // code.
                                        refund(habbo, currency, amount);
                                        habbo.alert("Umrandung konnte nicht hinzugefügt werden, der Betrag wurde dir zurückerstattet");
                                    }
                                    break;
                                } else {
                                    // Too little balance, or a code outside -1, 0, 5 and 104.
                                    habbo.alert("Du hast nicht genug Taler um diese Umrandung zu kaufen");
                                    break;
                                }

                            } else {
                                // Owned border: no charge.
                                habbo.alert("Du hast diese Umrandung bereits erworben");
                            }
                        }
                    }

                    // Ends BORDER; nothing runs after the type switch, so every path ends the
                    // request here.
                    break;
            }
        }
    }

    /**
     * Gives back an amount the purchase switch took, in the same currency code (-1 credits, 0
     * pixels, else points of that type).
     */
    static void refund(Habbo habbo, int currency, int amount) {
        // Mirrors the charge switch: currency 104 with amount 50 calls givePoints(104, 50),
        // undoing givePoints(104, -50). Codes 5 and 104 both land in default.
        switch (currency) {
            case -1:
                habbo.giveCredits(amount);
                break;
            case 0:
                habbo.givePixels(amount);
                break;
            default:
                habbo.givePoints(currency, amount);
                break;
        }
    }

    /**
     * type picks the offer kind and is matched case-insensitively; itemId is looked up only among
     * offers of that kind.
     */
    static class BuyCustomizeCatalogEventJSON {
        int itemId;
        String type;
    }
}
