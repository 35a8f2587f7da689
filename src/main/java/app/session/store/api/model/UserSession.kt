package app.session.store.api.model

/**
 * The attribution answer for this device ([app.consent.AttributionService]): the account it was
 * attributed to, whose kind [app.session.store.SessionManager] checks.
 */
class UserSession {
    var account: Account? = null

    class Account {
        var kind: String? = null
    }
}
