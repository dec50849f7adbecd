package org.bukkit.command;

import org.bukkit.Server;

/** Stand-in for Bukkit's CommandSender; as it stands, the server console, which may do anything. */
public class CommandSender {
	private final Server server;
	private final String name;

	public CommandSender(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public void sendMessage(String message) {
		server.print("[console] " + message);
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String node) {
		return isOp();
	}
}
