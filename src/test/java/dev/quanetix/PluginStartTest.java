/*
 * Checks that the plug-in is enabled after boot and that its websocket ignores messages until an
 * sso message binds the socket to a logged-in user.
 */
package dev.quanetix;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs P1–P3: the plug-in enables on the stand-in host and answers a bound websocket only. */
class PluginStartTest {

    @BeforeAll
    static void boot() throws Exception {
        TestHotel.boot();
    }

    @Test
    void enabledPluginAnswersOnlyBoundSocket() throws Exception {
        assertNotNull(BattlePass.PLUGIN);
        assertNotNull(BattlePass.battlePassManager);

        TestHotel.console("login sso-alice");
        TestHotel.console("enter alice 1");

        // A null ticket opens the socket without binding it; both the known and the unknown header
        // go unanswered.
        TestHotel.Ws ws = TestHotel.connect(null);
        ws.send("openBawTool", "{}");
        ws.send("noSuchMessage", "{}");
        assertNull(ws.await("roomInfo", 1000), "an unbound socket gets no answer");

        ws.send("sso", "{\"ticket\":\"sso-alice\"}");
        ws.send("openBawTool", "{}");
        assertNotNull(ws.await("roomInfo", 3000), "the bound owner gets the room info");
        ws.close();
    }
}
