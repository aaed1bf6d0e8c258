/*
 * A named group of tickets with a group price string; the tickets field is declared after its
 * accessors, which Java allows.
 */
package com.braritor.model;

import java.util.List;

public class TicketGroup {
    private String groupName;
    private String groupPrice;

    /**
     * Returns the stored list itself, so changes made by the caller show in this group.
     */
    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    private List<Ticket> tickets;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }
}
