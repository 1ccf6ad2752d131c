package com.pelnevel.android.lyyd.oa.todo.widget.listener;

import com.pelnevel.android.lyyd.oa.todo.widget.SelectorWidget;

/* 选择器点击事件 */
public interface PickerClickListener
{
	/* item被选中事件 */
	void onItemSelected(SelectorWidget selectorWidget);
}
