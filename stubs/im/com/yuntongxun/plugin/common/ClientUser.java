// Stand-in for the yuntongxun IM SDK's ClientUser: only the members this app calls.
package com.yuntongxun.plugin.common;

public class ClientUser {
    private final String userId, userName, appKey, appToken;

    ClientUser(UserBuilder b) {
        userId = b.userId;
        userName = b.userName;
        appKey = b.appKey;
        appToken = b.appToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public static class UserBuilder {
        private final String userId, userName;
        private String appKey, appToken;

        public UserBuilder(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        public UserBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public UserBuilder setAppToken(String appToken) {
            this.appToken = appToken;
            return this;
        }

        public ClientUser build() {
            return new ClientUser(this);
        }
    }
}
