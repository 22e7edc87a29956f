package com.kk.drama.api;

import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;
import com.kookong.app.data.yueju.UserLoginData;

/**
 * Logs in by device id (one argument) or with a social account (the thirteen of externalLogin),
 * and keeps the user the server answers.
 */
class LoginTask extends BaseTask {
    private final UserManager manager;
    private final String[] args;

    LoginTask(UserManager manager, DataCallback cb, String[] args) {
        // Untagged, so a running login is never found through findTask.
        super(manager, cb);
        this.manager = manager;
        this.args = args;
    }

    @Override
    protected ApiResponse runTask() {
        // One argument logs in by device id; any other length reads thirteen, and fewer throw,
        // which BaseTask answers as code -2.
        ApiResult<UserLoginData> result = args.length == 1 ? DramaApi.login(args[0])
                : DramaApi.externalLogin(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7],
                        args[8], args[9], args[10], args[11], args[12]);
        // Only a successful answer with data replaces the stored user.
        if (result != null && result.isSuccess() && result.data != null) {
            manager.saveUser(result.data, result.cookie);
        }
        return new ApiResponse(result);
    }
}
