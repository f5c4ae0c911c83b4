/*
 * Gson type token for a list of String.
 */
package app.widget

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
