package app.storage

import com.google.gson.reflect.TypeToken

/** Gson type of a cached visitors or profile views payload. */
class VisitorsPayloadTypeToken : TypeToken<VisitorsPayload>()
