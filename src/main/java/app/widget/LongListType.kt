/*
 * Gson type token for a list of Long.
 */
package app.widget

import com.google.gson.reflect.TypeToken

class LongListType : TypeToken<List<Long>>()
