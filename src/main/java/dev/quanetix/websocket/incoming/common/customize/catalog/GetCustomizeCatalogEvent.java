/*
 * Answers a customize catalog request by sending a CatalogCustomizeComposer built from the page id
 * and type exactly as received; a client with no Habbo attached gets no reply.
 */
package dev.quanetix.websocket.incoming.common.customize.catalog;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.customize.catalog.CatalogCustomizeComposer;

public class GetCustomizeCatalogEvent extends IncomingWebMessage<GetCustomizeCatalogEvent.GetCustomizeCatalogEventJSON> {


    public GetCustomizeCatalogEvent() {
        super(GetCustomizeCatalogEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient webClient, GetCustomizeCatalogEventJSON message) throws InterruptedException {
        if(webClient.getHabbo() != null) {
            webClient.sendMessage(new CatalogCustomizeComposer(message.pageId, message.type));
        }
    }

    /**
     * Neither field is checked here; the composer decides what they select.
     */
    static class GetCustomizeCatalogEventJSON {
        int pageId;
        String type;
    }
}
