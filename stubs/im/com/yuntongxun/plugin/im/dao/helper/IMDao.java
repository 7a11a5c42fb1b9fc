// Stand-in for the yuntongxun IM SDK's IMDao: the IM store handed to DaoHelper.init.
package com.yuntongxun.plugin.im.dao.helper;

public class IMDao {
}
