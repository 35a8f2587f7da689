package app.net.task

import app.config.remote3.PartContext
import app.json.reflect.token.TypeToken
import app.net.event.ApiResponse

class ValueTypeToken : TypeToken<ApiResponse<PartContext>>()
