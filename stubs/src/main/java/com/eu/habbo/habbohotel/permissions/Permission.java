// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.permissions;

/** Permission keys the host itself checks. */
public class Permission {
    public static String ACC_ANYROOMOWNER = "acc_anyroomowner";
    public static String ACC_PLACEFURNI = "acc_placefurni";
}
