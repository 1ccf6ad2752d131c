package com.pelnevel.android.lyyd.social.market.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

/**
 * 集市Item实体类
 * MarketItemEntity
 */
public class MarketItemEntity extends PostListEntity implements INotProguard{

}
