package app.storage

import com.google.gson.reflect.TypeToken
import com.weather.react.data.model.ConversationItem

/** Gson type of the cached conversation list. */
class ConversationListType : TypeToken<List<ConversationItem>>()
