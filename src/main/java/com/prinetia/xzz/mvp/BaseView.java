package com.prinetia.xzz.mvp;

/**
 * mvp的view基类。view只显示数据，与用户交互，不做业务逻辑
 */
public interface BaseView {
}
