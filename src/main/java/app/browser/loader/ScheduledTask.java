/*
 * Declares a final LaunchViewModel subtype that adds no members of its own.
 */
package app.browser.loader;

import app.ui.common.LaunchViewModel;

public final class ScheduledTask extends LaunchViewModel {
}
