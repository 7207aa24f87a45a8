package com.draranix.video.net

/**
 * One API answer: code 1 means success, msg says why not, data is the payload.
 */
class Resource<T>(var code: Int, var msg: String?, var data: T?)
