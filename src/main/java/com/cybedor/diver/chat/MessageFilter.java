/*
 * Accepts a packet only when it is a Smack Message, matching the unchecked cast
 * MessageDispatcher.processPacket makes on each packet.
 */
package com.cybedor.diver.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class MessageFilter implements PacketFilter {
    final ChatService chatService;

    MessageFilter(ChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public boolean accept(Packet packet) {
        return packet instanceof Message;
    }
}
