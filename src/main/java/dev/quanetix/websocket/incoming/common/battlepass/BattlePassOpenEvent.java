/*
 * Answers a battle pass open request from a websocket client by sending that player's level data,
 * if the battle pass manager holds an entry for them.
 */
package dev.quanetix.websocket.incoming.common.battlepass;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.battlepass.BattlePassComposer;

public class BattlePassOpenEvent extends IncomingWebMessage<BattlePassOpenEvent.JSONBattlePassOpenEvent> {

	public BattlePassOpenEvent() {
		super(JSONBattlePassOpenEvent.class);
	}

	@Override
	public void handle(WebSocketClient client, JSONBattlePassOpenEvent message) throws InterruptedException {
		if (client.getHabbo() != null) {
			try {
				
				// Looks the player up by user id among online players. If there is no entry, the
				// request gets no reply.
				HabboLevel habboLevel = BattlePass.battlePassManager.getPlayerOnline(client.getHabbo().getHabboInfo().getId());
				
				if(habboLevel != null) {
					client.sendMessage(new BattlePassComposer(habboLevel));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	static class JSONBattlePassOpenEvent {
	}
}
