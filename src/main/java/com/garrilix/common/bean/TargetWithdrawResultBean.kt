package com.garrilix.common.bean

/** The one-yuan target payout: the amount paid. */
class TargetWithdrawResultBean(val money: String? = null)
