package com.garrilix.common.bean.qcjb

/** A bottom ad slot: whether it is open, what it is for, and its ad location. */
class BottomADParam(val isOpen: Boolean, val desc: String, val location_id: String)
