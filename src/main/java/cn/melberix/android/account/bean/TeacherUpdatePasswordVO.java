package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  教师端修改学生密码提交的数据
 */
public class TeacherUpdatePasswordVO implements Serializable {
}
