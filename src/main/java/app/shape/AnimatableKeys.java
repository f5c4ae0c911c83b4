/*
 * A constant JSON name list of nm, ind, ks and hd, built once and shared.
 */
package app.shape;

import xe.JsonNames;

public abstract class AnimatableKeys {

	public static final JsonNames ANIMATABLE_KEYS = JsonNames.of("nm", "ind", "ks", "hd");

}
