// Stand-in for the Bukkit server API: the potion types by the low four bits of their data value;
// a base potion (water, awkward, thick, mundane) has none.
package org.bukkit.potion;

public enum PotionType {
	REGEN(1, PotionEffectType.REGENERATION),
	SPEED(2, PotionEffectType.SPEED),
	FIRE_RESISTANCE(3, PotionEffectType.FIRE_RESISTANCE),
	POISON(4, PotionEffectType.POISON),
	INSTANT_HEAL(5, PotionEffectType.HEAL),
	NIGHT_VISION(6, PotionEffectType.NIGHT_VISION),
	WEAKNESS(8, PotionEffectType.WEAKNESS),
	STRENGTH(9, PotionEffectType.INCREASE_DAMAGE),
	SLOWNESS(10, PotionEffectType.SLOW),
	JUMP(11, PotionEffectType.JUMP),
	INSTANT_DAMAGE(12, PotionEffectType.HARM),
	WATER_BREATHING(13, PotionEffectType.WATER_BREATHING),
	INVISIBILITY(14, PotionEffectType.INVISIBILITY);

	private final int damageValue;
	private final PotionEffectType effectType;

	PotionType(int damageValue, PotionEffectType effectType) {
		this.damageValue = damageValue;
		this.effectType = effectType;
	}

	public PotionEffectType getEffectType() {
		return effectType;
	}

	public static PotionType getByDamageValue(int damageValue) {
		for (PotionType type : values())
			if (type.damageValue == damageValue)
				return type;
		return null;
	}
}
