/*
 * Captures the generic type ApiResponse of PartContext as a Gson TypeToken.
 */
package app.net.task

import app.config.remote3.PartContext
import com.google.gson.reflect.TypeToken
import app.net.event.ApiResponse

class ValueTypeToken : TypeToken<ApiResponse<PartContext>>()
