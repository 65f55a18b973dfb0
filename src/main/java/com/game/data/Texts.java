/*
 * Holds seven descriptions, indexed by level number. DrawUtils.wrapText breaks them into lines
 * that fit a given width in the current font.
 */
package com.game.data;

public final class Texts {
	/** One description per level, shown on the level-select screen. */
	public static final String[] levelDescriptions = {
			"The outpost. Hold the gate while the first waves test your guns.",
			"The canyon. Fast flyers come low along the walls.",
			"The lava fields. Keep clear of the molten vents.",
			"The old mine. Armoured crawlers break through the rock.",
			"The storm coast. Missiles arc in from the sea.",
			"The sky fortress. Lasers sweep the decks without pause.",
			"The core. Every enemy you have met, all at once.",
	};
}
