/*
 * An Options implementation that declares no members of its own.
 */
package sdk.empty;

import player.base.Options;

public class EmptySettings implements Options {
}
