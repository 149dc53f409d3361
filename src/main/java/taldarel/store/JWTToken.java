/*
 * Wraps one private SharedPreferences entry holding the raw token; getUserType re-reads it on each
 * call and decodes only the token's middle segment.
 */
package taldarel.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONObject;

import taldarel.model.UserType;

/**
 * The signed-in session's bearer token, kept in SharedPreferences so that a restart finds it.
 * The user type is read from the token's payload (claim "user_type").
 */
public class JWTToken {
    private static final String PREFS = "ptd_jwt";
    private static final String KEY = "token";

    private final SharedPreferences preferences;

    public JWTToken(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences.getString(KEY, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY, token).apply();
    }

    public UserType getUserType() {
        String token = getToken();
        if (token == null) {
            return null;
        }
        // split takes a regex, hence the escaped dot; a JWT is header.payload.signature, so fewer
        // than two parts means no payload.
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            // JWT segments are base64url without padding, hence URL_SAFE and NO_PADDING.
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return UserType.valueOf(new JSONObject(new String(payload, "UTF-8")).getString("user_type"));
        } catch (Exception e) {
            return null;
        }
    }
}
