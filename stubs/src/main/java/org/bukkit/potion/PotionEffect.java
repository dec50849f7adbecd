package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffect: a type, a duration in ticks and an amplifier. */
public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + ":" + duration + ":" + amplifier;
	}
}
