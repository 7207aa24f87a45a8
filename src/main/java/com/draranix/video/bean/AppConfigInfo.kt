/*
 * Payload of the app config answer; adConfig is null when the answer lacks it.
 */
package com.draranix.video.bean

import app.ads2.AdConfig

class AppConfigInfo(val adConfig: AdConfig?)
