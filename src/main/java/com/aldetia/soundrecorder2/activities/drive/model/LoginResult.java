package com.aldetia.soundrecorder2.activities.drive.model;

/**
 * A Drive login or progress state, with the signed-in user when there is one. Holds the values
 * given at construction; there are no setters.
 */
public class LoginResult {

    public static final String USER_LOGIN_SUCCESS = "USER_LOGIN_SUCCESS";
    public static final String USER_LOGGED_OUT = "USER_LOGGED_OUT";
    public static final String USER_LOGIN_REQUIRED = "USER_LOGIN_REQUIRED";
    public static final String LOGIN_DRIVE_PERMISSION_DENIED = "LOGIN_DRIVE_PERMISSION_DENIED";
    public static final String LOGIN_NETWORK_ERROR = "LOGIN_NETWORK_ERROR";
    public static final String INVALID_ACCOUNT_ERROR = "INVALID_ACCOUNT_ERROR";
    public static final String LOGIN_ERROR = "LOGIN_ERROR";
    public static final String QUERYING_START = "QUERYING_START";
    public static final String QUERYING_COMPLETE = "QUERYING_COMPLETE";

    private LoginUser user;
    private String loginState;

    public LoginResult(LoginUser user, String loginState) {
        this.user = user;
        this.loginState = loginState;
    }

    public String getLoginState() {
        return loginState;
    }

    public LoginUser getUser() {
        return user;
    }
}
