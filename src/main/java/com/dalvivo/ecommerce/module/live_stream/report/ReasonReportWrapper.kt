/*
 * Pairs a report reason with a mutable flag marking it selected.
 */
package com.dalvivo.ecommerce.module.live_stream.report

import com.dalvivo.ecommerce.pojo.model.ReasonReport

class ReasonReportWrapper(
    var reason: ReasonReport,
    var isSelected: Boolean = false
)
