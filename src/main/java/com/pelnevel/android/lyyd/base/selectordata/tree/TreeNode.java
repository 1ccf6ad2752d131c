/*
 * Base for selector tree nodes. The parent is typed as CheckNode so that selection counts can walk
 * upward, and a root keeps a null parent.
 */
package com.pelnevel.android.lyyd.base.selectordata.tree;

/**
 * 树型结构节点
 *
 */

public abstract class TreeNode {

    protected CheckNode parent;

    public CheckNode getParent() {
        return parent;
    }

    public void setParent(CheckNode parent) {
        this.parent = parent;
    }

    public abstract Object check(boolean checked);
}
