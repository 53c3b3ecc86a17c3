/*
 * Runs the push SDK's PushService unchanged under this app's own class.
 */
package com.cynono.fighting.getui;

import com.igexin.sdk.PushService;

public class GtPushService extends PushService {
}
