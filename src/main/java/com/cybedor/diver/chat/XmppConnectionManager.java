/*
 * Holds the app's single XMPP connection in a static field, along with the four listeners attached
 * to it. getConnection rebuilds the connection when it is missing or dropped. It first calls
 * disconnect, which detaches every listener and clears it before closing. It then calls connect,
 * which builds a configuration from system properties and opens the connection. Each setter
 * records a listener and registers it on the current connection, so the setters must be called
 * after a connection exists. Login is not done here; callers pass the returned connection to
 * XmppHelper.login.
 */
package com.cybedor.diver.chat;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * XMPP连接管理类
 */
public class XmppConnectionManager {
	/**
	 * The listener references are kept so that disconnect can remove exactly the instances that
	 * were registered.
	 */
	private static ConnectionMonitor connectionListener;
	private static MessageDispatcher packetListener;
	private static ChatPresenceListener messageListener;
	private static InvitationHandler invitationListener;
	/**
	 * The task classes and XmppHelper callers in this package read this field directly, without
	 * going through getConnection.
	 */
	public static XMPPConnection connection = null;
	/** The chat domain (setting diver.xmpp.domain): every user's jid is user number + "@" + domain(). */
	public static String domain() {
		return System.getProperty("diver.xmpp.domain", "im.chatserver.example");
	}
	/**
	 * connection is dereferenced without a check, so calling this or any other setter while it is
	 * null throws NullPointerException.
	 */
	public static void setMessageListener(ChatPresenceListener xmppMessageListener, PacketFilter packetFilter) {
		XmppConnectionManager.messageListener = xmppMessageListener;
		connection.addPacketListener(messageListener, packetFilter);
	}
	public static void setPacketListener(MessageDispatcher xmppPacketListener, PacketFilter packetFilter) {
		packetListener = xmppPacketListener;
		connection.addPacketListener(packetListener, packetFilter);
	}
	
	public static void setConnectionListener(ConnectionMonitor xmppConnectionListener) {
		connectionListener = xmppConnectionListener;
		connection.addConnectionListener(connectionListener);
	}
	
	public static void setInvitationListener(InvitationHandler inviteListener) {
		invitationListener = inviteListener;
		MultiUserChat.addInvitationListener(connection, invitationListener);
	}
	
	public static boolean isConnected() {
		if (connection != null && connection.isConnected()) {
			return true;
		}
		return false;
	}
	/**
	 * May return null: when connect fails, it leaves connection null, and that null is returned
	 * without a retry.
	 */
	public static XMPPConnection getConnection() {
		if (!isConnected()) {
			disconnect();
			connect();
		}
		return connection;
	}
	public static void disconnect() {
        // The listeners are removed only from a live connection. If the connection has already
        // dropped, the listener fields keep their old values until the setters overwrite them.
        if (connection != null && connection.isConnected()) {
        	try {
        		connection.removeConnectionListener(connectionListener);
        		connection.removePacketListener(packetListener);
        		connection.removePacketListener(messageListener);
        		MultiUserChat.removeInvitationListener(connection, invitationListener);
        		connectionListener = null;
        		packetListener = null;
        		messageListener = null;
        		invitationListener = null;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
            connection.disconnect();
        }
        // Cleared even when the connection was not live, so the next getConnection builds a fresh
        // one.
        connection = null;
        System.gc();
	}
    private static void connect() {
    	XMPPConnection.DEBUG_ENABLED = false;
        // The host comes from diver.xmpp.host and the port from diver.xmpp.port, defaulting to
        // 5222. The service name comes from domain(), which every user and room JID is built on.
        ConnectionConfiguration config = new ConnectionConfiguration(System.getProperty("diver.xmpp.host", "im.chatserver.example"), Integer.getInteger("diver.xmpp.port", 5222), domain());
        config.setSASLAuthenticationEnabled(true);
        // Smack's automatic reconnection is off. Reconnecting happens only through the
        // disconnect-then-connect path in getConnection.
        config.setReconnectionAllowed(false);
        config.setSecurityMode(SecurityMode.enabled);
        config.setTruststorePath("/system/etc/security/cacerts.bks");
        config.setTruststorePassword("changeit");
        config.setTruststoreType("bks");
        config.setRosterLoadedAtLogin(true);
        try {
        	// Loading the class by name runs its static initialization before the connection is
        	// created.
        	Class.forName("org.jivesoftware.smack.ReconnectionManager");
        } catch (ClassNotFoundException e) {
        	e.printStackTrace();
        }
        connection = new XMPPConnection(config);
        try {
        	connection.connect();
        } catch (XMPPException e) {
        	// A failed connect leaves connection null rather than half-open, so isConnected
        	// reports false afterwards.
        	connection = null;
        	e.printStackTrace();
        }
    }
}
