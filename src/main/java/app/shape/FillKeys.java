/*
 * A constant JSON name list of nm, c, o, fillEnabled, r and hd, built once.
 */
package app.shape;

import xe.JsonNames;

public abstract class FillKeys {

	public static final JsonNames FILL_KEYS = JsonNames.of("nm", "c", "o", "fillEnabled", "r", "hd");

}
