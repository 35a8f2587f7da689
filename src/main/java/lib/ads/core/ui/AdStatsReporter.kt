package lib.ads.core.ui

import app.ui.common.LaunchViewModel

/** View model of the full-screen ad pages. */
class AdStatsReporter : LaunchViewModel()
