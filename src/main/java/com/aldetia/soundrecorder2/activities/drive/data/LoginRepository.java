package com.aldetia.soundrecorder2.activities.drive.data;

import com.aldetia.soundrecorder2.activities.drive.data.model.LoggedInUser;

/**
 * Class that requests authentication and user information from the remote data source and
 * maintains an in-memory cache of login status and user credentials information.
 */
public class LoginRepository {

    /**
     * Only the data source passed on the first getInstance call is kept; later calls return this
     * instance and ignore their argument.
     */
    private static volatile LoginRepository instance;

    private final LoginDataSource dataSource;

    // If user credentials will be cached in local storage, it is recommended it be encrypted
    private LoggedInUser user = null;

    // private constructor : singleton access
    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    /**
     * Reflects only the in-memory user, which starts null and is set only by a successful login.
     */
    public boolean isLoggedIn() {
        return user != null;
    }

    public void logout() {
        user = null;
        dataSource.logout();
    }

    /**
     * Logs in a user with the specified email and password.
     *
     * @param email    The email of the user.
     * @param password The password of the user.
     * @return Result containing the LoggedInUser object if the login is
     * successful, or an error Result if the login fails.
     */
    public Result<LoggedInUser> login(String email, String password) {
        // handle login
        Result<LoggedInUser> result = dataSource.login(email, password);
        // Only a Success result replaces the cached user; an error result leaves any earlier user
        // in place.
        if (result instanceof Result.Success) {
            setLoggedInUser(((Result.Success<LoggedInUser>) result).getData());
        }
        return result;
    }

    /**
     * Sets the logged-in user.
     *
     * @param loggedInUser The LoggedInUser object representing the logged-in user.
     */
    private void setLoggedInUser(LoggedInUser loggedInUser) {
        this.user = loggedInUser;
    }
}
