package dev.quanetix.data.cooldown;

import com.eu.habbo.habbohotel.users.Habbo;

import java.util.concurrent.TimeUnit;

public class CooldownManager {
    private final String COOLDOWN = "cooldown-";

    /**
     * Stores the absolute expiry time in epoch milliseconds, so a later call with the same type
     * replaces the previous cooldown. Example: 30 seconds set at 1,000,000 ms expires at 1,030,000
     * ms.
     */
    public void setCoolDown(Habbo habbo, String type, int seconds){
        long millis = TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS);

        habbo.getHabboInfo().getHabboStats().cache.put(COOLDOWN + type, System.currentTimeMillis() + millis);
    }

    public boolean isOnCoolDown(Habbo habbo, String type){
        boolean cooldown = habbo.getHabboInfo().getHabboStats().cache.containsKey(COOLDOWN + type) && System.currentTimeMillis() < (long) habbo.getHabboInfo().getHabboStats().cache.get(COOLDOWN + type);

        if(cooldown){
            // The cast to int applies before the division, so the remaining milliseconds are
            // truncated to int first and then divided by 1000.
            int dif = (int) ((long) habbo.getHabboInfo().getHabboStats().cache.get(COOLDOWN + type) - System.currentTimeMillis()) / 1000;

            // Under one second left counts as expired here: the entry is removed and this call
            // returns false.
            if(dif <= 0) {
                habbo.getHabboInfo().getHabboStats().cache.remove(COOLDOWN + type);
                cooldown = false;
            }
        }

        return cooldown;
    }

    public int getSecondsLeft(Habbo habbo, String type){
        if(!isOnCoolDown(habbo, type))
            return 0;

        // Reads the entry again after isOnCoolDown, which keeps it while a second or more remains.
        return (int) ((long) habbo.getHabboInfo().getHabboStats().cache.get(COOLDOWN + type) - System.currentTimeMillis()) / 1000;
    }
}
