// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.hotelview;


import com.eu.habbo.messages.outgoing.MessageComposer;

public class HotelViewComposer extends MessageComposer {

    public HotelViewComposer() {
    }
}
