/*
 * Gson type token describing a map of string keys to arbitrary values.
 */
package mk.ekstrakt.fiscalit.service;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class RemoteSyncTypeToken extends TypeToken<Map<String, Object>> {
}
