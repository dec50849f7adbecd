package stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;

/**
 * The server stand-in's console: it starts the server with the plug-in on the classpath and reads one
 * line at a time, each a thing that a player, the console or the server does.
 */
public class Console {
	private static final String LINES = "Lines: join NAME [op] | perm NAME NODE | NAME /LABEL ARGS | console /LABEL ARGS | kick NAME REASON"
			+ " | bed NAME | wake NAME | time TICKS | move NAME X Y Z [YAW PITCH] | set NAME health|food|fire N | show NAME | stop";
	private final Server server;

	public Console(File folder, PrintStream out) throws Exception {
		server = new Server(folder, out);
	}

	/** Starts the server in the folder named (else the current one) and reads standard input. */
	public static void main(String[] args) throws Exception {
		Console console = new Console(new File(args.length > 0 ? args[0] : "."), new PrintStream(System.out, true, "UTF-8"));
		console.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Starts a server in the folder, runs the lines and returns what was printed. */
	public static String run(File folder, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Console(folder, new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString("UTF-8");
	}

	/** Runs each line until "stop" or the end of input, which stops the server too. */
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!line(line))
					return;
			} catch (RuntimeException e) {
				server.print("Cannot do \"" + line + "\": " + e + ". " + LINES);
			}
		}
		line("stop");
	}

	/** Runs the line; false once it was "stop". */
	private boolean line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			server.stop();
			return false;
		}
		if (words.length < 2) {
			if (!words[0].isEmpty())
				server.print(LINES);
			return true;
		}
		String rest = line.trim().substring(words[0].length()).trim();
		if (words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? new CommandSender(server, "CONSOLE") : server.getPlayerExact(words[0]);
			if (sender == null)
				server.print(words[0] + " is not online.");
			else
				server.dispatch(sender, rest);
			return true;
		}
		if (words[0].equals("join")) {
			server.join(words[1], words.length > 2 && words[2].equals("op"));
			return true;
		}
		if (words[0].equals("time")) {
			Bukkit.getWorlds().get(0).setTime(Long.parseLong(words[1]));
			return true;
		}
		Player player = server.getPlayerExact(words[1]);
		String after = rest.substring(words[1].length()).trim();
		if (player == null) {
			server.print(words[1] + " is not online.");
			return true;
		}
		switch (words[0].equals("set") && words.length > 2 ? "set " + words[2] : words[0]) {
		case "perm":
			player.grant(after);
			break;
		case "kick":
			player.kickPlayer(after);
			break;
		case "bed":
			server.getPluginManager().callEvent(new PlayerBedEnterEvent(player));
			break;
		case "wake":
			server.getPluginManager().callEvent(new PlayerBedLeaveEvent(player));
			break;
		case "move":
			player.teleport(new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					words.length > 6 ? Float.parseFloat(words[5]) : 0, words.length > 6 ? Float.parseFloat(words[6]) : 0));
			break;
		case "set health":
			player.setHealth(Double.parseDouble(words[3]));
			break;
		case "set food":
			player.setFoodLevel(Integer.parseInt(words[3]));
			break;
		case "set fire":
			player.setFireTicks(Integer.parseInt(words[3]));
			break;
		case "show":
			server.print(player.toString());
			break;
		default:
			server.print(LINES);
		}
		return true;
	}
}
