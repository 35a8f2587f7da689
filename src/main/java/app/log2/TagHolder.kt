package app.log2

/** The logger [RootLogger.createTagHolder] hands out: a [JsonLogger] holding its own tag. */
typealias TagHolder = JsonLogger
