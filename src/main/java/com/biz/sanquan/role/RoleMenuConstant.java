package com.biz.sanquan.role;

/**
 * 我的界面展示角色类
 */
public interface RoleMenuConstant {
	// 离线字典
	int OFFLINE_DATE = 0;
	// 离线列表
	int OFFLINE_LIST = 1;
	// 个人档案
	int PERSONAL_FILE = 4;
	// 员工通讯录
	int STAFF_BOOK = 5;
	// 修改密码
	int CHANGE_PWD = 6;
	// 切换岗位
	int CHANGE_POS = 7;
	// 退出
	int EXIT = 8;
	// 关于我们
	int ABOUT_US = 9;
}
