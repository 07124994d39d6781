/*
 * Smack filter that passes only Presence packets, so a listener registered with it may cast every
 * packet to Presence.
 */
package com.cybedor.diver.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

public class PresencePacketFilter implements PacketFilter {

	public PresencePacketFilter() {
		super();
	}

	@Override
	public boolean accept(Packet packet) {
		return packet instanceof Presence;
	};

}
