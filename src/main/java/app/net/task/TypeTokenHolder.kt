/*
 * Holds the full generic type ApiResponse<ConfigPayload> at runtime by subclassing Gson's
 * TypeToken.
 */
package app.net.task

import app.config.remote3.ConfigPayload
import app.net.event.ApiResponse
import com.google.gson.reflect.TypeToken as TypeReference

        class TypeTokenHolder
        : TypeReference<ApiResponse<ConfigPayload>>()
