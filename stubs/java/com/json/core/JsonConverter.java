// Stand-in for com.json.core.JsonConverter, not served by any registry: serialises to JSON through Gson.
package com.json.core;

import com.google.gson.Gson;

public class JsonConverter {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
