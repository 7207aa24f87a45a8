package com.chad.library.adapter.base.entity.node

/**
 * Implemented by a node that carries a footer node.
 */
interface NodeFooterImp {
    /**
     * Null means the node has no footer node.
     */
    val footerNode: BaseNode?
}
