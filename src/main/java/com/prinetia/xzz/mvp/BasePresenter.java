package com.prinetia.xzz.mvp;

/**
 * mvp的presenter基类。
 */
public interface BasePresenter {
}
