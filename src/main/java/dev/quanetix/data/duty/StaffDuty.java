/*
 * Holds the numeric id that Duty matches entries against.
 */
package dev.quanetix.data.duty;

public class StaffDuty {
    public int id;

    public StaffDuty(int _id){
        this.id = _id;
    }
}
