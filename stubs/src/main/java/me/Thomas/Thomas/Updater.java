package me.Thomas.Thomas;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the update checker, whose server can't be reached. Its feed is the URL in the system property
 * updater.url: a JSON array of the project's files, each with "name" and "downloadUrl", the newest last. The
 * check runs in the constructor; nothing is downloaded.
 */
public class Updater {
	public enum UpdateType {
		NO_DOWNLOAD
	}

	public enum UpdateResult {
		UPDATE_AVAILABLE, NO_UPDATE, FAIL
	}

	private static final Pattern NUMBER = Pattern.compile("\\d+");
	private UpdateResult result = UpdateResult.FAIL;
	private String latestName, latestFileLink;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		String feed = System.getProperty("updater.url");
		if (feed == null)
			return;
		try (InputStream in = new URL(feed).openStream()) {
			List<Map<String, Object>> files = new Yaml().load(in);
			Map<String, Object> latest = files.get(files.size() - 1);
			latestName = String.valueOf(latest.get("name"));
			latestFileLink = String.valueOf(latest.get("downloadUrl"));
			result = newer(latestName, plugin.getDescription().getVersion()) ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
		} catch (Exception e) {
			Logger.getLogger("Minecraft").warning("The update check at " + feed + " failed: " + e);
		}
	}

	/** Whether the numbers in the file's name make a higher version than the plug-in's own. */
	private static boolean newer(String name, String version) {
		Matcher latest = NUMBER.matcher(name), own = NUMBER.matcher(version);
		while (latest.find()) {
			long number = Long.parseLong(latest.group()), ownNumber = own.find() ? Long.parseLong(own.group()) : 0;
			if (number != ownNumber)
				return number > ownNumber;
		}
		return false;
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latestName;
	}

	public String getLatestFileLink() {
		return latestFileLink;
	}
}
