/*
 * Keeps a shared static list of staff on duty and looks entries up by numeric id, scanning the
 * whole list each time.
 */
package dev.quanetix.data.duty;

import java.util.ArrayList;

public class Duty {
    public static ArrayList<StaffDuty> staffOnDuty = new ArrayList<>();

    public static boolean isStaffDuty(int id){
        if (staffOnDuty.stream()
                .filter(x -> x.id == id)
                .findAny()
                .orElse(null) == null)
            return false;

        return true;
    }

    /**
     * Returns whichever matching entry findAny yields, or null when no entry has that id.
     */
    public static StaffDuty getStaffDuty(int id){
        return staffOnDuty.stream()
                .filter(x -> x.id == id)
                .findAny()
                .orElse(null);
    }
}
