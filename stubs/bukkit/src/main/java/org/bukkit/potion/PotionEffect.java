// Stand-in for the Bukkit API (stubs/): an effect with its length in ticks and its amplifier.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this.type = type;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getAmplifier() {
		return amplifier;
	}
}
