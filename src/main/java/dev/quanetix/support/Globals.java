package dev.quanetix.support;

import dev.quanetix.support.classes.Ticket;

import java.util.ArrayList;

/**
 * Shared support state. The ticket list is handed to composers as is, so it must stay an
 * ArrayList; it is filled by SupportDao.LoadTickets at start and by new tickets afterwards.
 */
public class Globals {
    /**
     * An ArrayList has no locking of its own; concurrent writers must coordinate outside it.
     */
    public static ArrayList<Ticket> tickets = new ArrayList<>();
}
