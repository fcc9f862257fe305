/*
 * Keeps an in-memory list of blocked-user records and tells registered listeners whenever one is
 * added. initListUserBlocked and clearListUserBlocked replace or empty the list without notifying
 * anyone. getListUserBlocked returns a new filtered list, so callers cannot change the stored one
 * through it.
 */
package com.dalvivo.shared

import com.dalvivo.shared.models.UserBlock

class UserBlockManager {
    private val onChangeListeners: ArrayList<BlockChangeListener> = arrayListOf()
    private val usersBlocked: ArrayList<UserBlock> = arrayListOf()

    fun addListener(blockChangeListener: BlockChangeListener) {
        onChangeListeners.add(blockChangeListener)
    }

    fun removeListener(blockChangeListener: BlockChangeListener) {
        onChangeListeners.remove(blockChangeListener)
    }

    fun initListUserBlocked(users: List<UserBlock>) {
        usersBlocked.clear()
        usersBlocked.addAll(users)
    }

    fun clearListUserBlocked() {
        usersBlocked.clear()
    }

    /**
     * Entries whose reportTo is null stay stored but are never returned here.
     */
    fun getListUserBlocked() = usersBlocked.filter { it.reportTo != null }

    fun addUser(userBlock: UserBlock) {
        // Duplicates are not checked, so the same user can appear twice and each add notifies
        // listeners again.
        usersBlocked.add(userBlock)
        onChangeListeners.forEach {
            it.onAddUser(userBlock)
        }
    }

    fun removeUser(userBlock: UserBlock) {
        // Matches on the reportTo id, so every entry for that user is removed, and listeners are
        // not told.
        usersBlocked.removeAll { it.reportTo?.id == userBlock.reportTo?.id }
    }

    interface BlockChangeListener {
        fun onAddUser(block: UserBlock)
    }
}
