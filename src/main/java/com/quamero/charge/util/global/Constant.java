/*
 * Shared storage paths, plus request and result codes passed between activities for login,
 * registration, password reset, pile selection, password question lookup and profile editing. Each
 * request code is followed by its success result code, one greater.
 */
package com.quamero.charge.util.global;

public class Constant {
    /**
     * A subfolder of TMP_DIR.
     */
    public static final String IMAGE_DIR = "/.charge/images";

    public static final String TMP_DIR = "/.charge";

    //登录
    public static final int REQUEST_CODE_LOGIN = 0x1001;
    public static final int RESULT_CODE_LOGIN_SUCCESS = 0x1002;
    //注册
    public static final int REQUEST_CODE_REGISTER = 0x1003;
    public static final int RESULT_CODE_REGISTER_SUCCESS = 0x1004;
    //忘记密码
    public static final int REQUEST_CODE_RESET_PASSWORD = 0x1005;
    public static final int RESULT_CODE_RESET_PASSWORD_SUCCESS = 0x1006;

    //选择充电桩
    public static final int REQUEST_CODE_SELECT_PILE = 0x2003;
    public static final int RESULT_CODE_SELECT_PILE_SUCCESS = 0x2004;
    //获取密码问题
    public static final int REQUEST_CODE_GET_QUESTION = 0x2001;
    public static final int RESULT_CODE_GET_QUESTION_SUCCESS = 0x2002;

    //修改信息
    public static final int REQUEST_CODE_MODIFY_INFO = 0x3001;
    public static final int RESULT_CODE_MODIFY_INFO_SUCCESS = 0x3002;


}
