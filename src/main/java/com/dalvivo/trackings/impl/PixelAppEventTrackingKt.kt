package com.dalvivo.trackings.impl

import com.google.gson.Gson

/**
 * Property names become JSON keys, e.g. [{"id":"a1","quantity":2}], so renaming them changes the
 * output.
 */
fun List<PixelAppEventContent>.toJson(): String = Gson().toJson(this)
