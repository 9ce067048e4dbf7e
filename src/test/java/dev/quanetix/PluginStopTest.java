/*
 * Shuts the emulator down and checks the plug-in's teardown. Afterwards the profile packet handler
 * is the emulator's own class again, the per-user cache is empty, the websocket refuses
 * connections, and the thread named Thread ends within 3 seconds.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.messages.incoming.users.RequestUserProfileEvent;

import dev.quanetix.packets.incoming.RequestUserProfileEvent2;
import dev.quanetix.roleplay.fishing.habbo.HabboData;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Job P2: quitting disables the plug-in. Runs after every other test class (it stops the plug-in). */
@Order(Integer.MAX_VALUE)
class PluginStopTest {

    @Test
    void quitRestoresHandlersClearsCachesAndStopsWebsocket() throws Exception {
        TestHotel.boot();
        TestHotel.console("login sso-carol");
        // Loads the user's data so the cache holds an entry before shutdown, which gives the
        // isEmpty check meaning.
        HabboData.get(Emulator.getGameEnvironment().getHabboManager().getHabbo("carol"));
        // While the plug-in is enabled, packet 3265 is handled by the plug-in's class.
        assertEquals(RequestUserProfileEvent2.class, Emulator.getGameServer().getPacketManager().getHandler(3265));

        Emulator.shutdown();

        assertTrue(HabboData.cachedData.isEmpty());
        assertEquals(RequestUserProfileEvent.class, Emulator.getGameServer().getPacketManager().getHandler(3265));
        assertThrows(IllegalStateException.class, () -> TestHotel.connect("sso-carol"), "the websocket is stopped");
        assertTrue(TestHotel.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("Thread")), 3000),
                "the reset thread ends");
    }
}
