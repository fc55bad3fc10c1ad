/*
 * Login holder: data carries the user's id, name, portrait, mobile, token, binding flags, sex and
 * vip state.
 */
package com.lorvotra.easychat.model;

public class LoginBean extends BaseBean{
    public LoginParamsBean data;

    public class LoginParamsBean{
        public String id;
        public String name;
        public String portraitUrl;
        public String mobile;
        public String token;
        /**
         * The binding flags are ints, not booleans, and vipTime below is kept as a string.
         */
        public int isQqBinding;
        public int isWeiXinBinding;
        public int isMobileBinding;
        public int sex;//0未知，1男，2女
        public int vip;
        public String vipTime;
    }
}
