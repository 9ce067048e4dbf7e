// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.guides;


import com.eu.habbo.messages.outgoing.MessageComposer;

public class GuideSessionPartnerIsPlayingComposer extends MessageComposer {
    private final boolean isPlaying;

    public GuideSessionPartnerIsPlayingComposer(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
