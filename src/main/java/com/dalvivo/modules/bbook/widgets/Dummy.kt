package com.dalvivo.modules.bbook.widgets

import com.dalvivo.modules.bbook.widgets.models.BBook

object Dummy {
    /**
     * An empty book, a new one on each read.
     */
    val dummy: BBook
        get() = BBook()
}
