/*
 * Tracks how many users are selected under each checkable node and pushes every change up the
 * parent chain. Example: increasing the count on a node two levels below the root raises that
 * node, its parent and the root by one each.
 */
package com.pelnevel.android.lyyd.base.selectordata.tree;

import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

/**
 * 复选节点，依赖于关系的传递，所有需要记录已经被选中的人数
 *
 */

public abstract class CheckNode extends TreeNode {

    private int selectedCount = 0;

    /**
     * 某关系下的已选人数发生变化
     */
    public void decreaseSelectedCount() {
        this.selectedCount--;
        // The recursion stops at the node whose parent is null, which is the root.
        if (this.getParent() != null) {
            this.getParent().decreaseSelectedCount();
        }
    }

    /**
     * 返回某关系下的已选人数
     */
    public int getSelectedCount() {
        return this.selectedCount;
    }

    /**
     * 某关系下新添加了人
     */
    public void increaseSelectedCount() {
        this.selectedCount++;
        if (this.getParent() != null) {
            this.getParent().increaseSelectedCount();
        }
    }

    /**
     * 此方法用于集合对象的选中，如人员集合，标签集合
     */
    public abstract Object check(boolean checked, UserFilter filter);

    /**
     * 是否是全选状态
     */
    public abstract boolean isAllCheck();

    /**
     * 过滤哪些人员需要被选中
     */
    public interface UserFilter {
        boolean accept(SelectorUser user);
    }
}
