package org.bukkit.command;

/** Stand-in for a Bukkit command: the plugin.yml name that a typed label was found under. */
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
