package com.dralero.goddess.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 类说明：极光推送（服务）
 */
public class JpushService extends JCommonService {
}
