package com.lorvario.merchant.ui.view.wheelview;

/**
 * 车轮视图适配器使用
 * 接口:具体实现类或数据
 */
public interface WheelAdapter {
	
	/**
	 * 获取项目的数量适配器
 	 * @return 的数量项目
	 */
	public int getItemsCount();
	
	/**
	 * 获取适配器项目
	 * @param index 项目索引
 	 * @return 适配器项
	 */
	public String getItem(int index);
	
	/**
	 * 获取适配器项目的最大长度		 
	 * @return 适配器项的最大长度
	 */
	public int getMaximumLength();
}
