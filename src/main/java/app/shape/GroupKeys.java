/*
 * A constant JSON name list of nm, hd and it, built once and shared.
 */
package app.shape;

import xe.JsonNames;

public abstract class GroupKeys {

	public static final JsonNames GROUP_KEYS = JsonNames.of("nm", "hd", "it");

}
