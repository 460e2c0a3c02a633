package com.biz.sanquan.role;

/**
 * title：主界面展示角色类
 */
public interface RoleMainConstant {
	// 考勤管理
	int ATTENDANCE_MANAGEMENT = 1;
	// 工作日历
	int WORK_CALENDAR = 3;
	// 消息通知
	int INFORMATION = 6;
	// 作业管理
	int JOB_ADMINISTRATION = 2;
	// 客户管理
	int CUSTOMER_MANAGEMENT = 4;
	// 业务管理
	int BUSINESSMANAGEMENT = 7;
	// 指导访店
	int STEERINGINTERVIEW = 8;
	// 知识库
	int KNOWLEDGE_BASE = 5;
	// 市场巡查
	int MARKET_INSPECTION = 9;
	// 货品核对
	int INVOIC = 10;
	// 流程追踪
	int FLOWTRACING = 12;
	// 移动审批
	int MOBILE_APPROVAL = 11;
	//产品推广
    int PROMOTER_MANAGE = 19;
	// 活动检查
	int ACTIVITY_CHECK = 13;
	// 退货订单
	int RETURN_ORDER = 14;
	/**
	 * These values also serve as the default sort keys in UserRole, so changing one moves its
	 * entry on the main screen.
	 */
	int AUDIT_TOOLS = 17; //稽核工具
	int DOREPORT = 15; // 日报
	//下订单
	int DO_PLACEORDER = 16;
	//冰柜验收
	int ICE_ACCEPTANCE = 18;

}
