package app.net.task

import app.config.remote3.ConfigPayload
import app.net.event.ApiResponse
import app.reflect.TypeReference

        class TypeTokenHolder
        : TypeReference<ApiResponse<ConfigPayload>>()
