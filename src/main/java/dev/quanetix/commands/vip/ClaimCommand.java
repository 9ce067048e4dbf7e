/*
 * A daily reward command. It reads the caller's last claim time from UserDao. If 24 hours have
 * passed, it records a new claim and grants credits and pixels, with amounts taken from config
 * keys claim_credits (default 500) and claim_bits (default 5). Otherwise it whispers how long is
 * left.
 */
package dev.quanetix.commands.vip;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.data.querys.UserDao;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

public class ClaimCommand extends Command {
	public ClaimCommand(String permission, String[] keys) {
		super(permission, keys);
	}

	@Override
	public boolean handle(GameClient client, String[] params) throws Exception {
		Habbo habbo = client.getHabbo();
		int credits = Emulator.getConfig().getInt("claim_credits", 500);
		int bits = Emulator.getConfig().getInt("claim_bits", 5);
		int lastClaim = UserDao.getClaimTimestamp(habbo.getHabboInfo().getId());
		
		// The stored value is read as epoch seconds.
		Instant instant = Instant.ofEpochSecond(lastClaim);
        
		Instant nuevoInstant = instant.plus(24, ChronoUnit.HOURS);
        
        // toIntExact throws an ArithmeticException if the next allowed time does not fit in an
        // int.
        int nuevoTimestamp = Math.toIntExact(nuevoInstant.getEpochSecond());
        // For example, a last claim at 1,000,000 sets the next allowed time to 1,086,400. Because
        // the check is inclusive, a claim at exactly that second succeeds.
        if (nuevoTimestamp <= Emulator.getIntUnixTimestamp()) {
        	// The claim time is saved before the currency is given.
        	UserDao.updateLastClaim(habbo.getHabboInfo().getId());
        	habbo.giveCredits(credits);
        	habbo.givePixels(bits);
        	habbo.whisper("Sie haben gerade " + credits + " Taler und " + bits + " Bits erhalten", RoomChatMessageBubbles.ALERT);
        } else {
        	// For example, 3,725 seconds left gives toHours 1, toMinutes 62 % 60 = 2 and seconds
        	// 3,725 % 60 = 5, so the text reads "1 Stunden, 2 Minuten und 5 Sekunden".
        	Duration duration = Duration.between(Instant.ofEpochSecond(Emulator.getIntUnixTimestamp()), nuevoInstant);
        	
        	long horas = duration.toHours();
        	long minutos = duration.toMinutes() % 60;
        	long segundos = duration.getSeconds() % 60;
        	String diferenciaFormato = horas + " Stunden, " + minutos + " Minuten und " + segundos + " Sekunden";
        	
        	habbo.whisper("Du musst 24 Stunden warten, um dein Geschenk erneut zu erhalten. Verbliebene Zeit: " + diferenciaFormato, RoomChatMessageBubbles.ALERT);
        }
		return true;
	}
	
}
