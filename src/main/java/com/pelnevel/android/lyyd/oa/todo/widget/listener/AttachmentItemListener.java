/*
 * Callback that receives the attachment the user selected, typed to an AttachmentEntity subclass.
 */
package com.pelnevel.android.lyyd.oa.todo.widget.listener;

import com.pelnevel.android.lyyd.oa.todo.entity.base.AttachmentEntity;

public interface AttachmentItemListener<T extends AttachmentEntity>
{
	void onAttachmentSelected(T t);
}
