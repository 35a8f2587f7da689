package app.permission.result

/**
 * The answer to a runtime permission request: [granted], or [denied] (refused, may be asked
 * again); neither when it was refused for good.
 */
class PermissionResult(
    val name: String,
    val granted: Boolean,
    val denied: Boolean
)
