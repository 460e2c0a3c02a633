/*
 * Integer codes for the steps of a store visit, numbered 0 to 12 in declaration order, one code
 * for each step.
 */
package com.biz.sanquan.role;

/**
 * Interface constants are implicitly public static final, so the explicit modifiers change
 * nothing.
 */
public interface VisitStepsRole {
	//进店拜访
	public static final int into_store_visit = 0;
	public static final int ka_store = 1; //KA非KA
	//经销商-进销存
	public static final int dealers_inventory = 2;
	//拜访总结
	public static final int visit_summary = 3;
	//上次拜访总结确认
	public static final int last_time_visit_summary = 4;
	//产品陈列管理
	public static final int product_management = 5;
	//销售稽核
	public static final int sales_inspection = 6;
	//采集信息
	public static final int information_collect = 7;
	//采集要货计划
	public static final int get_goods_plan = 8;
	//产品名称信息收集
	public static final int product_infomation_collect = 9;
	//销售回顾
	public static final int sell_review = 10;
	//执行方案
	public static final int current_policy = 11;
	//竟品情报采集
	public static final int customer_intelligence = 12;
	
}
