package com.cybedor.diver.view;

/**
 * 动画结束后调用的接口。
 * */
public interface OnAnimationEndCheck {
	/**
	 * 判断该判断该动画是否结束。(结束：return true;反之：return false)
	 * */
	boolean isAnimationEnd();
}
