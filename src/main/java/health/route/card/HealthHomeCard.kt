/*
 * An empty BaseViewModel subclass that adds no state or behaviour of its own.
 */
package health.route.card

import app.viewmodel3.BaseViewModel

class HealthHomeCard : BaseViewModel() {
}
