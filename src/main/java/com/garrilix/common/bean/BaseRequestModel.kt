/*
 * Result has no properties, so any data in the reply is ignored.
 */
package com.garrilix.common.bean

/** The answer of a request that returns no data. */
class BaseRequestModel {
    class Result
}
