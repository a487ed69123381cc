package com.dorbenex.rescue.util;

import android.content.Context;

import com.dorbenex.rescue.app.AppApplication;
import com.dorbenex.rescue.entity.UserInfoEntity;

import org.json.JSONObject;

import unnamed.SharedSessionStore;

/**
 * The login session as the older screens and the location service see it. The session itself
 * lives in unnamed.SharedSessionStore (token and user info), the store the new screens use; the
 * older screens also keep the account name in the "saveUserName" preferences (key "username",
 * printed on photo watermarks).
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Ends the session: the token and user info are dropped, so the next start asks for a login. */
    public void logout(Context context) {
        SharedSessionStore.getInstance().saveToken("");
        SharedSessionStore.getInstance().saveUserInfo(null);
    }

    /** Ends the session and forgets the account name too (explicit logout, service shut down). */
    public void clear(Context context) {
        logout(context);
        context.getApplicationContext().getSharedPreferences("saveUserName", Context.MODE_PRIVATE)
                .edit().remove("username").apply();
    }

    /** Keeps the user info the server sent (as JSON), and its account name when it has one. */
    public void saveUser(Context context, JSONObject user) {
        if (user == null) {
            return;
        }
        SharedSessionStore.getInstance().saveUserInfo(
                AppApplication.gson.fromJson(user.toString(), UserInfoEntity.class));
        String name = user.optString("username", "");
        if (!name.isEmpty()) {
            context.getApplicationContext().getSharedPreferences("saveUserName", Context.MODE_PRIVATE)
                    .edit().putString("username", name).apply();
        }
    }
}
